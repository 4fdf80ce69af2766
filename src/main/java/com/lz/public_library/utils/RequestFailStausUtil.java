/*
 * Shows the msg field of a failed response as a short toast, or a generic message when asked to.
 * The two-argument form never shows the generic message.
 */
package com.lz.public_library.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 接口返回非 0 状态时的处理: 提示服务器返回的 msg
 */
public class RequestFailStausUtil {

    public static void handlerRequestErrorStatus(Context context, String result) {
        handlerRequestErrorStatus(context, result, false);
    }

    /**
     * @param showDefaultMsg 服务器没有给出 msg 时也提示
     */
    public static void handlerRequestErrorStatus(Context context, String result, boolean showDefaultMsg) {
        String msg = "";
        try {
            // A null or non-JSON result throws and leaves msg empty, and optString gives "" when
            // the key is absent.
            msg = new JSONObject(result).optString("msg", "");
        } catch (Exception e) {
            //不是 json
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(context, msg);
        } else if (showDefaultMsg) {
            ToastUtils.showShortToast(context, "请求失败，请稍后再试");
        }
    }
}
