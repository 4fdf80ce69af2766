package com.bytedance.sdk.openadsdk;

/**
 * 替身 (stand-in): 穿山甲 SDK 开屏广告的错误信息。
 */
public class CSJAdError {

    private final int mCode;
    private final String mMsg;

    CSJAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    @Override
    public String toString() {
        return mCode + ":" + mMsg;
    }
}
