/*
 * Runs a number-ordering game: a square board, 5 x 5 here, is filled with the shuffled numbers 1
 * to N², and the player must tap them in ascending order while a clock counts elapsed seconds.
 * Pressing Start rebuilds the board through createGrids, stores the start timestamp and enables
 * taps. Each cell's click listener checks the tapped number against the expected next number and
 * records tap intervals and errors; on the last number it calls passLevel, which grades the time
 * through ResultRuleUtil, fills the result page and posts the time to a server. A main-looper
 * Handler drives two separate message chains, one for the visible clock and one that adds up
 * active play seconds for upload, and the lifecycle methods stop and restart both.
 * setHuYanUiStauts recolours the page when HuYanManager reports a theme change, reusing the icon
 * and text choices that passLevel stores in fields.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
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
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.bean.UiChangeResBean;
import com.lz.localgamesetfg.interfac.CustClickListener;
import com.lz.localgamesetfg.interfac.IOnBtnClick;
import com.lz.localgamesetfg.interfac.IOnHuYanChange;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.HttpUtil;
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.JsonUtil;
import com.lz.localgamesetfg.utils.LitteGameUtils.SoundPoolUtil;
import com.lz.localgamesetfg.utils.ResultRuleUtil;
import com.lz.localgamesetfg.utils.ScreenUtils;
import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;
import com.lz.localgamesetfg.utils.TimeFormatUtil;
import com.lz.localgamesetfg.utils.UserAccountUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.FitSizeTextView;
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
 * Game, timer and result-page state all live in fields of this activity. The flag
 * mBooleanCanGameClick gates both the Start button and grid taps: it starts false and is set true
 * only at the end of initView.
 */
public class MRTZActivity extends BaseActivity {

    /**
     * Message codes for the two Handler chains. ADD_TIME_GAME advances the on-screen clock once a
     * second, and CONTINUETIME_TJ counts active play seconds. Each chain keeps at most one pending
     * message, because every post from outside the handler removes the earlier message first.
     */
    private static final int ADD_TIME_GAME = 102;
    private static final int CONTINUETIME_TJ = 101;
    /**
     * Game key used for play-time uploads and for the locally stored best time of each mode.
     */
    public static final String GAME_TYPE_MRTZ = "mrtz";
    /**
     * Number of active play seconds sent in one upload; the counter is reduced by this amount each
     * time a batch is reported.
     */
    private static final int mIntUploadTimePer = 30;

    private LinearLayout mLinearRootPage;
    private ImageView mImageBack;
    private FrameLayout mFrameQiPan;
    private FrameLayout mFrameQiPanContent;
    private FrameLayout mFrameNextNum;
    private FrameLayout mFrameFloat;

    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;
    private LinearLayout mLinearLevelTime;
    private TextView mTextStart;
    private TextView mTextDes;

    /**
     * The label and the side length must describe the same board. The label is the key for
     * ResultRuleUtil grading and for the stored best time, while mIntGameMode sets the cell count,
     * so 5 gives 25 cells and a target run of 1 to 25.
     */
    private String mStringGameMode = "5 x 5";
    private int mIntGameMode = 5;
    /**
     * Idle limit in seconds. Once the last tap is this old, the play-time chain stops re-posting
     * itself until the next click or Start press restarts it.
     */
    private int mIntHoldTime = 8;
    /**
     * Whole seconds shown by the clock. It is reset to 0 by createGrids and incremented by every
     * ADD_TIME_GAME tick.
     */
    private long mLongGameTime;
    /**
     * Timestamp of the previous grid tap, or 0 before the first tap of a board; the first tap
     * therefore records no interval.
     */
    private long mLongGridClickTime;
    /**
     * Set when Start is pressed; the run time is the finish timestamp minus this value.
     */
    private long mLongGameTimeStartMil;
    /**
     * Active seconds counted but not yet uploaded; it stays below mIntUploadTimePer after each
     * batch is sent.
     */
    private int mIntPlayTimeRealTime;

    //最近一次操作的毫秒时间戳
    private long mLongCurrentTimeMills;

    private TextView mTextMode;
    private TextView mTextSelectNumOneLine;
    private TextView mTextModeFenge;
    /**
     * Cell edge in pixels, computed by createGrids. It stays 0 until the first board is built, and
     * setHuYanUiStauts checks for that before restyling cells.
     */
    private int mIntGridSize;

    private FrameLayout mFrameHuYan;
    /**
     * True from the first Start press onward; nothing in this class clears it. createGrids and
     * resetGridPressStatus use it to choose between the tappable playing colours and the
     * non-tappable before-start colours.
     */
    private boolean mBooleanHasClickStartBtn;
    private boolean mBooleanCanGameClick;
    private FrameLayout mFrameXxl;

    private TextView mTextNextNum;
    private TextView mTextNextNumDes;

    /**
     * Ad slot size in dp. The width is the screen width converted to dp. The height is derived on
     * the first board layout and also serves as the marker that the ad has already been requested.
     */
    private int mIntXxlWidthDp;
    private int mIntXxlHeightDp;
    /**
     * Wrong taps on the current board; createGrids resets it and the result page shows it.
     */
    private int mIntErrorCnt;
    /**
     * Set once by passLevel and never cleared here. It keeps onResume from restarting the clock,
     * makes passLevel return at once if called again, and makes resetGridPressStatus paint every
     * cell in the finished colour.
     */
    private boolean isShowPassLevel;

    private LinearLayout mLinearPassLevel;
    private FitSizeTextView mTextMrzlPassLevel;
    private TextView mTextHasAgeSuccessIntro;
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    private ImageView mImageSuccessHasAgeIcon;
    private ImageView mImageSuccessNoAgeIcon;
    private TextView mTextSuccessHasAgeDes;
    private LinearLayout mLinearSuccessHasAgeRule;
    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    private LinearLayout mLinearSuccessHasAgeJieXiArea;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;
    /**
     * Result icons for both themes, chosen by passLevel or by the age dialog. Zero means no icon
     * was chosen, and setHuYanUiStauts then leaves the shown icon alone.
     */
    private int mIntEndPageHasAgeHuYanIcon;
    private int mIntEndPageHasAgeNormalIcon;

