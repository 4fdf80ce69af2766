/*
 * Runs a timed number-ordering game. The numbers 1 to N×N are shuffled over an N×N board, and the
 * player must tap them in ascending order. initView builds the views and shows a blank preview
 * board. The start click rebuilds the board with createGrids and starts the clock. Each grid tap
 * is checked against the number held in mTextNextNum, and the last correct tap calls passLevel,
 * which grades the elapsed time through ResultRuleUtil, fills the statistics and posts the time to
 * a server. A main-looper Handler runs a one-second game clock and a separate active-play counter;
 * onPause stops both and onResume restarts them. HuYanManager callbacks recolor views through
 * setHuYanUiStauts.
 */
package com.lz.lib.setfg.activity;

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
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.interfac.IOnHuYanChange;
import com.lz.lib.setfg.utils.FloatShowUtil;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * mIntGameMode and mStringGameMode must describe the same board. The int drives layout and cell
 * count, while the string keys the ResultRuleUtil rules and the stored best time.
 */
public class SetMRTZActivity extends BaseActivity {
    /**
     * Game key passed both to HuYanManager when linking the button and to every play-time upload.
     */
    public static final String GAME_TYPE_MRTZ = "mrtz";
    private ImageView mImageBack;
    private ImageView mImageTimelIcon;
    private LinearLayout mLinearRootPage;
    private FitSizeFrameLayout mFrameSelectGrids;
    /**
     * Acts as a reentrancy guard. It is cleared while a tap or the start click is handled and set
     * again afterward, so an event arriving in between is ignored.
     */
    private boolean mBooleanCanGameClick;
    /**
     * Screen width in pixels. Every cell size, margin and the start button's size are derived from
     * it.
     */
    private int mIntScreenSize;
    /**
     * Must match mIntGameMode in "n x n" form, because it is appended to the "bestTime_mil_mrtz_"
     * preference key and passed to the grading rules.
     */
    private String mStringGameMode = "5 x 5";
    /**
     * Board side length. 5 gives 5×5 = 25 cells numbered 1 to 25.
     */
    private int mIntGameMode = 5;
    /**
     * mIntGridSize is the pixel side of one cell from the last createGrids call, and it stays 0
     * before that. mIntTotalGridCnt is N×N, which is also the final number to tap.
     */
    private int mIntGridSize, mIntTotalGridCnt;
    /**
     * Pool of grid TextViews reused across boards. It only grows, so a smaller board leaves the
     * extra views unused.
     */
    private List<TextView> mListTextGrids;
    /**
     * The first N×N pooled views, in row-major board order, for the board currently shown.
     */
    List<TextView> mListCurrentLevelGrids;
    private TextView mTextModeFenge, mTextMode, mTextSelectNumOneLine;
    private FrameLayout mFrameQiPan, mFrameQiPanContent, mFrameHuYan, mFrameFloat;
    private FrameLayout mFrameNextNum, mFrameXxl;
    private int mIntXxlWidthDp, mIntXxlHeightDp;
    /**
     * Idle limit in seconds for the active-play counter. It is compared in milliseconds as
     * mIntHoldTime * 1000 = 8000 against the time since the last interaction.
     */
    private int mIntHoldTime = 8;
    /**
     * Becomes true on the start click. It decides whether grids are clickable and use the normal
     * text color, and it gates both the clock resume in onResume and play-time counting.
     */
    private boolean mBooleanHasClickStartBtn;
    private TextView mTextStart, mTextNextNum, mTextNextNumDes, mTextDes;
    private LinearLayout mLinearLevelTime, mLinearPassLevel, mLinearSuccessHasAgeRule, mLinearSuccessNoAgeSeeJieXi,
            mLinearSuccessHasAgeJieXiArea;
    private FitSizeFrameLayout mFrameSuccessResultTotal, mFrameSuccessResultDetail;
    private TextView mTextLevelTime, mTextPassLevelTime, mTextHasAgeSuccessIntro, mTextEndSeeJieXiText,
            mTextSuccessHasAgeDes,
            mTextEndPageYouXiuRule, mTextEndPageLiangHaoRule, mTextEndPageHeGeRule,
            mTextResultFanYiText, mTextResultFanYiResult, mTextResultFanYiS,
            mTextResultBoDongText, mTextResultBoDongResult, mTextResultBoDongS,
            mTextResultShouSuText, mTextResultShouSuResult, mTextResultShouSuS,
            mTextResultWdzjText, mTextResultWdzjResult, mTextResultWdzjS,
            mTextResultErrorText, mTextResultErrorResult, mTextResultErrorCi,
            mTextResultQwzjText, mTextResultQwzjResult, mTextResultQwzjS,
            mTextEndPageSeeRank;
    private ImageView mImageSuccessHasAgeIcon, mImageSuccessNoAgeIcon,
            mImageBestTimeIcon, mImageEndSeeJieXiIcon, mImageEndPageSeeRank;
    private View mViewEndPageNoJieXiKongBaiArea;
    private FitSizeTextView mTextMrzlPassLevel;
    /**
     * Set by passLevel so the result page is built only once per game. While it is true,
     * resetGridPressStatus paints every cell the finished color and onPause/onResume leave the
     * game clock alone.
     */
    private boolean isShowPassLevel;
    /**
     * Time of the last user interaction. The play-time counter only adds a second while this is
     * less than mIntHoldTime seconds old.
     */
    private long mLongCurrentTimeMills;
    /**
     * Shared listener for the back, start, continue, see-rank and see-JieXi views; each of them
     * ends up in onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Grade icons remembered by passLevel (and by the age prompt) so a later theme switch can show
     * the matching variant. 0 means no grade icon has been chosen.
     */
    private int mIntEndPageHasAgeNormalIcon, mIntEndPageHasAgeHuYanIcon;
    /**
     * HTML messages kept for the same theme switch. passLevel empties them, and only the BU_HE_GE,
     * HE_GE and LIANG_HAO grades fill them, so YOU_XIU keeps its fixed text on a switch.
     */
    private String mStringEndPageJiaYouNormalDes, mStringEndPageJiaYouHuYanDes;
    /**
     * mLongGameTimeStartMil is the wall-clock start, moved forward by each pause.
     * mLongGameTimePassMil is the last clock tick, or the finish time. mLongGameTime is the whole
     * seconds shown on the clock.
     */
    private long mLongGameTimeStartMil, mLongGameTimePassMil, mLongGameTime;
    /**
     * Moment onPause happened during a running game. It is 0 otherwise, so onResume only shifts
     * the start time after a real mid-game pause.
     */
    private long mLongGamePauseMil;
    /**
     * Millisecond gaps between consecutive non-blank taps, right or wrong. For example, taps at
     * 1000, 1600 and 2500 ms store 600 and 900.
     */
    private List<Long> mListShouSu = new ArrayList<>();
    /**
     * Time of the previous tap on this board. It is 0 before the first tap, so the first tap adds
     * no gap.
     */
    private long mLongGridClickTime;
    /**
     * Wrong taps on the current board; createGrids resets it to 0.
     */
    private int mIntErrorCnt;
    private static final int ADD_TIME_GAME = 102;
    private static final int CONTINUETIME_TJ = 101;
    /**
     * Chunk size in seconds for play-time uploads.
     */
    private static final int mIntUploadTimePer = 30;
    /**
     * Counted play seconds not yet uploaded. Subtracting each uploaded chunk keeps it below
     * mIntUploadTimePer.
     */
    private int mIntPlayTimeRealTime;
    /**
     * Bound to the main looper, so both message handlers can update views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case CONTINUETIME_TJ:
                    // counts active play seconds while the user keeps interacting and reports them in chunks
                    long currentTime2 = System.currentTimeMillis();
                    // Counting continues only after the start click and while the last interaction
                    // is under 8 s old. Otherwise the chain ends, and the next continueTimeTJ call
                    // from a click or onResume restarts it.
                    if (mBooleanHasClickStartBtn && currentTime2 - mLongCurrentTimeMills < mIntHoldTime * 1000) {
                        mIntPlayTimeRealTime++;
                        // The next count is scheduled before any upload, so the chain keeps going
                        // whether or not a chunk is sent.
                        mHandler.sendEmptyMessageDelayed(CONTINUETIME_TJ, 1000);
                        Log.e("gergerg", "run: " + mIntPlayTimeRealTime);
                        // For example, when the counter reaches 30 it drops back to 0 and 30
                        // seconds are uploaded. Any remainder under 30 waits for the next full
                        // chunk.
                        if (mIntPlayTimeRealTime % mIntUploadTimePer == 0) {
                            mIntPlayTimeRealTime -= mIntUploadTimePer;
                            GameActionUpLoadUtil.upLoadGamePlayTime(SetMRTZActivity.this,
                                    GAME_TYPE_MRTZ, mIntUploadTimePer + "");
                        }
                    }
                    break;
                // Each tick adds one second to the display and schedules the next tick through
                // startAddGameTime. The chain only stops when cancleAddGameTime removes the
                // pending message.
                case ADD_TIME_GAME:
                    mLongGameTime++;
                    // Display seconds are tick counts. The final result instead uses the
                    // wall-clock difference computed in passLevel.
                    mLongGameTimePassMil = System.currentTimeMillis();
                    String s = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                    if (mTextLevelTime != null && !TextUtils.isEmpty(s)) {
                        mTextLevelTime.setText(s);
                    }
                    startAddGameTime();
                    break;
            }
        }
    };

    /**
     * Only inflates the layout; all wiring happens in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrtz);
        initView();
    }

    /**
     * Restarts the play-time counter unconditionally, since it stops by itself when idle. During a
     * running game it shifts the start forward by the paused span so the final time excludes it.
     * For example, start 10000, pause at 15000 and resume at 20000 gives start 15000, so a finish
     * at 25000 yields 10000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        continueTimeTJ();
        if (mBooleanHasClickStartBtn && !isShowPassLevel) {
            if (mLongGamePauseMil > 0) {
                mLongGameTimeStartMil += System.currentTimeMillis() - mLongGamePauseMil;
                mLongGamePauseMil = 0;
            }
            startAddGameTime();
        }
    }

    /**
     * Stops both message chains. The pause moment is recorded only mid-game, which the onResume
     * shift depends on.
     */
    @Override
    protected void onPause() {
        super.onPause();
        removeTimeTJ();
        cancleAddGameTime();
        if (mBooleanHasClickStartBtn && !isShowPassLevel) {
            mLongGamePauseMil = System.currentTimeMillis();
        }
    }

