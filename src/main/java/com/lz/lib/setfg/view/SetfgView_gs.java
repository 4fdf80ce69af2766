/*
 * Runs a practice game in which a poem's characters are scattered over a four-row grid and the
 * player taps them in the poem's order. initLevel and selectMode read a JSON poem list from an
 * asset file on a worker thread, shuffle it, and then show the first poem and build empty grid
 * cells on the UI thread. The start button calls startGame, which fills the cells with the
 * shuffled characters, shows the first target character and starts a one-second Handler tick. Each
 * tap is checked against the target. Finishing reports timing statistics through
 * IOnXlListener.onXlSuccess. In tz mode (mIntTzMode 1), running out of time or making too many
 * errors calls failedLevel instead, and startAgain moves on to the next poem.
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
import com.lz.lib.setfg.bean.GuShiBean;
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
import com.lz.public_library.view.FitSizeLinearLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 古诗练习 ui 包括控制逻辑
 */

public class SetfgView_gs extends FitSizeFrameLayout {
    private static final String mStringGameType = "gs";
    /**
     * Message code for the once-per-second tick that mHandler handles and that startAddGameTime
     * and cancleAddGameTime post and remove.
     */
    private static final int ADD_TIME_GAME = 102;
    private int mIntScreenWidth;
    private FitSizeTextView mTextStartBtn;
    private TextView mTextDes;

    private LinearLayout mLinearLevelTime;
    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;

    private LinearLayout mLinearErrorInfo_tz;
    private TextView mTextTzWrongDes;
    private TextView mTextTzWrongCnt;
    /**
     * Time and error limits for tz mode, loaded by initLevel or selectMode from SetUtil for the
     * selected mode.
     */
    private TzRuleBean mTzRuleBean;


    private FrameLayout mFrameTishi;
    private TextView mTextNextTishi;
    private TextView mTextNextNumDes;
    private FrameLayout mFrameQiPanContainer;
    private FrameLayout mFrameQiPanContent;

    /**
     * 1 forces eye-care colours off and 2 forces them on; any other value defers to HuYanManager
     * (see isHuYanMode).
     */
    private int mIntForceHuYanStatus;
    private FrameLayout mFrameTzModeInfo;
    private ImageView mImageTimelIcon_tz;
    private View mViewDjsProgress1_tz;
    private View mViewDjsProgress2_tz;
    private TextView mTextDjs_tz;

    private boolean mBooleanGameHasStart;
    /**
     * Pool of grid cells that persists across levels: createGrids reuses entries by index and only
     * creates new TextViews when a level needs more cells than have ever existed.
     */
    private List<TextView> mListTextGrids;
    /**
     * Cells placed for the current level, in row-major order: index i is column i % perRow and row
     * i / perRow.
     */
    private List<TextView> mListCurrentLevelGrids;
    /**
     * Number of cells in the current level, which is always four rows times the per-row count;
     * passLevel also uses it as the divisor for the reaction time.
     */
    private int mIntTotalGridCnt;
    private int mIntGridSize;

    private FitSizeLinearLayout mLinearGuShiContainer;
    private TextView mTextGuShiTitle;
    private TextView mTextGuShiAuthor;
    private TextView mTextGuShiContent1;
    private TextView mTextGuShiContent2;

    /**
     * Poems parsed from the asset file and shuffled once; mIntCurrentLevel indexes into this list.
     */
    private List<GuShiBean> mListAllGuShiData;
    /**
     * Re-entrancy gate: start, mode selection and cell taps each clear it while they work and set
     * it again when done, so a second input arriving mid-action is ignored.
     */
    private boolean mBooleanCanGameClick;
    /**
     * Index in mStringLevelData of the character the player must tap next; reaching
     * mIntTotalGridCnt means the level is complete.
     */
    private int mIntCurrentDataIndex;
    /**
     * All four poem lines joined, each with its last character removed; startGame appends to it,
     * so it must be emptied (clearLevel or initView) before a new level.
     */
    private String mStringLevelData = "";

    /**
     * Set once a level has ended, either passed or failed; it keeps passLevel and failedLevel from
     * reporting twice and makes checkTimeLegalWhenOnresume do nothing.
     */
    private boolean isShowPassLevel;

    /**
     * Whole seconds counted by the tick handler since startGame; it drives both the elapsed-time
     * label and the tz countdown.
     */
    private long mLongGameTime;
    private long mLongTotalDjsTimeSecond = 20L;//收到时间规则的 默认20s
    private int mIntErrorCnt;
    /**
     * Error limit for tz mode. The level fails only when errors exceed it, so with a limit of 3 it
     * is the fourth wrong tap that fails.
     */
    private int mIntMaxErrorCnt = 3;

