/*
 * Turns calls made by an ad web page into app actions. onWebPageFinished injects a JS helper whose
 * call() loads a hidden iframe with an ldjsbridge URL. handleURLFromWebview must be given those
 * URLs by whatever intercepts the WebView's loads. It maps the command name through the asset
 * config and dispatches closeAd, clickAd or downloadApk. Reward-ad reporting happens only when
 * this bridge's WebView is the very instance LzAdUtils holds; other pages fall back to the
 * runnable LzAdUtils keeps. Downloads run through FileDownloader with an LzAdDownListener, or
 * install at once when the target file already exists.
 */
package com.lz.lzadutis.utils.JsBridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.liulishuo.filedownloader.FileDownloader;
import com.lz.lzadutis.activity.RewardAdActivity;
import com.lz.lzadutis.interfac.IonShowAdStatus;
import com.lz.lzadutis.utils.ApkFile;
import com.lz.lzadutis.utils.LzAdDownListener;
import com.lz.lzadutis.utils.LzAdUtils;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 广告页与应用之间的 JS 桥。
 * 页面加载完成后注入 window.LDJSBridge.call(方法名, 参数对象), 它把调用变成
 * ldjsbridge://方法名?参数json(url 编码) 的地址, WebViewClient 拦截后交给 handleURLFromWebview 执行。
 * 应用提供的方法: closeAd {reward} 关闭广告, clickAd 点击广告, downloadApk {url} 下载推广的应用。
 * 配置文件 (assets 中, 可以没有) 是一个 json 对象, 把页面使用的方法名映射到上面的方法名。
 */
public class LDJSService {

    /**
     * Both the injected script (when it builds URLs) and handleURLFromWebview (when it accepts
     * them) use this prefix, so changing it changes both sides together.
     */
    private static final String SCHEME = "ldjsbridge://";

    /**
     * May be null: evaluate then does nothing, and closeAd takes the non-reward branch.
     */
    private WebView mWebView;
    /**
     * Supplies the Context for assets and downloads, and the Activity that closeAd may finish.
     */
    private LDJSActivityInterface mActivityInterface;
    /**
     * Maps a page-side command name to an app command name; it is filled once by readConfig and
     * stays empty when there is no config.
     */
    private Map<String, String> mMapExports = new HashMap<>();

    public LDJSService(WebView webView, LDJSActivityInterface activityInterface, String configName) {
        mWebView = webView;
        mActivityInterface = activityInterface;
        // The config is read inside the constructor, so mActivityInterface must already return a
        // usable Context here.
        readConfig(configName);
    }

