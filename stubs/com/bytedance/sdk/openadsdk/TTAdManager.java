package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * 替身 (stand-in): 穿山甲 SDK 的广告管理, 只写 lzadutis 调用的成员。
 */
public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
