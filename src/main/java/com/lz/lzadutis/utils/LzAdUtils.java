/*
 * Requests an ad match from a remote form endpoint and shows either a reward ad or a splash ad
 * from the config it returns. For both kinds it first rebuilds a per-day history of shown ad ids
 * from shared preferences into a summary/lately JSON. It posts that history with HttpUtil and
 * guards each stage with DogUtil watchdogs, so a late response and a fired timeout exclude one
 * another. A reward match is loaded into one shared WebView, and RewardAdActivity is started once
 * its first page finishes. A splash match is inflated into the caller's ViewGroup with a
 * countdown, a looping hint animation and a clickable overlay WebView. The singleton keeps state
 * across calls (app name, reward callback and WebView, loading flags, and the runnable that hides
 * the splash overlay), which the release methods clear.
 */
package com.lz.lzadutis.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lzadutis.R;
import com.lz.lzadutis.activity.RewardAdActivity;
import com.lz.lzadutis.bean.LzAdCofigBean;
import com.lz.lzadutis.bean.LzAdShowBean;
import com.lz.lzadutis.interfac.IonShowAdStatus;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;
import com.lz.lzadutis.utils.JsBridge.LDJSActivityInterface;
import com.lz.lzadutis.utils.JsBridge.LDJSService;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 广告工具类
 */

public class LzAdUtils {

    /**
     * Single endpoint used by the reward and splash match requests and by the splash show report.
     */
    private final String mSringUrl = "https://adserver.example/ads/ads.ashx";

    /**
     * Created lazily by getIntance() and holds all the fields below, so every caller shares one
     * loading flag, WebView and callback.
     */
    private static LzAdUtils instance;
    /**
     * Set in startLoadVideo when a reward page starts loading and cleared to null by
     * releaseRewardVideo.
     */
    private IonShowAdStatus showAdStatus;

    /**
     * One Gson reused to parse stored id lists and server responses and to serialise the history
     * sent with each request.
     */
    private Gson mGson;

    /**
     * Private, so instances come only from getIntance().
     */
    private LzAdUtils() {
        mGson = new Gson();
    }

    /**
     * Filled from the config's app name by startLoadVideo and by a successful splash response, and
     * reset to an empty string by releaseKp and releaseRewardVideo.
     */
    private String mStringAppName;

    /**
     * Returns the app name of the ad last configured: "" after a release, or null before any ad
     * config arrived.
     */
    public String getmStringAppName() {
        return mStringAppName;
    }

    /**
     * Exposes the callback stored for the running reward ad; it is null before startLoadVideo and
     * after releaseRewardVideo.
     */
    public IonShowAdStatus getShowAdStatus() {
        return showAdStatus;
    }

    /**
     * Exposes the shared reward WebView; it is null until startLoadVideo creates it and again
     * after releaseRewardVideo.
     */
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static LzAdUtils getIntance() {
        if (instance == null) {
            instance = new LzAdUtils();
        }
        return instance;
    }

    /**
     * Created by startLoadVideo from the calling activity and reused until releaseRewardVideo
     * destroys it; this class adds it to no layout.
     */
    private WebView mWebView;

    /**
     * Blocks overlapping reward requests. It is set before the request and cleared when the 3 s
     * watchdog fires, when the outer watchdog has already expired at response time, or once the
     * response is handled.
     */
    private boolean isLoadingReward;

