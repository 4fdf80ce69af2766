/*
 * Runs a timed mental-arithmetic round on a 5×5 grid of number tiles: a question is shown above
 * the grid, the player taps the tile holding its answer, and ten correct taps finish the round.
 * initView binds the views and hooks the HuYan theme button, initData builds the grid and shows
 * the start screen, startGame draws the first question, and each tile's click listener checks the
 * answer and then either draws the next question or calls passLevel. The steps share state through
 * fields: the answer string, the question counter, the click-guard flag, the wall-clock start time
 * and the list of gaps between taps. passLevel fills the results page from those fields and local
 * preferences and uploads the round time. It then offers a restart, a rewarded ad or a VIP
 * purchase, depending on the TiLi left, while a feed ad sits below the description text.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.lz.localgamesetfg.interfac.IOnHuYanChange;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.HttpUtil;
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.JsonUtil;
import com.lz.localgamesetfg.utils.LitteGameUtils.SoundPoolUtil;
import com.lz.localgamesetfg.utils.RandomUtils;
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
import com.lz.localgamesetfg.view.SelectSuSuanModePop;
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
 * The game mode is read from SharedPreferencesUtil under GAME_TYPE_SUSUAN each time a question is
 * drawn. Mode 3 draws addition or subtraction, mode 4 draws multiplication or division, and any
 * other value mixes all four operations.
 */
public class SuSuanActivity extends BaseActivity {
    /**
     * Game-type key passed to the preferences, TiLi, HuYan and today-result helpers, and sent to
     * the server as the "mtype" form field.
     */
    public static final String GAME_TYPE_SUSUAN = "ss";
    private LinearLayout mLinearRootPage;
    private FrameLayout mFrameFloat;
    private ImageView mImageBack;
    private TextView mTextTitleSuanSu;
    private TextView mTextTitleWenHao;
    private LinearLayout mLinearSuanSu;
    private FitSizeFrameLayout mFrameSelectGrids;
    private TextView mTextSelectMode;
    private TextView mTextModeFenge;
    private ImageView mImageSelectIcon;
    private TextView mTextMode;
    private FrameLayout mFrameQiPanContainer;
    private FrameLayout mFrameQiPanContent;
    private FrameLayout mFrameXxl;
    private LinearLayout mLinearTishi;
    private TextView mTextLevelTishi;
    private TextView mTextTotalLevel;
    private LinearLayout mLinearLevelTime;
    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;
    private FitSizeTextView mTextStartBtn;
    private TextView mTextDes;

    private LinearLayout mLinearPassLevel;
    private TextView mTextHasAgeSuccessIntro;
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    private ImageView mImageSuccessHasAgeIcon, mImageSuccessNoAgeIcon;
    private View mViewEndPageNoJieXiKongBaiArea;
    private TextView mTextPassLevelTime;
    private TextView mTextSuccessHasAgeDes;
    private LinearLayout mLinearSuccessHasAgeRule;
    private ImageView mImageBestTimeIcon;
    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    private LinearLayout mLinearSuccessHasAgeJieXiArea;
    private TextView mTextEndSeeJieXiText;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;
    private ImageView mImageEndSeeJieXiIcon;

    private FitSizeFrameLayout mFrameSuccessResultDetail;
    private TextView mTextResultFanYiText;
    private TextView mTextResultFanYiResult;
    private TextView mTextResultFanYiS;
    private TextView mTextResultBoDongText;
    private TextView mTextResultBoDongResult;
    private TextView mTextResultBoDongS;
    private TextView mTextResultWdzjText;
    private TextView mTextResultWdzjResult;
    private TextView mTextResultWdzjS;
    private TextView mTextResultShouSuText;
    private TextView mTextResultShouSuResult;
    private TextView mTextResultShouSuS;
    private TextView mTextResultErrorText;
    private TextView mTextResultErrorResult;
    private TextView mTextResultErrorCi;
    private TextView mTextResultQwzjText;
    private TextView mTextResultQwzjResult;
    private TextView mTextResultQwzjS;

    private TextView mTextEndPageTodayDes1;
    private TextView mTextEndPageTodayDes2;
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageTodayAgvTime;
    private FitSizeTextView mTextStartAgainPassLevel;
    private LinearLayout mLinearSuccessNoTiliBtns;
    private ImageView mImageFinishPageGetMoreChance;
    private FitSizeLinearLayout mLinearCzVip;


    /**
     * The 25 tiles in row-major order, filled by createGrids; the tile at index i sits at row i /
     * 5 and column i % 5.
     */
    private List<TextView> mListCurrentLevelGrids;

    /**
     * Re-entry guard for clicks. Handlers return early when it is false, clear it while they work
     * and set it back when they are done, so a second tap that arrives mid-handling is dropped. It
     * starts false in initView and becomes true at the end of initData.
     */
    private boolean mBooleanCanGameClick;
    /**
     * The correct answer as a decimal string, compared directly against tile text; clearLevel
     * empties it.
     */
    private String mStringAnswer;
    /**
     * mIntErrorCnt counts wrong taps in the round. mIntGridSize is the tile edge in px and stays
     * zero until createGrids runs, which is how setHuYanUiStauts knows whether tiles exist.
     */
    private int mIntErrorCnt, mIntGridSize;
    /**
     * Number of the question now shown, starting at 1; each correct tap raises it, and reaching
     * mIntTotalGridCnt + 1 ends the round.
     */
    private int mIntCurrentLevel;
    /**
     * True while the results page is up; it makes a second passLevel call return at once, keeps
     * onResume from restarting the clock, and picks the finish colour for empty tiles.
     */
    private boolean isShowPassLevel;
    /**
     * mLongGameTime is whole seconds counted by handler ticks and feeds only the on-screen clock;
     * the two millisecond fields are wall-clock stamps whose difference in passLevel gives the
     * reported round time.
     */
    private long mLongGameTime, mLongGameTimeStartMil, mLongGameTimePassMil;
    /**
     * Set by startGame; together with isShowPassLevel it decides whether onResume restarts the
     * clock.
     */
    private boolean mBooleanGameHasStart;
    private int mIntScreenWidth;
    /**
     * Mode picker popup, built on first use and reused afterwards.
     */
    private SelectSuSuanModePop mSelectGridsPop;
    /**
     * Feed-ad size in dp: the width is the full screen width, and the height stays 0 until the
     * first layout pass computes it; loadXxlAd does nothing while either value is 0.
     */
    private int mIntXxlWidthDp, mIntXxlHeightDp;
    /**
     * Action to run once a VIP payment result comes back in onActivityResult; it is set by the
     * ll_czvip click or by setmRunnableAfterCzVIP and cleared after a single run.
     */
    private Runnable mRunnableAfterCzVIP;
    /**
     * Shared listener for the page buttons; each click it receives goes to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Message code for the one-second clock tick.
     */
    private static final int ADD_TIME_GAME = 102;


