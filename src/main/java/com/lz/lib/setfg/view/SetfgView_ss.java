/*
 * Runs a ten-question mental-arithmetic drill on a 5×5 grid of number tiles, where the player taps
 * the tile that answers the equation shown above the grid. The host calls initLevel once, then may
 * call selectMode to switch the arithmetic mode. The start button (or startAgain) runs startGame,
 * which draws the first equation, fills the 25 tiles and starts a one-second Handler timer. Each
 * tile click checks its text against mStringAnswer: a correct tap draws the next equation in
 * place, and a wrong tap only counts an error. After the tenth correct answer, passLevel stops the
 * timer and reports time, error count and tap-interval statistics through IOnXlListener.
 */
package com.lz.lib.setfg.view;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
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
 * 速算
 */
public class SetfgView_ss  extends FitSizeFrameLayout {

    /**
     * Sent as the result type in every XlResultBean built by passLevel.
     */
    private static final String mStringGameType = "ss";

    /**
     * Set by passLevel and cleared by clearLevel and startAgain, so passLevel reports at most once
     * per round; it also makes emptied tiles use the finish colour in resetGridPressStatus.
     */
    private boolean isShowPassLevel;//是否是胜利状态
    //关卡时间
    private LinearLayout mLinearLevelTime, mLinearTishi, mLinearSuanSu;
    private TextView mTextLevelTime, mTextTitleSuanSu, mTextTitleWenHao, mTextLevelTishi, mTextDes, mTextTotalLevel;
    private ImageView mImageTimelIcon;
    private FitSizeTextView mTextStartBtn;

    /**
     * Pixel side of one square tile, computed in createGrids; it stays 0 until createGrids runs,
     * which setHuYanUiStauts checks before restyling tiles.
     */
    private int mIntGridSize;//格子宽高
    private FrameLayout mFrameQiPanContent, mFrameQiPanContainer;//棋盘容器
    private List<TextView> mListCurrentLevelGrids;//格子集合
    /**
     * mBooleanCanGameClick gates tile clicks, the start button and selectMode; each handler sets
     * it false while it works and back to true afterwards, so a nested click during that work is
     * ignored.
     */
    private boolean mBooleanCanGameClick, mBooleanGameHasStart;//是否可以点击，游戏是否开始
    private int mIntCurrentLevel;//当前关卡

    /**
     * Read by isHuYanMode, where 1 and 2 override the value from HuYanManager.
     */
    private int mIntForceHuYanStatus;//强制护眼状态 0 无需强制 1强制非护眼 2 强制护眼

    private int mIntErrorCnt;//错误次数
    /**
     * Zero means no tap has been recorded yet, so the first tap of a round adds no interval to
     * mListShouSu.
     */
    private long mLongGridClickTime;//上次点击格子的时间
    /**
     * Milliseconds between consecutive tile taps, averaged and spread-measured in passLevel.
     */
    private List<Long> mListShouSu = new ArrayList<>();//手速集合
    private String mStringAnswer;//当前层的答案


    //游戏计时，只作时间显示，游戏结束不作为依据
    private static final int ADD_TIME_GAME = 102;

    /**
     * Whole seconds counted by the Handler timer, used only for the on-screen clock and the
     * onResume check.
     */
    private long mLongGameTime;
    /**
     * Wall-clock start of the round, set at the end of startGame; passLevel subtracts it from the
     * finish time to get the spent time.
     */
    private long mLongGameTimeStartMil;//开始时间毫秒
    private long mLongGameTimePassMil;//通关时间毫秒

    /**
     * 3 gives addition/subtraction up to 100, 4 multiplication/division from 1..9 factors, 5 a
     * random pick among four ranges, 6 addition/subtraction up to 30, and any other value
     * addition/subtraction up to 50.
     */
    private int mIntGameMode;//游戏模式

    //回调结果
    private IOnXlListener onXlListener;

    /**
     * Divisor for the average time per question in passLevel; it matches the ten correct answers
     * that end a round (level 1 to 11).
     */
    private int mIntTotalGridCnt = 10;//总关卡数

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

    /**
     * Listener receives onXlSuccess from passLevel; when it is null the round still ends but no
     * statistics are computed.
     */
    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public SetfgView_ss(Context context) {
        this(context, null);
    }

