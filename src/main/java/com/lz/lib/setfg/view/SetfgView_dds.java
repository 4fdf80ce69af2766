/*
 * Runs a timed tapping game on an n x n board of ImageViews. After the start button is pressed, a
 * handler loop tries every 0.5 s to show a target image on a random empty cell; each target
 * disappears after 2 s unless it is hit, and 20 hits end the level. createGrids builds or rebuilds
 * the board and wires each cell's click handler, while mHandler drives two self-rescheduling
 * messages: a one-second game clock and the next-target loop. Per-cell state lives in two view
 * tags, a hit flag and the time the cell was last emptied, and the hit count lives in the text of
 * mTextRightCnt. On the twentieth hit passLevel stops the loops and reports time, errors and
 * tap-interval statistics through IOnXlListener.
 */
package com.lz.lib.setfg.view;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All game state sits in fields touched only on the main thread, because the handler is bound to
 * the main looper, just like the click callbacks.
 */
public class SetfgView_dds extends FitSizeFrameLayout {
    /**
     * How long a shown target stays before the delayed runnable in showRandomDiShu empties its
     * cell.
     */
    private static final long TIME_HIDE_DISHU = 2000;//2s
    /**
     * Used three ways: as the period of the next-target loop, as the delay before a hit cell is
     * emptied, and as the cooldown during which a just-emptied cell is not chosen again.
     */
    private static final long TIME_SHOW_NEXT_DISHU = 500;//0.5s
    /**
     * Reported as the type in the result bean.
     */
    public static final String GAME_TYPE_DADISHU = "dds";//大地鼠


    /**
     * Number of hits that ends the level; also shown as the " / 20" total.
     */
    private static final int TARGET_RIGHT_CNT = 20;


    /**
     * Message codes for mHandler; each one reschedules itself while the game runs.
     */
    private static final int ADD_TIME_GAME = 102;
    private static final int SHOW_NEXT_DISHU = 103;
    private TextView mTextStart;
    private FrameLayout mFrameQiPan;
    private TextView mTextLevelDes;
    /**
     * mBooleanCanGameClick is cleared while a tap or restart changes state and is set again
     * afterwards. mBooleanHasClickStartBtn decides whether resetGridPressStatus makes cells
     * clickable. isShowPassLevel stays true from passLevel until a restart and blocks cell taps.
     */
    private boolean mBooleanCanGameClick, mBooleanHasClickStartBtn, isShowPassLevel;
    private TextView mTextRightCnt;
    private TextView mTextTotalCnt;
    private LinearLayout mLinearLevelTime;
    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;


    /**
     * Pool of every cell view created so far, reused across rebuilds, so a smaller board keeps its
     * extra views for a later larger one.
     */
    private List<ImageView> mListImageGrids;
    /**
     * Cells of the current board in row-major order: the first n*n views of the pool.
     */
    private List<ImageView> mListCurrentLevelGrids;

    /**
     * mIntErrorCnt counts taps on empty cells since the last board build.
     */
    private int mIntGameMode, mIntErrorCnt;//游戏模式，即棋盘为 n x n
    /**
     * n*n; divisor for the reported per-cell time.
     */
    private int mIntTotalGridCnt;
    /**
     * Counted by the ADD_TIME_GAME ticker for display only; the reported spend time comes from the
     * millisecond fields instead.
     */
    private long mLongGameTime;//游戏时长，秒

