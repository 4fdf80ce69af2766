package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/**
 * 替身 (stand-in): 广点通 SDK 的插屏 / 全屏广告监听。
 */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