    public SetfgView_ss(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors all delegate here, so initView runs exactly once per instance.
     */
    public SetfgView_ss(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    //开始按钮点击
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            // Routes the start button to onPageViewClick, which checks the view id.
            onPageViewClick(view);
        }
    };

    /**
     * Screen width read once in initView; createGrids derives the side margins and tile size from
     * it rather than from the view's measured width.
     */
    private int mIntScreenWidth;

    //初始化视图
    private void initView(Context context) {
        // Inflated without a parent and attached at the end with MATCH_PARENT in both directions.
        View viewRoot = View.inflate(context, R.layout.view_setfg_ss, null);

        mIntScreenWidth = ScreenUtils.getScreenWidth(context);

        mTextTitleSuanSu = viewRoot.findViewById(R.id.tv_title_suansu);
        mTextTitleWenHao = viewRoot.findViewById(R.id.tv_title_wenhao);
        mLinearSuanSu = viewRoot.findViewById(R.id.ll_title_suansu);

        mLinearTishi = viewRoot.findViewById(R.id.ll_tishi);
        mTextLevelTishi = viewRoot.findViewById(R.id.tv_level_num);
        mTextTotalLevel = viewRoot.findViewById(R.id.tv_total_level);

        mLinearLevelTime = viewRoot.findViewById(R.id.ll_level_time);
        mTextLevelTime = viewRoot.findViewById(R.id.tv_level_time);
        mImageTimelIcon = viewRoot.findViewById(R.id.iv_game_time_icon);

        // Level counter and timer rows stay INVISIBLE (keeping their layout space) and the start
        // button and description stay GONE until initLevel shows them.
        mLinearTishi.setVisibility(INVISIBLE);
        mLinearLevelTime.setVisibility(INVISIBLE);

        mFrameQiPanContent = viewRoot.findViewById(R.id.fl_qipan_content_whole);
        mFrameQiPanContainer = viewRoot.findViewById(R.id.fl_qipan);

        mListCurrentLevelGrids = new ArrayList<>();

        mTextStartBtn = viewRoot.findViewById(R.id.tv_start);
        mTextStartBtn.setOnClickListener(mClickListener);

        mTextStartBtn.setVisibility(GONE);
        mTextDes = viewRoot.findViewById(R.id.tv_des);
        mTextDes.setVisibility(GONE);

        mBooleanCanGameClick = false;
        isShowPassLevel = false;

        mBooleanGameHasStart = false;

        // Added last, after all views are looked up and the flags are set.
        addView(viewRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }

    /**
     * Must be called after construction and before any tile or start click, because it builds the
     * 25 tiles and turns on mBooleanCanGameClick.
     */
    public void initLevel(int gameModel) {

        mIntGameMode = gameModel;
        mIntCurrentLevel = 1;

        //初始化格子
        createGrids();

        // Half alpha shows a placeholder equation template until startGame sets full alpha with a
        // real equation.
        mLinearSuanSu.setAlpha(0.5f);
        mLinearSuanSu.setVisibility(VISIBLE);
        if (gameModel == 4) {
            mTextTitleSuanSu.setText("A × B = ");
        } else if (gameModel == 5) {
            mTextTitleSuanSu.setText("A ⭐ B = ");
        } else {
            mTextTitleSuanSu.setText("A + B = ");
        }

        mTextStartBtn.setVisibility(VISIBLE);
        mTextDes.setVisibility(VISIBLE);

        mLinearLevelTime.setVisibility(VISIBLE);
        mLinearTishi.setVisibility(VISIBLE);

        // The start button only works after this line, because onPageViewClick returns while the
        // flag is false.
        mBooleanCanGameClick = true;


    }

    //清空数据
    private void clearLevel() {
        // Empties all per-round statistics; mIntCurrentLevel is reset by the callers instead.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        mLongGameTime = 0;

        isShowPassLevel = false;
        mBooleanGameHasStart = false;

        // Callers set the flag back to true later (selectMode directly, startAgain through
        // startGame).
        mBooleanCanGameClick = false;

        // Empty answer means no tile can match until startGame draws a new equation.
        mStringAnswer = "";

    }

    //初始化格子
    private void createGrids() {
        // Gap between tiles, in pixels scaled by ScreenUtils from 6 dp.
        int space = (int) ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
        int left;
        if (ScreenUtils.isPad(getContext())) {
            left = (int) (mIntScreenWidth * 0.15f);
        } else {
            left = (int) ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        }
        // Width left for the five columns after equal margins on both sides; on a tablet each
        // margin is 15% of the screen width.
        int rightWith = mIntScreenWidth - 2 * left;

        // Four gaps between five columns; for example, width 1080, left 45 and space 18 give
        // rightWith 990 and a tile size of (990 - 72) / 5 = 183 after integer truncation.
        mIntGridSize = (int) ((rightWith - 4 * space) / 5);
        //确定棋盘大小
        mFrameQiPanContainer.removeAllViews();
        // Cast to this class's FrameLayout.LayoutParams type, so fl_qipan's parent in the layout
        // is expected to supply that type.
        LayoutParams layoutParams = (LayoutParams) mFrameQiPanContainer.getLayoutParams();
        // Container height matches the grid exactly: with tile 183 and space 18 it is 5*183 + 4*18
        // = 987 px.
        int containerHeight = 5 * mIntGridSize + 4 * space;
        layoutParams.height = containerHeight;
        mFrameQiPanContainer.setLayoutParams(layoutParams);

        mListCurrentLevelGrids.clear();
        // The 25 tiles are created in row-major order; list index i is row i / 5 and column i % 5.
        for (int i = 0; i < 25; i++) {
            final TextView textGrid = new TextView(getContext());
            //加粗
            textGrid.getPaint().setFakeBoldText(true);
            //居中
            textGrid.setGravity(Gravity.CENTER);
            //设置点击动画效果
            textGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale));
            // The list order matches screen order, and startGame and the click handler fill texts
            // by this index.
            mListCurrentLevelGrids.add(textGrid);

            // A newly built TextView has no parent, so this removal does not run on fresh tiles.
            ViewParent parent = textGrid.getParent();
            if (parent != null) {
                ViewGroup parentQiPan = (ViewGroup) parent;
                parentQiPan.removeView(textGrid);
            }

            int line = i / 5;
            int col = i % 5;
            LayoutParams gridParams = new LayoutParams(mIntGridSize, mIntGridSize);
            //选择位置
            gridParams.leftMargin = col * (mIntGridSize + space) + left;
            // Rows have no top offset beyond the gaps; the horizontal position also adds the side
            // margin `left`, so the grid is centred in the screen width.
            gridParams.topMargin = line * (mIntGridSize + space);

            mFrameQiPanContainer.addView(textGrid, gridParams);

            //管理UI
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            // Initial colour comes from Config for the current eye-care state;
            // resetGridPressStatus later replaces this background.
            gradientDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            // Corner radius and text size scale with the tile by fixed ratios; for a 183 px tile
            // the radius is 1647 / 65 = 25 px and the text is 4941 / 65 = 76 px.
            gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
            textGrid.setBackground(gradientDrawable);
            textGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize * 27 / 65);

