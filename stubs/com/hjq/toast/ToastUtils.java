/*
 * Shows a plain system Toast; only the style's gravity and Y offset are applied, and the X offset
 * is always 0.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 替身 (stand-in): 吐司库 com.hjq.toast 没有在仓库中提供, 这里只写项目调用到的成员,
 * 用 Android 自带的 Toast 在主线程显示。
 */
public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setStyle(IToastStyle style) {
        sStyle = style;
    }

    public static void show(final CharSequence text) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
                if (sStyle != null) {
                    toast.setGravity(sStyle.getGravity(), 0, sStyle.getYOffset());
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            sHandler.post(showToast);
        }
    }
}
