/*
 * Wraps the ad SDK's splash, rewarded-video and full-screen video ads behind one shared instance,
 * whose app id and app name are read from LzAdAndOcpcSharedPreferencesUtil when that instance is
 * built. init must run before any load, because each load goes through TTAdSdk.getAdManager().
 * init, each load method and the release path check the stored app id first: with an empty id,
 * init and release return and the loads report onAdError. Each load checks its arguments, then
 * races the SDK callbacks against a per-call DogUtil watchdog and an optional caller-supplied
 * allDogUtil, and drops the result if either has timed out. Results reach IonShowAdStatus as
 * onAdShow, onAdClick with a click total, onAdClose, onAdError or onTimeOut, each tagged with the
 * slot code id.
 */
package com.lz.lzadutis.utils.AdUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lz.lzadutis.interfac.IonShowAdStatus;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;
import com.lz.lzadutis.utils.DogUtil;
import com.lz.public_library.utils.ScreenUtils;

/**
 * Only the private constructor creates objects, so getInstance is the way in. Each load uses the
 * Context or Activity passed to that call, not the one given at construction.
 */
public class TTAdUtil {

    /**
     * Watchdog value handed to DogUtil by the rewarded and full-screen loads; the splash path
     * passes its own 3000 instead.
     */
    private static final int mIntTimeout = 10000;
    /**
     * Built on the first getInstance call and never reset; releaseNativeExpress reads it without
     * creating it.
     */
    private static TTAdUtil instance;
    /**
     * True while a showJlAd load is pending, so a showJlAd call made meanwhile returns with no
     * callback at all. Every load callback and the watchdog timeout clear it.
     */
    private boolean mBooleanIsLoadinJLAD;
    /**
     * Busy flag for showCpAd; it is set and cleared the same way as the showJlAd flag.
     */
    private boolean mBooleanIsLoadingCpAd;
    /**
     * Busy flag for showQpAd; it is set and cleared the same way as the showJlAd flag.
     */
    private boolean mBooleanIsLoadinQpAd;
    /**
     * User id put into the AdSlot by showJlAd and showQpAd; filled once from getRandomUUID when
     * empty and then reused by both.
     */
    String userid;
    /**
     * Read only in the constructor; an empty value turns init, every load and the release into
     * no-ops or errors.
     */
    private String mStingCsjAppid;
    /**
     * App name passed to TTAdConfig in init.
     */
    private String mStringAppname;

    /**
     * Ad loaded by showCpAd, kept from load until the UI-thread show clears it or
     * releaseNativeExpressAd drops it.
     */
    private TTFullScreenVideoAd mTTNativeExpressAd;

    /**
     * Both values are read only here, so a stored app id that changes later is not seen by the one
     * instance already built.
     */
    private TTAdUtil(Context context) {
        mStingCsjAppid = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getCSJAppid();
        mStringAppname = LzAdAndOcpcSharedPreferencesUtil.getInstance(context).getAppName();
    }

    /**
     * The context matters only on the first call, when it feeds the constructor; later calls
     * return the same object whatever context they pass.
     */
    public static TTAdUtil getInstance(Context context) {
        if (instance == null) {
            instance = new TTAdUtil(context);
        }
        return instance;
    }

    /**
     * Configures and starts the SDK with the stored id and name; returns at once when the id is
     * empty.
     */
    public void init(Context context) {
        if (TextUtils.isEmpty(mStingCsjAppid)) return;

        // Settings used: titleBarTheme(1), notifications allowed, directDownloadNetworkType called
        // with no network types, multi-process support on, and a controller that denies location
        // and Android id use.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(mStingCsjAppid)
                .appName(mStringAppname)
                .titleBarTheme(1)

                .allowShowNotify(true) //是否允许sdk展示通知栏提示

                .directDownloadNetworkType()   //允许直接下载的网络状态集合

                .supportMultiProcess(true)//是否支持多进程，true支持

                .customController(new TTCustomController() {
                    // Both overrides return false, telling the SDK it may not use location or the
                    // Android id.
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false;
                    }
                })

