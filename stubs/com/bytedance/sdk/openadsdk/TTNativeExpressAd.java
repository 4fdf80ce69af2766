package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

/**
 * 替身 (stand-in): 穿山甲 SDK 的信息流模板广告; 替身的加载从不成功, 所以没有实现类。
 */
public interface TTNativeExpressAd {

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void render();

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
