/*
 * Runs a tap-in-order character game inside a frame layout: strings from the asset file
 * chengyu.txt are shuffled, the first four to seven are joined into one level text, and each
 * character of that text is shuffled onto its own cell of a board with four rows. The player must
 * tap the cells in the order of the level text, with a prompt view showing the next expected
 * character and wrong taps being counted. A main-thread Handler ticks once a second to drive the
 * elapsed-time label and, when mIntTzMode is 1, the countdown bar and the time limit. Running out
 * of time or errors ends the level through failedLevel, and finishing the text ends it through
 * passLevel; both report an XlResultBean to the registered IOnXlListener. Callers run initLevel
 * first, which loads data off the UI thread and then shows the start button; after that, the start
 * button, selectMode and startAgain begin or rebuild a round, and release drops any pending ticks.
 */
package com.lz.lib.setfg.view;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.bean.TzRuleBean;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AssetsUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host context must be an Activity, because the background loaders cast getContext() to
 * Activity to post their results back with runOnUiThread.
 */
public class SetfgView_cy extends FitSizeFrameLayout {

    /**
     * Message code for the one-second timer tick; only one such message is kept pending at a time.
     */
    private static final int ADD_TIME_GAME = 102;
    /**
     * Game type key passed to SetUtil.getTzRuleBean and copied into every result bean.
     */
    private static final String mStringGameType = "cy";
    /**
     * isShowPassLevel is set once a level has ended, by pass or fail, so each level reports at
     * most one result; mBooleanCanGameClick gates the start button, selectMode and cell taps while
     * data is loading or a tap is being handled.
     */
    private boolean mBooleanGameHasStart,
            isShowPassLevel,
            mBooleanCanGameClick;
    /**
     * mIntCurrentDataIndex is the position in mStringLevelData of the character the player must
     * tap next. mIntMaxErrorCnt is the number of wrong taps tolerated in mode 1, so the level
     * fails on the tap after that.
     */
    private int mIntGridSize, mIntTotalGridCnt,
            mIntCurrentDataIndex,
            mIntScreenWidth,
            mIntTzMode,
            mIntGameMode,
            mIntForceHuYanStatus,
            mIntMaxErrorCnt = 3;
    /**
     * mListTextGrids is a pool of every cell view created so far and is reused across levels;
     * mListCurrentLevelGrids holds only the cells placed on the current board, in row-major order.
     */
    private List<TextView> mListTextGrids, mListCurrentLevelGrids;
    /**
     * mLongGameTime counts whole seconds of timer ticks. The *Mil fields are wall-clock
     * milliseconds for the round's start and end. mLongTotalDjsTimeSecond is the time limit used
     * by the countdown bar.
     */
    private long mLongGameTime,
            mLongGridClickTime,
            mLongGameTimeStartMil,
            mLongGameTimePassMil,
            mLongTotalDjsTimeSecond = 20;
    private ImageView mImageTimelIcon,mImageTimelIcon_tz;
    private TextView mTextNextNumDes, mTextNextTishi, mTextLevelTime, mTextDes,mTextDjs_tz,mTextTzWrongDes,mTextTzWrongCnt;
    private FitSizeTextView mTextStartBtn, mTextChengYu;
    private FrameLayout mFrameTishi,
            mFrameQiPanContent,
            mFrameQiPanContainer,
            mFrameTzModeInfo;
    private LinearLayout mLinearLevelTime,mLinearErrorInfo_tz;
    private IOnXlListener onXlListener;

    public boolean ismBooleanCanGameClick() {
        return mBooleanCanGameClick;
    }

    public void setmBooleanCanGameClick(boolean mBooleanCanGameClick) {
        this.mBooleanCanGameClick = mBooleanCanGameClick;
    }

    public void setmIntForceHuYanStatus(int mIntForceHuYanStatus) {
        this.mIntForceHuYanStatus = mIntForceHuYanStatus;
    }

    public boolean isShowPassLevel() {
        return isShowPassLevel;
    }

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public SetfgView_cy(Context context) {
        this(context, null);
    }

    public SetfgView_cy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetfgView_cy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Routes clicks on page controls, currently only the start button, to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Concatenation of the chosen strings; its characters are the answer sequence, and its length
     * must equal the number of cells on the board.
     */
    private String mStringLevelData = "";

    private TzRuleBean mTzRuleBean;

