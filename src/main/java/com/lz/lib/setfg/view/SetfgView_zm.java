/*
 * A letter-ordering game board: a square grid with 3 to 7 cells per side is filled with the first
 * n×n letters of a fixed alphabet string in shuffled order, and the player taps the letters in
 * alphabet order. initLevel or selectMode sets the mode and builds the board through createGrids.
 * The start button then arms the cells and begins a one-second Handler tick. Each cell tap either
 * advances the expected letter, finishes the level through passLevel, or counts an error. In
 * challenge mode (mIntTzMode 1), a countdown or too many errors ends the level through
 * failedLevel. Results go to the IOnXlListener as an XlResultBean, and mBooleanCanGameClick drops
 * overlapping taps and button presses.
 */
package com.lz.lib.setfg.view;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.bean.TzRuleBean;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe:字母游戏
 */
public class SetfgView_zm extends FitSizeFrameLayout {
    /**
     * Written into every result bean and used as the key when challenge rules are looked up
     * through SetUtil.
     */
    private static final String mStringGameType = "zm";
    /**
     * Message code of the one-second timer tick; mHandler reacts to no other code.
     */
    private static final int ADD_TIME_GAME = 102;

    /**
     * Set when the start button is pressed. Cells are tappable and shown in their active color
     * only while it is true, and selectMode and showStartPageWhenClickBack clear it to return to
     * the start page.
     */
    private boolean mBooleanHasClickStartBtn;
    /**
     * True while a pass or fail result is showing. passLevel and failedLevel return early when it
     * is set, so a level reports at most once until something clears it.
     */
    private boolean isShowPassLevel;
    /**
     * Busy flag: it is cleared while a tap or button press is handled and set again afterwards, so
     * clicks arriving in between are ignored. It starts false and first becomes true at the end of
     * initLevel.
     */
    private boolean mBooleanCanGameClick;
    /**
     * Screen width in pixels, read once in initView; all cell sizes are derived from it.
     */
    private int mIntScreenSize;
    /**
     * Cells per side, 3 to 7; the board holds this value squared.
     */
    private int mIntGameMode;
    /**
     * Cell count n×n; also the divisor for the per-cell reaction time in passLevel.
     */
    private int mIntTotalGridCnt;
    /**
     * Wall-clock millis when play started or restarted; the baseline for spend time and for the
     * resume check.
     */
    private long mLongGameTimeStartMil;
    private long mLongGameTimePassMil;
    /**
     * Challenge time limit in seconds, 20 unless a TzRuleBean replaces it.
     */
    private long mLongTotalDjsTimeSecond = 20;
    /**
     * Whole seconds counted by the timer tick since the board was built; createGrids resets it to
     * 0.
     */
    private long mLongGameTime;
    /**
     * Pixel side of one cell, set in createGrids. It stays 0 until the first board is built, which
     * is what setHuYanUiStauts checks.
     */
    private int mIntGridSize;
    /**
     * Millis of the previous cell tap, 0 before the first tap of a level; used to measure the gap
     * between taps.
     */
    private long mLongGridClickTime;
    /**
     * 0 shows the practice panel; any other value shows the challenge panel, but only 1 turns on
     * the countdown failure and the error limit.
     */
    private int mIntTzMode;
    /**
     * Wrong taps in the current level; createGrids resets it to 0.
     */
    private int mIntErrorCnt;
    /**
     * Error cap in challenge mode. The level fails only when the error count exceeds it, so with 3
     * the fourth wrong tap fails.
     */
    private int mIntMaxErrorCnt = 3;
    private TzRuleBean mTzRuleBean;
    private IOnXlListener onXlListener;
    /**
     * 1 forces eye-care colors off, 2 forces them on, and any other value defers to HuYanManager.
     */
    private int mIntForceHuYanStatus;

    public boolean ismBooleanCanGameClick() {
        return mBooleanCanGameClick;
    }

    public void setmBooleanCanGameClick(boolean mBooleanCanGameClick) {
        this.mBooleanCanGameClick = mBooleanCanGameClick;
    }

    public boolean isShowPassLevel() {
        return isShowPassLevel;
    }

