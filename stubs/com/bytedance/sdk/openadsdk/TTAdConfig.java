package com.bytedance.sdk.openadsdk;

/**
 * 替身 (stand-in): 穿山甲 SDK 的初始化配置, 只写 lzadutis 调用的成员。
 */
public class TTAdConfig {

    private String mAppId;
    private String mAppName;
    private int mTitleBarTheme;
    private boolean mAllowShowNotify;
    private int[] mDirectDownloadNetworkType;
    private boolean mSupportMultiProcess;
    private TTCustomController mCustomController;

    private TTAdConfig() {
    }

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            mConfig.mTitleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            mConfig.mAllowShowNotify = allow;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            mConfig.mDirectDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            mConfig.mSupportMultiProcess = support;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            mConfig.mCustomController = controller;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