    /**
     * Inflates the layout, caches the child views, and hides the prompt, timer row, start button
     * and description until a level has been loaded.
     */
    private void initView(Context context) {
        View root = View.inflate(getContext(), R.layout.view_setfg_cy, null);
        mIntScreenWidth = ScreenUtils.getScreenWidth(getContext());
        mTextChengYu = root.findViewById(R.id.tv_chengyu);
        mFrameTishi = root.findViewById(R.id.fl_tishi);
        mTextNextTishi = root.findViewById(R.id.tv_tishi);
        mTextNextNumDes = root.findViewById(R.id.tv_next_num_des);
        mLinearLevelTime = root.findViewById(R.id.ll_level_time);
        mTextLevelTime = root.findViewById(R.id.tv_level_time);
        mImageTimelIcon = root.findViewById(R.id.iv_game_time_icon);
        mFrameTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mFrameQiPanContent = root.findViewById(R.id.fl_qipan_content_whole);
        mFrameQiPanContainer = root.findViewById(R.id.fl_qipan);
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mTextStartBtn = root.findViewById(R.id.tv_start);
        mTextStartBtn.setOnClickListener(mClickListener);
        mTextStartBtn.setVisibility(View.GONE);
        mTextDes = root.findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.GONE);
        mFrameTzModeInfo = root.findViewById(R.id.fl_tz_mode_info);
        mImageTimelIcon_tz = root.findViewById(R.id.iv_game_time_icon_tz);
        mViewDjsProgress1_tz = root.findViewById(R.id.view_tz_djs_progress1);
        mViewDjsProgress2_tz = root.findViewById(R.id.view_tz_djs_progress2);
        mTextDjs_tz = root.findViewById(R.id.tv_tz_djs);
        mLinearErrorInfo_tz = root.findViewById(R.id.ll_error_info_tz);
        mTextTzWrongDes = root.findViewById(R.id.tv_tz_wrong_des);
        mTextTzWrongCnt = root.findViewById(R.id.tv_tz_wrong_cnt);
        mBooleanCanGameClick = false;
        mIntCurrentDataIndex = 0;
        mStringLevelData = "";
        isShowPassLevel = false;
        mBooleanGameHasStart = false;
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 开始新的一关
     *
     * @param tzMode   1 为限时限错模式
     * @param levelNum 新关卡
     */
    public void initLevel(int tzMode, int levelNum, int mode) {
        // Resets the tick count so the countdown bar and the time label start from zero for the
        // new level.
        mIntTzMode = tzMode;
        mIntGameMode = mode;
        mLongGameTime = 0;
        // Mode 0 shows only the elapsed-time row. Any other value shows the countdown panel and
        // error counter, and loads the time limit and error limit for this level number.
        if (tzMode == 0) {
            //普通模式
            mLinearLevelTime.setVisibility(View.VISIBLE);
            mFrameTzModeInfo.setVisibility(View.GONE);
            mLinearErrorInfo_tz.setVisibility(View.GONE);
        } else {
            mLinearLevelTime.setVisibility(View.INVISIBLE);
            mFrameTzModeInfo.setVisibility(View.VISIBLE);
            mLinearErrorInfo_tz.setVisibility(View.VISIBLE);
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType,  levelNum);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();
            updateTzDjsProgress();
        }
        // The asset is read and parsed on a pool thread. The board is then built back on the UI
        // thread, because it creates and lays out views.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String allChengYu_ToJsonStr = AssetsUtil.readDataStringFromAssets(getContext(), "chengyu.txt");
                // If the file is empty or missing, nothing is built, and the start button stays
                // hidden with clicks disabled.
                if (TextUtils.isEmpty(allChengYu_ToJsonStr)) {
                    //异常
                    return;
                }
                // The asset is expected to hold a JSON array of strings; the whole list is
                // shuffled so that each load picks a different leading subset.
                mListAllChengYuData = new Gson().fromJson(allChengYu_ToJsonStr, new TypeToken<List<String>>() {
                }.getType());
                Collections.shuffle(mListAllChengYuData);
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Order matters here: setChengYuData fills mStringLevelData before
                        // createGrids lays out cells, and clicks are enabled only after both
                        // finish.
                        setChengYuData();
                        createGrids();
                        mTextStartBtn.setVisibility(View.VISIBLE);
                        mTextDes.setVisibility(View.VISIBLE);
                        mBooleanCanGameClick = true;
                    }
                });
            }
        });
    }

    private List<String> mListAllChengYuData;

    //按照模式设置数据
    private void setChengYuData() {
        // Does nothing until initLevel or selectMode has loaded the list.
        if (mListAllChengYuData == null) {
            //异常
            return;
        }
        int needCnt_chengyu = 0;
        // The game mode sets how many strings make up a level. Modes 3, 4 and 5 give 4, 5 and 6
        // strings, and any other value gives 7. This matches the column count in createGrids, so
        // with four characters per string each cell gets exactly one character.
        if (mIntGameMode == 3) {
            needCnt_chengyu = 4;
            mTextChengYu.setMaxLines(1);
        } else if (mIntGameMode == 4) {
            needCnt_chengyu = 5;
            mTextChengYu.setMaxLines(2);
        } else if (mIntGameMode == 5) {
            needCnt_chengyu = 6;
            mTextChengYu.setMaxLines(2);
        } else {
            needCnt_chengyu = 7;
            mTextChengYu.setMaxLines(2);
        }
        // Leaves mStringLevelData unchanged when too few strings exist; startGame then refuses to
        // start, because the text length will not match the cell count.
        if (mListAllChengYuData.size() < needCnt_chengyu) {
            //数据异常
            return;
        }
        String showChengYuStr = "";
        mStringLevelData = "";
        // The first four strings are joined on one line, separated by five spaces. A line break
        // comes before the fifth string, and the later ones are again separated by five spaces.
        // For six strings this gives "s0     s1     s2     s3\ns4     s5".
        for (int i = 0; i < needCnt_chengyu; i++) {
            String tempS = mListAllChengYuData.get(i);
            mStringLevelData += tempS;
            if (i < 3) {
                showChengYuStr += tempS + "     ";
            } else if (i == 3) {
                showChengYuStr += tempS;
            } else if (i == 4) {
                showChengYuStr += "\n" + tempS;
            } else {
                showChengYuStr += "     " + tempS;
            }
        }
        // The text view auto-sizes between 5 and 16 dip in 1-dip steps, so the one or two lines
        // fit its bounds.
        int minTextSize = 5;
        int maxTextSize = 16;
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                mTextChengYu,
                minTextSize,
                maxTextSize,
                1,
                TypedValue.COMPLEX_UNIT_DIP
        );
        mTextChengYu.setText(showChengYuStr);
    }

    /**
     * Returns the view to a pre-start state: text, counters and flags are reset and the board is
     * emptied. The cell pool in mListTextGrids is kept for reuse. updateTzDjsProgress runs after
     * mLongGameTime is zeroed, so the countdown bar shows the full limit again.
     */
    private void clearLevel() {
        mTextChengYu.setText("");
        mLongGameTime = 0;
        updateTzDjsProgress();
        isShowPassLevel = false;
        mBooleanGameHasStart = false;
        mBooleanCanGameClick = false;
        mStringLevelData = "";
        mIntCurrentDataIndex = 0;
        if (mListCurrentLevelGrids != null) {
            mListCurrentLevelGrids.clear();
        }
        if (mFrameQiPanContainer != null) {
            mFrameQiPanContainer.removeAllViews();
        }
        if (mTextNextTishi != null) {
            mTextNextTishi.setText("");
        }
    }

    private int mIntErrorCnt;

    //根据模式生成格子
    private void createGrids() {
        // Per-level tap statistics are reset here rather than in startGame. The first tap of a
        // round therefore only records a timestamp, and each later tap adds one interval.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        mTextTzWrongCnt.setText("0/"+mIntMaxErrorCnt);
        // The board always has four rows; the column count follows the game mode, with the same
        // mapping used in setChengYuData.
        int row_col = 0;
        if (mIntGameMode == 3) {
            row_col = 4;
        } else if (mIntGameMode == 4) {
            row_col = 5;
        } else if (mIntGameMode == 5) {
            row_col = 6;
        } else {
            row_col = 7;
        }
        if (row_col <= 0) {
            return;
        }
        //预留出间距
        int intTotalGridMarginLeft = 0;
        //格子间距
        int intMarginSize = 0;
        // Wider boards use smaller gaps: from 7 dp at four columns down to 4 dp at seven columns,
        // converted by ScreenUtils.
        if (row_col == 4) {
            intMarginSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 7);
        } else if (row_col == 5) {
            intMarginSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
        } else if (row_col == 6) {
            intMarginSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5);
        } else {
            intMarginSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
        }
        // On tablets each side margin is 15% of the screen width, which narrows the board. On
        // phones it is a fixed 15 dp.
        if (ScreenUtils.isPad(getContext())) {
            //iPad   单独适配
            intTotalGridMarginLeft = (int) (mIntScreenWidth * 0.15f);
        } else {
            //手机  正常适配
            intTotalGridMarginLeft = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        }
        /**
         * 棋盘最左侧和右侧各预留边距
         * 格子大小   宽度--均分   高度一样
         */
        mIntGridSize = (mIntScreenWidth - intTotalGridMarginLeft * 2 - intMarginSize * (row_col - 1)) / row_col;
        // Example for the size computed above: with a 1080 px screen, 45 px side margins, 12 px
        // gaps and 4 columns, the size is (1080 - 90 - 36) / 4 = 238 px per cell.
        mFrameQiPanContainer.removeAllViews();
        FrameLayout.LayoutParams qipanContainerParams = (LayoutParams) mFrameQiPanContainer.getLayoutParams();
        // The container height fits exactly four rows and three gaps; for the example above that
        // is 4*238 + 3*12 = 988 px.
        qipanContainerParams.height = mIntGridSize * 4 + intMarginSize * 3;
        mFrameQiPanContainer.setLayoutParams(qipanContainerParams);
        // Mode 3 gives 16 cells and mode 4 gives 20; startGame requires mStringLevelData to have
        // exactly this many characters.
        mIntTotalGridCnt = row_col * 4;
        mListCurrentLevelGrids.clear();
        for (int i = 0; i < mIntTotalGridCnt; i++) {

            TextView textGrid;
            // Cells beyond the pool size are created once and appended to the pool. Later levels
            // reuse them, setting new text, layout params, background and listener each time.
            if (mListTextGrids.size() > i) {
                textGrid = mListTextGrids.get(i);
            } else {
                textGrid = new TextView(getContext());
                //粗体
                textGrid.getPaint().setFakeBoldText(true);
                textGrid.setGravity(Gravity.CENTER);
                textGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale));
                mListTextGrids.add(textGrid);
            }
            // A reused cell may still be attached to the container from the previous board; adding
            // a view that already has a parent would throw.
            ViewParent parent = textGrid.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(textGrid);
            }
            textGrid.setText("");
            //确定行列
            int row = i / row_col;
            // Cells are placed by absolute margins inside the frame, row-major. For example, cell
            // 5 on a 4-column board is row 1, column 1, so its left margin is the side margin plus
            // one cell and gap, and its top margin is one cell and gap.
            int col = i % row_col;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            params.leftMargin = intTotalGridMarginLeft + (intMarginSize + mIntGridSize) * col;
            params.topMargin = (intMarginSize + mIntGridSize) * row;
            mFrameQiPanContainer.addView(textGrid, params);
            // Corner radius and text size scale with the cell: a 238 px cell gets a 32 px radius
            // (238*9/65) and 98 px text (238*27/65).
            GradientDrawable gd = ((GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid));
            int bgGridColor = isHuYanMode() ?
                    Config.HuYanRes.Color_Bg_Grid_Normal :
                    Config.NormalRes.Color_Bg_Grid_Normal;
            gd.setColor(bgGridColor);
            gd.setCornerRadius(mIntGridSize * 9 / 65);
            textGrid.setBackground(gd);
            textGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize * 27 / 65);
            // Each board rebuild installs a fresh listener that captures this cell; the cell's
            // current text is what gets compared with the prompt.
            textGrid.setOnClickListener(new CustClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            String tag = textGrid.getText().toString();
                            // Empty cells, meaning cleared or not yet filled by startGame, ignore
                            // taps.
                            if (TextUtils.isEmpty(tag)) {
                                return;
                            }
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            // Clicks stay blocked while this tap is being handled, and are
                            // re-enabled at the end of the handler.
                            mBooleanCanGameClick = false;
                            String tip = mTextNextTishi.getText().toString();
                            long curTime = System.currentTimeMillis();
                            // The gap since the previous tap is stored in mListShouSu only when a
                            // previous tap exists and the clock has not moved backwards.
                            if (mLongGridClickTime > 0 && curTime >= mLongGridClickTime) {
                                mListShouSu.add(curTime - mLongGridClickTime);
                            }
                            mLongGridClickTime = curTime;
                            // A tap is correct when the cell's character equals the prompt text.
                            // With duplicate characters in the level text, any cell showing that
                            // character counts.
                            if (tag.equals(tip)) {
                                mIntCurrentDataIndex++;
                                // The level passes once the index reaches the cell count, i.e.
                                // after every character of mStringLevelData has been tapped in
                                // order.
                                if (mIntCurrentDataIndex >= mIntTotalGridCnt) {
                                    //过关
                                    SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                                    passLevel();
                                    // After passing, every cell is emptied, recoloured with the
                                    // finish colour and made non-clickable.
                                    for (TextView tvGrid : mListCurrentLevelGrids) {
                                        if (tvGrid == null) {
                                            return;
                                        }
                                        GradientDrawable gd = ((GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid));
                                        int finishGridColor = isHuYanMode() ?
                                                Config.HuYanRes.Color_Bg_Grid_Finish :
                                                Config.NormalRes.Color_Bg_Grid_Finish;
                                        gd.setColor(finishGridColor);
                                        gd.setCornerRadius(mIntGridSize * 9 / 65);
                                        tvGrid.setBackground(gd);
                                        tvGrid.setClickable(false);
                                        tvGrid.setText("");
                                    }
                                } else {
                                    SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                                    // Advances the prompt to the next character, then rebuilds the
                                    // cell backgrounds so the pressed-state colours match the new
                                    // expected character.
                                    mTextNextTishi.setText(mStringLevelData.charAt(mIntCurrentDataIndex) + "");
                                    resetGridPressStatus();
                                }
                            } else {
                                // A wrong tap vibrates, plays a sound and increments the error
                                // counter; the index does not advance.
                                VibrateHelp.vSimple(getContext(), 60);
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                                mIntErrorCnt++;
                                mTextTzWrongCnt.setText(mIntErrorCnt+"/"+mIntMaxErrorCnt);
                                if (mIntTzMode == 1) {
                                    // Only mode 1 fails on errors, and only once the count exceeds
                                    // the limit. With a limit of 3, the fourth wrong tap fails the
                                    // level; in mode 0 errors are counted but never end the level.
                                    if (mIntErrorCnt > mIntMaxErrorCnt) {
                                        failedLevel();
                                    }
                                }
                            }
                            mBooleanCanGameClick = true;
                        }
                    }
            );
            // Cells start non-clickable; resetGridPressStatus enables those with text once
            // startGame has filled them.
            textGrid.setClickable(false);
            mListCurrentLevelGrids.add(textGrid);
        }
    }

    /**
     * A forced status of 1 turns the alternate colour set off and 2 turns it on; any other value
     * defers to HuYanManager.
     */
    private boolean isHuYanMode() {
        if (mIntForceHuYanStatus == 1) {
            return false;
        }
        if (mIntForceHuYanStatus == 2) {
            return true;
        }
        return HuYanManager.isHuYanMode(getContext());
    }

    /**
     * Guarded by isShowPassLevel, so only the first end event of a level reports a result and
     * stops the timer.
     */
    private void passLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;
        mFrameTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mLinearErrorInfo_tz.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();
        if (onXlListener != null) {
            // The spend time is wall-clock milliseconds from startGame to now, clamped at zero if
            // the clock went backwards.
            long time = mLongGameTimePassMil - mLongGameTimeStartMil;
            if (time < 0) {
                time = 0;
            }
            XlResultBean bean = new XlResultBean();
            bean.setMtype(mStringGameType);
            bean.setSpendTime(time);
            bean.setGameMode(mIntGameMode+"");
            // The per-cell figure divides the total time by the number of cells. For example,
            // 32,000 ms on a 16-cell board gives 2,000 ms.
            bean.setTime_fanying(time / mIntTotalGridCnt);
            bean.setErrorCnt(mIntErrorCnt);
            long totalTime = 0;
            long maxCD = 0;
            // min starts at Long.MAX_VALUE so the first interval replaces it. For intervals 800,
            // 1200 and 1000 ms, shousu is the mean of 1000 and bodong is max minus min, which is
            // 400.
            long minCD = mListShouSu.isEmpty() ? 0 : Long.MAX_VALUE;
            for (Long l : mListShouSu) {
                totalTime += l;
                minCD = Math.min(minCD, l);
                maxCD = Math.max(maxCD, l);
            }
            bean.setShousu(totalTime / mListShouSu.size());
            bean.setBodong(maxCD - minCD);
            onXlListener.onXlSuccess(bean);
        }
    }

    /**
     * Uses the same once-only guard as passLevel, so a timeout and an error limit reached together
     * report a single failure.
     */
    private void failedLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;
        mFrameTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mLinearErrorInfo_tz.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();
        if (onXlListener != null) {

            long time = 0;
            // When the timer ran out, the reported time is exactly the limit in milliseconds, e.g.
            // 20 s gives 20,000. Otherwise it is the wall-clock time since the start.
            if (mLongGameTime >= mLongTotalDjsTimeSecond){
                time = mLongTotalDjsTimeSecond * 1000;
            }else {
                time = mLongGameTimePassMil - mLongGameTimeStartMil;
            }
            if (time < 0) {
                time = 0;
            }
            XlResultBean bean = new XlResultBean();
            bean.setSpendTime(time);
            bean.setMtype(mStringGameType);
            bean.setGameMode(mIntGameMode+"");
            bean.setErrorCnt(mIntErrorCnt);
            onXlListener.onXlFailed(bean);
        }
    }

    /**
     * Skips the check if the level is already over or the timer has not ticked yet.
     */
    public void checkTimeLegalWhenOnresume() {
        if (isShowPassLevel) {
            return;
        }
        if (mLongGameTime <= 0) {
            return;
        }
        long curTimeMil = System.currentTimeMillis();
        if (curTimeMil > mLongGameTimeStartMil) {
            // Checks that the ticked seconds do not exceed the real time elapsed. For example,
            // with a start 10,000 ms ago, 8 ticks (8,000 ms) passes the check, while 12 ticks, or
            // a clock earlier than the start, falls through to startAgain.
            long totalTimeMil = mLongGameTime * 1000;
            if (mLongGameTimeStartMil + totalTimeMil <= curTimeMil) {
                //合理
                return;
            }
        }
        startAgain();
    }

    /**
     * Applies a colour and icon set to the text, timer, countdown and error-count views; a null
     * bean changes nothing.
     */
    public void setHuYanUiStauts(UiChangeResBean changeResBean) {
        if (changeResBean == null) {
            return;
        }
        mTextChengYu.setBackgroundColor(changeResBean.getGuShiContentBgColor());
        mTextChengYu.setTextColor(changeResBean.getGuShiContentTextColor());
        mTextDes.setTextColor(changeResBean.getGuShiPageDesTextColor());
        mTextLevelTime.setTextColor(changeResBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(changeResBean.getGameStartDesTextColor());
        mTextNextTishi.setTextColor(changeResBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(changeResBean.getGameTimeIconRes());
        mTextStartBtn.setBackgroundColor(changeResBean.getStartBtnBgColor());
        mTextStartBtn.setTextColor(changeResBean.getStartBtnTextColor());

        mImageTimelIcon_tz.setImageResource(changeResBean.getGameTimeIconRes());
        mTextDjs_tz.setTextColor(changeResBean.getGameStartDesTextColor());
        mViewDjsProgress1_tz.setBackgroundColor(changeResBean.getTzProgressColor());
        mViewDjsProgress2_tz.setBackgroundColor(changeResBean.getTzProgressBgColor());
        mTextTzWrongDes.setTextColor(changeResBean.getGameStartDesTextColor());
        mTextTzWrongCnt.setTextColor(changeResBean.getGameStartDesTextColor());
        // Cell backgrounds are rebuilt only once createGrids has sized the board, since the corner
        // radius depends on mIntGridSize.
        if (mIntGridSize > 0) {
            resetGridPressStatus();
        }
    }

    /**
     * Rebuilds every current cell's background and text colours from the current colour mode, the
     * pass state and the prompt. It is called after each correct tap because the pressed colour
     * depends on the expected character.
     */
    private void resetGridPressStatus() {
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView textGrid = mListCurrentLevelGrids.get(i);
            if (textGrid == null) {
                continue;
            }
            String text = textGrid.getText().toString().trim();
            String tishi = mTextNextTishi.getText().toString().trim();
            // Empty cells are emptied or finished ones. They get the finish colour after a pass
            // and the normal colour otherwise, and they stay non-clickable.
            if (TextUtils.isEmpty(text)) {
                GradientDrawable gd = ((GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid));
                gd.setCornerRadius(mIntGridSize * 9 / 65);
                if (isShowPassLevel) {
                    int finishGridColor = isHuYanMode() ?
                            Config.HuYanRes.Color_Bg_Grid_Finish :
                            Config.NormalRes.Color_Bg_Grid_Finish;
                    gd.setColor(finishGridColor);
                } else {
                    int bgGridColor = isHuYanMode() ?
                            Config.HuYanRes.Color_Bg_Grid_Normal :
                            Config.NormalRes.Color_Bg_Grid_Normal;
                    gd.setColor(bgGridColor);
                }
                textGrid.setBackground(gd);
                textGrid.setClickable(false);
            } else {
                // Cells with text are clickable. Their pressed look gives feedback: a cell that is
                // not the expected character shows the error colour while pressed.
                textGrid.setClickable(true);
                int textGridColor = isHuYanMode() ?
                        Config.HuYanRes.Color_Text_Grid_Normal :
                        Config.NormalRes.Color_Text_Grid_Normal;
                textGrid.setTextColor(textGridColor);
                if (!text.equals(tishi)) {
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    // The pressed drawable is mutated before recolouring so the new colour stays
                    // on this instance instead of the shared drawable state.
                    GradientDrawable pressedBgDrawable = ((GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate());
                    int errorBgGridColor = isHuYanMode() ?
                            Config.HuYanRes.Color_Bg_Grid_Error :
                            Config.NormalRes.Color_Bg_Grid_Error;
                    pressedBgDrawable.setColor(errorBgGridColor);
                    pressedBgDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBgDrawable);
                    GradientDrawable normarlBgDrawable = ((GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid));
                    int normalBgGridColor = isHuYanMode() ?
                            Config.HuYanRes.Color_Bg_Grid_Normal :
                            Config.NormalRes.Color_Bg_Grid_Normal;
                    normarlBgDrawable.setColor(normalBgGridColor);
                    normarlBgDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normarlBgDrawable);
                    textGrid.setBackground(stateListDrawable);
                } else {
                    Log.e("freggert", "resetGridPressStatus: " + tishi);
                    // The cell holding the expected character uses the start-button colours for
                    // its pressed background and pressed text, and normal colours otherwise.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    GradientDrawable pressedBgDrawable = ((GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate());
                    int pressedBgGridColor = isHuYanMode() ?
                            Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn :
                            Config.NormalRes.Color_DuiZhan_Bg_Start_Btn;
                    pressedBgDrawable.setColor(pressedBgGridColor);
                    pressedBgDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBgDrawable);
                    GradientDrawable normarlBgDrawable = ((GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid));
                    int normalBgGridColor = isHuYanMode() ?
                            Config.HuYanRes.Color_Bg_Grid_Normal :
                            Config.NormalRes.Color_Bg_Grid_Normal;
                    normarlBgDrawable.setColor(normalBgGridColor);
                    normarlBgDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normarlBgDrawable);
                    textGrid.setBackground(stateListDrawable);

                    // The first matching state wins, so pressed cells take the first colour and
                    // all others the second.
                    ColorStateList csl = new ColorStateList(
                            new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{-android.R.attr.state_pressed}},
                            new int[]{isHuYanMode() ?
                                    Config.HuYanRes.Color_DuiZhan_Text_Start_Btn :
                                    Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                    isHuYanMode() ?
                                    Config.HuYanRes.Color_Text_Grid_Normal :
                                    Config.NormalRes.Color_Text_Grid_Normal});
                    textGrid.setTextColor(csl);
                }
            }
        }
    }

    /**
     * Milliseconds between consecutive taps in the current round, used for the average and spread
     * in passLevel.
     */
    private List<Long> mListShouSu = new ArrayList<>();
    /**
     * Bound to the main looper, so ticks update views on the UI thread whatever thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick adds one second, refreshes the time label and countdown bar, and schedules
            // the next tick, forming a one-second chain that stops only when cancelled or on
            // failure.
            if (msg.what == ADD_TIME_GAME) {
                //累加时间
                mLongGameTime++;
                mLongGameTimePassMil = System.currentTimeMillis();
                String time = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null && !TextUtils.isEmpty(time)) {
                    mTextLevelTime.setText(time);
                }
                updateTzDjsProgress();
                // In mode 1 the chain stops when elapsed seconds reach the limit. With a 20 s
                // limit, the 20th tick calls failedLevel instead of rescheduling.
                if (mIntTzMode == 1 && mLongGameTime >= mLongTotalDjsTimeSecond){
                    //限时模式 倒计时结束
                    failedLevel();
                    return;
                }
                startAddGameTime();
            }
        }
    };

    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Any pending tick is removed first, so repeated calls never run two chains in parallel.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Stops the tick chain; mLongGameTime keeps its value until a clear or restart.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    //页面控件点击事件
    private void onPageViewClick(View view) {
        // The start button works only while clicks are enabled, i.e. after data has loaded. It
        // hides itself, and startGame fills the board and starts the timer.
        if (view.getId() == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            mTextStartBtn.setVisibility(GONE);
            startGame();
            mBooleanCanGameClick = true;
        }
    }

    /**
     * Two bars that share a LinearLayout row; their weights show remaining versus elapsed time in
     * updateTzDjsProgress.
     */
    private View mViewDjsProgress1_tz;
    private View mViewDjsProgress2_tz;

    //重置数据 选择模式
    public void selectMode(int mode) {
        // Ignored while a load or tap is in progress, so mode changes cannot overlap the
        // background load.
        if (!mBooleanCanGameClick) {
            return;
        }
        mIntGameMode = mode;
        mBooleanCanGameClick = false;
        if (mIntTzMode == 1){
            // In mode 1 the rules are looked up by mode minus 2, so game mode 3 uses index 1.
            // initLevel instead passes the level number.
            int index = mIntGameMode - 2;
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType,  index);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();
        }
        // Reloads and reshuffles the whole asset, then, on the UI thread, clears the old board,
        // builds the new one and stops any running timer. It waits for the start button rather
        // than starting at once.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String allChengYu_ToJsonStr = AssetsUtil.readDataStringFromAssets(getContext(), "chengyu.txt");
                if (TextUtils.isEmpty(allChengYu_ToJsonStr)) {
                    //异常
                    return;
                }
                mListAllChengYuData = new Gson().fromJson(allChengYu_ToJsonStr, new TypeToken<List<String>>() {
                }.getType());
                Collections.shuffle(mListAllChengYuData);
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearLevel();
                        setChengYuData();
                        createGrids();
                        cancleAddGameTime();
                        mBooleanGameHasStart = false;
                        mTextStartBtn.setVisibility(View.VISIBLE);
                        mTextDes.setVisibility(View.VISIBLE);
                        if (mIntTzMode == 1){
                            mLinearErrorInfo_tz.setVisibility(View.VISIBLE);
                        }else {
                            mLinearLevelTime.setVisibility(View.VISIBLE);
                        }
                        mFrameTishi.setVisibility(View.INVISIBLE);
                        mTextLevelTime.setText("00:00");
                        mBooleanCanGameClick = true;
                    }
                });
            }
        });
    }

    //开始游戏
    private void startGame() {
        //随机格子数据
        if (TextUtils.isEmpty(mStringLevelData) || mStringLevelData.length() != mListCurrentLevelGrids.size()) {
            //异常
            return;
        }
        // Splits the level text into one-character strings and shuffles them, so each cell gets a
        // single character in random position.
        List<String> tempList = new ArrayList<>();
        char[] allChars = mStringLevelData.toCharArray();
        for (char aChar : allChars) {
            tempList.add(aChar + "");
        }
        Collections.shuffle(tempList);
        // The guard above ensures one character per cell, so this index never runs past tempList.
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            mListCurrentLevelGrids.get(i).setText(tempList.get(i));
        }
        mFrameTishi.setVisibility(View.VISIBLE);
        // The first expected character is the first character of the level text, regardless of
        // where it landed on the board.
        mTextNextTishi.setText(mStringLevelData.charAt(0) + "");
        resetGridPressStatus();
        // The start time is recorded before the first tick is scheduled, and passLevel,
        // failedLevel and checkTimeLegalWhenOnresume all measure from it.
        mLongGameTimeStartMil = System.currentTimeMillis();
        mBooleanGameHasStart = true;
        startAddGameTime();
        mBooleanCanGameClick = true;
    }

    /**
     * Drops every pending tick; the view should call this when its host goes away so the chain
     * does not keep running.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts at once with a new selection from the already loaded list, skipping the start
     * button. It needs a prior successful load, because the cached list is shuffled directly.
     */
    public void startAgain() {
        isShowPassLevel = false;
        clearLevel();
        // Reshuffling picks a different leading subset, so the replay uses new strings, not the
        // same ones rearranged.
        Collections.shuffle(mListAllChengYuData);
        mFrameTishi.setVisibility(View.VISIBLE);
        if (mIntTzMode == 1){
            mLinearErrorInfo_tz.setVisibility(View.VISIBLE);
        }else {
            mLinearLevelTime.setVisibility(View.VISIBLE);
        }
        mTextDes.setVisibility(View.VISIBLE);
        mLongGameTime = 0;
        mTextLevelTime.setText("00:00");
        setChengYuData();
        createGrids();
        startGame();
    }

    /**
     * Recomputes the countdown text and bar split from the limit and elapsed ticks. Remaining time
     * never goes below zero.
     */
    private void updateTzDjsProgress() {
        long djsMaxTime = mLongTotalDjsTimeSecond;
        long passTime = mLongGameTime;
        long leaveTime = Math.max(0,djsMaxTime - passTime);
        mTextDjs_tz.setText(leaveTime+"s");

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mViewDjsProgress1_tz.getLayoutParams();
        // With a 20 s limit and 5 s elapsed, the label reads "15s" and the two bars share the
        // row's spare space 15:5; at timeout the weights become 0 and 20.
        params1.weight = leaveTime;
        mViewDjsProgress1_tz.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mViewDjsProgress2_tz.getLayoutParams();
        params2.weight = djsMaxTime - leaveTime;
        mViewDjsProgress2_tz.setLayoutParams(params2);
    }

}
