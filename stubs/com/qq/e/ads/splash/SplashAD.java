/*
 * fetchDelay, activity and posId are ignored, and nothing is added to the container.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * 替身 (stand-in): 广点通 SDK 的开屏广告。本地没有广告服务: 拉取时在主线程回调 onNoAD。
 */
public class SplashAD {

    private final SplashADListener mListener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNoAD(AdError.noAd());
                }
            }
        });
    }
}