    private int mIntForceHuYanStatus;//1为强制非护眼，2为强制护眼，其他值根据用户配置用护眼或非护眼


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

    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    /**
     * Shared listener for the start button; CustClickListener forwards clicks to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    public SetfgView_dds(Context context) {
        this(context, null);
    }

    public SetfgView_dds(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated once however the view is created.
     */
    public SetfgView_dds(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * mIntGridSize is the side of one cell in pixels and is recomputed by createGrids;
     * mIntScreenSize is the screen width, read once in initView.
     */
    private int mIntGridSize, mIntScreenSize;
    /**
     * mLongGridClickTime holds the time of the previous accepted cell tap and is 0 until the first
     * tap after a rebuild. mLongGameTimeStartMil and mLongGameTimePassMil bound the reported spend
     * time.
     */
    private long mLongGridClickTime, mLongGameTimePassMil, mLongGameTimeStartMil;//点击时的时间，不是时长
    /**
     * Bound to the main looper, so the clock and target loop can update views directly and never
     * run at the same time as a click handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TIME_GAME:
                    // Each tick adds one second and rearms itself with a 1000 ms delay, so the
                    // display counts up until cancleAddGameTime removes the pending message.
                    mLongGameTime += 1;
                    mLongGameTimePassMil = System.currentTimeMillis();
                    String time = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                    if (mTextLevelTime != null && !TextUtils.isEmpty(time)) {
                        mTextLevelTime.setText(time);
                    }
                    startAddGameTime();
                    break;
                // Shows one more target, then refreshes the cell backgrounds so a newly filled
                // cell loses the error press colour, then queues the next round 500 ms later.
                case SHOW_NEXT_DISHU:
                    if (mListCurrentLevelGrids != null) {
                        mBooleanCanGameClick = false;
                        showRandomDiShu();
                        resetGridPressStatus(0.5f * mIntGridSize);
                        mBooleanCanGameClick = true;
                        showNextDiShu();
                    }
                    break;
            }
        }
    };

    /**
     * Inflates the layout, sizes and styles the start button, and caches the views that later
     * methods update.
     */
    private void initView(Context context) {

        View strictView = View.inflate(context, R.layout.view_setfg_dds, null);
        mBooleanCanGameClick = false;
        mIntScreenSize = ScreenUtils.getScreenWidth(context);
        mFrameQiPan = strictView.findViewById(R.id.fl_qipan);
        mListImageGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mTextLevelDes = strictView.findViewById(R.id.tv_level_des);
        mTextStart = strictView.findViewById(R.id.tv_start);
        // The start button is sized like one cell of a three-column board. On tablets the side
        // margin is 15% of the screen width; otherwise it is a fixed 15dp.
        int minSpace = ScreenUtils.getFitScreenSizeDp2Px(context, 9), startMargin;
        int btnWidth;
        if (ScreenUtils.isPad(context)) {
            startMargin = (int) (0.15f * mIntScreenSize);
            // For example, a 1080 px screen with a 162 px margin and 27 px spacing gives (1080 -
            // 324 - 54) / 3 = 234 px.
            btnWidth = (int) ((mIntScreenSize - 2 * startMargin - 2 * minSpace) / 3);
        } else {
            startMargin = ScreenUtils.getFitScreenSizeDp2Px(context, 15);
            btnWidth = (int) ((mIntScreenSize - 2 * startMargin - 2 * minSpace) / 3);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        layoutParams.width = btnWidth;
        layoutParams.height = btnWidth;
        // Places the round button over the middle column of the second row of that three-column
        // layout.
        layoutParams.leftMargin = startMargin + btnWidth + minSpace;
        layoutParams.topMargin = minSpace + btnWidth;
        mTextStart.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#73d281"));
        gradientDrawable.setCornerRadius(btnWidth * 0.5f);
        mTextStart.setBackground(gradientDrawable);
        // The text size is 33/109 of the button width, using integer division: a 234 px button
        // gives 7722 / 109 = 70 px.
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnWidth * 33 / 109);
        mTextStart.setVisibility(VISIBLE);

        mTextStart.setOnClickListener(mClickListener);
        mTextRightCnt = strictView.findViewById(R.id.tv_right_cnt);
        mTextTotalCnt = strictView.findViewById(R.id.tv_total_cnt);
        mLinearLevelTime = strictView.findViewById(R.id.ll_level_time);
        mTextLevelTime = strictView.findViewById(R.id.tv_level_time);
        mImageTimelIcon = strictView.findViewById(R.id.iv_game_time_icon);
        // Added with MATCH_PARENT so the inflated layout fills this frame.
        addView(strictView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }


    /**
     * Until this runs, the start button returns early, because initView leaves clicks disabled and
     * the board empty.
     */
    public void initLevel(int gameMode) {
        mIntGameMode = gameMode;
        createGrids(gameMode);
        mBooleanCanGameClick = true;
    }


    /**
     * Rebuilds the board for an n x n mode. It resets the per-level counters and displays,
     * computes the cell size, and lays out reused or new cell views with fresh click handlers.
     * Modes below 3 leave everything unchanged.
     */
    private void createGrids(int gameMode) {
        if (gameMode < 3) {
            return;
        }
        // The interval list and the previous-tap time are reset so that statistics from an earlier
        // board do not carry into the next result.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        int gridMarginSpace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9), startMargin;
        // Cell spacing shrinks by 1dp per extra column, from 9dp at 3 x 3 to 4dp at 8 x 8; any
        // other mode keeps the 9dp default.
        switch (gameMode) {
            case 3:
                gridMarginSpace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
                break;
            case 4:
                gridMarginSpace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 8);
                break;
            case 5:
                gridMarginSpace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 7);
                break;
            case 6:
                gridMarginSpace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
                break;
            case 7:
                gridMarginSpace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5);
                break;
            case 8:
                gridMarginSpace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
                break;
        }
        if (ScreenUtils.isPad(getContext())) {
            startMargin = (int) (0.15f * mIntScreenSize);
        } else {
            startMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        }

