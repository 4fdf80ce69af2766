/*
 * Starts a one-shot timer on the main looper when built; on firing it sets the flag read by
 * checkTimeout and calls the callback, unless cancelDog removes it first.
 */
package com.lz.lzadutis.utils;

import android.os.Handler;
import android.os.Looper;

public class DogUtil {

    private boolean mBoolenHasTimeOut;

    private Handler mHandler;
    private Runnable runnable;

    public DogUtil(int intervalMil, final DogUtil.IOnTimeout onTimeout) {
        runnable = new Runnable() {
            @Override
            public void run() {
                // Never reset, so checkTimeout stays true once fired.
                mBoolenHasTimeOut = true;
                if (onTimeout != null) {
                    onTimeout.onTimeOut();
                }
            }
        };
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(runnable, intervalMil);
    }

    public boolean checkTimeout() {
        return mBoolenHasTimeOut;
    }

    public void cancelDog() {
        if (mHandler != null && runnable != null) {
            // Has no effect once the timer has fired.
            mHandler.removeCallbacks(runnable);
        }
    }

    public interface IOnTimeout {
        void onTimeOut();
    }

}
