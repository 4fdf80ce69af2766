package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * 替身 (stand-in): 广点通 SDK 的开屏广告监听。
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
