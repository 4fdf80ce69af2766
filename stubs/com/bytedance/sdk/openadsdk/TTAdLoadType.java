package com.bytedance.sdk.openadsdk;

/**
 * 替身 (stand-in): 穿山甲 SDK 的加载方式。
 */
public enum TTAdLoadType {
    LOAD
}