            textGrid.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Empty tiles (before start and after victory) ignore clicks.
                    String sGridValue = textGrid.getText().toString();
                    if (TextUtils.isEmpty(sGridValue)) {
                        return;
                    }

                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    mBooleanCanGameClick = false;
                    //获得对应的结果是否正确
                    long currentTimeMillis = System.currentTimeMillis();
                    // An interval is recorded only after a previous tap and only if the clock did
                    // not go backwards, so n taps give at most n - 1 samples.
                    if (mLongGridClickTime > 0 && currentTimeMillis >= mLongGridClickTime) {
                        //入手速队列
                        mListShouSu.add(currentTimeMillis - mLongGridClickTime);
                    }
                    //记录上次点击时间戳
                    mLongGridClickTime = currentTimeMillis;

                    // Comparison is by string, so the tile text must be exactly the decimal form
                    // written to mStringAnswer.
                    if (!sGridValue.equals(mStringAnswer)) {
                        //错误次数
                        VibrateHelp.vSimple(getContext(), 60);
                        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                        mIntErrorCnt++;
                    } else {
                        //正确
                        mIntCurrentLevel++;

                        // The level starts at 1 and rises on each correct tap, so reaching 11
                        // means ten correct answers.
                        if (mIntCurrentLevel >= 11) {
                            //全部胜利
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                            // Reports the result before the tiles are blanked below.
                            passLevel();

                            //胜利
                            for (TextView tv : mListCurrentLevelGrids) {
                                // A null entry stops the whole handler early, before the flag
                                // reset at the end of this handler.
                                if (tv == null) {
                                    return;
                                }
                                GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                gradientDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                                tv.setBackground(gradientDrawable);
                                // Blanked, unclickable tiles end input for the round even though
                                // mBooleanCanGameClick is set back to true below.
                                tv.setClickable(false);
                                tv.setText("");
                            }

                        } else {

                            // The next-question branch repeats startGame's equation and tile
                            // generation but leaves the timer and start time unchanged.
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_right);

                            // maxValue is the largest tile number offered and the upper bound for
                            // sums; the mode branches below replace it.
                            int maxValue = 30;

                            // For mode 5, one draw picks the range (30, 50 or 100 for +/−, or 81
                            // for ×/÷) and a second draw picks the operator inside it.
                            int type = 0;//0+ 1- 2* 3÷
                            if (mIntGameMode == 3) {//加数 减数
                                maxValue = 100;
                                type = RandomUtils.getRandom(0, 1);
                            } else if (mIntGameMode == 4) {//乘除
                                maxValue = 81;
                                type = RandomUtils.getRandom(2, 3);
                            } else if (mIntGameMode == 5) {//混合
                                int getRan = RandomUtils.getRandom(1, 4);
                                if (getRan == 1) {//30
                                    maxValue = 30;
                                    type = RandomUtils.getRandom(0, 1);
                                } else if (getRan == 2) {//50
                                    maxValue = 50;
                                    type = RandomUtils.getRandom(0, 1);
                                } else if (getRan == 3) {//100
                                    maxValue = 100;
                                    type = RandomUtils.getRandom(0, 1);
                                } else {//81
                                    maxValue = 81;
                                    type = RandomUtils.getRandom(2, 3);
                                }
                            } else if (mIntGameMode == 6) {//加减
                                maxValue = 30;
                                type = RandomUtils.getRandom(0, 1);
                            } else {
                                maxValue = 50;
                                type = RandomUtils.getRandom(0, 1);
                            }


                            // Addition: the sum lies in 2..maxValue and splits into two positive
                            // parts, so the answer always fits in the tile range.
                            if (type == 0) {
                                int add = RandomUtils.getRandom(2, maxValue);
                                int a = RandomUtils.getRandom(1, add - 1);
                                int b = add - a;
                                // The answer is the sum, e.g. add 17 and a 5 give b 12, the text
                                // "5 + 12 = " and the answer "17".
                                mStringAnswer = add + "";

                                mTextTitleSuanSu.setText(a + " + " + b + " = ");
                            } else if (type == 1) {
                                //减 (总数，减数)
                                int add = RandomUtils.getRandom(2, maxValue);
                                // Subtraction reuses the same split but shows the total first;
                                // with add 17 and a 5 the text is "17 - 5 = " and the answer is
                                // "12".
                                int a = RandomUtils.getRandom(1, add - 1);
                                int b = add - a;
                                mStringAnswer = b + "";
                                mTextTitleSuanSu.setText(add + " - " + a + " = ");
                            } else if (type == 2) {
                                // Multiplication uses factors 1..9, so the answer is at most 81,
                                // the mode's maxValue.
                                int a = RandomUtils.getRandom(1, 9);
                                int b = RandomUtils.getRandom(1, 9);
                                mStringAnswer = (a * b) + "";
                                mTextTitleSuanSu.setText(a + " × " + b + " = ");
                            } else {
                                // Division is built backwards from a product so it is always
                                // exact: x 6 and y 7 show "42 ÷ 6 = " with answer "7".
                                int x = RandomUtils.getRandom(1, 9);
                                int y = RandomUtils.getRandom(1, 9);

                                int mul = x * y;
                                int a = x;
                                mStringAnswer = y + "";

                                mTextTitleSuanSu.setText(mul + " ÷ " + a + " = ");
                            }

                            //顶部统计数据
                            mLinearSuanSu.setVisibility(VISIBLE);
                            mLinearSuanSu.setAlpha(1.0f);
                            mLinearTishi.setVisibility(VISIBLE);
                            mTextLevelTishi.setText(mIntCurrentLevel + "");
                            mLinearLevelTime.setVisibility(VISIBLE);

                            // Distractors are every number from 2 to maxValue except the answer;
                            // an answer of 1 is never in this range, so the list then keeps all
                            // maxValue - 1 numbers.
                            List<String> listNums = new ArrayList<>();
                            for (int i = 2; i <= maxValue; i++) {
                                if (!(i + "").equals(mStringAnswer)) {
                                    listNums.add(i + "");
                                }
                            }

                            // The first shuffle randomizes which 24 distractors are taken below.
                            Collections.shuffle(listNums);

                            // One answer plus 24 distractors fills exactly the 25 tiles.
                            List<String> listCard = new ArrayList<>();

                            listCard.add(mStringAnswer);
                            // The smallest range, 30, leaves at least 28 distractors, so 24 are
                            // always available.
                            for (int l = 0; l < 24; l++) {
                                listCard.add(listNums.get(l));
                            }
                            //再次打乱
                            Collections.shuffle(listCard);


                            // The second shuffle placed the answer at a random position before the
                            // texts are written in grid order.
                            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                                mListCurrentLevelGrids.get(i).setText(listCard.get(i));
                            }

