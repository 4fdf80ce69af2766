/*
 * Runs a poem-ordering game. Poems come from a bundled JSON asset and are shuffled. The characters
 * of each line, minus the line's last character, are scattered over a grid of TextViews, and the
 * player taps them in reading order while a hint shows the next expected character. initData or
 * the mode popup loads poems and builds the grid; the start button calls startGame, which fills
 * the cells and starts a one-second Handler tick; the last correct tap calls passLevel, which
 * stops the tick, stores counts and best times, and shows the result page. The
 * mBooleanCanGameClick flag is shared by the start button, mode picker and grid taps, and the
 * continue, ad and VIP paths all end by clicking the continue button.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.bean.GuShiBean;
import com.lz.localgamesetfg.bean.UiChangeResBean;
import com.lz.localgamesetfg.interfac.CustClickListener;
import com.lz.localgamesetfg.interfac.IOnHuYanChange;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.HttpUtil;
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.JsonUtil;
import com.lz.localgamesetfg.utils.LitteGameUtils.SoundPoolUtil;
import com.lz.localgamesetfg.utils.ScreenUtils;
import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;
import com.lz.localgamesetfg.utils.ThreadPoolUtils;
import com.lz.localgamesetfg.utils.TiLiUtil;
import com.lz.localgamesetfg.utils.TimeFormatUtil;
import com.lz.localgamesetfg.utils.ToastUtils;
import com.lz.localgamesetfg.utils.TodayResultUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.FitSizeLinearLayout;
import com.lz.localgamesetfg.view.FitSizeTextView;
import com.lz.localgamesetfg.view.SelectGuShiModePop;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * mGson and mAntiShake are used below without being declared in this class, so they are inherited
 * through BaseActivity. Level state lives in plain fields that the UI thread and the pool-thread
 * loaders both write, and the methods must run in order: load, createGrids, then startGame.
 */
public class GuShiActivity extends BaseActivity {

    /**
     * Every SharedPreferencesUtil, TiLiUtil, TodayResultUtil and HuYanManager call here passes
     * this key, and the score upload sends it as mtype, so all data stored for this game is
     * grouped under it.
     */
    public static final String GAME_TYPE_GUSHI = "gs";
    /**
     * Read once in initView and used only by createGrids to fit the columns and side margins into
     * the screen width.
     */
    private int mIntScreenWidth;//屏幕宽
    private LinearLayout mLinearRootPage;
    private FrameLayout mFrameFloat,mFrameHuYan;
    private ImageView mImageBack,mImageSelectIcon;
    private FitSizeFrameLayout mFrameSelectGrids;
    private FitSizeLinearLayout mLinearGuShiContainer,mLinearCzVip;
    private TextView mTextSelectMode;
    private TextView mTextGuShiTitle,mTextGuShiAuthor,mTextGuShiContent1,mTextGuShiContent2;
    private FrameLayout mFrameTishi, mFrameQiPanContainer,mFrameQiPanContent;
    private TextView mTextNextTishi, mTextNextNumDes,mTextLevelTime;
    private LinearLayout mLinearLevelTime;
    private ImageView mImageTimelIcon;
    private FitSizeTextView mTextStartBtn,mTextStartAgainPassLevel;
    private TextView mTextDes;
    private LinearLayout mLinearPassLevel;
    private TextView mTextPassLevelTime,mTextHasAgeSuccessIntro,mTextSuccessHasAgeDes
            ,mTextEndSeeJieXiText,mTextEndPageYouXiuRule,mTextEndPageLiangHaoRule,mTextEndPageHeGeRule
            ,mTextResultFanYiText,mTextResultFanYiResult,mTextResultFanYiS
            ,mTextResultBoDongText,mTextResultBoDongResult,mTextResultBoDongS
            ,mTextResultWdzjText,mTextResultWdzjResult,mTextResultWdzjS
            ,mTextResultShouSuText,mTextResultShouSuResult,mTextResultShouSuS
            ,mTextResultErrorText,mTextResultErrorResult,mTextResultErrorCi
            ,mTextResultQwzjText,mTextResultQwzjResult,mTextResultQwzjS
            ,mTextEndPageTodayDes1,mTextEndPageTodayDes2,mTextEndPageTodayCnt,mTextEndPageTodayAgvTime;
    private ImageView mImageBestTimeIcon,mImageEndSeeJieXiIcon,mImageSuccessHasAgeIcon,mImageSuccessNoAgeIcon
            ,mImageFinishPageGetMoreChance;
    private LinearLayout mLinearSuccessHasAgeRule,mLinearSuccessNoAgeSeeJieXi,mLinearSuccessHasAgeJieXiArea
            ,mLinearSuccessNoTiliBtns;
    private FitSizeFrameLayout mFrameSuccessResultTotal, mFrameSuccessResultDetail;
    private View mViewEndPageNoJieXiKongBaiArea;

    /** 当前正在玩的关卡（取余？） */
    private int mIntCurrentLevel;
    /** 当前是第几个字 */
    private int mIntCurrentDataIndex;
    /** 当前是否已经展示了通关页面 */
    private boolean isShowPassLevel = false;
    /** 是否已经开始了游戏（点击开始按钮 */
    private boolean mBooleanGameHasStart;
    /** 当前等待刷新的?view相关信息缓存 */
    private List<TextView> mListTextGrids,mListCurrentLevelGrids;
    /** 古诗数据缓存 */
    private List<GuShiBean> mListAllGuShiData;
    /** 手速缓存 */
    private List<Long> mListShouSu = new ArrayList<>();
    /**
     * 是否允许游戏点击交互
     * <br/>需要用到该标识的方法 有 开始游戏 选择模式 格子点击
     */
    private boolean mBooleanCanGameClick;

    /**
     * mIntErrorCnt counts wrong taps in the current level and is reset by createGrids.
     * mIntGridSize is the side length of each square cell in px and stays 0 until createGrids
     * first runs. mIntTotalGridCnt is four rows times the characters per line, which is also the
     * number of correct taps needed to pass.
     */
    private int mIntErrorCnt,mIntGridSize,mIntTotalGridCnt;
    /**
     * Built by startGame by joining every poem line without its last character, and
     * charAt(mIntCurrentDataIndex) is the character expected next. startGame appends to it, so it
     * must be emptied first; it starts empty here and clearLevel empties it before each reload.
     */
    private String mStringLevelData = "";
    /**
     * mLongGameTimeStartMil is the wall-clock start of the level; onResume pushes it forward by
     * the paused span so that passLevel's end-minus-start excludes background time.
     * mLongGameTimePassMil is the latest tick, pause or pass stamp. mLongGridClickTime is the
     * previous tap time used for tap intervals. mLongGameTime counts the seconds shown on the
     * timer label.
     */
    private long mLongGameTimeStartMil,mLongGameTimePassMil,mLongGridClickTime,mLongGameTime;