        // The cell side fills the width left after both side margins and n-1 gaps. For example,
        // width 1080, margin 45, mode 4 and spacing 24 give (1080 - 90 - 72) / 4 = 229 px after
        // truncation.
        mIntGridSize = (mIntScreenSize - 2 * startMargin - gridMarginSpace * (gameMode - 1)) / gameMode;
        // Detaches the previous board's cells before they are reused below.
        mFrameQiPan.removeAllViews();
        mTextRightCnt.setText("0");
        mTextTotalCnt.setText(" / " + TARGET_RIGHT_CNT);
        mLinearLevelTime.setVisibility(View.VISIBLE);
        mLongGameTime = 0;
        mTextLevelTime.setText("00:00");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // Board height is n cells plus n-1 gaps; with the numbers above, 4*229 + 3*24 = 988 px,
        // with no gap below the last row.
        layoutParams.height = gameMode * mIntGridSize + gridMarginSpace * (gameMode - 1);
        mFrameQiPan.setLayoutParams(layoutParams);
        mIntTotalGridCnt = gameMode * gameMode;

        mListCurrentLevelGrids.clear();
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            ImageView imageGrid;
            // Pooled views are reused by index; a new view, with the press-scale animator, is
            // created only when a larger board needs more.
            if (mListImageGrids.size() > i) {
                imageGrid = mListImageGrids.get(i);
            } else {
                imageGrid = new ImageView(getContext());
                imageGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale));
                mListImageGrids.add(imageGrid);
            }

            // A pooled view may still be attached to a parent, and addView requires it to be
            // detached.
            ViewParent viewParent = imageGrid.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(imageGrid);
            }
            imageGrid.setImageDrawable(null);
            // Click tag 0 means not hit; 1 means hit and showing the hit image until the post-hit
            // reset.
            imageGrid.setTag(R.id.dds_grid_click_tag, 0);
            // Row-major position: on a 4 x 4 board, index 6 is row 1, column 2. The left margin
            // includes the side margin; the top margin has no offset.
            int row = i / gameMode;
            int col = i % gameMode;//gameMode 不为0
            FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            gridLayoutParams.leftMargin = col * (mIntGridSize + gridMarginSpace) + startMargin;
            gridLayoutParams.topMargin = row * (mIntGridSize + gridMarginSpace);
            mFrameQiPan.addView(imageGrid, gridLayoutParams);

            // Each rebuild installs a new listener, replacing the one the pooled view had before.
            imageGrid.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    int gridTag = (int) imageGrid.getTag(R.id.dds_grid_click_tag);
                    // Ignores taps while another state change is running, on a cell already hit,
                    // or after the level has been passed.
                    if (!mBooleanCanGameClick || gridTag == 1 || isShowPassLevel) {
                        return;
                    }
                    mBooleanCanGameClick = false;
                    long nowTimeMil = System.currentTimeMillis();
                    // Records the interval since the previous accepted tap, for hits and misses
                    // alike. The first tap after a rebuild only sets the reference time, and a
                    // clock that moved backwards records nothing.
                    if (mLongGridClickTime > 0 && nowTimeMil >= mLongGridClickTime) {
                        mListShouSu.add(nowTimeMil - mLongGridClickTime);
                    }
                    mLongGridClickTime = nowTimeMil;
                    // A hit needs a visible target on a cell not yet hit; since hit cells were
                    // rejected above, the else branch handles taps on empty cells.
                    if (imageGrid.getDrawable() != null && gridTag == 0) {
                        imageGrid.setTag(R.id.dds_grid_click_tag, 1);
                        imageGrid.setImageResource(isHuYanMode() ? R.mipmap.play_dds_normalgethy : R.mipmap.play_dds_normalget);
                        imageGrid.setClickable(false);
                        // The hit count is kept only as the text of mTextRightCnt and parsed back
                        // on each hit; createGrids resets it to "0".
                        int rightCnt = Integer.parseInt(mTextRightCnt.getText().toString()) + 1;
                        mTextRightCnt.setText(rightCnt + "");
                        // The twentieth hit stops the target loop before passLevel, so no new
                        // target appears while the result is shown.
                        if (TARGET_RIGHT_CNT <= rightCnt) {
                            cancleNextDiShu();
                            boolean soundStatus = AccountManager.getInstance(getContext()).getBoolean("sound_status_", true);
                            if (soundStatus) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                            }

                            passLevel();
                            mBooleanCanGameClick = true;
                        } else {
                            boolean soundStatus = AccountManager.getInstance(getContext()).getBoolean("sound_status_", true);
                            if (soundStatus) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                            }
                            // After 500 ms the hit cell is emptied, stamped with its hide time so
                            // showRandomDiShu waits another 500 ms before reusing it, and made
                            // hittable again. Because it is posted on mHandler, release removes
                            // it.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imageGrid.setImageDrawable(null);
                                    imageGrid.setTag(R.id.dds_grid_hide_time_tag, System.currentTimeMillis());
                                    imageGrid.setTag(R.id.dds_grid_click_tag, 0);
                                    imageGrid.setClickable(true);
                                    resetGridPressStatus(0.5f * mIntGridSize);
                                }
                            }, TIME_SHOW_NEXT_DISHU);
                            mBooleanCanGameClick = true;
                        }
                    } else {
                        boolean soundStatus = AccountManager.getInstance(getContext()).getBoolean("sound_status_", true);
                        if (soundStatus) {
                            VibrateHelp.vSimple(getContext(), 60);
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                        }
                        // Misses are counted regardless of the sound setting; only the vibration
                        // and sound depend on it.
                        mIntErrorCnt += 1;
                        mBooleanCanGameClick = true;
                    }
                }
            });
            mListCurrentLevelGrids.add(imageGrid);
        }
        // Applies backgrounds and clickability; until the start button is pressed, every cell is
        // made non-clickable.
        resetGridPressStatus(0.5f * mIntGridSize);
    }


    /**
     * A forced status of 1 or 2 overrides the user setting from HuYanManager; any other value
     * defers to that setting.
     */
    private boolean isHuYanMode() {
        if (mIntForceHuYanStatus == 1) {
            return false;
        } else if (mIntForceHuYanStatus == 2) {
            return true;
        }
        return HuYanManager.isHuYanMode(getContext());
    }

    /**
     * Ends the level once, guarded by isShowPassLevel. It hides the clock, stops the ticker,
     * clears and disables the cells and, when a listener is set, builds and sends the result.
     */
    private void passLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;
        mLinearLevelTime.setVisibility(INVISIBLE);
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();
        for (ImageView imageGrid : mListCurrentLevelGrids) {
            if (imageGrid == null) {
                break;
            }
            imageGrid.setImageDrawable(null);
            imageGrid.setClickable(false);
        }
        if (onXlListener != null) {
            // Spend time is the milliseconds from the start press or restart to this call, clamped
            // at 0 if the clock went backwards.
            long spendTime = mLongGameTimePassMil - mLongGameTimeStartMil;
            if (spendTime < 0) {
                spendTime = 0;
            }
            XlResultBean xlResultBean = new XlResultBean();
            xlResultBean.setMtype(GAME_TYPE_DADISHU);
            xlResultBean.setSpendTime(spendTime);
            xlResultBean.setGameMode(mIntGameMode + " x " + mIntGameMode);

            // Per-cell time divides the spend time by n*n, not by the hit count; 30000 ms on a 4 x
            // 4 board gives 1875.
            xlResultBean.setTime_fanying(spendTime / mIntTotalGridCnt);
            xlResultBean.setErrorCnt(mIntErrorCnt);

            // One pass collects the sum, minimum and maximum of the tap intervals; the minimum
            // starts at Long.MAX_VALUE so that the first interval replaces it.
            long totalShouSuDelay = 0, maxShouSuDelay = 0;
            long tempSubShouSuDelay = mListShouSu.isEmpty() ? 0 : Long.MAX_VALUE;
            for (long shouSuDelay : mListShouSu) {
                totalShouSuDelay += shouSuDelay;
                tempSubShouSuDelay = Math.min(tempSubShouSuDelay, shouSuDelay);
                maxShouSuDelay = Math.max(maxShouSuDelay, shouSuDelay);
            }
            // Average interval and the spread between the slowest and fastest: intervals of 400,
            // 600 and 900 ms give 1900 / 3 = 633 and 900 - 400 = 500.
            xlResultBean.setShousu(totalShouSuDelay / mListShouSu.size());
            xlResultBean.setBodong(maxShouSuDelay - tempSubShouSuDelay);

            onXlListener.onXlSuccess(xlResultBean);
        }

    }

    /**
     * Start button: shows the first target at once, makes the cells clickable, records the start
     * time, and arms the target loop and the clock.
     */
    private void onPageViewClick(View v) {
        if (v.getId() == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            mTextStart.setVisibility(View.GONE);
            showRandomDiShu();
            for (ImageView imageGrid : mListCurrentLevelGrids) {
                imageGrid.setClickable(true);
            }
            mLongGameTimeStartMil = System.currentTimeMillis();
            showNextDiShu();
            startAddGameTime();
            mBooleanHasClickStartBtn = true;
            mBooleanCanGameClick = true;
        }
    }


    /**
     * Changes the board size. While the result is showing, only the mode is stored;
     * showStartPageWhenClickBack or startAgain later builds the board from mIntGameMode.
     */
    public void selectMode(int mode_index) {

        if (!mBooleanCanGameClick) {
            return;
        }
        mIntGameMode = mode_index;
        mBooleanCanGameClick = false;
        // Stops both loops and returns to the pre-start state, so the new board waits for the
        // start button.
        if (!isShowPassLevel) {
            cancleAddGameTime();
            cancleNextDiShu();
            mBooleanHasClickStartBtn = false;
            mTextStart.setVisibility(View.VISIBLE);
            createGrids(mode_index);
        }
        mBooleanCanGameClick = true;
    }


    /**
     * Removes every pending clock tick, target round and post-hit reset queued on mHandler.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Milliseconds between consecutive accepted cell taps; these feed the shousu and bodong
     * results.
     */
    private List<Long> mListShouSu = new ArrayList<>();

    /**
     * Leaves the result state and rebuilds the current board behind the start button;
     * mBooleanCanGameClick is not changed here.
     */
    public void showStartPageWhenClickBack() {
        isShowPassLevel = false;
        try {
            mBooleanHasClickStartBtn = false;
            mTextStart.setVisibility(View.VISIBLE);
            createGrids(mIntGameMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts straight into play without the start button: it rebuilds the board, shows a first
     * target and restarts both loops.
     */
    public void startAgain() {
        isShowPassLevel = false;
        mBooleanCanGameClick = false;
        try {
            cancleAddGameTime();
            cancleNextDiShu();
            // The start time is taken before the rebuild, so the reported spend time covers this
            // round.
            mLongGameTimeStartMil = System.currentTimeMillis();
            createGrids(mIntGameMode);
            showRandomDiShu();
            // Needed because createGrids' resetGridPressStatus disables the cells whenever
            // mBooleanHasClickStartBtn is false.
            for (ImageView imageGrid : mListCurrentLevelGrids) {
                imageGrid.setClickable(true);
            }
            startAddGameTime();
            showNextDiShu();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBooleanCanGameClick = true;
    }

    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Removing first keeps at most one tick pending, so repeated calls cannot speed up the
        // clock.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    private void showNextDiShu() {
        if (mHandler == null) {
            return;
        }
        // Replacing any pending round keeps a single 500 ms loop running.
        mHandler.removeMessages(SHOW_NEXT_DISHU);
        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_DISHU, TIME_SHOW_NEXT_DISHU);
    }

    private void cancleNextDiShu() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(SHOW_NEXT_DISHU);
    }

    /**
     * Picks one random empty cell, skipping cells emptied less than 500 ms ago, shows the target
     * image on it and schedules its removal after 2 s. It does nothing when every cell is filled
     * or cooling down.
     */
    private void showRandomDiShu() {
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }
        List<Integer> randomShowIndexs = new ArrayList<>();
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            ImageView imageGrid = mListCurrentLevelGrids.get(i);
            Object tag = imageGrid.getTag(R.id.dds_grid_hide_time_tag);
            if (tag != null) {
                long intval = (long) tag;
                if (System.currentTimeMillis() - intval < TIME_SHOW_NEXT_DISHU) {
                    continue;
                }
            }
            if (imageGrid.getDrawable() == null) {
                randomShowIndexs.add(i);
            }
        }
        if (randomShowIndexs.size() > 0) {
            Collections.shuffle(randomShowIndexs);
            ImageView imageGrid = mListCurrentLevelGrids.get(randomShowIndexs.get(0));
            imageGrid.setImageResource(isHuYanMode() ? R.mipmap.play_dds_normalhy : R.mipmap.play_dds_normal);
            // The hide-time object present at show time acts as a token. If the cell is hit and
            // reset, or is hidden again, a new object is stored, the reference comparison fails,
            // and the runnable leaves the cell alone.
            final Object shownHideTag = imageGrid.getTag(R.id.dds_grid_hide_time_tag);
            imageGrid.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes only an unhit target whose cell has not been reset since it was
                    // shown; the new hide time starts the 500 ms cooldown.
                    if ((int) imageGrid.getTag(R.id.dds_grid_click_tag) == 0
                            && imageGrid.getTag(R.id.dds_grid_hide_time_tag) == shownHideTag) {
                        imageGrid.setImageDrawable(null);
                        imageGrid.setTag(R.id.dds_grid_hide_time_tag, System.currentTimeMillis());
                    }
                }
            }, TIME_HIDE_DISHU);
        }
    }

    /**
     * Rebuilds each cell's press background for the current colour mode. A cell with a target
     * keeps the normal colour when pressed, while an empty cell shows the error colour when
     * pressed. Clickability follows whether the start button has been pressed.
     */
    private void resetGridPressStatus(float girdCorner) {
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            ImageView imageView = mListCurrentLevelGrids.get(i);
            if (imageView == null) {
                continue;
            }
            if (mBooleanHasClickStartBtn) {

                imageView.setClickable(true);
            } else {
                imageView.setClickable(false);
            }
            if (imageView.getDrawable() != null) {
                StateListDrawable rightStateListDrawable = new StateListDrawable();
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                drawable.setCornerRadius(girdCorner);
                rightStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);

                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                drawable.setCornerRadius(girdCorner);
                rightStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable);
                imageView.setBackground(rightStateListDrawable);
            } else {
                StateListDrawable rightStateListDrawable = new StateListDrawable();
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                drawable.setCornerRadius(girdCorner);
                rightStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);

                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                drawable.setCornerRadius(girdCorner);
                rightStateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable);
                imageView.setBackground(rightStateListDrawable);
            }
        }

    }

    /**
     * Re-themes the texts, icon and start button from the bean. Once play has started, it also
     * swaps each visible cell image to the variant for its hit state, then redraws the cell
     * backgrounds.
     */
    public void setHuYanUiStauts(UiChangeResBean uiChangeResBean) {
        if (uiChangeResBean == null) {
            return;
        }
        mTextLevelTime.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextTotalCnt.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextRightCnt.setTextColor(uiChangeResBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(uiChangeResBean.getGameTimeIconRes());
        mTextLevelDes.setTextColor(uiChangeResBean.getDadishuLevelDesTextColor());
        // Reuses the GradientDrawable set in initView, so the rounded shape is kept and only the
        // colour changes.
        GradientDrawable gradientDrawable = (GradientDrawable) mTextStart.getBackground();
        gradientDrawable.setColor(uiChangeResBean.getStartBtnBgColor());
        mTextStart.setBackground(gradientDrawable);
        mTextStart.setTextColor(uiChangeResBean.getStartBtnTextColor());

        if (mListCurrentLevelGrids != null && mListCurrentLevelGrids.size() > 0 && mBooleanHasClickStartBtn) {
            for (ImageView imageView : mListCurrentLevelGrids) {
                if (imageView.getDrawable() != null) {
                    int gridTag = (int) imageView.getTag(R.id.dds_grid_click_tag);
                    if (gridTag == 0) {
                        imageView.setImageResource(isHuYanMode() ? R.mipmap.play_dds_normalhy : R.mipmap.play_dds_normal);
                    } else {
                        imageView.setImageResource(isHuYanMode() ? R.mipmap.play_dds_normalgethy : R.mipmap.play_dds_normalget);
                    }
                }
            }
        }
        // Skipped before the first board is built, while the cell size is still 0.
        if (mIntGridSize > 0) {
            resetGridPressStatus(0.5f * mIntGridSize);
        }
    }
}
