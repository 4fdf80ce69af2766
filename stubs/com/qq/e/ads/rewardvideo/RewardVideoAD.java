/*
 * mLoaded and mShown are never set true, so hasShown always returns false; context and posId are
 * ignored.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * 替身 (stand-in): 广点通 SDK 的激励视频。本地没有广告服务: 加载时在主线程回调 onError,
 * 广告从未加载, 所以 isValid 为 false, showAD 不展示任何东西。
 */
public class RewardVideoAD {

    private final RewardVideoADListener mListener;
    private boolean mLoaded;
    private boolean mShown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(AdError.noAd());
                }
            }
        });
    }

    public boolean hasShown() {
        return mShown;
    }

    public boolean isValid() {
        return mLoaded && !mShown;
    }

    public void showAD() {
    }
}
