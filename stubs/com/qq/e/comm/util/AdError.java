package com.qq.e.comm.util;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 替身 (stand-in): 广点通 SDK 的错误信息; 替身的加载总是以它报告没有广告 (未初始化时说明未初始化)。
 */
public class AdError {

    /**
     * The SDK's AdError exposes these through getErrorCode and getErrorMsg; this stub keeps both
     * private, readable only via toString.
     */
    private final int mErrorCode;
    private final String mErrorMsg;

    private AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    /**
     * 没有广告可以展示
     */
    public static AdError noAd() {
        if (!GDTAdSdk.isInitSuccess()) {
            return new AdError(2, "sdk 未初始化");
        }
        return new AdError(1, "没有广告");
    }

    @Override
    public String toString() {
        return mErrorCode + ":" + mErrorMsg;
    }
}