    public void setmIntForceHuYanStatus(int mIntForceHuYanStatus) {
        this.mIntForceHuYanStatus = mIntForceHuYanStatus;
    }

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    private LinearLayout mLinearLevelTime;
    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;
    private FrameLayout mFrameNextNum;
    private FrameLayout mFrameQiPan;
    private TextView mTextStart;
    private FitSizeTextView mTextStartAgain;
    private TextView mTextNextNum;
    private TextView mTextNextNumDes;
    private TextView mTextDes;
    private FrameLayout mFrameLxModeInfo;
    private FrameLayout mFrameTzModeInfo;
    private TextView mTextDjs_tz;
    private TextView mTextDesTz;
    private ImageView mImageTimelIcon_tz;
    private FrameLayout mFrameNextNum_tz;
    private TextView mTextNextNum_tz;
    private TextView mTextNextNumDes_tz;
    private View mViewDjsProgress1_tz;
    private View mViewDjsProgress2_tz;
    private TextView mTextTzWrongCnt;
    private TextView mTextTzWrongDes;
    /**
     * Pool of cell TextViews reused across levels. It only grows, to the largest board built so
     * far, so switching modes reuses views instead of recreating them.
     */
    private List<TextView> mListTextGrids;
    /**
     * Cells of the current level in row-major position order; these are the first n×n entries of
     * the pool.
     */
    private List<TextView> mListCurrentLevelGrids;

