/*
 * A stateless singleton for the ad library's networking. postFormRequest passes straight to the
 * public library HttpUtil with "" as the fourth argument. setWebViewUserAgent adds
 * "package/version" to a WebView's UA once. joinUrlConfig appends userid, version name, package
 * name and any extra params to a URL, encoding each value.
 */
package com.lz.lzadutis.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lz.public_library.utils.SharedPreferencesUtil;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告库的网络请求: 表单 POST 交给应用的 public_library HttpUtil 发送 (同样带上 userid、token、版本名,
 * 同样服从 lz.server.url 设置, 回调在主线程); 以及广告页 WebView 的 UA 和地址参数
 */
public class HttpUtil {

    private static HttpUtil mInstance;

    private HttpUtil() {
    }

    public static synchronized HttpUtil getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUtil();
        }
        return mInstance;
    }

    /**
     * 表单 POST
     *
     * @param params   参数, 可为 null
     * @param callBack 回调, 可为 null
     */
    public void postFormRequest(Context context, String url, Map<String, String> params, DataCallBack callBack) {
        // The callback type extends the public library's DataCallBack, so it can be passed on
        // directly.
        com.lz.public_library.utils.HTTPUtils.HttpUtil.getInstance().postFormRequest(context, url, params, "", callBack);
    }

    /**
     * 广告页的 UA 后面加上 "包名/版本名", 广告页由此识别应用
     */
    public void setWebViewUserAgent(WebView webView) {
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        // e.g. "com.example.app/1.0"; the version part is "" if the lookup fails.
        String appAgent = context.getPackageName() + "/" + getVersionName(context);
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        // The contains check keeps repeat calls from adding the suffix twice.
        if (!userAgent.contains(appAgent)) {
            settings.setUserAgentString(userAgent + " " + appAgent);
        }
    }

    /**
     * 广告页地址后面拼上应用的配置参数: userid、版本名、包名, 以及 params 中的参数 (可为 null)
     */
    public String joinUrlConfig(Context context, String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || context == null) {
            return url;
        }
        // LinkedHashMap keeps insertion order, so userid, versionname and pkgname come first. A
        // param with the same key replaces the value but keeps that position.
        Map<String, String> config = new LinkedHashMap<>();
        config.put("userid", SharedPreferencesUtil.getInstance(context).getUserid());
        config.put("versionname", getVersionName(context));
        config.put("pkgname", context.getPackageName());
        if (params != null) {
            config.putAll(params);
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, String> entry : config.entrySet()) {
            if (!first) {
                builder.append("&");
            }
            first = false;
            // A null value becomes empty. Only values are encoded; keys are appended as they are.
            String value = entry.getValue() == null ? "" : entry.getValue();
            builder.append(entry.getKey()).append("=").append(URLEncoder.encode(value));
        }
        return builder.toString();
    }

    private static String getVersionName(Context context) {
        try {
            // Any lookup failure gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 与应用的 HttpUtil.DataCallBack 相同: requestSuccess / requestFailure
     */
    public interface DataCallBack extends com.lz.public_library.utils.HTTPUtils.HttpUtil.DataCallBack {
    }
}
