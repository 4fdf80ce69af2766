package com.bytedance.sdk.openadsdk;

/**
 * 替身 (stand-in): 穿山甲 SDK 的 "不喜欢" 反馈。
 */
public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