    /**
     * The message code of the timer tick, used for posting it and for removing it.
     */
    private static final int ADD_TIME_GAME = 102;
    /**
     * Handler bound to the main looper. Each ADD_TIME_GAME message adds one second, rewrites the
     * label, and reposts itself through startAddGameTime, so ticking continues until
     * cancleAddGameTime removes the pending message. The label counts ticks, while passLevel
     * measures wall-clock milliseconds, so the two results are computed independently.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what ==ADD_TIME_GAME){
                // Whole seconds only. For example, after 75 ticks second2TimeSecond(75) gives
                // "01:15".
                mLongGameTime = mLongGameTime +1;
                // Stamped on every tick as well as in onPause and passLevel, so onResume measures
                // the pause from the last of these.
                mLongGameTimePassMil = System.currentTimeMillis();
                String time=second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null) {
                    if (!TextUtils.isEmpty(time)) {
                        mTextLevelTime.setText(time);
                    }
                }
                startAddGameTime();
            }
        }
    };

    /**
     * Created lazily on the first tap of the mode bar and reused after that, so its callback is
     * built only once.
     */
    private SelectGuShiModePop mSelectGuShiPop;

    /**
     * Every page-level button shares this listener, which forwards to onPageViewClick; the
     * debounce check through mAntiShake happens there.
     */
    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * initView must run before initData because the data callback writes to views that initView
     * looks up, and the start controls stay hidden until that callback runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gushi);
        // Hides system UI and makes the status bar translucent with dark status-bar text before
        // the views are bound.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(GuShiActivity.this);
        StatusBarUtils.setStatusBarFontColor(GuShiActivity.this, true);
        initView();
        initData();
    }

    /**
     * Binds every view, attaches the shared click listener, hides in-game and result views, resets
     * the level flags, and hooks this page into the eye-care theme manager.
     */
    private void initView() {
        //屏幕宽 用来设置格子大小的
        mIntScreenWidth = ScreenUtils.getScreenWidth(GuShiActivity.this);

        mLinearRootPage = findViewById(R.id.ll_root);

        mFrameFloat = findViewById(R.id.fl_float);

        mImageBack = findViewById(R.id.iv_back);
        // Back, mode bar, start, continue, ad and VIP views all route through mClickListener, and
        // onPageViewClick picks the branch from the view id.
        mImageBack.setOnClickListener(mClickListener);

        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectMode = findViewById(R.id.tv_select_num_oneline);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        // Tapping the mode bar opens the five/seven-character poem popup, handled in
        // onPageViewClick.
        mFrameSelectGrids.setOnClickListener(mClickListener);

        //古诗信息栏
        mLinearGuShiContainer = findViewById(R.id.ll_gushi_container);
        mTextGuShiTitle = findViewById(R.id.tv_gushi_title);
        mTextGuShiAuthor = findViewById(R.id.tv_gushi_author);
        mTextGuShiContent1 = findViewById(R.id.tv_gushi_content1);
        mTextGuShiContent2 = findViewById(R.id.tv_gushi_content2);
        //游戏提示区域
        mFrameTishi = findViewById(R.id.fl_tishi);
        mTextNextTishi = findViewById(R.id.tv_tishi);
        mTextNextNumDes = findViewById(R.id.tv_next_num_des);
        //游戏计时
        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextLevelTime =  findViewById(R.id.tv_level_time);
        mImageTimelIcon =  findViewById(R.id.iv_game_time_icon);
        //游戏开始后才展示的View 先默认隐藏
        mFrameTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        //点阵格
        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        mFrameQiPanContainer = findViewById(R.id.fl_qipan);
        //初始化格子List
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        //开始按钮 数据加载完成后再显示
        mTextStartBtn = findViewById(R.id.tv_start);
        mTextStartBtn.setOnClickListener(mClickListener);
        // Kept hidden until initData's UI callback has parsed the poems, so startGame cannot run
        // against a null poem list.
        mTextStartBtn.setVisibility(View.GONE);
        mTextDes = findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.GONE);
        //通关区域
        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        // The result page stays GONE until passLevel shows it with the main_in animation.
        mLinearPassLevel.setVisibility(View.GONE);
        //通关区域标语
        mTextHasAgeSuccessIntro = findViewById(R.id.tv_has_age_sucess_intro);
        //通关结果数据区
        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);
        //通关页面两个图标 二选一显示
        mImageSuccessHasAgeIcon = findViewById(R.id.iv_success_has_age_icon);
        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);
        //无解析状态的空白区域
        mViewEndPageNoJieXiKongBaiArea = findViewById(R.id.view_end_page_no_jiexi_kongbai_area);

        mTextPassLevelTime = findViewById(R.id.tv_level_pass_time);

        mTextSuccessHasAgeDes = findViewById(R.id.tv_success_has_age_des);
        mLinearSuccessHasAgeRule = findViewById(R.id.ll_success_has_age_rule);
        mImageBestTimeIcon = findViewById(R.id.iv_best_time_icon);

        mLinearSuccessNoAgeSeeJieXi = findViewById(R.id.ll_success_no_age_see_jiexi);
        mLinearSuccessNoAgeSeeJieXi.setOnClickListener(mClickListener);
        mLinearSuccessHasAgeJieXiArea = findViewById(R.id.ll_success_has_age_jiexi_area);
        mTextEndSeeJieXiText = findViewById(R.id.tv_end_see_jiexi);
        mTextEndPageYouXiuRule = findViewById(R.id.tv_end_youxiu_rule);
        mTextEndPageLiangHaoRule = findViewById(R.id.tv_end_lianghao_rule);
        mTextEndPageHeGeRule = findViewById(R.id.tv_end_hege_rule);
        mImageEndSeeJieXiIcon = findViewById(R.id.iv_end_see_jiexi_icon);

        mFrameSuccessResultDetail = findViewById(R.id.fl_success_result_detail);

        mTextResultFanYiText = findViewById(R.id.tv_result_fanyin_text);
        mTextResultFanYiResult = findViewById(R.id.tv_result_fanyin_result);
        mTextResultFanYiS = findViewById(R.id.tv_result_fanyin_s);

        mTextResultBoDongText = findViewById(R.id.tv_result_bodong_text);
        mTextResultBoDongResult = findViewById(R.id.tv_result_bodong_result);
        mTextResultBoDongS = findViewById(R.id.tv_result_bodong_s);

        mTextResultWdzjText = findViewById(R.id.tv_result_wdzj_text);
        mTextResultWdzjResult = findViewById(R.id.tv_result_wdzj_result);
        mTextResultWdzjS = findViewById(R.id.tv_result_wdzj_s);

        mTextResultShouSuText = findViewById(R.id.tv_result_shousu_text);
        mTextResultShouSuResult = findViewById(R.id.tv_result_shousu_result);
        mTextResultShouSuS = findViewById(R.id.tv_result_shousu_s);

        mTextResultErrorText = findViewById(R.id.tv_result_error_text);
        mTextResultErrorResult = findViewById(R.id.tv_result_error_result);
        mTextResultErrorCi = findViewById(R.id.tv_result_error_ci);

        mTextResultQwzjText = findViewById(R.id.tv_result_qwzj_text);
        mTextResultQwzjResult = findViewById(R.id.tv_result_qwzj_result);
        mTextResultQwzjS = findViewById(R.id.tv_result_qwzj_s);

        mTextEndPageTodayDes1 = findViewById(R.id.tv_end_page_today_des1);
        mTextEndPageTodayDes2 = findViewById(R.id.tv_end_page_today_des2);
        mTextEndPageTodayCnt = findViewById(R.id.tv_end_page_today_cnt);
        mTextEndPageTodayAgvTime = findViewById(R.id.tv_end_page_today_agv_time);

        mTextStartAgainPassLevel = findViewById(R.id.tv_start_again_passlevel);
        // The continue button drives the next-poem flow, and the ad, VIP and eye-care VIP
        // callbacks reuse it through performClick.
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);
        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);
        mLinearCzVip = findViewById(R.id.ll_czvip);
        mLinearCzVip.setOnClickListener(mClickListener);


        // Grid taps, the start button and the mode bar are all ignored until initData's UI
        // callback sets this to true.
        mBooleanCanGameClick = false;
        mIntCurrentDataIndex = 0;
        mStringLevelData = "";
        isShowPassLevel = false;
        mBooleanGameHasStart = false;

        // This container holds the eye-care toggle; onActivityResult later looks up its iv_hy and
        // iv_vip_hy children to refresh them after payment.
        mFrameHuYan = findViewById(R.id.fl_hy);
        //链接护眼按钮和容器
        HuYanManager.linkHuYanBtn(GuShiActivity.this, GAME_TYPE_GUSHI, mFrameHuYan, mFrameFloat, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean mUiBean) {
                setHuYanUiStauts(mUiBean);
            }

            @Override
            public void onHuYanOpenVipSuccess() {
                // Only reacts when the result page is showing; otherwise opening VIP during play
                // changes nothing here.
                if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                    //没通关 不处理
                    return;
                }
                // If the result page is visible while isShowPassLevel is false, the start controls
                // and timer come back, clicks are re-enabled, and the page slides out with
                // splash_out, becoming GONE when the animation ends. No new poem is loaded on this
                // path.
                if (!isShowPassLevel) {
                    //通关页面在显示但不处于通关状态 恢复游戏界面并收起通关页面
                    mTextStartBtn.setVisibility(View.VISIBLE);
                    mTextDes.setVisibility(View.VISIBLE);
                    mLinearLevelTime.setVisibility(View.VISIBLE);
                    mBooleanCanGameClick = true;
                    Animation anim = AnimationUtils.loadAnimation(GuShiActivity.this, R.anim.splash_out);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLinearPassLevel.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLinearPassLevel.startAnimation(anim);
                    return;
                }
                // In the normal passed state, the continue button is re-enabled, since passLevel
                // makes it unclickable when stamina is gone, and clicked programmatically. That
                // runs the same next-poem path as a user tap, through mClickListener and
                // onPageViewClick.
                mTextStartAgainPassLevel.setClickable(true);
                mTextStartAgainPassLevel.performClick();
            }
        });
    }

    /**
     * 开始加载基础数据
     */
    private void initData() {
        // Reading and parsing the asset happens on a pool thread; everything that touches views is
        // posted back with runOnUiThread.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                //根据当前用户设置的模式 从assets文件中取值
                int usermode = SharedPreferencesUtil.getInstance(GuShiActivity.this).getGameModeByUser(GAME_TYPE_GUSHI);
                String dataJson="";
                if(usermode==3){
                    dataJson=readDataStringFromAssets("gushi_5y.txt");
                }else{
                    dataJson=readDataStringFromAssets("gushi_7y.txt");
                }
                // An empty read, which includes a failed open in readDataStringFromAssets, closes
                // the activity instead of parsing.
                if(TextUtils.isEmpty(dataJson)){
                    GuShiActivity.this.finish();
                    return;
                }
                // Gson parses the whole list, which is shuffled so each visit starts from a random
                // poem; mIntCurrentLevel points at index 0 of the shuffled order.
                mListAllGuShiData = mGson.fromJson(dataJson, new TypeToken<List<GuShiBean>>() {}.getType());
                Collections.shuffle(mListAllGuShiData);
                mIntCurrentLevel = 0;
                GuShiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows poem 0 and sizes the grid from its first line. For example, a
                        // first line of 8 characters drops its last one, giving 7 columns and
                        // createGrids builds 28 cells.
                        GuShiBean gushibean = mListAllGuShiData.get(0);
                        setGuShiData(gushibean);
                        List<String> content = gushibean.getContent();
                        if(content!=null && content.size() > 0){
                            // The last character of each line is stripped here and again in
                            // startGame, so the column count and the level string agree as long as
                            // every line has the same length.
                            String fristString = content.get(0).substring(0,content.get(0).length()-1);
                            createGrids(fristString.length());
                        }
                        // The mode is read again from preferences only to choose the label text.
                        int newgamemode = SharedPreferencesUtil.getInstance(GuShiActivity.this).getGameModeByUser(GAME_TYPE_GUSHI);
                        if(newgamemode==3){
                            mTextSelectMode.setText("五言古诗");
                        }else{
                            mTextSelectMode.setText("七言古诗");
                        }
                        // Start controls and clicks are enabled only after the poem and grid
                        // exist, which is the precondition the start button relies on.
                        mTextStartBtn.setVisibility(View.VISIBLE);
                        mTextDes.setVisibility(View.VISIBLE);
                        mLinearLevelTime.setVisibility(View.VISIBLE);
                        mBooleanCanGameClick = true;
                    }
                });
            }
        });
    }

    /**
     * Resets per-level state: poem text, seconds counter, pass and start flags, the level string,
     * the expected index, the current cell list and the hint. It neither cancels the tick nor
     * touches mIntGridSize, the error count or the tap intervals; those are handled by the callers
     * and by createGrids.
     */
    private void clearLevel() {
        mTextGuShiTitle.setText("");
        mTextGuShiAuthor.setText("");
        mTextGuShiContent1.setText("");
        mTextGuShiContent2.setText("");

        mLongGameTime = 0;
        isShowPassLevel = false;
        mBooleanGameHasStart = false;

        mBooleanCanGameClick = false;
        mStringLevelData = "";
        mIntCurrentDataIndex = 0;
        if(mListCurrentLevelGrids !=null){
            mListCurrentLevelGrids.clear();
        }
        if (mFrameQiPanContainer != null) {
            // Detaches the cells from the board while mListTextGrids keeps them, so createGrids
            // can re-add the same TextViews.
            mFrameQiPanContainer.removeAllViews();
        }
        if (mTextNextTishi != null) {
            mTextNextTishi.setText("");
        }
    }

    private void setGuShiData(GuShiBean mGushiBean) {
        if(mGushiBean==null){
            return;
        }
        String guShititle = mGushiBean.getTitle();
        String zuozhe = mGushiBean.getAuthor();
        List<String> gushiContent = mGushiBean.getContent();

        if (!TextUtils.isEmpty(guShititle)) {
            mTextGuShiTitle.setText(guShititle);
        } else {
            mTextGuShiTitle.setText("");
        }

        if (!TextUtils.isEmpty(zuozhe)) {
            mTextGuShiAuthor.setText("作者: " + zuozhe);
        } else {
            mTextGuShiAuthor.setText("");
        }

        if (gushiContent != null) {
            // Needs at least two lines before joining the first pair, so a one-line poem leaves
            // both content views empty.
            if (gushiContent.size() > 1) {
                mTextGuShiContent1.setText(gushiContent.get(0) + gushiContent.get(1));
            } else {
                mTextGuShiContent1.setText("");
            }
            if (gushiContent.size() > 3) {
                mTextGuShiContent2.setText(gushiContent.get(2) + gushiContent.get(3));
            } else {
                mTextGuShiContent2.setText("");
            }
        } else {
            mTextGuShiContent1.setText("");
            mTextGuShiContent2.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mBooleanGameHasStart && !isShowPassLevel){
            // Shifts the start stamp by the time spent paused. For example, start 10000 ms, pause
            // 25000 ms, resume 40000 ms moves the start to 25000, so a pass at 50000 ms measures
            // 25000 ms: 15 s before the pause plus 10 s after.
            mLongGameTimeStartMil += System.currentTimeMillis() - mLongGameTimePassMil;
            startAddGameTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mBooleanGameHasStart && !isShowPassLevel){
            mLongGameTimePassMil = System.currentTimeMillis();
        }
        cancleAddGameTime();
    }

    /**
     * Applies an eye-care or normal palette to every static view; a null bean is ignored. The grid
     * cells are built in code, so they are recoloured separately at the end.
     */
    private void setHuYanUiStauts(UiChangeResBean mUiBean) {
        if(mUiBean==null){
            return;
        }

        mLinearRootPage.setBackgroundColor(mUiBean.getRootPageColor());
        mImageBack.setImageResource(mUiBean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(mUiBean.getSelectModeBgColor());
        mTextSelectMode.setTextColor(mUiBean.getDesTextColor());
        mImageSelectIcon.setImageResource(mUiBean.getSelectModeArrowRes());

        mLinearGuShiContainer.setBackgroundColor(mUiBean.getGuShiContentBgColor());
        mTextGuShiTitle.setTextColor(mUiBean.getGuShiTitleTextColor());
        mTextGuShiAuthor.setTextColor(mUiBean.getGuShiAuthorTextColor());
        mTextGuShiContent1.setTextColor(mUiBean.getGuShiContentTextColor());
        mTextGuShiContent2.setTextColor(mUiBean.getGuShiContentTextColor());



        mTextDes.setTextColor(mUiBean.getGuShiPageDesTextColor());
        mTextLevelTime.setTextColor(mUiBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(mUiBean.getGameStartDesTextColor());
        mTextNextTishi.setTextColor(mUiBean.getGameNextNumTextColor());

        mImageTimelIcon.setImageResource(mUiBean.getGameTimeIconRes());


        mTextStartBtn.setBackgroundColor(mUiBean.getStartBtnBgColor());
        mTextStartBtn.setTextColor(mUiBean.getStartBtnTextColor());

        mLinearPassLevel.setBackgroundColor(mUiBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(mUiBean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(mUiBean.getEndResultTotalBgColor());
        // Both result frames take a 1 dp stroke in the palette's stroke colour; setStroke comes
        // from FitSizeFrameLayout.
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(GuShiActivity.this, 1),mUiBean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(mUiBean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(mUiBean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(mUiBean.getEndSeeJieXiTextColor());
        // Casts every child of the rule row to TextView, so that layout must contain only
        // TextViews or the cast throws.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            View childAt = mLinearSuccessHasAgeRule.getChildAt(i);
            ((TextView) childAt).setTextColor(mUiBean.getEndTzcgTextColor());
        }
        mTextResultFanYiText.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(mUiBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(mUiBean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(mUiBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(mUiBean.getEndResultDetailResultColor());

        mTextEndPageTodayDes1.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(mUiBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(mUiBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(mUiBean.getEndResultTodayResultTextColor());


        mFrameSuccessResultDetail.setBackgroundColor(mUiBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(GuShiActivity.this, 1),mUiBean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(mUiBean.getEndSeeJieXiIconRes());

        mTextPassLevelTime.setTextColor(mUiBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(mUiBean.getGamePassXinJiLuIcon());
        mTextStartAgainPassLevel.setBackgroundColor(mUiBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(mUiBean.getStartBtnTextColor());
        mImageFinishPageGetMoreChance.setImageResource(mUiBean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(mUiBean.getEndCzvipBtnBgColor());


        //格子是动态创建的 需要单独刷新
        if(mIntGridSize>0){
            //格子大小为0 说明还没创建格子 不用处理了
            //大于0 说明有格子在显示 这时候要按护眼模式全部修改
            resetGridPressStatus();
        }
    }

    /**
     * 创建格子
     *
     * @param eachlineCnt 一行多少个格子
     */
    private void createGrids(int eachlineCnt) {
        //每一行几个字
        if(eachlineCnt<=0){
            // A non-positive count, for example a first line of a single character stripped to
            // zero, returns early and leaves the previous board and stats in place.
            return;
        }
        // Each new board starts with an empty tap-interval list, no previous tap time and zero
        // errors, so the results in passLevel cover only this level.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt=0;
        //格子间隙 要根据一行几个格子来判断 格子少了 间隙就要更多
        int padding = 0; //左右间隙
        int wGridSpace ;//格子之间的间隙
        // Five characters per line get a 6 dp gap between cells and any other count gets 4 dp, so
        // the narrower board spreads out more.
        if(eachlineCnt==5){
            wGridSpace = ScreenUtils.getFitScreenSizeDp2Px(GuShiActivity.this, 6);
        }else{
            wGridSpace = ScreenUtils.getFitScreenSizeDp2Px(GuShiActivity.this, 4);
        }

        //宽度 要根据实际屏幕宽度去算
        if(ScreenUtils.isPad(GuShiActivity.this)){
            padding = (int) (0.15f * mIntScreenWidth);
        }else{
            padding = ScreenUtils.getFitScreenSizeDp2Px(GuShiActivity.this, 15);
        }

        // Splits the width left after both margins and the gaps into equal cells with integer
        // division. For example, a 1080 px width, 45 px margins, 12 px gaps and 7 columns give
        // (1080 - 90 - 72) / 7 = 131 px.
        mIntGridSize = (mIntScreenWidth - padding * 2 - (eachlineCnt - 1) * wGridSpace) / (eachlineCnt);

        mFrameQiPanContainer.removeAllViews(); //把所有的View都移除

        FrameLayout.LayoutParams qilayoutParams = (FrameLayout.LayoutParams) mFrameQiPanContainer.getLayoutParams();
        // The board is four rows tall plus three gaps. With the numbers above that is 4 * 131 + 3
        // * 12 = 560 px.
        qilayoutParams.height = mIntGridSize * 4 + wGridSpace * 3;
        mFrameQiPanContainer.setLayoutParams(qilayoutParams);

        mFrameSelectGrids.setVisibility(View.VISIBLE);

        GradientDrawable gradientDrawable_normal = null;
        // Four rows of eachlineCnt cells: 7 per line gives 28 cells and 5 gives 20. startGame
        // requires the level string to have exactly this many characters.
        mIntTotalGridCnt = 4 * eachlineCnt;

        mListCurrentLevelGrids.clear();
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            TextView textView=null;
            // Reuses pooled TextViews by position and creates new ones only past the pool size.
            // New cells get bold centred text and the press-scale animator. The pool only grows,
            // so after a 7-column board a 5-column board uses the first 20 of 28.
            if(mListTextGrids.size()>i){
                textView = mListTextGrids.get(i);
            }else{
                textView = new TextView(GuShiActivity.this);

                textView.getPaint().setFakeBoldText(true);
                textView.setGravity(Gravity.CENTER);
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(GuShiActivity.this, R.animator.animate_scale);
                textView.setStateListAnimator(stateListAnimator); //格子的按压动画
                mListTextGrids.add(textView);
            }
            //检查有没有parent 有就先移除
            ViewParent parent = textView.getParent();
            if(parent!=null){
                ((ViewGroup) parent).removeView(textView);
            }

            textView.setText("");

            // Row-major placement. With 7 columns, cell 9 sits in row 1 and column 2, at left =
            // padding + 2 * (size + gap) and top = 1 * (size + gap).
            int row = i / eachlineCnt;
            int col = i % eachlineCnt;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            int left = padding + col * (mIntGridSize + wGridSpace);
            int top = 0 + row * (mIntGridSize + wGridSpace);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            mFrameQiPanContainer.addView(textView, layoutParams);
            gradientDrawable_normal=(GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            gradientDrawable_normal.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal: Config.NormalRes.Color_Bg_Grid_Normal);
            // The corner radius is 9/65 of the cell and the text size 27/65, both with integer
            // division. A 131 px cell gets an 18 px radius and 54 px text; resetGridPressStatus
            // uses the same ratios.
            gradientDrawable_normal.setCornerRadius(mIntGridSize * 9 / 65);
            textView.setBackground(gradientDrawable_normal);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize * 27 / 65);
            // Captures this cell for the listener, since the loop variable is reassigned on each
            // pass.
            TextView textGrid=textView;
            textView.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Empty cells, such as those blanked after a pass, ignore taps even if a click
                    // still reaches them.
                    String gridContent=textGrid.getText().toString();
                    if(TextUtils.isEmpty(gridContent)){
                        return;
                    }

                    if(!mBooleanCanGameClick){
                        return;
                    }

                    // The shared flag is cleared while a tap is handled and set back at the end,
                    // so the mode bar and start button are locked out for that time.
                    mBooleanCanGameClick = false;
                    long nowmil = System.currentTimeMillis();
                    // Every tap after the first, right or wrong, stores the gap since the previous
                    // tap. For example, taps at 1000, 1800 and 2300 ms add 800 and 500. The >=
                    // test drops intervals when the clock has gone backwards.
                    if(mLongGridClickTime>0 && nowmil>=mLongGridClickTime){
                        long shousuTime = nowmil - mLongGridClickTime;
                        mListShouSu.add(shousuTime);
                    }
                    mLongGridClickTime = nowmil;
                    // Compares the cell's text with the hint, which holds the expected character.
                    // If a poem repeats a character, any cell showing it is accepted at that step,
                    // since cells are matched by text only.
                    if (gridContent.equals(mTextNextTishi.getText().toString())) {
                        //点击对了
                        mIntCurrentDataIndex++;
                        // After the last expected character the index equals the cell count, for
                        // example 28 for a seven-character poem, and the level ends.
                        if (mIntCurrentDataIndex >= mIntTotalGridCnt) {
                            //通关了
                            SoundPoolUtil.getInstance().palyTZCGVoice(GuShiActivity.this);
                            // passLevel runs first and sets isShowPassLevel. The cells are then
                            // painted with the Finish colour, made unclickable and blanked, so
                            // later recolouring treats them as empty.
                            passLevel();
                            //把所有格子全部设置灰色 不可点
                            for (TextView needSetGrid : mListCurrentLevelGrids) {
                                if (needSetGrid == null) {
                                    return;
                                }
                                GradientDrawable gradientDrawable_dialog = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                gradientDrawable_dialog.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                gradientDrawable_dialog.setCornerRadius(mIntGridSize * 9 / 65);
                                needSetGrid.setBackground(gradientDrawable_dialog);
                                needSetGrid.setClickable(false);
                                needSetGrid.setText("");
                            }
                        } else {
                            //正确
                            SoundPoolUtil.getInstance().palyClickRightVoice(GuShiActivity.this);
                            // Moves the hint to the next character, then recolours the board so
                            // the pressed state of the cell with that character shows the correct
                            // colour.
                            mTextNextTishi.setText("" + mStringLevelData.charAt(mIntCurrentDataIndex));
                            resetGridPressStatus();
                        }
                    } else {
                        // A wrong tap vibrates for 60 ms, plays the error sound and counts an
                        // error; the hint and the index do not change.
                        VibrateHelp.vSimple(GuShiActivity.this, 60);
                        SoundPoolUtil.getInstance().palyClickErrorVoice(GuShiActivity.this);
                        mIntErrorCnt++;
                    }
                    mBooleanCanGameClick = true;
                }
            });
            // Cells start unclickable; resetGridPressStatus enables those that startGame has
            // filled with text.
            textView.setClickable(false);
            mListCurrentLevelGrids.add(textView);
        }
    }

    @Override
    public void finish() {
        super.finish();
        SoundPoolUtil.getInstance().release(); //释放掉 不然会泄露
    }

    /**
     * 通关
     */
    private void passLevel() {
        // Keeps the stamina cut and the stats below to one run per level.
        if (isShowPassLevel) {
            //防止重复调用该方法
            return;
        }
        isShowPassLevel = true;
        // Hides the in-game views and the mode bar and stops the tick before any result is
        // computed.
        mFrameTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        mFrameSelectGrids.setVisibility(View.GONE);
        cancleAddGameTime();
        // Shows only the no-age icon and the blank spacer; the age intro and explanation views are
        // hidden on every pass here.
        mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
        mImageSuccessHasAgeIcon.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro.setVisibility(View.GONE);
        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
        mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);

        // Uses up one stamina first, then checks what is left. With stamina left, only the
        // continue button shows. Without it, continue is hidden, the VIP button always shows, and
        // the ad button shows unless checkFloatType reports VIP.
        TiLiUtil.cutTili(GuShiActivity.this, GAME_TYPE_GUSHI);
        if (TiLiUtil.hasTili(GuShiActivity.this, GAME_TYPE_GUSHI)) {
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);

            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);
            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);
        } else {
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);
            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);
            if(TiLiUtil.checkFloatType(GuShiActivity.this, GAME_TYPE_GUSHI)==TiLiUtil.TiliFloatType.VIP){
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            }else{
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }

        mLinearPassLevel.setVisibility(View.VISIBLE);
        // The page is made visible before the main_in animation starts, and set visible again when
        // it ends.
        Animation anim = AnimationUtils.loadAnimation(GuShiActivity.this, R.anim.main_in);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLinearPassLevel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLinearPassLevel.startAnimation(anim);

        // Adds one to the pass count stored for the current mode, under "5y" when the mode is 3
        // and "7y" otherwise.
        int modeUser = SharedPreferencesUtil.getInstance(GuShiActivity.this).getGameModeByUser(GAME_TYPE_GUSHI);
        if(modeUser==3){
            SharedPreferencesUtil.getInstance(GuShiActivity.this).setPassLevelCnt(GAME_TYPE_GUSHI, "5y", SharedPreferencesUtil.getInstance(GuShiActivity.this).getPassLevelCnt(GAME_TYPE_GUSHI,"5y")+1);
        }else{
            SharedPreferencesUtil.getInstance(GuShiActivity.this).setPassLevelCnt(GAME_TYPE_GUSHI, "7y", SharedPreferencesUtil.getInstance(GuShiActivity.this).getPassLevelCnt(GAME_TYPE_GUSHI,"7y")+1);
        }
        // Placeholder values stay on screen when the timing branch below is skipped or the upload
        // does not answer.
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");
        //计算各种时间
        mLongGameTimePassMil = System.currentTimeMillis();


        // Results are computed only when the elapsed time is positive; otherwise the else branch
        // resets the stored best time.
        if(mLongGameTimePassMil>0 && mLongGameTimePassMil>mLongGameTimeStartMil){
            long newSpendTime = mLongGameTimePassMil -mLongGameTimeStartMil;

            long bestLevelTime = 0;
            TodayResultUtil.TodayResultBean todayResultBean = null;
            if(modeUser==3){
                bestLevelTime = SharedPreferencesUtil.getInstance(GuShiActivity.this).getBestLevelTimeByUser(GAME_TYPE_GUSHI, "5y");
                todayResultBean = TodayResultUtil.addTodayTimesAndTime(GuShiActivity.this, GAME_TYPE_GUSHI, "5y", newSpendTime);
            }else{
                bestLevelTime = SharedPreferencesUtil.getInstance(GuShiActivity.this).getBestLevelTimeByUser(GAME_TYPE_GUSHI, "7y");
                todayResultBean = TodayResultUtil.addTodayTimesAndTime(GuShiActivity.this, GAME_TYPE_GUSHI, "7y", newSpendTime);
            }
            if(todayResultBean!=null){
                mTextEndPageTodayCnt.setText(""+todayResultBean.getTodayTimes());
                // Today's average is total time divided by today's play count. For example, 3
                // plays totalling 90000 ms give 30000 ms, which TimeFormatUtil.mil2Second formats.
                long aveag = todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes();
                mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(aveag,1)+"s");
            }


            //每个格子的平均用时
            mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second((newSpendTime / mIntTotalGridCnt),1));
            // One pass over the tap intervals gives the sum for the average and the minimum and
            // maximum for the spread. For intervals 800, 500 and 1200, the average is 2500 / 3 =
            // 833 ms and the spread is 1200 - 500 = 700 ms.
            long eachErrorLowTime=Long.MAX_VALUE,eachErrorHighTime=0,errorSum=0;
            for(Long onelong:mListShouSu){
                errorSum+=onelong;
                eachErrorLowTime=Math.min(eachErrorLowTime,onelong);
                eachErrorHighTime=Math.max(eachErrorHighTime,onelong);
            }
            mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second((errorSum / mListShouSu.size()),1));
            mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second((eachErrorHighTime-eachErrorLowTime),1));
            mTextResultErrorResult.setText(""+mIntErrorCnt);
            mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(newSpendTime,2)+"s");

            // A stored best of 0 means no record. A new record or a faster run shows the record
            // icon and saves this time for the mode. Otherwise the old best is shown and the icon
            // is made INVISIBLE, which keeps its layout space.
            if (bestLevelTime == 0 || newSpendTime < bestLevelTime) {
                //没有纪录 或者本次用时更少
                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(newSpendTime,1));
                if(modeUser==3){
                    //这里是五言的模式
                    SharedPreferencesUtil.getInstance(GuShiActivity.this).setBestLevelTimeByUser(GAME_TYPE_GUSHI,"5y",newSpendTime);
                }else{
                    //这里是7言的模式
                    SharedPreferencesUtil.getInstance(GuShiActivity.this).setBestLevelTimeByUser(GAME_TYPE_GUSHI,"7y",newSpendTime);
                }
            } else {
                //存在历史纪录
                mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(bestLevelTime,1));
            }

            //加载最新全网平均用时
            HashMap parmMap=new HashMap<>();
            parmMap.put("mtype",GAME_TYPE_GUSHI);
            if(modeUser==3){
                parmMap.put("leveltype","5");
            }else{
                parmMap.put("leveltype","7");
            }
            parmMap.put("action","updateUserLevel");
            parmMap.put("millsec",""+newSpendTime);
            HttpUtil.getInstance().postFormRequest(GuShiActivity.this, "https://app.example//miniapp/setfg/setfg.ashx", parmMap, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    if(TextUtils.isEmpty(result)){
                        return;
                    }
                    JSONObject jsonObject=new JSONObject(result);
                    int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                    // Only status 0 updates the label. A missing or "0" avg_time shows the
                    // player's own time; a failure or another status leaves "0.0".
                    if(status==0){
                        String avgTime = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                        if(TextUtils.isEmpty(avgTime) || "0".equals(avgTime)){
                            //全网平均数据有问题 就显示用户本次用时
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(newSpendTime,1));
                        }else{
                            // avg_time is read as milliseconds and parsed as a long before
                            // formatting.
                            long aveTime = Long.parseLong(avgTime);
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(aveTime, 1));
                        }
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {

                }
            });
        }else{
            //数据异常
            mImageBestTimeIcon.setVisibility(View.VISIBLE); //把最佳纪录图标显示出来
            if(modeUser==3){
                SharedPreferencesUtil.getInstance(GuShiActivity.this).setBestLevelTimeByUser(GAME_TYPE_GUSHI,"5y",0);
            }else{
                SharedPreferencesUtil.getInstance(GuShiActivity.this).setBestLevelTimeByUser(GAME_TYPE_GUSHI,"7y",0);
            }
        }
    }


    /**
     * 该Activity可能用到的点击事件写到这里即可
     *
     * @param mView 点击的view
     */
    private void onPageViewClick(View mView) {
        // Debounce: views that mAntiShake.check reports are dropped before any branch runs.
        if (mAntiShake.check(mView)) {
            return;
        }
        int id= mView.getId();
        if (id == R.id.iv_back) {
            GuShiActivity.this.finish();
        } else if (id == R.id.fl_select_grid) {
            //选择模式
            if (!mBooleanCanGameClick) {
                //按钮不可点击 直接返回
                return;
            }
            mBooleanCanGameClick = false;

            if (mSelectGuShiPop == null) {
                mSelectGuShiPop = new SelectGuShiModePop(GuShiActivity.this, mFrameSelectGrids, new SelectGuShiModePop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int num) {
                        // Choosing a mode saves it, reloads the matching asset on a pool thread,
                        // and on the UI thread abandons any level in progress and shows the start
                        // button again.
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;

                        //记录用户选择的模式
                        SharedPreferencesUtil.getInstance(GuShiActivity.this).setGameModeByUser(GAME_TYPE_GUSHI, num);
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                int usermode = SharedPreferencesUtil.getInstance(GuShiActivity.this).getGameModeByUser(GAME_TYPE_GUSHI);
                                String dataJson="";
                                if(usermode==3){
                                    dataJson=readDataStringFromAssets("gushi_5y.txt");
                                }else{
                                    dataJson=readDataStringFromAssets("gushi_7y.txt");
                                }
                                if(TextUtils.isEmpty(dataJson)){
                                    GuShiActivity.this.finish();
                                    return;
                                }
                                // Same parse-and-shuffle as initData, and the index is reset to 0
                                // to match the poem shown below.
                                mListAllGuShiData = mGson.fromJson(dataJson, new TypeToken<List<GuShiBean>>() {}.getType());
                                Collections.shuffle(mListAllGuShiData);
                                mIntCurrentLevel = 0;
                                GuShiActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing before the new board ensures startGame later
                                        // builds its level string from an empty one.
                                        clearLevel();
                                        GuShiBean gushibean = mListAllGuShiData.get(0);
                                        setGuShiData(gushibean);
                                        List<String> content = gushibean.getContent();
                                        if(content!=null && content.size() > 0){
                                            String fristString = content.get(0).substring(0,content.get(0).length()-1);
                                            createGrids(fristString.length());
                                        }
                                        if(num==3){
                                            mTextSelectMode.setText("五言古诗");
                                        }else{
                                            mTextSelectMode.setText("七言古诗");
                                        }
                                        // Stops any running tick and resets the start state and
                                        // label; clearLevel has already zeroed the seconds
                                        // counter.
                                        cancleAddGameTime();
                                        mBooleanGameHasStart = false;
                                        mTextStartBtn.setVisibility(View.VISIBLE);
                                        mTextDes.setVisibility(View.VISIBLE);
                                        mLinearLevelTime.setVisibility(View.VISIBLE);
                                        mFrameTishi.setVisibility(View.INVISIBLE);
                                        mTextLevelTime.setText("00:00");
                                        mBooleanCanGameClick = true;
                                    }
                                });
                            }
                        });
                    }
                });
            }
            mSelectGuShiPop.showPop();
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                //按钮不可点击 直接返回
                return;
            }
            // The start button is GONE after this, and mIntCurrentLevel 0 matches the poem already
            // shown by initData or the mode popup.
            mBooleanCanGameClick = false;

            //第一次进入 点击开始按钮
            mTextStartBtn.setVisibility(View.GONE);
            mIntCurrentLevel = 0;
            startGame(mIntCurrentLevel);
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start_again_passlevel) {
            // Made unclickable so repeated taps during the exit animation cannot start the
            // transition twice; the ad, VIP and eye-care paths re-enable it before calling
            // performClick.
            mTextStartAgainPassLevel.setClickable(false);
            Animation anim = AnimationUtils.loadAnimation(GuShiActivity.this, R.anim.splash_out);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // At the end of the animation the page hides, level state is cleared, and the
                    // next poem is shown and started directly, with no start button.
                    mLinearPassLevel.setVisibility(View.GONE);
                    isShowPassLevel = false;
                    //清空可能致游戏出问题的所有数据
                    clearLevel();

                    // Moves to the next poem and wraps with a reshuffle. For example, with 50
                    // poems, index 49 is followed by 0 in a new random order.
                    mIntCurrentLevel = mIntCurrentLevel + 1;
                    if (mIntCurrentLevel >= mListAllGuShiData.size()) {
                        mIntCurrentLevel = 0;
                        Collections.shuffle(mListAllGuShiData);
                    }
                    mFrameTishi.setVisibility(View.VISIBLE);
                    mLinearLevelTime.setVisibility(View.VISIBLE);
                    mTextDes.setVisibility(View.VISIBLE);
                    mLongGameTime = 0;
                    mTextLevelTime.setText("00:00");
                    GuShiBean gushibean = mListAllGuShiData.get(mIntCurrentLevel);
                    setGuShiData(gushibean);
                    List<String> content = gushibean.getContent();
                    if(content!=null && content.size() > 0){
                        String fristString = content.get(0).substring(0,content.get(0).length()-1);
                        createGrids(fristString.length());
                    }

                    // Grid creation must come before startGame, because startGame checks the level
                    // length against the cells just built.
                    startGame(mIntCurrentLevel);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLinearPassLevel.startAnimation(anim);
        } else if (id == R.id.iv_finish_page_get_more_chance) {
            //加载广告功能
            mImageFinishPageGetMoreChance.setClickable(false);
            AdPlayUtil.getInstance(GuShiActivity.this).playJlAd(GuShiActivity.this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean mAdSuccessBean) {
                    //增加一次广告次数
                    TiLiUtil.addAdTimes(GuShiActivity.this, GAME_TYPE_GUSHI);
                    //补满体力
                    TiLiUtil.clearTili(GuShiActivity.this, GAME_TYPE_GUSHI);
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();

                    if(mAdSuccessBean !=null){
                        String codeid = mAdSuccessBean.getCodeid();
                        String adType = mAdSuccessBean.getType();
                        int clickCnt = mAdSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(GuShiActivity.this, "more_chance", adType, codeid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean mAdErrorBean) {
                    mImageFinishPageGetMoreChance.setClickable(true);
                    if(mAdErrorBean!=null && mAdErrorBean.getErrorCode()!=-1){
                        ToastUtils.showShortToast("广告加载失败");
                    }
                }

                @Override
                public void playShow(AdShowBean mAdShowBean) {

                }
            });
        } else if (id == R.id.ll_czvip) {
            // Stores the action to run once payment succeeds, since onActivityResult runs it and
            // clears it, and then asks ClickUtil to perform the czVip method.
            mRunnableAfterCzVIP = new Runnable() {
                @Override
                public void run() {
                    //响应vip成功 继续游戏
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }
            };
            ClickBean mClickBean = new ClickBean();
            mClickBean.setMethod("czVip");
            ClickUtil.click(GuShiActivity.this, mClickBean);
        }
    }

    private void startGame(int gameIndex){
        // Requires createGrids to have built the board for this same poem and mStringLevelData to
        // be empty, because this method appends to it.
        if(gameIndex>=mListAllGuShiData.size()){
            return;
        }
        GuShiBean gushibean = mListAllGuShiData.get(gameIndex);
        if(gushibean == null){
            return;
        }
        List<String> content = gushibean.getContent();
        if(content == null){
            return;
        }
        // Each line loses its last character. Four lines of 8 characters give 4 * 7 = 28
        // characters, which matches 28 cells.
        for(String item:content){
            String realitem=item.substring(0,item.length()-1);
            mStringLevelData = mStringLevelData + realitem;
        }

        // If the lengths differ, the method returns with the cells empty and no timer started.
        if(mStringLevelData.length()!=mListCurrentLevelGrids.size()){
            //只验证要显示的数据和创建的格子数目是否相同
            return;
        }

        //打乱顺序
        List<String> ediString_list = new ArrayList<>();
        char[] chars = mStringLevelData.toCharArray();
        for(char item:chars){
            ediString_list.add(""+item);
        }

        // The characters are shuffled one per cell, so the board order is random while the hint
        // still follows reading order, starting at charAt(0).
        Collections.shuffle(ediString_list);
        for(int i=0;i<mListCurrentLevelGrids.size();i++){
            mListCurrentLevelGrids.get(i).setText(ediString_list.get(i));
        }
        mFrameTishi.setVisibility(View.VISIBLE);
        mTextNextTishi.setText(""+mStringLevelData.charAt(0));
        resetGridPressStatus();

        // The wall-clock start for passLevel is stamped here; the flag lets onPause and onResume
        // track pauses, and the tick begins.
        mLongGameTimeStartMil = System.currentTimeMillis();
        mBooleanGameHasStart = true;
        startAddGameTime();
        mBooleanCanGameClick = true;
    }

    /**
     * 重置格子背景颜色 清除点击态什么的
     */
    private void resetGridPressStatus() {
        if (mListCurrentLevelGrids != null && mListCurrentLevelGrids.size() > 0) {
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView itemTextView = mListCurrentLevelGrids.get(i);
                if (itemTextView != null) {
                    String itemTv = itemTextView.getText().toString().trim();
                    // Both texts are trimmed before comparison, and the hint is read per cell, so
                    // every cell matching the expected character gets the correct press colour.
                    String tenishiString = mTextNextTishi.getText().toString().trim();
                    if (TextUtils.isEmpty(itemTv)) {
                        //空格子 不可点击
                        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                        if (isShowPassLevel) {
                            //已经通关了 用通关后的颜色
                            gradientDrawable.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                        } else {
                            gradientDrawable.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                        }
                        itemTextView.setBackground(gradientDrawable);
                        itemTextView.setClickable(false);
                    } else {
                        //正常格子 可点击
                        itemTextView.setClickable(true);
                        itemTextView.setTextColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                        if (!itemTv.equals(tenishiString)) {
                            //不是下一个字 按压显示错误色
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            GradientDrawable gradientDrawable_press = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            gradientDrawable_press.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                            gradientDrawable_press.setCornerRadius(mIntGridSize * 9 / 65);
                            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable_press);
                            GradientDrawable gradientDrawable_normal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            gradientDrawable_normal.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                            gradientDrawable_normal.setCornerRadius(mIntGridSize * 9 / 65);
                            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable_normal);
                            itemTextView.setBackground(stateListDrawable);
                        } else {
                            //下一个要点的字 按压显示正确色
                            Log.e("freggert", "resetGridPressStatus: "+tenishiString );
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            GradientDrawable gradientDrawable_press = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            gradientDrawable_press.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                            gradientDrawable_press.setCornerRadius(mIntGridSize * 9 / 65);
                            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable_press);
                            GradientDrawable gradientDrawable_normal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            gradientDrawable_normal.setColor(HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                            gradientDrawable_normal.setCornerRadius(mIntGridSize * 9 / 65);
                            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable_normal);
                            itemTextView.setBackground(stateListDrawable);
                            itemTextView.setTextColor(
                                    new ColorStateList(new int[][]{
                                            new int[]{android.R.attr.state_pressed},//点击状态
                                            new int[]{-android.R.attr.state_pressed}//未点击状态
                                    }, new int[]{
                                            HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                            HuYanManager.isHuYanMode(GuShiActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                                    }));
                        }
                    }
                }
            }
        }
    }

    /**
     * 从assets读取字符串
     * @param path assets中的文件名 需带后缀
     * @return data
     */
    private String readDataStringFromAssets(String path){
        // Reads every line and joins them with no separator, which suits a single JSON document.
        // An IOException is printed and whatever was read so far is returned; the readers are
        // closed in finally.
        AssetManager assets = getAssets();
        StringBuffer dataStr=new StringBuffer();
        InputStream is = null;
        InputStreamReader isr=null;
        BufferedReader br=null;
        try {
            is = assets.open(path);
            isr=new InputStreamReader(is);
            br=new BufferedReader(isr);
            dataStr.append(br.readLine());
            String lineStr="";
            while((lineStr=br.readLine())!=null){
                dataStr.append(lineStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(br!=null){
                    br.close();
                }
                if(isr!=null){
                    isr.close();
                }
                if(is!=null){
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String result=dataStr.toString();
        // Removes U+FEFF byte-order marks, which would otherwise make the Gson parse fail.
        result=result.replace("\uFEFF","");
        return result;
    }

    @Override
    protected void onDestroy() {
        // Releases the VibrateHelp resources when the activity is destroyed.
        super.onDestroy();
        VibrateHelp.release();
    }

    /**
     * Removes any pending tick before posting one 1000 ms ahead, so calls from onResume and from
     * the tick itself never run two timers at once.
     */
    private void startAddGameTime(){
        if(mHandler==null){
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME,1000);
    }

    /**
     * Removing the pending message stops the self-reposting chain.
     */
    private void cancleAddGameTime(){
        if(mHandler==null){
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * 将秒转换成时间
     */
    private String second2TimeSecond(long second) {
        // Splits the seconds into h, m and s. For example, 3725 gives 1, 2 and 5, shown as
        // "01:02:05"; 75 gives "01:15". Hours appear only when non-zero, and 10 or more are not
        // padded.
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long sec = second % 60;

        String hourStr = "";
        if (hour < 10) {
            if (hour == 0) {
                //本身是0的话还是添加00 不添加一个0
                hourStr = "00";
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        } else {
            hourStr = String.valueOf(hour);
        }

        String minuteStr = "";
        if (minute < 10) {
            if (minute == 0) {
                //本身是0的话还是添加00 不添加一个0
                minuteStr = "00";
            } else {
                minuteStr = "0" + String.valueOf(minute);
            }
        } else {
            minuteStr = String.valueOf(minute);
        }

        String secStr = "";
        if (sec < 10) {
            if (sec == 0) {
                //本身是0的话还是添加00 不添加一个0
                secStr = "00";
            } else {
                secStr = "0" + String.valueOf(sec);
            }
        } else {
            secStr = String.valueOf(sec);
        }

        if (hour > 0) {
            return hourStr + ":" + minuteStr + ":" + secStr;
        } else {
            return minuteStr + ":" + secStr;
        }
    }

    /**
     * 将毫秒转换成时间 精确到毫秒
     */
    private String mil2TimeMil(long timeMil) {
        // Same split plus a three-digit millisecond part. For example, 62005 ms gives 62 s, which
        // is 1 min 2 s, and 5 ms, shown as "01:02.005".
        long second = timeMil / 1000;
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long sec = second % 60;

        long mil = timeMil % 1000;

        String hourStr = "";
        if (hour < 10) {
            if (hour == 0) {
                //本身是0的话还是添加00 不添加一个0
                hourStr = "00";
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        } else {
            hourStr = String.valueOf(hour);
        }

        String minuteStr = "";
        if (minute < 10) {
            if (minute == 0) {
                //本身是0的话还是添加00 不添加一个0
                minuteStr = "00";
            } else {
                minuteStr = "0" + String.valueOf(minute);
            }
        } else {
            minuteStr = String.valueOf(minute);
        }

        String secStr = "";
        if (sec < 10) {
            if (sec == 0) {
                //本身是0的话还是添加00 不添加一个0
                secStr = "00";
            } else {
                secStr = "0" + String.valueOf(sec);
            }
        } else {
            secStr = String.valueOf(sec);
        }

        String milStr = "";
        if (mil < 10) {
            if (mil == 0) {
                //毫秒补足三位
                milStr = "000";
            } else {
                milStr = "00" + String.valueOf(mil);
            }
        } else if (mil < 100) {
            milStr = "0" + String.valueOf(mil);
        } else {
            milStr = String.valueOf(mil);
        }

        if (hour > 0) {
            return hourStr + ":" + minuteStr + ":" + secStr + "." + milStr;
        } else {
            return minuteStr + ":" + secStr + "." + milStr;
        }
    }

    /**
     * The action to run after a successful VIP payment. The czVip click or the public setter sets
     * it, and onActivityResult runs it once and then clears it.
     */
    private Runnable mRunnableAfterCzVIP;

    public void setmRunnableAfterCzVIP(Runnable mRunnableAfterCzVIP) {
        this.mRunnableAfterCzVIP = mRunnableAfterCzVIP;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a true "paysuccess" extra counts as a successful
        // payment; anything else, including a null Intent, is ignored.
        if (data == null) {
            return;
        }
        if (1 == requestCode && RESULT_OK == resultCode) {
            boolean isPaySuccess = data.getBooleanExtra("paysuccess",false);
            if(isPaySuccess){
                if (mRunnableAfterCzVIP != null) {
                    mRunnableAfterCzVIP.run();
                    mRunnableAfterCzVIP = null;
                }
                // After payment the VIP badge on the eye-care button is hidden and the icon is set
                // to on or off from the current eye-care mode.
                if(mFrameHuYan!=null){
                    ImageView ivHy = mFrameHuYan.findViewById(R.id.iv_hy);
                    ImageView ivVipHy = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                    ivVipHy.setVisibility(View.GONE);
                    if(HuYanManager.isHuYanMode(GuShiActivity.this)){
                        ivHy.setImageResource(R.mipmap.hy_hy_on);
                    }else{
                        ivHy.setImageResource(R.mipmap.hyoff);
                    }
                }
            }
        }
    }


}
