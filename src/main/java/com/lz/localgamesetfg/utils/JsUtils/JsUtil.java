/*
 * Builds a "javascript:" URL that calls a named page function only if it exists, wrapped in
 * try/catch so page errors are swallowed. The URL is loaded through webView.post, so the load runs
 * on the WebView's thread. String arguments are single-quoted after escaping, and other values are
 * inserted as their toString text.
 */
package com.lz.localgamesetfg.utils.JsUtils;

import android.text.TextUtils;
import android.webkit.WebView;

public class JsUtil {


    /**
     * method is inserted raw as script source, so it must name a function. A null WebView or an
     * empty name returns without loading anything.
     */
    public static void webLoadJs(final WebView webView, final String method, Object... pars) {

        if (webView == null || TextUtils.isEmpty(method)) {
            return;
        }
        if (pars != null && pars.length > 0) {
            String jsLoad = "javascript:try {" +
                    "if (typeof (" + method + ") == 'function') {" + method + "(";
            for (int i = 0; i < pars.length; i++) {
                Object par = pars[i];
                // A null argument becomes an empty quoted string, so webLoadJs(w, "f", 1, null)
                // yields f(1,'').
                if (par == null) {
                    par = "";
                }
                if (par instanceof String) {
                    jsLoad += "'" + escapeJsString((String) par) + "',";
                } else {
                    jsLoad += par + ",";
                }
            }
            if (jsLoad.endsWith(",")) {
                jsLoad = jsLoad.substring(0, jsLoad.length() - 1);
            }
            jsLoad += ")" +
                    " " +
                    " } " +
                    "                } catch (e) {" +
                    "                }";


            final String finalJsLoad = jsLoad;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(finalJsLoad);
                }
            });


        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String jsLoad = "javascript:try { " +
                            "if (typeof (" + method + ") == 'function') {" + method + "() " +
                            " " +
                            " } " +
                            "                } catch (e) {" +
                            "                }";
                    webView.loadUrl(jsLoad);
                }
            });

        }


    }

    /**
     * 转义单引号字符串中的特殊字符，避免参数破坏js语句
     */
    private static String escapeJsString(String value) {
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled, e.g. it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }


}
