/*
 * Ties a callback id from the page to its WebView; success passes the message text to
 * JsUtil.webLoadJs for that id.
 */
package com.lz.localgamesetfg.utils.JsBridge;

import android.webkit.WebView;

import com.lz.localgamesetfg.utils.JsUtils.JsUtil;

import org.json.JSONObject;

/**
 * 插件执行结果回传给网页: 调用网页传来的回调函数
 */
public class LDJSCallbackContext {

    private final String mCallbackId;
    private final WebView mWebView;

    public LDJSCallbackContext(String callbackId, WebView webView) {
        mCallbackId = callbackId;
        mWebView = webView;
    }

    public void success(String message) {
        JsUtil.webLoadJs(mWebView, mCallbackId, message);
    }

    /**
     * The JSONObject overload sends the object's toString text through the String overload.
     */
    public void success(JSONObject message) {
        success(message.toString());
    }
}