    /**
     * 激励视频
     */
    public void showRewardAd(final Activity activity, String type, final IonShowAdStatus ionShowAdStatus,
                             final DogUtil allDogUtil) {
        // Drops the call while a reward request is still pending, so a second call returns with no
        // callback at all. The rest rebuilds today's history for this type, posts it, and hands a
        // status-0 config to startLoadVideo; allDogUtil is an optional outer watchdog and may be
        // null.
        if (isLoadingReward) {
            return;
        }
        isLoadingReward = true;

        // Watchdog for the match request only. If no response arrives within 3000 ms it reports
        // onTimeOut("0") and frees the flag, and a later response is ignored because
        // checkTimeout() is then true.
        final DogUtil dogUtil = new DogUtil(3 * 1000, new DogUtil.IOnTimeout() {
            @Override
            public void onTimeOut() {
                if (ionShowAdStatus != null) {
                    ionShowAdStatus.onTimeOut("0");
                }
                isLoadingReward = false;
            }
        });

        // The history is kept per type and per day. When CalendarUtil.isSameData says the stored
        // last show time and now are not the same date, the stored id list is emptied before it is
        // read.
        long timeShowTime = LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).getShowLzAdLastTime(type);
        long timeMin = System.currentTimeMillis();
        long timeMax = timeShowTime;
        boolean isSame = CalendarUtil.isSameData(timeMin, timeMax);
        if (!isSame) {
            LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).setShowLzAdIds(type, "");
        }


        //1.1获取合并后的统计对象集合
        List<Integer> datas = new ArrayList<>();
        // summaryBeans counts how often each id occurs; datas collects the ids sent as "lately".
        List<LzAdShowBean> summaryBeans = new ArrayList<>();
        String ids = LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).getShowLzAdIds(type);
        if (!TextUtils.isEmpty(ids)) {
            // The stored value is a JSON array of ints, in the form the splash path writes after
            // each show.
            List<Integer> idss = mGson.fromJson(ids, new TypeToken<List<Integer>>() {
            }.getType());
            for (int k = 0; k < idss.size(); k++) {
                Integer integer = idss.get(k);
                int shengyaoID = integer.intValue();
                LzAdShowBean bean = null;
                // Linear search for an entry with the same id: the first occurrence creates one
                // with count 1, and repeats increment it. Example: [7, 7, 9] gives summary [{7,
                // 2}, {9, 1}].
                if (summaryBeans.size() > 0) {
                    for (LzAdShowBean bean1 : summaryBeans) {
                        int id = bean1.getAdid();
                        if (id == shengyaoID) {
                            bean = bean1;
                            break;
                        }
                    }
                }
                if (bean == null) {
                    bean = new LzAdShowBean();
                    bean.setAdid(shengyaoID);
                    bean.setCnt(1);
                    summaryBeans.add(bean);
                } else {
                    int cnts = bean.getCnt();
                    cnts++;
                    bean.setCnt(cnts);
                }

                // With three or more ids, only the last three go into "lately", because each add
                // raises datas.size() and moves the target index with it. For 5 ids: k == 5+0-3 ==
                // 2 adds, then k == 5+1-3 == 3, then k == 5+2-3 == 4. With fewer than three ids
                // every id is kept.
                if (idss.size() >= 3) {
                    if (k == (idss.size() + datas.size() - 3)) {
                        datas.add(shengyaoID);
                    }
                } else {
                    datas.add(shengyaoID);
                }
            }

        }

        // Each list is put as a JSON string, so the summary and lately values are strings holding
        // arrays, not nested arrays; a put failure is only logged and leaves that key out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("summary", mGson.toJson(summaryBeans));
            jsonObject.put("lately", mGson.toJson(datas));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String adrec = jsonObject.toString();

        HashMap<String, String> params = new HashMap<>();
        // Type "qp" selects getMatchAd_qp; any other type, null included, uses getMatchAd_jl.
        if ("qp".equals(type)) {
            params.put("action", "getMatchAd_qp");
        } else {
            params.put("action", "getMatchAd_jl");
        }
        // The whole adrec JSON is URL-encoded with the platform default charset before it goes
        // into the form.
        params.put("adrec", URLEncoder.encode(adrec));

        // Both callbacks check in the same order: first the caller's watchdog, then this request's
        // watchdog. Only when both are still live is the local watchdog cancelled and the result
        // acted on.
        HttpUtil.getInstance().postFormRequest(activity, mSringUrl, params, new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // If the caller's overall deadline has already passed, the response is dropped
                // with no callback, and the flag is freed so a new request can start.
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        isLoadingReward = false;
                        return;
                    }
                }
                // The local watchdog already fired, reported onTimeOut and cleared the flag, so
                // this late response is discarded.
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
                isLoadingReward = false;
                // Status 0 is the only value that proceeds to loading the page; any other status
                // reports onAdError with "0" prefixed to the raw response body.
                LzAdCofigBean bean = mGson.fromJson(result, LzAdCofigBean.class);
                if (bean.getStatus() == 0) {
                    startLoadVideo(activity, type, bean, ionShowAdStatus, allDogUtil);
                } else {
                    if (ionShowAdStatus != null) {
                        ionShowAdStatus.onAdError("0" + result);
                    }
                }

            }

            // A network failure passes the same watchdog checks and then reports onAdError("0").
            @Override
            public void requestFailure(Request request, IOException e) {
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        isLoadingReward = false;
                        return;
                    }
                }
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
                isLoadingReward = false;
                if (ionShowAdStatus != null) {
                    ionShowAdStatus.onAdError("0");
                }
            }
        });


    }

    //开始加载视频
    private void startLoadVideo(final Activity activity, final String type, final LzAdCofigBean bean,
                                final IonShowAdStatus ionShowAdStatus,
                                final DogUtil allDogUtil) {
        // Reports onAdError("0") and stops when the activity or config is missing, or when the
        // config has no ad id or no ad page. Otherwise it loads the URL-decoded page into the
        // shared WebView and starts RewardAdActivity after the page first finishes.
        if (activity == null || bean == null) {
            if (ionShowAdStatus != null) {
                ionShowAdStatus.onAdError("0");
            }
            return;
        }
        final String lzadid = bean.getAdid();
        String adpage = bean.getAdpage();
        // The app name is stored before validation, so it changes even when the method then fails
        // on an empty id or page.
        mStringAppName = bean.getAppname();
        if (TextUtils.isEmpty(lzadid) || TextUtils.isEmpty(adpage)) {
            if (ionShowAdStatus != null) {
                ionShowAdStatus.onAdError("0");
            }
            return;
        }
        adpage = URLDecoder.decode(adpage);
        // Reuses the existing WebView if an earlier reward ad was not released; a new one is bound
        // to this activity.
        if (mWebView == null) {
            mWebView = new WebView(activity);
        }
        showAdStatus = ionShowAdStatus;
        String urlStr = adpage;

        // Watchdog for the page load: after 3000 ms it blanks and releases the shared WebView, and
        // reports onTimeOut("0") only when no WebView exists at that moment.
        final DogUtil dogUtil = new DogUtil(3 * 1000, new DogUtil.IOnTimeout() {
            @Override
            public void onTimeOut() {
                if (mWebView != null) {
                    mWebView.loadUrl("about:blank");
                    releaseRewardVideo();
                } else {
                    if (ionShowAdStatus != null) {
                        ionShowAdStatus.onTimeOut("0");
                    }
                }
            }
        });
        // The user agent comes from HttpUtil. The following settings turn off saved passwords and
        // file-URL access and remove the three named JavaScript interfaces before JavaScript is
        // enabled.
        WebSettings setting = mWebView.getSettings();
        HttpUtil.getInstance().setWebViewUserAgent(mWebView);

        setting.setSavePassword(false);
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        // Configures the ad page for JavaScript with DOM storage, script-opened windows, media
        // that plays without a user gesture, and no HTTP cache, so each load fetches the page
        // again.
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setBuiltInZoomControls(true);
        setting.setMediaPlaybackRequiresUserGesture(false);
        setting.setSaveFormData(true);
        setting.setSupportZoom(false);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Text zoom is 100 × ratio; with ratio 1.0 it stays at 100, the default size.
        float ratio = 1.0f;

        int percent = 100;
        percent = (int) (percent * ratio);
        setting.setTextZoom(percent);

        // Mixed-content modes exist from API 21, so the call is limited to LOLLIPOP and later, and
        // any exception is only logged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bridge between page script and native code, built with the LzBridgeConfig.json name; the
        // page reaches it through the ldjsbridge URLs caught below.
        final LDJSService jsBridgeService = new LDJSService(mWebView, new LDJSActivityInterface() {
            @Override
            public Activity getActivity() {
                // Prefers the activity that owns the WebView's current parent, so once the WebView
                // is attached elsewhere the bridge works against that activity. While the WebView
                // is detached, it falls back to the activity that started the load.
                Activity sourceActivity = activity;
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    if (parent instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) parent;
                        Context context = group.getContext();
                        if (context != null) {
                            if (context instanceof Activity) {
                                Activity toActivity = (Activity) context;
                                sourceActivity = toActivity;
                            }
                        }
                    }
                }
                return sourceActivity;
            }

            @Override
            public Context getContext() {
                // Always the application context, so this context is not tied to one activity.
                return activity.getApplicationContext();
            }
        }, "LzBridgeConfig.json");

        //WebView加载web资源
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public Bitmap getDefaultVideoPoster() {
                // A transparent 1×1 bitmap replaces the default poster that WebView draws for
                // videos before they play.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            // Set on every page start and cleared at each finish, so bridge setup runs only for
            // finishes that follow a seen start.
            private boolean isWebviewStarted;

            // Ensures RewardAdActivity is launched only once per client, even when onPageFinished
            // fires again, for example after redirects.
            private boolean isRewardStarted;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with the ldjsbridge prefix are bridge messages from the page: they go to
                // the service and are not loaded.
                if (url.startsWith("ldjsbridge")) {
                    //hand shake
                    jsBridgeService.handleURLFromWebview(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
                // Any SSL error cancels the request, so a page with a certificate problem is not
                // shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isWebviewStarted = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // A finish after the caller's deadline does nothing; a finish in time cancels the
                // caller's watchdog so it cannot fire later.
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        return;
                    }
                    allDogUtil.cancelDog();
                }
                // If the page watchdog already fired and a WebView still exists, the page came too
                // late, so the WebView is blanked and released instead of showing the ad.
                if (dogUtil.checkTimeout() && mWebView != null) {
                    mWebView.loadUrl("about:blank");
                    releaseRewardVideo();
                    return;
                }
                dogUtil.cancelDog();

                // Bridge notifications are sent only when a start was seen for this finish; the
                // flag is then reset for the next page.
                if (isWebviewStarted) {
                    jsBridgeService.onWebPageFinished();
                    jsBridgeService.readyWithEventName("LDJSBridgeServiceReady");
                }
                isWebviewStarted = false;

                if (isRewardStarted) {
                    return;
                }
                isRewardStarted = true;
                // Launches the reward screen with no transition animation and passes the ad id,
                // app name and type as extras.
                Intent intent = new Intent(activity, RewardAdActivity.class);
                intent.putExtra("adid", lzadid);
                intent.putExtra("appname", mStringAppName);
                intent.putExtra("type", type);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        // HttpUtil builds the final URL from the decoded ad page before it is loaded.
        String urlFinal = HttpUtil.getInstance().joinUrlConfig(activity, urlStr, null);
        mWebView.loadUrl(urlFinal);
    }

    /**
     * Set on the loading click of a splash ad's page area; running it hides the overlay page and
     * resumes the countdown. releaseKp clears it.
     */
    private Runnable mRunnableCloseKpInfo;

    /**
     * Plays the same role for splash ads as isLoadingReward: set before the request and cleared on
     * timeout, on failure or once a response is handled.
     */
    private boolean isLoadingKp;

    /**
     * Returns null until the splash page area has been clicked, and again after releaseKp.
     */
    public Runnable getmRunnableCloseKpInfo() {
        return mRunnableCloseKpInfo;
    }

    //闪屏广告
    public void playKpAd(final Context context, final ViewGroup viewGroup, final IonShowAdStatus ionShowAdStatus, final DogUtil allDogUtil) {
        // Posts today's "kp" history with action getMatchAd_kp. On status 0 it replaces the
        // children of viewGroup with the ad view, reports onAdShow, records the show locally and
        // remotely, and starts the countdown. A repeated call while a request is pending returns
        // with no callback.
        if (isLoadingKp) {
            return;
        }
        isLoadingKp = true;
        // 3000 ms watchdog for the match request; it reports onTimeOut("0") and frees the flag
        // when no response has arrived.
        final DogUtil dogUtil = new DogUtil(3 * 1000, new DogUtil.IOnTimeout() {
            @Override
            public void onTimeOut() {
                if (ionShowAdStatus != null) {
                    ionShowAdStatus.onTimeOut("0");
                }
                isLoadingKp = false;
            }
        });


        // Same per-day reset and summary/lately build as in showRewardAd, fixed to the "kp" key.
        long timeShowTime = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getShowLzAdLastTime("kp");
        long timeMin = System.currentTimeMillis();
        long timeMax = timeShowTime;
        boolean isSame = CalendarUtil.isSameData(timeMin, timeMax);
        if (!isSame) {
            LzAdAndOcpcSharedPreferencesUtil.getInstance(context).setShowLzAdIds("kp", "");
        }


        //1.1获取合并后的统计对象集合
        List<Integer> datas = new ArrayList<>();
        List<LzAdShowBean> summaryBeans = new ArrayList<>();
        String ids = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getShowLzAdIds("kp");
        if (!TextUtils.isEmpty(ids)) {
            List<Integer> idss = mGson.fromJson(ids, new TypeToken<List<Integer>>() {
            }.getType());
            for (int k = 0; k < idss.size(); k++) {
                Integer integer = idss.get(k);
                int shengyaoID = integer.intValue();
                LzAdShowBean bean = null;
                if (summaryBeans.size() > 0) {
                    for (LzAdShowBean bean1 : summaryBeans) {
                        int id = bean1.getAdid();
                        if (id == shengyaoID) {
                            bean = bean1;
                            break;
                        }
                    }
                }
                if (bean == null) {
                    bean = new LzAdShowBean();
                    bean.setAdid(shengyaoID);
                    bean.setCnt(1);
                    summaryBeans.add(bean);
                } else {
                    int cnts = bean.getCnt();
                    cnts++;
                    bean.setCnt(cnts);
                }

                if (idss.size() >= 3) {
                    if (k == (idss.size() + datas.size() - 3)) {
                        datas.add(shengyaoID);
                    }
                } else {
                    datas.add(shengyaoID);
                }
            }

        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("summary", mGson.toJson(summaryBeans));
            jsonObject.put("lately", mGson.toJson(datas));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String adrec = jsonObject.toString();

        HashMap<String, String> params = new HashMap<>();
        // One action serves every splash request.
        params.put("action", "getMatchAd_kp");
        params.put("adrec", URLEncoder.encode(adrec));

        HttpUtil.getInstance().postFormRequest(context, mSringUrl, params, new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Unlike the reward path, the caller's watchdog is cancelled as soon as a response
                // arrives in time, since the splash is shown right here.
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        isLoadingKp = false;
                        return;
                    }
                    allDogUtil.cancelDog();
                }
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
                isLoadingKp = false;
                final LzAdCofigBean bean = mGson.fromJson(result, LzAdCofigBean.class);
                if (bean.getStatus() == 0) {
                    // Earlier children of the container are removed, so the ad view is its only
                    // child; the hint animation keeps looping only while the container has
                    // children.
                    viewGroup.removeAllViews();
                    int statebarHeight = getStatusBarHeight(context);
                    int screenWidth = getScreenWidth(context);

                    // The casts below assume that, in view_kp, ll_djs and iv_kp sit in
                    // FrameLayouts and fl_click_tip sits in a LinearLayout.
                    View adChildRootView = View.inflate(context, R.layout.view_kp, null);
                    LinearLayout ll_djs = (LinearLayout) adChildRootView.findViewById(R.id.ll_djs);
                    FrameLayout.LayoutParams layoutParamsDjs = (FrameLayout.LayoutParams) ll_djs.getLayoutParams();
                    // Places the countdown box 10 dp below the status bar; a 72 px status bar plus
                    // 27 px at density 2.75 gives 99 px.
                    layoutParamsDjs.topMargin = statebarHeight + dp2px(context, 10);
                    ll_djs.setLayoutParams(layoutParamsDjs);
                    final TextView tvDjs = (TextView) adChildRootView.findViewById(R.id.tv_djs);

                    // Countdown length in seconds: 5 when the config gives none, otherwise the
                    // config value, which must parse as an int.
                    int djsTimeSecondTmp = 5;
                    String djsTimeSecond = bean.getDjs();
                    if (!TextUtils.isEmpty(djsTimeSecond)) {
                        djsTimeSecondTmp = Integer.parseInt(djsTimeSecond);
                    }
                    final int finalDjsTimeSecond = djsTimeSecondTmp;
                    tvDjs.setText(finalDjsTimeSecond + "s");
                    final ImageView ivKp = (ImageView) adChildRootView.findViewById(R.id.iv_kp);
                    String kpimg = bean.getKpimg();
                    if (!TextUtils.isEmpty(kpimg)) {
                        kpimg = URLDecoder.decode(kpimg);

                        // Loads the decoded image at its original size; animated drawables loop
                        // forever.
                        Glide.with(context).load(kpimg).into(new SimpleTarget<GlideDrawable>(Target
                                .SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                                    glideAnimation) {
                                if (resource.isAnimated()) {
                                    resource.setLoopCount(GlideDrawable.LOOP_FOREVER);
                                    resource.start();
                                }
                                ivKp.setImageDrawable(resource);

                                // Scales the image to the screen width and keeps its aspect ratio.
                                // A 750×1334 image on a 1080 px screen gets height 1080 × 1334 /
                                // 750 = 1920 after integer division. Images with no intrinsic size
                                // keep the layout's params.
                                int kpheight = resource.getIntrinsicHeight();
                                int kpwidth = resource.getIntrinsicWidth();
                                if (kpheight > 0 && kpwidth > 0) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivKp
                                            .getLayoutParams();
                                    layoutParams.width = screenWidth;
                                    layoutParams.height = screenWidth * kpheight / kpwidth;
                                    ivKp.setLayoutParams(layoutParams);
                                }

                            }
                        });
                    }

                    final FrameLayout fl_tip = (FrameLayout) adChildRootView.findViewById(R.id.fl_click_tip);
                    TextView tv_click_tip = (TextView) adChildRootView.findViewById(R.id.tv_click_tip);
                    String tips = bean.getTips();
                    // Without tips the tip row is hidden. With tips it shows the decoded text,
                    // inset by 18% of the screen width on each side (194 px on a 1080 px screen),
                    // and runs the hand animation.
                    if (TextUtils.isEmpty(tips)) {
                        fl_tip.setVisibility(View.GONE);
                    } else {
                        fl_tip.setVisibility(View.VISIBLE);
                        tv_click_tip.setText(URLDecoder.decode(tips));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_tip.getLayoutParams();
                        layoutParams.leftMargin = (int) (screenWidth * 0.18);
                        layoutParams.rightMargin = layoutParams.leftMargin;
                        fl_tip.setLayoutParams(layoutParams);

                        final ImageView iv_hand = (ImageView) adChildRootView.findViewById(R.id.iv_hand);
                        final ImageView iv_qq = (ImageView) adChildRootView.findViewById(R.id.iv_qq);
                        final AnimatorSet animatorSet = new AnimatorSet();

                        // Each phase lasts 175 × 3 + 100 = 625 ms, and four phases run in
                        // sequence, so one loop takes 2500 ms.
                        int duration = 175 * 3 + 100;
                        // Phase 1: the hand moves 15 dp left and 20 dp up.
                        ObjectAnimator translationAnimati1 = ObjectAnimator.ofFloat(iv_hand, "translationX", 0f,
                                -dp2px(context, 15));
                        translationAnimati1.setDuration(duration);
                        ObjectAnimator translationAnimati2 = ObjectAnimator.ofFloat(iv_hand, "translationY", 0f,
                                -dp2px(context, 20));
                        translationAnimati2.setDuration(duration);
                        AnimatorSet animatorSetAnimati1 = new AnimatorSet();
                        animatorSetAnimati1.playTogether(translationAnimati1, translationAnimati2);

                        // Phase 2: the hand shifts to (−20, −15) dp while shrinking to 90%.
                        ObjectAnimator translationAnimati3 = ObjectAnimator.ofFloat(iv_hand, "translationX", -dp2px
                                (context, 15), -dp2px(context, 20));
                        translationAnimati3.setDuration(duration);
                        ObjectAnimator translationAnimati4 = ObjectAnimator.ofFloat(iv_hand, "translationY",
                                -dp2px(context, 20), -dp2px(context, 15));
                        translationAnimati4.setDuration(duration);
                        ObjectAnimator scaleXAnimati1 = ObjectAnimator.ofFloat(iv_hand, "scaleX", 1f, 0.9f);
                        scaleXAnimati1.setDuration(duration);
                        ObjectAnimator scaleYAnimati1 = ObjectAnimator.ofFloat(iv_hand, "scaleY", 1f, 0.9f);
                        scaleYAnimati1.setDuration(duration);
                        AnimatorSet animatorSetAnimati2 = new AnimatorSet();
                        animatorSetAnimati2.playTogether(translationAnimati3, translationAnimati4, scaleXAnimati1, scaleYAnimati1);

                        // Phase 3: the hand goes back to (−15, −20) dp at full size while iv_qq
                        // fades in and grows to 1.5×.
                        ObjectAnimator translationAnimati5 = ObjectAnimator.ofFloat(iv_hand, "translationX", -dp2px
                                (context, 20), -dp2px(context, 15));
                        translationAnimati5.setDuration(duration);
                        ObjectAnimator translationAnimati6 = ObjectAnimator.ofFloat(iv_hand, "translationY", -dp2px
                                (context, 15), -dp2px(context, 20));
                        translationAnimati6.setDuration(duration);
                        ObjectAnimator scaleXAnimati2 = ObjectAnimator.ofFloat(iv_hand, "scaleX", 0.9f, 1.0f);
                        scaleXAnimati2.setDuration(duration);
                        ObjectAnimator scaleYAnimati2 = ObjectAnimator.ofFloat(iv_hand, "scaleY", 0.9f, 1.0f);
                        scaleYAnimati2.setDuration(duration);

                        ObjectAnimator alphaAnimati1 = ObjectAnimator.ofFloat(iv_qq, "alpha", 0f, 1.0f);
                        alphaAnimati1.setDuration(duration);
                        ObjectAnimator scaleXAnimati3 = ObjectAnimator.ofFloat(iv_qq, "scaleX", 1.0f, 1.5f);
                        scaleXAnimati3.setDuration(duration);
                        ObjectAnimator scaleYAnimati3 = ObjectAnimator.ofFloat(iv_qq, "scaleY", 1.0f, 1.5f);
                        scaleYAnimati3.setDuration(duration);
                        AnimatorSet animatorSetAnimati3 = new AnimatorSet();
                        animatorSetAnimati3.playTogether(translationAnimati5, translationAnimati6, scaleXAnimati2, scaleYAnimati2, alphaAnimati1, scaleXAnimati3, scaleYAnimati3);

                        // Phase 4: the hand returns to its start while iv_qq fades out and grows
                        // from 1.5× to 2×.
                        ObjectAnimator translationAnimati8 = ObjectAnimator.ofFloat(iv_hand, "translationX", -dp2px
                                (context, 15), 0f);
                        translationAnimati8.setDuration(duration);
                        ObjectAnimator translationAnimati9 = ObjectAnimator.ofFloat(iv_hand, "translationY", -dp2px
                                (context, 20), 0);
                        translationAnimati9.setDuration(duration);
                        ObjectAnimator alphaAnimati3 = ObjectAnimator.ofFloat(iv_qq, "alpha", 1.0f, 0.0f);
                        alphaAnimati3.setDuration(duration);

                        ObjectAnimator scaleXAnimati5 = ObjectAnimator.ofFloat(iv_qq, "scaleX", 1.5f, 2.0f);
                        scaleXAnimati5.setDuration(duration);
                        ObjectAnimator scaleYAnimati5 = ObjectAnimator.ofFloat(iv_qq, "scaleY", 1.5f, 2.0f);
                        scaleYAnimati5.setDuration(duration);
                        AnimatorSet animatorSetAnimati5 = new AnimatorSet();
                        animatorSetAnimati5.playTogether(translationAnimati8, translationAnimati9, alphaAnimati3, scaleXAnimati5, scaleYAnimati5);

                        animatorSet.playSequentially(animatorSetAnimati1, animatorSetAnimati2, animatorSetAnimati3,
                                animatorSetAnimati5);
                        // Restarts the whole sequence at each end while the container still has
                        // children; once they are removed, the loop stops after the current pass.
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (viewGroup != null && viewGroup.getChildCount() > 0) {
                                    animatorSet.start();
                                }
                            }
                        });

                        animatorSet.start();
                    }

                    // The view is added before onAdShow runs, so the ad is already in the
                    // container when the callback fires.
                    viewGroup.addView(adChildRootView);

                    if (ionShowAdStatus != null) {
                        ionShowAdStatus.onAdShow("0");
                    }

                    mStringAppName = bean.getAppname();

                    String adid = bean.getAdid();
                    // Reports the show to the server with this ad id; no callback handles the
                    // reply.
                    uploadShowKp(context, adid);

                    // Stores now as the last "kp" show time and appends the ad id to the stored
                    // list, which the next request turns into summary and lately. The id must
                    // parse as an int; an empty id leaves the list unchanged.
                    LzAdAndOcpcSharedPreferencesUtil.getInstance(context).setShowLzAdLastTime("kp", System
                            .currentTimeMillis());
                    String showIds = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getShowLzAdIds("kp");
                    List<Integer> dataOld = new ArrayList<>();
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(showIds)) {
                        dataOld = gson.fromJson(showIds, new TypeToken<List<Integer>>() {
                        }.getType());
                    }
                    if (!TextUtils.isEmpty(adid)) {
                        dataOld.add(Integer.parseInt(adid));
                        //广告展示id
                        LzAdAndOcpcSharedPreferencesUtil.getInstance(context).setShowLzAdIds("kp", gson.toJson
                                (dataOld));
                    }


                    // Countdown on the main thread that ticks every second. With 5 s the label
                    // reads 5s, then 4s down to 0s; at 0 it reports onAdClose(true, "0") and stops
                    // posting.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    Runnable runnable = new Runnable() {
                        // Counts ticks since the start and survives pauses, so a resumed countdown
                        // continues from the remaining time.
                        private int timeSecond;

                        @Override
                        public void run() {
                            timeSecond++;
                            int cha = finalDjsTimeSecond - timeSecond;
                            tvDjs.setText(cha + "s");
                            if (cha <= 0) {
                                // releaseKp runs only when a callback was given.
                                if (ionShowAdStatus != null) {
                                    ionShowAdStatus.onAdClose(true, "0");
                                    releaseKp();
                                }
                                return;
                            }
                            handler.postDelayed(this, 1000);
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                    final String adpage = bean.getAdpage();
                    final WebView webView = (WebView) adChildRootView.findViewById(R.id.web_float);
                    // Color 0 and alpha 0 make the overlay WebView transparent until its page is
                    // shown.
                    webView.setBackgroundColor(0);
                    webView.getBackground().setAlpha(0);

                    // The countdown box acts as a skip button: it clears every pending tick and
                    // reports onAdClose(false, "0").
                    ll_djs.setOnClickListener(new View.OnClickListener() {//倒计时的父布局
                        @Override
                        public void onClick(View v) {
                            handler.removeCallbacksAndMessages(null);
                            if (ionShowAdStatus != null) {
                                ionShowAdStatus.onAdClose(false, "0");
                                releaseKp();
                            }
                        }
                    });
                    FrameLayout fl_ad_kp = (FrameLayout) adChildRootView.findViewById(R.id.fl_ad_kp);
                    // The first click loads the ad page into the overlay WebView; when it
                    // finishes, the page is shown and the countdown paused. Clicks during loading
                    // are ignored, and clicks after loading show the page again and pause.
                    fl_ad_kp.setOnClickListener(new View.OnClickListener() {//fl_ad_kp

                        // isLoadWeb is true while the page loads; loadWebSuccess turns true after
                        // the first finish and stays true.
                        boolean isLoadWeb;
                        boolean loadWebSuccess;

                        @Override
                        public void onClick(View v) {
                            if (loadWebSuccess) {
                                handler.removeCallbacksAndMessages(null);
                                webView.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (isLoadWeb) {
                                return;
                            }
                            isLoadWeb = true;

                            // With no ad page the click ends here; isLoadWeb is already set, so
                            // later clicks also return at the check above.
                            if (TextUtils.isEmpty(adpage)) {
                                return;
                            }

                            // Same settings as the reward WebView.
                            WebSettings setting = webView.getSettings();
                            HttpUtil.getInstance().setWebViewUserAgent(webView);

                            setting.setSavePassword(false);
                            setting.setAllowFileAccess(false);
                            setting.setAllowFileAccessFromFileURLs(false);
                            setting.setAllowUniversalAccessFromFileURLs(false);
                            webView.removeJavascriptInterface("searchBoxJavaBridge_");
                            webView.removeJavascriptInterface("accessibility");
                            webView.removeJavascriptInterface("accessibilityTraversal");

                            setting.setDomStorageEnabled(true);
                            setting.setJavaScriptEnabled(true);
                            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                            setting.setUseWideViewPort(true);
                            setting.setLoadWithOverviewMode(true);
                            setting.setJavaScriptCanOpenWindowsAutomatically(true);
                            setting.setPluginState(WebSettings.PluginState.ON);
                            setting.setBuiltInZoomControls(true);
                            setting.setMediaPlaybackRequiresUserGesture(false);
                            setting.setSaveFormData(true);
                            setting.setSupportZoom(false);
                            setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                            setting.setDefaultTextEncodingName("UTF-8");
                            setting.setRenderPriority(WebSettings.RenderPriority.HIGH);

                            float ratio = 1.0f;

                            int percent = 100;
                            percent = (int) (percent * ratio);
                            setting.setTextZoom(percent);

                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Bridge for the overlay page; getActivity casts the given context, so
                            // this path expects an Activity context.
                            final LDJSService jsBridgeService = new LDJSService(webView, new LDJSActivityInterface() {
                                @Override
                                public Activity getActivity() {
                                    return (Activity) context;
                                }

                                @Override
                                public Context getContext() {
                                    return context.getApplicationContext();
                                }
                            }, "LzBridgeConfig.json");

                            //WebView加载web资源
                            webView.setWebChromeClient(new WebChromeClient() {

                                @Override
                                public Bitmap getDefaultVideoPoster() {
                                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                                }
                            });

                            // Handles bridge URLs and SSL errors like the reward client, but with
                            // no watchdog and no activity launch.
                            webView.setWebViewClient(new WebViewClient() {

                                private boolean isWebviewStarted;

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    if (url.startsWith("ldjsbridge")) {
                                        //hand shake
                                        jsBridgeService.handleURLFromWebview(url);
                                        return true;
                                    }
                                    return super.shouldOverrideUrlLoading(view, url);
                                }

                                @Override
                                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                                               SslError error) {
                                    sslErrorHandler.cancel();
                                }

                                @Override
                                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                                    super.onPageStarted(webView, url, favicon);
                                    isWebviewStarted = true;
                                }

                                @Override
                                public void onPageFinished(WebView webView, String url) {
                                    super.onPageFinished(webView, url);
                                    if (isWebviewStarted) {
                                        jsBridgeService.onWebPageFinished();
                                        jsBridgeService.readyWithEventName("LDJSBridgeServiceReady");
                                    }
                                    isWebviewStarted = false;

                                    // Marks the page as loaded, pauses the countdown and shows the
                                    // overlay as soon as the page finishes.
                                    loadWebSuccess = true;
                                    isLoadWeb = false;

                                    handler.removeCallbacksAndMessages(null);
                                    webView.setVisibility(View.VISIBLE);

                                }
                            });

                            // The ad page is decoded here, at click time.
                            String decode = URLDecoder.decode(adpage);
                            String urlFinal = HttpUtil.getInstance().joinUrlConfig(context, decode, null);
                            webView.loadUrl(urlFinal);


                            // Built on the loading click and exposed through
                            // getmRunnableCloseKpInfo. Running it hides the overlay and reposts
                            // the countdown one second later, continuing from the remaining time.
                            mRunnableCloseKpInfo = new Runnable() {
                                @Override
                                public void run() {
                                    webView.setVisibility(View.GONE);
                                    if (handler != null && runnable != null) {
                                        handler.removeCallbacksAndMessages(null);
                                        handler.postDelayed(runnable, 1000);
                                    }
                                }
                            };
                        }
                    });

                } else {
                    // A non-zero status reports onAdError with "0" followed by the raw response.
                    if (ionShowAdStatus != null) {
                        ionShowAdStatus.onAdError("0" + result);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A failure checks only the local watchdog, then frees the flag and reports
                // onAdError("0").
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
                isLoadingKp = false;
                if (ionShowAdStatus != null) {
                    ionShowAdStatus.onAdError("0");
                }
            }
        });
    }

    //闪屏
    private void releaseKp() {
        // Clears the splash close runnable and the app name; the ad views stay in the container.
        mRunnableCloseKpInfo = null;
        mStringAppName = "";
    }

    //激励视频
    public void releaseRewardVideo() {
        // Does nothing when no WebView exists. Otherwise it clears the app name and callback,
        // destroys the WebView, detaches it from any parent and drops the reference, so the next
        // startLoadVideo creates a new one.
        if (mWebView == null) {
            return;
        }
        mStringAppName = "";
        showAdStatus = null;
        mWebView.destroy();
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView = null;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, 0 when it is not found, and
     * doubles it when isFlymeOs4x() returns true.
     */
    private int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (isFlymeOs4x()) {
            statusBarHeight = statusBarHeight * 2;
        }
        return statusBarHeight;

    }

    /**
     * True only on release 4.4.4, when the incremental build string contains the marker checked
     * below, or, if that string is empty, when the display id contains its marker.
     */
    private boolean isFlymeOs4x() {
        String sysVersion = Build.VERSION.RELEASE;
        if ("4.4.4".equals(sysVersion)) {
            String incrementalVersion = Build.VERSION.INCREMENTAL;
            String displayId = Build.DISPLAY;
            if (!TextUtils.isEmpty(incrementalVersion)) {
                return incrementalVersion.contains("Flyme_OS_4");
            } else {
                return displayId.contains("Flyme OS 4");
            }
        }

        return false;
    }

    /**
     * Converts with the display density and truncates: 15 dp at density 2.75 is 41.25, so 41 px.
     */
    private int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Current display width in pixels, used for the splash image width and the tip margins.
     */
    private int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Reports a splash show with the ad id and fixed codetype and atype values; it is skipped for
     * an empty id or a null context, and nothing handles the reply.
     */
    private void uploadShowKp(Context context, String adId) {
        if (TextUtils.isEmpty(adId) || context == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "addAdTj");
        params.put("adid", adId);
        params.put("codetype", "3");
        params.put("atype", "0");
        HttpUtil.getInstance().postFormRequest(context, mSringUrl, params, null);
    }

}