    /**
     * Drives the on-screen clock on the main thread. Each ADD_TIME_GAME message adds one second,
     * redraws the label and schedules the next tick, so the chain runs until cancleAddGameTime
     * removes the pending message. For example, after 75 ticks the label reads "01:15".
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                mLongGameTime++;
                mLongGameTimePassMil = System.currentTimeMillis();
                String timeStr = second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null && !TextUtils.isEmpty(timeStr)) {
                    mTextLevelTime.setText(timeStr);
                }
                startAddGameTime();
            }
        }
    };
    /**
     * Correct answers needed per round; the tile listener compares the counter against this value
     * plus one, and passLevel divides the total time by it.
     */
    private int mIntTotalGridCnt = 10;
    /**
     * Milliseconds between consecutive tile taps in the current round, right or wrong; passLevel
     * derives the average and the spread from this list.
     */
    private List<Long> mListShouSu = new ArrayList<>();
    /**
     * HuYan button container, kept so onActivityResult can update its icons after a payment.
     */
    private FrameLayout mFrameHuYan;

    /**
     * The layout must be set before initView looks up views, and initView must run before
     * initData, which uses the views and the grid container that initView found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_susuan);
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        initView();
        initData();
    }

    private void initView() {
        // Screen width in px sets the tile size in createGrids and the feed-ad width below.
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        mLinearRootPage = findViewById(R.id.ll_root);
        mFrameFloat = findViewById(R.id.fl_float);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mTextTitleSuanSu = findViewById(R.id.tv_title_suansu);
        mTextTitleWenHao = findViewById(R.id.tv_title_wenhao);
        mLinearSuanSu = findViewById(R.id.ll_title_suansu);
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectMode = findViewById(R.id.tv_mode);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        mTextMode = findViewById(R.id.tv_mtype);
        mFrameSelectGrids.setOnClickListener(mClickListener);
        mFrameXxl = findViewById(R.id.fl_xxl);
        // The ad width in dp equals the full screen width.
        mIntXxlWidthDp = ScreenUtils.px2dp(this, mIntScreenWidth);

        mLinearTishi = findViewById(R.id.ll_tishi);
        mTextLevelTishi = findViewById(R.id.tv_level_num);
        mTextTotalLevel = findViewById(R.id.tv_total_level);
        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);
        // The level and clock rows stay hidden until initData shows them.
        mLinearTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);

        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        mFrameQiPanContainer = findViewById(R.id.fl_qipan);
        mListCurrentLevelGrids = new ArrayList<>();

        mTextStartBtn = findViewById(R.id.tv_start);
        mTextStartBtn.setOnClickListener(mClickListener);
        // The start button and description stay hidden here and are revealed by initData once the
        // grid exists.
        mTextStartBtn.setVisibility(View.GONE);
        mTextDes = findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.GONE);
        mLinearPassLevel = findViewById(R.id.ll_pass_level);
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

        // Clicks stay blocked until initData finishes.
        mBooleanCanGameClick = false;
        isShowPassLevel = false;
        mBooleanGameHasStart = false;
        // Binds the HuYan toggle inside fl_hy. The callback repaints the page through
        // setHuYanUiStauts when the theme changes, and it also reacts to a VIP purchase made
        // through that button.
        HuYanManager.linkHuYanBtn(this, GAME_TYPE_SUSUAN, (mFrameHuYan = findViewById(R.id.fl_hy)), mFrameFloat, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean uiChangeResBean) {
                setHuYanUiStauts(uiChangeResBean);
            }

            @Override
            public void onHuYanOpenVipSuccess() {
                // Acts only while the results page is visible.
                if (mLinearPassLevel.getVisibility() != View.VISIBLE) return;
                // When no round result is flagged as shown, the page returns to the start screen:
                // the start button and description reappear, the results page fades out and clicks
                // are allowed again. Otherwise the restart button's own click path is reused.
                if (!isShowPassLevel) {
                    mTextStartBtn.setVisibility(View.VISIBLE);
                    mTextDes.setVisibility(View.VISIBLE);
                    // Waits for the next layout pass so the description's top and height are
                    // measured before the ad container is placed below it.
                    mTextDes.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed at once, so the listener runs only a single time.
                            mTextDes.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameXxl.getLayoutParams();
                            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                            // The top margin is the bottom edge of the description plus a 7 dp
                            // gap.
                            layoutParams.topMargin = mTextDes.getTop() + mTextDes.getHeight() + ScreenUtils.dp2px(SuSuanActivity.this, 7);
                            mFrameXxl.setLayoutParams(layoutParams);
                            // The ad height follows a 375:211 width-to-height ratio; for example,
                            // 360 dp wide gives 360 * 211 / 375 = 202 dp after integer division.
                            // The ad is requested only when the height was still 0 before this
                            // pass, so later layouts do not load it again.
                            boolean isLoad = mIntXxlHeightDp == 0;
                            mIntXxlHeightDp = mIntXxlWidthDp * 211 / 375;
                            if (isLoad) loadXxlAd();
                        }
                    });
                    mLinearLevelTime.setVisibility(View.VISIBLE);
                    mTextLevelTime.setText("00:00");
                    mLinearTishi.setVisibility(View.VISIBLE);
                    mTextLevelTishi.setText("0");
                    mBooleanCanGameClick = true;
                    Animation in = AnimationUtils.loadAnimation(SuSuanActivity.this, R.anim.splash_out);
                    in.setAnimationListener(new Animation.AnimationListener() {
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
                    // splash_out animates the results page away, and it is set to GONE only when
                    // the animation ends, so it stays drawn during the fade.
                    mLinearPassLevel.startAnimation(in);
                } else {
                    mTextStartAgainPassLevel.setClickable(true);
                    // Makes the restart button clickable and simulates a tap on it, so the restart
                    // runs through onPageViewClick.
                    mTextStartAgainPassLevel.performClick();
                }
            }
        });
    }

    /**
     * Builds the tiles and shows the start screen for the saved mode. The question label shows a
     * template at half opacity until startGame writes a real question.
     */
    private void initData() {
        mIntCurrentLevel = 1;
        createGrids();

        // Same mode mapping as in the tile listener: mode 3, mode 4, and any other saved value
        // falls back to the mixed label.
        int gameMode = SharedPreferencesUtil.getInstance(this).getGameModeByUser(GAME_TYPE_SUSUAN);
        mLinearSuanSu.setAlpha(0.5f);
        mLinearSuanSu.setVisibility(View.VISIBLE);
        if (gameMode == 3) {
            mTextSelectMode.setText("加减法");
            mTextTitleSuanSu.setText("A + B = ");
        } else if (gameMode == 4) {
            mTextSelectMode.setText("乘除法");
            mTextTitleSuanSu.setText("A × B = ");
        } else {
            mTextSelectMode.setText("混合运算");
            mTextTitleSuanSu.setText("A ⭐ B = ");
        }

        mTextStartBtn.setVisibility(View.VISIBLE);
        mTextDes.setVisibility(View.VISIBLE);
        // Same one-shot layout step as in the HuYan callback: once the description is measured,
        // the feed-ad container is pinned below it, and the ad is loaded only on the first run.
        mTextDes.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTextDes.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameXxl.getLayoutParams();
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = mTextDes.getTop() + mTextDes.getHeight() + ScreenUtils.dp2px(SuSuanActivity.this, 7);
                mFrameXxl.setLayoutParams(layoutParams);
                boolean isLoad = mIntXxlHeightDp == 0;
                mIntXxlHeightDp = mIntXxlWidthDp * 211 / 375;
                if (isLoad) loadXxlAd();
            }
        });
        mLinearLevelTime.setVisibility(View.VISIBLE);
        mLinearTishi.setVisibility(View.VISIBLE);
        // Clicks open only now that the tiles and labels are ready.
        mBooleanCanGameClick = true;
    }

    /**
     * Resets the per-round counters and stats without touching the views or the pending clock
     * message, so callers hide or redraw views and cancel the clock themselves. Clicks are left
     * blocked, so each caller must re-enable them; startGame does this at its end.
     */
    private void clearLevel() {
        mListShouSu.clear();
        // Zero marks that no tap has happened yet, so the next tap records no gap.
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        mLongGameTime = 0;
        isShowPassLevel = false;
        mBooleanGameHasStart = false;
        mBooleanCanGameClick = false;
        mStringAnswer = "";
    }

    /**
     * Restarts the clock only for a round in progress that has not yet reached the results page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBooleanGameHasStart && !isShowPassLevel) {
            startAddGameTime();
        }
    }

    /**
     * Stops the clock label while the activity is paused. The round time that passLevel reports
     * comes from wall-clock stamps rather than ticks, so time spent paused still counts there.
     */
    @Override
    protected void onPause() {
        super.onPause();
        cancleAddGameTime();
    }

    /**
     * Applies the colour and image set from a UiChangeResBean to every themed view on the page; a
     * null bean leaves the page as it is.
     */
    private void setHuYanUiStauts(UiChangeResBean bean) {
        if (bean == null) return;
        mLinearRootPage.setBackgroundColor(bean.getRootPageColor());
        mImageBack.setImageResource(bean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(bean.getSelectModeBgColor());
        mTextMode.setTextColor(bean.getDesTextColor());
        mTextSelectMode.setTextColor(bean.getDesTextColor());
        mTextModeFenge.setTextColor(bean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(bean.getSelectModeArrowRes());
        mTextTitleSuanSu.setTextColor(bean.getDesTextColor());
        mTextTitleWenHao.setTextColor(bean.getGuShiAuthorTextColor());
        mTextDes.setTextColor(bean.getGuShiPageDesTextColor());
        mTextLevelTime.setTextColor(bean.getGameStartDesTextColor());
        mTextTotalLevel.setTextColor(bean.getGameStartDesTextColor());
        mTextLevelTishi.setTextColor(bean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(bean.getGameTimeIconRes());
        mTextStartBtn.setBackgroundColor(bean.getStartBtnBgColor());
        mTextStartBtn.setTextColor(bean.getStartBtnTextColor());
        mLinearPassLevel.setBackgroundColor(bean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(bean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(bean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), bean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(bean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(bean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(bean.getEndSeeJieXiTextColor());
        // Each child of the rule row is cast to TextView, so that layout must hold only TextViews.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            TextView textView = (TextView) mLinearSuccessHasAgeRule.getChildAt(i);
            textView.setTextColor(bean.getEndTzcgTextColor());
        }
        mTextResultFanYiText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(bean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(bean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(bean.getEndResultDetailResultColor());
        mTextEndPageTodayDes1.setTextColor(bean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(bean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(bean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(bean.getEndResultTodayResultTextColor());
        mFrameSuccessResultDetail.setBackgroundColor(bean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), bean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(bean.getEndSeeJieXiIconRes());
        mTextPassLevelTime.setTextColor(bean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(bean.getGamePassXinJiLuIcon());
        mTextStartAgainPassLevel.setBackgroundColor(bean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(bean.getStartBtnTextColor());
        mImageFinishPageGetMoreChance.setImageResource(bean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(bean.getEndCzvipBtnBgColor());

        // Tiles are redrawn in the new colours only once createGrids has set a size, because their
        // drawables are rebuilt from mIntGridSize.
        if (mIntGridSize > 0) resetGridPressStatus();
    }

    /**
     * Lays out 25 square tiles in a 5×5 grid inside fl_qipan, sized from the screen width. For
     * example, a width of 1080 px with a 45 px margin and 18 px padding gives a 990 px container,
     * tiles of (990 - 72) / 5 = 183 px, and a grid height of 183 * 5 + 72 = 987 px.
     */
    private void createGrids() {
        int gridPadding = ScreenUtils.getFitScreenSizeDp2Px(this, 6);
        // Tablets get a side margin of 15% of the screen width; phones get a fixed 15 dp scaled by
        // the fit-size helper.
        int margin = ScreenUtils.isPad(this) ? (int) (mIntScreenWidth * 0.15f) : ScreenUtils.getFitScreenSizeDp2Px(this, 15);
        int gridContainerWidth = mIntScreenWidth - margin * 2;
        // Four gaps separate five tiles, so they are subtracted before dividing.
        mIntGridSize = (gridContainerWidth - gridPadding * 4) / 5;
        // Existing tiles and list entries are cleared first, so a rebuild does not stack a second
        // set of tiles.
        mFrameQiPanContainer.removeAllViews();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameQiPanContainer.getLayoutParams();
        layoutParams.height = mIntGridSize * 5 + gridPadding * 4;
        mFrameQiPanContainer.setLayoutParams(layoutParams);
        mListCurrentLevelGrids.clear();
        for (int i = 0; i < 25; i++) {
            final TextView textGrid = new TextView(this);
            textGrid.getPaint().setFakeBoldText(true);
            textGrid.setGravity(Gravity.CENTER);
            // Each tile scales on press through the animate_scale state-list animator.
            textGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.animate_scale));
            mListCurrentLevelGrids.add(textGrid);
            ViewParent parent = textGrid.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(textGrid);
            }
            int row = i / 5;
            int col = i % 5;
            FrameLayout.LayoutParams gridLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            gridLayout.width = mIntGridSize;
            gridLayout.height = mIntGridSize;
            // The left margin repeats the side margin inside the container; with the numbers
            // above, column 2 starts at 2 * (183 + 18) + 45 = 447 px.
            gridLayout.leftMargin = col * (mIntGridSize + gridPadding) + margin;
            gridLayout.topMargin = row * (mIntGridSize + gridPadding);
            mFrameQiPanContainer.addView(textGrid, gridLayout);
            // The starting colour is the normal grid colour of the current theme;
            // resetGridPressStatus replaces this background once the tiles hold numbers.
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            gradientDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            // Corner radius and text size scale with the tile: a 183 px tile gets a radius of 183
            // * 9 / 65 = 25 px and text of 183 * 27 / 65 = 76 px, both after integer division.
            gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
            textGrid.setBackground(gradientDrawable);
            textGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize * 27 / 65);
            // Checks a tap against the current answer and advances the round, ends it, or counts
            // an error.
            textGrid.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    String gridText = textGrid.getText().toString();
                    // Empty tiles ignore taps, as they are before a round starts and after it
                    // ends.
                    if (TextUtils.isEmpty(gridText)) return;
                    if (!mBooleanCanGameClick) return;
                    mBooleanCanGameClick = false;
                    long curMil = System.currentTimeMillis();
                    // Records the gap since the previous tap. The first tap of a round only sets
                    // the stamp, and a clock that has moved backwards adds nothing.
                    if (mLongGridClickTime > 0 && curMil >= mLongGridClickTime) {
                        mListShouSu.add(curMil - mLongGridClickTime);
                    }
                    mLongGridClickTime = curMil;
                    // A plain text comparison works because both sides are decimal strings without
                    // padding.
                    if (gridText.equals(mStringAnswer)) {
                        mIntCurrentLevel++;
                        // The counter starts at 1 and rises with each correct tap, so with 10
                        // questions the tenth correct tap brings it to 11 and ends the round.
                        if (mIntCurrentLevel >= mIntTotalGridCnt + 1) {
                            //通关
                            SoundPoolUtil.getInstance().palyTZCGVoice(SuSuanActivity.this);
                            // The results are computed before the tiles are blanked; the blanked
                            // tiles then get the finish colour and stop taking taps.
                            passLevel();

                            for (TextView textView : mListCurrentLevelGrids) {
                                if (textView != null) {
                                    GradientDrawable gridLayout = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                    gridLayout.setColor(HuYanManager.isHuYanMode(SuSuanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                    gridLayout.setCornerRadius(mIntGridSize * 9 / 65);
                                    textView.setBackground(gridLayout);
                                    textView.setClickable(false);
                                    textView.setText("");
                                } else {
                                    return;
                                }
                            }
                        } else {
                            SoundPoolUtil.getInstance().palyAnswerRightVoice(SuSuanActivity.this);
                            // The next question is drawn the same way as in startGame, but the
                            // start stamp and the running clock are kept, so the timing covers the
                            // whole round.
                            int gameMode = SharedPreferencesUtil.getInstance(SuSuanActivity.this).getGameModeByUser(GAME_TYPE_SUSUAN);
                            int calType;//0+ 1- 2* 3/
                            if (gameMode == 3) {
                                calType = RandomUtils.getRandom(0, 1);
                            } else if (gameMode == 4) {
                                calType = RandomUtils.getRandom(2, 3);
                            } else {
                                calType = RandomUtils.getRandom(0, 3);
                            }
                            // These are the same four generators as in startGame; see the worked
                            // examples there.
                            if (calType == 0) {
                                int a = RandomUtils.getRandom(2, 100);
                                int b = RandomUtils.getRandom(1, a - 1);
                                String sA = "" + a;
                                mStringAnswer = sA;
                                int b2 = a - b;
                                mTextTitleSuanSu.setText((b + " + " + b2 + " = "));
                            } else if (calType == 1) {
                                int a = RandomUtils.getRandom(2, 100);
                                int b = RandomUtils.getRandom(1, a - 1);
                                String sA = "" + (a - b);
                                mStringAnswer = sA;
                                mTextTitleSuanSu.setText((a + " - " + b + " = "));
                            } else if (calType == 2) {
                                int a = RandomUtils.getRandom(1, 50);
                                int b = RandomUtils.getRandom(1, 100 / a);
                                String sA = "" + (a * b);
                                mStringAnswer = sA;
                                mTextTitleSuanSu.setText((a + " × " + b + " = "));
                            } else {
                                int a = RandomUtils.getRandom(1, 50);
                                int b = RandomUtils.getRandom(1, 100 / a);
                                String sA = "" + b;
                                mStringAnswer = sA;
                                mTextTitleSuanSu.setText((a * b + " ÷ " + a + " = "));
                            }
                            mLinearSuanSu.setVisibility(View.VISIBLE);
                            mLinearSuanSu.setAlpha(1.0f);
                            mLinearTishi.setVisibility(View.VISIBLE);
                            mTextLevelTishi.setText("" + mIntCurrentLevel);
                            mLinearLevelTime.setVisibility(View.VISIBLE);
                            // Refills all 25 tiles with the new answer and 24 distractors, in the
                            // same way as startGame.
                            List<String> tempList = new ArrayList<>();
                            for (int j = 1; j < 101; j++) {
                                String anInt = "" + j;
                                if (!anInt.equals(mStringAnswer)) {
                                    tempList.add(anInt);
                                }
                            }
                            Collections.shuffle(tempList);
                            List<String> ansList = new ArrayList<>();
                            ansList.add(mStringAnswer);
                            for (int j = 0; j < 24; j++) {
                                ansList.add(tempList.get(j));
                            }
                            Collections.shuffle(ansList);
                            for (int j = 0; j < mListCurrentLevelGrids.size(); j++) {
                                mListCurrentLevelGrids.get(j).setText(ansList.get(j));
                            }
                            // Redraws the tile backgrounds so that the new answer tile gets its
                            // own pressed colours.
                            resetGridPressStatus();
                        }
                    } else {
                        // A wrong tap vibrates for 60 ms, plays the error sound and adds to the
                        // error stat, while the question stays the same.
                        VibrateHelp.vSimple(SuSuanActivity.this, 60);
                        SoundPoolUtil.getInstance().palyClickErrorVoice(SuSuanActivity.this);
                        mIntErrorCnt++;
                    }
                    // Reopens clicks once handling of this tap ends.
                    mBooleanCanGameClick = true;
                }
            });
            // Tiles start out not clickable; resetGridPressStatus enables the ones that hold text.
            textGrid.setClickable(false);
        }
    }

    /**
     * Sound resources are released whenever the activity finishes, whichever click or path
     * triggered it.
     */
    @Override
    public void finish() {
        super.finish();
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Wall-clock time of the previous tile tap in ms, or 0 when there has been none this round.
     */
    private long mLongGridClickTime;

    /**
     * Shows the results page and records the round. The order matters: the guard flag is set first
     * so a second call returns at once, the clock and ad stop before the page animates in, TiLi is
     * charged before checking what remains, and stats are read from the fields before any restart
     * clears them.
     */
    private void passLevel() {
        if (isShowPassLevel) return;
        isShowPassLevel = true;
        mLinearTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mLinearSuanSu.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        mFrameSelectGrids.setVisibility(View.GONE);
        hideXXLAd();
        cancleAddGameTime();
        mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
        mImageSuccessHasAgeIcon.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
        mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);
        // TiLi is charged for the finished round, and the check right after it decides whether a
        // plain restart is still offered.
        TiLiUtil.cutTili(this, GAME_TYPE_SUSUAN);
        if(TiLiUtil.hasTili(this,GAME_TYPE_SUSUAN)){
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);
            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);
            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);
        }else{
            // With no TiLi left, the restart button is hidden and the VIP button is shown, along
            // with the rewarded-ad button unless checkFloatType reports VIP.
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);
            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);
            if (TiLiUtil.checkFloatType(this, GAME_TYPE_SUSUAN) == TiLiUtil.TiliFloatType.VIP) {//显示vip按钮
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }
        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation in = AnimationUtils.loadAnimation(this, R.anim.main_in);
        in.setAnimationListener(new Animation.AnimationListener() {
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
        mLinearPassLevel.startAnimation(in);

        //显示结果
        int gameMode = SharedPreferencesUtil.getInstance(this).getGameModeByUser(GAME_TYPE_SUSUAN);
        // Per-mode completion counter in preferences, keyed "jjf" for mode 3, "ccf" for mode 4 and
        // "hhys" otherwise; the same keys select the best times and today's totals below.
        if (gameMode == 3) {
            SharedPreferencesUtil.getInstance(this).setPassLevelCnt(GAME_TYPE_SUSUAN, "jjf", SharedPreferencesUtil.getInstance(this).getPassLevelCnt(GAME_TYPE_SUSUAN, "jjf") + 1);
        } else if (gameMode == 4) {
            SharedPreferencesUtil.getInstance(this).setPassLevelCnt(GAME_TYPE_SUSUAN, "ccf", SharedPreferencesUtil.getInstance(this).getPassLevelCnt(GAME_TYPE_SUSUAN, "ccf") + 1);
        } else {
            SharedPreferencesUtil.getInstance(this).setPassLevelCnt(GAME_TYPE_SUSUAN, "hhys", SharedPreferencesUtil.getInstance(this).getPassLevelCnt(GAME_TYPE_SUSUAN, "hhys") + 1);
        }
        // Placeholder values, which stay on screen when the time check below fails.
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");
        mLongGameTimePassMil = System.currentTimeMillis();
        // The round time is the wall-clock gap since startGame, and it must be positive before any
        // stats are computed.
        if (mLongGameTimePassMil > 0 && mLongGameTimePassMil > mLongGameTimeStartMil) {
            // For example, a start stamp of 1,000,000 and a finish of 1,023,400 give 23,400 ms, so
            // the per-question figure set after the today block is 23,400 / 10 = 2,340 ms.
            long totalSpentTime = mLongGameTimePassMil - mLongGameTimeStartMil;
            TodayResultUtil.TodayResultBean todayResultBean = null;
            long bestTime = 0;
            if (gameMode == 3) {
                bestTime = SharedPreferencesUtil.getInstance(this).getBestLevelTimeByUser(GAME_TYPE_SUSUAN, "jjf");
                todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_SUSUAN, "jjf", totalSpentTime);
            } else if (gameMode == 4) {
                bestTime = SharedPreferencesUtil.getInstance(this).getBestLevelTimeByUser(GAME_TYPE_SUSUAN, "ccf");
                todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_SUSUAN, "ccf", totalSpentTime);
            } else {
                bestTime = SharedPreferencesUtil.getInstance(this).getBestLevelTimeByUser(GAME_TYPE_SUSUAN, "hhys");
                todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_SUSUAN, "hhys", totalSpentTime);
            }
            if (todayResultBean != null) {
                //设置今日通关和平均值
                mTextEndPageTodayCnt.setText(todayResultBean.getTodayTimes() + "");
                // Today's average is the stored total time divided by today's round count; for
                // example, 70,200 ms over 3 rounds averages 23,400 ms.
                mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
            }
            //翻译：10个数全部找到的总时间/10
            mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(totalSpentTime / mIntTotalGridCnt, 1));
            // The minimum starts at Long.MAX_VALUE and the maximum at 0, so the first gap sets
            // both.
            long selectboDongMin = Long.MAX_VALUE, boDongMax = 0, tempShouSuSum = 0;
            for (Long item : mListShouSu) {
                tempShouSuSum += item;
                selectboDongMin = Math.min(selectboDongMin, item);
                boDongMax = Math.max(boDongMax, item);
            }
            //手速：各次点击间隔的平均值
            mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(tempShouSuSum / mListShouSu.size(), 1));
            // Average gap and spread: gaps of 1,200, 3,000 and 1,800 ms give an average of 6,000 /
            // 3 = 2,000 ms and a spread of 3,000 - 1,200 = 1,800 ms.
            mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(boDongMax - selectboDongMin, 1));
            //错误次数
            mTextResultErrorResult.setText("" + mIntErrorCnt);

            mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(totalSpentTime, 2) + "s");    //1.20s
            // A stored best of 0 means there is none yet, so the first finished round always sets
            // a record; after that, only a strictly faster time replaces it.
            if (bestTime == 0 || totalSpentTime < bestTime) {//新纪录
                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(totalSpentTime, 1));
                if (gameMode == 3) {
                    SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_SUSUAN, "jjf", totalSpentTime);
                } else if (gameMode == 4) {
                    SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_SUSUAN, "ccf", totalSpentTime);
                } else {
                    SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_SUSUAN, "hhys", totalSpentTime);
                }
            } else {
                // With no new record, the best-time row shows the stored best instead of this
                // round's time.
                mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(bestTime, 1));
            }
            //上传完成记录，返回全部用户的平均用时
            HashMap<String, String> paramsMap = new HashMap<>();
            // Sends the round time in ms with a level type derived from the mode: 3 gives "1", 4
            // gives "2", and any other mode gives "3".
            paramsMap.put("mtype", GAME_TYPE_SUSUAN);
            if (gameMode == 3) {
                paramsMap.put("leveltype", "1");
            } else if (gameMode == 4) {
                paramsMap.put("leveltype", "2");
            } else {
                paramsMap.put("leveltype", "3");
            }
            paramsMap.put("action", "updateUserLevel");
            paramsMap.put("millsec", "" + totalSpentTime);
            // The reply is read only on success, and a failed request leaves the all-users row at
            // its placeholder.
            HttpUtil.getInstance().postFormRequest(this, "https://api.example//miniapp/setfg/setfg.ashx", paramsMap, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {

                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                        // Status 0 with a non-empty avg_time other than "0" shows that value, read
                        // as milliseconds. Status 0 without it shows the player's own round time,
                        // and any other status changes nothing.
                        if (status == 0) {
                            String avg_time = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                            if (!TextUtils.isEmpty(avg_time) && !"0".equals(avg_time)) {
                                long curPassTime = Long.parseLong(avg_time);//数据返回是毫秒
                                mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(curPassTime, 1));
                            } else {
                                mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(totalSpentTime, 1));
                            }
                        }
                    }
                }
            });

        } else {
            // When the finish stamp is not after the start stamp, no stats are computed; the
            // stored best for the mode is reset to 0 and the record icon is shown.
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            if (gameMode == 3) {
                SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_SUSUAN, "jjf", 0);
            } else if (gameMode == 4) {
                SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_SUSUAN, "ccf", 0);
            } else {
                SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_SUSUAN, "hhys", 0);
            }
        }
    }


    /**
     * Routes every page click registered through mClickListener; when mAntiShake.check returns
     * true, the click is dropped before any branch runs.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_select_grid) {
            // The mode picker opens only while clicks are allowed, and the popup is created once
            // and reused.
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            if (mSelectGridsPop == null) {
                mSelectGridsPop = new SelectSuSuanModePop(this, mFrameSelectGrids, new SelectSuSuanModePop.PopWindowOnClickListener() {
                    // Choosing a mode saves it, resets the labels and stats, stops the clock,
                    // blanks and disables every tile, and returns to the start screen, so any
                    // round in progress is abandoned.
                    @Override
                    public void onClick(int type) {
                        if (!mBooleanCanGameClick) return;
                        mBooleanCanGameClick = false;
                        SharedPreferencesUtil.getInstance(SuSuanActivity.this).setGameModeByUser(GAME_TYPE_SUSUAN, type);
                        mLinearSuanSu.setAlpha(0.5f);
                        mLinearSuanSu.setVisibility(View.VISIBLE);
                        if (type == 3) {
                            mTextSelectMode.setText("加减法");
                            mTextTitleSuanSu.setText("A + B = ");
                        } else if (type == 4) {
                            mTextSelectMode.setText("乘除法");
                            mTextTitleSuanSu.setText("A × B = ");
                        } else {

                            mTextSelectMode.setText("混合运算");
                            mTextTitleSuanSu.setText("A ⭐ B = ");
                        }
                        //重置游戏
                        clearLevel();
                        cancleAddGameTime();
                        mBooleanGameHasStart = false;
                        mTextStartBtn.setVisibility(View.VISIBLE);
                        // loadXxlAd does nothing until the first layout pass has set the ad
                        // height.
                        loadXxlAd();
                        mTextDes.setVisibility(View.VISIBLE);
                        mLinearLevelTime.setVisibility(View.VISIBLE);
                        for (int j = 0; j < mListCurrentLevelGrids.size(); j++) {
                            TextView textView = mListCurrentLevelGrids.get(j);
                            textView.setText("");
                            textView.setClickable(false);
                        }
                        mLinearTishi.setVisibility(View.VISIBLE);
                        mTextLevelTime.setText("00:00");
                        mTextLevelTishi.setText("0");
                        mBooleanCanGameClick = true;
                    }
                });
            }
            mSelectGridsPop.showPop();
            // Clicks reopen as soon as the popup is shown, so that the popup's own handler can
            // pass the same guard.
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start) {
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            mTextStartBtn.setVisibility(View.GONE);
            // Starting always begins at question 1.
            mIntCurrentLevel = 1;
            startGame(mIntCurrentLevel);
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start_again_passlevel) {
            // Disabled at once so that repeated taps cannot queue several restarts; it is enabled
            // again by passLevel or by the callers that use performClick.
            mTextStartAgainPassLevel.setClickable(false);
            Animation in = AnimationUtils.loadAnimation(this, R.anim.splash_out);
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the results page fades out, the counters are reset and a new round
                    // starts at question 1, with the mode picker and feed ad shown again.
                    mLinearPassLevel.setVisibility(View.GONE);
                    isShowPassLevel = false;
                    clearLevel();
                    mIntCurrentLevel = 1;
                    mLinearTishi.setVisibility(View.VISIBLE);
                    mLinearLevelTime.setVisibility(View.VISIBLE);
                    mTextDes.setVisibility(View.VISIBLE);
                    mFrameSelectGrids.setVisibility(View.VISIBLE);
                    loadXxlAd();
                    mLongGameTime = 0;
                    mTextLevelTime.setText("00:00");
                    startGame(mIntCurrentLevel);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLinearPassLevel.startAnimation(in);
        } else if (id == R.id.iv_finish_page_get_more_chance) {
            mImageFinishPageGetMoreChance.setClickable(false);
            // Plays a rewarded ad, and the button stays disabled while the ad plays.
            AdPlayUtil.getInstance(this).playJlAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean successBean) {
                    // On success the ad count is recorded and TiLi is cleared through TiLiUtil, a
                    // restart is triggered through the restart button, and the ad action is
                    // reported when a bean is present.
                    TiLiUtil.addAdTimes(SuSuanActivity.this, GAME_TYPE_SUSUAN);
                    TiLiUtil.clearTili(SuSuanActivity.this, GAME_TYPE_SUSUAN);
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                    if (successBean != null) {
                        String codeid = successBean.getCodeid();
                        String type = successBean.getType();
                        int clickCnt = successBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(SuSuanActivity.this, "more_chance", type, codeid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean errorBean) {
                    // On failure the button is usable again, and a toast is shown unless the error
                    // code is -1.
                    mImageFinishPageGetMoreChance.setClickable(true);
                    if (errorBean != null) {
                        if (errorBean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }
                }

                @Override
                public void playShow(AdShowBean showBean) {
                }
            });
        } else if (id == R.id.ll_czvip) {
            // The restart is deferred until onActivityResult reports a successful payment.
            mRunnableAfterCzVIP = new Runnable() {
                @Override
                public void run() {
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }
            };
            // Hands the "czVip" action to ClickUtil.
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("czVip");
            ClickUtil.click(this, clickBean);
        }
    }

    /**
     * Draws the first question of a round, fills the tiles, stamps the start time and starts the
     * clock. Each question has an answer in 1..100 as long as RandomUtils keeps its results inside
     * the bounds passed, which is what lets the tiles always be filled from 1..100.
     */
    private void startGame(int currentLevel) {
        int gameMode = SharedPreferencesUtil.getInstance(this).getGameModeByUser(GAME_TYPE_SUSUAN);
        int calType;//0+ 1- 2* 3/
        if (gameMode == 3) {
            calType = RandomUtils.getRandom(0, 1);
        } else if (gameMode == 4) {
            calType = RandomUtils.getRandom(2, 3);
        } else {
            calType = RandomUtils.getRandom(0, 3);
        }
        // Addition: a is the answer and is split into b + (a - b); for example, a = 37 and b = 12
        // show "12 + 25 = " with the answer "37".
        if (calType == 0) {
            int a = RandomUtils.getRandom(2, 100);// a > 1
            int b = RandomUtils.getRandom(1, a - 1);
            String sA = "" + a;
            mStringAnswer = sA;
            int b2 = a - b;
            mTextTitleSuanSu.setText((b + " + " + b2 + " = "));
        } else if (calType == 1) {
            // Subtraction: a = 37 and b = 12 show "37 - 12 = " with the answer "25"; keeping b
            // below a makes the answer at least 1.
            int a = RandomUtils.getRandom(2, 100);// a > 1
            int b = RandomUtils.getRandom(1, a - 1);
            String sA = "" + (a - b);
            mStringAnswer = sA;
            mTextTitleSuanSu.setText((a + " - " + b + " = "));
        } else if (calType == 2) {
            // Multiplication: b is capped at 100 / a so that a * b stays within 100. For example,
            // a = 7 caps b at 14, and b = 9 shows "7 × 9 = " with the answer "63".
            int a = RandomUtils.getRandom(1, 50);
            int b = RandomUtils.getRandom(1, 100 / a);
            String sA = "" + (a * b);
            mStringAnswer = sA;
            mTextTitleSuanSu.setText((a + " × " + b + " = "));
        } else {
            // Division reuses that product as the dividend, so the result is always exact; for
            // example, a = 7 and b = 9 show "63 ÷ 7 = " with the answer "9".
            int a = RandomUtils.getRandom(1, 50);
            int b = RandomUtils.getRandom(1, 100 / a);
            String sA = "" + b;
            mStringAnswer = sA;
            mTextTitleSuanSu.setText((a * b + " ÷ " + a + " = "));
        }
        mFrameSelectGrids.setVisibility(View.VISIBLE);
        mLinearSuanSu.setVisibility(View.VISIBLE);
        mLinearSuanSu.setAlpha(1.0f);
        mLinearTishi.setVisibility(View.VISIBLE);
        mTextLevelTishi.setText("" + currentLevel);
        mLinearLevelTime.setVisibility(View.VISIBLE);
        mTextLevelTime.setText("00:00");
        // The distractor pool is 1..100 without the answer, which is 99 values when the answer is
        // in range, so the 24 taken below always exist. Together with the answer that makes 25
        // entries, one per tile.
        List<String> tempList = new ArrayList<>();
        for (int j = 1; j < 101; j++) {
            String anInt = "" + j;
            if (!anInt.equals(mStringAnswer)) {
                tempList.add(anInt);
            }
        }
        Collections.shuffle(tempList);
        List<String> ansList = new ArrayList<>();
        ansList.add(mStringAnswer);
        for (int j = 0; j < 24; j++) {
            ansList.add(tempList.get(j));
        }
        // Shuffling again puts the answer on a random tile.
        Collections.shuffle(ansList);
        for (int j = 0; j < mListCurrentLevelGrids.size(); j++) {
            mListCurrentLevelGrids.get(j).setText(ansList.get(j));
        }
        // Must follow the text fill, because it reads each tile's text to decide the tile's
        // colours and whether it takes taps.
        resetGridPressStatus();
        // Start stamp used by passLevel for the reported round time.
        mLongGameTimeStartMil = System.currentTimeMillis();
        mBooleanGameHasStart = true;
        startAddGameTime();
        mBooleanCanGameClick = true;
    }

    /**
     * 按格子内容重设格子的背景、文字颜色和点击状态
     */
    private void resetGridPressStatus() {
        // Returns early when the tiles have not been created.
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) return;
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView temp = mListCurrentLevelGrids.get(i);
            if (temp != null) {
                String gridText = temp.getText().toString().trim();
                // Empty tiles get a flat background and stop taking taps; they use the finish
                // colour while the results page is up.
                if (TextUtils.isEmpty(gridText)) {
                    GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    if (isShowPassLevel) {
                        gradientDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                    } else {
                        gradientDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    }
                    temp.setBackground(gradientDrawable);
                    temp.setClickable(false);
                } else {
                    temp.setClickable(true);
                    temp.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    // Wrong tiles flash the error colour while pressed, whereas the answer tile
                    // uses the start-button colours, so pressing a tile shows whether it is right.
                    if (!gridText.equals(mStringAnswer)) {
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        // mutate() gives each drawable its own state, so setting colours here does
                        // not change other drawables loaded from bg_game_grid.
                        GradientDrawable mGradientDrawablePressed = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        mGradientDrawablePressed.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                        mGradientDrawablePressed.setCornerRadius(mIntGridSize * 9 / 65);
                        // The negated entry below matches the not-pressed state.
                        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, mGradientDrawablePressed);
                        GradientDrawable mGradientDrawableNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        mGradientDrawableNormal.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                        mGradientDrawableNormal.setCornerRadius(mIntGridSize * 9 / 65);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, mGradientDrawableNormal);
                        temp.setBackground(stateListDrawable);
                    } else {
                        //正确答案的格子按下时使用开始按钮的配色
                        StateListDrawable stateListDrawable = new StateListDrawable();
                        // The answer tile's pressed background takes the start-button background
                        // colour.
                        GradientDrawable mGradientDrawablePressed = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        mGradientDrawablePressed.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                        mGradientDrawablePressed.setCornerRadius(mIntGridSize * 9 / 65);
                        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, mGradientDrawablePressed);
                        GradientDrawable mGradientDrawableNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        mGradientDrawableNormal.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                        mGradientDrawableNormal.setCornerRadius(mIntGridSize * 9 / 65);
                        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, mGradientDrawableNormal);
                        temp.setBackground(stateListDrawable);
                        // The text colour also switches with the press: the start-button text
                        // colour while pressed, and the normal tile text colour otherwise.
                        temp.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed}},
                                new int[]{(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn),
                                        (HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal)}
                        ));
                    }
                }
            }
        }
    }

    /**
     * Releases the vibration helper and hides the feed ad when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
        hideXXLAd();
    }

    /**
     * Removes any pending tick before posting a new one a second later, so repeated calls leave
     * only one tick waiting at a time.
     */
    private void startAddGameTime() {
        if (mHandler == null) return;
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) return;
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * Formats whole seconds as MM:SS, or as HH:MM:SS once an hour is reached; for example, 75
     * gives "01:15" and 3725 gives "01:02:05". Each part below 10 gets a leading zero.
     */
    private String second2TimeSecond(long second) {
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;

        String hoursStr = hours < 10 ? (hours == 0 ? "00" : "0" + String.valueOf(hours)) : String.valueOf(hours);
        String minutesStr = minutes < 10 ? (minutes == 0 ? "00" : "0" + String.valueOf(minutes)) : String.valueOf(minutes);
        String secondsStr = seconds < 10 ? (seconds == 0 ? "00" : "0" + String.valueOf(seconds)) : String.valueOf(seconds);
        if (hours > 0) {
            return hoursStr + ":" + minutesStr + ":" + secondsStr;
        } else {
            return minutesStr + ":" + secondsStr;
        }
    }

    /**
     * Formats milliseconds in the same way as second2TimeSecond, with a three-digit millisecond
     * suffix; for example, 61005 gives "01:01.005".
     */
    private String mil2TimeMil(long mil) {
        long second = mil / 1000;
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;
        long milSecond = mil % 1000;
        String hoursStr = hours < 10 ? (hours == 0 ? "00" : "0" + String.valueOf(hours)) : String.valueOf(hours);
        String minutesStr = minutes < 10 ? (minutes == 0 ? "00" : "0" + String.valueOf(minutes)) : String.valueOf(minutes);
        String secondsStr = seconds < 10 ? (seconds == 0 ? "00" : "0" + String.valueOf(seconds)) : String.valueOf(seconds);
        String mSeconds = milSecond < 10 ? (milSecond == 0 ? "000" : "00" + String.valueOf(milSecond)) : (milSecond < 100 ? "0" + String.valueOf(milSecond) : String.valueOf(milSecond));
        if (hours > 0) {
            return hoursStr + ":" + minutesStr + ":" + secondsStr + "." + mSeconds;
        } else {
            return minutesStr + ":" + secondsStr + "." + mSeconds;
        }
    }


    /**
     * VIP users get no feed ad, and any ad already shown is hidden. Otherwise the ad is requested
     * only when the top activity name contains "com.lz" and both ad dimensions are set, and a
     * shown ad is reported with its code id.
     */
    private void loadXxlAd() {
        if (UserAccountUtil.canUseVip(this)) {
            hideXXLAd();
            return;
        }
        String topActivity = IndexActivity.getTopActivity(this);
        if (!TextUtils.isEmpty(topActivity) && topActivity.contains("com.lz") && mIntXxlHeightDp > 0 && mIntXxlWidthDp > 0)
            AdPlayUtil.getInstance(this).showXxlAd(this, mFrameXxl, mIntXxlWidthDp, mIntXxlHeightDp, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean successBean) {

                }

                @Override
                public void playFailed(AdErrorBean errorBean) {

                }

                @Override
                public void playShow(AdShowBean showBean) {
                    if (showBean != null) {
                        String codeid = showBean.getCodeid();
                        GameActionUpLoadUtil.submitAdAction(SuSuanActivity.this, "xxl", "type_csj_xxl", codeid, 0);
                    }
                }
            });
    }

    /**
     * Any exception from the ad helper is caught and printed, so hiding the ad never breaks the
     * lifecycle call that uses it.
     */
    private void hideXXLAd() {
        try {
            AdPlayUtil.getInstance(this).hideXXLAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets other code set the action that runs after a successful VIP payment.
     */
    public void setmRunnableAfterCzVIP(Runnable mRunnableAfterCzVIP) {
        this.mRunnableAfterCzVIP = mRunnableAfterCzVIP;
    }
    /**
     * Handles the payment result for request code 1 and ignores a null Intent. With RESULT_OK and
     * "paysuccess" true, the pending action runs once and is cleared; the HuYan button then drops
     * its VIP badge and shows the on or off icon for the current theme.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            boolean paySuccess = data.getBooleanExtra("paysuccess", false);
            if (paySuccess) {
                if (mRunnableAfterCzVIP != null) {
                    mRunnableAfterCzVIP.run();
                    mRunnableAfterCzVIP = null;
                }
                if (mFrameHuYan != null) {
                    ImageView imageView = mFrameHuYan.findViewById(R.id.iv_hy);
                    ImageView imageVip = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                    imageVip.setVisibility(View.GONE);
                    if (HuYanManager.isHuYanMode(SuSuanActivity.this)) {
                        imageView.setImageResource(R.mipmap.hy_hy_on);
                    } else {
                        imageView.setImageResource(R.mipmap.hyoff);
                    }
                }
            }
        }
    }

}