    private int mIntTzMode;
    private int mIntGameMode;
    private int mIntCurrentLevel;

    /**
     * Wall-clock times at game start and at the latest tick or end, used for spendTime and the
     * on-resume check.
     */
    private long mLongGameTimeStartMil;
    private long mLongGameTimePassMil;
    /**
     * Time of the previous cell tap. It is 0 until the first tap, so the first tap only sets it
     * and adds no interval.
     */
    private long mLongGridClickTime;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Tick handler on the main looper. Each ADD_TIME_GAME adds one second, refreshes the time
     * label and countdown, and then either ends a timed-out tz level or schedules the next tick.
     * With a 20 s rule, the 20th tick sets mLongGameTime to 20 and calls failedLevel.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == ADD_TIME_GAME) {
                mLongGameTime = mLongGameTime + 1;
                mLongGameTimePassMil = System.currentTimeMillis();


                String s_time = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                if (null != mTextLevelTime && !TextUtils.isEmpty(s_time)) {
                    mTextLevelTime.setText(s_time);
                }

                updateTzDjsProgress();
                if (mIntTzMode == 1 && mLongGameTime >= mLongTotalDjsTimeSecond) {
                    failedLevel();
                } else {
                    startAddGameTime();
                }
            }
        }
    };

    /**
     * Milliseconds between consecutive cell taps in the current level, cleared by createGrids;
     * passLevel derives the average and the spread (max minus min) from it.
     */
    private List<Long> mListShouSu = new ArrayList<>();
    private IOnXlListener onXlListener;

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

    public SetfgView_gs(Context context) {
        this(context, null);
    }

    public SetfgView_gs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetfgView_gs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout, caches its views and hides the start button, description, hint and time
     * row until initLevel has loaded a poem.
     */
    private void initView(Context context) {

        View rootView = View.inflate(context, R.layout.view_setfg_gs, null);
        mIntScreenWidth = ScreenUtils.getScreenWidth(context);
        mLinearGuShiContainer = rootView.findViewById(R.id.ll_gushi_container);
        mTextGuShiTitle = rootView.findViewById(R.id.tv_gushi_title);
        mTextGuShiAuthor = rootView.findViewById(R.id.tv_gushi_author);
        mTextGuShiContent1 = rootView.findViewById(R.id.tv_gushi_content1);
        mTextGuShiContent2 = rootView.findViewById(R.id.tv_gushi_content2);


        mFrameTishi = rootView.findViewById(R.id.fl_tishi);
        mTextNextTishi = rootView.findViewById(R.id.tv_tishi);
        mTextNextNumDes = rootView.findViewById(R.id.tv_next_num_des);
        mLinearLevelTime = rootView.findViewById(R.id.ll_level_time);
        mTextLevelTime = rootView.findViewById(R.id.tv_level_time);
        mImageTimelIcon = rootView.findViewById(R.id.iv_game_time_icon);
        mFrameTishi.setVisibility(INVISIBLE);
        mLinearLevelTime.setVisibility(INVISIBLE);

        mFrameQiPanContent = rootView.findViewById(R.id.fl_qipan_content_whole);
        mFrameQiPanContainer = rootView.findViewById(R.id.fl_qipan);

        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();

        mTextStartBtn = rootView.findViewById(R.id.tv_start);
        mTextStartBtn.setOnClickListener(mClickListener);
        mTextStartBtn.setVisibility(View.GONE);

        mTextDes = rootView.findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.GONE);

        mFrameTzModeInfo = rootView.findViewById(R.id.fl_tz_mode_info);
        mImageTimelIcon_tz = rootView.findViewById(R.id.iv_game_time_icon_tz);
        mViewDjsProgress1_tz = rootView.findViewById(R.id.view_tz_djs_progress1);
        mViewDjsProgress2_tz = rootView.findViewById(R.id.view_tz_djs_progress2);
        mTextDjs_tz = rootView.findViewById(R.id.tv_tz_djs);

        mLinearErrorInfo_tz = rootView.findViewById(R.id.ll_error_info_tz);
        mTextTzWrongDes = rootView.findViewById(R.id.tv_tz_wrong_des);
        mTextTzWrongCnt = rootView.findViewById(R.id.tv_tz_wrong_cnt);

        mBooleanCanGameClick = false;
        mIntCurrentDataIndex = 0;
        mStringLevelData = "";

        isShowPassLevel = false;
        mBooleanGameHasStart = false;

        addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Sets the normal or tz layout, then loads and shuffles the poem file for gameMode496d2 (3
     * selects gushi_5y.txt, anything else gushi_7y.txt). Back on the UI thread it shows the first
     * poem and sizes the grid. getContext() must be an Activity because the result is posted with
     * runOnUiThread.
     */
    public void initLevel(int tzMode, int selectModePosition4or5or7, int gameMode496d2) {
        //这里是初始化
        mIntGameMode = gameMode496d2;
        mIntTzMode = tzMode;
        mLongGameTime = 0L;

        // Any non-zero tzMode shows the tz widgets here, but only tzMode 1 makes the tick handler
        // and taps end the level on a limit.
        if (tzMode == 0) {//普通模式
            mLinearLevelTime.setVisibility(View.VISIBLE);
            mFrameTzModeInfo.setVisibility(View.GONE);
            mLinearErrorInfo_tz.setVisibility(View.GONE);
        } else {//tz模式 读取时间与错误次数规则
            mLinearLevelTime.setVisibility(View.INVISIBLE);
            mFrameTzModeInfo.setVisibility(View.VISIBLE);
            mLinearErrorInfo_tz.setVisibility(View.VISIBLE);


            // In this method the position argument is passed straight to the rule lookup, while
            // selectMode passes mode - 2.
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType, selectModePosition4or5or7);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();

            updateTzDjsProgress();
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Parsing and shuffling run on the pool thread; only the view updates inside
                // runOnUiThread touch the UI.
                String fileName = "";
                if (gameMode496d2 == 3) {//五言
                    fileName = "gushi_5y.txt";
                } else {
                    fileName = "gushi_7y.txt";
                }

                //读取assets中的数据集
                String data = AssetsUtil.readDataStringFromAssets(getContext(), fileName);
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                mListAllGuShiData = new Gson()
                        .fromJson(data, new TypeToken<List<GuShiBean>>() {
                        }.getType());
                //打乱 取出第一条
                Collections.shuffle(mListAllGuShiData);
                mIntCurrentLevel = 0;
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GuShiBean currentLeveBean = mListAllGuShiData.get(0);
                        setGuShiData(currentLeveBean);

                        List<String> listStrings = currentLeveBean.getContent();
                        if (null != listStrings && listStrings.size() > 0) {
                            String levelData = listStrings.get(0);
                            // The per-row cell count is the first line's length minus its last
                            // character, so a 6-character line gives 5 cells per row and 20 cells
                            // in total.
                            levelData = levelData.substring(0, levelData.length() - 1);
                            createGrids(levelData.length());
                        }

                        mTextStartBtn.setVisibility(VISIBLE);
                        mTextDes.setVisibility(VISIBLE);

                        // The start button only becomes usable after the data has arrived, which
                        // keeps startGame from running on a null mListAllGuShiData.
                        mBooleanCanGameClick = true;
                    }

                });
            }
        });

    }

    private void setGuShiData(GuShiBean data) {
        if (null == data) {
            return;
        }

        String title = data.getTitle();
        String author = data.getAuthor();
        List<String> content = data.getContent();
        if (!TextUtils.isEmpty(title)) {
            mTextGuShiTitle.setText(title);
        } else {
            mTextGuShiTitle.setText("");
        }

        if (!TextUtils.isEmpty(author)) {
            mTextGuShiAuthor.setText("作者: " + author);
        } else {
            mTextGuShiAuthor.setText("");
        }

        if (null != content) {
            if (content.size() > 1) {
                mTextGuShiContent1.setText(content.get(0) + content.get(1));
            } else {
                mTextGuShiContent1.setText("");
            }

            if (content.size() > 3) {
                mTextGuShiContent2.setText(content.get(2) + content.get(3));
            } else {
                mTextGuShiContent2.setText("");
            }

        } else {
            mTextGuShiContent1.setText("");
            mTextGuShiContent2.setText("");
        }
    }

    /**
     * 清除游戏中的显示内容
     * 这里不是释放内存
     * 这里也不要release
     */
    private void clearLevel() {
        mTextGuShiTitle.setText("");
        mTextGuShiAuthor.setText("");
        mTextGuShiContent1.setText("");
        mTextGuShiContent2.setText("");

        // Resetting the seconds before updateTzDjsProgress makes the countdown show the full limit
        // again.
        mLongGameTime = 0L;
        updateTzDjsProgress();

        isShowPassLevel = false;
        mBooleanGameHasStart = false;
        mBooleanCanGameClick = false;

        mStringLevelData = "";
        mIntCurrentDataIndex = 0;

        // Only the current-level list and the container are emptied; the TextViews stay in
        // mListTextGrids to be reused.
        if (null != mListCurrentLevelGrids) {
            mListCurrentLevelGrids.clear();
        }
        if (null != mFrameQiPanContainer) {
            mFrameQiPanContainer.removeAllViews();
        }

        if (null != mTextNextTishi) {
            mTextNextTishi.setText("");
        }
    }

    /**
     * 按每行的格子数创建 4 行的棋盘格子
     * 不包括 设置格子上的文字
     *
     * @param intGridHengSuCnt 每行的格子数
     */
    private void createGrids(int intGridHengSuCnt) {
        if (intGridHengSuCnt <= 0) {
            return;
        }

        // Tap statistics and the error count are reset here because every new level rebuilds its
        // grid through this method.
        mListShouSu.clear();
        mLongGridClickTime = 0L;

        mIntErrorCnt = 0;
        mTextTzWrongCnt.setText("0/" + mIntMaxErrorCnt);

        int mIntNormalGridSpeace;

        // Five cells per row use a 6 dp gap; any other width uses 4 dp.
        if (intGridHengSuCnt == 5) {
            mIntNormalGridSpeace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
        } else {
            mIntNormalGridSpeace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
        }

        int mIntRlMarginLr;

        // Tablets use 15% of the screen width as the left and right margin, while phones use a
        // fixed 15 dp.
        if (ScreenUtils.isPad(getContext())) {//平板

            mIntRlMarginLr = (int) (mIntScreenWidth * 0.15f);
        } else {//手机

            mIntRlMarginLr = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);

        }

        // Cell side = (width - 2 * margin - gaps) / perRow. For example, 1080 px with a 45 px
        // margin, a 12 px gap and 5 per row gives (1080 - 90 - 48) / 5 = 188 px, and the container
        // height below becomes 188 * 4 + 12 * 3 = 788 px.
        mIntGridSize = (mIntScreenWidth - mIntRlMarginLr * 2 - mIntNormalGridSpeace * (intGridHengSuCnt - 1)) / intGridHengSuCnt;


        mFrameQiPanContainer.removeAllViews();
        FrameLayout.LayoutParams frameLlp = (FrameLayout.LayoutParams) mFrameQiPanContainer.getLayoutParams();
        frameLlp.height = mIntGridSize * 4 + mIntNormalGridSpeace * 3;

        mFrameQiPanContainer.setLayoutParams(frameLlp);
        mIntTotalGridCnt = intGridHengSuCnt * 4;

        mListCurrentLevelGrids.clear();

        for (int i = 0; i < mIntTotalGridCnt; i++) {


            TextView textGrid = null;

            // Cells are reused by index, and new ones get bold centred text and the scale animator
            // only once, at creation.
            if (mListTextGrids.size() > i) {
                textGrid = mListTextGrids.get(i);
            } else {
                textGrid = new TextView(getContext());

                TextView finalTextGrid = textGrid;
                textGrid.getPaint().setFakeBoldText(true);
                textGrid.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                textGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale));

                mListTextGrids.add(finalTextGrid);

            }

            TextView finalTextGrid1 = textGrid;
            // A reused cell may still be attached to the container from the previous level, and
            // addView requires a view with no parent.
            ViewParent layoutParams = finalTextGrid1.getParent();
            if (null != layoutParams) {
                ((ViewGroup) layoutParams).removeView(finalTextGrid1);
            }

            textGrid.setText("");


            int mIntColPosition = i % intGridHengSuCnt;
            int mIntRowPosition = i / intGridHengSuCnt;

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);

            // The margin is added only on the left, so the board starts at the margin and its
            // right edge lands at width minus margin.
            lp.leftMargin = mIntColPosition * (mIntGridSize + mIntNormalGridSpeace) + mIntRlMarginLr;
            lp.topMargin = mIntRowPosition * (mIntGridSize + mIntNormalGridSpeace);
            mFrameQiPanContainer.addView(finalTextGrid1, lp);


            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            // Corner radius and text size scale with the cell: a 188 px cell gets a radius of 188
            // * 9 / 65 = 26 and text of 188 * 27 / 65 = 78 px, both with integer division.
            drawable.setCornerRadius(mIntGridSize * 9 / 65);
            finalTextGrid1.setBackground(drawable);

            finalTextGrid1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize * 27 / 65);

            // A new listener is set on each build; it captures finalTextGrid1 and reads its
            // current text at tap time.
            finalTextGrid1.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    String currentGridData = finalTextGrid1.getText().toString();

                    // Cells are blank until startGame fills them, so taps before the game starts
                    // are ignored.
                    if (TextUtils.isEmpty(currentGridData)) {
                        return;
                    }

                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    mBooleanCanGameClick = false;

                    //前面如果有则记录
                    long nowMil = System.currentTimeMillis();

                    // The nowMil >= previous check keeps a backward clock change from recording a
                    // negative interval.
                    if (mLongGridClickTime > 0L && nowMil >= mLongGridClickTime) {
                        mListShouSu.add(nowMil - mLongGridClickTime);
                    }
                    mLongGridClickTime = nowMil;

                    // The match is by character and not by cell, so any cell showing the hinted
                    // character counts as correct, including one already tapped.
                    if (currentGridData.equals(mTextNextTishi.getText().toString())) {//此处如果是true 代表正确

                        mIntCurrentDataIndex++;
                        // The last correct tap plays the finish sound, reports the pass, then
                        // paints every cell with the finish colour, clears its text and makes it
                        // unclickable.
                        if (mIntCurrentDataIndex >= mIntTotalGridCnt) {//游戏通关

                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                            passLevel();

                            for (TextView oneEleGrid1 : mListCurrentLevelGrids) {
                                if (null == oneEleGrid1) {
                                    return;
                                }

                                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                drawable.setCornerRadius(mIntGridSize * 9 / 65);
                                oneEleGrid1.setBackground(drawable);
                                oneEleGrid1.setClickable(false);
                                oneEleGrid1.setText("");
                            }
                        } else {
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);

                            // The hint advances to the next character of the joined lines, and the
                            // cell backgrounds are rebuilt so the new target gets its pressed
                            // colours.
                            mTextNextTishi.setText(mStringLevelData.charAt(mIntCurrentDataIndex) + "");
                            resetGridPressStatus();
                        }
                    } else {//错误则记录错误次数 tz模式超过上限则失败
                        VibrateHelp.vSimple(getContext(), 60);
                        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);

                        mIntErrorCnt++;
                        mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);

                        // Errors are counted and shown in both modes, but only tz mode 1 ends the
                        // level; the check is strictly greater than the limit.
                        if (mIntTzMode == 1 && mIntErrorCnt > mIntMaxErrorCnt) {
                            failedLevel();
                        }

                    }

                    mBooleanCanGameClick = true;
                }
            });

            // Cells start unclickable; resetGridPressStatus makes cells with text clickable once
            // startGame has filled them.
            finalTextGrid1.setClickable(false);
            mListCurrentLevelGrids.add(finalTextGrid1);
        }
    }

    /**
     * Returns the forced setting when mIntForceHuYanStatus is 1 (off) or 2 (on); otherwise it asks
     * HuYanManager.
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
     * Ends a completed level once: it hides the in-game widgets, stops the tick and reports
     * timing. For example, 20 cells in 30000 ms give a reaction time of 1500, and tap intervals of
     * 400, 600 and 500 give shousu 500 and bodong 200.
     */
    private void passLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;

        mFrameTishi.setVisibility(INVISIBLE);
        mLinearLevelTime.setVisibility(INVISIBLE);
        mLinearErrorInfo_tz.setVisibility(INVISIBLE);
        mTextDes.setVisibility(INVISIBLE);

        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();

        if (null != onXlListener) {

            long spendTime = mLongGameTimePassMil - mLongGameTimeStartMil;

            // Clamped to 0 in case the wall clock went back between start and finish.
            if (spendTime < 0) {
                spendTime = 0;
            }

            XlResultBean resultBean = new XlResultBean();
            resultBean.setMtype(mStringGameType);
            resultBean.setSpendTime(spendTime);
            resultBean.setGameMode("" + mIntGameMode);
            resultBean.setTime_fanying(spendTime / mIntTotalGridCnt);
            resultBean.setErrorCnt(mIntErrorCnt);

            long hs = 0;
            long bodongMax = 0;
            // The minimum starts at Long.MAX_VALUE so the first interval replaces it; with no
            // intervals it starts at 0.
            long bodongMin = mListShouSu.isEmpty() ? 0 : Long.MAX_VALUE;

            for (Long i : mListShouSu) {
                hs = hs + i;
                bodongMin = Math.min(bodongMin, i);
                bodongMax = Math.max(bodongMax, i);
            }

            resultBean.setShousu(hs / mListShouSu.size());
            resultBean.setBodong(bodongMax - bodongMin);

            onXlListener.onXlSuccess(resultBean);
        }
    }

    /**
     * Ends a level in failure once, reporting the elapsed time and error count but none of the tap
     * statistics.
     */
    private void failedLevel() {
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;

        mFrameTishi.setVisibility(INVISIBLE);
        mLinearLevelTime.setVisibility(INVISIBLE);
        mLinearErrorInfo_tz.setVisibility(INVISIBLE);
        mTextDes.setVisibility(INVISIBLE);

        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();

        if (null != onXlListener) {

            // A timeout reports exactly the limit in milliseconds (20 s gives 20000), not the
            // wall-clock time; an error-limit failure reports the real elapsed time.
            long spendTime = mLongGameTime >= mLongTotalDjsTimeSecond ? mLongTotalDjsTimeSecond * 1000 : (mLongGameTimePassMil - mLongGameTimeStartMil);
            spendTime = spendTime < 0 ? 0 : spendTime;

            XlResultBean resultBean = new XlResultBean();
            resultBean.setSpendTime(spendTime);
            resultBean.setMtype(mStringGameType);
            resultBean.setGameMode("" + mIntGameMode);
            resultBean.setErrorCnt(mIntErrorCnt);
            onXlListener.onXlFailed(resultBean);
        }
    }

    /**
     * After a resume, restarts with the next poem when the stored times are inconsistent. That is,
     * when the clock is at or before the start time, or when the counted seconds exceed the real
     * elapsed time. For example, 10 ticks from a start 8 s ago gives 10000 + start > now. It does
     * nothing before the first tick or after the level has ended.
     */
    public void checkTimeLegalWhenOnresume() {
        if (isShowPassLevel) {
            return;
        }

        if (mLongGameTime <= 0L) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        if (nowTime <= mLongGameTimeStartMil || mLongGameTime * 1000 + mLongGameTimeStartMil > nowTime) {
            startAgain();
        }
    }

    /**
     * Applies a colour set to the poem panel, labels, start button and tz widgets. If a grid
     * already exists (mIntGridSize > 0), cell backgrounds are rebuilt so they pick up the current
     * isHuYanMode palette.
     */
    public void setHuYanUiStauts(UiChangeResBean uiChangeResBean) {
        if (null == uiChangeResBean) {
            return;
        }

        mLinearGuShiContainer.setBackgroundColor(uiChangeResBean.getGuShiContentBgColor());
        mTextGuShiTitle.setTextColor(uiChangeResBean.getGuShiTitleTextColor());
        mTextGuShiAuthor.setTextColor(uiChangeResBean.getGuShiAuthorTextColor());
        mTextGuShiContent1.setTextColor(uiChangeResBean.getGuShiContentTextColor());
        mTextGuShiContent2.setTextColor(uiChangeResBean.getGuShiContentTextColor());
        mTextDes.setTextColor(uiChangeResBean.getGuShiPageDesTextColor());
        mTextLevelTime.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextNextTishi.setTextColor(uiChangeResBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(uiChangeResBean.getGameTimeIconRes());
        mTextStartBtn.setBackgroundColor(uiChangeResBean.getStartBtnBgColor());
        mTextStartBtn.setTextColor(uiChangeResBean.getStartBtnTextColor());

        mImageTimelIcon_tz.setImageResource(uiChangeResBean.getGameTimeIconRes());
        mTextDjs_tz.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mViewDjsProgress1_tz.setBackgroundColor(uiChangeResBean.getTzProgressColor());
        mViewDjsProgress2_tz.setBackgroundColor(uiChangeResBean.getTzProgressBgColor());

        mTextTzWrongDes.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextTzWrongCnt.setTextColor(uiChangeResBean.getGameStartDesTextColor());

        if (mIntGridSize > 0) {
            resetGridPressStatus();
        }
    }

    /**
     * 按当前提示的字刷新各格子的背景与文字颜色
     */
    private void resetGridPressStatus() {
        if (null == mListCurrentLevelGrids || mListCurrentLevelGrids.size() <= 0) {
            return;
        }
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView oneGridText = mListCurrentLevelGrids.get(i);
            if (null == oneGridText) {
                continue;
            }

            String oneGridString = oneGridText.getText().toString().trim();
            // The target is read from the hint view, so mTextNextTishi must already hold the new
            // character before this runs.
            String target = mTextNextTishi.getText().toString().trim();
            if (TextUtils.isEmpty(oneGridString)) {
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                drawable.setCornerRadius(mIntGridSize * 9 / 65);
                if (isShowPassLevel) {
                    drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                } else {
                    drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                }

                oneGridText.setBackground(drawable);
                oneGridText.setClickable(false);
            } else {
                oneGridText.setClickable(true);
                oneGridText.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);

                if (!oneGridString.equals(target)) {
                    StateListDrawable stateListDrawable0 = new StateListDrawable();

                    GradientDrawable drawable1 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    drawable1.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                    drawable1.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable0.addState(new int[]{android.R.attr.state_pressed}, drawable1);

                    GradientDrawable drawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    drawable2.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    drawable2.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable0.addState(new int[]{-android.R.attr.state_pressed}, drawable2);

                    oneGridText.setBackground(stateListDrawable0);
                } else {

                    Log.e("freggert", "resetGridPressStatus: " + target);

                    StateListDrawable stateListDrawable0 = new StateListDrawable();

                    GradientDrawable drawable1 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    drawable1.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                    drawable1.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable0.addState(new int[]{android.R.attr.state_pressed}, drawable1);

                    GradientDrawable drawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    drawable2.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    drawable2.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawable0.addState(new int[]{-android.R.attr.state_pressed}, drawable2);

                    oneGridText.setBackground(stateListDrawable0);
                    // Only the matching cell gets a pressed text colour; other cells keep the
                    // single normal colour set above.
                    ColorStateList stateListDrawable1 = new ColorStateList(
                            new int[][]{new int[]{android.R.attr.state_pressed},
                                    new int[]{-android.R.attr.state_pressed}},
                            new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn, isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal});

                    oneGridText.setTextColor(stateListDrawable1);
                }
            }
        }
    }

    /**
     * Removing any pending tick first keeps exactly one tick queued, so repeated calls don't speed
     * up the clock.
     */
    private void startAddGameTime() {
        if (null == mHandler) {
            return;
        }

        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleAddGameTime() {
        if (null == mHandler) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * The start button begins the first poem of the shuffled list. startGame re-opens clicks
     * itself, and this method sets the flag again afterwards.
     */
    private void onPageViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_start) {//开始游戏
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;

            mTextStartBtn.setVisibility(GONE);

            mIntCurrentLevel = 0;
            startGame(mIntCurrentLevel);

            mBooleanCanGameClick = true;

        }
    }

    /**
     * Switches between 5- and 7-character poems. It is ignored while another action holds the
     * click gate. It reloads the tz rules (index mode - 2) and the asset file, then on the UI
     * thread clears the board, builds the grid for the new first poem and returns to the pre-start
     * state with the timer stopped.
     */
    public void selectMode(int mode) {
        if (!mBooleanCanGameClick) {
            return;
        }
        mIntGameMode = mode;
        mBooleanCanGameClick = false;


        if (mIntTzMode == 1) {
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType, mode - 2);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();
        }

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = "";
                // As in initLevel, mode 3 selects gushi_5y.txt and every other mode selects
                // gushi_7y.txt.
                if (mode == 3) {
                    fileName = "gushi_5y.txt";
                } else {
                    fileName = "gushi_7y.txt";
                }

                //读取assets中的数据集
                String data = AssetsUtil.readDataStringFromAssets(getContext(), fileName);
                if (TextUtils.isEmpty(data)) {
                    return;
                }

                mListAllGuShiData = new Gson()
                        .fromJson(data, new TypeToken<List<GuShiBean>>() {
                    }.getType());
                //打乱后展示
                Collections.shuffle(mListAllGuShiData);
                mIntCurrentLevel = 0;
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        clearLevel();

                        GuShiBean currentLeveBean = mListAllGuShiData.get(0);
                        setGuShiData(currentLeveBean);

                        List<String> listStrings = currentLeveBean.getContent();
                        if (null != listStrings && listStrings.size() > 0) {
                            String levelData = listStrings.get(0);
                            levelData = levelData.substring(0, levelData.length() - 1);
                            createGrids(levelData.length());
                        }

                        // Any tick still pending from a running game is removed so the clock does
                        // not keep running behind the start screen.
                        cancleAddGameTime();

                        mBooleanGameHasStart = false;

                        mTextStartBtn.setVisibility(VISIBLE);
                        mTextDes.setVisibility(VISIBLE);

                        if (mIntTzMode == 1) {
                            mLinearErrorInfo_tz.setVisibility(VISIBLE);
                        } else {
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

    /**
     * Fills the cells with the poem's characters in random order and starts the clock. It stops
     * early if the index is out of range, the poem or its lines are null, or the joined text
     * length differs from the cell count. For example, four 6-character lines give 20 characters
     * for 20 cells, and a poem with a fifth line would not start.
     */
    private void startGame(int level) {
        if (level >= mListAllGuShiData.size()) {
            return;
        }

        GuShiBean guShiBean = mListAllGuShiData.get(level);
        if (null == guShiBean) {
            return;
        }

        List<String> contents = guShiBean.getContent();
        if (null == contents) {
            return;
        }

        for (String oneJu : contents) {
            oneJu = oneJu.substring(0, oneJu.length() - 1);
            mStringLevelData = mStringLevelData + oneJu;
        }

        if (mStringLevelData.length() != mListCurrentLevelGrids.size()) {
            return;
        }

        List<String> mListCurrentLevelGridsString = new ArrayList<>();
        char[] charArraySource = mStringLevelData.toCharArray();
        for (char c : charArraySource) {
            mListCurrentLevelGridsString.add(c + "");
        }
        // Shuffling a per-character copy leaves mStringLevelData in reading order, so the hint can
        // follow it while the cells show a random arrangement.
        Collections.shuffle(mListCurrentLevelGridsString);

        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            mListCurrentLevelGrids.get(i).setText(mListCurrentLevelGridsString.get(i));
        }

        mFrameTishi.setVisibility(VISIBLE);
        mTextNextTishi.setText(mStringLevelData.charAt(0) + "");

        resetGridPressStatus();

        // The start time is taken after the cells are filled, so spendTime and the resume check
        // measure from the moment the player can play.
        mLongGameTimeStartMil = System.currentTimeMillis();

        mBooleanGameHasStart = true;
        startAddGameTime();

        mBooleanCanGameClick = true;

    }

    /**
     * Removes every pending tick; the host should call it when the view is discarded so the
     * Handler stops posting to it.
     */
    public void release() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Moves to the next poem, wrapping to 0 and reshuffling after the last one, rebuilds the grid
     * and starts straight away with no start-button step. passLevel and failedLevel set
     * isShowPassLevel, and clearLevel resets it first so a new result can be reported.
     */
    public void startAgain() {
        isShowPassLevel = false;
        clearLevel();

        mIntCurrentLevel++;
        if (mIntCurrentLevel >= mListAllGuShiData.size()) {
            mIntCurrentLevel = 0;
            //打乱后展示
            Collections.shuffle(mListAllGuShiData);
        }

        mFrameTishi.setVisibility(VISIBLE);
        if (mIntTzMode == 1) {
            mLinearErrorInfo_tz.setVisibility(VISIBLE);
        } else {
            mLinearLevelTime.setVisibility(View.VISIBLE);
        }
        mTextDes.setVisibility(VISIBLE);

        mLongGameTime = 0L;
        mTextLevelTime.setText("00:00");

        GuShiBean guShiBean = mListAllGuShiData.get(mIntCurrentLevel);
        setGuShiData(guShiBean);

        List<String> listStrings = guShiBean.getContent();
        if (null != listStrings && listStrings.size() > 0) {
            String levelData = listStrings.get(0);
            levelData = levelData.substring(0, levelData.length() - 1);
            createGrids(levelData.length());
        }

        startGame(mIntCurrentLevel);

    }

    /**
     * Draws the tz countdown as two weighted views. With a 20 s limit and 5 s elapsed, the text
     * shows 15s and the weights are 15 for the remaining part and 5 for the elapsed part. Past the
     * limit, the remaining time stays at 0.
     */
    private void updateTzDjsProgress() {
        long curentTzSecond = Math.max(0, (mLongTotalDjsTimeSecond - mLongGameTime));

        mTextDjs_tz.setText(curentTzSecond + "s");

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mViewDjsProgress1_tz.getLayoutParams();
        lp1.weight = curentTzSecond;
        mViewDjsProgress1_tz.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mViewDjsProgress2_tz.getLayoutParams();
        lp2.weight = mLongTotalDjsTimeSecond - curentTzSecond;
        mViewDjsProgress2_tz.setLayoutParams(lp2);
    }
}