    /**
     * Binds views, sizes the start button, links the HuYan button and shows a blank, non-clickable
     * preview board until the start click.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mFrameFloat = findViewById(R.id.fl_float);
        mLinearRootPage = findViewById(R.id.ll_root);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mBooleanCanGameClick = false;
        mIntScreenSize = ScreenUtils.getScreenWidth(SetMRTZActivity.this);
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextMode = findViewById(R.id.tv_mode);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mFrameQiPan = findViewById(R.id.fl_qipan);
        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        mFrameXxl = findViewById(R.id.fl_xxl);
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mTextStart = findViewById(R.id.tv_start);
        // The start button takes the center cell of a 3-column layout: usable width minus both
        // side margins and two gaps, divided by 3. For example, on a 1080 px phone with a 45 px
        // margin and a 27 px gap: (1080 - 90 - 54) / 3 = 312 px, and its left margin is 45 + 312 +
        // 27 = 384 px.
        int lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 9);
        int sizeWidthPx = 0, startBtnMarginPx;
        // On a tablet each side margin is 15% of the width instead of a fixed dp value.
        if (ScreenUtils.isPad(SetMRTZActivity.this)) {
            startBtnMarginPx = (int) (mIntScreenSize * 0.15f);
            sizeWidthPx = (mIntScreenSize - startBtnMarginPx * 2 - lineWidth * 2) / 3;
        } else {
            startBtnMarginPx = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 15);
            sizeWidthPx = (mIntScreenSize - startBtnMarginPx * 2 - lineWidth * 2) / 3;
        }
        FrameLayout.LayoutParams layoutParams11 = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        layoutParams11.width = sizeWidthPx;
        layoutParams11.height = sizeWidthPx;
        layoutParams11.leftMargin = startBtnMarginPx + sizeWidthPx + lineWidth;
        layoutParams11.topMargin = lineWidth + sizeWidthPx;
        mTextStart.setLayoutParams(layoutParams11);
        // The cast requires tv_start's background to be a shape drawable. Radius and text size
        // scale with the cell as 9/109 and 33/109, so a 312 px button gets a 25 px radius and 94
        // px text.
        GradientDrawable drawable2 = (GradientDrawable) mTextStart.getBackground();
        int radius = sizeWidthPx * 9 / 109;
        drawable2.setCornerRadius(radius);
        mTextStart.setBackground(drawable2);
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeWidthPx * 33 / 109);
        mTextStart.setVisibility(View.VISIBLE);
        mTextStart.setOnClickListener(mClickListener);
        mTextNextNum = findViewById(R.id.tv_next_num);
        mTextNextNumDes = findViewById(R.id.tv_next_num_des);
        mFrameNextNum = findViewById(R.id.fl_next_num);
        mFrameNextNum.setVisibility(View.INVISIBLE);
        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextDes = findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.VISIBLE);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);
        //通关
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
        findViewById(R.id.ll_end_page_see_rank).setOnClickListener(mClickListener);
        mTextMrzlPassLevel = findViewById(R.id.tv_mrzl_passlevel);
        mTextMrzlPassLevel.setOnClickListener(mClickListener);
        mIntXxlWidthDp = ScreenUtils.px2dp(SetMRTZActivity.this, mIntScreenSize);
        mFrameHuYan = findViewById(R.id.fl_hy);
        // onHuYanChange recolors the page. onHuYanOpenVip forwards a "czVip" message whose
        // Runnable first runs the supplied callback and then restores the game view.
        HuYanManager.linkHuYanBtn(SetMRTZActivity.this, GAME_TYPE_MRTZ, mFrameHuYan, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean productUIBean) {
                setHuYanUiStauts(productUIBean);
            }

            @Override
            public void onHuYanOpenVip(Runnable runnable) {
                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        if (runnable != null) {
                            runnable.run();
                        }
                        // Acts only while the result page is showing.
                        if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        // Only when no level has been passed does it rebuild a fresh preview
                        // board, show the start button again, and slide the result page away,
                        // hiding it when the animation ends.
                        if (!isShowPassLevel) {
                            mTextStart.setVisibility(View.VISIBLE);
                            mTextDes.setText("按顺序从1到" + (mIntGameMode * mIntGameMode) + "点击数字");
                            createGrids(mIntGameMode);
                            mBooleanCanGameClick = true;
                            Animation bottomAnimation = AnimationUtils.loadAnimation(SetMRTZActivity.this,
                                    R.anim.splash_out);
                            bottomAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                            mLinearPassLevel.startAnimation(bottomAnimation);
                        }
                    }
                });
            }
        });
        // The instruction text embeds N×N, for example 25 on a 5×5 board.
        mTextDes.setText("按顺序从1到" + (mIntGameMode * mIntGameMode) + "点击数字");
        // Lays out and numbers the preview cells. The loop then blanks their text and paints them
        // the finished color, so taps on them return early on the empty-text check.
        createGrids(mIntGameMode);
        for (TextView textView : mListCurrentLevelGrids) {
            if (textView == null) return;
            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            drawable.setColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
            textView.setBackground(drawable);
            textView.setClickable(false);
            textView.setText("");
        }
        mBooleanCanGameClick = true;
    }

    /**
     * Does nothing for sizes under 3. It resets the per-board statistics, lays out N×N reused
     * views with gaps that shrink as N grows, assigns shuffled numbers and applies the press
     * styling. Sizes above 8 keep the 9 dp gap set before the switch.
     */
    private void createGrids(int intGameMode) {
        if (intGameMode < 3) return;
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        int startMargin = 0, sizeWidthPx = 0;
        int lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 9);
        switch (intGameMode) {
            case 3:
                lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 9);
                break;
            case 4:
                lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 8);
                break;
            case 5:
                lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 7);
                break;
            case 6:
                lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 6);
                break;
            case 7:
                lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 5);
                break;
            case 8:
                lineWidth = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 4);
                break;
        }
        // Cell side = (width - 2 × margin - (N - 1) × gap) / N. For example, 5×5 on 1080 px with a
        // 45 px margin and a 21 px gap gives (1080 - 90 - 84) / 5 = 181 px.
        if (ScreenUtils.isPad(SetMRTZActivity.this)) {
            startMargin = (int) (mIntScreenSize * 0.15f);
            sizeWidthPx = (mIntScreenSize - startMargin * 2 - lineWidth * (intGameMode - 1)) / intGameMode;
        } else {
            startMargin = ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 15);
            sizeWidthPx = (mIntScreenSize - startMargin * 2 - lineWidth * (intGameMode - 1)) / intGameMode;
        }
        mIntGridSize = sizeWidthPx;
        // Clears the board before the pooled views are added back in their new positions.
        mFrameQiPan.removeAllViews();
        mTextNextNum.setText("1");
        mLinearLevelTime.setVisibility(View.VISIBLE);
        // Resets the displayed clock for the new board; the clock itself only runs after
        // startAddGameTime.
        mLongGameTime = 0;
        mTextLevelTime.setText("00:00");
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // The board height is N cells plus N - 1 gaps. With the numbers above that is 5 × 181 + 4
        // × 21 = 989 px.
        lp.height = sizeWidthPx * intGameMode + lineWidth * (intGameMode - 1);
        mFrameQiPan.setLayoutParams(lp);
        mIntTotalGridCnt = intGameMode * intGameMode;
        List<Integer> intList = new ArrayList<>();
        mListCurrentLevelGrids.clear();
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            int intItem = i + 1;
            intList.add(intItem);
            TextView textGrid;
            // Reused views keep the bold paint, centering and scale animator they received when
            // first created.
            if (mListTextGrids.size() > i) {
                textGrid = mListTextGrids.get(i);
            } else {
                textGrid = new TextView(SetMRTZActivity.this);
                textGrid.getPaint().setFakeBoldText(true);//加粗
                textGrid.setGravity(Gravity.CENTER);
                textGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(SetMRTZActivity.this,
                        R.animator.animate_scale));
                mListTextGrids.add(textGrid);
            }
            // addView throws IllegalStateException for a child that already has a parent, so a
            // reused view is detached first.
            ViewParent parent = textGrid.getParent();
            if (parent != null) {
                ViewGroup vg = (ViewGroup) parent;
                vg.removeView(textGrid);
            }
            // Row-major position. For example, with N = 5, i = 7 gives row 1 and column 2, so the
            // left margin is 2 × (181 + 21) + 45 = 449 px and the top margin is 202 px.
            int r = i / intGameMode;
            int c = i % intGameMode;
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(sizeWidthPx,
                    sizeWidthPx);
            lp2.leftMargin = c * (sizeWidthPx + lineWidth) + startMargin;
            lp2.topMargin = r * (sizeWidthPx + lineWidth);
            mFrameQiPan.addView(textGrid, lp2);
            // A fresh listener replaces the old one on every rebuild and captures this particular
            // view.
            textGrid.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View view) {
                    // Any tap, even on a blank cell, counts as interaction for play-time counting.
                    mLongCurrentTimeMills = System.currentTimeMillis();
                    continueTimeTJ();
                    String s = textGrid.getText().toString();
                    // Blank cells from the preview or a finished board are ignored.
                    if (TextUtils.isEmpty(s)) return;
                    //点击格子
                    if (!mBooleanCanGameClick) return;
                    mBooleanCanGameClick = false;
                    long currentTime = System.currentTimeMillis();
                    // A gap is recorded for every non-blank tap after the first, right or wrong.
                    // The >= check drops negative gaps if the wall clock moves backward.
                    if (mLongGridClickTime > 0 && currentTime >= mLongGridClickTime) {
                        mListShouSu.add(currentTime - mLongGridClickTime);
                    }
                    mLongGridClickTime = currentTime;
                    String currentNum = mTextNextNum.getText().toString();
                    // The expected number is the text of mTextNextNum. A correct tap equal to N×N,
                    // for example "25" on 5×5, ends the level.
                    if (s.equals(currentNum)) {
                        String nextNumTemp = mIntTotalGridCnt + "";
                        if (nextNumTemp.equals(currentNum)) {
                            //过关
                            if (AccountManager.getInstance(SetMRTZActivity.this).getBoolean("sound_status_", true)) {
                                SoundPoolUtil.getInstance().playVoice(SetMRTZActivity.this, R.raw.tzcg);
                            }
                            // Grading runs first. The loop that follows blanks every cell and
                            // makes it unclickable, so nothing more can be tapped.
                            passLevel();
                            for (TextView textView : mListCurrentLevelGrids) {
                                if (textView == null) return;
                                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                drawable.setColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                textView.setBackground(drawable);
                                textView.setClickable(false);
                                textView.setText("");
                            }
                        } else {
                            if (AccountManager.getInstance(SetMRTZActivity.this).getBoolean("sound_status_", true)) {
                                SoundPoolUtil.getInstance().playVoice(SetMRTZActivity.this, R.raw.click_right);
                            }
                            // Advances the expected number and restyles, so the new target gets
                            // the correct-answer pressed color, for example after "7" the target
                            // becomes "8".
                            mTextNextNum.setText((Integer.parseInt(currentNum) + 1) + "");
                            resetGridPressStatus(mIntGridSize * 9 / 109,
                                    mIntGridSize * 48 / 109);
                        }
                    } else {
                        // Vibration and the error sound depend on the sound preference, but the
                        // error count rises regardless.
                        if (AccountManager.getInstance(SetMRTZActivity.this).getBoolean("sound_status_", true)) {
                            VibrateHelp.vSimple(SetMRTZActivity.this, 60);
                            SoundPoolUtil.getInstance().playVoice(SetMRTZActivity.this, R.raw.answer_error);
                        }
                        mIntErrorCnt++;
                    }
                    mBooleanCanGameClick = true;
                }
            });
            // Before the start click, numbers use the pre-start color and cannot be tapped. After
            // it they are normal and clickable.
            if (mBooleanHasClickStartBtn) {
                textGrid.setTextColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                textGrid.setClickable(true);
            } else {
                textGrid.setTextColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                textGrid.setClickable(false);
            }
            mListCurrentLevelGrids.add(textGrid);
        }
        // Numbers 1 to N×N are shuffled and then assigned in board order, so each number appears
        // exactly once.
        if (mListCurrentLevelGrids.size() == intList.size()) {
            Collections.shuffle(intList);
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView textView = mListCurrentLevelGrids.get(i);
                if (textView == null) continue;
                textView.setText(intList.get(i) + "");
            }
        }
        // Same 9/109 radius and 48/109 text ratios used after each correct tap. For example, a 181
        // px cell gets a 14 px radius and 79 px text.
        resetGridPressStatus(sizeWidthPx * 9 / 109, sizeWidthPx * 48 / 109);
    }

    /**
     * Applies the bean's colors and icons to every themed view, and ignores a null bean. The grade
     * message and icon are swapped only after a pass, and only when passLevel stored variants for
     * them.
     */
    private void setHuYanUiStauts(UiChangeResBean productUIBean) {
        if (productUIBean == null) return;
        mLinearRootPage.setBackgroundColor(productUIBean.getRootPageColor());
        mImageBack.setImageResource(productUIBean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(productUIBean.getSelectModeBgColor());
        mTextMode.setTextColor(productUIBean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(productUIBean.getDesTextColor());
        mTextModeFenge.setTextColor(productUIBean.getSelectModeLineColor());
        mTextDes.setTextColor(productUIBean.getGameStartDesTextColor());
        mTextLevelTime.setTextColor(productUIBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(productUIBean.getGameStartDesTextColor());
        mTextNextNum.setTextColor(productUIBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(productUIBean.getGameTimeIconRes());
        GradientDrawable drawable = (GradientDrawable) mTextStart.getBackground();
        drawable.setColor(productUIBean.getStartBtnBgColor());
        mTextStart.setBackground(drawable);
        mTextStart.setTextColor(productUIBean.getStartBtnTextColor());
        mLinearPassLevel.setBackgroundColor(productUIBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(productUIBean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(productUIBean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 1),
                productUIBean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(productUIBean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(productUIBean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(productUIBean.getEndSeeJieXiTextColor());
        // Requires both stored messages, so YOU_XIU and NONE results keep their current text.
        if (isShowPassLevel && !TextUtils.isEmpty(mStringEndPageJiaYouHuYanDes) &&
                !TextUtils.isEmpty(mStringEndPageJiaYouNormalDes)) {
            if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
            } else {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
            }
        }

        // Each child of the rule container is cast to TextView, so the container must hold only
        // TextViews.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            View childAt = mLinearSuccessHasAgeRule.getChildAt(i);
            TextView textView = (TextView) childAt;
            textView.setTextColor(productUIBean.getEndTzcgTextColor());
        }
        if (isShowPassLevel && mIntEndPageHasAgeHuYanIcon != 0 && mIntEndPageHasAgeNormalIcon != 0) {
            if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeHuYanIcon);
            } else {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeNormalIcon);
            }
        }
        mTextResultFanYiText.setTextColor(productUIBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(productUIBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(productUIBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(productUIBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(productUIBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(productUIBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(productUIBean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(productUIBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(productUIBean.getEndResultDetailResultColor());
        mTextEndPageSeeRank.setTextColor(productUIBean.getEndResultSeeRankTextColor());
        mImageEndPageSeeRank.setImageResource(productUIBean.getEndResultSeeRankIcon());
        mFrameSuccessResultDetail.setBackgroundColor(productUIBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(SetMRTZActivity.this, 1),
                productUIBean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(productUIBean.getEndSeeJieXiIconRes());
        mTextPassLevelTime.setTextColor(productUIBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(productUIBean.getGamePassXinJiLuIcon());
        mTextMrzlPassLevel.setBackgroundColor(productUIBean.getEndBgContinueBtn());
        mTextMrzlPassLevel.setTextColor(productUIBean.getStartBtnTextColor());
        // Skipped before createGrids has run, while the cell size is still 0.
        if (mIntGridSize > 0)
            resetGridPressStatus(mIntGridSize * 9 / 109,
                    mIntGridSize * 48 / 109);
    }


    /**
     * Releases the shared SoundPool instance as the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Builds the result page once per game: it grades the elapsed time, shows placeholder
     * statistics, fills the real ones and posts the time to the server. The reply decides the Qwzj
     * and Wdzj values and whether a new best time is shown.
     */
    private void passLevel() {
        if (isShowPassLevel) return;
        // Set first so a repeated final tap cannot build the page twice.
        isShowPassLevel = true;
        // Clears the values remembered from a previous grade before the branches below refill
        // them.
        mIntEndPageHasAgeNormalIcon = 0;
        mIntEndPageHasAgeHuYanIcon = 0;
        mStringEndPageJiaYouNormalDes = "";
        mStringEndPageJiaYouHuYanDes = "";
        mFrameNextNum.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();
        // Elapsed milliseconds with paused spans already removed through the start-time shift in
        // onResume.
        long timeMil = mLongGameTimePassMil - mLongGameTimeStartMil;
        // "jd" together with the mode string selects the rule set used for grading. The result
        // also carries the rule texts and the time still missing to reach YOU_XIU.
        ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(SetMRTZActivity.this,
                "jd", mStringGameMode, timeMil);
        ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
        long cutYouXiuTime = resultTypeBean.getCutYouXiuTime();
        String youXiuRule = resultTypeBean.getYouXiuRule();
        String liangHaoRule = resultTypeBean.getLiangHaoRule();
        String heGeRule = resultTypeBean.getHeGeRule();
        // NONE shows the layout with the see-JieXi prompt, whose click collects an age and
        // regrades the same time.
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
            // The two messages differ only in the highlight color, one for each theme.
            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
            if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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
            if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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
            if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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
            if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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

        mTextMrzlPassLevel.setVisibility(View.VISIBLE);
        mTextMrzlPassLevel.setClickable(true);

        // Made visible before the slide-in, and set visible again when the animation ends.
        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.main_in);
        topAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        mLinearPassLevel.startAnimation(topAnimation);
        //结果
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");

        // When the finish time is not after the start, no statistics are computed, the best-time
        // icon shows and the stored best time for this mode is reset to 0.
        if (mLongGameTimePassMil <= 0 || mLongGameTimePassMil <= mLongGameTimeStartMil) {
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            AccountManager.getInstance(SetMRTZActivity.this).putLong("bestTime_mil_mrtz_" + mStringGameMode, 0L);
            return;
        }
        // Average time per cell. For example, 25000 ms on 5×5 gives 1000 ms per cell.
        mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(timeMil / mIntTotalGridCnt, 1));
        // ShouSu is the mean tap gap and BoDong is the spread between the slowest and fastest gap.
        // Gaps of 600, 900 and 750 ms give a mean of 750 and a spread of 300.
        long shouSuTotal = 0;
        long minSpacing = Long.MAX_VALUE, maxSpacing = 0;
        for (Long aLong : mListShouSu) {
            shouSuTotal += aLong;
            minSpacing = Math.min(minSpacing, aLong);
            maxSpacing = Math.max(maxSpacing, aLong);
        }
        mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(shouSuTotal / mListShouSu.size(), 1));
        mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(maxSpacing - minSpacing, 1));
        mTextResultErrorResult.setText(mIntErrorCnt + "");
        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(timeMil, 2) + "s");
        //开始请求
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "updateMrtzSuccess");
        map.put("timesec", timeMil + "");
        HttpUtil.getInstance().postFormRequest(SetMRTZActivity.this,
                "https://service.example//miniapp/setfg/setfg.ashx",
                map, "", new HttpUtil.DataCallBack() {

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        if (TextUtils.isEmpty(result)) return;
                        JSONObject obj = new JSONObject(result);
                        int status = JsonUtil.getIntInJson(obj, "status", -1);
                        if (status == 0) {
                            String cutQWZJTime = JsonUtil.getStringInJson(obj, "qwzj_time",
                                    "");
                            // An empty or "0" Qwzj value shows this game's own time. Otherwise the
                            // smaller of the two is shown, for example 20000 when the player took
                            // 25000 ms.
                            if (TextUtils.isEmpty(cutQWZJTime) || "0".equals(cutQWZJTime)) {
                                mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(timeMil, 1));
                            } else {
                                if (timeMil > Long.parseLong(cutQWZJTime)) {
                                    mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(Long.parseLong(cutQWZJTime), 1));
                                } else {
                                    mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(timeMil, 1));
                                }
                            }
                            String cutWDZJTime = JsonUtil.getStringInJson(obj, "wdzj_time", "");
                            //默认最好时间为0，就是没有，取本地存储值
                            long mLongBestTimeTemp;
                            // An empty or "0" server best time falls back to the value stored
                            // locally for this mode.
                            if (TextUtils.isEmpty(cutWDZJTime) || "0".equals(cutWDZJTime)) {
                                mLongBestTimeTemp = AccountManager.getInstance(SetMRTZActivity.this).getLong("bestTime_mil_mrtz_" + mStringGameMode, 0L);
                            } else {
                                mLongBestTimeTemp = Long.parseLong(cutWDZJTime);
                            }
                            // A stored best of 0 means none yet, so any time sets a record. For
                            // example, with a best of 30000 and a time of 25000, the icon shows
                            // and 25000 is stored.
                            if (mLongBestTimeTemp == 0 || timeMil < mLongBestTimeTemp) {
                                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(timeMil, 1));
                                AccountManager.getInstance(SetMRTZActivity.this).putLong("bestTime_mil_mrtz_" + mStringGameMode, timeMil);
                            } else {
                                mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(mLongBestTimeTemp, 1));
                            }
                        }
                    }

                    // Failure leaves the Qwzj and Wdzj placeholders at "0.0".
                    @Override
                    public void requestFailure(Request request, IOException e) {
                    }
                });
    }

    /**
     * Ignores the click when mAntiShake.check flags it. Every accepted click counts as interaction
     * for play-time counting.
     */
    private void onPageViewClick(View view) {
        if (mAntiShake.check(view)) return;
        mLongCurrentTimeMills = System.currentTimeMillis();
        continueTimeTJ();
        int id = view.getId();
        // Both the back button and the continue button close the screen.
        if (id == R.id.iv_back || id == R.id.tv_mrzl_passlevel) {
            finish();
        } else if (id == R.id.tv_start) {
            // The start click rebuilds the board with a fresh shuffle, so the preview numbers are
            // replaced. createGrids runs while the start flag is still false, so the loop below
            // recolors the cells and makes them clickable.
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            createGrids(mIntGameMode);
            mTextStart.setVisibility(View.GONE);
            mTextDes.setVisibility(View.INVISIBLE);
            mFrameNextNum.setVisibility(View.VISIBLE);
            //设置开始可以点击了
            for (TextView textView : mListCurrentLevelGrids) {
                // Only the cell matching mTextNextNum, which is "1" at this point, gets
                // pressed-state text colors.
                if (mTextNextNum.getText().toString().equals(textView.getText().toString())) {
                    textView.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
                            new int[]{-android.R.attr.state_pressed}},
                            new int[]{HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn :
                                    Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                    HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal}));
                } else {
                    textView.setTextColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                }
                textView.setClickable(true);
            }
            // The start time is recorded before the clock's first tick is scheduled. The flags are
            // set last so a tap can only be handled once everything is ready.
            mLongGameTimeStartMil = System.currentTimeMillis();
            startAddGameTime();
            mBooleanHasClickStartBtn = true;
            mBooleanCanGameClick = true;
        } else if (id == R.id.ll_success_no_age_see_jiexi) {
            // The age prompt's callback expects an Integer as its first argument. The age is
            // saved, and the same elapsed time is graded again with the same branches passLevel
            // uses.
            FloatShowUtil.showSetAgeFloat(SetMRTZActivity.this, mFrameFloat, true, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    if (objects == null || objects.length <= 0) return;
                    int age = (int) objects[0];
                    ResultRuleUtil.setAge(SetMRTZActivity.this, age);
                    long timeMil = mLongGameTimePassMil - mLongGameTimeStartMil;
                    ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(SetMRTZActivity.this,
                            "jd", mStringGameMode, timeMil);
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
                        if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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
                        if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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
                        if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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
                        if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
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
            });
        } else if (id == R.id.ll_end_page_see_rank) {
            // Opens the ranking screen on top; this screen stays underneath.
            Intent intent = new Intent(SetMRTZActivity.this, SetRankActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Routes the back key through the back button's click, so it passes the same anti-shake check
     * and finish path. With no back view the key does nothing.
     */
    @Override
    public void onBackPressed() {
        if (mImageBack != null) {
            mImageBack.performClick();
        }
    }

    /**
     * Styles every current cell. After a pass all cells get the finished color. Otherwise each
     * gets text size, clickability and a two-state background: the cell matching mTextNextNum
     * shows the start-button color when pressed, and every other cell shows the error color. For
     * example, with the target "7", pressing "7" flashes the start color and pressing "3" flashes
     * the error color.
     */
    private void resetGridPressStatus(int intRadius, int intTextSize) {
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) return;
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView textView = mListCurrentLevelGrids.get(i);
            if (textView == null) continue;
            String currentNumItem = textView.getText().toString().trim();
            String currentNum = mTextNextNum.getText().toString().trim();
            if (isShowPassLevel) {
                GradientDrawable drawable2 = (GradientDrawable) (this.getResources().getDrawable(R.drawable.bg_game_grid));
                drawable2.setColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                textView.setBackground(drawable2);
            } else {
                // 字体大小
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, intTextSize);
                //设置点击和未点击的颜色
                if (mBooleanHasClickStartBtn) {
                    textView.setTextColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    textView.setClickable(true);
                } else {
                    textView.setTextColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                    textView.setClickable(false);
                }

                if (currentNumItem.equals(currentNum)) {
                    StateListDrawable drawable2 = new StateListDrawable();
                    // mutate() gives the pressed shape its own state, so its color and radius do
                    // not carry over to other drawables loaded from bg_game_grid.
                    GradientDrawable pressed = (GradientDrawable) (this.getResources().getDrawable(R.drawable.bg_game_grid).mutate());
                    pressed.setColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn :
                            Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                    pressed.setCornerRadius(intRadius);
                    drawable2.addState(new int[]{android.R.attr.state_pressed}, pressed);
                    GradientDrawable normal = (GradientDrawable) (this.getResources().getDrawable(R.drawable.bg_game_grid));
                    normal.setColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    normal.setCornerRadius(intRadius);
                    drawable2.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    textView.setBackground(drawable2);
                    // Target text colors are only applied after the start click; before that the
                    // pre-start color set above stays.
                    if (mBooleanHasClickStartBtn) {
                        textView.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
                                new int[]{-android.R.attr.state_pressed}},
                                new int[]{HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn :
                                        Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                        HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal}));
                    }
                } else {
                    StateListDrawable drawable2 = new StateListDrawable();
                    GradientDrawable pressed = (GradientDrawable) (this.getResources().getDrawable(R.drawable.bg_game_grid).mutate());
                    pressed.setColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                    pressed.setCornerRadius(intRadius);
                    drawable2.addState(new int[]{android.R.attr.state_pressed}, pressed);
                    GradientDrawable normal = (GradientDrawable) (this.getResources().getDrawable(R.drawable.bg_game_grid));
                    normal.setColor(HuYanManager.isHuYanMode(SetMRTZActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    normal.setCornerRadius(intRadius);
                    drawable2.addState(new int[]{-android.R.attr.state_pressed}, normal);
                    textView.setBackground(drawable2);
                }
            }
        }
    }


    /**
     * Removing before sending keeps at most one tick pending, so the onResume call and the
     * self-rescheduling tick never run two clocks at once.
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
     * Stops play-time counting without touching the game clock.
     */
    private void removeTimeTJ() {
        if (mHandler == null) return;
        mHandler.removeMessages(CONTINUETIME_TJ);
    }

    /**
     * Restarts the one-second countdown, so each interaction pushes the next count up to a second
     * later.
     */
    private void continueTimeTJ() {
        if (mHandler == null) return;
        mHandler.removeMessages(CONTINUETIME_TJ);
        mHandler.sendEmptyMessageDelayed(CONTINUETIME_TJ, 1000);
    }

    /**
     * Clears every pending message so neither chain fires after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Hides the VIP badge and sets the HuYan button icon to match the current mode. Both child ids
     * must exist inside mFrameHuYan.
     */
    private void resumeHuYanBtn() {
        if (mFrameHuYan == null) return;

        ImageView ivHuYan = mFrameHuYan.findViewById(R.id.iv_hy);
        ImageView ivVip = mFrameHuYan.findViewById(R.id.iv_vip_hy);
        ivVip.setVisibility(View.GONE);

        if (HuYanManager.isHuYanMode(SetMRTZActivity.this)) {
            ivHuYan.setImageResource(R.mipmap.hy_hy_on);
        } else {
            ivHuYan.setImageResource(R.mipmap.hyoff);
        }
    }
}