                .build());
        // start runs right after init; its success and fail bodies are empty, so nothing records
        // whether start worked.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int code, String msg) {

            }
        });


    }

    /**
     * Loads a splash ad into adContainer. Empty app id or code id, a null context or container, or
     * a non-positive size reports onAdError at once. The pixel size goes to the slot twice: raw as
     * the image size, and through px2dp as the express size. For example, 1080 by 1920 px gives
     * 360 by 640 if px2dp divides by a density of 3. No busy flag is set, so overlapping splash
     * calls each run.
     */
    public void loadSplashAd(final Context context, final ViewGroup adContainer, final String codeid, final int width, final int height, final IonShowAdStatus ionShowTTAdStatus, DogUtil allDogUtil) {
        if (TextUtils.isEmpty(mStingCsjAppid) || context == null || adContainer == null || TextUtils.isEmpty(codeid) || width <= 0 || height <= 0) {
            if (ionShowTTAdStatus != null) {
                ionShowTTAdStatus.onAdError(codeid);
            }
        } else {
            // Splash watchdog with the shorter 3000 value; on timeout it only reports onTimeOut,
            // since there is no flag to reset.
            final DogUtil dogUtil = new DogUtil(3000, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    if (ionShowTTAdStatus != null) {
                        ionShowTTAdStatus.onTimeOut(codeid);
                    }
                }
            });
            // The trailing 2000 is passed to loadSplashAd as the SDK's own load timeout.
            TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(new AdSlot.Builder()
                            .setCodeId(codeid)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(width, height)
                            .setExpressViewAcceptedSize(ScreenUtils.px2dp(context, width), ScreenUtils.px2dp(context, height))
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build()
                    , new TTAdNative.CSJSplashAdListener() {
                        // The splash is shown from the render callback. The caller's watchdog is
                        // checked and cancelled first, then the local one, so a render arriving
                        // after either has timed out is dropped without any report.
                        @Override
                        public void onSplashRenderSuccess(CSJSplashAd ad) {
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            // A null ad and a null splash view both count as errors, so the
                            // container is cleared only when there is a view to put in it.
                            if (ad == null) {
                                if (ionShowTTAdStatus != null) {
                                    ionShowTTAdStatus.onAdError(codeid);
                                }
                                return;
                            }
                            View view = ad.getSplashView();
                            if (view == null) {
                                if (ionShowTTAdStatus != null) {
                                    ionShowTTAdStatus.onAdError(codeid);
                                }
                                return;
                            }
                            // Empties the container first so it holds only this splash view.
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                            ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                // adClosed makes close reporting happen once. clickTimes sums the
                                // clicks for a single onAdClick at close: two clicks then close
                                // gives onAdClick(codeid, 2) and then onAdClose(true, codeid).
                                private boolean adClosed = false;
                                private int clickTimes = 0;


                                @Override
                                public void onSplashAdShow(CSJSplashAd ad) {
                                    if (ionShowTTAdStatus != null) {
                                        ionShowTTAdStatus.onAdShow(codeid);
                                    }
                                }

                                @Override
                                public void onSplashAdClick(CSJSplashAd ad) {
                                    clickTimes++;
                                }

                                @Override
                                public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                    // closeType is not read. The first close reports true as the
                                    // reward flag and empties the container, but only when a
                                    // status listener exists.
                                    if (ionShowTTAdStatus != null && !adClosed) {
                                        if (clickTimes > 0) {
                                            ionShowTTAdStatus.onAdClick(codeid, clickTimes);
                                        }
                                        ionShowTTAdStatus.onAdClose(true, codeid);
                                        if (adContainer != null) {
                                            adContainer.removeAllViews();
                                        }
                                    }
                                    // Set even without a listener, so any later close is ignored
                                    // too.
                                    adClosed = true;
                                }
                            });
                        }

                        // A render failure passes through the same watchdog gate as success before
                        // onAdError is reported.
                        @Override
                        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            if (ionShowTTAdStatus != null) {
                                ionShowTTAdStatus.onAdError(codeid);
                            }
                        }

                        // Left empty because the ad is shown from onSplashRenderSuccess.
                        @Override
                        public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

                        }

                        // A load failure uses the same gate: it is dropped if either watchdog
                        // already timed out, otherwise reported as onAdError.
                        @Override
                        public void onSplashLoadFail(CSJAdError csjAdError) {
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            if (ionShowTTAdStatus != null) {
                                ionShowTTAdStatus.onAdError(codeid);
                            }
                        }
                    }, 2000);
        }

    }

    /**
     * Loads a rewarded video and shows it as soon as it loads. orientation must be
     * Configuration.ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT and goes straight into the slot.
     * The express size is the whole screen in dp.
     */
    public void showJlAd(final Activity activity, final String codeid, int orientation, final IonShowAdStatus ionShowTTAdStatus, DogUtil allDogUtil) {
        if (TextUtils.isEmpty(mStingCsjAppid) || activity == null || TextUtils.isEmpty(codeid) || (orientation != Configuration.ORIENTATION_LANDSCAPE && orientation != Configuration.ORIENTATION_PORTRAIT))
        {
            if (ionShowTTAdStatus != null) {
                ionShowTTAdStatus.onAdError(codeid);
            }
        } else {
            // While an earlier rewarded load is pending the call returns silently; the caller gets
            // neither an error nor a timeout for it.
            if (mBooleanIsLoadinJLAD) return;
            mBooleanIsLoadinJLAD = true;
            // The timeout clears the busy flag so a later showJlAd can load again, then reports
            // onTimeOut.
            final DogUtil dogUtil = new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    mBooleanIsLoadinJLAD = false;
                    if (ionShowTTAdStatus != null) {
                        ionShowTTAdStatus.onTimeOut(codeid);
                    }
                }
            });
            // A new TTAdNative is created from the activity on each call.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // Screen size measured from the activity and turned into dp for
            // setExpressViewAcceptedSize.
            int width = ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity));
            int height = ScreenUtils.px2dp(activity, ScreenUtils.getScreenHeight(activity));
            if (TextUtils.isEmpty(userid))
                userid = LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).getRandomUUID();
            mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                            .setCodeId(codeid)
                            .setSupportDeepLink(true)
                            .setExpressViewAcceptedSize(width, height)
                            .setUserID(userid)
                            .setOrientation(orientation)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build(), new TTAdNative.RewardVideoAdListener() {
                        // The flag is cleared before the watchdog checks, so even a late error
                        // frees the slot. onAdError is reported only if neither watchdog has
                        // fired.
                        @Override
                        public void onError(int code, String msg) {
                            mBooleanIsLoadinJLAD = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            if (ionShowTTAdStatus != null) {
                                ionShowTTAdStatus.onAdError(codeid);
                            }
                        }

                        // The cached callbacks only clear the flag and stop the watchdogs; the ad
                        // is shown from onRewardVideoAdLoad, so nothing is reported here.
                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ad) {
                            mBooleanIsLoadinJLAD = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                        }

                        // Same handling for the overload that carries no ad.
                        @Override
                        public void onRewardVideoCached() {
                            mBooleanIsLoadinJLAD = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                        }

                        // Click count kept on the load listener and read at close, so a single
                        // onAdClick carries the total.
                        private int clickltimes = 0;

                        // Shows right after load without waiting for a cached callback; a null ad
                        // reports onAdError instead.
                        @Override
                        public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                            mBooleanIsLoadinJLAD = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            if (ad == null) {
                                if (ionShowTTAdStatus != null) {
                                    ionShowTTAdStatus.onAdError(codeid);
                                }
                                return;
                            }
                            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                // Starts false and turns true on any onRewardVerify call, whatever
                                // its rewardVerify argument. Closing before any verify call gives
                                // onAdClose(false, codeid).
                                private boolean canReward = false;

                                @Override
                                public void onAdShow() {
                                    if (ionShowTTAdStatus != null) {
                                        ionShowTTAdStatus.onAdShow(codeid);
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    clickltimes++;
                                }

                                // Sends the click total first, if there were clicks, then the
                                // close with the reward state.
                                @Override
                                public void onAdClose() {
                                    if (ionShowTTAdStatus != null) {
                                        if (clickltimes > 0) {
                                            ionShowTTAdStatus.onAdClick(codeid, clickltimes);
                                        }
                                        ionShowTTAdStatus.onAdClose(canReward, codeid);
                                    }
                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                    canReward = true;
                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                // A playback failure is logged and reported as onAdError; the
                                // reward state and click count are left as they are.
                                @Override
                                public void onVideoError() {
                                    Log.e("fregreg", "run: 调用过程中失败");
                                    if (ionShowTTAdStatus != null) {
                                        ionShowTTAdStatus.onAdError(codeid);
                                    }
                                }

                                // Empty; the reward state is set only by onRewardVerify.
                                @Override
                                public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }
                            });
                            // Posted to the activity's UI thread so the show runs there, whichever
                            // thread delivers the load callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("fregreg", "run: 调用开始展示");
                                    ad.showRewardVideoAd(activity);
                                }
                            });
                        }
                    });

        }
    }

    /**
     * Same flow as showJlAd but for a full-screen video: whole-screen dp size, shared user id, its
     * own busy flag, and a show posted to the UI thread right after load.
     */
    public void showQpAd(final Activity activity, final String codeid, int orientation, final IonShowAdStatus ionShowTTAdStatus, DogUtil allDogUtil) {
        if (TextUtils.isEmpty(mStingCsjAppid) || activity == null || TextUtils.isEmpty(codeid) || (orientation != Configuration.ORIENTATION_LANDSCAPE && orientation != Configuration.ORIENTATION_PORTRAIT)) {
            if (ionShowTTAdStatus != null) {
                ionShowTTAdStatus.onAdError(codeid);
            }
        } else {
            // A pending showQpAd load makes this call return with no callback.
            if (mBooleanIsLoadinQpAd) return;
            mBooleanIsLoadinQpAd = true;
            // The timeout frees the showQpAd flag and then reports onTimeOut.
            final DogUtil dogUtil = new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    mBooleanIsLoadinQpAd = false;
                    if (ionShowTTAdStatus != null) {
                        ionShowTTAdStatus.onTimeOut(codeid);
                    }
                }
            });
            //创建 TTAdNative 对象
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

            int width = ScreenUtils.px2dp(activity, ScreenUtils.getScreenWidth(activity));
            int height = ScreenUtils.px2dp(activity, ScreenUtils.getScreenHeight(activity));
            // Shares the userid field with showJlAd, so both send the same id.
            if (TextUtils.isEmpty(userid))
                userid = LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).getRandomUUID();
            mTTAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                            .setCodeId(codeid)
                            .setUserID(userid)
                            .setSupportDeepLink(true)
                            .setExpressViewAcceptedSize(width, height)
                            .setOrientation(orientation)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build(), new TTAdNative.FullScreenVideoAdListener() {

                        // Frees the flag, then reports onAdError only if neither watchdog has
                        // timed out.
                        @Override
                        public void onError(int code, String msg) {
                            mBooleanIsLoadinQpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            if (ionShowTTAdStatus != null) {
                                ionShowTTAdStatus.onAdError(codeid);
                            }
                        }

                        // Only frees the flag and stops the watchdogs; the ad is shown from
                        // onFullScreenVideoAdLoad.
                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                            mBooleanIsLoadinQpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                        }

                        // Same handling for the overload that carries no ad.
                        @Override
                        public void onFullScreenVideoCached() {
                            mBooleanIsLoadinQpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                        }

                        // A null ad is reported as onAdError; otherwise a listener is set and the
                        // show is posted.
                        @Override
                        public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                            mBooleanIsLoadinQpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            if (ad == null) {
                                if (ionShowTTAdStatus != null) {
                                    ionShowTTAdStatus.onAdError(codeid);
                                }
                                return;
                            }
                            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                // Per-ad click counter, summed into one onAdClick at close.
                                private int clickltimes;

                                @Override
                                public void onAdShow() {
                                    if (ionShowTTAdStatus != null) {
                                        ionShowTTAdStatus.onAdShow(codeid);
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    clickltimes++;
                                }

                                // A full-screen close reports true as the reward flag, since there
                                // is no verify step here.
                                @Override
                                public void onAdClose() {
                                    if (ionShowTTAdStatus != null) {
                                        if (clickltimes > 0) {
                                            ionShowTTAdStatus.onAdClick(codeid, clickltimes);
                                        }
                                        ionShowTTAdStatus.onAdClose(true, codeid);
                                    }
                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }
                            });

                            // The show call runs on the activity's UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ad.showFullScreenVideoAd(activity);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Loads a full-screen video sized from caller pixels converted to dp, with no user id. It
     * rejects input as showQpAd does, plus a non-positive width or a negative height. The loaded
     * ad is held in mTTNativeExpressAd and then shown with the GAME_GIFT_BONUS scene.
     */
    public void showCpAd(final Activity activity, final String codeid, int orientation, int width, int height, final IonShowAdStatus ionShowTTAdStatus, DogUtil allDogUtil) {
        if (TextUtils.isEmpty(mStingCsjAppid) || TextUtils.isEmpty(codeid) || activity == null || width <= 0 || height < 0 || (orientation != Configuration.ORIENTATION_LANDSCAPE && orientation != Configuration.ORIENTATION_PORTRAIT)) {
            if (ionShowTTAdStatus != null) {
                ionShowTTAdStatus.onAdError(codeid);
            }
        } else {
            // A pending showCpAd load makes this call return with no callback.
            if (mBooleanIsLoadingCpAd) return;
            mBooleanIsLoadingCpAd = true;
            // The timeout frees the showCpAd flag and reports onTimeOut.
            final DogUtil dogUtil = new DogUtil(mIntTimeout, new DogUtil.IOnTimeout() {
                @Override
                public void onTimeOut() {
                    mBooleanIsLoadingCpAd = false;
                    if (ionShowTTAdStatus != null) {
                        ionShowTTAdStatus.onTimeOut(codeid);
                    }
                }
            });

            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            // Only orientation and the converted size shape the slot; no image size or user id is
            // set.
            mTTAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                            .setCodeId(codeid)
                            .setSupportDeepLink(true)

                            .setOrientation(orientation)//期望视频的播放方向：1为纵向、2为横向
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .setExpressViewAcceptedSize(ScreenUtils.px2dp(activity, width), ScreenUtils.px2dp(activity, height)) //期望视频的播放尺寸
                            .build()
                    , new TTAdNative.FullScreenVideoAdListener() {
                        // Frees the flag and reports onAdError unless a watchdog already fired.
                        @Override
                        public void onError(int code, String msg) {
                            mBooleanIsLoadingCpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            if (ionShowTTAdStatus != null) {
                                ionShowTTAdStatus.onAdError(codeid);
                            }
                        }

                        // Cached callbacks only free the flag and stop the watchdogs.
                        @Override
                        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                            mBooleanIsLoadingCpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                        }

                        @Override
                        public void onFullScreenVideoCached() {
                            mBooleanIsLoadingCpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                        }

                        // The field is assigned before the null check, so a null result also drops
                        // any ad kept from an earlier call.
                        @Override
                        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                            mBooleanIsLoadingCpAd = false;
                            if (allDogUtil != null) {
                                if (allDogUtil.checkTimeout()) return;
                                allDogUtil.cancelDog();
                            }
                            if (dogUtil.checkTimeout()) return;
                            dogUtil.cancelDog();
                            mTTNativeExpressAd = ad;
                            if (mTTNativeExpressAd == null) {
                                if (ionShowTTAdStatus != null) {
                                    ionShowTTAdStatus.onAdError(codeid);
                                }
                                return;
                            }
                            mTTNativeExpressAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                // Per-ad click counter, summed into one onAdClick at close.
                                private int clickltimes;

                                @Override
                                public void onAdShow() {
                                    if (ionShowTTAdStatus != null) {
                                        ionShowTTAdStatus.onAdShow(codeid);
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    clickltimes++;
                                }

                                // Reports the click total, if any, then onAdClose with true.
                                @Override
                                public void onAdClose() {
                                    if (ionShowTTAdStatus != null) {
                                        if (clickltimes > 0) {
                                            ionShowTTAdStatus.onAdClick(codeid, clickltimes);
                                        }
                                        ionShowTTAdStatus.onAdClose(true, codeid);
                                    }
                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }
                            });

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the field when the runnable runs, then drops the
                                    // reference once the show call returns.
                                    mTTNativeExpressAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                                    mTTNativeExpressAd = null;
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Static entry that does nothing when no instance has been created yet.
     */
    public static void releaseNativeExpress() {
        if (instance == null) {
            return;
        }
        instance.releaseNativeExpressAd();
    }

    /**
     * The empty-id return only applies when showCpAd could never have loaded an ad, because
     * showCpAd also rejects an empty app id.
     */
    private void releaseNativeExpressAd() {
        if (TextUtils.isEmpty(mStingCsjAppid)) return;
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd = null;
        }
    }
}
