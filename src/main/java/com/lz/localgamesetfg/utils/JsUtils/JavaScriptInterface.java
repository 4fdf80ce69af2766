/*
 * Exposes methods that page script in a WebView can call through the @JavascriptInterface bridge,
 * reporting connectivity as 1 or 0 by asking NetworkUtil about the held Activity.
 */
package com.lz.localgamesetfg.utils.JsUtils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.lz.public_library.utils.NetworkUtil;

/**
 * js调用java的接口
 */
public class JavaScriptInterface {
    private Activity mActivity;

    public JavaScriptInterface(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 获取网络状态
     *
     * @return  0:无网络，1:有网络
     */
    @JavascriptInterface
    public int getNetworkStatus() {
        // A null Activity is reported as no network rather than failing.
        if (mActivity == null) {
            return 0;
        }
        if (NetworkUtil.isNetworkAvailable(mActivity)) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取app本地数据，目前始终返回空字符串
     */
    @JavascriptInterface
    public String getAppLocalData(String key) {
        return "";
    }

}
