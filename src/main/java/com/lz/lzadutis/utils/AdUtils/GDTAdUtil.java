/*
 * Loads and shows GDT SDK splash, rewarded-video, full-screen and interstitial ads through one
 * lazily created shared instance, whose app id is read once from LzAdAndOcpcSharedPreferencesUtil
 * when it is constructed. Each of the four load methods reports onAdError at once when that id,
 * the code id or the host object is missing. Otherwise it builds its own DogUtil watchdog and an
 * SDK listener. The listener callbacks consult the caller's optional allDogUtil, then the local
 * watchdog, and cancel both and report only when neither checkTimeout returns true. Results reach
 * the caller through IonShowAdStatus, and per-type boolean flags drop overlapping rewarded,
 * full-screen and interstitial requests.
 */
package com.lz.lzadutis.utils.AdUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lz.lzadutis.interfac.IonShowAdStatus;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;
import com.lz.lzadutis.utils.DogUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * @描述 广点通广告位
 */
public class GDTAdUtil {
    /**
     * Watchdog limit in milliseconds for rewarded, full-screen and interstitial loads: 10000 ms,
     * so a request that gets no qualifying callback within 10 s ends in onTimeOut. The splash path
     * uses its own 3000 ms instead.
     */
    private static final int mIntTimeout = 10000;
    /**
     * Busy flags, one per ad type, for full-screen, interstitial and rewarded ads. Each is set
     * when a request starts and cleared by the first load, cache, show, error or timeout callback.
     * While a flag is true, a new request of that type returns without any callback.
     */
    private boolean mBooleanIsLoadQpAd;
    private boolean mBooleanIsLoadCpAd;
    private boolean mBooleanIsLoadJLAd;
    /**
     * Assigned only in the constructor. An empty value makes init a no-op and makes every load
     * method report onAdError, and a later change in preferences is not picked up by this
     * instance.
     */
    private String mStingGdtAppid;
    /**
     * Kept in a field because the listener's onADLoad must reach the ad object to call showAD.
     * Each showJlAd call that passes its guards replaces it.
     */
    private RewardVideoAD mGtdRewardVideoAD;

    private static GDTAdUtil instance;