    /**
     * Recolors labels, time icons, the countdown bar and both buttons from the given palette, and
     * ignores null. The start button's background must be a GradientDrawable, as the cast
     * requires.
     */
    public void setHuYanUiStauts(UiChangeResBean mUiChangeResBean) {
        if (mUiChangeResBean == null) {
            return;
        }
        mTextDes.setTextColor(mUiChangeResBean.getGameStartDesTextColor());
        mTextLevelTime.setTextColor(mUiChangeResBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(mUiChangeResBean.getGameStartDesTextColor());

        mTextNextNum.setTextColor(mUiChangeResBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(mUiChangeResBean.getGameTimeIconRes());
        mImageTimelIcon_tz.setImageResource(mUiChangeResBean.getGameTimeIconRes());

        mTextDjs_tz.setTextColor(mUiChangeResBean.getGameStartDesTextColor());
        mViewDjsProgress1_tz.setBackgroundColor(mUiChangeResBean.getTzProgressColor());
        mViewDjsProgress2_tz.setBackgroundColor(mUiChangeResBean.getTzProgressBgColor());

        mTextDesTz.setTextColor(mUiChangeResBean.getGameStartDesTextColor());
        mTextNextNumDes_tz.setTextColor(mUiChangeResBean.getGameStartDesTextColor());
        mTextNextNum_tz.setTextColor(mUiChangeResBean.getGameNextNumTextColor());
        mTextTzWrongDes.setTextColor(mUiChangeResBean.getGameStartDesTextColor());
        mTextTzWrongCnt.setTextColor(mUiChangeResBean.getGameStartDesTextColor());


        GradientDrawable shape = (GradientDrawable) mTextStart.getBackground();
        shape.setColor(mUiChangeResBean.getStartBtnBgColor());
        mTextStart.setBackground(shape);
        mTextStart.setTextColor(mUiChangeResBean.getStartBtnTextColor());

        mTextStartAgain.setBackgroundColor(mUiChangeResBean.getEndBgContinueBtn());
        mTextStartAgain.setTextColor(mUiChangeResBean.getStartBtnTextColor());

        // A cell size of 0 means no board has been built yet, so no cells are restyled. Otherwise
        // the same 9/109 radius and 48/109 text ratios as createGrids are used.
        if (mIntGridSize > 0) {
            resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109);
        }
    }

    /**
     * Shared by the start and again buttons; onPageViewClick tells them apart by view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    public SetfgView_zm(Context context) {
        this(context, null);
    }

    public SetfgView_zm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetfgView_zm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflates the layout, sizes the start button as the middle cell of a 3×3 board, wires both
     * buttons to mClickListener, and hides the next-letter panels until play begins.
     */
    private void initView(Context context) {
        View mRootView = View.inflate(context, R.layout.view_setfg_zm, null);
        this.mBooleanCanGameClick = false;
        mIntScreenSize = ScreenUtils.getScreenWidth(context);

        mFrameQiPan = mRootView.findViewById(R.id.fl_qipan);
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        //开始按钮
        mTextStart = mRootView.findViewById(R.id.tv_start);
        int mIntPxMarign = ScreenUtils.getFitScreenSizeDp2Px(context, 9);
        int mIntMargeinPx = 0;
        // This local shadows the field, so the field stays 0 after construction. The start button
        // is therefore sized as if the board were 3×3, whatever mode follows.
        int mIntGridSize = 0;
        if (ScreenUtils.isPad(context)) {
            // Tablets use 15% of the screen width as the side margin; phones use 15 fit-dp.
            mIntMargeinPx = (int) (0.15f * mIntScreenSize);
            mIntGridSize = (mIntScreenSize - mIntMargeinPx * 2 - mIntPxMarign * 2) / 3;
        } else {
            mIntMargeinPx = ScreenUtils.getFitScreenSizeDp2Px(context, 15);
            mIntGridSize = (mIntScreenSize - mIntMargeinPx * 2 - mIntPxMarign * 2) / 3;
        }
        FrameLayout.LayoutParams mStartParams = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        mStartParams.width = mIntGridSize;
        mStartParams.height = mIntGridSize;
        // The left margin skips the side margin plus one cell and gap, and the top margin skips
        // one cell and gap. Example: with width 1080, margin 45 and gap 27, the cell is
        // (1080-90-54)/3 = 312, left is 45+312+27 = 384, and top is 339.
        mStartParams.leftMargin = mIntMargeinPx + mIntGridSize + mIntPxMarign;
        mStartParams.topMargin = mIntGridSize + mIntPxMarign;
        mTextStart.setLayoutParams(mStartParams);
        GradientDrawable shape = (GradientDrawable) mTextStart.getBackground();
        // Radius and text size are fixed fractions of the cell side. With integer math, a 312 px
        // cell gives a radius of 9*312/109 = 25 and text of 33*312/109 = 94 px.
        shape.setCornerRadius(9 * mIntGridSize / 109);
        mTextStart.setBackground(shape);
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33 * mIntGridSize / 109);
        mTextStart.setVisibility(VISIBLE);
        mTextStart.setOnClickListener(mClickListener);
        //再来
        mTextStartAgain = mRootView.findViewById(R.id.tv_start_again);
        mTextStartAgain.setOnClickListener(mClickListener);
        // The again button stays inert until the start button is pressed.
        mTextStartAgain.setClickable(false);
        //下一个
        mTextNextNum = mRootView.findViewById(R.id.tv_next_num);
        mTextNextNumDes = mRootView.findViewById(R.id.tv_next_num_des);
        mFrameNextNum = mRootView.findViewById(R.id.fl_next_num);
        mFrameNextNum.setVisibility(INVISIBLE);
        //所用时间
        mLinearLevelTime = mRootView.findViewById(R.id.ll_level_time);
        mTextDes = mRootView.findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.VISIBLE);
        mTextLevelTime = mRootView.findViewById(R.id.tv_level_time);
        mImageTimelIcon = mRootView.findViewById(R.id.iv_game_time_icon);
        mFrameLxModeInfo = mRootView.findViewById(R.id.fl_lx_mode_info);
        //挑战模式
        mFrameTzModeInfo = mRootView.findViewById(R.id.fl_tz_mode_info);
        mImageTimelIcon_tz = mRootView.findViewById(R.id.iv_game_time_icon_tz);
        mViewDjsProgress1_tz = mRootView.findViewById(R.id.view_tz_djs_progress1);
        mViewDjsProgress2_tz = mRootView.findViewById(R.id.view_tz_djs_progress2);
        mTextDjs_tz = mRootView.findViewById(R.id.tv_tz_djs);
        mTextDesTz = mRootView.findViewById(R.id.tv_des_tz);
        mTextDesTz.setVisibility(View.VISIBLE);
        mFrameNextNum_tz = mRootView.findViewById(R.id.fl_next_num_tz);
        mFrameNextNum_tz.setVisibility(INVISIBLE);
        mTextNextNum_tz = mRootView.findViewById(R.id.tv_next_num_tz);
        mTextNextNumDes_tz = mRootView.findViewById(R.id.tv_next_num_des_tz);
        mTextTzWrongDes = mRootView.findViewById(R.id.tv_tz_wrong_des);
        mTextTzWrongCnt = mRootView.findViewById(R.id.tv_tz_wrong_cnt);
        addView(mRootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    /**
     * 26 uppercase letters followed by 26 lowercase letters. A level uses the first n×n of them,
     * so 7×7 takes 49 of the 52, and a side of 8 would need 64 and overrun the substring in
     * createGrids.
     */
    private String mStringAllZimu = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * 初始化某一关
     */
    public void initLevel(int mIntModeType, int mIntModelesInt, int mIntGameMode) {
        // mIntModeType 0 shows the practice panel. Any other value shows the challenge panel and
        // loads the rule for mIntModelesInt, taking its time limit and error cap before
        // createGrids displays them.
        this.mIntGameMode = mIntGameMode;
        this.mIntTzMode = mIntModeType;
        if (mIntModeType == 0) {
            mFrameLxModeInfo.setVisibility(View.VISIBLE);
            mFrameTzModeInfo.setVisibility(View.GONE);
        } else {
            mFrameLxModeInfo.setVisibility(View.GONE);
            mFrameTzModeInfo.setVisibility(View.VISIBLE);
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType, mIntModelesInt);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();
        }
        // The instruction names the last letter of the set. For example, 5×5 = 25 ends at Y, and
        // 6×6 = 36 runs A–Z and then ten lowercase letters to j. Sizes outside 3..7 leave the text
        // unchanged.
        switch (mIntGameMode) {
            case 3: {
                mTextDes.setText("按顺序从A到I点击数字");
                mTextDesTz.setText("按顺序从A到I点击数字");
                break;
            }
            case 4: {
                mTextDes.setText("按顺序从A到P点击数字");
                mTextDesTz.setText("按顺序从A到P点击数字");
                break;
            }
            case 5: {
                mTextDes.setText("按顺序从A到Y点击数字");
                mTextDesTz.setText("按顺序从A到Y点击数字");
                break;
            }
            case 6: {
                mTextDes.setText("按顺序从A到j点击数字");
                mTextDesTz.setText("按顺序从A到j点击数字");
                break;
            }
            case 7: {
                mTextDes.setText("按顺序从A到w点击数字");
                mTextDesTz.setText("按顺序从A到w点击数字");
                break;
            }
        }
        // The busy flag is raised only after the board is built, so the start button and cells
        // respond only once layout is done.
        createGrids(mIntGameMode);
        this.mBooleanCanGameClick = true;
    }


