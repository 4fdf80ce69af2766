/*
 * Hosts the app's main screen. On creation it records launch bookkeeping in shared preferences and
 * shows a splash layer, then holds startup behind a chain of consent dialogs. Once consent is
 * given, or was stored earlier, it fetches remote app config (share text, lock points, tracking
 * points, splash cooldown) and hides the splash. It then logs in or registers the user, in some
 * cases after waiting up to one second for an OAID. A successful login builds the four-tab
 * navigation bar, fetches scene config and wires the custom bottom menu, whose highlight state
 * startMenuAnimator redraws. onNewIntent routes outside requests to show the login overlay or
 * switch tabs, and fragments read shared state through the public getters.
 */
package com.lz.localgamesetfg.activity;

import android.app.ActivityManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.bean.LockPointBean;
import com.lz.localgamesetfg.bean.StartAppConfigBean;
import com.lz.localgamesetfg.bean.UserAccountBean;
import com.lz.localgamesetfg.fragment.FragmentAllXl;
import com.lz.localgamesetfg.fragment.FragmentBaoGao;
import com.lz.localgamesetfg.fragment.FragmentIndex;
import com.lz.localgamesetfg.fragment.FragmentMine;
import com.lz.localgamesetfg.interfac.IOnPaySuccess;
import com.lz.localgamesetfg.interfac.IOnWxLoginOrBind;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.DialogUtil;
import com.lz.localgamesetfg.utils.MessageChannelHandler;
import com.lz.localgamesetfg.utils.OaidHelper;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.TiliBean;
import com.lz.public_library.bean.TjPointBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IMsgChannel;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.AdShowUtil;
import com.lz.public_library.utils.ApkFile;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.MessageChannelIntance;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeImageView;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity implements LifecycleObserver {
    /**
     * Raw force_active value from app config, null until config succeeds. startMainPage shows the
     * fl_jihuo overlay only when this equals "1" and the manifest channel id is 1.
     */
    private String force_active;
    private EasyNavigationBar                mEasyNatigationBar;
    /**
     * Tab ids matched against the "tabid" extra in toMenuPage. They are static but not final, so
     * assigning them anywhere would change which ids match.
     */
    public static  String                    MENU_INDEX    = "menu_index";
    public static  String                    MENU_ALL_XL   = "menu_all_xl";
    public static  String                    MENU_MINE     = "menu_mine";
    public static  String                    MENU_BG = "menu_bg";
    /**
     * Insertion order in initView sets the tab positions: 0 FragmentIndex, 1 FragmentAllXl, 2
     * FragmentBaoGao, 3 FragmentMine. The switch cases in startMenuAnimator depend on this order.
     */
    private        List<Fragment>            mFragments    = new ArrayList<>();
    private        FragmentIndex             mFragmentIndex;
    private        FragmentAllXl             mFragmentAllXl;
    private        FragmentMine              mFragmentMine;
    private        FragmentBaoGao           mFragmentBaoGao;
    private        FrameLayout               mFrameLayoutSplashAdContainer;
    private        FrameLayout               mFrameFloat;
    /**
     * Set by the one-second OAID timeout. Once it is true, a late OAID callback still saves the id
     * but does not call loadUser a second time.
     */
    private        boolean                   mBooleanIsGetOaidTimeOut;
    /**
     * Makes hideSpalshAd run its body once, even though getAppConfig can reach it through several
     * paths, including the 500 ms delayed runnable.
     */
    private        boolean                   mBooleanAdComplete;
    /**
     * Becomes true only after loadUser receives status 0. The login overlay callbacks use it to
     * choose between a fresh loadUser and a refresh of the current state.
     */
    private        boolean                   mBoolenLoadSuccess;
    /**
     * True from onStop until the next onResume, and exposed through ismBooleanPageStop.
     * onNewIntent clears it early when it routes to a menu tab.
     */
    private        boolean                   mBooleanPageStop;
    private        LinearLayout              mLinearSplash;
    /**
     * Filled in initView. The splash height is screen height plus status bar height.
     */
    private        int                       mIntKpAdHeight;
    private        int                       mIntScreenHeight;
    private        int                       mIntScreenWidth;
    /**
     * Splash cooldown in seconds from config field kp_cd_sec. onAppForeground uses it only to test
     * whether it is positive.
     */
    private        long                      mLongSplashCdSec;
    /**
     * Callback set by the login overlay buttons just before a login starts. It is exposed through
     * getiOnWxLoginOrBind so the login result can be delivered back to the overlay.
     */
    private        IOnWxLoginOrBind          iOnWxLoginOrBind;
    private        IOnPaySuccess             iOnPaySuccess;
    /**
     * Lock points from config. They stay null until config returns status 0, and getUnLockBean
     * returns null in that case.
     */
    private        List<LockPointBean>       mListLockBeans;
    /**
     * Starts as the app name plus a download URL carrying the package name, built in initView.
     * Config share_text replaces it on a successful fetch.
     */
    private        String                    mStringShareInfo;
    private        String                    mStringShow_pay_confirm;
    /**
     * Turned on in hideSpalshAd right before versionCheck and read through isCanVercheck.
     */
    private        boolean                    canVercheck;
    private        TextView                  mTextIndex;
    private        TextView                   mTextAllXl;
    private        TextView                  mTextBg;
    private        TextView                  mTextMine;
    private        FitSizeImageView          mImageIndex;
    private        FitSizeImageView          mImageAllXl;
    private        FitSizeImageView         mImageBg;
    private        FitSizeImageView          mImageMine;
    private        FrameLayout               mFrameMenuIndex;
    private        FrameLayout               mFrameMenuAllXl;
    private        FrameLayout               mFrameMenuBg;
    private        FrameLayout               mFrameMenuMine;
    private        View                      mViewSelectIndex;
    private        View                      mViewSelectAllXl;
    private        View                      mViewSelectBg;
    private        View                      mViewSelectMine;

    /**
     * Inflated on a pool thread by initBaoGaoView. getmViewBaoGaoData returns null until that work
     * finishes, and no callback signals when it is ready.
     */
    private  View  mViewBaoGaoData;

    /**
     * Bound to the main looper, so the splash-hide and OAID-timeout runnables run on the UI thread
     * and can be cancelled with removeCallbacks.
     */
    private        Handler                   mHandler      = new Handler(Looper.getMainLooper());

    /**
     * Shared by the four bottom-menu frames. It is attached only in startMainPage, so the menu
     * frames have no click handler until a login succeeds.
     */
    private        CustClickListener         mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Epoch seconds when the whole process last went to the background. Zero means no pending
     * background time.
     */
    private        long                      mLongAppBackgroundTime;

    public boolean isCanVercheck() {
        return canVercheck;
    }

    public String getmStringShareInfo() {
        return mStringShareInfo;
    }

    public boolean ismBooleanPageStop() {
        return mBooleanPageStop;
    }

    public String getmStringShow_pay_confirm() {
        return mStringShow_pay_confirm;
    }

    public FrameLayout getmFrameFloat() {
        return mFrameFloat;
    }

    public View getmViewBaoGaoData() {
        return mViewBaoGaoData;
    }

    /**
     * The layout must be set before initView, which looks up every view by id. The report view is
     * then prepared off the main thread while consent and config proceed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_index);
        initView();
        initBaoGaoView();
    }

    private void initBaoGaoView(){
        // Inflating off the main thread only stores the view in the field. Anything that reads it
        // must handle null.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
               //加载报告页面
                mViewBaoGaoData = View.inflate( IndexActivity.this, R.layout.view_baogao_data,null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here and set in onStop, so the flag reflects whether this activity is currently
        // hidden.
        mBooleanPageStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBooleanPageStop = true;
    }


    private void initView() {
        //隐藏状态栏和虚拟按键的导航栏
        ScreenUtils.hideSystemUI(this);

        // 设置沉浸式状态栏，全透明
        StatusBarUtils.setTranslucentStatusBar(this);
        // 沉浸式文字为黑色
        StatusBarUtils.setStatusBarFontColor(this, true);

        mIntScreenHeight = ScreenUtils.getScreenHeight(this);
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        // Worked example: a 2340 px screen with an 80 px status bar gives 2420 px.
        mIntKpAdHeight = ScreenUtils.getScreenHeight(this) +
                StatusBarUtils.getStatusBarHeight(this);
        SharedPreferencesUtil.getInstance(this).setNewVerison("");
        // The first-launch time is written only while empty, so it keeps the millisecond timestamp
        // of the very first run.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(this).getFirstInTime())) {
            SharedPreferencesUtil.getInstance(this).setFirstInTime(System.currentTimeMillis() + "");
        }
        // Incremented on every onCreate, including when the activity is recreated, not only on
        // cold app starts.
        int launchTimes = SharedPreferencesUtil.getInstance(this).getLaunchTimes();
        launchTimes++;
        SharedPreferencesUtil.getInstance(this).setLaunchTimes(launchTimes);
        mFrameLayoutSplashAdContainer = findViewById(R.id.splash_container);
        mLinearSplash = findViewById(R.id.ll_splashad);
        // The splash becomes visible here and is hidden again only when the splash_out animation
        // in hideSpalshAd ends.
        mLinearSplash.setVisibility(View.VISIBLE);
        mFrameFloat = findViewById(R.id.fl_float);
        mStringShareInfo = SharedPreferencesUtil.getInstance(this).getAppName() + "：" + "http://www.download.example/down.aspx?pn=" + getPackageName();
        mEasyNatigationBar = (EasyNavigationBar) findViewById(R.id.navigationBar);
        mImageIndex = findViewById(R.id.iv_menu_index);
        mImageAllXl = findViewById(R.id.iv_menu_all_xl);
        mImageBg = findViewById(R.id.iv_menu_bg);
        mImageMine = findViewById(R.id.iv_menu_mine);
        mTextIndex = findViewById(R.id.tv_menu_index);
        mTextAllXl = findViewById(R.id.tv_menu_all_xl);
        mTextBg = findViewById(R.id.tv_menu_bg);
        mTextMine = findViewById(R.id.tv_menu_mine);
        mViewSelectIndex = findViewById(R.id.view_select_index);
        mViewSelectAllXl = findViewById(R.id.view_select_all_xl);
        mViewSelectBg = findViewById(R.id.view_select_bg);
        mViewSelectMine = findViewById(R.id.view_select_mine);
        mFrameMenuIndex = findViewById(R.id.fl_menu_index);
        mFrameMenuAllXl = findViewById(R.id.fl_menu_all_xl);
        mFrameMenuBg = findViewById(R.id.fl_menu_bg);
        mFrameMenuMine = findViewById(R.id.fl_menu_mine);
        //对应页面
        mFragmentIndex = new FragmentIndex();
        mFragmentAllXl = new FragmentAllXl();
        mFragmentBaoGao = new FragmentBaoGao();
        mFragmentMine = new FragmentMine();
        //添加到集合
        mFragments.add(mFragmentIndex);
        mFragments.add(mFragmentAllXl);
        mFragments.add(mFragmentBaoGao);
        mFragments.add(mFragmentMine);
        //是否同意隐私协议
        boolean hasShowysxy = SharedPreferencesUtil.getInstance(this).getHasShowysxy();
        // Consent is a three-step chain. Choice 0 in any dialog calls doAfterYinsi, and choice 1
        // opens the next dialog. The last dialog handles only 0, so any other answer there leaves
        // the splash up with no config or login started.
        if (!hasShowysxy) {
            DialogUtil.getInstance().showYinSiXieYiDialog(this, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    // objects[0] is cast to int, so each dialog must pass an Integer as its first
                    // argument.
                    if (0 == (int) objects[0]) {
                        //同意用户协议和隐私政策
                        doAfterYinsi();
                    } else if (1 == (int) objects[0]) {
                        //不同意
                        DialogUtil.getInstance().showDisagreeYinsiXieYiDialog(IndexActivity.this, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objects) {
                                if (0 == (int) objects[0]) {
                                    //同意用户协议和隐私政策
                                    doAfterYinsi();
                                } else if (1 == (int) objects[0]) {
                                    //不同意
                                    DialogUtil.getInstance().showDisagreeYinsiXieYiDialogAgain(IndexActivity.this, new IOnBtnClick() {
                                        @Override
                                        public void onClick(Object... objects) {
                                            if (0 == (int) objects[0]) {
                                                //同意用户协议和隐私政策
                                                doAfterYinsi();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        } else {
            doAfterYinsi();
        }
        // Registered even while the consent dialogs are still open, so channel actions can arrive
        // before config or login has run.
        initMessageChannel();

    }

    private void initMessageChannel() {
        // Replaces whatever channel the singleton held before. The anonymous handler keeps a
        // reference to this activity.
        MessageChannelIntance.getInstance().setMsgChannel(new IMsgChannel() {
            @Override
            public void onDoAction(ActionBean actionBean) {
                MessageChannelHandler.handleMsg(IndexActivity.this, actionBean);
            }
        });
    }

    /**
     * 隐私协议同意后
     */
    private void doAfterYinsi() {
        // The Android ID is read from Settings.Secure only when none is cached, then saved, so
        // later launches reuse the stored value.
        String anZhuoid = SharedPreferencesUtil.getInstance(IndexActivity.this).getAnZhuoid();
        if (TextUtils.isEmpty(anZhuoid)) {
            anZhuoid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferencesUtil.getInstance(IndexActivity.this).setAnZhuoid(anZhuoid);
        }
        // Config is fetched only after consent, and every branch of getAppConfig leads on to
        // loadUser.
        getAppConfig();
    }

    public LockPointBean getUnLockBean(String scene) {
        // Returns the first bean whose scene equals the argument, so with duplicate scenes the
        // first one wins. Returns null for an empty scene, when config has not loaded, or when
        // nothing matches.
        if (TextUtils.isEmpty(scene)) return null;
        if (mListLockBeans == null || mListLockBeans.size() <= 0) return null;
        for (LockPointBean bean : mListLockBeans) {
            if (scene.equals(bean.getScene())) {
                return bean;
            }
        }
        return null;
    }

    //获取app配置信息
    private void getAppConfig() {
        // Every outcome ends in hideSpalshAd plus loadUser. An empty body, an unparseable body, a
        // non-zero status or a network failure calls both at once. Status 0 hides the splash after
        // 500 ms and calls loadUser right away (no cert), on the OAID callback, or on the 1 s
        // timeout.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "getAppConfig");
        String url = "https://api.service.example//webservice/config/appConfig.ashx";
        HttpUtil.getInstance().postFormRequest(IndexActivity.this, url, params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    hideSpalshAd();
                    loadUser();
                    return;
                }
                // mGson is not declared in this class and comes from BaseActivity. A null parse
                // result is treated like an empty body.
                StartAppConfigBean startAppConfigBean = mGson.fromJson(result, StartAppConfigBean.class);
                if (startAppConfigBean == null) {
                    hideSpalshAd();
                    loadUser();
                    return;
                }
                if (startAppConfigBean.getStatus() == 0) {
                    //广告id
                    startAppConfigBean.getAw_plat_cfg();
                    startAppConfigBean.getKp_plat_cfg();
                    startAppConfigBean.getQp_plat_cfg();
                    startAppConfigBean.getCp_plat_cfg();
                    startAppConfigBean.getCsj_aw_codeid();
                    startAppConfigBean.getCsj_kp_codeid();
                    startAppConfigBean.getCsj_qp_codeid();
                    startAppConfigBean.getCsj_cp_codeid();
                    startAppConfigBean.getGdt_aw_codeid();
                    startAppConfigBean.getGdt_kp_codeid();
                    startAppConfigBean.getGdt_qp_codeid();
                    startAppConfigBean.getGdt_cp_codeid();
                    startAppConfigBean.getCsj_xxl_codeid();
                    mStringShareInfo = startAppConfigBean.getShare_text();
                    force_active = startAppConfigBean.getForce_active();
                    List<TjPointBean> tj_points = startAppConfigBean.getTj_points();
                    // The tracking points go to the AccountManager singleton, where other code can
                    // reach them.
                    AccountManager.getInstance(IndexActivity.this).setmListTjBeans(tj_points);
                    mListLockBeans = startAppConfigBean.getLocked_points();
                    mStringShow_pay_confirm = startAppConfigBean.getShow_pay_confirm();
                    mLongSplashCdSec = startAppConfigBean.getKp_cd_sec();
                    //注册生命周期回调
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(IndexActivity.this);
                    // On success the splash stays for another 500 ms before it slides out. The
                    // hideSpalshAd flag keeps a later call from running the body again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSpalshAd();
                        }
                    }, 500);
                    //获取oaid的cert数据
                    String oaid_cert = startAppConfigBean.getOaid_cert();
                    if (!TextUtils.isEmpty(oaid_cert)) {
                        try {
                            // Race between OAID and the timeout. If the callback comes at 300 ms,
                            // it removes the timeout and calls loadUser once. If it comes at 1500
                            // ms, the timeout has already called loadUser at 1000 ms and set the
                            // flag, so the callback only saves the id.
                            Runnable timeOutRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    mBooleanIsGetOaidTimeOut = true;
                                    loadUser();
                                }
                            };
                            mHandler.postDelayed(timeOutRunnable, 1000);
                            OaidHelper oaidHelper = new OaidHelper(new OaidHelper.AppIdsUpdater() {
                                @Override
                                public void OnIdsAvalid(String oaid) {
                                    mHandler.removeCallbacks(timeOutRunnable);
                                    // An empty OAID is not saved, but it still releases loadUser
                                    // when the timeout has not fired.
                                    if (!TextUtils.isEmpty(oaid)) {
                                        SharedPreferencesUtil.getInstance(IndexActivity.this).setOaid(oaid);
                                    }
                                    if (!mBooleanIsGetOaidTimeOut) {
                                        loadUser();
                                    }
                                }
                            });
                            // The cert arrives URL-encoded and is decoded with the single-argument
                            // URLDecoder.decode, which uses the platform default charset.
                            oaidHelper.getDeviceIds(IndexActivity.this, URLDecoder.decode(oaid_cert));
                        } catch (Exception e) {
                            // Any exception while setting up the helper still leads to loadUser,
                            // so login does not wait on the OAID.
                            e.printStackTrace();
                            loadUser();
                        }
                    } else {
                        loadUser();
                    }
                } else {
                    hideSpalshAd();
                    loadUser();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                hideSpalshAd();
                loadUser();
            }
        });
    }

    /**
     * Registered on ProcessLifecycleOwner, so this runs when the whole app leaves the foreground,
     * not when this activity alone stops. The time is stored in seconds.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        Log.e("test", "LifecycleChecker onAppBackground ON_STOP");
        mLongAppBackgroundTime = System.currentTimeMillis() / 1000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        // VIP users return before any other step, so their background timestamp is left as it is.
        if (AccountManager.getInstance(this).canUseVip()) {
            return;
        }
        Log.e("test", "LifecycleChecker onAppForeground ON_START");
        long currentTime = System.currentTimeMillis() / 1000;
        // Clears the timestamp only when both it and the splash cooldown are positive. With a zero
        // cooldown the old timestamp stays.
        if (mLongAppBackgroundTime > 0 && mLongSplashCdSec > 0) {
            mLongAppBackgroundTime = 0;
        }
    }

    /**
     * 隐藏开屏
     */
    private void hideSpalshAd() {
        // The first call sets the flag and starts splash_out. The splash is set to GONE and its
        // container cleared only in onAnimationEnd. It also enables version checking and calls
        // versionCheck, a method not declared in this class.
        if (mBooleanAdComplete) return;
        mBooleanAdComplete = true;
        Animation splashOut = AnimationUtils.loadAnimation(this, R.anim.splash_out);
        splashOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLinearSplash.setVisibility(View.GONE);
                mFrameLayoutSplashAdContainer.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLinearSplash.startAnimation(splashOut);
        canVercheck = true;
        versionCheck();
    }


    /**
     * 加载用户:判断是否已登录,如果已经存在用户就用自动登录接口否则新建用户
     */
    private void loadUser() {
        // Both userid and token must be non-empty to use AutoLogin. For example, a stored userid
        // "123" with an empty token goes to UserReg. The request is posted with null params.
        String userid = SharedPreferencesUtil.getInstance(this).getUserid();
        String token = SharedPreferencesUtil.getInstance(this).getToken();
        String url;
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(token)) {
            url = "https://api.service.example//webservice/base/UserReg.ashx";
        } else {
            url = "https://api.service.example//webservice/base/AutoLogin.ashx";
        }

        HttpUtil.getInstance().postFormRequest(IndexActivity.this, url, null, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty or unparseable response returns silently, and a network failure only
                // shows a toast. Neither retries, so the main page is not built in those cases.
                if (TextUtils.isEmpty(result)) return;
                UserAccountBean bean = mGson.fromJson(result, UserAccountBean.class);
                if (bean == null) return;
                if (bean.getStatus() == 0) {
                    //新建成功或者登录成功，需要保存用户id和token
                    String userid = bean.getUserid();
                    String auth = bean.getToken();
                    // The userid is overwritten only when the response has one, but the token is
                    // always written, even if it is empty.
                    if (!TextUtils.isEmpty(userid)) SharedPreferencesUtil.getInstance(IndexActivity.this).setUserid(userid);
                    SharedPreferencesUtil.getInstance(IndexActivity.this).setToken(auth);
                    // The flag is set before the tabs are built. Scene config and the SetUtil
                    // calls follow, so they run after startMainPage.
                    mBoolenLoadSuccess = true;
                    //加载主界面
                    startMainPage();
                    getAllSceneConfig();
                    SetUtil.checkAndUpLoadHistroyCj(IndexActivity.this);
                    SetUtil.queryAndSetUserCfg(IndexActivity.this);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(IndexActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showShortToast("请检查当前网络!");
            }
        });
    }

    private void getAllSceneConfig() {
        // Posts queryScenesConfig. On status 0 with a non-empty items array, Gson turns the array
        // into List<TiliBean> through a TypeToken and stores it in AccountManager. An empty array
        // leaves the earlier list unchanged, and a network failure is ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryScenesConfig");
        HttpUtil.getInstance().postFormRequest(IndexActivity.this, "https://api.service.example//webservice/config/sceneConfig.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) return;
                JSONObject jsonObject = new JSONObject(result);
                // A missing status reads as -1 and goes to the error-status handler.
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                if (status == 0) {
                    //成功
                    JSONArray itemsArray = JsonUtil.getJSONArrayInJson(jsonObject, "items");
                    if (itemsArray != null && itemsArray.length() > 0) {
                        List<TiliBean> list = mGson.fromJson(itemsArray.toString(), new TypeToken<List<TiliBean>>() {
                        }.getType());
                        AccountManager.getInstance(IndexActivity.this).setmListTiliBeans(list);
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(IndexActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    private void startMainPage() {
        //初始化数据
        String[] tabText = {"首页", "全部练习", "报告", "我的"};
        //正常状态的icon
        int[] normalIcon = {R.mipmap.toolbar_index_gray, R.mipmap.toolbar_index_gray, R.mipmap.toolbar_index_gray, R.mipmap.toolbar_index_gray};
        //选择状态的icon
        int[] selectIcon = {R.mipmap.toolbar_index_gray, R.mipmap.toolbar_index_gray, R.mipmap.toolbar_index_gray,R.mipmap.toolbar_index_gray};

        // Scrolling and smooth scrolling are turned off, so pages change only through selectTab
        // calls. The bar height is 55 dp scaled with getFitScreenSizeDp2Px.
        mEasyNatigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .scaleType(ImageView.ScaleType.FIT_XY)
                .setTabContentRule(-1)
                .tabTextSize(11)
                .iconSize(21)
                .setSelectIconSize(21)
                .setTabContentBottomMargin(5)
                .navigationHeight(ScreenUtils.getFitScreenSizeDp2Px(this, 55.0F))
                .normalTextColor(Color.parseColor("#3d3d3d")) //tab字体颜色
                .selectTextColor(Color.parseColor("#3da477"))   //tab选中字体颜色
                .canScroll(false)
                .smoothScroll(false)
                .fragmentList(mFragments)
                .fragmentManager(getSupportFragmentManager())
                .build();
        mFrameMenuIndex.setOnClickListener(mClickListener);
        mFrameMenuAllXl.setOnClickListener(mClickListener);
        mFrameMenuBg.setOnClickListener(mClickListener);
        mFrameMenuMine.setOnClickListener(mClickListener);
        // True only when the manifest meta-data PCDD_CHANNEL_ID is 1 and force_active is "1". For
        // example, channel 1 with force_active "0" gives false. Any other channel, or an exception
        // such as missing metaData, also gives false.
        boolean isOpenFetch =true;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            int channelid = appInfo.metaData.getInt("PCDD_CHANNEL_ID");
            if (channelid == 1) {
                isOpenFetch = "1".equals(force_active);
            } else {
                isOpenFetch=false;
            }
        } catch (Exception e) {
            isOpenFetch=false;
            e.printStackTrace();
        }


        final FrameLayout mFrameJihuo = findViewById(R.id.fl_jihuo);
        final ImageView ivJihuo = findViewById(R.id.iv_jihuo);

        // Shown only while the stored status is false and the flag is on. A tap hides the overlay,
        // stores true so it never shows again, and plays an ad with a null callback.
        if (!SharedPreferencesUtil.getInstance(this).getJiHuoStatus() && isOpenFetch) {
            mFrameJihuo.setVisibility(View.VISIBLE);
            ivJihuo.setOnClickListener(new CustClickListener(){

                @Override
                public void onViewClick(View v) {
                    mFrameJihuo.setVisibility(View.GONE);
                    SharedPreferencesUtil.getInstance(IndexActivity.this).setJiHuoStatus(true);
                    AdShowUtil.playJlAd(IndexActivity.this,null);
                }
            });
        } else {
            mFrameJihuo.setVisibility(View.GONE);
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast.
     */
    private long exitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms finish the activity. Example: a press at 10000 ms
            // shows the toast, a press at 11500 ms (gap 1500) finishes, but a press at 12500 ms
            // (gap 2500) shows the toast again and resets the window. Returning true consumes the
            // key.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShortToast(this,"再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理底部菜单的点击事件
     *
     * @param v 被点击的菜单
     */
    private void onPageViewClick(View v) {
        // mAntiShake comes from BaseActivity. Each branch looks up its fragment's position by
        // class and, only if that tab is not already current, selects it without animation and
        // redraws the menu. Tapping the current tab does nothing.
        if (mAntiShake.check(v)) { //判断是否多次点击
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_menu_index) {//首页
            int currentPosition = mEasyNatigationBar.getCurrentPosition();
            int pagePosition = getPagePosition(FragmentIndex.class);
            if (pagePosition >= 0) {
                if (pagePosition != currentPosition) {
                    mEasyNatigationBar.selectTab(pagePosition, false);
                    startMenuAnimator(pagePosition);
                }
            }
        } else if (id == R.id.fl_menu_all_xl) {//全部练习
            int currentPosition = mEasyNatigationBar.getCurrentPosition();
            int pagePosition = getPagePosition(FragmentAllXl.class);
            if (pagePosition >= 0) {
                if (pagePosition != currentPosition) {
                    mEasyNatigationBar.selectTab(pagePosition, false);
                    startMenuAnimator(pagePosition);
                }
            }
        } else if (id == R.id.fl_menu_bg) {//报告
            int currentPosition = mEasyNatigationBar.getCurrentPosition();
            int pagePosition = getPagePosition(FragmentBaoGao.class);
            if (pagePosition >= 0) {
                if (pagePosition != currentPosition) {
                    mEasyNatigationBar.selectTab(pagePosition, false);
                    startMenuAnimator(pagePosition);
                }
            }
        } else if (id == R.id.fl_menu_mine) {//我的
            int currentPosition = mEasyNatigationBar.getCurrentPosition();
            int pagePosition = getPagePosition(FragmentMine.class);
            if (pagePosition >= 0) {
                if (pagePosition != currentPosition) {
                    mEasyNatigationBar.selectTab(pagePosition, false);
                    startMenuAnimator(pagePosition);
                }
            }
        }
    }

    /**
     * 开始菜单页的选中动画
     */
    private void startMenuAnimator(int position) {
        // Nothing is animated. The method first resets all four items to the unselected look, then
        // enlarges and recolors only the chosen position and shows its indicator. A position
        // outside 0..3 leaves every item unselected, and a null icon or text view returns before
        // anything changes.
        if (mImageIndex == null || mImageAllXl == null || mImageBg == null || mImageMine == null) return;
        if (mTextIndex == null || mTextAllXl == null || mTextBg == null || mTextMine == null) return;
        //默认的间距
        int mIntNormalIconBottomMagin = ScreenUtils.dp2px(this, 25);
        //选中时候的间距
        int mIntSelectIconBottomMagin = ScreenUtils.dp2px(this, 28);
        //默认的大小高度
        int mIntNormalWidhtHeigh = ScreenUtils.dp2px(this, 26);
        //选中时候的大小
        int mIntSelectWidthHeigh = ScreenUtils.dp2px(this, 29);
        mViewSelectIndex.setVisibility(View.GONE);
        mViewSelectAllXl.setVisibility(View.GONE);
        mViewSelectBg.setVisibility(View.GONE);
        mViewSelectMine.setVisibility(View.GONE);
        mImageIndex.setImageResource(R.mipmap.toolbar_index_gray);

        // The cast requires each icon's parent to be a FrameLayout. Otherwise this throws
        // ClassCastException.
        FrameLayout.LayoutParams mIconIndexLayoutParams = (FrameLayout.LayoutParams) mImageIndex.getLayoutParams();
        mIconIndexLayoutParams.height = mIntNormalWidhtHeigh;
        mIconIndexLayoutParams.width = mIntNormalWidhtHeigh;
        mIconIndexLayoutParams.bottomMargin = mIntNormalIconBottomMagin;
        mImageIndex.setLayoutParams(mIconIndexLayoutParams);

        mImageAllXl.setImageResource(R.mipmap.toolbar_all_gray);

        FrameLayout.LayoutParams mIconAllXlLayoutParams = (FrameLayout.LayoutParams) mImageAllXl.getLayoutParams();
        mIconAllXlLayoutParams.height = mIntNormalWidhtHeigh;
        mIconAllXlLayoutParams.width = mIntNormalWidhtHeigh;
        mIconAllXlLayoutParams.bottomMargin = mIntNormalIconBottomMagin;
        mImageAllXl.setLayoutParams(mIconAllXlLayoutParams);

        mImageBg.setImageResource(R.mipmap.toolbar_text_gray);

        FrameLayout.LayoutParams mIconBgLayoutParams = (FrameLayout.LayoutParams) mImageBg.getLayoutParams();
        mIconBgLayoutParams.height = mIntNormalWidhtHeigh;
        mIconBgLayoutParams.width = mIntNormalWidhtHeigh;
        mIconBgLayoutParams.bottomMargin = mIntNormalIconBottomMagin;
        mImageBg.setLayoutParams(mIconBgLayoutParams);

        mImageMine.setImageResource(R.mipmap.toolbar_mine_gray);

        FrameLayout.LayoutParams mIconMineLayoutParams = (FrameLayout.LayoutParams) mImageMine.getLayoutParams();
        mIconMineLayoutParams.height = mIntNormalWidhtHeigh;
        mIconMineLayoutParams.width = mIntNormalWidhtHeigh;
        mIconMineLayoutParams.bottomMargin = mIntNormalIconBottomMagin;
        mImageMine.setLayoutParams(mIconMineLayoutParams);

        // Unselected text is gray #a9a9a9 at 11 dp, and the selected item switches to #647bff at
        // 12 dp.
        int mIntColorUnselect = Color.parseColor("#a9a9a9");
        mTextIndex.setTextColor(mIntColorUnselect);
        mTextAllXl.setTextColor(mIntColorUnselect);
        mTextBg.setTextColor(mIntColorUnselect);
        mTextMine.setTextColor(mIntColorUnselect);

        mTextIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mTextAllXl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mTextBg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mTextMine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        int mIntColorSelect = Color.parseColor("#647bff");
        // The case numbers are positions in mFragments, so reordering that list needs matching
        // changes here.
        switch (position) {
            case 0:
                mViewSelectIndex.setVisibility(View.VISIBLE);
                mImageIndex.setImageResource(R.mipmap.toolbar_index_on);
                mTextIndex.setTextColor(mIntColorSelect);
                mTextIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                mIconIndexLayoutParams = (FrameLayout.LayoutParams) mImageIndex.getLayoutParams();
                mIconIndexLayoutParams.height = mIntSelectWidthHeigh;
                mIconIndexLayoutParams.width = mIntSelectWidthHeigh;
                mIconIndexLayoutParams.bottomMargin = mIntSelectIconBottomMagin;
                mImageIndex.setLayoutParams(mIconIndexLayoutParams);

                break;
            case 1:
                mViewSelectAllXl.setVisibility(View.VISIBLE);
                mImageAllXl.setImageResource(R.mipmap.toolbar_all_on);
                mTextAllXl.setTextColor(mIntColorSelect);
                mTextAllXl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                mIconAllXlLayoutParams = (FrameLayout.LayoutParams) mImageAllXl.getLayoutParams();
                mIconAllXlLayoutParams.height = mIntSelectWidthHeigh;
                mIconAllXlLayoutParams.width = mIntSelectWidthHeigh;
                mIconAllXlLayoutParams.bottomMargin = mIntSelectIconBottomMagin;
                mImageAllXl.setLayoutParams(mIconAllXlLayoutParams);
                break;
            case 2:
                mViewSelectBg.setVisibility(View.VISIBLE);
                mImageBg.setImageResource(R.mipmap.toolbar_text_on);
                mTextBg.setTextColor(mIntColorSelect);
                mTextBg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                mIconBgLayoutParams = (FrameLayout.LayoutParams) mImageBg.getLayoutParams();
                mIconBgLayoutParams.height = mIntSelectWidthHeigh;
                mIconBgLayoutParams.width = mIntSelectWidthHeigh;
                mIconBgLayoutParams.bottomMargin = mIntSelectIconBottomMagin;
                mImageBg.setLayoutParams(mIconBgLayoutParams);
                break;
            case 3:
                mViewSelectMine.setVisibility(View.VISIBLE);
                mImageMine.setImageResource(R.mipmap.toolbar_mine_on);
                mTextMine.setTextColor(mIntColorSelect);
                mTextMine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mIconMineLayoutParams = (FrameLayout.LayoutParams) mImageMine.getLayoutParams();
                mIconMineLayoutParams.height = mIntSelectWidthHeigh;
                mIconMineLayoutParams.width = mIntSelectWidthHeigh;
                mIconMineLayoutParams.bottomMargin = mIntSelectIconBottomMagin;
                mImageMine.setLayoutParams(mIconMineLayoutParams);
                break;
        }
    }


    /**
     * 获取指定页面的所在位置
     *
     * @param cls 页面
     * @return 页面位置，找不到时为-1
     */
    private int getPagePosition(Class<?> cls) {
        // Compares exact runtime classes, so a subclass of cls does not match. Returns the index
        // of the first match, or -1 when the list is empty, cls is null, or nothing matches.
        if (mFragments == null || cls == null || mFragments.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment == null) {
                continue;
            }
            if (cls.equals(fragment.getClass())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // type "login" opens the login overlay and type "menu" switches tabs. Any other or missing
        // type does nothing.
        super.onNewIntent(intent);
        if (intent == null) return;
        String mStringType = intent.getStringExtra("type");
        if ("login".equals(mStringType)) {
            showLogin();
        } else if ("menu".equals(mStringType)) {
            mBooleanPageStop = false;
            toMenuPage(intent.getStringExtra("tabid"), intent.getStringExtra("tagid"));
        }
    }

    /**
     * 跳转到指定的菜单页
     * tabid 首页为 menu_index，我的为 menu_mine，全部练习为 menu_all_xl，报告为 menu_bg
     * tagid 子tab索引
     */
    private void toMenuPage(String tabid, String tagid) {
        // Before startMainPage has run, the bar exists but has no fragments, so callers should
        // route here only after login. An unknown tabid leaves the position at -1 and nothing
        // changes.
        if (TextUtils.isEmpty(tabid) || mEasyNatigationBar == null) return;
        int pagePosition = -1;
        if (MENU_INDEX.equals(tabid)) {
            pagePosition = getPagePosition(FragmentIndex.class);
            if (!TextUtils.isEmpty(tagid) && mFragmentIndex != null) {
                // tagid is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException. It is stored even when the index tab is already showing.
                mFragmentIndex.setmIntWillSelctPage(Integer.parseInt(tagid));
            }
        } else if (MENU_MINE.equals(tabid)) {
            pagePosition = getPagePosition(FragmentMine.class);
        } else if (MENU_ALL_XL.equals(tabid)) {
            pagePosition = getPagePosition(FragmentAllXl.class);
        } else if (MENU_BG.equals(tabid)) {
            pagePosition = getPagePosition(FragmentBaoGao.class);
        }
        if (pagePosition >= 0) {
            if (pagePosition != mEasyNatigationBar.getCurrentPosition()) {
                mEasyNatigationBar.selectTab(pagePosition, false);
                startMenuAnimator(pagePosition);
            }
        }
    }

    /**
     * 判断当前页面是否是指定页面
     *
     * @param cls 指定页面名
     * @return 是否为当前选中的页面
     */
    public boolean isSelectedPage(Class<?> cls) {
        // Reads the current item from the bar's ViewPager and checks it against mFragments by
        // exact class. An index beyond the list returns false.
        if (mEasyNatigationBar == null) return false;
        if (cls == null) return false;
        ViewPager viewPager = mEasyNatigationBar.getViewPager();
        if (viewPager == null) return false;
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= mFragments.size()) return false;
        Fragment fragment = mFragments.get(currentItem);
        if (fragment == null) return false;
        if (cls.equals(fragment.getClass())) {
            return true;
        }
        return false;
    }

    /**
     * 显示登录布局
     */
    private void showLogin() {
        final FrameLayout flWxloginPage = findViewById(R.id.fl_wx_login_page);
        // Returning here while the overlay is visible keeps the checkbox state and listeners from
        // being reset. Each new showing starts unchecked.
        if (flWxloginPage.getVisibility() == View.VISIBLE) return;
        flWxloginPage.setVisibility(View.VISIBLE);
        final ImageView ivCheck = findViewById(R.id.iv_check_box_index);
        ivCheck.setImageResource(R.mipmap.mine_btn_unselect);
        ivCheck.setTag(false);
        ivCheck.setOnClickListener(new CustClickListener() {
            // Toggle state lives in the listener, and the view tag mirrors it so both login
            // buttons can read it through getTag.
            boolean check;

            @Override
            public void onViewClick(View v) {
                if (check) {
                    ivCheck.setImageResource(R.mipmap.mine_btn_unselect);
                } else {
                    ivCheck.setImageResource(R.mipmap.mine_btn_selected);
                }
                check = !check;
                ivCheck.setTag(check);
            }
        });

        TextView tvYinsi = findViewById(R.id.tv_yinsi);
        tvYinsi.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // The policy pages open through ClickUtil with the WebViewWithoutParams method and
                // a local asset URL passed in the JSON config.
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject configObj = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    configObj.put("url", "file:///android_asset/yinsizhengce.html");
                    clickBean.setConfig(configObj.toString());
                    ClickUtil.click(IndexActivity.this, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        TextView tvXieyi = findViewById(R.id.tv_xieyi);
        tvXieyi.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                try {
                    ClickBean clickBean = new ClickBean();
                    JSONObject configObj = new JSONObject();
                    clickBean.setMethod("WebViewWithoutParams");
                    configObj.put("url", "file:///android_asset/yonghuxieyi.html");
                    clickBean.setConfig(configObj.toString());
                    ClickUtil.click(IndexActivity.this, clickBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        TextView tvLoginIndex = findViewById(R.id.tv_login_index);
        tvLoginIndex.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // Login goes ahead only when the checkbox is ticked and the WeChat package is
                // installed. The callback is stored before sendReq, because the auth result comes
                // back to this activity only through that stored callback.
                boolean check = (boolean) ivCheck.getTag();
                if (!check) {
                    ToastUtils.showShortToast(IndexActivity.this, "请先勾选同意用户协议与隐私政策");
                    return;
                }
                if (!ApkFile.isAPKinstall(IndexActivity.this, "com.tencent.mm")) {
                    ToastUtils.showShortToast(IndexActivity.this, "您的设备未安装微信客户端");
                    return;
                }
                setiOnWxLoginOrBind(new IOnWxLoginOrBind() {
                    @Override
                    public void onBindOrLoginResult(UserAccountBean bean) {
                        // Hides the overlay. If no login has succeeded yet, it runs loadUser,
                        // which builds the main page. Otherwise it calls onResume directly, which
                        // clears mBooleanPageStop and runs the base class's resume logic, and then
                        // refreshes user config.
                        flWxloginPage.setVisibility(View.GONE);
                        if(!mBoolenLoadSuccess){
                            loadUser();
                            return;
                        }
                        onResume();
                        SetUtil.queryAndSetUserCfg(IndexActivity.this);
                    }
                });
                IWXAPI wxApi = WXAPIFactory.createWXAPI(IndexActivity.this, "WX_APP_ID_PLACEHOLDER", false);
                wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.showShortToast(IndexActivity.this, "您的设备未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_login";
                wxApi.sendReq(req);
            }
        });
        findViewById(R.id.tv_login_index_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR path applies the same consent check and stores the same callback, but
                // skips the install check and opens WxQrLoginActivity.
                boolean check = (boolean) ivCheck.getTag();
                if (!check) {
                    ToastUtils.showShortToast(IndexActivity.this, "请先勾选同意用户协议与隐私政策");
                    return;
                }
                setiOnWxLoginOrBind(new IOnWxLoginOrBind() {
                    @Override
                    public void onBindOrLoginResult(UserAccountBean bean) {
                        flWxloginPage.setVisibility(View.GONE);
                        if(!mBoolenLoadSuccess){
                            loadUser();
                            return;
                        }
                        onResume();
                        SetUtil.queryAndSetUserCfg(IndexActivity.this);
                    }
                });
                Intent intent = new Intent(IndexActivity.this, WxQrLoginActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * 是否显示显示登录
     */
    public boolean isShowLogin() {
        // True only while the login overlay is visible, which showLogin and the login callbacks
        // control.
        FrameLayout flWxloginPage = findViewById(R.id.fl_wx_login_page);
        if (flWxloginPage.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public static String getTopActivity(Context context) {
        if (context == null) return "";
        // Returns the top class name of the most recent task from getRunningTasks(1). On newer
        // Android versions that list covers only the caller's own tasks. Returns "" for a null
        // context, a missing service, an empty list or any exception.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (tasks != null && tasks.size() > 0) {
                    return tasks.get(0).topActivity.getClassName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public IOnWxLoginOrBind getiOnWxLoginOrBind() {
        return iOnWxLoginOrBind;
    }

    public void setiOnWxLoginOrBind(IOnWxLoginOrBind iOnWxLoginOrBind) {
        this.iOnWxLoginOrBind = iOnWxLoginOrBind;
    }

    /**
     * The pay callback is only stored and returned here. No code in this class invokes it.
     */
    public IOnPaySuccess getiOnPaySuccess() {
        return iOnPaySuccess;
    }

    public void setiOnPaySuccess(IOnPaySuccess iOnPaySuccess) {
        this.iOnPaySuccess = iOnPaySuccess;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and a true zhuxiao_status extra reaches
        // FragmentMine.onZhuXiaoSuccess. Null data returns before any check.
        if (data == null) return;
        if (requestCode == 0 && RESULT_OK == resultCode) {
            //返回注销成功的
            boolean zhuxiao_status = data.getBooleanExtra("zhuxiao_status", false);
            if (zhuxiao_status) {
                if (mFragmentMine != null) {
                    mFragmentMine.onZhuXiaoSuccess();
                }
            }
        }

    }

    /**
     * Returns false. Version checking in this activity starts from hideSpalshAd instead.
     */
    @Override
    protected boolean canAutoVersionCheck() {
        return false;
    }
}
