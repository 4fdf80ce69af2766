/*
 * Converts sizes between dp and px and scales sizes laid out for a 375dp-wide design. getFitScale
 * divides the screen width in px by 375dp in px. It keeps 1 when the screen is no wider than that,
 * and otherwise uses the fixed PAD_SCALE on large-layout devices or the measured ratio elsewhere.
 * Both getFitScreenSize methods multiply by that factor and round. hideSystemUI hides the
 * navigation bar in sticky immersive mode.
 */
package com.lz.public_library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 屏幕尺寸与适配: 设计稿宽 375dp, 宽屏手机按屏宽放大, 平板用固定比例
 */
public class ScreenUtils {

    private static final float PAD_SCALE = 1.104f;

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static boolean isPad(Context context) {
        // Both the LARGE and the XLARGE screen-size classes count as a pad.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 相对设计稿的放大比例
     */
    private static float getFitScale(Context context) {
        // Example: a 1080px screen at density 2.75 has dp2px(375) = 1031, so the scale is about
        // 1.047.
        float scale = getScreenWidth(context) * 1.0f / dp2px(context, 375);
        if (scale <= 1) {
            return 1;
        }
        // The scale check comes first, so a pad narrower than the design still gets 1, not
        // PAD_SCALE.
        return isPad(context) ? PAD_SCALE : scale;
    }

    /**
     * 设计稿上的 dp 换成适配后的 px
     */
    public static int getFitScreenSizeDp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Design dp becomes px through density and fit scale in one rounding: 20dp at density 3
        // and scale 1.1 gives 66.
        return (int) (dp * density * getFitScale(context) + 0.5f);
    }

    /**
     * 按设计稿写的 px 换成适配后的 px
     */
    public static int getFitScreenSizePx2Px(Context context, float px) {
        return (int) (px * getFitScale(context) + 0.5f);
    }

    /**
     * 隐藏导航栏, 全屏沉浸
     */
    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
