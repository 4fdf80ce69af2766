/*
 * Both load calls end in one posted onNoAD callback; the activity, posId, video option and
 * duration limits are accepted but never change the outcome.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

/**
 * 替身 (stand-in): 广点通 SDK 的插屏 / 全屏广告。本地没有广告服务: 加载时在主线程回调 onNoAD,
 * 广告从未加载, 展示、关闭和销毁都没有东西可做。
 */
public class UnifiedInterstitialAD {

    private UnifiedInterstitialADListener mListener;
    private VideoOption mVideoOption;
    private int mMinVideoDuration;
    private int mMaxVideoDuration;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        mVideoOption = videoOption;
    }

    public void setMinVideoDuration(int seconds) {
        mMinVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        mMaxVideoDuration = seconds;
    }

    public void loadAD() {
        reportNoAd();
    }

    public void loadFullScreenAD() {
        reportNoAd();
    }

    private void reportNoAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNoAD(AdError.noAd());
                }
            }
        });
    }

    public void show() {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void close() {
    }

    /**
     * 销毁后不再回调
     */
    public void destroy() {
        mListener = null;
    }
}
