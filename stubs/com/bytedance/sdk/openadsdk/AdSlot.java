package com.bytedance.sdk.openadsdk;

/**
 * 替身 (stand-in): 穿山甲 SDK 的广告位请求参数, 只写 lzadutis 调用的成员。
 */
public class AdSlot {

    private String mCodeId;
    private boolean mSupportDeepLink;
    private int mImgAcceptedWidth;
    private int mImgAcceptedHeight;
    private float mExpressViewAcceptedWidth;
    private float mExpressViewAcceptedHeight;
    private TTAdLoadType mAdLoadType;
    private String mUserID;
    private int mOrientation;
    private int mAdCount = 1;

    private AdSlot() {
    }

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {
        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            mAdSlot.mSupportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mAdSlot.mImgAcceptedWidth = width;
            mAdSlot.mImgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mAdSlot.mExpressViewAcceptedWidth = width;
            mAdSlot.mExpressViewAcceptedHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            mAdSlot.mAdLoadType = type;
            return this;
        }

        public Builder setUserID(String userID) {
            mAdSlot.mUserID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mAdSlot.mOrientation = orientation;
            return this;
        }

        public Builder setAdCount(int count) {
            mAdSlot.mAdCount = count;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