                            //重置点击和灰色背景等
                            resetGridPressStatus();
                        }

                    }
                    // Re-enables tile clicks after a wrong tap, a new question or the final win.
                    mBooleanCanGameClick = true;
                }
            });
            // Tiles start unclickable; resetGridPressStatus enables those with text once a round
            // starts.
            textGrid.setClickable(false);

        }
    }

    //判断是否护眼模式
    private boolean isHuYanMode() {
        // A forced status wins over the stored setting; 0 or any other value falls through to
        // HuYanManager.
        if (mIntForceHuYanStatus == 1) {
            return false;
        }
        if (mIntForceHuYanStatus == 2) {
            return true;
        }
        return HuYanManager.isHuYanMode(getContext());
    }

    private void resetGridPressStatus() {
        // Nothing to restyle before createGrids has filled the list.
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() < 1) {
            return;
        }
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView tvGrid = mListCurrentLevelGrids.get(i);
            if (tvGrid == null) {
                continue;
            }
            // Trimmed text decides both clickability and which background a tile gets.
            String sValue = tvGrid.getText().toString().trim();
            // Empty tiles get a flat, unclickable background: the finish colour after victory, the
            // normal colour otherwise.
            if (TextUtils.isEmpty(sValue)) {
                GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                if (isShowPassLevel) {
                    gradientDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                } else {
                    gradientDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                }
                tvGrid.setBackground(gradientDrawable);
                tvGrid.setClickable(false);

            } else {
                // Every non-empty tile is clickable; correctness is judged later in the click
                // handler, not here.
                tvGrid.setClickable(true);

                tvGrid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);

                // Wrong-answer tiles flash the error colour while pressed, so a player sees the
                // mistake as they press.
                if (!sValue.equals(mStringAnswer)) {//设置普通可点击的背景

                    StateListDrawable stateListDrawableStart = new StateListDrawable();

                    // mutate() gives this pressed-state drawable its own state, so its colour
                    // change is not shared with other drawables loaded from the same resource.
                    GradientDrawable gradientDrawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    gradientDrawablePress.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                    gradientDrawablePress.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawableStart.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePress);

                    GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    gradientDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawableStart.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);

                    tvGrid.setBackground(stateListDrawableStart);
                } else {//开始按钮背景

                    // The answer tile uses the start-button colours while pressed, so a correct
                    // press looks different from a wrong one.
                    StateListDrawable stateListDrawableStart = new StateListDrawable();

                    GradientDrawable gradientDrawablePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    gradientDrawablePress.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                    gradientDrawablePress.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawableStart.addState(new int[]{android.R.attr.state_pressed}, gradientDrawablePress);

                    GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    gradientDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    stateListDrawableStart.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);

                    tvGrid.setBackground(stateListDrawableStart);

                    // 设置 文本颜色
                    ColorStateList textColorStateStart = new ColorStateList(new int[][]{
                            new int[]{android.R.attr.state_pressed},   // 按下时的状态
                            new int[]{-android.R.attr.state_pressed}   // 正常时的状态
                    }, new int[]{
                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,             // 按下时文本颜色
                            isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal             // 正常时文本颜色
                    });

                    // A state list is needed because the pressed answer tile also changes its text
                    // colour, unlike the other tiles.
                    tvGrid.setTextColor(textColorStateStart);
                }
            }
        }
    }

    /**
     * 设置护眼模式ui状态
     */
    public void setHuYanUiStauts(UiChangeResBean bean) {

        // A null bean leaves the whole UI unchanged.
        if (bean == null) {
            return;
        }

        mTextTitleSuanSu.setTextColor(bean.getDesTextColor());
        mTextTitleWenHao.setTextColor(bean.getGuShiAuthorTextColor());

        mTextDes.setTextColor(bean.getGuShiPageDesTextColor());

        mTextLevelTime.setTextColor(bean.getGameStartDesTextColor());
        mTextTotalLevel.setTextColor(bean.getGameStartDesTextColor());
        mTextLevelTishi.setTextColor(bean.getGameNextNumTextColor());

        //游戏耗时icon
        mImageTimelIcon.setImageResource(bean.getGameTimeIconRes());

        //开始按钮颜色
        mTextStartBtn.setBackgroundColor(bean.getStartBtnBgColor());
        mTextStartBtn.setTextColor(bean.getStartBtnTextColor());

        // Tiles are restyled only after createGrids has set the tile size, since every corner
        // radius uses it.
        if (mIntGridSize > 0) {
            //重置格子
            resetGridPressStatus();
        }
    }

    //通关
    private void passLevel() {
        // A second call in the same round returns here, so the result is reported once.
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;

        //顶部统计数据
        mLinearTishi.setVisibility(INVISIBLE);
        // The top statistics and the equation are hidden once the round is won.
        mLinearLevelTime.setVisibility(INVISIBLE);
        mLinearSuanSu.setVisibility(INVISIBLE);
        mTextDes.setVisibility(INVISIBLE);

        //停止计时
        cancleAddGameTime();

        // Overwrites the last tick time with the exact finish time used for the reported duration.
        mLongGameTimePassMil = System.currentTimeMillis();

        // Statistics are computed only when a listener is set.
        if (onXlListener != null) {
            long longSucessTime = mLongGameTimePassMil - mLongGameTimeStartMil;
            if (longSucessTime < 0) {
                longSucessTime = 0;
            }

            XlResultBean xlResultBean = new XlResultBean();
            xlResultBean.setMtype(mStringGameType);
            xlResultBean.setSpendTime(longSucessTime);
            xlResultBean.setGameMode(mIntGameMode + "");
            // Average time per question: a 25000 ms round gives 25000 / 10 = 2500 ms.
            xlResultBean.setTime_fanying(longSucessTime / mIntTotalGridCnt);
            xlResultBean.setErrorCnt(mIntErrorCnt);

            // minTmp starts at Long.MAX_VALUE so the first interval always replaces it.
            long total = 0;
            long maxTmp = 0;
            long minTmp = Long.MAX_VALUE;
            for (Long shousu : mListShouSu) {
                total += shousu;

                minTmp = Math.min(minTmp, shousu);
                maxTmp = Math.max(maxTmp, shousu);
            }
            // The average is an integer division over the recorded intervals; for example 800,
            // 1200 and 2000 ms give 4000 / 3 = 1333.
            long ave = total / mListShouSu.size();

            xlResultBean.setShousu(ave);
            // Spread of tap speed is the largest interval minus the smallest, 2000 - 800 = 1200 in
            // the example above.
            xlResultBean.setBodong(maxTmp - minTmp);

            onXlListener.onXlSuccess(xlResultBean);
        }
    }

    /**
     * onresume 恢复判断 主要用于重新校准 时间
     */
    public void checkTimeLegalWhenOnresume() {
        // Nothing to check after a win or before the first timer tick.
        if (isShowPassLevel) {
            return;
        }
        if (mLongGameTime <= 0) {
            return;
        }

        // Restarts the round when the clock is not after the start time, or when start time plus
        // counted seconds lies after now (more seconds counted than wall time has passed).
        long timeCur = System.currentTimeMillis();
        if (timeCur <= mLongGameTimeStartMil ||
                (mLongGameTime * 1000 + mLongGameTimeStartMil) > timeCur) {
            //异常
            startAgain();
        }

    }

    /**
     * Bound to the main looper, so the tick updates the TextView on the UI thread whatever thread
     * created this view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each tick adds one second, updates the clock text and schedules the next tick, so
            // the timer keeps running until its messages are removed.
            if (msg.what == ADD_TIME_GAME) {
                // The count is per message received, not measured from wall time, so it can lag
                // when ticks are delayed.
                mLongGameTime++;
                mLongGameTimePassMil = System.currentTimeMillis();

                String sTimeGame = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null && !TextUtils.isEmpty(sTimeGame)) {
                    mTextLevelTime.setText(sTimeGame);
                }
                startAddGameTime();

            }

        }
    };

    /**
     * Any pending tick is removed first, so repeated calls never leave two timer chains running.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        // Ticks one second after each call or previous tick.
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Used by passLevel and selectMode; release removes every message instead.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * 稍微复杂一点的交互事件管理
     */
    private void onPageViewClick(View view) {
        // Only the start button is handled; other views passed in are ignored.
        if (view.getId() == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                return;
            }
            // Guards against a double tap starting the game twice.
            mBooleanCanGameClick = false;

            mTextStartBtn.setVisibility(GONE);
            // Each start from the button begins at question 1.
            mIntCurrentLevel = 1;
            startGame(mIntCurrentLevel);

            mBooleanCanGameClick = true;
        }

    }

    /**
     * Ignored while another click is being handled; otherwise switches mode, resets the round and
     * waits for the start button again.
     */
    public void selectMode(int gameMode) {
        if (!mBooleanCanGameClick) {
            return;
        }
        mIntGameMode = gameMode;
        mBooleanCanGameClick = false;
        mLinearSuanSu.setAlpha(0.5f);
        mLinearSuanSu.setVisibility(VISIBLE);
        if (gameMode == 4) {
            mTextTitleSuanSu.setText("A × B = ");
        } else if (gameMode == 5) {
            mTextTitleSuanSu.setText("A ⭐ B = ");
        } else {
            mTextTitleSuanSu.setText("A + B = ");
        }

        //清理关卡
        clearLevel();
        // The timer is stopped here because clearLevel only zeroes the counter.
        cancleAddGameTime();
        mBooleanGameHasStart = false;

        mTextStartBtn.setVisibility(VISIBLE);
        mTextDes.setVisibility(VISIBLE);

        mLinearLevelTime.setVisibility(VISIBLE);
        // Blank, unclickable tiles wait until startGame fills them.
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView textView = mListCurrentLevelGrids.get(i);
            textView.setText("");
            textView.setClickable(false);
        }


        mLinearTishi.setVisibility(VISIBLE);
        //顶部统计数据
        mTextLevelTime.setText("00:00");
        mTextLevelTishi.setText("0");

        // Lets the start button work again.
        mBooleanCanGameClick = true;
    }

    //游戏开始
    private void startGame(int mIntCurrentLevel) {
        // Same mode-to-range mapping as in the tile click handler; the type default 2 is always
        // replaced by one of the branches.
        int maxValue = 30;

        int add = 0;
        int type = 2;
        if (mIntGameMode == 3) {//加数 减数
            maxValue = 100;
            type = RandomUtils.getRandom(0, 1);
        } else if (mIntGameMode == 4) {//乘除
            maxValue = 81;
            type = RandomUtils.getRandom(2, 3);
        } else if (mIntGameMode == 5) {//混合
            int getRan = RandomUtils.getRandom(1, 4);
            if (getRan == 1) {//30
                maxValue = 30;
                type = RandomUtils.getRandom(0, 1);
            } else if (getRan == 2) {//50
                maxValue = 50;
                type = RandomUtils.getRandom(0, 1);
            } else if (getRan == 3) {//100
                maxValue = 100;
                type = RandomUtils.getRandom(0, 1);
            } else {//81
                maxValue = 81;
                type = RandomUtils.getRandom(2, 3);
            }
        } else if (mIntGameMode == 6) {//加减
            maxValue = 30;
            type = RandomUtils.getRandom(0, 1);
        } else {
            maxValue = 50;
            type = RandomUtils.getRandom(0, 1);
        }

        // Same equation rules as the click handler: addition answers with the sum, subtraction
        // with the remainder, and ×/÷ use factors 1..9.
        if (type == 0) {
            add = RandomUtils.getRandom(2, maxValue);
            int a = RandomUtils.getRandom(1, add - 1);
            int b = add - a;
            mStringAnswer = add + "";

            mTextTitleSuanSu.setText(a + " + " + b + " = ");
        } else if (type == 1) {
            //减 (总数，减数)
            add = RandomUtils.getRandom(2, maxValue);
            int a = RandomUtils.getRandom(1, add - 1);
            int b = add - a;
            mStringAnswer = b + "";
            mTextTitleSuanSu.setText(add + " - " + a + " = ");
        } else if (type == 2) {
            int a = RandomUtils.getRandom(1, 9);
            int b = RandomUtils.getRandom(1, 9);
            mStringAnswer = (a * b) + "";
            mTextTitleSuanSu.setText(a + " × " + b + " = ");
        } else {
            int x = RandomUtils.getRandom(1, 9);
            int y = RandomUtils.getRandom(1, 9);

            int mul = x * y; //m/a=b
            int a = x;
            mStringAnswer = y + "";

            mTextTitleSuanSu.setText(mul + " ÷ " + a + " = ");
        }
        mLinearSuanSu.setVisibility(VISIBLE);
        mLinearSuanSu.setAlpha(1.0f);
        mLinearTishi.setVisibility(VISIBLE);
        mTextLevelTishi.setText(mIntCurrentLevel + "");
        mLinearLevelTime.setVisibility(VISIBLE);
        mTextLevelTime.setText("00:00");


        // Same deck building as the click handler: every number from 2 to maxValue except the
        // answer, shuffled, then 24 are taken with the answer and shuffled again.
        List<String> listNums = new ArrayList<>();
        for (int i = 2; i <= maxValue; i++) {
            if (!(i + "").equals(mStringAnswer)) {
                listNums.add(i + "");
            }
        }

        Collections.shuffle(listNums);

        List<String> listCard = new ArrayList<>();

        // The answer appears exactly once among the 25 tiles, because it is left out of the
        // distractor list.
        listCard.add(mStringAnswer);
        for (int l = 0; l < 24; l++) {
            listCard.add(listNums.get(l));
        }
        //再次打乱
        Collections.shuffle(listCard);
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            mListCurrentLevelGrids.get(i).setText(listCard.get(i));
        }

        //重置点击和灰色背景等
        resetGridPressStatus();

        // The start time is set after the tiles are filled, so the setup time is not part of the
        // reported spent time.
        mLongGameTimeStartMil = System.currentTimeMillis();
        mBooleanGameHasStart = true;
        // Starts the one-second display timer; the reported duration uses wall-clock times
        // instead.
        startAddGameTime();

        // Tile clicks become possible only after the first question is on the grid.
        mBooleanCanGameClick = true;
    }

    /**
     * Removes all pending timer messages so no tick runs after this call.
     */
    public void release() {
        if (mHandler != null) {
            // Passing null removes every callback and message on this handler, not only timer
            // ticks.
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Also called from checkTimeLegalWhenOnresume; starts a fresh round in the current mode
     * without showing the start button.
     */
    public void startAgain() {
        isShowPassLevel = false;
        //清理关卡
        clearLevel();
        // Restarts at question 1 with cleared statistics; isShowPassLevel is reset so a new win
        // can be reported again.
        mIntCurrentLevel = 1;

        //顶部统计数据
        mLinearTishi.setVisibility(VISIBLE);
        mLinearLevelTime.setVisibility(VISIBLE);
        mTextDes.setVisibility(VISIBLE);

        // Also zeroed by clearLevel; the clock text is reset here before startGame draws the new
        // round.
        mLongGameTime = 0;
        mTextLevelTime.setText("00:00");

        // startGame re-enables clicks and starts the timer, completing the restart.
        startGame(mIntCurrentLevel);
    }
}
