/*
 * Wrapper over com.hjq.toast.ToastUtils that ignores a null application and empty messages.
 */
package com.lz.public_library.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class ToastUtils {

    public static void init(Application application) {
        if (application == null) {
            return;
        }
        com.hjq.toast.ToastUtils.init(application);
    }

    public static void showShortToast(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The context argument is unused; CustomStyle is set again before each message is shown.
        com.hjq.toast.ToastUtils.setStyle(new CustomStyle());
        com.hjq.toast.ToastUtils.show(msg);
    }

    public static void showShortToast(String msg) {
        showShortToast(null, msg);
    }
}