    private void readConfig(String configName) {
        try {
            Context context = mActivityInterface.getContext();
            // Lines are appended without separators, which is harmless for JSON text.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(configName), "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            // Any exception while opening, reading or parsing lands in the catch below; entries
            // already put into the map stay there.
            JSONObject jsonObject = new JSONObject(builder.toString());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mMapExports.put(key, jsonObject.getString(key));
            }
        } catch (Exception e) {
            //没有配置: 页面直接使用应用的方法名
        }
    }

    /**
     * 执行页面发来的 ldjsbridge://方法名?参数json
     */
    public void handleURLFromWebview(String url) {
        // Anything without the prefix is ignored, so ordinary page loads pass through untouched.
        if (TextUtils.isEmpty(url) || !url.startsWith(SCHEME)) {
            return;
        }
        String command = url.substring(SCHEME.length());
        String argsStr = "";
        // Splits at the first '?', so a command name cannot contain '?'; only the argument part is
        // URL-decoded.
        int index = command.indexOf('?');
        if (index >= 0) {
            argsStr = URLDecoder.decode(command.substring(index + 1));
            command = command.substring(0, index);
        }
        // Drops one trailing slash so that "clickAd/" still matches "clickAd".
        if (command.endsWith("/")) {
            command = command.substring(0, command.length() - 1);
        }
        // Only one lookup is done: a mapped value is not looked up again, and names absent from
        // the map are used as they are.
        if (mMapExports.containsKey(command)) {
            command = mMapExports.get(command);
        }
        JSONObject args;
        try {
            // Missing or malformed arguments become an empty object. closeAd then gets reward
            // false (the optBoolean default), and downloadApk gets "" and returns early.
            args = TextUtils.isEmpty(argsStr) ? new JSONObject() : new JSONObject(argsStr);
        } catch (Exception e) {
            args = new JSONObject();
        }
        // Unknown commands fall through without any effect.
        if ("closeAd".equals(command)) {
            closeAd(args.optBoolean("reward"));
        } else if ("clickAd".equals(command)) {
            // Null unless this is the reward-ad WebView, so clicks on other pages are not
            // reported.
            IonShowAdStatus status = getRewardAdStatus();
            if (status != null) {
                status.onAdClick("0", 1);
            }
        } else if ("downloadApk".equals(command)) {
            downloadApk(args.optString("url"));
        }
    }

    /**
     * 页面加载完成: 注入 LDJSBridge
     */
    public void onWebPageFinished() {
        // The || keeps an existing LDJSBridge, so repeated page-finish calls don't replace it.
        // Setting the iframe's src starts a load that the host can intercept, and the frame is
        // removed on the next tick. The URL always has '?' plus encoded JSON, with {} when args is
        // missing.
        evaluate("window.LDJSBridge=window.LDJSBridge||{call:function(method,args){"
                + "var f=document.createElement('iframe');f.style.display='none';"
                + "f.src='" + SCHEME + "'+method+'?'+encodeURIComponent(JSON.stringify(args||{}));"
                + "document.documentElement.appendChild(f);"
                + "setTimeout(function(){f.parentNode.removeChild(f);},0);}};");
    }

    /**
     * 通知页面桥已就绪: 在 document 上派发该名字的事件
     */
    public void readyWithEventName(String eventName) {
        // The event neither bubbles nor can be cancelled, and it is dispatched on document, so
        // listeners must be attached to document itself. The name is placed inside a single-quoted
        // JS string exactly as given.
        evaluate("(function(){var e=document.createEvent('Events');e.initEvent('" + eventName
                + "',false,false);document.dispatchEvent(e);})();");
    }

    private void evaluate(String js) {
        if (mWebView != null) {
            // The result callback is null, so any value the script returns is dropped; the WebView
            // requires this call on its UI thread.
            mWebView.evaluateJavascript(js, null);
        }
    }

    /**
     * 只有激励视频的页面 (LzAdUtils 的 WebView) 上报给广告状态回调
     */
    private IonShowAdStatus getRewardAdStatus() {
        // Compares by identity (!=), not equals: only that exact WebView instance counts as the
        // reward-ad page.
        if (mWebView == null || mWebView != LzAdUtils.getIntance().getWebView()) {
            return null;
        }
        return LzAdUtils.getIntance().getShowAdStatus();
    }

    private void closeAd(boolean reward) {
        // Same identity test as getRewardAdStatus. The activity is finished only when it is a
        // RewardAdActivity; otherwise the close is just reported.
        if (mWebView != null && mWebView == LzAdUtils.getIntance().getWebView()) {
            //激励视频: 报告关闭和是否有奖励, 关闭广告页
            IonShowAdStatus status = getRewardAdStatus();
            if (status != null) {
                status.onAdClose(reward, "0");
            }
            Activity activity = mActivityInterface.getActivity();
            if (activity instanceof RewardAdActivity) {
                activity.finish();
            }
        } else {
            //开屏广告点开的页面: 收起页面, 继续倒计时
            Runnable runnable = LzAdUtils.getIntance().getmRunnableCloseKpInfo();
            // With no stored runnable, closing does nothing.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private void downloadApk(String url) {
        // An empty URL, or no download directory, ends the call with no download and no
        // notification.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = mActivityInterface.getContext();
        String dir = ApkFile.getDownLoadDir(context);
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // getLastPathSegment decodes the segment, and File.getName keeps only the part after the
        // last separator. Example: a URL ending /pkg/game.apk?v=2 gives game.apk. One ending
        // /get?id=3 gives "get", which has no .apk, so the name becomes the hex of url.hashCode()
        // plus .apk, the same for the same URL on every call.
        String name = Uri.parse(url).getLastPathSegment();
        if (!TextUtils.isEmpty(name)) name = new File(name).getName();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = Integer.toHexString(url.hashCode()) + ".apk";
        }
        String path = dir + "/" + name;
        // An existing file is installed directly, with no download and no notification.
        if (new File(path).exists()) {
            ApkFile.install(context, new File(path));
            return;
        }
        // The app name is taken from LzAdUtils; the listener substitutes a default label when it
        // is empty.
        LzAdDownListener listener = new LzAdDownListener(context, url, path, LzAdUtils.getIntance().getmStringAppName());
        FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(listener)
                .setAutoRetryTimes(1)
                .start();
    }
}
