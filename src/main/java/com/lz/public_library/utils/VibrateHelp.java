/*
 * Vibrates the device through the application context's Vibrator and keeps that service in a
 * static field, so release can cancel the last vibration.
 */
package com.lz.public_library.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibrateHelp {

    private static Vibrator mVibrator;

    public static void vSimple(Context context, int millisecond) {
        if (context == null) {
            return;
        }
        // Fetched again on every call, so release cancels through the most recently obtained
        // instance.
        mVibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator != null) {
            mVibrator.vibrate(millisecond);
        }
    }

    public static void release() {
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }
}
