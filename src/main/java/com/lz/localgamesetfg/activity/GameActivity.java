/*
 * Runs a tap-the-numbers-in-order grid game in one of five modes, chosen by the "gameType" intent
 * extra. createGrids builds an N x N board of pooled TextViews with shuffled numbers 1..N².
 * tv_start unlocks the board and starts the clock. Each cell's click listener checks the tap
 * against mTextNextNum and advances it, and the last correct tap calls passLevel. passLevel shows
 * the result page, saves counts and best times, and posts the time to the server.
 * resetGridPressStatus repaints every cell from the shared flags mBooleanHasClickStartBtn and
 * isShowPassLevel and from mTextNextNum. mHandler runs two one-second message loops: the on-screen
 * clock and the play-time accounting.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.bean.UiChangeResBean;
import com.lz.localgamesetfg.interfac.CustClickListener;
import com.lz.localgamesetfg.interfac.IOnBtnClick;
import com.lz.localgamesetfg.interfac.IOnHuYanChange;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.HttpUtil;
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.JsonUtil;
import com.lz.localgamesetfg.utils.LitteGameUtils.SoundPoolUtil;
import com.lz.localgamesetfg.utils.ResultRuleUtil;
import com.lz.localgamesetfg.utils.ScreenUtils;
import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;
import com.lz.localgamesetfg.utils.TiLiUtil;
import com.lz.localgamesetfg.utils.TimeFormatUtil;
import com.lz.localgamesetfg.utils.ToastUtils;
import com.lz.localgamesetfg.utils.TodayResultUtil;
import com.lz.localgamesetfg.utils.UserAccountUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.FitSizeLinearLayout;
import com.lz.localgamesetfg.view.FitSizeTextView;
import com.lz.localgamesetfg.view.SelectGridsPop;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Only the entry from the intent and the back key reach this screen's logic. All buttons go
 * through onPageViewClick, while each grid cell carries a mode-specific listener installed by
 * createGrids.
 */
public class GameActivity extends BaseActivity {

    /**
     * Host container handed to HuYanManager and FloatShowUtil so they can draw their floating
     * layers over this page.
     */
    private FrameLayout mFrameFloat;
    private LinearLayout mLinearRootPage;
    /**
     * One listener instance is shared by every page button. It forwards to onPageViewClick, which
     * switches on the view id. Grid cells do not use it; they get their own listeners.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    private FitSizeFrameLayout mFrameSelectGrids;
    private FitSizeLinearLayout mLinearCzVip;
    private ImageView mImageFinishPageGetMoreChance;
    private FitSizeTextView mTextStartAgainPassLevel;
    private LinearLayout mLinearSuccessNoTiliBtns;
    private TextView mTextPassLevelTime;
    private TextView mTextEndPageTodayDes1;
    private TextView mTextEndPageTodayDes2;
    private TextView mTextEndPageTodayAgvTime;
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;


    private TextView mTextModeFenge;
    private ImageView mImageSelectIcon;
    private TextView mTextSelectNumOneLine;
    /**
     * Screen width in pixels, read once in initView. Every grid size and margin calculation starts
     * from this value.
     */
    private int mIntScreenSize;
    private FitSizeFrameLayout mFrameSuccessResultDetail;
    private TextView mTextHasAgeSuccessIntro;
    private FrameLayout mFrameNextNum;
    private ImageView mImageSuccessHasAgeIcon;
    private TextView mTextSuccessHasAgeDes;
    private LinearLayout mLinearSuccessHasAgeRule;
    private ImageView mImageBestTimeIcon;
    private LinearLayout mLinearSuccessHasAgeJieXiArea;
    /**
     * Icon resource ids for the rated result page, one per display mode. They are kept so
     * setHuYanUiStauts can swap the icon when the mode changes while the page is shown. Zero means
     * no rated icon for the current result.
     */
    private int mIntEndPageHasAgeNormalIcon;
    private int mIntEndPageHasAgeHuYanIcon;
    /**
     * HTML strings for the rated result description, one per display mode, differing only in the
     * highlight colour. passLevel empties them, and setHuYanUiStauts only re-renders them when
     * both are non-empty.
     */
    private String mStringEndPageJiaYouNormalDes;
    private String mStringEndPageJiaYouHuYanDes;
    private ImageView mImageSuccessNoAgeIcon;
    private ImageView mImageEndSeeJieXiIcon;
    private TextView mTextEndSeeJieXiText;
    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    /**
     * Cell edge in pixels for the current board. Only createGrids writes this field, because
     * initView declares a local of the same name. Until the first board is built it stays 0, which
     * setHuYanUiStauts uses as its skip condition.
     */
    private int mIntGridSize;
    private TextView mTextNextNumDes;
    private TextView mTextResultFanYiText;
    private TextView mTextResultFanYiResult;
    private TextView mTextResultFanYiS;
    private TextView mTextResultBoDongText;
    private TextView mTextResultBoDongResult;
    private TextView mTextResultBoDongS;
    private TextView mTextResultShouSuText;
    private TextView mTextResultShouSuResult;
    private TextView mTextResultShouSuS;
    private TextView mTextResultErrorText;
    private TextView mTextResultErrorResult;
    private TextView mTextResultErrorCi;
    private TextView mTextResultWdzjText;
    private TextView mTextResultWdzjResult;
    private TextView mTextResultWdzjS;
    private TextView mTextResultQwzjText;
    private TextView mTextResultQwzjResult;
    private TextView mTextResultQwzjS;
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    private LinearLayout mLinearPassLevel;
    /**
     * Whole seconds shown on the in-game clock. createGrids resets it to 0, and each ADD_TIME_GAME
     * message adds one.
     */
    private long mLongGameTime;

    /**
     * Wall-clock time when the current attempt began, set by tv_start and tv_start_again.
     * passLevel and the age float subtract it from mLongGameTimePassMil to get the attempt time in
     * milliseconds.
     */
    private long mLongGameTimeStartMil;
    /**
     * Mode codes compared against the "gameType" extra. They also select the listener built for
     * each cell in createGrids and the branch taken in resetGridPressStatus.
     */
    public static final String GAME_TYPE_JINGDIAN = "jd";
    public static final String GAME_TYPE_JIANDAN = "jdan";
    public static final String GAME_TYPE_DALUAN = "dl";
    public static final String GAME_TYPE_MANGWAN = "mw";
    public static final String GAME_TYPE_DAOXU = "dx";
    /**
     * Default only; initView overwrites it with the intent extra before any other use.
     */
    private String mStringGameType = GAME_TYPE_JINGDIAN;

    /**
     * Seconds after the last user action during which the play-time loop keeps counting. With 8, a
     * player idle for more than 8 s stops accruing time until the next tap.
     */
    private int mIntHoldTime = 8;
    /**
     * Number of counted seconds per upload batch. The handler reports this amount and subtracts it
     * from the running counter.
     */
    private static final int mIntUploadTimePer = 30;


    /**
     * True while the result page is up. It makes passLevel run once per attempt, switches
     * resetGridPressStatus to pass-page colours, and stops onResume from restarting the clock.
     */
    private boolean isShowPassLevel;
    /**
     * Set when tv_start is tapped and cleared by back-from-result and by a size change. While
     * false, cells are drawn in the before-start colours and are not clickable.
     */
    private boolean mBooleanHasClickStartBtn;
    /**
     * Wrong taps in the current attempt. createGrids resets it and passLevel shows it.
     */
    private int mIntErrorCnt;
    private TextView mTextStart;
    private FitSizeTextView mTextStartAgain;

    private FrameLayout mFrameQiPan;
    private int mIntTotalGridCnt;
    /**
     * Milliseconds between consecutive cell taps, right or wrong. The first tap of a board adds
     * nothing because mLongGridClickTime is 0 then. passLevel derives the mean speed and the
     * max-min spread from this list.
     */
    private ArrayList<Long> mListShouSu = new ArrayList<>();
    private LinearLayout mLinearLevelTime;
    private TextView mTextDes;
    /**
     * Pool of cell views that only grows. A 5 x 5 board after a 3 x 3 one reuses the first 9 views
     * and creates 16 more; a later smaller board reuses a prefix and leaves the rest detached.
     */
    private ArrayList<TextView> mListTextGrids;
    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;
    /**
     * Cells of the current board in index order, where index i sits at row i / N, column i % N.
     * Number shuffles, colour lookups and repaints all walk this list by index.
     */
    List<TextView> mListCurrentLevelGrids;
    /**
     * Colour type per cell index for the dl and mw modes, kept parallel to mListCurrentLevelGrids.
     * Code that reads it checks the index against its size and falls back to gray.
     */
    List<Integer> mListDaLuanOrMangWanGridsBgType;
    /**
     * Colour type codes stored in mListDaLuanOrMangWanGridsBgType and switched on when picking
     * cell backgrounds.
     */
    private static final int BG_COLOR_TYPE_GRAY = 0;
    private static final int BG_COLOR_TYPE_YELLOW = 1;
    private static final int BG_COLOR_TYPE_BLUE = 2;
    private static final int BG_COLOR_TYPE_RED = 3;
    /**
     * Seconds counted toward the play-time upload. It drops by mIntUploadTimePer at each upload,
     * so it stays below 30 after each tick.
     */
    private int mIntPlayTimeRealTime;
    /**
     * Time of the latest user interaction. Every cell tap and page click stamps it, and the
     * CONTINUETIME_TJ loop compares it against mIntHoldTime.
     */
    private long mLongCurrentTimeMills;
    /**
     * End time of the attempt. Each clock tick updates it, and passLevel sets it again at the
     * moment of passing.
     */
    private long mLongGameTimePassMil;
    /**
     * Time of the previous cell tap, used to measure tap gaps. createGrids resets it to 0 so the
     * first tap of a board only sets the reference.
     */
    private long mLongGridClickTime;
    private TextView mTextMode;