    /**
     * 生成方格
     */
    private void createGrids(int mIntGameMode) {
        // Sizes below 3 leave the current board untouched.
        if (mIntGameMode < 3) {
            return;
        }
        // Per-level statistics reset here: tap intervals, last-tap time, error count and the error
        // label.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        mTextTzWrongCnt.setText("0/" + mIntMaxErrorCnt);

        // The gap between cells shrinks as the board grows, from 9 fit-dp at 3×3 down to 5 at 7×7.
        int mIntMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
        switch (mIntGameMode) {
            case 3: {
                mIntMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
                break;
            }
            case 4: {
                mIntMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 8);
                break;
            }
            case 5: {
                mIntMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 7);
                break;
            }
            case 6: {
                mIntMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
                break;
            }
            case 7: {
                mIntMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5);
                break;
            }
        }

        int mIntLeftPanding = 0;
        if (ScreenUtils.isPad(getContext())) {
            mIntLeftPanding = (int) (0.15f * mIntScreenSize);
        } else {
            mIntLeftPanding = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        }
        // The cell side fills the width minus both side paddings and n-1 gaps. For example, 1080
        // px with padding 45 and gap 27 gives (1080-90-54)/3 = 312 for n=3.
        mIntGridSize = (mIntScreenSize - mIntLeftPanding * 2 - mIntMargin * (mIntGameMode - 1)) / mIntGameMode;
        mFrameQiPan.removeAllViews();
        mTextNextNum.setText("A");
        mTextNextNum_tz.setText("A");
        //还原时间
        mLinearLevelTime.setVisibility(VISIBLE);
        // After the first start, rebuilds from the again button keep that button visible.
        if (mBooleanHasClickStartBtn) {
            mTextStartAgain.setVisibility(View.VISIBLE);
        }
        mLongGameTime = 0;
        mTextLevelTime.setText("00:00");
        // mLongGameTime was just reset, so the countdown redraws as full.
        updateTzDjsProgress();
        FrameLayout.LayoutParams mLayoutParamss = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // The board is n cells plus n-1 gaps tall; for example, 3×312 + 2×27 = 990.
        mLayoutParamss.height = mIntGridSize * mIntGameMode + (mIntGameMode - 1) * mIntMargin;
        mFrameQiPan.setLayoutParams(mLayoutParamss);
        mIntTotalGridCnt = mIntGameMode * mIntGameMode;
        List<String> mListGrid = new ArrayList<>();
        // Requires n×n ≤ 52; this is the letter set the tap handler checks against.
        String currentZimus = mStringAllZimu.substring(0, mIntTotalGridCnt);
        mListCurrentLevelGrids.clear();
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            mListGrid.add(currentZimus.charAt(i) + "");
            TextView mButtonGrid;
            // A pooled view is reused at index i. Only new slots get bold text, centering and the
            // press-scale animator.
            if (mListTextGrids.size() > i) {
                mButtonGrid = mListTextGrids.get(i);
            } else {
                mButtonGrid = new TextView(getContext());
                TextPaint paint = mButtonGrid.getPaint();
                paint.setFakeBoldText(true);
                mButtonGrid.setGravity(Gravity.CENTER);
                StateListAnimator mStateListAnimator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale);
                mButtonGrid.setStateListAnimator(mStateListAnimator);
                mListTextGrids.add(mButtonGrid);
            }

            // A pooled view may still be attached from the previous build, and it must be detached
            // before addView or adding it fails.
            ViewParent viewParent = mButtonGrid.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(mButtonGrid);
            }
            int row = i / mIntGameMode;
            int cols = i % mIntGameMode;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // The position comes from the index; for n=3, i=5 gives row 1, column 2.
            layoutParams.leftMargin = cols * (mIntGridSize + mIntMargin) + mIntLeftPanding;
            layoutParams.topMargin = row * (mIntGridSize + mIntMargin);
            mFrameQiPan.addView(mButtonGrid, layoutParams);
            TextView textGrid = mButtonGrid;
            // A new listener is set on each build so that it captures this level's letter set.
            mButtonGrid.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    String strTextNum = textGrid.getText().toString();
                    // Cells cleared after a pass have empty text, so taps on them do nothing.
                    if (TextUtils.isEmpty(strTextNum)) {
                        return;
                    }
                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    mBooleanCanGameClick = false;
                    long mLongCurrentClickLong = System.currentTimeMillis();
                    // An interval is recorded only from the second tap on, and only if the clock
                    // did not go backwards. Wrong taps count too; taps at 1000, 1400 and 2000
                    // record 400 and 600.
                    if (mLongGridClickTime > 0) {
                        if (mLongCurrentClickLong >= mLongGridClickTime) {
                            mListShouSu.add(mLongCurrentClickLong - mLongGridClickTime);
                        }
                    }
                    mLongGridClickTime = mLongCurrentClickLong;
                    String nextNum = mTextNextNum.getText().toString();
                    if (strTextNum.equals(nextNum)) {
                        // Tapping the last letter of the set completes the level. Any other
                        // correct letter moves the expected letter one step along the alphabet
                        // string, and that step stays in range because the last letter is handled
                        // here.
                        if (currentZimus.substring(currentZimus.length() - 1).equals(nextNum)) {
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                            passLevel();

                            // After a pass, every cell gets the finish background, stops taking
                            // clicks and loses its letter.
                            for (TextView mTextView : mListCurrentLevelGrids) {
                                if (mTextView == null) {
                                    return;
                                }
                                GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                normalDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                mTextView.setBackground(normalDrawable);
                                mTextView.setClickable(false);
                                mTextView.setText("");
                            }
                        } else {
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                            // For example, expected "Z" is at index 25, so the next expected
                            // letter is "a".
                            int currentNumIndex = mStringAllZimu.indexOf(nextNum);
                            mTextNextNum.setText(mStringAllZimu.charAt(currentNumIndex + 1) + "");
                            mTextNextNum_tz.setText(mStringAllZimu.charAt(currentNumIndex + 1) + "");
                            // The cells are restyled so the highlight moves to the newly expected
                            // letter.
                            resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109);
                        }
                    } else {
                        // A wrong tap vibrates for 60 ms, plays a sound and is counted in both
                        // modes. Only challenge mode can fail on it.
                        VibrateHelp.vSimple(getContext(), 60);
                        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                        mIntErrorCnt++;
                        mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);
                        if (mIntTzMode == 1) {
                            if (mIntErrorCnt > mIntMaxErrorCnt) {
                                failedLevel();
                            }
                        }
                    }
                    SetfgView_zm.this.mBooleanCanGameClick = true;
                }
            });
            // Before start, cells use the pre-start text color and ignore clicks.
            if (mBooleanHasClickStartBtn) {
                mButtonGrid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                mButtonGrid.setClickable(true);
            } else {
                mButtonGrid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                mButtonGrid.setClickable(false);
            }
            mListCurrentLevelGrids.add(mButtonGrid);
        }
        //更换文字
        if (mListCurrentLevelGrids.size() == mListGrid.size()) {
            Collections.shuffle(mListGrid);
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView textView = mListCurrentLevelGrids.get(i);
                if (textView != null) {
                    textView.setText(mListGrid.get(i) + "");
                }
            }
        }
        // Cell styling scales with the side: 9/109 for the radius and 48/109 for the text, giving
        // 25 and 137 px for a 312 px cell.
        resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109);
    }


    /**
     * 是否护眼
     */
    private boolean isHuYanMode() {
        // The force flag overrides the global eye-care setting: 1 means off and 2 means on.
        if (mIntForceHuYanStatus == 1) {
            return false;
        } else if (mIntForceHuYanStatus == 2) {
            return true;
        }
        return HuYanManager.isHuYanMode(getContext());
    }


    /**
     * 显示通关页面
     */
    private void passLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;
        mFrameNextNum.setVisibility(INVISIBLE);
        mLinearLevelTime.setVisibility(INVISIBLE);
        mTextDes.setVisibility(INVISIBLE);
        mTextStartAgain.setVisibility(INVISIBLE);
        mFrameNextNum_tz.setVisibility(INVISIBLE);
        mTextDesTz.setVisibility(INVISIBLE);

        // The tick stops before timing, so the shown clock freezes at the pass.
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();
        if (onXlListener != null) {
            // Spend time is wall-clock time since start, not the tick count. It is clamped to 0 if
            // the clock moved backwards.
            long mLongGameTime = mLongGameTimePassMil - mLongGameTimeStartMil;
            if (mLongGameTime < 0) {
                mLongGameTime = 0;
            }
            XlResultBean mXlResultBean = new XlResultBean();
            mXlResultBean.setMtype(mStringGameType);
            mXlResultBean.setSpendTime(mLongGameTime);
            mXlResultBean.setGameMode(mIntGameMode + " x " + mIntGameMode);
            // Reaction time per cell; for example, 9000 ms on a 3×3 board gives 1000.
            mXlResultBean.setTime_fanying(mLongGameTime / mIntTotalGridCnt);
            mXlResultBean.setErrorCnt(mIntErrorCnt);
            // Tap speed is the mean of the recorded intervals and the spread is max minus min;
            // intervals of 400, 600 and 500 give 500 and 200.
            long mLongShousuSum = 0;//手速总和
            long mLongBodongMinTime = Long.MAX_VALUE;//波动最低速度
            long mLongBodongMaxTime = 0;//波动最快速度
            for (Long mLongShoushu : mListShouSu) {
                mLongShousuSum += mLongShoushu;
                mLongBodongMinTime = Math.min(mLongBodongMinTime, mLongShoushu);
                mLongBodongMaxTime = Math.max(mLongBodongMaxTime, mLongShoushu);
            }
            mXlResultBean.setShousu(mLongShousuSum / mListShouSu.size());
            mXlResultBean.setBodong(mLongBodongMaxTime - mLongBodongMinTime);
            onXlListener.onXlSuccess(mXlResultBean);
        }
    }


    /**
     * 挑战模式失败
     */
    private void failedLevel() {
        // The same guard as passLevel, so a timeout and an over-limit tap cannot both report.
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;
        mFrameNextNum.setVisibility(INVISIBLE);
        mLinearLevelTime.setVisibility(INVISIBLE);
        mTextDes.setVisibility(INVISIBLE);
        mTextStartAgain.setVisibility(INVISIBLE);
        mFrameNextNum_tz.setVisibility(INVISIBLE);
        mTextDesTz.setVisibility(INVISIBLE);

        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();
        if (onXlListener != null) {
            long mLongGameTimeSj = 0;
            // If the countdown ran out, spend time is pinned to the limit in millis (20 gives
            // 20000). Otherwise it is the elapsed wall-clock time.
            if (mLongGameTime >= mLongTotalDjsTimeSecond) {
                mLongGameTimeSj = mLongTotalDjsTimeSecond * 1000;
            } else {
                mLongGameTimeSj = mLongGameTimePassMil - mLongGameTimeStartMil;
            }
            if (mLongGameTimeSj < 0) {
                mLongGameTimeSj = 0;
            }
            XlResultBean mXlResultBean = new XlResultBean();
            mXlResultBean.setSpendTime(mLongGameTimeSj);
            mXlResultBean.setMtype(mStringGameType);
            mXlResultBean.setGameMode(mIntGameMode + " x " + mIntGameMode);
            mXlResultBean.setErrorCnt(mIntErrorCnt);
            onXlListener.onXlFailed(mXlResultBean);
        }
    }


    /**
     * onResume  校验时间是否合法
     * <p>
     * 如果不合法则重新开始
     */
    public void checkTimeLegalWhenOnresume() {
        // Checks only a running level: started and with no result showing.
        if (isShowPassLevel) {
            return;
        }
        if (!mBooleanHasClickStartBtn) {
            return;
        }
        long mLongCurrent = System.currentTimeMillis();
        // Restarts when the wall clock is not after the start, or when less wall time has passed
        // than the seconds counted. For example, start 10000, 5 ticks and now 12000 gives 15000 >
        // 12000, so the level restarts.
        if (mLongCurrent <= mLongGameTimeStartMil
                || mLongGameTime * 1000 + mLongGameTimeStartMil > mLongCurrent) {
            startAgain();
        }
    }


    /**
     * Restyles every current cell. While a result shows, only the finish background is set.
     * Otherwise text size and clickability follow mBooleanHasClickStartBtn, and each cell gets a
     * pressed/normal background: the pressed color is the start-button color for the expected
     * letter and the error color for the others.
     */
    private void resetGridPressStatus(int mIntRadiuPx, int mIntTextSize) {
        if (mListCurrentLevelGrids == null) {
            return;
        }
        if (mListCurrentLevelGrids.size() <= 0) {
            return;
        }

        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView mTextView = mListCurrentLevelGrids.get(i);
            if (mTextView == null) {
                continue;
            }
            String strNum = mTextView.getText().toString().trim();
            String nextStrNum = mTextNextNum.getText().toString().trim();
            // In the result state, size, color and clickability are left as they are.
            if (isShowPassLevel) {
                GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                normalDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                mTextView.setBackground(normalDrawable);
            } else {
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntTextSize);
                if (mBooleanHasClickStartBtn) {
                    mTextView.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    mTextView.setClickable(true);
                } else {
                    mTextView.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                    mTextView.setClickable(false);
                }

                if (strNum.equals(nextStrNum)) {
                    GradientDrawable pressDrawable = null;
                    StateListDrawable mStateListDrawable = new StateListDrawable();
                    // mutate gives this copy its own state, so setting color and radius does not
                    // change other drawables loaded from the same resource.
                    pressDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    pressDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                    pressDrawable.setCornerRadius(mIntRadiuPx);
                    mStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);

                    GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    normalDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    normalDrawable.setCornerRadius(mIntRadiuPx);
                    mStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                    mTextView.setBackground(mStateListDrawable);
                    // Pressed and normal text colors are applied only after start; before start
                    // the pre-start color set above remains.
                    if (mBooleanHasClickStartBtn) {
                        ColorStateList mColorList = new ColorStateList(new int[][]{
                                {android.R.attr.state_pressed},//点击状态
                                {-android.R.attr.state_pressed},//普通状态
                        }, new int[]{
                                isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                        });
                        mTextView.setTextColor(mColorList);
                    }
                } else {
                    GradientDrawable pressDrawable = null;
                    StateListDrawable mStateListDrawable = new StateListDrawable();
                    pressDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    pressDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                    pressDrawable.setCornerRadius(mIntRadiuPx);
                    mStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);

                    GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    normalDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    normalDrawable.setCornerRadius(mIntRadiuPx);
                    mStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                    mTextView.setBackground(mStateListDrawable);
                }
            }
        }
    }


    /**
     * Millis between consecutive cell taps in the current level; cleared in createGrids and
     * summarized in passLevel.
     */
    private List<Long> mListShouSu = new ArrayList<>();

    /**
     * 计时
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick adds one second, updates the clock label and countdown, and then posts the
            // next tick. In challenge mode, reaching the limit fails the level and returns before
            // posting, which ends the chain.
            if (msg.what == ADD_TIME_GAME) {
                mLongGameTime++;
                mLongGameTimePassMil = System.currentTimeMillis();
                String mLevelTimeString = TimeFormatUtil.second2TimeSecond(SetfgView_zm.this.mLongGameTime);
                if (mTextLevelTime != null) {
                    if (!TextUtils.isEmpty(mLevelTimeString)) {
                        mTextLevelTime.setText(mLevelTimeString);
                    }
                }
                updateTzDjsProgress();
                if (mIntTzMode == 1) {
                    if (mLongGameTime >= mLongTotalDjsTimeSecond) {
                        failedLevel();
                        return;
                    }
                }
                startAddGameTime();
            }
        }
    };


    /**
     * 开始计时
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Removing any pending tick first keeps at most one in flight, so repeated starts do not
        // speed up the clock.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }


    /**
     * Handles both buttons and shares the busy flag with the cell taps.
     */
    private void onPageViewClick(View v) {
        int id = v.getId();
        //开始按钮
        if (id == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            mTextStart.setVisibility(GONE);
            mTextDes.setVisibility(INVISIBLE);
            mFrameNextNum.setVisibility(VISIBLE);
            mTextDesTz.setVisibility(INVISIBLE);
            mFrameNextNum_tz.setVisibility(VISIBLE);
            mTextStartAgain.setVisibility(View.VISIBLE);
            mTextStartAgain.setClickable(true);
            // The expected cell gets the pressed/normal text colors, the others get the normal
            // color, and all cells become tappable.
            for (TextView mTextView : mListCurrentLevelGrids) {
                if (mTextNextNum.getText().toString().equals(mTextView.getText().toString())) {
                    ColorStateList mColorList = new ColorStateList(new int[][]{
                            {android.R.attr.state_pressed},//点击状态
                            {-android.R.attr.state_pressed},//普通状态
                    }, new int[]{
                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                            isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                    });
                    mTextView.setTextColor(mColorList);
                } else {
                    mTextView.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                }
                mTextView.setClickable(true);
            }
            // The start time is stamped before the first tick is queued; the started and busy
            // flags are set last.
            mLongGameTimeStartMil = System.currentTimeMillis();
            startAddGameTime();
            mBooleanHasClickStartBtn = true;
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start_again) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            try {
                mFrameNextNum.setVisibility(VISIBLE);
                mTextDes.setVisibility(INVISIBLE);
                mTextDesTz.setVisibility(INVISIBLE);
                mFrameNextNum_tz.setVisibility(VISIBLE);
                // Stops the old tick before restamping and rebuilding, then starts a single new
                // tick chain.
                cancleAddGameTime();
                mLongGameTimeStartMil = System.currentTimeMillis();
                createGrids(mIntGameMode);
                startAddGameTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBooleanCanGameClick = true;
        }
    }


    /**
     * Changes the board size when the busy flag allows. In challenge mode the rule index is
     * iGameMode - 2, so 3×3 uses rule 1.
     */
    public void selectMode(int iGameMode) {
        if (!mBooleanCanGameClick) {
            return;
        }
        this.mIntGameMode = iGameMode;
        mBooleanCanGameClick = false;

        if (mIntTzMode == 1) {
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType, iGameMode - 2);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();
        }

        switch (iGameMode) {
            case 3: {
                mTextDes.setText("按顺序从A到I点击数字");
                mTextDesTz.setText("按顺序从A到I点击数字");
                break;
            }
            case 4: {
                mTextDes.setText("按顺序从A到P点击数字");
                mTextDesTz.setText("按顺序从A到P点击数字");
                break;
            }
            case 5: {
                mTextDes.setText("按顺序从A到Y点击数字");
                mTextDesTz.setText("按顺序从A到Y点击数字");
                break;
            }
            case 6: {
                mTextDes.setText("按顺序从A到j点击数字");
                mTextDesTz.setText("按顺序从A到j点击数字");
                break;
            }
            case 7: {
                mTextDes.setText("按顺序从A到w点击数字");
                mTextDesTz.setText("按顺序从A到w点击数字");
                break;
            }
        }
        // The board returns to the start page unless a practice-mode result is showing. In that
        // case only the mode and texts change here.
        if (!isShowPassLevel || mIntTzMode == 1) {
            isShowPassLevel = false;
            cancleAddGameTime();
            mBooleanHasClickStartBtn = false;
            mTextStart.setVisibility(VISIBLE);
            mTextDes.setVisibility(View.VISIBLE);
            mFrameNextNum.setVisibility(INVISIBLE);
            mTextDesTz.setVisibility(View.VISIBLE);
            mFrameNextNum_tz.setVisibility(INVISIBLE);
            mTextStartAgain.setVisibility(View.INVISIBLE);
            mTextStartAgain.setClickable(false);
            createGrids(iGameMode);
        }
        mBooleanCanGameClick = true;
    }

    /**
     * 点击返回后显示开始页
     */
    public void showStartPageWhenClickBack() {
        // Back returns the same mode to its unstarted state. The result flag is cleared first so
        // that createGrids styles active cells rather than finished ones.
        isShowPassLevel = false;
        try {
            mBooleanHasClickStartBtn = false;
            mTextStart.setVisibility(VISIBLE);
            mTextDes.setVisibility(View.VISIBLE);
            mFrameNextNum.setVisibility(INVISIBLE);
            mTextStartAgain.setVisibility(View.INVISIBLE);
            mTextStartAgain.setClickable(false);
            createGrids(mIntGameMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Drops every pending tick so the handler no longer calls into this view.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 再来一次
     */
    public void startAgain() {
        // Clears the result flag and then goes through the again button's handler, so the call
        // does nothing while the busy flag is false.
        isShowPassLevel = false;
        mTextStartAgain.performClick();
    }


    /**
     * 更新挑战模式的倒计时
     */
    private void updateTzDjsProgress() {
        // Remaining seconds are clamped at 0. The two bar weights are remaining and elapsed; for
        // example, a 20 s limit after 5 ticks shows 15s with weights 15 and 5, a 75% bar.
        long temp = Math.max(0, mLongTotalDjsTimeSecond - mLongGameTime);
        mTextDjs_tz.setText(temp + "s");
        LinearLayout.LayoutParams mLayoutParams1 = (LinearLayout.LayoutParams) mViewDjsProgress1_tz.getLayoutParams();
        mLayoutParams1.weight = temp;
        mViewDjsProgress1_tz.setLayoutParams(mLayoutParams1);

        LinearLayout.LayoutParams mLayoutParams2 = (LinearLayout.LayoutParams) mViewDjsProgress2_tz.getLayoutParams();
        mLayoutParams2.weight = mLongTotalDjsTimeSecond - temp;
        mViewDjsProgress2_tz.setLayoutParams(mLayoutParams2);

    }


}