    /**
     * Gap-to-excellent HTML text for each theme. An empty string means none was chosen, as with
     * the excellent grade, so setHuYanUiStauts then keeps whatever text is on screen.
     */
    private String mStringEndPageJiaYouHuYanDes;
    private String mStringEndPageJiaYouNormalDes;
    private TextView mTextEndSeeJieXiText;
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
    private TextView mTextEndPageSeeRank;
    private ImageView mImageEndPageSeeRank;
    private TextView mTextPassLevelTime;
    private View mViewEndPageNoJieXiKongBaiArea;
    private ImageView mImageBestTimeIcon;
    /**
     * Optional action run once after a successful payment result in onActivityResult, then
     * cleared.
     */
    private Runnable mRunnableAfterCzVIP;

    /**
     * Pool of cell views that only grows and is reused across boards, so a rebuilt board does not
     * create new views for cells it already has.
     */
    private List<TextView> mListTextGrids;
    /**
     * Cells of the current board in row-major position order; createGrids clears and refills it on
     * every build.
     */
    List<TextView> mListCurrentLevelGrids;

    //总格子数(用来判断是否闯关成功)
    private int mIntTotalGridCnt;
    /**
     * Milliseconds between consecutive grid taps on the current board, right or wrong. Because the
     * first tap adds nothing, a flawless 5 x 5 run yields 24 entries.
     */
    private List<Long> mListShouSu = new ArrayList<>();
    /**
     * Screen width in pixels, the basis for the board, Start button and ad sizes.
     */
    private int mIntScreenSize;