    private TextView mTextNextNum;
    private FrameLayout mFrameHuYan;
    /**
     * Latch against re-entry. Each handler sets it false while working and true when done, and
     * taps arriving while it is false are ignored.
     */
    private boolean mBooleanCanGameClick;
    private FrameLayout mFrameXxl;
    private SelectGridsPop mSelectGridsPop;
    /**
     * Xxl ad size in dp. The width is the full screen width. The height stays 0 until the first
     * board is laid out, and loadXxlAd refuses to run while either value is not positive.
     */
    private int mIntXxlWidthDp;
    private int mIntXxlHeightDp;
    private FrameLayout mFrameQiPanContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        initView();
    }

    /**
     * The play-time loop restarts on every resume. The clock resumes only for a started attempt
     * whose result page is not showing. Because the final time is wall-clock based, time spent
     * paused still counts in passLevel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        continueTimeTJ();
        if (mBooleanHasClickStartBtn && !isShowPassLevel) {
            startAddGameTime();
        }
    }

    /**
     * Stops both handler loops so nothing ticks in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        removeTimeTJ();
        cancleAddGameTime();
    }

    /**
     * Binds views, sets the mode label and grid-size label, links the HuYan toggle, then builds
     * the first board from the saved size. Game clicks stay blocked until that board exists.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat = findViewById(R.id.fl_float);

        // The extra decides every mode branch in the class. The label below is set only for the
        // five known codes.
        mStringGameType = getIntent().getStringExtra("gameType");
        mTextMode = findViewById(R.id.tv_mode);


        if (mStringGameType.equals(GAME_TYPE_JINGDIAN)) {
            mTextMode.setText("经典");
        } else if (mStringGameType.equals(GAME_TYPE_JIANDAN)) {
            mTextMode.setText("简单");
        } else if (mStringGameType.equals(GAME_TYPE_DALUAN)) {
            mTextMode.setText("打乱");
        } else if (mStringGameType.equals(GAME_TYPE_MANGWAN)) {
            mTextMode.setText("盲玩");
        } else if (mStringGameType.equals(GAME_TYPE_DAOXU)) {
            mTextMode.setText("倒序");
        }


        mLinearRootPage = findViewById(R.id.ll_root);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        // Blocked until createGrids at the end of this method has produced a board.
        mBooleanCanGameClick = false;


        // Pixel width of the screen, the base of the tablet and phone margin rules below.
        mIntScreenSize = ScreenUtils.getScreenWidth(this);

        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        mFrameSelectGrids.setOnClickListener(mClickListener);


        mFrameQiPan = findViewById(R.id.fl_qipan);
        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        mFrameXxl = findViewById(R.id.fl_xxl);
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mListDaLuanOrMangWanGridsBgType = new ArrayList<>();

        mTextStart = findViewById(R.id.tv_start);

        // Places the start button over the centre cell of a 3 x 3 layout. For example, with a 1080
        // px screen, a 45 px side margin and a 27 px gap, the cell is (1080 - 90 - 54) / 3 = 312
        // px, and the button sits at left 45 + 312 + 27 = 384, top 312 + 27 = 339. Tablets use 15%
        // of the width per side instead of the fixed margin.
        int leftRightMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 15);
        int defMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
        int mIntLRMarginNew = 0;

        // Local variable that hides the field of the same name. The sizing here only affects the
        // start button, not the board.
        int mIntGridSize = 0;
        if (ScreenUtils.isPad(this)) {
            mIntLRMarginNew = (int) (mIntScreenSize * 0.15f);
            mIntGridSize = (mIntScreenSize - mIntLRMarginNew * 2 - defMargin * 2) / 3;
        } else {
            mIntLRMarginNew = leftRightMargin;
            mIntGridSize = (mIntScreenSize - leftRightMargin * 2 - defMargin * 2) / 3;
        }
        FrameLayout.LayoutParams mLayoutParamsStart = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        mLayoutParamsStart.width = mIntGridSize;
        mLayoutParamsStart.height = mIntGridSize;
        mLayoutParamsStart.leftMargin = mIntLRMarginNew + mIntGridSize + defMargin;
        mLayoutParamsStart.topMargin = mIntGridSize + defMargin;
        mTextStart.setLayoutParams(mLayoutParamsStart);


        // Corner radius and text size scale with the cell size using 9/109 and 33/109. A 312 px
        // button gets a radius of 2808 / 109 = 25 px and a text size of 10296 / 109 = 94 px, with
        // integer division truncating.
        GradientDrawable drawable = (GradientDrawable) mTextStart.getBackground();
        drawable.setCornerRadius(mIntGridSize * 9 / 109);
        mTextStart.setBackground(drawable);
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize * 33 / 109);
        mTextStart.setVisibility(View.VISIBLE);
        mTextStart.setOnClickListener(mClickListener);



        // Restart stays unclickable until tv_start enables it, so it cannot run before an attempt
        // exists.
        mTextStartAgain = findViewById(R.id.tv_start_again);
        mTextStartAgain.setOnClickListener(mClickListener);
        mTextStartAgain.setClickable(false);


        // The next-number display is hidden before start; tv_start shows it and passLevel hides it
        // again.
        mTextNextNum = findViewById(R.id.tv_next_num);
        mTextNextNumDes = findViewById(R.id.tv_next_num_des);
        mFrameNextNum = findViewById(R.id.fl_next_num);
        mFrameNextNum.setVisibility(View.INVISIBLE);

        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextDes = findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.VISIBLE);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);

        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        // The result page starts gone; passLevel shows it with an animation.
        mLinearPassLevel.setVisibility(View.GONE);

        mTextHasAgeSuccessIntro = findViewById(R.id.tv_has_age_sucess_intro);
        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);

        mImageSuccessHasAgeIcon = findViewById(R.id.iv_success_has_age_icon);
        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);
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
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);


        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);

        mLinearCzVip = findViewById(R.id.ll_czvip);
        mLinearCzVip.setOnClickListener(mClickListener);


        // The ad spans the whole screen width, converted to dp because the ad loader takes dp
        // sizes.
        mIntXxlWidthDp = ScreenUtils.px2dp(this, mIntScreenSize);

        mFrameHuYan = findViewById(R.id.fl_hy);
        // Hands the toggle view to HuYanManager. The manager calls back when the display mode
        // changes, to recolour the page, or when VIP is opened from its flow.
        HuYanManager.linkHuYanBtn(this, mStringGameType, mFrameHuYan, mFrameFloat, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean changeBean) {
                setHuYanUiStauts(changeBean);
            }

            // Runs only while the result page is visible. On a passed attempt it replays through
            // the result page's restart button. Otherwise it rebuilds the board from the saved
            // size and fades the result page out.
            @Override
            public void onHuYanOpenVipSuccess() {
                if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                    return;
                }
                // Clickability is restored before the synthetic click because passLevel may have
                // disabled the button when there was no tili left.
                if (isShowPassLevel) {
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                } else {
                    mTextStart.setVisibility(View.VISIBLE);
                    int mIntSelectGrids = SharedPreferencesUtil.getInstance(GameActivity.this).getGameModeByUser(mStringGameType);
                    mTextSelectNumOneLine.setText(mIntSelectGrids + " x " + mIntSelectGrids);
                    mTextDes.setText("按顺序从1到" + mIntSelectGrids * mIntSelectGrids + "点击数字");
                    createGrids(mIntSelectGrids);
                    mBooleanCanGameClick = true;
                    // The view is set GONE only when the fade ends, so the page stays visible
                    // while the animation runs.
                    Animation animation1 = AnimationUtils.loadAnimation(GameActivity.this, R.anim.splash_out);
                    animation1.setAnimationListener(new Animation.AnimationListener() {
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
                    mLinearPassLevel.startAnimation(animation1);
                }
            }
        });

        // The saved per-mode size, for example 4, gives the label "4 x 4", an instruction ending
        // at 16, and a 16-cell board.
        int mIntSelectGrids = SharedPreferencesUtil.getInstance(this).getGameModeByUser(mStringGameType);
        mTextSelectNumOneLine.setText(mIntSelectGrids + " x " + mIntSelectGrids);
        mTextDes.setText("按顺序从1到" + mIntSelectGrids * mIntSelectGrids + "点击数字");
        createGrids(mIntSelectGrids);
        mBooleanCanGameClick = true;
    }

    /**
     * 创建格子
     */
    private void createGrids(int oneLineGridCnt) {
        // Rebuilds the board for oneLineGridCnt cells per row, resetting per-attempt stats,
        // layout, numbers, listeners and colours. Sizes under 3 return at once and leave the old
        // board untouched.
        if (oneLineGridCnt < 3) {
            return;
        }
        // Every rebuild starts a fresh attempt: no tap gaps, no previous tap time, no errors.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        // Gap between cells shrinks as the board grows: 9 dp for 3 down to 4 dp for 8. Any size
        // above 8 keeps the 9 dp default.
        int margin = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
        switch (oneLineGridCnt) {
            case 3:
                margin = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
                break;
            case 4:
                margin = ScreenUtils.getFitScreenSizeDp2Px(this, 8);
                break;
            case 5:
                margin = ScreenUtils.getFitScreenSizeDp2Px(this, 7);
                break;
            case 6:
                margin = ScreenUtils.getFitScreenSizeDp2Px(this, 6);
                break;
            case 7:
                margin = ScreenUtils.getFitScreenSizeDp2Px(this, 5);
                break;
            case 8:
                margin = ScreenUtils.getFitScreenSizeDp2Px(this, 4);
                break;
        }

        // Same side-margin rule as initView: 15% of the width per side on tablets, a fixed 15 dp
        // on phones.
        int leftRightMargin = 0;//左右边距
        if (ScreenUtils.isPad(this)) {
            leftRightMargin = (int) (mIntScreenSize * 0.15f);
        } else {
            leftRightMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 15);
        }

        // Cell edge is what remains after both side margins and the N-1 gaps, split N ways. For
        // example, 1080 px wide, 45 px margins, N = 4 and 24 px gaps give (1080 - 90 - 72) / 4 =
        // 229 px.
        this.mIntGridSize = (mIntScreenSize - leftRightMargin * 2 - (oneLineGridCnt - 1) * margin) / oneLineGridCnt;

        // All old cells leave the board here; the loop below re-adds the needed ones.
        mFrameQiPan.removeAllViews();

        // The first target is N² in the dx mode, which counts down, and 1 in all other modes.
        if (GAME_TYPE_DAOXU.equals(mStringGameType)) {
            mTextNextNum.setText("" + oneLineGridCnt * oneLineGridCnt);
        } else {
            mTextNextNum.setText("1");
        }
        mLinearLevelTime.setVisibility(View.VISIBLE);
        mFrameSelectGrids.setVisibility(View.VISIBLE);
        // The restart button returns only for a board built after start.
        if (mBooleanHasClickStartBtn) {
            mTextStartAgain.setVisibility(View.VISIBLE);
        }

        // Clock display reset; the ticking itself is started by the caller.
        mLongGameTime = 0;
        mTextLevelTime.setText("00:00");

        // Board height is N cells plus N-1 gaps, for example 4 * 229 + 3 * 24 = 988 px.
        FrameLayout.LayoutParams mLayoutParamsStart = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        mLayoutParamsStart.height = mIntGridSize * oneLineGridCnt + margin * (oneLineGridCnt - 1);
        mFrameQiPan.setLayoutParams(mLayoutParamsStart);

        // The ad position depends on where the board content ends, which is only known after
        // layout. The listener removes itself on its first call, so it runs once per rebuild.
        mFrameQiPanContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameQiPanContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //设置广告的位置高度
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mFrameXxl.getLayoutParams();
                layoutParams1.height = FrameLayout.LayoutParams.MATCH_PARENT;
                int margin = ScreenUtils.dp2px(GameActivity.this, 7);
                // The ad frame starts 7 dp below the board content and fills the rest of the
                // height.
                layoutParams1.topMargin = mFrameQiPanContent.getTop() + mFrameQiPanContent.getHeight() + margin;
                mFrameXxl.setLayoutParams(layoutParams1);
                // The ad loads from here only on the first layout, while the height is still 0.
                // Later rebuilds just resize it. The height is width * 211 / 375, so a 360 dp
                // width gives 75960 / 375 = 202 dp.
                boolean needLoadAd = mIntXxlHeightDp == 0;
                mIntXxlHeightDp = mIntXxlWidthDp * 211 / 375;
                if (needLoadAd) {
                    loadXxlAd();
                }
            }
        });

        // Used by every tap handler to detect the last number, for example "16" on a 4 x 4 board.
        mIntTotalGridCnt = oneLineGridCnt * oneLineGridCnt;

        // Numbers 1..N² in order. They are shuffled after the loop, and the dl handler reshuffles
        // the same list on every correct tap.
        List<Integer> tempGridsNum = new ArrayList<>();
        mListCurrentLevelGrids.clear();
        mListDaLuanOrMangWanGridsBgType.clear();
        // Each index gets a view, a position and a mode-specific click listener.
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            tempGridsNum.add(i + 1);

            TextView mText = null;
            // A pooled view is reused if one exists at this index.
            if (mListTextGrids.size() > i) {
                mText = mListTextGrids.get(i);
            } else {
                // New cells are bold and centred, with a scale animator that reacts to the pressed
                // state.
                mText = new TextView(this);
                mText.getPaint().setFakeBoldText(true);
                mText.setGravity(Gravity.CENTER);
                StateListAnimator animator = AnimatorInflater.loadStateListAnimator(this, R.animator.animate_scale);
                mText.setStateListAnimator(animator);
                mListTextGrids.add(mText);
            }
            // A view can have only one parent, so a reused cell is detached first. Otherwise
            // addView would throw.
            ViewParent parent = mText.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mText);
            }
            // Effectively final copy so the anonymous listener can read this cell's text.
            TextView finalMText2 = mText;

            // Despite their names, horizontalCnt is the row and verticalCnt the column. For
            // example, i = 6 with N = 4 gives row 1, column 2.
            int horizontalCnt = i / oneLineGridCnt;
            int verticalCnt = i % oneLineGridCnt;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // Column offset plus the side margin gives the left edge; the row offset alone gives
            // the top, within the board frame.
            layoutParams.leftMargin = verticalCnt * (mIntGridSize + margin) + leftRightMargin;
            layoutParams.topMargin = horizontalCnt * (mIntGridSize + margin);
            mFrameQiPan.addView(mText, layoutParams);
            // Each mode builds its own listener on the same pattern: stamp activity, skip empty or
            // latched cells, record the tap gap, compare with mTextNextNum, then advance, finish
            // or count an error.
            switch (mStringGameType) {
                case GAME_TYPE_JIANDAN:
                    // In the jdan mode a correctly tapped cell is cleared at once and turns into a
                    // finished tile.
                    mText.setOnClickListener(new CustClickListener() {
                        @Override
                        protected void onViewClick(View v) {
                            // Keeps the play-time loop counting as long as taps keep coming.
                            mLongCurrentTimeMills = System.currentTimeMillis();
                            continueTimeTJ();
                            String numTrue = finalMText2.getText().toString();
                            // Cleared cells have empty text, so taps on finished tiles do nothing
                            // and do not count as errors.
                            if (TextUtils.isEmpty(numTrue)) {
                                return;
                            }
                            // A tap arriving while another handler holds the latch is dropped,
                            // without touching the error count or the gap list.
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            mBooleanCanGameClick = false;

                            // The gap is recorded only when a previous tap exists and the clock
                            // did not go backwards. It is measured from the last tap whether that
                            // tap was right or wrong.
                            long nowTime = System.currentTimeMillis();
                            if (mLongGridClickTime > 0 && nowTime >= mLongGridClickTime) {
                                mListShouSu.add(nowTime - mLongGridClickTime);
                            }

                            mLongGridClickTime = nowTime;

                            String numNow = mTextNextNum.getText().toString();
                            // Text is compared as strings, so "7" matches only the cell whose text
                            // is exactly "7".
                            if (numTrue.equals(numNow)) {
                                //点击正确
                                GradientDrawable grayGradeDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                // The drawable from resources is recoloured as finished before
                                // being set on this cell.
                                grayGradeDrawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                        ? Config.HuYanRes.Color_Bg_Grid_Finish
                                        : Config.NormalRes.Color_Bg_Grid_Finish);

                                finalMText2.setBackground(grayGradeDrawable);
                                finalMText2.setText("");
                                finalMText2.setClickable(false);


                                // The tapped number equals N², so the board is complete.
                                if (("" + mIntTotalGridCnt).equals(numNow)) {
                                    //成功
                                    SoundPoolUtil.getInstance().palyTZCGVoice(GameActivity.this);
                                    // passLevel is called before the cleanup loop, so
                                    // isShowPassLevel is already true when the cells are painted
                                    // as finished.
                                    passLevel();
                                    for (TextView text : mListCurrentLevelGrids) {
                                        if (text == null) {
                                            return;
                                        }
                                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                        drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Bg_Grid_Finish
                                                : Config.NormalRes.Color_Bg_Grid_Finish);
                                        text.setBackground(drawable);
                                        text.setClickable(false);
                                        text.setText("");
                                    }
                                } else {
                                    //继续
                                    SoundPoolUtil.getInstance().palyClickRightVoice(GameActivity.this);
                                    // The next target goes up by one, for example "7" to "8", and
                                    // the repaint moves the highlight.
                                    mTextNextNum.setText(Integer.parseInt(numNow) + 1 + "");

                                    // Corner radius and text size scale from the cell size: a 229
                                    // px cell gives 229 * 9 / 109 = 18 px and 229 * 48 / 109 = 100
                                    // px.
                                    resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                                }
                            } else {
                                // A wrong tap vibrates for 60 ms, plays the error sound and counts
                                // an error. The target does not change.
                                VibrateHelp.vSimple(GameActivity.this, 60);
                                SoundPoolUtil.getInstance().palyClickErrorVoice(GameActivity.this);
                                mIntErrorCnt++;
                            }
                            // The latch is released on every path that got past the checks.
                            mBooleanCanGameClick = true;
                        }
                    });
                    mListCurrentLevelGrids.add(mText);
                    break;
                case GAME_TYPE_JINGDIAN:
                    // In the jd mode correct cells keep their number, so only the highlight on the
                    // next target moves.
                    mText.setOnClickListener(new CustClickListener() {
                        @Override
                        protected void onViewClick(View v) {

                            // Same gating and timing as the jdan handler; only the handling after
                            // a correct tap differs.
                            mLongCurrentTimeMills = System.currentTimeMillis();
                            continueTimeTJ();
                            String numTrue = finalMText2.getText().toString();
                            if (TextUtils.isEmpty(numTrue)) {
                                return;
                            }
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            mBooleanCanGameClick = false;
                            long nowTime = System.currentTimeMillis();
                            if (mLongGridClickTime > 0 && nowTime >= mLongGridClickTime) {
                                mListShouSu.add(nowTime - mLongGridClickTime);
                            }

                            mLongGridClickTime = nowTime;

                            String numNow = mTextNextNum.getText().toString();
                            // A finished jd board is cleared in one pass after passLevel, since
                            // cells were not cleared as they were tapped.
                            if (numTrue.equals(numNow)) {
                                //点击正确
                                if (("" + mIntTotalGridCnt).equals(numNow)) {
                                    //成功
                                    SoundPoolUtil.getInstance().palyTZCGVoice(GameActivity.this);
                                    passLevel();
                                    for (TextView text : mListCurrentLevelGrids) {
                                        if (text == null) {
                                            return;
                                        }
                                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                        drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Bg_Grid_Finish
                                                : Config.NormalRes.Color_Bg_Grid_Finish);

                                        text.setBackground(drawable);
                                        text.setClickable(false);
                                        text.setText("");
                                    }
                                } else {
                                    //继续
                                    SoundPoolUtil.getInstance().palyClickRightVoice(GameActivity.this);
                                    mTextNextNum.setText(Integer.parseInt(numNow) + 1 + "");
                                    resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                                }
                            } else {
                                VibrateHelp.vSimple(GameActivity.this, 60);
                                SoundPoolUtil.getInstance().palyClickErrorVoice(GameActivity.this);
                                mIntErrorCnt++;
                            }
                            mBooleanCanGameClick = true;
                        }
                    });
                    // In jd and dx, text colour and clickability are set here from the start flag.
                    // A board rebuilt after start is playable at once, while one built before
                    // start shows the before-start colour and ignores taps.
                    if (mBooleanHasClickStartBtn) {
                        mText.setTextColor(HuYanManager.isHuYanMode(this)
                                ? Config.HuYanRes.Color_Text_Grid_Normal
                                : Config.NormalRes.Color_Text_Grid_Normal);
                        mText.setClickable(true);
                    } else {
                        mText.setTextColor(HuYanManager.isHuYanMode(this)
                                ? Config.HuYanRes.Color_Text_Num_Before_Start
                                : Config.NormalRes.Color_Text_Num_Before_Start);
                        mText.setClickable(false);
                    }
                    mListCurrentLevelGrids.add(mText);
                    break;
                // The dx mode counts down from N² to 1, so the board is complete when "1" is
                // tapped correctly.
                case GAME_TYPE_DAOXU:
                    mText.setOnClickListener(new CustClickListener() {
                        @Override
                        protected void onViewClick(View v) {
                            mLongCurrentTimeMills = System.currentTimeMillis();
                            continueTimeTJ();
                            String numTrue = finalMText2.getText().toString();
                            if (TextUtils.isEmpty(numTrue)) {
                                return;
                            }
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            mBooleanCanGameClick = false;
                            long nowTime = System.currentTimeMillis();
                            if (mLongGridClickTime > 0 && nowTime >= mLongGridClickTime) {
                                mListShouSu.add(nowTime - mLongGridClickTime);
                            }

                            mLongGridClickTime = nowTime;

                            String numNow = mTextNextNum.getText().toString();
                            // Finish is detected on "1" instead of N², matching the starting
                            // target chosen above.
                            if (numTrue.equals(numNow)) {
                                //点击正确
                                if ("1".equals(numNow)) {
                                    //成功
                                    SoundPoolUtil.getInstance().palyTZCGVoice(GameActivity.this);
                                    passLevel();
                                    for (TextView text : mListCurrentLevelGrids) {
                                        if (text == null) {
                                            return;
                                        }
                                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                        drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Bg_Grid_Finish
                                                : Config.NormalRes.Color_Bg_Grid_Finish);

                                        text.setBackground(drawable);
                                        text.setClickable(false);
                                        text.setText("");
                                    }
                                } else {
                                    //继续
                                    SoundPoolUtil.getInstance().palyClickRightVoice(GameActivity.this);
                                    // The next target goes down by one, for example "16" to "15".
                                    mTextNextNum.setText(Integer.parseInt(numNow) - 1 + "");
                                    resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                                }
                            } else {
                                VibrateHelp.vSimple(GameActivity.this, 60);
                                SoundPoolUtil.getInstance().palyClickErrorVoice(GameActivity.this);
                                mIntErrorCnt++;
                            }
                            mBooleanCanGameClick = true;
                        }
                    });
                    if (mBooleanHasClickStartBtn) {
                        mText.setTextColor(HuYanManager.isHuYanMode(this)
                                ? Config.HuYanRes.Color_Text_Grid_Normal
                                : Config.NormalRes.Color_Text_Grid_Normal);
                        mText.setClickable(true);
                    } else {
                        mText.setTextColor(HuYanManager.isHuYanMode(this)
                                ? Config.HuYanRes.Color_Text_Num_Before_Start
                                : Config.NormalRes.Color_Text_Num_Before_Start);

                        mText.setClickable(false);
                    }
                    mListCurrentLevelGrids.add(mText);
                    break;
                // The dl mode reshuffles both the numbers and the colour pattern after every
                // correct tap.
                case GAME_TYPE_DALUAN:
                    mText.setOnClickListener(new CustClickListener() {
                        @Override
                        protected void onViewClick(View v) {
                            mLongCurrentTimeMills = System.currentTimeMillis();
                            continueTimeTJ();
                            String numTrue = finalMText2.getText().toString();
                            if (TextUtils.isEmpty(numTrue)) {
                                return;
                            }
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            mBooleanCanGameClick = false;
                            long nowTime = System.currentTimeMillis();
                            if (mLongGridClickTime > 0 && nowTime >= mLongGridClickTime) {
                                mListShouSu.add(nowTime - mLongGridClickTime);
                            }

                            mLongGridClickTime = nowTime;

                            String numNow = mTextNextNum.getText().toString();
                            // Same matching rule; after passing, the cells keep their colour type
                            // instead of a plain finished colour.
                            if (numTrue.equals(numNow)) {
                                //点击正确
                                if (("" + mIntTotalGridCnt).equals(numNow)) {
                                    //成功
                                    SoundPoolUtil.getInstance().palyTZCGVoice(GameActivity.this);
                                    passLevel();
                                    // The finished cells take the pass-page shade of their own
                                    // colour type, matched by index.
                                    for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                                        TextView text = mListCurrentLevelGrids.get(i);
                                        if (text == null) {
                                            return;
                                        }
                                        // The loop stops at the first index without a colour type.
                                        if (i >= mListDaLuanOrMangWanGridsBgType.size()) {
                                            return;
                                        }
                                        int bgType = mListDaLuanOrMangWanGridsBgType.get(i);

                                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                        drawable.setCornerRadius(mIntGridSize * 9 / 109);

                                        switch (bgType) {
                                            case BG_COLOR_TYPE_GRAY:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                                break;
                                            case BG_COLOR_TYPE_YELLOW:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                                break;
                                            case BG_COLOR_TYPE_BLUE:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                                break;
                                            case BG_COLOR_TYPE_RED:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                                break;
                                        }

                                        text.setBackground(drawable);
                                        text.setClickable(false);
                                        text.setText("");
                                    }
                                } else {
                                    //继续
                                    SoundPoolUtil.getInstance().palyClickRightVoice(GameActivity.this);
                                    // Advance first, so the reshuffle below happens with the new
                                    // target already set.
                                    mTextNextNum.setText(Integer.parseInt(numNow) + 1 + "");
                                    //点击正确随机数字
                                    if (mListCurrentLevelGrids.size() == tempGridsNum.size()
                                            && mListCurrentLevelGrids.size() == mIntTotalGridCnt) {
                                        // The renumbering runs only when the board, the number
                                        // list and N² all agree in size. Every cell then gets a
                                        // fresh number from the full set 1..N², so the numbers
                                        // already passed appear again on the board.
                                        Collections.shuffle(tempGridsNum);
                                        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                                            TextView text = mListCurrentLevelGrids.get(i);
                                            if (text == null) {
                                                continue;
                                            }
                                            text.setText(tempGridsNum.get(i) + "");
                                        }
                                    }

                                    //重新布置颜色
                                    mListDaLuanOrMangWanGridsBgType.clear();
                                    // A new colour pattern is drawn with the same per-size counts
                                    // used when the board was built.
                                    int grayCount = 0;
                                    int yellowCount = 0;
                                    int blueCount = 0;
                                    int redCount = 0;
                                    // Fixed counts per size (yellow, blue, red), with gray taking
                                    // the rest: 3 gives 2/2/1 and 4 gray, 4 gives 3/4/2 and 7
                                    // gray, 5 gives 5/7/3 and 10 gray, 6 gives 7/9/4 and 16 gray,
                                    // 7 gives 9/10/4 and 26 gray, 8 gives 10/11/5 and 38 gray.
                                    switch (oneLineGridCnt
                                    ) {
                                        case 3:
                                            yellowCount = 2;
                                            blueCount = 2;
                                            redCount = 1;
                                            break;
                                        case 4:
                                            yellowCount = 3;
                                            blueCount = 4;
                                            redCount = 2;
                                            break;
                                        case 5:
                                            yellowCount = 5;
                                            blueCount = 7;
                                            redCount = 3;
                                            break;
                                        case 6:
                                            yellowCount = 7;
                                            blueCount = 9;
                                            redCount = 4;
                                            break;
                                        case 7:
                                            yellowCount = 9;
                                            blueCount = 10;
                                            redCount = 4;
                                            break;
                                        case 8:
                                            yellowCount = 10;
                                            blueCount = 11;
                                            redCount = 5;
                                            break;
                                    }
                                    // For sizes outside 3..8 all three counts stay 0, so every
                                    // cell is gray.
                                    grayCount = mIntTotalGridCnt - yellowCount - blueCount - redCount;

                                    for (int i = 0; i < yellowCount; i++) {
                                        mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_YELLOW);
                                    }
                                    for (int i = 0; i < blueCount; i++) {
                                        mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_BLUE);
                                    }
                                    for (int i = 0; i < redCount; i++) {
                                        mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_RED);
                                    }
                                    for (int i = 0; i < grayCount; i++) {
                                        mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_GRAY);
                                    }
                                    // Shuffling spreads the colours over random positions; the
                                    // repaint then applies them by index.
                                    Collections.shuffle(mListDaLuanOrMangWanGridsBgType);
                                    resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                                }
                            } else {
                                VibrateHelp.vSimple(GameActivity.this, 60);
                                SoundPoolUtil.getInstance().palyClickErrorVoice(GameActivity.this);
                                mIntErrorCnt++;
                            }
                            mBooleanCanGameClick = true;
                        }
                    });
                    mListCurrentLevelGrids.add(mText);
                    break;
                // The mw mode keeps the numbers in place but pushes their text down on the first
                // tap.
                case GAME_TYPE_MANGWAN:
                    mText.setOnClickListener(new CustClickListener() {
                        @Override
                        protected void onViewClick(View v) {
                            mLongCurrentTimeMills = System.currentTimeMillis();
                            continueTimeTJ();
                            // Trimmed here because mw cells hold leading line breaks after the
                            // first tap.
                            String numTrue = finalMText2.getText().toString().trim();
                            if (TextUtils.isEmpty(numTrue)) {
                                return;
                            }
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            mBooleanCanGameClick = false;
                            long nowTime = System.currentTimeMillis();
                            if (mLongGridClickTime > 0 && nowTime >= mLongGridClickTime) {
                                mListShouSu.add(nowTime - mLongGridClickTime);
                            }
                            mLongGridClickTime = nowTime;

                            // Each cell gets five HTML line breaks followed by its trimmed number.
                            // Trimming first means the breaks are replaced, not stacked, on later
                            // taps.
                            for (TextView text : mListCurrentLevelGrids) {
                                if (text == null) {
                                    continue;
                                }
                                String str = text.getText().toString().trim();

                                // Html.fromHtml turns each line break into a newline, so trim() in
                                // the checks here and in resetGridPressStatus gets back the bare
                                // number.
                                text.setText(Html.fromHtml("<br/><br/><br/><br/><br/>" + str));
                            }

                            // The next-number view holds plain digits, so it needs no trimming.
                            String numNow = mTextNextNum.getText().toString();
                            if (numTrue.equals(numNow)) {
                                //点击正确
                                if (("" + mIntTotalGridCnt).equals(numNow)) {
                                    //成功
                                    SoundPoolUtil.getInstance().palyTZCGVoice(GameActivity.this);
                                    passLevel();
                                    for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                                        TextView text = mListCurrentLevelGrids.get(i);
                                        if (text == null) {
                                            return;
                                        }
                                        // Same stop rule as the dl finish loop: it ends at the
                                        // first index without a colour type.
                                        if (i >= mListDaLuanOrMangWanGridsBgType.size()) {
                                            return;
                                        }
                                        int bgType = mListDaLuanOrMangWanGridsBgType.get(i);

                                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                        drawable.setCornerRadius(mIntGridSize * 9 / 109);

                                        switch (bgType) {
                                            case BG_COLOR_TYPE_GRAY:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                                break;
                                            case BG_COLOR_TYPE_YELLOW:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                                break;
                                            case BG_COLOR_TYPE_BLUE:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                                break;
                                            case BG_COLOR_TYPE_RED:
                                                drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red
                                                        : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                                break;
                                        }

                                        text.setBackground(drawable);
                                        text.setClickable(false);
                                        text.setText("");
                                    }
                                } else {
                                    //继续
                                    SoundPoolUtil.getInstance().palyClickRightVoice(GameActivity.this);
                                    // The mw mode only advances; it has no reshuffle and no
                                    // recolouring.
                                    mTextNextNum.setText(Integer.parseInt(numNow) + 1 + "");
                                    resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                                }
                            } else {
                                VibrateHelp.vSimple(GameActivity.this, 60);
                                SoundPoolUtil.getInstance().palyClickErrorVoice(GameActivity.this);
                                mIntErrorCnt++;
                            }

                            mBooleanCanGameClick = true;
                        }
                    });
                    mListCurrentLevelGrids.add(mText);
                    break;
            }
        }
        // The freshly built list matches the number list one to one, so each cell gets one
        // shuffled number. For N = 3, a shuffle giving [4, 9, 1, ...] puts 4 at the top-left cell.
        if (mListCurrentLevelGrids.size() == tempGridsNum.size()) {
            Collections.shuffle(tempGridsNum);
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView text = mListCurrentLevelGrids.get(i);
                if (text == null) {
                    continue;
                }
                text.setText(tempGridsNum.get(i) + "");
            }
        }

        // Only dl and mw use colour types. The same per-size table as the dl reshuffle builds the
        // list, which was cleared above.
        if (mStringGameType.equals(GAME_TYPE_DALUAN) || mStringGameType.equals(GAME_TYPE_MANGWAN)) {
            int grayCount = 0;
            int yellowCount = 0;
            int blueCount = 0;
            int redCount = 0;
            switch (oneLineGridCnt
            ) {
                case 3:
                    yellowCount = 2;
                    blueCount = 2;
                    redCount = 1;
                    break;
                case 4:
                    yellowCount = 3;
                    blueCount = 4;
                    redCount = 2;
                    break;
                case 5:
                    yellowCount = 5;
                    blueCount = 7;
                    redCount = 3;
                    break;
                case 6:
                    yellowCount = 7;
                    blueCount = 9;
                    redCount = 4;
                    break;
                case 7:
                    yellowCount = 9;
                    blueCount = 10;
                    redCount = 4;
                    break;
                case 8:
                    yellowCount = 10;
                    blueCount = 11;
                    redCount = 5;
                    break;
            }
            // Gray fills whatever the coloured counts leave, for example 25 - 5 - 7 - 3 = 10 on a
            // 5 x 5 board.
            grayCount = mIntTotalGridCnt - yellowCount - blueCount - redCount;

            for (int i = 0; i < yellowCount; i++) {
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_YELLOW);
            }
            for (int i = 0; i < blueCount; i++) {
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_BLUE);
            }
            for (int i = 0; i < redCount; i++) {
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_RED);
            }
            for (int i = 0; i < grayCount; i++) {
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_GRAY);
            }
            Collections.shuffle(mListDaLuanOrMangWanGridsBgType);
        }

        // Final paint of every cell from the flags and the current target.
        resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);


    }


    /**
     * Applies every colour and icon from changeBean to the page, the result page and the board. A
     * null bean changes nothing.
     */
    private void setHuYanUiStauts(UiChangeResBean changeBean) {
        if (changeBean == null) {
            return;
        }
        // Root, header, select box and in-game labels take the bean's colours directly.
        mLinearRootPage.setBackgroundColor(changeBean.getRootPageColor());

        mImageBack.setImageResource(changeBean.getBackImgRes());

        mFrameSelectGrids.setBackgroundColor(changeBean.getSelectModeBgColor());

        mTextMode.setTextColor(changeBean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(changeBean.getDesTextColor());
        mTextModeFenge.setTextColor(changeBean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(changeBean.getSelectModeArrowRes());
        mTextDes.setTextColor(changeBean.getGameStartDesTextColor());
        mTextLevelTime.setTextColor(changeBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(changeBean.getGameStartDesTextColor());
        mTextNextNum.setTextColor(changeBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(changeBean.getGameTimeIconRes());

        GradientDrawable bgDrawable = (GradientDrawable) mTextStart.getBackground();
        bgDrawable.setColor(changeBean.getStartBtnBgColor());
        mTextStart.setBackground(bgDrawable);
        mTextStart.setTextColor(changeBean.getStartBtnTextColor());
        mTextStartAgain.setBackgroundColor(changeBean.getEndBgContinueBtn());
        mTextStartAgain.setTextColor(changeBean.getStartBtnTextColor());

        mLinearPassLevel.setBackgroundColor(changeBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(changeBean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(changeBean.getEndResultTotalBgColor());

        // These frames are custom types; besides a background they take a stroke of 1 scaled dp in
        // the bean's colour.
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), changeBean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(changeBean.getEndTzcgTextColor());

        mTextEndSeeJieXiText.setTextColor(changeBean.getEndSeeJieXiTextColor());

        mTextSuccessHasAgeDes.setTextColor(changeBean.getEndSeeJieXiTextColor());
        // The rated description is re-rendered in the matching highlight colour only while the
        // result page is up with both strings set. For YOU_XIU they are empty, so its fixed text
        // stays.
        if (isShowPassLevel && !TextUtils.isEmpty(mStringEndPageJiaYouHuYanDes)
                && !TextUtils.isEmpty(mStringEndPageJiaYouNormalDes)) {
            if (HuYanManager.isHuYanMode(this)) {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
            } else {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
            }
        }
        // Every child of the rule row is cast to TextView, so that container must hold only
        // TextViews.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            ((TextView) mLinearSuccessHasAgeRule.getChildAt(i)).setTextColor(changeBean.getEndTzcgTextColor());
        }
        // The rated icon is swapped to the matching variant only while the result page is up and a
        // rating icon was stored.
        if (isShowPassLevel
                && mIntEndPageHasAgeHuYanIcon != 0
                && mIntEndPageHasAgeNormalIcon != 0) {
            if (HuYanManager.isHuYanMode(this)) {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeHuYanIcon);
            } else {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeNormalIcon);
            }
        }

        mTextResultFanYiText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(changeBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(changeBean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextEndPageTodayDes1.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(changeBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(changeBean.getEndResultTodayResultTextColor());

        mFrameSuccessResultDetail.setBackgroundColor(changeBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), changeBean.getEndResultDetailBgStrokeColor());

        mImageEndSeeJieXiIcon.setImageResource(changeBean.getEndSeeJieXiIconRes());
        mTextPassLevelTime.setTextColor(changeBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(changeBean.getGamePassXinJiLuIcon());

        mTextStartAgainPassLevel.setBackgroundColor(changeBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(changeBean.getStartBtnTextColor());


        mImageFinishPageGetMoreChance.setImageResource(changeBean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(changeBean.getEndCzvipBtnBgColor());


        // Cells are repainted in the new colours once a board exists. This is skipped when the
        // callback fires before the first createGrids.
        if (mIntGridSize > 0) {
            resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
        }

    }

    /**
     * The sound pool is released as the activity finishes, after super.finish().
     */
    @Override
    public void finish() {
        super.finish();
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Spacer shown on the result page when no rating or age link is shown.
     */
    private View mViewEndPageNoJieXiKongBaiArea;


    /**
     * Shows the result page for the attempt just finished and fills its stats. It persists the
     * pass count and best time and posts the time to the server. isShowPassLevel makes repeated
     * calls do nothing until the page is dismissed.
     */
    private void passLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;

        // Rating state from the previous result is cleared, so a stale icon or text cannot
        // reappear on mode changes.
        mIntEndPageHasAgeNormalIcon = 0;
        mIntEndPageHasAgeHuYanIcon = 0;
        mStringEndPageJiaYouNormalDes = "";
        mStringEndPageJiaYouHuYanDes = "";


        // In-game controls are hidden, and the size selector is removed while the result page is
        // up.
        mFrameNextNum.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        mTextStartAgain.setVisibility(View.INVISIBLE);
        mFrameSelectGrids.setVisibility(View.GONE);

        // The clock stops, and the end time taken here is what all stats below use.
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();

        // Age-based rating applies only to the jd mode and not to the 8 x 8 size; the size is read
        // from the label text.
        if (GAME_TYPE_JINGDIAN.equals(mStringGameType)
                && !"8 x 8".equals(mTextSelectNumOneLine.getText().toString())) {
            // Elapsed milliseconds are passed with the size label to ResultRuleUtil, which returns
            // the rating, the time still needed to reach YOU_XIU, and the three rule texts.
            long spendMils = mLongGameTimePassMil - mLongGameTimeStartMil;
            ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this,
                    mTextSelectNumOneLine.getText().toString(), spendMils);
            ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
            long cutYouXiuTime = resultTypeBean.getCutYouXiuTime();
            String youXiuRule = resultTypeBean.getYouXiuRule();
            String liangHaoRule = resultTypeBean.getLiangHaoRule();
            String heGeRule = resultTypeBean.getHeGeRule();

            // NONE shows the no-age icon and the see-JieXi link instead of a rating.
            if (resultType == ResultRuleUtil.ResultType.NONE) {
                mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                // cutYouXiuTime is shown in seconds with one decimal inside the HTML. The two
                // strings differ only in the highlight colour, so a mode switch can swap them.
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>"
                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>"
                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                if (HuYanManager.isHuYanMode(this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_bhg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_bhg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.HE_GE) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>"
                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>"
                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                if (!HuYanManager.isHuYanMode(this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_hg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_hg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.LIANG_HAO) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>"
                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>"
                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                if (!HuYanManager.isHuYanMode(this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_lh);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_lh);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.YOU_XIU) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_yx;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_yx;
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                if (HuYanManager.isHuYanMode(this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_yx);
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_yx);
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                mTextSuccessHasAgeDes.setText(" 你真棒，继续保持哦！");
            }
        } else {
            mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
            mImageSuccessHasAgeIcon.setVisibility(View.GONE);
            mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
            mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);
        }

        // One unit of tili is taken for this pass before checking the rest. The check decides
        // between the restart button and the out-of-tili buttons.
        TiLiUtil.cutTili(this, mStringGameType);
        if (TiLiUtil.hasTili(this, mStringGameType)) {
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

            // With no tili left, the VIP button always shows. The ad button shows unless the float
            // type is VIP.
            if (TiLiUtil.checkFloatType(this, mStringGameType) == TiLiUtil.TiliFloatType.VIP) {
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }

        }


        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.main_in);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set again when the entry animation ends, so the page stays shown.
                mLinearPassLevel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLinearPassLevel.startAnimation(showAnim);

        // Read-modify-write of the pass count for this mode and size; the first pass stores 1.
        int cnt = SharedPreferencesUtil.getInstance(this).getPassLevelCnt(mStringGameType,
                mTextSelectNumOneLine.getText().toString()) + 1;
        SharedPreferencesUtil.getInstance(this).setPassLevelCnt(mStringGameType,
                mTextSelectNumOneLine.getText().toString(), cnt);

        // Defaults stay on screen if the method returns early below or if the server call fails.
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");
        // A non-positive or inverted time cannot be rated. The best-time icon shows, the stored
        // best is reset to 0, and the method returns before the stats, the best-time comparison
        // and the server post.
        if (mLongGameTimePassMil <= 0
                || mLongGameTimePassMil <= mLongGameTimeStartMil) {
            mImageBestTimeIcon.setVisibility(View.VISIBLE);

            SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(mStringGameType,
                    mTextSelectNumOneLine.getText().toString(), 0);
            return;
        }
        // Wall-clock attempt time, including any time the app was paused.
        long spendTime = mLongGameTimePassMil - mLongGameTimeStartMil;

        //今日通关次数以及平均时间统计更新
        TodayResultUtil.TodayResultBean todayResultBean = TodayResultUtil.addTodayTimesAndTime(this,
                mStringGameType, mTextSelectNumOneLine.getText().toString(), spendTime);
        // Today's count and mean come from TodayResultUtil after adding this attempt; 3 passes
        // totalling 30000 ms show 3 and "10.0s" if mil2Second formats milliseconds as seconds.
        if (todayResultBean != null) {
            mTextEndPageTodayCnt.setText(todayResultBean.getTodayTimes() + "");
            mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
        }

        //平均每格用时
        mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(spendTime / mIntTotalGridCnt, 1));
        //手速
        long spednTimeTotal = 0;
        // Each tap gap feeds the total, the minimum and the maximum in one pass over mListShouSu.
        long maxTime = 0;
        long minTime = Long.MAX_VALUE;
        for (long spend : mListShouSu) {
            spednTimeTotal += spend;
            minTime = Math.min(minTime, spend);
            maxTime = Math.max(maxTime, spend);
        }
        // Mean tap gap, and below it the spread between slowest and fastest gaps. Gaps of 800,
        // 1200 and 1000 ms give a mean of 1000 ms and a spread of 400 ms. A board of N² cells
        // always yields at least N² - 1 gaps when finished.
        mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(spednTimeTotal / mListShouSu.size(), 1));
        mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(maxTime - minTime, 1));
        mTextResultErrorResult.setText(mIntErrorCnt + "");


        // A stored best of 0 means no best time yet for this mode and size.
        long bestLevelTime = SharedPreferencesUtil.getInstance(this).getBestLevelTimeByUser(mStringGameType,
                mTextSelectNumOneLine.getText().toString());

        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");
        // A new best is stored and shown with the new-record icon. Otherwise the old best is shown
        // and the icon is hidden but keeps its space.
        if (bestLevelTime == 0 || spendTime < bestLevelTime) {
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
            SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(mStringGameType,
                    mTextSelectNumOneLine.getText().toString(), spendTime);
        } else {
            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(bestLevelTime, 1));
        }


        // The server uses its own mode codes: jdan is sent as "pt", the other modes as their local
        // codes, and unknown codes as "jd".
        HashMap<String, String> mapString = new HashMap<>();
        if (mStringGameType.equals(GAME_TYPE_JIANDAN)) {
            mapString.put("mtype", "pt");
        } else if (mStringGameType.equals(GAME_TYPE_JINGDIAN)) {
            mapString.put("mtype", "jd");
        } else if (mStringGameType.equals(GAME_TYPE_DALUAN)) {
            mapString.put("mtype", "dl");
        } else if (mStringGameType.equals(GAME_TYPE_MANGWAN)) {
            mapString.put("mtype", "mw");
        } else if (mStringGameType.equals(GAME_TYPE_DAOXU)) {
            mapString.put("mtype", "dx");
        } else {
            mapString.put("mtype", "jd");
        }

        // Size code taken from the label; any label outside 3..8 is sent as "3".
        String mStringSelectGrids = mTextSelectNumOneLine.getText().toString();
        if ("3 x 3".equals(mStringSelectGrids)) {
            mapString.put("leveltype", "3");
        } else if ("4 x 4".equals(mStringSelectGrids)) {
            mapString.put("leveltype", "4");
        } else if ("5 x 5".equals(mStringSelectGrids)) {
            mapString.put("leveltype", "5");
        } else if ("6 x 6".equals(mStringSelectGrids)) {
            mapString.put("leveltype", "6");
        } else if ("7 x 7".equals(mStringSelectGrids)) {
            mapString.put("leveltype", "7");
        } else if ("8 x 8".equals(mStringSelectGrids)) {
            mapString.put("leveltype", "8");
        } else {
            mapString.put("leveltype", "3");
        }

        // The form carries the action, mode, size and elapsed milliseconds.
        mapString.put("action", "updateUserLevel");
        mapString.put("millsec", "" + spendTime);

        // The callback fills only the overall-average field. Status 0 with an "avg_time" value
        // shows that value; an empty or "0" value shows this attempt's own time.
        HttpUtil.getInstance().postFormRequest(this,
                "https://app.game-service.example//miniapp/setfg/setfg.ashx",
                mapString, "", new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        int mStatus = JsonUtil.getIntInJson(jsonObject, "status", -1);
                        if (mStatus == 0) {
                            String avgTime = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                            if (TextUtils.isEmpty(avgTime) || "0".equals(avgTime)) {
                                mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                            } else {
                                long mLngAvgTime = Long.parseLong(avgTime);
                                mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(mLngAvgTime, 1));
                            }
                        }
                    }

                    // A failed request leaves the overall-average field at its "0.0" default.
                    @Override
                    public void requestFailure(Request request, IOException e) {

                    }
                });

    }

    /**
     * Handles every page button. Each click first counts as user activity for the play-time loop.
     */
    private void onPageViewClick(View view) {
        // When mAntiShake.check reports a repeated click, the click is dropped before any state
        // changes.
        if (mAntiShake.check(view)) return;
        mLongCurrentTimeMills = System.currentTimeMillis();
        continueTimeTJ();
        switch (view.getId()) {
            // Back returns to a fresh, not-started board when a passed attempt can be replayed.
            // Otherwise it closes the page.
            case R.id.iv_back:
                if (isShowPassLevel && mTextStartAgainPassLevel.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Once the fade ends the page is back to the before-start state: the
                            // start button, the instruction, a new board and a reloaded ad.
                            mLinearPassLevel.setVisibility(View.GONE);
                            isShowPassLevel = false;
                            String mString = mTextSelectNumOneLine.getText().toString().trim();
                            if (!TextUtils.isEmpty(mString)) {
                                try {
                                    mBooleanHasClickStartBtn = false;
                                    mTextStart.setVisibility(View.VISIBLE);
                                    loadXxlAd();
                                    mTextDes.setVisibility(View.VISIBLE);
                                    mFrameNextNum.setVisibility(View.INVISIBLE);
                                    mTextStartAgain.setVisibility(View.INVISIBLE);
                                    mTextStartAgain.setClickable(false);

                                    // The size is the first character of the label, so "4 x 4"
                                    // gives 4. This covers the single-digit sizes 3 to 8.
                                    createGrids(Integer.parseInt(mString.substring(0, 1)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLinearPassLevel.startAnimation(animation);
                } else {
                    // With no tili left, the replay button is hidden, so back leaves the game.
                    finish();
                }
                break;

            // Opens the size picker. The picker is created once and reused, and its callback
            // stores the chosen size per mode.
            case R.id.fl_select_grid:
                if (!mBooleanCanGameClick) {
                    return;
                }
                mBooleanCanGameClick = false;
                if (mSelectGridsPop == null) {
                    mSelectGridsPop = new SelectGridsPop(this, mFrameSelectGrids, new SelectGridsPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int clickChildIndex) {
                            // The callback takes the same latch as the page clicks, so a size
                            // change cannot overlap a tap being handled.
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            mBooleanCanGameClick = false;
                            // The choice is saved per mode, and both the instruction and the label
                            // change even while the result page is up.
                            SharedPreferencesUtil.getInstance(GameActivity.this).setGameModeByUser(mStringGameType, clickChildIndex);
                            mTextDes.setText("按顺序从1到" + clickChildIndex * clickChildIndex + "点击数字");

                            //没有通关状态才能更新
                            if (!isShowPassLevel) {
                                // Outside the result page a size change abandons the current
                                // attempt: the clock stops, the start flag clears, and the new
                                // board waits for the start button.
                                cancleAddGameTime();
                                mBooleanHasClickStartBtn = false;
                                mTextStart.setVisibility(View.VISIBLE);
                                loadXxlAd();
                                mTextDes.setVisibility(View.VISIBLE);
                                mFrameNextNum.setVisibility(View.INVISIBLE);
                                mTextStartAgain.setVisibility(View.INVISIBLE);
                                mTextStartAgain.setClickable(false);
                                createGrids(clickChildIndex);
                            }
                            // The label is what passLevel, restart and back read the size from, so
                            // it is updated on every choice.
                            mTextSelectNumOneLine.setText(clickChildIndex + " x " + clickChildIndex);
                            mBooleanCanGameClick = true;
                        }
                    });
                }
                // The latch is released right after showing the picker; the picker's own callback
                // takes it again when a size is chosen.
                mSelectGridsPop.showPop();
                mBooleanCanGameClick = true;
                break;

            // Starts the attempt: it swaps the start button for the game controls, hides the ad,
            // unlocks every cell with mode-specific colours, and starts the clock.
            case R.id.tv_start:
                if (!mBooleanCanGameClick) {
                    return;
                }
                mBooleanCanGameClick = false;
                // The start button is removed and the ad hidden before the board becomes playable.
                mTextStart.setVisibility(View.GONE);
                hideXXLAd();
                mTextDes.setVisibility(View.INVISIBLE);
                mFrameNextNum.setVisibility(View.VISIBLE);
                mTextStartAgain.setVisibility(View.VISIBLE);
                mTextStartAgain.setClickable(true);
                // jdan cells only need their normal colour and clickability; the full repaint
                // happens after the first correct tap.
                if (mStringGameType.equals(GAME_TYPE_JIANDAN)) {
                    for (TextView text : mListCurrentLevelGrids) {
                        text.setTextColor(HuYanManager.isHuYanMode(this)
                                ? Config.HuYanRes.Color_Text_Grid_Normal
                                : Config.NormalRes.Color_Text_Grid_Normal);
                        text.setClickable(true);
                    }
                } else if (mStringGameType.equals(GAME_TYPE_JINGDIAN)
                        || mStringGameType.equals(GAME_TYPE_DAOXU)) {

                    for (TextView text : mListCurrentLevelGrids) {
                        String nowNum = mTextNextNum.getText().toString();
                        String gridNum = text.getText().toString();
                        // In jd and dx only the target cell gets a text colour that changes when
                        // pressed; the others get the plain normal colour.
                        if (nowNum.equals(gridNum)) {
                            //点击状态
                            ColorStateList colorStateList = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                    new int[]{HuYanManager.isHuYanMode(this)
                                            ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn
                                            : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                            HuYanManager.isHuYanMode(this)
                                                    ? Config.HuYanRes.Color_Text_Grid_Normal
                                                    : Config.NormalRes.Color_Text_Grid_Normal});
                            text.setTextColor(colorStateList);
                        } else {
                            text.setTextColor(HuYanManager.isHuYanMode(this)
                                    ? Config.HuYanRes.Color_Text_Grid_Normal
                                    : Config.NormalRes.Color_Text_Grid_Normal);
                        }
                        text.setClickable(true);
                    }
                } else if (mStringGameType.equals(GAME_TYPE_DALUAN)
                        || mStringGameType.equals(GAME_TYPE_MANGWAN)) {

                    // dl and mw cells get a two-state background. The target shows the
                    // start-button colour when pressed, any other cell shows the error colour when
                    // pressed, and the unpressed colour comes from its colour type.
                    int mIntPoint = mIntGridSize * 9 / 109;
                    for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                        TextView text = mListCurrentLevelGrids.get(i);
                        // Gray is the fallback when the colour list is shorter than the board.
                        int bgType = BG_COLOR_TYPE_GRAY;
                        if (i < mListDaLuanOrMangWanGridsBgType.size()) {
                            bgType = mListDaLuanOrMangWanGridsBgType.get(i);
                        }
                        String nowNum = mTextNextNum.getText().toString();
                        String gridNum = text.getText().toString();
                        if (nowNum.equals(gridNum)) {
                            //点击状态背景
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            GradientDrawable drawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawablePress.setCornerRadius(mIntPoint);
                            drawablePress.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn
                                    : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                            // Drawables from getResources are set on single views here; the
                            // pressed and unpressed entries are separate instances, each
                            // recoloured.
                            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);


                            GradientDrawable drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Bg_Grid_Normal
                                    : Config.NormalRes.Color_Bg_Grid_Normal);
                            drawableNor.setCornerRadius(mIntPoint);
                            ColorStateList colorStateList = null;
                            // Each colour type sets the unpressed background and a
                            // pressed/unpressed text colour pair; gray cells alone use the normal
                            // text colour when unpressed.
                            switch (bgType) {
                                case BG_COLOR_TYPE_GRAY:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Bg_Grid_Normal
                                            : Config.NormalRes.Color_Bg_Grid_Normal);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                    : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_Text_Grid_Normal
                                                            : Config.NormalRes.Color_Text_Grid_Normal});
                                    break;
                                case BG_COLOR_TYPE_YELLOW:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow
                                            : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                    : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                            : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                    break;
                                case BG_COLOR_TYPE_BLUE:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue
                                            : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                    : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                            : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                    break;
                                case BG_COLOR_TYPE_RED:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red
                                            : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                    : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                            : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                    break;
                            }
                            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNor);
                            text.setBackground(stateListDrawable);
                            if (colorStateList != null) {
                                text.setTextColor(colorStateList);
                            }
                        } else {
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            //错误状态背景
                            GradientDrawable drawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            // A non-target cell flashes the error colour while pressed, giving
                            // feedback before the handler counts the miss.
                            drawablePress.setCornerRadius(mIntPoint);
                            drawablePress.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Bg_Grid_Error
                                    : Config.NormalRes.Color_Bg_Grid_Error);
                            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);

                            GradientDrawable drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Bg_Grid_Normal
                                    : Config.NormalRes.Color_Bg_Grid_Normal);
                            drawableNor.setCornerRadius(mIntPoint);

                            ColorStateList colorStateList = null;
                            // Same unpressed backgrounds as the target branch, but the pressed
                            // text colour is the normal one.
                            switch (bgType) {
                                case BG_COLOR_TYPE_GRAY:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Bg_Grid_Normal
                                            : Config.NormalRes.Color_Bg_Grid_Normal);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_Text_Grid_Normal
                                                    : Config.NormalRes.Color_Text_Grid_Normal,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_Text_Grid_Normal
                                                            : Config.NormalRes.Color_Text_Grid_Normal});
                                    break;
                                case BG_COLOR_TYPE_YELLOW:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow
                                            : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_Text_Grid_Normal
                                                    : Config.NormalRes.Color_Text_Grid_Normal,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                            : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                    break;
                                case BG_COLOR_TYPE_BLUE:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue
                                            : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_Text_Grid_Normal
                                                    : Config.NormalRes.Color_Text_Grid_Normal,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                            : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                    break;
                                case BG_COLOR_TYPE_RED:
                                    drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red
                                            : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                    colorStateList = new ColorStateList(new int[][]
                                            {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                            new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                    ? Config.HuYanRes.Color_Text_Grid_Normal
                                                    : Config.NormalRes.Color_Text_Grid_Normal,
                                                    HuYanManager.isHuYanMode(GameActivity.this)
                                                            ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                            : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                    break;
                            }
                            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNor);
                            text.setBackground(stateListDrawable);
                            if (colorStateList != null) {
                                text.setTextColor(colorStateList);
                            }
                        }
                        text.setClickable(true);
                    }
                }
                // The attempt's start time is taken here; passLevel measures from it.
                mLongGameTimeStartMil = System.currentTimeMillis();
                startAddGameTime();
                // The started flag is set after painting, so the repaints in this branch see the
                // before-start state.
                mBooleanHasClickStartBtn = true;
                mBooleanCanGameClick = true;
                break;

            // Restarts the current size at once. The start flag stays set, so the rebuilt board is
            // immediately playable and the clock is restarted.
            case R.id.tv_start_again:
                if (!mBooleanCanGameClick) {
                    return;
                }
                mBooleanCanGameClick = false;
                // The size again comes from the label's first character; a parse failure is
                // printed and the board is left as it was.
                String mStringContinue = mTextSelectNumOneLine.getText().toString().trim();
                if (!TextUtils.isEmpty(mStringContinue)) {
                    try {
                        mFrameNextNum.setVisibility(View.VISIBLE);
                        mTextDes.setVisibility(View.INVISIBLE);
                        cancleAddGameTime();
                        mLongGameTimeStartMil = System.currentTimeMillis();
                        // createGrids resets the clock display and stats before the new start time
                        // is used.
                        createGrids(Integer.parseInt(mStringContinue.substring(0, 1)));
                        startAddGameTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mBooleanCanGameClick = true;
                break;

            // Replays from the result page. After the fade it clears isShowPassLevel, then goes
            // through the restart path with a synthetic click.
            case R.id.tv_start_again_passlevel:
                // Disabled first, so a second tap during the fade cannot queue another replay.
                mTextStartAgainPassLevel.setClickable(false);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLinearPassLevel.setVisibility(View.GONE);
                        isShowPassLevel = false;
                        mTextStartAgain.performClick();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mLinearPassLevel.startAnimation(animation);
                break;
            // Plays a reward ad to earn another attempt. The button is disabled while the ad runs
            // and re-enabled only on failure.
            case R.id.iv_finish_page_get_more_chance:
                mImageFinishPageGetMoreChance.setClickable(false);
                AdPlayUtil.getInstance(this).playJlAd(this, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {

                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        // A watched ad records an ad use, clears the tili state for this mode,
                        // then replays through the result page's restart button.
                        TiLiUtil.addAdTimes(GameActivity.this, mStringGameType);
                        TiLiUtil.clearTili(GameActivity.this, mStringGameType);
                        mTextStartAgainPassLevel.setClickable(true);
                        mTextStartAgainPassLevel.performClick();

                        // Ad id, type and click count are reported under the "more_chance" action.
                        if (adSuccessBean != null) {
                            String codeId = adSuccessBean.getCodeid();
                            String adType = adSuccessBean.getType();
                            int clickCount = adSuccessBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(GameActivity.this,
                                    "more_chance", adType, codeId, clickCount);
                        }
                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        mImageFinishPageGetMoreChance.setClickable(true);
                        if (adErrorBean != null) {
                            int errorcode = adErrorBean.getErrorCode();
                            // Error code -1 suppresses the toast; any other code shows the
                            // load-failure message.
                            if (errorcode != -1) {
                                ToastUtils.showShortToast("广告加载失败");
                            }
                        }
                    }
                });
                break;
            // Opens the age float from the no-age result. A chosen age is saved and the jd rating
            // is recomputed for the attempt just shown.
            case R.id.ll_success_no_age_see_jiexi:
                FloatShowUtil.showSetAgeFloat(this, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... args) {
                        // The float reports the age as args[0]; an empty call changes nothing.
                        if (args == null
                                || args.length <= 0) {
                            return;
                        }
                        int mAge = (int) args[0];
                        ResultRuleUtil.setAge(GameActivity.this, mAge);

                        // Only the jd mode is rated; other modes just store the age.
                        if (GAME_TYPE_JINGDIAN.equals(mStringGameType)) {
                            // The same elapsed time passLevel used, since both end and start stay
                            // fixed while the result page is up.
                            long spendMils = mLongGameTimePassMil - mLongGameTimeStartMil;
                            ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(GameActivity.this,
                                    mTextSelectNumOneLine.getText().toString(), spendMils);
                            ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
                            long cutYouXiuTime = resultTypeBean.getCutYouXiuTime();
                            String youXiuRule = resultTypeBean.getYouXiuRule();
                            String liangHaoRule = resultTypeBean.getLiangHaoRule();
                            String heGeRule = resultTypeBean.getHeGeRule();

                            if (resultType == ResultRuleUtil.ResultType.NONE) {
                                mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                                mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                                mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
                                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                                mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                            } else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                                mTextEndPageYouXiuRule.setText(youXiuRule);
                                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                                mTextEndPageHeGeRule.setText(heGeRule);
                                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                                // Same per-rating layout as passLevel, but this description text
                                // has no leading space and no bold tag.
                                mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>"
                                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                                mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>"
                                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                                if (HuYanManager.isHuYanMode(GameActivity.this)) {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_bhg);
                                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                                } else {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_bhg);
                                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                                }
                                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                            } else if (resultType == ResultRuleUtil.ResultType.HE_GE) {
                                mTextEndPageYouXiuRule.setText(youXiuRule);
                                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                                mTextEndPageHeGeRule.setText(heGeRule);
                                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;
                                mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>"
                                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                                mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>"
                                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                                if (HuYanManager.isHuYanMode(GameActivity.this)) {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_hg);
                                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                                } else {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_hg);
                                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                                }
                                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                            } else if (resultType == ResultRuleUtil.ResultType.LIANG_HAO) {
                                mTextEndPageYouXiuRule.setText(youXiuRule);
                                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                                mTextEndPageHeGeRule.setText(heGeRule);
                                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                                mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>"
                                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                                mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>"
                                        + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                                if (HuYanManager.isHuYanMode(GameActivity.this)) {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_lh);
                                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                                } else {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_lh);
                                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));

                                }
                                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                            } else if (resultType == ResultRuleUtil.ResultType.YOU_XIU) {
                                mTextEndPageYouXiuRule.setText(youXiuRule);
                                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                                mTextEndPageHeGeRule.setText(heGeRule);
                                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_yx;
                                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_yx;
                                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                                if (HuYanManager.isHuYanMode(GameActivity.this)) {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_yx);
                                } else {
                                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_yx);
                                }
                                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                                // Without the leading space used by passLevel.
                                mTextSuccessHasAgeDes.setText("你真棒，继续保持哦！");
                            }
                        }
                    }
                });
                break;
            // Starts the VIP purchase flow. The stored runnable replays the attempt after
            // onActivityResult reports a successful payment.
            case R.id.ll_czvip:
                mRunnableAfterCzVIP = new Runnable() {
                    @Override
                    public void run() {
                        mTextStartAgainPassLevel.setClickable(true);
                        mTextStartAgainPassLevel.performClick();
                    }
                };

                ClickBean bean = new ClickBean();
                bean.setMethod("czVip");
                ClickUtil.click(this, bean);
                break;
        }
    }


    /**
     * The system back key takes the same path as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        if (mImageBack != null) {
            mImageBack.performClick();
        }
    }


    /**
     * Repaints every cell of the current board from the mode, the start and result flags, the
     * colour-type list and the current target. mIntPoint is the corner radius and textSize the
     * pixel text size.
     */
    private void resetGridPressStatus(int mIntPoint, int textSize) {
        if (mListCurrentLevelGrids != null
                && mListCurrentLevelGrids.size() > 0) {
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView textXxl = mListCurrentLevelGrids.get(i);
                if (textXxl == null) {
                    continue;
                }
                // Cell and target texts are trimmed so mw cells, which hold leading line breaks,
                // still compare as bare numbers.
                String text = textXxl.getText().toString().trim();
                String nextText = mTextNextNum.getText().toString().trim();
                // jdan: cleared cells become finished tiles, and the target never flashes the
                // error colour; other cells flash it when pressed.
                if (mStringGameType.equals(GAME_TYPE_JIANDAN)) {
                    StateListDrawable bgDrawable;

                    textXxl.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    // Colour and clickability follow the start flag first; cleared cells are then
                    // made unclickable below.
                    if (mBooleanHasClickStartBtn) {
                        textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                ? Config.HuYanRes.Color_Text_Grid_Normal
                                : Config.NormalRes.Color_Text_Grid_Normal);
                        textXxl.setClickable(true);
                    } else {
                        textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                ? Config.HuYanRes.Color_Text_Num_Before_Start
                                : Config.NormalRes.Color_Text_Num_Before_Start);
                        textXxl.setClickable(false);
                    }
                    if (TextUtils.isEmpty(text)) {
                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                ? Config.HuYanRes.Color_Bg_Grid_Finish
                                : Config.NormalRes.Color_Bg_Grid_Finish);
                        drawable.setCornerRadius(mIntPoint);

                        textXxl.setBackground(drawable);
                        textXxl.setClickable(false);
                    } else if (text.equals(nextText)) {
                        // Pressed and unpressed share one drawable, so the target shows no press
                        // change.
                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                ? Config.HuYanRes.Color_Bg_Grid_Normal
                                : Config.NormalRes.Color_Bg_Grid_Normal);
                        drawable.setCornerRadius(mIntPoint);
                        bgDrawable = new StateListDrawable();
                        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
                        bgDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable);
                        textXxl.setBackground(bgDrawable);
                    } else {
                        // A non-target cell shows the error colour only while pressed.
                        bgDrawable = new StateListDrawable();
                        GradientDrawable drawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        drawablePress.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                ? Config.HuYanRes.Color_Bg_Grid_Error
                                : Config.NormalRes.Color_Bg_Grid_Error);
                        drawablePress.setCornerRadius(mIntPoint);
                        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);

                        GradientDrawable drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                ? Config.HuYanRes.Color_Bg_Grid_Normal
                                : Config.NormalRes.Color_Bg_Grid_Normal);
                        drawableNor.setCornerRadius(mIntPoint);
                        bgDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNor);

                        textXxl.setBackground(bgDrawable);
                    }
                } else if (mStringGameType.equals(GAME_TYPE_JINGDIAN)
                        || mStringGameType.equals(GAME_TYPE_DAOXU)) {
                    // On the result page jd and dx cells all show the finished colour.
                    if (isShowPassLevel) {
                        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                ? Config.HuYanRes.Color_Bg_Grid_Finish
                                : Config.NormalRes.Color_Bg_Grid_Finish);
                        textXxl.setBackground(drawable);
                    } else {
                        // Before the result page, the text size, colour and clickability follow
                        // the start flag.
                        textXxl.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        if (mBooleanHasClickStartBtn) {
                            textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Text_Grid_Normal
                                    : Config.NormalRes.Color_Text_Grid_Normal);
                            textXxl.setClickable(true);
                        } else {
                            textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Text_Num_Before_Start
                                    : Config.NormalRes.Color_Text_Num_Before_Start);
                            textXxl.setClickable(false);
                        }

                        // The target's pressed background uses the start-button colour, but its
                        // text colour pair is set only after start.
                        if (text.equals(nextText)) {
                            StateListDrawable bgDrawable;
                            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn
                                    : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                            drawable.setCornerRadius(mIntPoint);
                            bgDrawable = new StateListDrawable();
                            bgDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);

                            GradientDrawable drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Bg_Grid_Normal
                                    : Config.NormalRes.Color_Bg_Grid_Normal);
                            drawableNor.setCornerRadius(mIntPoint);
                            bgDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNor);
                            textXxl.setBackground(bgDrawable);

                            if (mBooleanHasClickStartBtn) {
                                ColorStateList colorStateList = new ColorStateList(new int[][]
                                        {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                        new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn
                                                : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                                HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Text_Grid_Normal
                                                        : Config.NormalRes.Color_Text_Grid_Normal});
                                textXxl.setTextColor(colorStateList);
                            }
                        } else {
                            // Any other cell shows the error colour while pressed.
                            StateListDrawable bgDrawable = new StateListDrawable();
                            GradientDrawable drawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawablePress.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Bg_Grid_Error
                                    : Config.NormalRes.Color_Bg_Grid_Error);
                            drawablePress.setCornerRadius(mIntPoint);
                            bgDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);

                            GradientDrawable drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                    ? Config.HuYanRes.Color_Bg_Grid_Normal
                                    : Config.NormalRes.Color_Bg_Grid_Normal);
                            drawableNor.setCornerRadius(mIntPoint);
                            bgDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNor);
                            textXxl.setBackground(bgDrawable);
                        }
                    }
                } else if (mStringGameType.equals(GAME_TYPE_DALUAN)
                        || mStringGameType.equals(GAME_TYPE_MANGWAN)) {
                    // On the result page dl and mw cells show the pass-page shade of their colour
                    // type and are cleared; cells without a type are left as they are.
                    if (isShowPassLevel) {
                        if (i < mListDaLuanOrMangWanGridsBgType.size()) {
                            int bgType = mListDaLuanOrMangWanGridsBgType.get(i);
                            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawable.setCornerRadius(mIntGridSize * 9 / 109);

                            switch (bgType) {
                                case BG_COLOR_TYPE_GRAY:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                    break;
                                case BG_COLOR_TYPE_YELLOW:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                    break;
                                case BG_COLOR_TYPE_BLUE:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                    break;
                                case BG_COLOR_TYPE_RED:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                    break;
                            }

                            textXxl.setBackground(drawable);
                            textXxl.setClickable(false);
                            textXxl.setText("");
                        }
                    } else {
                        // Before the result page, the colour type defaults to gray when the list
                        // is short, and the text size follows the new cell size.
                        int bgType = BG_COLOR_TYPE_GRAY;
                        if (i < mListDaLuanOrMangWanGridsBgType.size()) {
                            bgType = mListDaLuanOrMangWanGridsBgType.get(i);
                        }
                        textXxl.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        // After start, cells are clickable and painted like the tv_start branch of
                        // onPageViewClick, with the target distinct from the rest.
                        if (mBooleanHasClickStartBtn) {
                            textXxl.setClickable(true);
                            String nowNum = nextText;
                            String gridNum = text;
                            if (gridNum.equals(nowNum)) {
                                //点击状态背景
                                StateListDrawable stateListDrawable = new StateListDrawable();
                                // The target shows the start-button colour while pressed.
                                GradientDrawable drawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                drawablePress.setCornerRadius(mIntPoint);
                                drawablePress.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                        ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn
                                        : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);


                                GradientDrawable drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                        ? Config.HuYanRes.Color_Bg_Grid_Normal
                                        : Config.NormalRes.Color_Bg_Grid_Normal);
                                drawableNor.setCornerRadius(mIntPoint);
                                ColorStateList colorStateList = null;
                                switch (bgType) {
                                    case BG_COLOR_TYPE_GRAY:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Bg_Grid_Normal
                                                : Config.NormalRes.Color_Bg_Grid_Normal);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                        : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_Text_Grid_Normal
                                                                : Config.NormalRes.Color_Text_Grid_Normal});
                                        break;
                                    case BG_COLOR_TYPE_YELLOW:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow
                                                : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                        : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                                : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                        break;
                                    case BG_COLOR_TYPE_BLUE:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue
                                                : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                        : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                                : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                        break;
                                    case BG_COLOR_TYPE_RED:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red
                                                : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                        : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                                : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                        break;
                                }
                                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNor);
                                textXxl.setBackground(stateListDrawable);
                                if (colorStateList != null) {
                                    textXxl.setTextColor(colorStateList);
                                }
                            } else {
                                StateListDrawable stateListDrawable = new StateListDrawable();
                                //错误状态背景
                                GradientDrawable drawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                // Non-target cells show the error colour while pressed.
                                drawablePress.setCornerRadius(mIntPoint);
                                drawablePress.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                        ? Config.HuYanRes.Color_Bg_Grid_Error
                                        : Config.NormalRes.Color_Bg_Grid_Error);
                                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);

                                GradientDrawable drawableNor = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                        ? Config.HuYanRes.Color_Bg_Grid_Normal
                                        : Config.NormalRes.Color_Bg_Grid_Normal);
                                drawableNor.setCornerRadius(mIntPoint);
                                ColorStateList colorStateList = null;
                                switch (bgType) {
                                    case BG_COLOR_TYPE_GRAY:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Bg_Grid_Normal
                                                : Config.NormalRes.Color_Bg_Grid_Normal);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Text_Grid_Normal
                                                        : Config.NormalRes.Color_Text_Grid_Normal,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_Text_Grid_Normal
                                                                : Config.NormalRes.Color_Text_Grid_Normal});
                                        break;
                                    case BG_COLOR_TYPE_YELLOW:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow
                                                : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Text_Grid_Normal
                                                        : Config.NormalRes.Color_Text_Grid_Normal,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                                : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                        break;
                                    case BG_COLOR_TYPE_BLUE:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue
                                                : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Text_Grid_Normal
                                                        : Config.NormalRes.Color_Text_Grid_Normal,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                                : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                        break;
                                    case BG_COLOR_TYPE_RED:
                                        drawableNor.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                                ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red
                                                : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                        colorStateList = new ColorStateList(new int[][]
                                                {{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                                new int[]{HuYanManager.isHuYanMode(GameActivity.this)
                                                        ? Config.HuYanRes.Color_Text_Grid_Normal
                                                        : Config.NormalRes.Color_Text_Grid_Normal,
                                                        HuYanManager.isHuYanMode(GameActivity.this)
                                                                ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs
                                                                : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                        break;
                                }
                                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNor);
                                textXxl.setBackground(stateListDrawable);
                                if (colorStateList != null) {
                                    textXxl.setTextColor(colorStateList);
                                }
                            }
                        } else {
                            // Before start, cells are unclickable and show the pass-page shade of
                            // their colour type with matching before-start text colours.
                            textXxl.setClickable(false);
                            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawable.setCornerRadius(mIntPoint);
                            // Each type pairs a pass-page background with its own before-start
                            // text colour.
                            switch (bgType) {
                                case BG_COLOR_TYPE_GRAY:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                    textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Gray_Text
                                            : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Gray_Text);
                                    break;
                                case BG_COLOR_TYPE_YELLOW:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                    textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Yellow_Text
                                            : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Yellow_Text);
                                    break;
                                case BG_COLOR_TYPE_BLUE:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                    textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Blue_Text
                                            : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Blue_Text);
                                    break;
                                case BG_COLOR_TYPE_RED:
                                    drawable.setColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red
                                            : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                    textXxl.setTextColor(HuYanManager.isHuYanMode(GameActivity.this)
                                            ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Red_Text
                                            : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Red_Text);
                                    break;
                            }
                            textXxl.setBackground(drawable);
                        }
                    }
                }
            }
        }
    }


    /**
     * Schedules the next clock tick in 1 s. Pending ticks are removed first so only one tick chain
     * exists. Each tick reschedules itself until cancleAddGameTime runs.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Removing the pending tick ends the clock chain.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * Message codes for the two loops on mHandler; the values only need to differ.
     */
    private static final int ADD_TIME_GAME = 102;
    private static final int CONTINUETIME_TJ = 101;

    /**
     * Ends the play-time loop until the next user action or resume.
     */
    private void removeTimeTJ() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(CONTINUETIME_TJ);
    }

    /**
     * Restarts the play-time loop one second from now. Clearing the pending message first keeps
     * repeated taps from starting parallel chains.
     */
    private void continueTimeTJ() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(CONTINUETIME_TJ);
        mHandler.sendEmptyMessageDelayed(CONTINUETIME_TJ, 1 * 1000);
    }

    /**
     * Formats whole seconds as mm:ss, or hh:mm:ss once an hour is reached. 65 gives "01:05" and
     * 3725 gives "01:02:05"; hours of 10 or more print as they are.
     */
    private String second2TimeSecond(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        String strHour = String.valueOf(hour);
        // Each unit below 10 gets a leading zero, so 0 becomes "00" and 7 becomes "07".
        if (hour < 10) {
            if (hour == 0) {
                strHour = "00";
            } else {
                strHour = "0" + String.valueOf(hour);
            }
        }
        String strMinute = String.valueOf(minute);
        if (minute < 10) {
            if (minute == 0) {
                strMinute = "00";
            } else {
                strMinute = "0" + String.valueOf(minute);
            }
        }
        String strSecond = String.valueOf(second);
        if (second < 10) {
            if (second == 0) {
                strSecond = "00";
            } else {
                strSecond = "0" + String.valueOf(second);
            }
        }

        // The hour part appears only from 3600 seconds on.
        if (hour > 0) {
            return strHour + ":" + strMinute + ":" + strSecond;
        }
        return strMinute + ":" + strSecond;
    }

    /**
     * Main-looper handler, so both loops can touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clock tick: one more second is shown, the end time is refreshed, and the next
                // tick is scheduled.
                case ADD_TIME_GAME:
                    mLongGameTime++;
                    // Keeping the end time current means mLongGameTimePassMil holds the last tick
                    // time whenever passLevel has not yet set it.
                    mLongGameTimePassMil = System.currentTimeMillis();
                    //计算时间
                    String mStringTime = second2TimeSecond(mLongGameTime);
                    // Seconds are formatted for display; 75 ticks show "01:15".
                    if (mTextLevelTime != null && !TextUtils.isEmpty(mStringTime)) {
                        mTextLevelTime.setText(mStringTime);
                    }
                    startAddGameTime();
                    break;
                case CONTINUETIME_TJ:
                    // 最近一次操作后 mIntHoldTime 秒内才累计游玩时长，每满 30 秒上报一次
                    long nowTime = System.currentTimeMillis();
                    // A tick counts only after start and within mIntHoldTime seconds of the last
                    // action. Otherwise the chain is not rescheduled and stays stopped until
                    // continueTimeTJ runs again.
                    if (mBooleanHasClickStartBtn && (nowTime - mLongCurrentTimeMills) < (mIntHoldTime * 1000)) {
                        mIntPlayTimeRealTime += 1;
                        // The next accounting tick is queued before the upload check, so the chain
                        // continues whether or not an upload happens.
                        mHandler.sendEmptyMessageDelayed(CONTINUETIME_TJ, 1 * 1000);
                        Log.e("gergerg", "run: " + mIntPlayTimeRealTime);
                        // When the counter reaches 30 it drops back to 0 and one batch of 30
                        // seconds is reported.
                        if (mIntPlayTimeRealTime % mIntUploadTimePer == 0) {
                            mIntPlayTimeRealTime -= mIntUploadTimePer;
                            String gameType;
                            // Upload names come from this table, not from the mode codes: jd is
                            // sent as "jiandan", jdan as "putong", and unknown codes as "jiandan".
                            if (mStringGameType.equals(GAME_TYPE_JINGDIAN)) {
                                gameType = "jiandan";
                            } else if (mStringGameType.equals(GAME_TYPE_JIANDAN)) {
                                gameType = "putong";
                            } else if (mStringGameType.equals(GAME_TYPE_DALUAN)) {
                                gameType = "daluan";
                            } else if (mStringGameType.equals(GAME_TYPE_MANGWAN)) {
                                gameType = "mangwan";
                            } else if (mStringGameType.equals(GAME_TYPE_DAOXU)) {
                                gameType = "daoxu";
                            } else {
                                gameType = "jiandan";
                            }
                            GameActionUpLoadUtil.upLoadGamePlayTime(GameActivity.this, gameType, mIntUploadTimePer + "");
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Releases the vibrator helper, hides the ad, and drops every pending message, so neither loop
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
        hideXXLAd();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Shows the Xxl ad under the board, unless the user has VIP, the top activity is not one of
     * the app's own, or the ad size has not yet been computed.
     */
    private void loadXxlAd() {
        // VIP users never see this ad; any ad already shown is hidden.
        if (UserAccountUtil.canUseVip(this)) {
            hideXXLAd();
            return;
        }
        // Requires a top activity whose class name contains the checked prefix, plus positive
        // sizes. Before the first board layout the height is 0, so calls return early.
        String className = IndexActivity.getTopActivity(this);
        if (TextUtils.isEmpty(className)
                || !className.contains("com.lz")
                || mIntXxlHeightDp <= 0
                || mIntXxlWidthDp <= 0) {
            return;
        }
        AdPlayUtil.getInstance(this).showXxlAd(this, mFrameXxl,
                mIntXxlWidthDp, mIntXxlHeightDp, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {
                        // Each shown ad is reported with its code id under the "xxl" action.
                        if (adShowBean != null) {
                            String codeId = adShowBean.getCodeid();
                            GameActionUpLoadUtil.submitAdAction(GameActivity.this,
                                    "xxl", "type_csj_xxl", codeId, 0);
                        }
                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {

                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {

                    }
                });
    }

    /**
     * Ad hiding is wrapped so a failure inside the ad utility cannot crash this page during
     * onDestroy or start.
     */
    private void hideXXLAd() {
        try {
            AdPlayUtil.getInstance(this).hideXXLAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-shot action run after a successful VIP payment; onActivityResult clears it after
     * running.
     */
    private Runnable mRunnableAfterCzVIP;

    public void setmRunnableAfterCzVIP(Runnable mRunnableAfterCzVIP) {
        this.mRunnableAfterCzVIP = mRunnableAfterCzVIP;
    }


    /**
     * Bound in initView; onBackPressed guards against null because the key can arrive before
     * binding.
     */
    private ImageView mImageBack;

    /**
     * Handles the return from the payment screen: request code 1 with result -1, which is
     * Activity.RESULT_OK, and a "paysuccess" flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is no payment flag to read.
        if (data == null) {
            return;
        }

        if (1 == requestCode &&
                -1 == resultCode) {
            boolean isPaySuccess = data.getBooleanExtra("paysuccess", false);
            if (isPaySuccess) {
                // The stored replay runs once and is then cleared, so a second result cannot
                // replay again.
                if (mRunnableAfterCzVIP != null) {
                    mRunnableAfterCzVIP.run();
                    mRunnableAfterCzVIP = null;
                }

                // After payment the toggle drops its VIP badge and shows the on or off icon for
                // the current mode.
                if (mFrameHuYan != null) {
                    ImageView mImageHy = mFrameHuYan.findViewById(R.id.iv_hy);
                    ImageView mImageVipHy = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                    mImageVipHy.setVisibility(View.GONE);
                    boolean isHuYanMode = HuYanManager.isHuYanMode(this);
                    if (isHuYanMode) {
                        mImageHy.setImageResource(R.mipmap.hy_hy_on);
                    } else {
                        mImageHy.setImageResource(R.mipmap.hyoff);
                    }
                }
            }
        }
    }
}
