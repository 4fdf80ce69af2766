package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * 替身 (stand-in): 穿山甲 SDK 的开屏广告; 替身的加载从不成功, 所以没有实现类。
 */
public interface CSJSplashAd {

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