    /**
     * Shared listener for the back, Start, continue, age-entry and rank views; each of them is
     * routed to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Bound to the main looper, so both timer chains run on the UI thread and can update views
     * directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //定时上报游戏时长
                case CONTINUETIME_TJ:
                    long currentMillis = System.currentTimeMillis();
                    // A second is counted only after Start has been pressed and while the last tap
                    // is less than mIntHoldTime seconds old (8000 ms here). When either test
                    // fails, the chain ends here without re-posting, so idle time is never
                    // counted.
                    if (mBooleanHasClickStartBtn) {
                        long timeDiff = currentMillis - mLongCurrentTimeMills;
                        if (timeDiff < mIntHoldTime * 1000) {
                            mIntPlayTimeRealTime++;
                            // Re-posts itself one second ahead only while the player is active; a
                            // tap 5 s ago keeps the chain going, one 9 s ago stops it.
                            mHandler.sendEmptyMessageDelayed(CONTINUETIME_TJ, 1000);
                            Log.e("gergerg", "run: " + mIntPlayTimeRealTime);
                            // Example: after 30 counted seconds the counter is 30, 30 % 30 is 0,
                            // the counter drops back to 0 and "30" is uploaded. A remainder below
                            // 30 stays unreported until more play adds up.
                            if (mIntPlayTimeRealTime % mIntUploadTimePer == 0) {
                                mIntPlayTimeRealTime -= mIntUploadTimePer;
                                GameActionUpLoadUtil.upLoadGamePlayTime(MRTZActivity.this, GAME_TYPE_MRTZ, mIntUploadTimePer + "");
                            }
                        }
                    }
                    break;
                case ADD_TIME_GAME:
                    // The clock shows whole seconds since Start. The finish timestamp is refreshed
                    // on every tick, and passLevel overwrites it with the exact finish time.
                    mLongGameTime++;
                    mLongGameTimePassMil = System.currentTimeMillis();
                    String s = second2TimeSecond(mLongGameTime);
                    if (mTextLevelTime != null && !TextUtils.isEmpty(s)) {
                        mTextLevelTime.setText(s);
                    }
                    // Re-posts itself, so the clock keeps ticking until cancleAddGameTime or
                    // onDestroy removes the pending message.
                    startAddGameTime();
                    break;
            }
        }
    };
    private FitSizeFrameLayout mFrameSelectGrids;
    /**
     * Finish timestamp, or the time of the latest clock tick before the finish. passLevel and the
     * age dialog subtract the start timestamp from it to get the run time in milliseconds.
     */
    private long mLongGameTimePassMil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrtz);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        continueTimeTJ();
        // The clock restarts only mid-game, since before Start there is nothing to time and after
        // the finish it must stay frozen. continueTimeTJ runs on every resume, but its first tick
        // counts nothing unless the last tap is recent enough.
        if (mBooleanHasClickStartBtn && !isShowPassLevel) {
            startAddGameTime();
        }
    }

    /**
     * Both chains stop, so no play time is counted or shown while the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        removeTimeTJ();
        cancleAddGameTime();
    }

    /**
     * Finds and sizes every view, links the HuYan button and shows a blank board. The numbers
     * appear only when Start calls createGrids again.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat = findViewById(R.id.fl_float);
        mLinearRootPage = findViewById(R.id.ll_root);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        // Taps stay disabled until the blank board below is ready.
        mBooleanCanGameClick = false;

        // Read once here; the board, Start button and ad sizes below all derive from this width.
        mIntScreenSize = ScreenUtils.getScreenWidth(this);

        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextMode = findViewById(R.id.tv_mode);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);

        mFrameQiPan = findViewById(R.id.fl_qipan);
        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        mFrameXxl = findViewById(R.id.fl_xxl);
        //棋盘格子
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();


        mTextStart = findViewById(R.id.tv_start);
        int startBtnMarginDp = 9;
        int startBtnMarginLeftRight;
        int startBtnSize;
        // The Start button is sized as one cell of a 3 x 3 board, using the same side margins and
        // a 9 dp gap, and placed in the centre cell: the left margin is the side margin plus one
        // cell plus one gap, and the top margin is one cell plus one gap.
        int spacing = ScreenUtils.getFitScreenSizeDp2Px(this, startBtnMarginDp);
        if (ScreenUtils.isPad(this)) {
            // Tablets use 15% of the screen width on each side and phones use 15 dp. Example: on a
            // 1080 px phone where the margin comes to 45 px and the gap to 27 px, the size is
            // (1080 - 90 - 54) / 3 = 312 px.
            startBtnMarginLeftRight = (int) (mIntScreenSize * 0.15f);
            startBtnSize = (mIntScreenSize - startBtnMarginLeftRight * 2 - spacing * 2) / 3;
        } else {
            startBtnMarginLeftRight = ScreenUtils.getFitScreenSizeDp2Px(this, 15);
            startBtnSize = (mIntScreenSize - startBtnMarginLeftRight * 2 - spacing * 2) / 3;
        }
        FrameLayout.LayoutParams startBtnLP = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        startBtnLP.width = startBtnSize;

        startBtnLP.height = startBtnSize;
        startBtnLP.leftMargin = startBtnMarginLeftRight + startBtnSize + spacing;
        startBtnLP.topMargin = startBtnSize + spacing;
        mTextStart.setLayoutParams(startBtnLP);

        GradientDrawable startBtnBg = (GradientDrawable) mTextStart.getBackground();
        // Corner radius and text size scale with the button; 312 px gives a radius of 312*9/109 =
        // 25 px and text of 312*33/109 = 94 px, using integer division.
        startBtnBg.setCornerRadius(startBtnSize * 9 / 109);
        mTextStart.setBackground(startBtnBg);
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, startBtnSize * 33 / 109);
        mTextStart.setVisibility(View.VISIBLE);
        mTextStart.setOnClickListener(mClickListener);

        mTextNextNum = findViewById(R.id.tv_next_num);
        mTextNextNumDes = findViewById(R.id.tv_next_num_des);
        mFrameNextNum = findViewById(R.id.fl_next_num);
        // The next-number panel keeps its space but stays hidden until Start shows it.
        mFrameNextNum.setVisibility(View.INVISIBLE);

        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextDes = findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.VISIBLE);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);

        // The result page starts hidden; passLevel shows it with an enter animation.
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

        mTextEndPageSeeRank = findViewById(R.id.tv_end_page_see_rank);
        mImageEndPageSeeRank = findViewById(R.id.iv_end_page_see_rank);

        LinearLayout rlEndPageRank = findViewById(R.id.ll_end_page_see_rank);
        rlEndPageRank.setOnClickListener(mClickListener);

        mTextMrzlPassLevel = findViewById(R.id.tv_mrzl_passlevel);
        mTextMrzlPassLevel.setOnClickListener(mClickListener);
        // Ad width in dp spans the whole screen width; the height is set later, on the first board
        // layout.
        mIntXxlWidthDp = ScreenUtils.px2dp(this, mIntScreenSize);
        mFrameHuYan = findViewById(R.id.fl_hy);
        // Theme changes reported by HuYanManager come back through onHuYanChange and restyle the
        // whole page.
        HuYanManager.linkHuYanBtn(this, "mrtz", mFrameHuYan, mFrameFloat, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean uiChangeResBean) {
                setHuYanUiStauts(uiChangeResBean);
            }

            @Override
            public void onHuYanOpenVipSuccess() {
                // Acts only while the result page is visible. When it is and no finish is
                // recorded, the board is rebuilt with the Start button shown and the result page
                // animates out, hidden only when the animation ends.
                if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (!isShowPassLevel) {
                    mTextStart.setVisibility(View.VISIBLE);
                    mTextDes.setText("按顺序从1到" + (mIntGameMode * mIntGameMode) + "点击数字");
                    createGrids(mIntGameMode);
                    mBooleanCanGameClick = true;
                    Animation scaleAnimation = AnimationUtils.loadAnimation(MRTZActivity.this, R.anim.splash_out);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                    mLinearPassLevel.startAnimation(scaleAnimation);
                }
            }
        });

        //玩法说明
        mTextDes.setText("按顺序从1到" + (mIntGameMode * mIntGameMode) + "点击数字");
        // Builds the first board so the layout has its size, then blanks every cell: finished
        // colour, no text and no click. The numbers stay hidden, and the empty-text check in the
        // tap listener ignores these cells.
        createGrids(mIntGameMode);
        for (TextView qiGrid : mListCurrentLevelGrids) {
            if (qiGrid == null) {
                return;
            }
            GradientDrawable bgDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            bgDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
            qiGrid.setBackground(bgDrawable);
            qiGrid.setClickable(false);
            qiGrid.setText("");
        }
        // Only now can the Start button take effect.
        mBooleanCanGameClick = true;

    }

    /**
     * Builds a fresh gridsSize x gridsSize board. It resets tap statistics and the clock, sizes
     * and positions the cells, assigns the shuffled numbers 1 to N² and styles the cells for the
     * current next number. Sizes below 3 are ignored and leave the old board in place.
     */
    private void createGrids(int gridsSize) {

        if (gridsSize < 3) {
            return;
        }
        // Statistics belong to one board, so each build starts them from empty.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        //格子间距
        int spacing = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
        // The gap shrinks by 1 dp for each extra row, from 9 dp at 3 x 3 to 4 dp at 8 x 8; sizes
        // above 8 keep the default 9 dp.
        if (gridsSize == 3) {
            spacing = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
        } else if (gridsSize == 4) {
            spacing = ScreenUtils.getFitScreenSizeDp2Px(this, 8);
        } else if (gridsSize == 5) {
            spacing = ScreenUtils.getFitScreenSizeDp2Px(this, 7);
        } else if (gridsSize == 6) {
            spacing = ScreenUtils.getFitScreenSizeDp2Px(this, 6);
        } else if (gridsSize == 7) {
            spacing = ScreenUtils.getFitScreenSizeDp2Px(this, 5);
        } else if (gridsSize == 8) {
            spacing = ScreenUtils.getFitScreenSizeDp2Px(this, 4);
        }

        // Same side margins as the Start button, so its centre cell lines up with the board on a 3
        // x 3 layout.
        int defaultMargin;
        if (ScreenUtils.isPad(this)) {
            defaultMargin = (int) (mIntScreenSize * 0.15f);
        } else {
            defaultMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 15);
        }
        int availableWidth = mIntScreenSize - 2 * defaultMargin;
        int totalSpacing = (gridsSize - 1) * spacing;
        // Cell edge = (width - two side margins - all gaps) / n, rounded down. Example: 1080 px
        // wide, 45 px margins, 5 x 5 with a 21 px gap gives (990 - 84) / 5 = 181 px.
        mIntGridSize = (availableWidth - totalSpacing) / gridsSize;
        // Cells of the previous board are removed here and added again below.
        mFrameQiPan.removeAllViews();
        // The expected number restarts at 1 and the clock text at 00:00.
        mTextNextNum.setText("1");
        mLinearLevelTime.setVisibility(View.VISIBLE);
        mLongGameTime = 0;
        mTextLevelTime.setText("00" + ":" + "00");

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // The board frame is exactly n cells plus n-1 gaps tall; in the example that is 5*181 + 84
        // = 989 px.
        flp.height = (mIntGridSize * gridsSize) + totalSpacing;
        mFrameQiPan.setLayoutParams(flp);
        //布局完成后，修正下信息流广告位置
        mFrameQiPanContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once per build. It then moves the
                // ad frame 7 dp below the bottom edge of the board content, which is known only
                // after layout.
                mFrameQiPanContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams flpXXL = (FrameLayout.LayoutParams) mFrameXxl.getLayoutParams();
                flpXXL.height = ViewGroup.LayoutParams.MATCH_PARENT;
                flpXXL.topMargin = mFrameQiPanContent.getTop() + mFrameQiPanContent.getHeight() + ScreenUtils.dp2px(MRTZActivity.this, 7);
                mFrameXxl.setLayoutParams(flpXXL);
                // mIntXxlHeightDp is still 0 only on the first pass, so the ad is requested once
                // per activity; later builds only move the frame.
                boolean isLoadXxl = false;
                if (mIntXxlHeightDp == 0) {
                    isLoadXxl = true;
                }
                // The height keeps a 375:211 ratio to the width; 360 dp wide gives 360*211/375 =
                // 202 dp.
                mIntXxlHeightDp = mIntXxlWidthDp * 211 / 375;
                if (isLoadXxl) {
                    loadXxlAd();
                }
            }
        });

        // The last number equals the cell count, and tapping it correctly ends the level.
        mIntTotalGridCnt = gridsSize * gridsSize;
        //格子的文字信息
        List<Integer> currentLevelGridsNumStringList = new ArrayList<>();
        mListCurrentLevelGrids.clear();

        for (int i = 0; i < mIntTotalGridCnt; i++) {
            //随机乱序List
            currentLevelGridsNumStringList.add(i + 1);
            TextView tvQi;
            // Reuses a pooled cell when one exists at this index. Otherwise it creates one with
            // bold centred text and the scale state animator, and adds it to the pool.
            if (mListTextGrids.size() > i) {
                tvQi = mListTextGrids.get(i);
            } else {
                tvQi = new TextView(this);
                tvQi.getPaint().setFakeBoldText(true);
                tvQi.setGravity(Gravity.CENTER);
                tvQi.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.animate_scale));
                mListTextGrids.add(tvQi);
            }
            // A pooled cell may still belong to a parent, and a view with a parent cannot be added
            // again, so it is detached first.
            ViewGroup parent = (ViewGroup) tvQi.getParent();
            if (parent != null) {
                parent.removeView(tvQi);
            }
            // Row-major placement: index 7 on a 5 x 5 board is row 1, column 2, so left = margin +
            // 2*(cell+gap) and top = 1*(cell+gap). Only the left margin includes the side margin.
            int rowIndex = i / gridsSize;
            int columnIndex = i % gridsSize;
            FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            clp.leftMargin = (defaultMargin + (columnIndex * (mIntGridSize + spacing)));
            clp.topMargin = ((rowIndex) * (mIntGridSize + spacing));
            mFrameQiPan.addView(tvQi, clp);

            TextView finalTvQi = tvQi;
            // Each build gives the cell a new listener, replacing the one from the previous board.
            tvQi.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    //最近一次操作的毫秒时间戳
                    mLongCurrentTimeMills = System.currentTimeMillis();
                    // Every tap, even on a blank cell, counts as activity and restarts the
                    // play-time chain.
                    continueTimeTJ();

                    String tvNumString = finalTvQi.getText().toString();
                    // Blank cells, before Start or after the finish, take no further part.
                    if (TextUtils.isEmpty(tvNumString)) {
                        return;
                    }
                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    mBooleanCanGameClick = false;
                    long millis = System.currentTimeMillis();
                    // The interval is recorded before the right-or-wrong check, so wrong taps also
                    // split the intervals used for the speed and spread figures. A timestamp
                    // earlier than the previous one is skipped rather than stored as a negative
                    // interval.
                    if (mLongGridClickTime > 0 && millis >= mLongGridClickTime) {
                        mListShouSu.add(millis - mLongGridClickTime);
                    }
                    mLongGridClickTime = millis;
                    String s = mTextNextNum.getText().toString();
                    // Compares the cell text with the expected number as strings, for example "7"
                    // against "7".
                    if (tvNumString.equals(s)) {
                        // The last number: grade and show the results, then blank every cell so no
                        // further taps count.
                        if ((mIntTotalGridCnt + "").equals(s)) {
                            SoundPoolUtil.getInstance().palyTZCGVoice(MRTZActivity.this);
                            passLevel();
                            for (TextView qiGrid : mListCurrentLevelGrids) {
                                if (qiGrid == null) {
                                    return;
                                }
                                GradientDrawable bgDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                bgDrawable.setColor(HuYanManager.isHuYanMode(MRTZActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                qiGrid.setBackground(bgDrawable);
                                qiGrid.setClickable(false);
                                qiGrid.setText("");
                            }
                        } else {
                            SoundPoolUtil.getInstance().palyClickRightVoice(MRTZActivity.this);
                            // Advances the expected number, for example "7" to "8", and restyles
                            // all cells so the new target gets the highlight pressed colour and
                            // every other cell gets the error pressed colour.
                            mTextNextNum.setText((Integer.parseInt(s) + 1) + "");
                            int halfSize = (mIntGridSize * 9) / 109;
                            int lineSize = (mIntGridSize * 48) / 109;
                            resetGridPressStatus(halfSize, lineSize);
                        }
                    } else {
                        // Wrong tap: a 60 ms vibration, the error sound and one more error for the
                        // result page; the expected number does not change.
                        VibrateHelp.vSimple(MRTZActivity.this, 60);
                        SoundPoolUtil.getInstance().palyClickErrorVoice(MRTZActivity.this);
                        mIntErrorCnt++;
                    }
                    // Tap handling is done, so the next tap can be processed.
                    mBooleanCanGameClick = true;
                }
            });

            // Before Start the numbers are drawn in the before-start colour and cannot be tapped;
            // the Start handler then switches them on itself.
            if (mBooleanHasClickStartBtn) {
                tvQi.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                tvQi.setClickable(true);
            } else {
                tvQi.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                tvQi.setClickable(false);
            }

            // Kept in position order, which the shuffle below relies on to pair cells with
            // numbers.
            mListCurrentLevelGrids.add(tvQi);
        }

        // Shuffles the numbers and writes them to cells by position; the sizes match because each
        // loop pass added one number and one cell.
        if (mListCurrentLevelGrids.size() == currentLevelGridsNumStringList.size()) {
            Collections.shuffle(currentLevelGridsNumStringList);
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView textView = mListCurrentLevelGrids.get(i);
                if (textView == null) {
                    continue;
                }
                Integer integer = currentLevelGridsNumStringList.get(i);
                textView.setText(integer + "");
            }
        }

        // Corner radius and text size scale with the cell; 181 px gives a 14 px radius and 79 px
        // text.
        int halfSize = (mIntGridSize * 9) / 109;
        int lineSize = (mIntGridSize * 48) / 109;
        resetGridPressStatus(halfSize, lineSize);
    }


    //主题切换
    private void setHuYanUiStauts(UiChangeResBean uiChangeResBean) {
        // Applies every colour and icon from the theme bean; a null bean changes nothing. The
        // stored result icon and HTML text are applied again only while the result page is shown
        // and a value was stored, so the excellent grade keeps its fixed praise text.
        if (uiChangeResBean == null) {
            return;
        }
        mLinearRootPage.setBackgroundColor(uiChangeResBean.getRootPageColor());
        mImageBack.setImageResource(uiChangeResBean.getBackImgRes());

        mFrameSelectGrids.setBackgroundColor(uiChangeResBean.getSelectModeBgColor());
        mTextMode.setTextColor(uiChangeResBean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(uiChangeResBean.getDesTextColor());
        mTextModeFenge.setTextColor(uiChangeResBean.getSelectModeLineColor());
        mTextDes.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextLevelTime.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextNextNum.setTextColor(uiChangeResBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(uiChangeResBean.getGameTimeIconRes());

        // The Start background is recoloured in place on its existing GradientDrawable.
        GradientDrawable startBg = (GradientDrawable) mTextStart.getBackground();
        startBg.setColor(uiChangeResBean.getStartBtnBgColor());
        mTextStart.setBackground(startBg);
        mTextStart.setTextColor(uiChangeResBean.getStartBtnTextColor());

        mLinearPassLevel.setBackgroundColor(uiChangeResBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(uiChangeResBean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(uiChangeResBean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), uiChangeResBean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(uiChangeResBean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(uiChangeResBean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(uiChangeResBean.getEndSeeJieXiTextColor());

        if (isShowPassLevel && !TextUtils.isEmpty(mStringEndPageJiaYouHuYanDes) && !TextUtils.isEmpty(mStringEndPageJiaYouNormalDes)) {
            if (HuYanManager.isHuYanMode(this)) {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
            } else {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
            }
        }

        // Each child of the rule row is cast to TextView, so that row must contain only TextViews.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            TextView childAt = (TextView) mLinearSuccessHasAgeRule.getChildAt(i);
            childAt.setTextColor(uiChangeResBean.getEndTzcgTextColor());
        }

        if (isShowPassLevel && mIntEndPageHasAgeHuYanIcon != 0 && mIntEndPageHasAgeNormalIcon != 0) {
            if (HuYanManager.isHuYanMode(this)) {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeHuYanIcon);
            } else {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeNormalIcon);
            }
        }

        mTextResultFanYiText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultBoDongText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultWdzjText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultShouSuText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultErrorText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(uiChangeResBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(uiChangeResBean.getEndResultDetailErrorColor());

        mTextResultQwzjText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextEndPageSeeRank.setTextColor(uiChangeResBean.getEndResultSeeRankTextColor());
        mImageEndPageSeeRank.setImageResource(uiChangeResBean.getEndResultSeeRankIcon());

        mFrameSuccessResultDetail.setBackgroundColor(uiChangeResBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), uiChangeResBean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(uiChangeResBean.getEndSeeJieXiIconRes());
        mTextPassLevelTime.setTextColor(uiChangeResBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(uiChangeResBean.getGamePassXinJiLuIcon());
        mTextMrzlPassLevel.setBackgroundColor(uiChangeResBean.getEndBgContinueBtn());
        mTextMrzlPassLevel.setTextColor(uiChangeResBean.getStartBtnTextColor());


        int halfSize = (mIntGridSize * 9) / 109;
        int lineSize = (mIntGridSize * 48) / 109;
        // Cells are restyled only once a board exists, since mIntGridSize is 0 before that.
        if (mIntGridSize > 0) {
            resetGridPressStatus(halfSize, lineSize);
        }
    }

    /**
     * Releases the shared sound pool as the activity finishes; the back key, back icon and
     * continue button all lead here.
     */
    @Override
    public void finish() {
        super.finish();
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Runs once per activity when the last number is tapped. It freezes the clock, grades the run
     * time, fills and animates in the result page, fills the statistics and posts the time to the
     * server.
     */
    private void passLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;
        // Clears earlier choices so that a NONE grade leaves nothing for setHuYanUiStauts to apply
        // again.
        mIntEndPageHasAgeNormalIcon = mIntEndPageHasAgeHuYanIcon = 0;
        mStringEndPageJiaYouHuYanDes = mStringEndPageJiaYouNormalDes = "";

        mFrameNextNum.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        // The clock must stop before the finish timestamp is taken, or a later tick could
        // overwrite it.
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();
        //计算闯关结果
        long gameTime = mLongGameTimePassMil - mLongGameTimeStartMil;
        // ResultRuleUtil grades the run for this mode. NONE shows the no-age icon and the entry
        // that asks for an age; the other grades show the three thresholds and a grade icon chosen
        // for the current theme.
        ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, mStringGameMode, gameTime);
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
            // Lower grades store icons and gap-to-excellent texts for both themes so a theme
            // switch can swap them; the two texts differ only in the highlight colour.
            mTextEndPageYouXiuRule.setText(youXiuRule);
            mTextEndPageLiangHaoRule.setText(liangHaoRule);
            mTextEndPageHeGeRule.setText(heGeRule);
            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";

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
            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";

            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
            if (HuYanManager.isHuYanMode(this)) {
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
            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";

            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
            if (HuYanManager.isHuYanMode(this)) {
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
            // The excellent grade stores icons only, and its fixed praise text is set at the end
            // of this branch.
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
            mTextSuccessHasAgeDes.setText("你真棒，继续保持哦！");
        }

        //显示闯关结果页
        mTextMrzlPassLevel.setVisibility(View.VISIBLE);
        // The result page is made visible before the enter animation starts, and made visible
        // again when it ends.
        mTextMrzlPassLevel.setClickable(true);
        mLinearPassLevel.setVisibility(View.VISIBLE);
        // Enter animation for the result page; its end listener sets it visible once more.
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.main_in);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        mLinearPassLevel.startAnimation(scaleAnimation);

        // Placeholders stay until the values below, or the server reply, replace them.
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");

        // Statistics need a finish time later than the start time. The per-cell figure is run time
        // divided by cell count, so 30000 ms over 25 cells gives 1200 ms, passed to mil2Second
        // with one decimal.
        if (mLongGameTimePassMil > 0 && mLongGameTimePassMil > mLongGameTimeStartMil) {
            //凡音字数 耗时/方块数/1000
            mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(gameTime / mIntTotalGridCnt, 1));
            //手速/秒 点击间隔毫秒数的平均值
            long minMillis = mListShouSu.isEmpty() ? 0 : Long.MAX_VALUE;
            long maxMillis = 0;
            long totalMillis = 0;
            // Sums the tap intervals and tracks the fastest and slowest. The minimum starts at
            // Long.MAX_VALUE only for a non-empty list, so an empty list reports a spread of 0.
            for (Long millis : mListShouSu) {
                totalMillis += millis;
                minMillis = Math.min(minMillis, millis);
                maxMillis = Math.max(maxMillis, millis);
            }
            // Average interval: intervals of 800, 1000 and 1200 ms give 3000 / 3 = 1000 ms, and
            // the spread on the next line is 1200 - 800 = 400 ms.
            mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(totalMillis / mListShouSu.size(), 1));
            //动荡指数 (最大值 - 最小值)/1000
            mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(maxMillis - minMillis, 1));
            mTextResultErrorResult.setText(mIntErrorCnt + "");
            // The total run time is shown with two decimals followed by "s".
            mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(gameTime, 2) + "s");
            //更新到服务器
            HashMap<String, String> params = new HashMap<>();
            // Sends the run time in milliseconds as timesec.
            params.put("action", "updateMrtzSuccess");
            params.put("timesec", gameTime + "");
            HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // Reply fields are read only when status is 0; a missing status reads as -1
                    // and the reply is skipped.
                    int statusCode = JsonUtil.getIntInJson(jsonObject, "status", -1);
                    if (statusCode == 0) {
                        String qwzjTime = JsonUtil.getStringInJson(jsonObject, "qwzj_time", "");
                        // Shows the smaller of the server time and this run, or this run alone
                        // when the server sends nothing or "0"; a server time of 28000 against a
                        // run of 30000 shows 28000.
                        long realQwzjTime = gameTime;
                        if (TextUtils.isEmpty(qwzjTime) || "0".equals(qwzjTime)) {
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(realQwzjTime, 1));
                        } else {
                            long serverQwzjTime = Long.parseLong(qwzjTime);
                            realQwzjTime = (gameTime > serverQwzjTime) ? serverQwzjTime : gameTime;
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(realQwzjTime, 1));
                        }
                        // The best time comes from the server, or from the local store for this
                        // game and mode when the server has none.
                        String wdzjTime = JsonUtil.getStringInJson(jsonObject, "wdzj_time", "");
                        long realWdzjTime = 0;
                        if (TextUtils.isEmpty(wdzjTime) || "0".equals(wdzjTime)) {
                            //获取本地保存的最佳时间
                            realWdzjTime = SharedPreferencesUtil.getInstance(MRTZActivity.this).getBestLevelTimeByUser(GAME_TYPE_MRTZ, mStringGameMode);
                        } else {
                            realWdzjTime = Long.parseLong(wdzjTime);
                        }
                        // A new record is flagged when there is no best yet (0) or this run beats
                        // it, and the run then becomes the local best. Example: best 32000, run
                        // 30000 shows the icon and stores 30000.
                        if (realWdzjTime == 0 || gameTime < realWdzjTime) {
                            //都没有值 或者 有值但是 本关的耗时比 最佳值小
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(gameTime, 1));
                            //保存到本地
                            SharedPreferencesUtil.getInstance(MRTZActivity.this).setBestLevelTimeByUser(GAME_TYPE_MRTZ, mStringGameMode, gameTime);
                        } else {
                            // Otherwise the existing best is shown and the record icon hidden.
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(realWdzjTime, 1));
                        }
                    }
                }

                // A network failure leaves the placeholder values on screen.
                @Override
                public void requestFailure(Request request, IOException e) {
                }
            });
        } else {
            // Without a usable duration, the record icon is shown and the local best for this mode
            // is stored as 0.
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            //保存到本地
            SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_MRTZ, mStringGameMode, 0);
        }
    }

    /**
     * Handles every page click. mAntiShake.check runs first and can drop the click; any click that
     * passes counts as activity for the play-time chain.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) return;
        //最近一次操作的毫秒时间戳
        mLongCurrentTimeMills = System.currentTimeMillis();
        continueTimeTJ();
        int id = v.getId();
        // Back and continue both leave the screen.
        if (id == R.id.iv_back || id == R.id.tv_mrzl_passlevel) {
            finish();
        } else if (id == R.id.tv_start) {
            // Start is ignored while taps are disabled. Otherwise it builds a new shuffled board,
            // hides the ad, shows the next-number panel and then enables every cell.
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            // On the first Start, createGrids runs while mBooleanHasClickStartBtn is still false,
            // so it styles cells as not tappable; the loop below then sets colour and clickability
            // for the cell holding 1 and for the rest.
            createGrids(mIntGameMode);
            mTextStart.setVisibility(View.GONE);
            hideXXLAd();
            mTextDes.setVisibility(View.INVISIBLE);
            mFrameNextNum.setVisibility(View.VISIBLE);
            // The cell holding the expected number gets a pressed text colour; the others get the
            // plain playing colour.
            for (TextView qiGrid : mListCurrentLevelGrids) {
                String s = mTextNextNum.getText().toString();
                String s1 = qiGrid.getText().toString();
                if (s.equals(s1)) {
                    qiGrid.setTextColor(new ColorStateList(
                            new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{-android.R.attr.state_pressed}
                            },
                            new int[]{
                                    HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                    HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                            }
                    ));
                } else {
                    qiGrid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                }
                qiGrid.setClickable(true);
            }
            //存储开始时间戳
            mLongGameTimeStartMil = System.currentTimeMillis();
            // The start timestamp is taken after the board is built, so build time is not counted;
            // the clock's first tick comes one second later.
            startAddGameTime();
            mBooleanHasClickStartBtn = true;
            mBooleanCanGameClick = true;
        } else if (id == R.id.ll_success_no_age_see_jiexi) {
            // Asks for an age in a float. The first argument is cast to int, so it must be an
            // Integer.
            FloatShowUtil.showSetAgeFloat(this, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... args) {
                    if (args != null && args.length > 0) {
                        int age = (int) args[0];
                        ResultRuleUtil.setAge(MRTZActivity.this, age);
                        //计算闯关结果
                        long gameTime = mLongGameTimePassMil - mLongGameTimeStartMil;
                        // Grades the same finished run again with the age stored by
                        // ResultRuleUtil.setAge, using the frozen finish and start timestamps, and
                        // updates the result page through the same branches as passLevel.
                        // Statistics and the server post are not repeated here.
                        ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(MRTZActivity.this, mStringGameMode, gameTime);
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
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";

                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                            if (HuYanManager.isHuYanMode(MRTZActivity.this)) {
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
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                            if (HuYanManager.isHuYanMode(MRTZActivity.this)) {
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
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                            if (HuYanManager.isHuYanMode(MRTZActivity.this)) {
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
                            if (HuYanManager.isHuYanMode(MRTZActivity.this)) {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_yx);
                            } else {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_yx);
                            }
                            mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                            mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                            mTextSuccessHasAgeDes.setText("你真棒，继续保持哦！");
                        }
                    }

                }
            });
        } else if (id == R.id.ll_end_page_see_rank) {
            // Opens the rank screen on top, leaving this one underneath.
            Intent intent = new Intent(this, RankActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        //返回键走返回按钮的点击逻辑
        if(mImageBack != null){
            // The back key goes through the back icon's click, and so through the same listener,
            // click check and finish as a tap on the icon.
            mImageBack.performClick();
        }
    }

    /**
     * Restyles every cell of the current board for the expected next number. After the finish
     * every cell gets the finished background. Otherwise the text size is set, colour and
     * clickability follow the Start state, and each cell gets its own pressed-state background.
     * halfSize is the corner radius and lineSize the text size, both in pixels.
     */
    private void resetGridPressStatus(int halfSize, int lineSize) {
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView qiGrid = mListCurrentLevelGrids.get(i);
            if (qiGrid == null) {
                continue;
            }
            // Cell text and expected number are trimmed before they are compared.
            String s = qiGrid.getText().toString().trim();
            String s1 = mTextNextNum.getText().toString().trim();
            if (isShowPassLevel) {
                GradientDrawable bgDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                bgDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                qiGrid.setBackground(bgDrawable);
            } else {
                qiGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX, lineSize);
                if (mBooleanHasClickStartBtn) {
                    qiGrid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    qiGrid.setClickable(true);
                } else {
                    qiGrid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                    qiGrid.setClickable(false);
                }
                // The target cell shows the start-button colour when pressed and, after Start, a
                // pressed text colour too; every other cell shows the error colour when pressed,
                // which is the visible feedback for a wrong tap.
                if (s.equals(s1)) {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    // mutate gives each cell its own drawable state, so setting a colour here does
                    // not change other drawables loaded from the same resource.
                    GradientDrawable pressedDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    pressedDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                    pressedDrawable.setCornerRadius(halfSize);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                    GradientDrawable defaultDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    defaultDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    defaultDrawable.setCornerRadius(halfSize);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, defaultDrawable);
                    qiGrid.setBackground(stateListDrawable);
                    if (mBooleanHasClickStartBtn) {
                        qiGrid.setTextColor(new ColorStateList(
                                new int[][]{
                                        new int[]{android.R.attr.state_pressed},
                                        new int[]{-android.R.attr.state_pressed}
                                },
                                new int[]{
                                        HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                        HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                                }
                        ));
                    }
                } else {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    GradientDrawable pressedDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    pressedDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                    pressedDrawable.setCornerRadius(halfSize);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                    GradientDrawable defaultDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    defaultDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    defaultDrawable.setCornerRadius(halfSize);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, defaultDrawable);
                    qiGrid.setBackground(stateListDrawable);
                }
            }
        }
    }

    /**
     * Schedules the next clock tick one second ahead and replaces any pending one, so two clock
     * chains never run at once.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Stops the clock by dropping its pending tick; seconds already counted stay in mLongGameTime.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * Stops the play-time chain; the seconds counted so far stay in the counter for the next
     * batch.
     */
    private void removeTimeTJ() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(CONTINUETIME_TJ);
    }

    /**
     * Restarts the play-time chain with its first check one second ahead; it is called on resume
     * and on every click.
     */
    private void continueTimeTJ() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(CONTINUETIME_TJ);
        mHandler.sendEmptyMessageDelayed(CONTINUETIME_TJ, 1000);
    }


    //将秒数转换成时分秒格式
    private String second2TimeSecond(long totalSeconds) {
        // 计算小时
        long hours = totalSeconds / 3600;
        // 计算分钟
        long minutes = (totalSeconds % 3600) / 60;
        // 计算秒数
        long seconds = totalSeconds % 60;
        // 格式化为小时:分钟:秒的形式
        String hourString = hours < 10 ? hours == 0 ? "00" : "0" + String.valueOf(hours) : String.valueOf(hours);
        // Same padding as for hours: 0 becomes 00, 7 becomes 07 and 42 stays 42.
        String minuteString = minutes < 10 ? minutes == 0 ? "00" : "0" + String.valueOf(minutes) : String.valueOf(minutes);
        String secondString = seconds < 10 ? seconds == 0 ? "00" : "0" + String.valueOf(seconds) : String.valueOf(seconds);
        // Hours appear only when non-zero: 65 s gives 01:05 and 3725 s gives 01:02:05.
        if (hours > 0) {
            return hourString + ":" + minuteString + ":" + secondString;
        } else {
            return minuteString + ":" + secondString;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
        hideXXLAd();
        if (mHandler != null) {
            // Dropping every pending message ends both timer chains, so no tick runs after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Requests the ad into mFrameXxl at the computed dp size; users for whom canUseVip is true get
     * the slot hidden instead.
     */
    private void loadXxlAd() {
        if (UserAccountUtil.canUseVip(this)) {
            hideXXLAd();
            return;
        }
        String topActivity = IndexActivity.getTopActivity(this);
        // The ad is shown only when the foreground activity name reported by IndexActivity
        // contains com.lz and both sizes are positive; otherwise nothing is requested.
        if (!TextUtils.isEmpty(topActivity) && topActivity.contains("com.lz") && mIntXxlHeightDp > 0 && mIntXxlWidthDp > 0) {
            AdPlayUtil.getInstance(this).showXxlAd(this,
                    mFrameXxl, mIntXxlWidthDp, mIntXxlHeightDp, new AdPlayUtil.AdPlayStatus() {
                        @Override
                        public void playSuccess(AdSuccessBean adSuccessBean) {
                        }

                        @Override
                        public void playFailed(AdErrorBean adErrorBean) {

                        }

                        @Override
                        public void playShow(AdShowBean adShowBean) {
                            // Each shown ad reports its code id as an ad action.
                            if (adShowBean != null) {
                                String codeid = adShowBean.getCodeid();
                                GameActionUpLoadUtil.submitAdAction(MRTZActivity.this, "xxl", "type_csj_xxl", codeid, 0);
                            }
                        }
                    });
        }
    }

    private void hideXXLAd() {
        // Errors while hiding are printed and swallowed, so Start and onDestroy carry on.
        try {
            AdPlayUtil.getInstance(this).hideXXLAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored action runs once, after the next successful payment result.
     */
    public void setmRunnableAfterCzVIP(Runnable mRunnableAfterCzVIP) {
        this.mRunnableAfterCzVIP = mRunnableAfterCzVIP;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request code 1 with RESULT_OK and a true paysuccess extra counts; a null intent has
        // already returned.
        if (1 == requestCode && RESULT_OK == resultCode) {
            boolean paySuccess = data.getBooleanExtra("paysuccess", false);
            if (paySuccess) {
                // Cleared after running so a later payment result does not repeat it.
                if (mRunnableAfterCzVIP != null) {
                    mRunnableAfterCzVIP.run();
                    mRunnableAfterCzVIP = null;
                }
                if (mFrameHuYan != null) {
                    ImageView btnHuYan = mFrameHuYan.findViewById(R.id.iv_hy);
                    ImageView ivVipRes = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                    // Both views are looked up without a null check, so the HuYan frame must
                    // contain iv_hy and iv_vip_hy; the badge is hidden and the icon set to match
                    // the current mode.
                    ivVipRes.setVisibility(View.GONE);
                    if (HuYanManager.isHuYanMode(this)) {
                        btnHuYan.setImageResource(R.mipmap.hy_hy_on);
                    } else {
                        btnHuYan.setImageResource(R.mipmap.hyoff);
                    }
                }
            }
        }
    }
}
