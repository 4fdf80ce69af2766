/*
 * Shows a web page whose URL comes from the "config" intent extra, and closes at once if that URL
 * is missing or unreadable. Subclasses can change the loaded address through getLoadUrl. The page
 * can call H5GameBridge through a JavaScript object named LDJSBridge. The bridge runs only while
 * the current main-frame host, taken from each history update, matches the host of the first
 * loaded URL. The page title fills the header, and back steps through web history before closing.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.utils.H5Games.H5GameBridge;
import com.lz.localgamesetfg.utils.JsBridge.LDJSCallbackContext;
import com.lz.localgamesetfg.utils.JsBridge.LDJSParams;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.lzadutis.utils.JsBridge.LDJSActivityInterface;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网页: 打开 config 中的 url (隐私政策、用户协议等), 不带用户参数; 网页可以通过 LDJSBridge 调用 H5GameBridge
 */
public class CommonWebViewWithoutParams extends BaseActivity {

    protected WebView mWebView;
    private TextView mTextTitle;
    private ImageView mImageBack;
    //网页调用的 H5 插件
    private H5GameBridge mH5GameBridge;
    //config 中 url 的主机, 只有该主机的页面可以调用插件
    private volatile String mAllowedHost;
    //当前主框架页面的主机
    private volatile String mPageHost;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            if (view.getId() == R.id.iv_back) {
                onBackPressed();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);

        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mTextTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Updated on every history entry, including in-page navigations, so the host check
                // below follows the page currently shown.
                mPageHost = url == null ? null : Uri.parse(url).getHost();
            }
        });
        mH5GameBridge = new H5GameBridge();
        mH5GameBridge.privateInitialize(new LDJSActivityInterface() {
            @Override
            public Activity getActivity() {
                return CommonWebViewWithoutParams.this;
            }

            @Override
            public Context getContext() {
                return CommonWebViewWithoutParams.this;
            }
        }, mWebView);
        mWebView.addJavascriptInterface(new Object() {
            /**
             * 网页调用插件: LDJSBridge.call(方法名, 参数 json 数组, 回调函数名)
             */
            @JavascriptInterface
            public void call(String method, String args, String callbackId) {
                // Before the first history update mPageHost is null, and equalsIgnoreCase(null) is
                // false, so early calls are dropped. A URL with no host leaves mAllowedHost null
                // and blocks every call.
                if (mAllowedHost == null || !mAllowedHost.equalsIgnoreCase(mPageHost)) {
                    return;
                }
                try {
                    // Empty args become an empty JSON array. Malformed JSON or a failing plugin is
                    // caught and logged, and the page's callback is never invoked.
                    mH5GameBridge.execute(method, new LDJSParams(new JSONArray(TextUtils.isEmpty(args) ? "[]" : args)),
                            new LDJSCallbackContext(callbackId, mWebView));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "LDJSBridge");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTextTitle.setText(title);
            }
        });

        String url = "";
        try {
            // A missing extra or invalid JSON is caught here and leaves url empty, which closes
            // the screen below.
            url = new JSONObject(getIntent().getStringExtra("config")).optString("url", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        String loadUrl = getLoadUrl(url);
        // The allowed host is set before loading, so calls from the first page can pass the check
        // once its history entry is recorded.
        mAllowedHost = Uri.parse(loadUrl).getHost();
        mWebView.loadUrl(loadUrl);
    }

    /**
     * 实际打开的地址
     */
    protected String getLoadUrl(String url) {
        return url;
    }

    /**
     * 网页要求隐藏返回按钮
     */
    public void hideBackBtn() {
        mImageBack.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first; the activity closes only when there is
        // no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the null check covers closing early,
        // before the view was set up.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
