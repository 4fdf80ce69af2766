package com.bytedance.sdk.openadsdk;

/**
 * 替身 (stand-in): 穿山甲 SDK 的常量, 只写 lzadutis 用到的展示场景。
 */
public class TTAdConstant {

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