    /**
     * Lazily created singleton. Only the Context given to the first call is used, to read the app
     * id; contexts passed on later calls are ignored.
     */
    public static GDTAdUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GDTAdUtil(context);
        }
        return instance;
    }

    private GDTAdUtil(Context context) {
        mStingGdtAppid = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getGDTAppid();
    }

    /**
     * Initialises the GDT SDK with the stored app id, and skips the call entirely when no id was
     * stored.
     */
    public void init(Context context) {
        if (TextUtils.isEmpty(mStingGdtAppid)) {
            return;
        }
        GDTAdSdk.init(context, mStingGdtAppid);
    }

    /**
     * 加载开屏广告
     *
     * @param activity
     * @param container
     * @param codeid
     * @param ionShowAdStatus
     * @param allDogUtil
     */
    public void loadSplashAd(Activity activity, final ViewGroup container, final String codeid, final IonShowAdStatus ionShowAdStatus, final DogUtil allDogUtil) {
        // Guard: a missing app id, activity, container or code id reports onAdError immediately,
        // with codeid passed through as given, and no watchdog is started. The splash path has no
        // busy flag, so overlapping splash requests are not dropped.
        if (TextUtils.isEmpty(mStingGdtAppid) || activity == null || container == null || TextUtils.isEmpty(codeid)) {
            if (ionShowAdStatus != null) {
                ionShowAdStatus.onAdError(codeid);
            }
            return;
        }
        // Splash-only watchdog of 3 * 1000 = 3000 ms that reports onTimeOut. Every listener
        // callback below consults its checkTimeout and returns silently when it reports true.
        final DogUtil dogUtil = new DogUtil(3 * 1000, new DogUtil.IOnTimeout() {
            @Override
            public void onTimeOut() {
                if (ionShowAdStatus != null)
                    ionShowAdStatus.onTimeOut(codeid);
            }
        });
        SplashADListener gdtSplashAD = new SplashADListener() {
            // Counts taps while the splash is on screen. The total is reported once, when the
            // splash is dismissed.
            private int clickTimes = 0;

            @Override
            public void onADDismissed() {
                // Check order shared by the callbacks below: the caller's optional allDogUtil
                // first, then this request's watchdog. If either checkTimeout returns true the
                // callback returns without reporting; otherwise both are cancelled before anything
                // is reported.
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        return;
                    }
                    allDogUtil.cancelDog();
                }
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
                if (ionShowAdStatus != null) {
                    // The click total goes out before close. For example, two taps give
                    // onAdClick(codeid, 2) then onAdClose(true, codeid), and with no taps only
                    // onAdClose is sent. Splash close always passes true.
                    if (clickTimes > 0) {
                        ionShowAdStatus.onAdClick(codeid, clickTimes);
                    }
                    ionShowAdStatus.onAdClose(true, codeid);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        return;
                    }
                    allDogUtil.cancelDog();
                }
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
                if (ionShowAdStatus != null)
                    ionShowAdStatus.onAdError(codeid);
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                clickTimes++;
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        return;
                    }
                    allDogUtil.cancelDog();
                }
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
                if (ionShowAdStatus != null)
                    ionShowAdStatus.onAdShow(codeid);
            }

            // Loading alone only stops the watchdogs and reports nothing to the caller; onAdShow
            // comes from onADExposure.
            @Override
            public void onADLoaded(long expireTimestamp) {
                if (allDogUtil != null) {
                    if (allDogUtil.checkTimeout()) {
                        return;
                    }
                    allDogUtil.cancelDog();
                }
                if (dogUtil.checkTimeout()) {
                    return;
                }
                dogUtil.cancelDog();
            }
        };
        // The listener must exist before this call. The 2000 is given to the SDK separately from
        // the 3000 ms watchdog above, and fetchAndShowIn loads and renders straight into the
        // container with no separate show step.
        SplashAD splashAD = new SplashAD(activity, codeid, gdtSplashAD, 2000);
        splashAD.fetchAndShowIn(container);

    }

    /**
     * 加载激励视频广告
     *
     * @param context
     * @param codeid
     * @param ionShowAdStatus
     * @param allDogUtil
     */
    public void showJlAd(Context context, final String codeid, final IonShowAdStatus ionShowAdStatus, final DogUtil allDogUtil) {
        // Same up-front guard as the splash path. It runs before the busy check, so an invalid
        // request reports onAdError even while another rewarded load is in flight.
        if (TextUtils.isEmpty(mStingGdtAppid) || TextUtils.isEmpty(codeid) || context == null) {
            if (ionShowAdStatus != null) {
                ionShowAdStatus.onAdError(codeid);
            }
            return;
        }
        // Drops a second request while one is loading: the caller gets no callback at all for the
        // dropped call, not even an error.
        if (mBooleanIsLoadJLAd) {
            return;
        }
        mBooleanIsLoadJLAd = true;
        // On timeout, the busy flag is cleared first so a new showJlAd can start, and then
        // onTimeOut is reported.
        final DogUtil dgtDogUtil = new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
            @Override
            public void onTimeOut() {
                mBooleanIsLoadJLAd = false;
                if (ionShowAdStatus != null)
                    ionShowAdStatus.onTimeOut(codeid);
            }
        });
        mGtdRewardVideoAD = new RewardVideoAD(context, codeid,
                new RewardVideoADListener() {
                    // canReward becomes true only when the SDK calls onReward, and onADClose
                    // passes it to the caller. Closing before the reward point therefore yields
                    // onAdClose(false, codeid).
                    private boolean canReward = false;
                    private int clickTimes;

                    @Override
                    public void onADLoad() {
                        // The busy flag is cleared before the watchdog checks, so even a callback
                        // that arrives after a timeout frees the slot for the next request.
                        mBooleanIsLoadJLAd = false;
                        if (allDogUtil != null) {
                            if (allDogUtil.checkTimeout()) {
                                return;
                            }
                            allDogUtil.cancelDog();
                        }
                        if (dgtDogUtil.checkTimeout()) {
                            return;
                        }
                        dgtDogUtil.cancelDog();
                        // Shows the ad as soon as it loads; the check keeps a repeated onADLoad or
                        // an invalid ad from calling showAD. mGtdRewardVideoAD is assigned before
                        // loadAD runs, so it is set by the time this callback arrives.
                        if (!mGtdRewardVideoAD.hasShown() && mGtdRewardVideoAD.isValid()) {
                            mGtdRewardVideoAD.showAD();
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        mBooleanIsLoadJLAd = false;
                        if (allDogUtil != null) {
                            if (allDogUtil.checkTimeout()) {
                                return;
                            }
                            allDogUtil.cancelDog();
                        }
                        if (dgtDogUtil.checkTimeout()) {
                            return;
                        }
                        dgtDogUtil.cancelDog();
                    }

                    @Override
                    public void onADShow() {
                        mBooleanIsLoadJLAd = false;
                        if (allDogUtil != null) {
                            if (allDogUtil.checkTimeout()) {
                                return;
                            }
                            allDogUtil.cancelDog();
                        }
                        if (dgtDogUtil.checkTimeout()) {
                            return;
                        }
                        dgtDogUtil.cancelDog();
                        if (ionShowAdStatus != null) {
                            ionShowAdStatus.onAdShow(codeid);
                        }
                    }

                    @Override
                    public void onADExpose() {
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        canReward = true;
                    }

                    @Override
                    public void onADClick() {
                        clickTimes++;
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    // Close skips the watchdog checks, so it reports whenever the SDK delivers it:
                    // the click total first if there is one, then the reward decision.
                    @Override
                    public void onADClose() {
                        if (ionShowAdStatus != null) {
                            if (clickTimes > 0) {
                                ionShowAdStatus.onAdClick(codeid, clickTimes);
                            }
                            ionShowAdStatus.onAdClose(canReward, codeid);
                        }
                    }

                    @Override
                    public void onError(AdError adError) {
                        // Errors clear the busy flag, and report onAdError only when neither
                        // watchdog's checkTimeout returns true.
                        mBooleanIsLoadJLAd = false;
                        if (allDogUtil != null) {
                            if (allDogUtil.checkTimeout()) {
                                return;
                            }
                            allDogUtil.cancelDog();
                        }
                        if (dgtDogUtil.checkTimeout()) {
                            return;
                        }
                        dgtDogUtil.cancelDog();
                        if (ionShowAdStatus != null)
                            ionShowAdStatus.onAdError(codeid);
                    }
                });
        // Starts the asynchronous load. All further progress, including showing the ad, happens in
        // the listener callbacks above.
        mGtdRewardVideoAD.loadAD();
    }

    /**
     * 加载全屏广告
     *
     * @param activity
     * @param codeid
     * @param ionShowAdStatus
     * @param allDogUtil
     */
    public void showQpAd(Activity activity, final String codeid, final IonShowAdStatus ionShowAdStatus, final DogUtil allDogUtil) {
        if (TextUtils.isEmpty(mStingGdtAppid) || TextUtils.isEmpty(codeid) || activity == null) {
            if (ionShowAdStatus != null) {
                ionShowAdStatus.onAdError(codeid);
            }
            return;
        }
        // Same drop-while-busy rule as rewarded video, using the full-screen flag. The flag stays
        // set until a listener callback or the 10000 ms watchdog clears it.
        if (mBooleanIsLoadQpAd) {
            return;
        }
        mBooleanIsLoadQpAd = true;
        final DogUtil dgtDogUtil = new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
            @Override
            public void onTimeOut() {
                mBooleanIsLoadQpAd = false;
                if (ionShowAdStatus != null)
                    ionShowAdStatus.onTimeOut(codeid);
            }
        });
        try {
            // Any previous full-screen ad is closed, destroyed and nulled before a new one
            // replaces it, so at most one full-screen ad object is held at a time.
            if (mGdtFullScreenAd != null) {
                mGdtFullScreenAd.close();
                mGdtFullScreenAd.destroy();
                mGdtFullScreenAd = null;
            }
            mGdtFullScreenAd = new UnifiedInterstitialAD(activity, codeid, new UnifiedInterstitialADListener() {
                private int clickTimes;

                @Override
                public void onADReceive() {
                    // Receiving the ad clears the busy flag. If neither watchdog has tripped, the
                    // ad is shown full screen on the same activity that requested it.
                    mBooleanIsLoadQpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    mGdtFullScreenAd.showFullScreenAD(activity);
                }

                @Override
                public void onVideoCached() {
                    mBooleanIsLoadQpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                }

                @Override
                public void onNoAD(AdError adError) {
                    mBooleanIsLoadQpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    if (ionShowAdStatus != null)
                        ionShowAdStatus.onAdError(codeid);
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    // Exposure is what reports onAdShow; loading and caching only stop the
                    // watchdogs.
                    mBooleanIsLoadQpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    if (ionShowAdStatus != null)
                        ionShowAdStatus.onAdShow(codeid);
                }

                @Override
                public void onADClicked() {
                    clickTimes++;
                }

                @Override
                public void onADLeftApplication() {
                }

                // Close always reports true, unlike rewarded video, and any click total is
                // reported before it, as in the splash path.
                @Override
                public void onADClosed() {
                    if (ionShowAdStatus != null) {
                        if (clickTimes > 0) {
                            ionShowAdStatus.onAdClick(codeid, clickTimes);
                        }
                        ionShowAdStatus.onAdClose(true, codeid);
                    }
                }

                @Override
                public void onRenderSuccess() {
                }

                // Render failure is handled like onNoAD: the flag is cleared and onAdError is
                // reported, unless a watchdog check returns true.
                @Override
                public void onRenderFail() {
                    mBooleanIsLoadQpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    if (ionShowAdStatus != null)
                        ionShowAdStatus.onAdError(codeid);
                }
            });

            // Video plays muted automatically, and a duration window of 0 to 60 seconds is set,
            // all before the load request starts.
            VideoOption vop = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .build();
            mGdtFullScreenAd.setVideoOption(vop);
            mGdtFullScreenAd.setMinVideoDuration(0);
            mGdtFullScreenAd.setMaxVideoDuration(60);
            mGdtFullScreenAd.loadFullScreenAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //释放
    private UnifiedInterstitialAD mGdtFullScreenAd;
    /**
     * Interstitial ad held by showCpAd. Together with mGdtFullScreenAd, it is what
     * releaseNativeExpress closes and destroys.
     */
    private UnifiedInterstitialAD mGdtChapingAd;

    /**
     * Static entry point for releasing the held interstitial objects. It does nothing if
     * getInstance was never called, so calling it early does not create the singleton.
     */
    public static void releaseNativeExpress() {
        if (instance == null) {
            return;
        }
        instance.releaseNativeExpressAd();
    }

    private void releaseNativeExpressAd() {
        // With no app id, every load method returns before creating an ad object, so there is
        // nothing to release.
        if (TextUtils.isEmpty(mStingGdtAppid)) {
            return;
        }
        // Both held interstitial objects are closed, destroyed and nulled. The rewarded-video
        // object and the busy flags are left as they are.
        if (mGdtFullScreenAd != null) {
            mGdtFullScreenAd.close();
            mGdtFullScreenAd.destroy();
            mGdtFullScreenAd = null;
        }
        if (mGdtChapingAd != null) {
            mGdtChapingAd.close();
            mGdtChapingAd.destroy();
            mGdtChapingAd = null;
        }
    }

    /**
     * 加载插屏广告
     *
     * @param activity
     * @param codeid
     * @param ionShowAdStatus
     * @param allDogUtil
     */
    public void showCpAd(Activity activity, final String codeid, final IonShowAdStatus ionShowAdStatus, final DogUtil allDogUtil) {
        if (TextUtils.isEmpty(mStingGdtAppid) || TextUtils.isEmpty(codeid) || activity == null) {
            if (ionShowAdStatus != null) {
                ionShowAdStatus.onAdError(codeid);
            }
            return;
        }
        // Interstitial requests have their own busy flag, so one can run alongside a full-screen
        // or rewarded request.
        if (mBooleanIsLoadCpAd) {
            return;
        }
        mBooleanIsLoadCpAd = true;
        final DogUtil dgtDogUtil = new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
            @Override
            public void onTimeOut() {
                mBooleanIsLoadCpAd = false;
                if (ionShowAdStatus != null)
                    ionShowAdStatus.onTimeOut(codeid);
            }
        });
        try {
            // Replaces any previous interstitial in the same way showQpAd replaces its full-screen
            // ad.
            if (mGdtChapingAd != null) {
                mGdtChapingAd.close();
                mGdtChapingAd.destroy();
                mGdtChapingAd = null;
            }
            mGdtChapingAd = new UnifiedInterstitialAD(activity, codeid, new UnifiedInterstitialADListener() {
                private int clickTimes;

                @Override
                public void onADReceive() {
                    mBooleanIsLoadCpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    // Unlike the full-screen path, this ad is shown with show(), with no activity
                    // argument, and it was loaded with loadAD rather than loadFullScreenAD.
                    mGdtChapingAd.show();
                }

                @Override
                public void onVideoCached() {
                    mBooleanIsLoadCpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                }

                @Override
                public void onNoAD(AdError adError) {
                    mBooleanIsLoadCpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    if (ionShowAdStatus != null)
                        ionShowAdStatus.onAdError(codeid);
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    mBooleanIsLoadCpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    if (ionShowAdStatus != null)
                        ionShowAdStatus.onAdShow(codeid);
                }

                @Override
                public void onADClicked() {
                    clickTimes++;
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    if (ionShowAdStatus != null) {
                        if (clickTimes > 0) {
                            ionShowAdStatus.onAdClick(codeid, clickTimes);
                        }
                        ionShowAdStatus.onAdClose(true, codeid);
                    }
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                    mBooleanIsLoadCpAd = false;
                    if (allDogUtil != null) {
                        if (allDogUtil.checkTimeout()) {
                            return;
                        }
                        allDogUtil.cancelDog();
                    }
                    if (dgtDogUtil.checkTimeout()) {
                        return;
                    }
                    dgtDogUtil.cancelDog();
                    if (ionShowAdStatus != null)
                        ionShowAdStatus.onAdError(codeid);
                }
            });

            VideoOption vop = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .build();
            mGdtChapingAd.setVideoOption(vop);
            mGdtChapingAd.setMinVideoDuration(0);
            mGdtChapingAd.setMaxVideoDuration(60);
            // Starts the interstitial load. Receive, show, error and close then all flow through
            // the listener above, using the interstitial busy flag.
            mGdtChapingAd.loadAD();
        } catch (Exception e) {
        }
    }
}
