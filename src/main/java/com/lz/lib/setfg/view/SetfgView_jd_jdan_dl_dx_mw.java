/*
 * Runs a grid-tapping game in which numbers must be tapped in order, for six game types (jd, jdan,
 * dl, dx, mw, js), in practice mode or in a timed challenge mode with an error cap. initView
 * inflates the layout once, initLevel or selectMode pick the board size and rules, and createGrids
 * lays out size×size TextViews, deals shuffled numbers and gives each cell a type-specific tap
 * handler; resetGridPressStatus then restyles every cell against the shared next-number label. The
 * start and restart buttons go through onPageViewClick, which starts a one-second Handler tick
 * that drives the elapsed-time label and the challenge countdown bar. A run ends in passLevel or
 * failedLevel, which set isShowPassLevel, stop the tick and report an XlResultBean to the
 * IOnXlListener. mBooleanCanGameClick is a shared busy flag: each entry point clears it while it
 * works and sets it again afterwards.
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
import android.text.Html;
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
 * description: 注意事项：游戏模式默认为3*3
 */
public class SetfgView_jd_jdan_dl_dx_mw extends FitSizeFrameLayout {
    /**
     * Container that holds the grid cells; createGrids empties it and sets its height to the rows
     * plus the gaps between them.
     */
    private FrameLayout mFrameQiPan;
    private FrameLayout mFrameQiPanContent;
    /**
     * Pool of every grid TextView created so far. createGrids reuses entries by index and creates
     * new ones only when the board grows, so a 4×4 board built after an 8×8 one reuses the first
     * 16 of 64 pooled views.
     */
    private List<TextView> mListTextGrids;
    /**
     * Color type of each cell for dl and mw, indexed in parallel with mListCurrentLevelGrids;
     * holds BG_COLOR_TYPE_ values and stays empty for the other game types.
     */
    private List<Integer> mListDaLuanOrMangWanGridsBgType;
    private TextView mTextStart;
    /**
     * Holds the number that must be tapped next. Every tap handler, resetGridPressStatus and the
     * start branch of onPageViewClick compare cell text against this label, so it is the single
     * record of game progress.
     */
    private TextView mTextNextNum;
    private TextView mTextNextNumDes;
    /**
     * Practice-panel box around the next-number label; hidden before start and after a run ends.
     */
    private FrameLayout mFrameNextNum;
    /**
     * Row with the elapsed-time label; createGrids shows it and passLevel and failedLevel hide it.
     */
    private LinearLayout mLinearLevelTime;
    private TextView mTextLevelTime;
    private TextView mTextDes;
    private FitSizeTextView mTextStartAgain;
    private ImageView mImageTimelIcon;

    /**
     * Practice info panel; initLevel shows it for mode 0 and hides the challenge panel, and does
     * the reverse for any other mode.
     */
    private FrameLayout mFrameLxModeInfo;
    private FrameLayout mFrameTzModeInfo;

    //挑战模式控件
    private ImageView mImageTimelIcon_tz;
    /**
     * Two weighted views that form the countdown bar; updateTzDjsProgress gives the first the
     * remaining seconds as weight and the second the elapsed seconds.
     */
    private View mViewDjsProgress1_tz;
    private View mViewDjsProgress2_tz;
    private TextView mTextDjs_tz;
    private TextView mTextDesTz;
    /**
     * Challenge-panel copy of the next-number box; every change to mTextNextNum is mirrored into
     * mTextNextNum_tz.
     */
    private FrameLayout mFrameNextNum_tz;
    private TextView mTextNextNum_tz;
    private TextView mTextNextNumDes_tz;
    private TextView mTextTzWrongDes;
    /**
     * Shows errors as "count/cap"; createGrids resets it to 0 and each wrong tap updates it.
     */
    private TextView mTextTzWrongCnt;

    /**
     * 0 selects practice mode in initLevel. Timeout failure, error-cap failure and rule reloading
     * in selectMode only check for exactly 1.
     */
    private int mIntTzMode;
    /**
     * Edge length of one cell in pixels, computed in createGrids. It stays 0 until the first board
     * is built, and setHuYanUiStauts uses that to skip cell restyling.
     */
    private int mIntGridSize;
    /**
     * Game type key that chooses the numbering, the tap handler and the styling branch; the String
     * constructor replaces the default.
     */
    private String mStringGameType = "jd";
    /**
     * Cells per row and column; also reported as the game mode text, e.g. "3 x 3".
     */
    private int mIntGameMode = 3;//默认为3*3
    /**
     * True from a start-button tap until selectMode or showStartPageWhenClickBack returns to the
     * start page. Decides whether cells are clickable and which text colors they use.
     */
    private boolean mBooleanHasClickStartBtn;
    /**
     * Equals size × size. It is also the last target number for jd, jdan, dl and mw, while js ends
     * at twice this minus one.
     */
    private int mIntTotalGridCnt;
    private int mIntScreenSize;
    /**
     * Busy flag. Every tap handler, the button branches and selectMode return early while it is
     * false, and they clear it during their own work.
     */
    private boolean mBooleanCanGameClick;
    private IOnXlListener onXlListener;
    /**
     * Set when a run ends through passLevel or failedLevel. It keeps both from reporting twice,
     * and makes resetGridPressStatus and checkTimeLegalWhenOnresume treat the board as finished.
     */
    private boolean isShowPassLevel;
    /**
     * Wall-clock milliseconds when the current run started; set by both start and restart.
     */
    private long mLongGameTimeStartMil;//开始计时
    /**
     * Wall-clock time of the latest tick, or of the moment the run ended.
     */
    private long mLongGameTimePassMil;
    /**
     * Timestamp of the previous grid tap; 0 means no tap yet on this board, so the first tap
     * records no interval.
     */
    private long mLongGridClickTime;
    private int mIntForceHuYanStatus;// 0-跟随系统 1-一直普通 2-一直护眼

    /**
     * Message code for the one-second game tick.
     */
    private static final int ADD_TIME_GAME = 102;
    /**
     * Elapsed seconds, counted by Handler ticks rather than by the wall clock; createGrids resets
     * it to 0.
     */
    private long mLongGameTime;
    /**
     * Challenge time limit in seconds, 20 unless a TzRuleBean supplies one. It also drives the
     * countdown bar in practice mode, where it is never enforced.
     */
    private long mLongTotalDjsTimeSecond = 20;
    /**
     * Rule bean for the current challenge, reloaded by initLevel and by selectMode.
     */
    private TzRuleBean mTzRuleBean;
    /**
     * Cells of the current board in row-major order. Every per-cell loop and the index into
     * mListDaLuanOrMangWanGridsBgType depend on this order.
     */
    private List<TextView> mListCurrentLevelGrids;

    /**
     * Failure happens only when the error count exceeds this value, so with 3 the fourth wrong tap
     * fails a challenge run.
     */
    private int mIntMaxErrorCnt = 3;//允许容错的最大值
    /**
     * Wrong taps on the current board; reset by createGrids and reported in both result beans.
     */
    private int mIntErrorCnt;//容错数量

    /**
     * Codes stored in mListDaLuanOrMangWanGridsBgType; gray (0) is also the fallback when a cell
     * has no entry.
     */
    private static final int BG_COLOR_TYPE_GRAY = 0;
    private static final int BG_COLOR_TYPE_YELLOW = 1;
    private static final int BG_COLOR_TYPE_BLUE = 2;
    private static final int BG_COLOR_TYPE_RED = 3;

    /**
     * Shared listener for the start and restart buttons. Grid cells get their own listeners in
     * createGrids.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Lets the host block or unblock all taps, because every tap path and selectMode return early
     * while this flag is false.
     */
    public void setmBooleanCanGameClick(boolean mBooleanCanGameClick) {
        this.mBooleanCanGameClick = mBooleanCanGameClick;
    }

    public boolean ismBooleanCanGameClick() {
        return mBooleanCanGameClick;
    }

    public boolean isShowPassLevel() {
        return isShowPassLevel;
    }

    /**
     * 1 forces the normal palette and 2 forces the HuYan palette in isHuYanMode. The choice
     * applies at the next restyle, not immediately.
     */
    public void setmIntForceHuYanStatus(int mIntForceHuYanStatus) {
        this.mIntForceHuYanStatus = mIntForceHuYanStatus;
    }

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    /**
     * This is the only constructor that calls initView. The others only reach super, so a view
     * built through them has no inflated layout and its view fields stay null. Field initializers
     * such as mHandler and mListShouSu run inside the chained constructor, so they are ready
     * before initView runs.
     */
    public SetfgView_jd_jdan_dl_dx_mw(String type, Context context) {
        this(context);
        initView(context, type);
    }

    public SetfgView_jd_jdan_dl_dx_mw(Context context) {
        this(context, null);
    }

    public SetfgView_jd_jdan_dl_dx_mw(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetfgView_jd_jdan_dl_dx_mw(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Drops every pending tick so the Handler stops posting to this view; call it when the view is
     * discarded.
     */
    public void release() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Inflates the layout and caches its child views. It sizes the start button to exactly one
     * cell of a 3×3 board and places it over the middle cell, then adds the layout as a full-size
     * child.
     */
    private void initView(Context context, String type) {
        this.mStringGameType = type;
        View view = View.inflate(context, R.layout.view_setfg_jd_jdan_dl_dx_mw, null);

        // Taps stay blocked until initLevel has built the first board.
        mBooleanCanGameClick = false;
        // Screen width is the base for every cell-size calculation here and in createGrids.
        mIntScreenSize = ScreenUtils.getScreenWidth(getContext());
        mFrameQiPan = view.findViewById(R.id.fl_qipan);
        mFrameQiPanContent = view.findViewById(R.id.fl_qipan_content_whole);
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mListDaLuanOrMangWanGridsBgType = new ArrayList<>();

        mTextStart = view.findViewById(R.id.tv_start);//开始按钮

        // Side margin is 15 fit-dp on phones and 15% of the screen width on each side on tablets.
        // createGrids repeats the same rule, so the start button lines up with the real cells.
        int margin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        // Cell size for three columns with two gaps. If the margin comes out as 45 px and the gap
        // as 27 px on a 1080 px screen, this is (1080 − 90 − 54) / 3 = 312 px.
        int gridSize = (mIntScreenSize - margin * 2 - 2 * ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9)) / 3;
        if (ScreenUtils.isPad(getContext())) {
            margin = (int) (mIntScreenSize * 0.15f);
            gridSize = (mIntScreenSize - margin * 2 - 2 * ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9)) / 3;
        }
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) mTextStart.getLayoutParams());
        params.width = gridSize;
        params.height = gridSize;
        // The left margin skips the side margin, one cell and one gap, and the top margin skips
        // one cell and one gap. This puts the button over row 1, column 1, the center of a 3×3
        // board.
        params.leftMargin = margin + gridSize + ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
        params.topMargin = gridSize + ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
        mTextStart.setLayoutParams(params);
        GradientDrawable drawable = new GradientDrawable();
        // Corner radius and text size scale with the cell at 9/109 and 33/109, so a 312 px cell
        // gives 25 px and 94 px after integer division. setHuYanUiStauts later casts this
        // background back to GradientDrawable to recolor it.
        drawable.setCornerRadius(gridSize * 9 / 109);
        mTextStart.setBackground(drawable);
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridSize * 33 / 109);
        mTextStart.setVisibility(VISIBLE);
        mTextStart.setOnClickListener(mClickListener);

        // The restart button starts out unclickable; the start branch of onPageViewClick enables
        // it.
        mTextStartAgain = view.findViewById(R.id.tv_start_again);//再次开始按钮
        mTextStartAgain.setOnClickListener(mClickListener);
        mTextStartAgain.setClickable(false);

        mTextNextNum = view.findViewById(R.id.tv_next_num);
        mTextNextNumDes = view.findViewById(R.id.tv_next_num_des);
        mFrameNextNum = view.findViewById(R.id.fl_next_num);
        // The next-number boxes stay hidden until start, and the descriptions are shown in their
        // place.
        mFrameNextNum.setVisibility(INVISIBLE);
        mLinearLevelTime = view.findViewById(R.id.ll_level_time);
        mTextDes = view.findViewById(R.id.tv_des);
        mTextDes.setVisibility(VISIBLE);
        mTextLevelTime = view.findViewById(R.id.tv_level_time);
        mImageTimelIcon = view.findViewById(R.id.iv_game_time_icon);

        mFrameLxModeInfo = view.findViewById(R.id.fl_lx_mode_info);
        // Only one of the practice and challenge panels is shown at a time; initLevel chooses
        // which.
        mFrameTzModeInfo = view.findViewById(R.id.fl_tz_mode_info);

        mImageTimelIcon_tz = view.findViewById(R.id.iv_game_time_icon_tz);
        mViewDjsProgress1_tz = view.findViewById(R.id.view_tz_djs_progress1);
        mViewDjsProgress2_tz = view.findViewById(R.id.view_tz_djs_progress2);
        mTextDjs_tz = view.findViewById(R.id.tv_tz_djs);

        mTextDesTz = view.findViewById(R.id.tv_des_tz);
        mTextDesTz.setVisibility(VISIBLE);
        mFrameNextNum_tz = view.findViewById(R.id.fl_next_num_tz);
        mFrameNextNum_tz.setVisibility(INVISIBLE);
        mTextNextNum_tz = view.findViewById(R.id.tv_next_num_tz);
        mTextNextNumDes_tz = view.findViewById(R.id.tv_next_num_des_tz);
        mTextTzWrongDes = view.findViewById(R.id.tv_tz_wrong_des);
        mTextTzWrongCnt = view.findViewById(R.id.tv_tz_wrong_cnt);

        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Configures a level. Mode 0 shows the practice panel; any other mode shows the challenge
     * panel and loads the time limit and error cap from the TzRuleBean for tzIndex. Call it after
     * construction and before the player can tap start, since it builds the board and then
     * unblocks taps.
     */
    public void initLevel(int mode, int tzIndex, int gameModeIndex) {
        this.mIntTzMode = mode;
        this.mIntGameMode = gameModeIndex;
        if (mode == 0) {//练习模式
            mFrameLxModeInfo.setVisibility(VISIBLE);
            mFrameTzModeInfo.setVisibility(GONE);
        } else {
            mFrameLxModeInfo.setVisibility(GONE);
            mFrameTzModeInfo.setVisibility(VISIBLE);
            // The rules must be loaded before createGrids, because createGrids writes the error
            // cap into the counter label.
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType, tzIndex);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();
        }
        //描述文字
        if ("js".equals(mStringGameType)) {
            // The description names the last number. For js that is 2n² − 1, because js deals odd
            // numbers (17 on 3×3); the other types use n² (9 on 3×3).
            mTextDes.setText("按顺序从1到" + (2 * gameModeIndex * gameModeIndex - 1) + "点击数字");
            mTextDesTz.setText("按顺序从1到" + (2 * gameModeIndex * gameModeIndex - 1) + "点击数字");
        } else {
            mTextDes.setText("按顺序从1到" + (gameModeIndex * gameModeIndex) + "点击数字");
            mTextDesTz.setText("按顺序从1到" + (gameModeIndex * gameModeIndex) + "点击数字");
        }
        createGrids(gameModeIndex);
        mBooleanCanGameClick = true;
    }

    /**
     * 正常情况下size为3
     *
     * @param size 每行的格子数
     */
    private void createGrids(int size) {
        // Rebuilds the board for a size×size level. It resets the per-board counters, timer label
        // and tap intervals, lays out cells from the pool, attaches a type-specific tap handler to
        // each, deals shuffled numbers and, for dl and mw, shuffled color types, then styles
        // everything through resetGridPressStatus. Sizes below 3 leave the current board
        // untouched. Sizes above 8 still build but keep the 9 fit-dp gap and, for dl and mw, make
        // every cell gray.
        if (size < 3) {
            return;
        }
        // Intervals from the previous board are dropped so passLevel averages only this board's
        // taps.
        this.mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        // The label shows 0 over the current cap, so callers must load new rules before calling
        // this; initLevel and selectMode both do.
        mTextTzWrongCnt.setText("0" + "/" + mIntMaxErrorCnt);
        int interval = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
        // The gap shrinks by 1 fit-dp per extra row, from 9 on 3×3 to 4 on 8×8.
        switch (size) {
            case 3:
                interval = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
                break;
            case 4:
                interval = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 8);
                break;
            case 5:
                interval = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 7);
                break;
            case 6:
                interval = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
                break;
            case 7:
                interval = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5);
                break;
            case 8:
                interval = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
                break;
        }
        // Same margin rule as initView, so the cells line up with the start button placed there.
        int margin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        if (ScreenUtils.isPad(getContext())) {
            margin = (int) (mIntScreenSize * 0.15f);
        }
        // Cell edge = (screen width − both margins − gaps between columns) / size. For example, a
        // 1080 px screen with 45 px margins and a 4×4 board with a 24 px gap gives (1080 − 90 −
        // 72) / 4 = 229 px, and the integer remainder is left as unused space.
        mIntGridSize = (mIntScreenSize - margin * 2 - (size - 1) * interval) / size;
        // Detaches every old cell. The views are re-added below from the pool, and their listeners
        // and text are replaced.
        mFrameQiPan.removeAllViews();

        // dx counts down, so its first target is the largest number, n²; every other type starts
        // at 1. The label must be set before resetGridPressStatus runs, because the highlight
        // follows it.
        if ("dx".equals(mStringGameType)) {
            mTextNextNum.setText((size * size) + "");
            mTextNextNum_tz.setText((size * size) + "");
        } else {
            mTextNextNum.setText("1");
            mTextNextNum_tz.setText("1");
        }

        mLinearLevelTime.setVisibility(VISIBLE);
        // On a rebuild after start, such as a restart, the restart button stays visible.
        if (mBooleanHasClickStartBtn) {
            mTextStartAgain.setVisibility(VISIBLE);
        }
        // Resets the tick counter and the label; updateTzDjsProgress then shows the full limit,
        // e.g. "20s" with the whole bar on the remaining side.
        mLongGameTime = 0;
        mTextLevelTime.setText("00:00");
        updateTzDjsProgress();

        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // Board height is rows × cell plus the gaps between rows. The width is not set, because
        // cells are placed by their left margin measured from the screen edge.
        param.height = mIntGridSize * size + (size - 1) * interval;
        mFrameQiPan.setLayoutParams(param);

        // Stored for the tap handlers and passLevel, which read it after this call returns.
        mIntTotalGridCnt = size * size;

        // Numbers to deal on this board. Each tap handler captures this list, and dl shuffles it
        // again on every correct tap.
        final List<Integer> tempGridsNum = new ArrayList<>();
        mListCurrentLevelGrids.clear();
        mListDaLuanOrMangWanGridsBgType.clear();

        // Values are 1..n² for most types and the odd numbers 1, 3, …, 2n² − 1 for js (1 to 17 on
        // 3×3).
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            if ("js".equals(mStringGameType))
                tempGridsNum.add(i * 2 + 1);
            else
                tempGridsNum.add(i + 1);
            TextView grid;
            // Reuses a pooled view when one exists at this index. A new view gets fake bold text,
            // centered gravity and a scale animator, and these persist across boards.
            if (mListTextGrids.size() > i) {
                grid = mListTextGrids.get(i);
            } else {
                grid = new TextView(getContext());
                grid.getPaint().setFakeBoldText(true);
                grid.setGravity(Gravity.CENTER);
                grid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale));
                mListTextGrids.add(grid);
            }
            // A pooled view can still be attached from an earlier build, and Android's addView
            // throws for a view that already has a parent, so it is detached first.
            ViewParent mParent = grid.getParent();
            if (mParent != null) {
                ViewGroup parent = (ViewGroup) mParent;
                parent.removeView(grid);
            }
            // Row-major placement: index 6 on a 4×4 board is row 1, column 2, so its left margin
            // is 2 × (cell + gap) + margin and its top margin is 1 × (cell + gap).
            int temX = i / size;
            int temY = i % size;

            // Every cell gets a fresh square LayoutParams of the current cell size, so a size
            // change also resizes reused views.
            FrameLayout.LayoutParams layoutParams = new LayoutParams(mIntGridSize, mIntGridSize);

            layoutParams.leftMargin = temY * (mIntGridSize + interval) + margin;
            layoutParams.topMargin = temX * (mIntGridSize + interval);

            mFrameQiPan.addView(grid, layoutParams);

            // jdan: a correct tap clears the cell's text and paints it with the finished color, so
            // the cell is then empty and ignored by later taps. Tapping n² completes the run.
            if (mStringGameType.equals("jdan")) {
                final TextView textGrid = grid;
                grid.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // Empty cells, whether cleared by a tap or blanked when the run ended,
                        // ignore taps.
                        String nowText = textGrid.getText().toString();
                        if (TextUtils.isEmpty(nowText)) {
                            return;
                        }
                        // The busy flag is cleared for the length of the handler and set again at
                        // its end, so a tap on another cell while this one is handled is ignored.
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;
                        // Records the gap since the previous tap, wrong taps included. A clock
                        // that went backwards adds no entry but still updates the stored
                        // timestamp.
                        long nowShouSuTime = System.currentTimeMillis();
                        if (mLongGridClickTime > 0 && nowShouSuTime >= mLongGridClickTime)
                            mListShouSu.add(nowShouSuTime - mLongGridClickTime);
                        mLongGridClickTime = nowShouSuTime;

                        // The target is read from the label on each tap, so the handler always
                        // compares against the current progress rather than a captured value.
                        String nowNum = mTextNextNum.getText().toString();
                        if (nowText.equals(nowNum)) {//相等
                            // Gives immediate feedback on this cell; the resetGridPressStatus call
                            // below also repaints it, because its text is now empty.
                            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                            textGrid.setBackground(drawable);

                            textGrid.setText("");
                            textGrid.setClickable(false);

                            // The last jdan target is n². passLevel runs first, so isShowPassLevel
                            // is already set before the cells are blanked.
                            if ((mIntTotalGridCnt + "").equals(nowNum)) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                                passLevel();
                                for (TextView textView : mListCurrentLevelGrids) {
                                    if (null == textView) {
                                        return;
                                    }
                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                    textView.setBackground(drawable_temp);

                                    textView.setClickable(false);
                                    textView.setText("");
                                }
                            } else {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                                // Moves the shared target up by one in both panels, then restyles
                                // every cell so the pressed highlight moves to the new target.
                                mTextNextNum.setText((Integer.parseInt(nowNum) + 1) + "");
                                mTextNextNum_tz.setText((Integer.parseInt(nowNum) + 1) + "");
                                resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                            }
                        } else {
                            // A wrong tap vibrates for 60 ms and counts an error in both modes,
                            // but it fails the run only in challenge mode, once the count exceeds
                            // the cap.
                            VibrateHelp.vSimple(getContext(), 60);
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                            mIntErrorCnt++;
                            mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);
                            if (mIntTzMode == 1 && mIntErrorCnt > mIntMaxErrorCnt) {
                                failedLevel();
                            }
                        }
                        // Reached on both correct and wrong taps, so the next tap is accepted
                        // again.
                        mBooleanCanGameClick = true;
                    }
                });
                mListCurrentLevelGrids.add(grid);
            } else if (mStringGameType.equals("jd")) {
                final TextView textGrid = grid;
                grid.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        String nowText = textGrid.getText().toString();
                        if (TextUtils.isEmpty(nowText)) {
                            return;
                        }
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;
                        long nowShouSuTime = System.currentTimeMillis();
                        if (mLongGridClickTime > 0 && nowShouSuTime >= mLongGridClickTime)
                            mListShouSu.add(nowShouSuTime - mLongGridClickTime);
                        mLongGridClickTime = nowShouSuTime;

                        String nowNum = mTextNextNum.getText().toString();
                        if (nowText.equals(nowNum)) {//相等
                            // Comparing strings means the label must hold the plain number, e.g.
                            // "9" on a 3×3 board.
                            if ((mIntTotalGridCnt + "").equals(nowNum)) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                                passLevel();
                                for (TextView textView : mListCurrentLevelGrids) {
                                    if (null == textView) {
                                        return;
                                    }
                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                    textView.setBackground(drawable_temp);
                                    textView.setClickable(false);
                                    textView.setText("");
                                }
                            } else {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                                // Both next-number labels advance together, so the practice and
                                // challenge panels always show the same target.
                                mTextNextNum.setText((Integer.parseInt(nowNum) + 1) + "");
                                mTextNextNum_tz.setText((Integer.parseInt(nowNum) + 1) + "");
                                resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                            }
                        } else {
                            VibrateHelp.vSimple(getContext(), 60);
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                            mIntErrorCnt++;
                            mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);
                            if (mIntTzMode == 1 && mIntErrorCnt > mIntMaxErrorCnt) {
                                failedLevel();
                            }
                        }
                        mBooleanCanGameClick = true;
                    }
                });
                // Before start, cells are unclickable and use the pre-start text color;
                // onPageViewClick switches both when start is tapped.
                if (mBooleanHasClickStartBtn) {
                    grid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    grid.setClickable(true);
                } else {
                    grid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                    grid.setClickable(false);
                }
                mListCurrentLevelGrids.add(grid);
            } else if (mStringGameType.equals("js")) {
                final TextView textGrid = grid;
                grid.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        String nowText = textGrid.getText().toString();
                        if (TextUtils.isEmpty(nowText)) {
                            return;
                        }
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;
                        long nowShouSuTime = System.currentTimeMillis();
                        if (mLongGridClickTime > 0 && nowShouSuTime >= mLongGridClickTime)
                            mListShouSu.add(nowShouSuTime - mLongGridClickTime);
                        mLongGridClickTime = nowShouSuTime;

                        String nowNum = mTextNextNum.getText().toString();
                        if (nowText.equals(nowNum)) {//相等
                            // The multiplication and subtraction happen before the string
                            // concatenation, giving "17" for a 3×3 board.
                            if ((mIntTotalGridCnt * 2 - 1 + "").equals(nowNum)) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                                passLevel();
                                for (TextView textView : mListCurrentLevelGrids) {
                                    if (null == textView) {
                                        return;
                                    }
                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                    textView.setBackground(drawable_temp);
                                    textView.setClickable(false);
                                    textView.setText("");
                                }
                            } else {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                                // Steps by 2 because js deals only odd numbers; a step of 1 would
                                // target a number that is never dealt.
                                mTextNextNum.setText((Integer.parseInt(nowNum) + 2) + "");
                                mTextNextNum_tz.setText((Integer.parseInt(nowNum) + 2) + "");
                                resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                            }
                        } else {
                            VibrateHelp.vSimple(getContext(), 60);
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                            mIntErrorCnt++;
                            mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);
                            if (mIntTzMode == 1 && mIntErrorCnt > mIntMaxErrorCnt) {
                                failedLevel();
                            }
                        }
                        mBooleanCanGameClick = true;
                    }
                });
                if (mBooleanHasClickStartBtn) {
                    grid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    grid.setClickable(true);
                } else {
                    grid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                    grid.setClickable(false);
                }
                mListCurrentLevelGrids.add(grid);
            } else if (mStringGameType.equals("dx")) {
                final TextView textGrid = grid;
                grid.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        String nowText = textGrid.getText().toString();
                        if (TextUtils.isEmpty(nowText)) {
                            return;
                        }
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;
                        long nowShouSuTime = System.currentTimeMillis();
                        if (mLongGridClickTime > 0 && nowShouSuTime >= mLongGridClickTime)
                            mListShouSu.add(nowShouSuTime - mLongGridClickTime);
                        mLongGridClickTime = nowShouSuTime;

                        String nowNum = mTextNextNum.getText().toString();
                        if (nowText.equals(nowNum)) {//相等
                            // The final dx target is 1, no matter what the board size is.
                            if ("1".equals(nowNum)) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                                passLevel();
                                for (TextView textView : mListCurrentLevelGrids) {
                                    if (null == textView) {
                                        return;
                                    }
                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                    textView.setBackground(drawable_temp);
                                    textView.setClickable(false);
                                    textView.setText("");
                                }
                            } else {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                                // Counting down keeps the target within the dealt range of 1..n².
                                mTextNextNum.setText((Integer.parseInt(nowNum) - 1) + "");
                                mTextNextNum_tz.setText((Integer.parseInt(nowNum) - 1) + "");
                                resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                            }
                        } else {
                            VibrateHelp.vSimple(getContext(), 60);
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                            mIntErrorCnt++;
                            mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);
                            if (mIntTzMode == 1 && mIntErrorCnt > mIntMaxErrorCnt) {
                                failedLevel();
                            }
                        }
                        mBooleanCanGameClick = true;
                    }
                });
                if (mBooleanHasClickStartBtn) {
                    grid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    grid.setClickable(true);
                } else {
                    grid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                    grid.setClickable(false);
                }
                mListCurrentLevelGrids.add(grid);
            } else if (mStringGameType.equals("dl")) {
                final TextView textGrid = grid;
                grid.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        String nowText = textGrid.getText().toString();
                        if (TextUtils.isEmpty(nowText)) {
                            return;
                        }
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;
                        long nowShouSuTime = System.currentTimeMillis();
                        if (mLongGridClickTime > 0 && nowShouSuTime >= mLongGridClickTime)
                            mListShouSu.add(nowShouSuTime - mLongGridClickTime);
                        mLongGridClickTime = nowShouSuTime;

                        String nowNum = mTextNextNum.getText().toString();
                        if (nowText.equals(nowNum)) {//相等
                            // The run ends on n², like jd; numbers are never removed in dl, so n²
                            // is always still on the board.
                            if ((mIntTotalGridCnt + "").equals(nowNum)) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                                passLevel();
                                // The finished board shows each cell's color type with its text
                                // cleared. The loop stops early if the type list is shorter than
                                // the cell list.
                                for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                                    TextView textView = mListCurrentLevelGrids.get(i);
                                    if (null == textView) {
                                        return;
                                    }
                                    if (i >= mListDaLuanOrMangWanGridsBgType.size()) {
                                        return;
                                    }
                                    int type = mListDaLuanOrMangWanGridsBgType.get(i);

                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                    // Corner radius is set here explicitly, at the same 9/109
                                    // ratio resetGridPressStatus uses.
                                    drawable_temp.setCornerRadius(mIntGridSize * 9 / 109);
                                    switch (type) {
                                        case BG_COLOR_TYPE_GRAY://灰
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                            break;
                                        case BG_COLOR_TYPE_YELLOW://黄
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                            break;
                                        case BG_COLOR_TYPE_BLUE://蓝
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                            break;
                                        case BG_COLOR_TYPE_RED://红
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                            break;
                                    }
                                    textView.setBackground(drawable_temp);
                                    textView.setClickable(false);
                                    textView.setText("");
                                }
                            } else {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                                mTextNextNum.setText((Integer.parseInt(nowNum) + 1) + "");
                                mTextNextNum_tz.setText((Integer.parseInt(nowNum) + 1) + "");

                                // Numbers are dealt again only when the cell count, the number
                                // list and n² all agree. tempGridsNum is the list captured from
                                // this createGrids call, shuffled again in place.
                                if (mListCurrentLevelGrids.size() == tempGridsNum.size() && mListCurrentLevelGrids.size() == mIntTotalGridCnt) {
                                    Collections.shuffle(tempGridsNum);
                                    for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                                        TextView text = mListCurrentLevelGrids.get(i);
                                        if (null != text)
                                            text.setText(tempGridsNum.get(i) + "");
                                    }
                                }

                                //大乱的色块数字重新赋值
                                mListDaLuanOrMangWanGridsBgType.clear();
                                //三种色块
                                int yellowCnt = 0;//黄色条数
                                int blueCnt = 0;//蓝色条数
                                int redCnt = 0;//红色条数
                                int grayCnt = 0;//灰色条数 剩下的
                                // Same per-size color counts as createGrids, with gray filling the
                                // rest; e.g. 3×3 gives 2 yellow, 2 blue, 1 red and 9 − 5 = 4 gray.
                                switch (size) {
                                    case 3:
                                        yellowCnt = 2;
                                        blueCnt = 2;
                                        redCnt = 1;
                                        break;
                                    case 4:
                                        yellowCnt = 3;
                                        blueCnt = 4;
                                        redCnt = 2;
                                        break;
                                    case 5:
                                        yellowCnt = 5;
                                        blueCnt = 7;
                                        redCnt = 3;
                                        break;
                                    case 6:
                                        yellowCnt = 7;
                                        blueCnt = 9;
                                        redCnt = 4;
                                        break;
                                    case 7:
                                        yellowCnt = 9;
                                        blueCnt = 10;
                                        redCnt = 4;
                                        break;
                                    case 8:
                                        yellowCnt = 10;
                                        blueCnt = 11;
                                        redCnt = 5;
                                        break;
                                }
                                grayCnt = mIntTotalGridCnt - yellowCnt - blueCnt - redCnt;
                                for (int i = 0; i < yellowCnt; i++)
                                    mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_YELLOW);
                                for (int i = 0; i < blueCnt; i++)
                                    mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_BLUE);
                                for (int i = 0; i < redCnt; i++)
                                    mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_RED);
                                for (int i = 0; i < grayCnt; i++)
                                    mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_GRAY);
                                // Shuffling after the counts are appended randomizes which index,
                                // and so which cell, gets each color.
                                Collections.shuffle(mListDaLuanOrMangWanGridsBgType);

                                // resetGridPressStatus reads both the reshuffled numbers and the
                                // reshuffled colors, so it must run after both are dealt again.
                                resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                            }
                        } else {
                            VibrateHelp.vSimple(getContext(), 60);
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                            mIntErrorCnt++;
                            mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);
                            if (mIntTzMode == 1 && mIntErrorCnt > mIntMaxErrorCnt) {
                                failedLevel();
                            }
                        }
                        mBooleanCanGameClick = true;
                    }
                });
                mListCurrentLevelGrids.add(grid);
            } else if (mStringGameType.equals("mw")) {
                final TextView textGrid = grid;
                grid.setOnClickListener(new CustClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // trim is required, because an earlier tap may have left line breaks at
                        // the start of the cell text.
                        String nowText = textGrid.getText().toString().trim();
                        if (TextUtils.isEmpty(nowText)) {
                            return;
                        }
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;
                        long nowShouSuTime = System.currentTimeMillis();
                        if (mLongGridClickTime > 0 && nowShouSuTime >= mLongGridClickTime)
                            mListShouSu.add(nowShouSuTime - mLongGridClickTime);
                        mLongGridClickTime = nowShouSuTime;

                        // Runs on every accepted tap, correct or wrong, and before the comparison
                        // below.
                        for (TextView textView : mListCurrentLevelGrids) {
                            if (null == textView) {
                                continue;
                            }
                            // Each rebuild starts from the trimmed text, so a cell carries at most
                            // five breaks however many taps occur.
                            textView.setText(Html.fromHtml("<br/><br/><br/><br/><br/>" + textView.getText().toString().trim()));
                        }
                        // The target label holds only digits, so on a correct tap it equals the
                        // trimmed cell text.
                        String nowNum = mTextNextNum.getText().toString();
                        if (nowText.equals(nowNum)) {//相等
                            if ((mIntTotalGridCnt + "").equals(nowNum)) {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                                passLevel();
                                // Like dl, the finished board shows the color types; mw keeps the
                                // same numbers and colors for the whole run, because only dl deals
                                // them again.
                                for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                                    TextView textView = mListCurrentLevelGrids.get(i);
                                    if (null == textView) {
                                        return;
                                    }
                                    if (i >= mListDaLuanOrMangWanGridsBgType.size()) {
                                        return;
                                    }
                                    int type = mListDaLuanOrMangWanGridsBgType.get(i);

                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                    drawable_temp.setCornerRadius(mIntGridSize * 9 / 109);
                                    switch (type) {
                                        case BG_COLOR_TYPE_GRAY://灰
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                            break;
                                        case BG_COLOR_TYPE_YELLOW://黄
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                            break;
                                        case BG_COLOR_TYPE_BLUE://蓝
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                            break;
                                        case BG_COLOR_TYPE_RED://红
                                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                            break;
                                    }
                                    textView.setBackground(drawable_temp);
                                    textView.setClickable(false);
                                    textView.setText("");
                                }
                            } else {
                                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                                // Unlike dl, a correct mw tap neither reshuffles numbers nor
                                // changes colors; only the target and the styling move.
                                mTextNextNum.setText((Integer.parseInt(nowNum) + 1) + "");
                                mTextNextNum_tz.setText((Integer.parseInt(nowNum) + 1) + "");
                                resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                            }
                        } else {
                            VibrateHelp.vSimple(getContext(), 60);
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                            mIntErrorCnt++;
                            mTextTzWrongCnt.setText(mIntErrorCnt + "/" + mIntMaxErrorCnt);
                            if (mIntTzMode == 1 && mIntErrorCnt > mIntMaxErrorCnt) {
                                failedLevel();
                            }
                        }
                        mBooleanCanGameClick = true;
                    }
                });
                mListCurrentLevelGrids.add(grid);
            }
        }

        // Deals the shuffled numbers: index i of the shuffled list goes to cell i. All six types
        // add every cell to the list, so the sizes match here.
        if (mListCurrentLevelGrids.size() == tempGridsNum.size()) {
            Collections.shuffle(tempGridsNum);
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView text = mListCurrentLevelGrids.get(i);
                if (null != text)
                    text.setText(tempGridsNum.get(i) + "");
            }
        }

        // Only dl and mw get color types: fixed per-size counts of yellow, blue and red, with gray
        // for the rest (8×8 gives 10 + 11 + 5, leaving 38 gray), shuffled across the cells.
        if (mStringGameType.equals("dl") || mStringGameType.equals("mw")) {
            //三种色块
            int yellowCnt = 0;//黄色条数
            int blueCnt = 0;//蓝色条数
            int redCnt = 0;//红色条数
            int grayCnt = 0;//灰色条数 剩下的
            switch (size) {
                case 3:
                    yellowCnt = 2;
                    blueCnt = 2;
                    redCnt = 1;
                    break;
                case 4:
                    yellowCnt = 3;
                    blueCnt = 4;
                    redCnt = 2;
                    break;
                case 5:
                    yellowCnt = 5;
                    blueCnt = 7;
                    redCnt = 3;
                    break;
                case 6:
                    yellowCnt = 7;
                    blueCnt = 9;
                    redCnt = 4;
                    break;
                case 7:
                    yellowCnt = 9;
                    blueCnt = 10;
                    redCnt = 4;
                    break;
                case 8:
                    yellowCnt = 10;
                    blueCnt = 11;
                    redCnt = 5;
                    break;
            }
            // Gray takes whatever the three counted colors leave; for sizes with no case all
            // counts stay 0 and every cell is gray.
            grayCnt = mIntTotalGridCnt - yellowCnt - blueCnt - redCnt;
            for (int i = 0; i < yellowCnt; i++)
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_YELLOW);
            for (int i = 0; i < blueCnt; i++)
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_BLUE);
            for (int i = 0; i < redCnt; i++)
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_RED);
            for (int i = 0; i < grayCnt; i++)
                mListDaLuanOrMangWanGridsBgType.add(BG_COLOR_TYPE_GRAY);
            Collections.shuffle(mListDaLuanOrMangWanGridsBgType);
        }
        // Final styling pass; by now the cell texts, the target label and the color list are all
        // in place. The radius and text size are the cell at 9/109 and 48/109, e.g. 18 px and 100
        // px for a 229 px cell.
        resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
    }

    /**
     * Applies colors and icons from a UiChangeResBean to the labels, the countdown bar and the
     * buttons; a null bean is ignored.
     */
    public void setHuYanUiStauts(UiChangeResBean bean) {
        if (null == bean) {
            return;
        }
        mTextDes.setTextColor(bean.getGameStartDesTextColor());
        mTextLevelTime.setTextColor(bean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(bean.getGameStartDesTextColor());
        mTextNextNum.setTextColor(bean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(bean.getGameTimeIconRes());
        mImageTimelIcon_tz.setImageResource(bean.getGameTimeIconRes());
        mTextDjs_tz.setTextColor(bean.getGameStartDesTextColor());
        mViewDjsProgress1_tz.setBackgroundColor(bean.getTzProgressColor());
        mViewDjsProgress2_tz.setBackgroundColor(bean.getTzProgressBgColor());
        mTextDesTz.setTextColor(bean.getGameStartDesTextColor());
        mTextNextNumDes_tz.setTextColor(bean.getGameStartDesTextColor());
        mTextNextNum_tz.setTextColor(bean.getGameNextNumTextColor());
        mTextTzWrongDes.setTextColor(bean.getGameStartDesTextColor());
        mTextTzWrongCnt.setTextColor(bean.getGameStartDesTextColor());

        // Recolors the GradientDrawable that initView set as the start button background, which is
        // why that background must stay a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) mTextStart.getBackground();
        drawable.setColor(bean.getStartBtnBgColor());
        mTextStart.setBackground(drawable);
        mTextStart.setTextColor(bean.getStartBtnTextColor());
        mTextStartAgain.setBackgroundColor(bean.getEndBgContinueBtn());
        mTextStartAgain.setTextColor(bean.getStartBtnTextColor());

        // Cell styling needs a cell size, so it is skipped until a board exists.
        if (mIntGridSize > 0) {
            resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
        }
    }

    /**
     * Restyles every current cell from its own text and the target label. Each cell background is
     * a StateListDrawable, so the pressed look shows whether a tap is right or wrong. isHuYanMode
     * is checked per color, so the same pass also switches palettes.
     */
    private void resetGridPressStatus(int cornerRadius, int textSize) {
        if (mListCurrentLevelGrids != null && mListCurrentLevelGrids.size() > 0) {
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView text = mListCurrentLevelGrids.get(i);
                if (null != text) {
                    // Both sides are trimmed so mw's leading line breaks do not affect the
                    // comparison.
                    String textNum = text.getText().toString().trim();
                    String nextNum = mTextNextNum.getText().toString().trim();
                    // jdan always resets text size, clickability and text color, then chooses the
                    // background from the cell's state.
                    if (mStringGameType.equals("jdan")) {
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                        if (mBooleanHasClickStartBtn) {
                            text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                            text.setClickable(true);
                        } else {
                            text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                            text.setClickable(false);
                        }

                        // Cleared cells get the finished color and stay unclickable, even after
                        // start.
                        if (TextUtils.isEmpty(textNum)) {//是空的
                            GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                            drawable_temp.setCornerRadius(cornerRadius);
                            text.setBackground(drawable_temp);
                            text.setClickable(false);
                        } else {
                            // The target cell looks the same pressed or not; every other cell
                            // shows the error color only while pressed.
                            if (textNum.equals(nextNum)) {
                                // mutate() gives each cell its own drawable state, so setting a
                                // color on one does not change other drawables loaded from the
                                // same resource.
                                GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                drawable_temp.setCornerRadius(cornerRadius);
                                StateListDrawable newDrawable = new StateListDrawable();
                                newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);
                                newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp);
                                text.setBackground(newDrawable);
                            } else {
                                StateListDrawable newDrawable = new StateListDrawable();
                                GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                                drawable_temp.setCornerRadius(cornerRadius);
                                newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);

                                GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                drawable_temp_n.setCornerRadius(cornerRadius);
                                newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp_n);
                                text.setBackground(newDrawable);
                            }
                        }
                    } else if (mStringGameType.equals("jd") || mStringGameType.equals("dx") || mStringGameType.equals("js")) {
                        // After a run ends, these types show the finished color without changing
                        // text or clickability; the tap handler has already blanked the text.
                        if (isShowPassLevel) {
                            GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                            text.setBackground(drawable_temp);
                        } else {
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                            if (mBooleanHasClickStartBtn) {
                                text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                                text.setClickable(true);
                            } else {
                                text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                                text.setClickable(false);
                            }
                            // While pressed, the target cell shows the start-button color, plus a
                            // matching pressed text color after start; any other cell shows the
                            // error color while pressed.
                            if (textNum.equals(nextNum)) {
                                StateListDrawable newDrawable = new StateListDrawable();
                                GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                drawable_temp.setCornerRadius(cornerRadius);
                                drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                                newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);

                                GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                drawable_temp_n.setCornerRadius(cornerRadius);
                                newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp_n);
                                text.setBackground(newDrawable);
                                if (mBooleanHasClickStartBtn) {
                                    ColorStateList csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                            new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                                    isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal});
                                    text.setTextColor(csl);
                                }
                            } else {
                                StateListDrawable newDrawable = new StateListDrawable();
                                GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                drawable_temp.setCornerRadius(cornerRadius);
                                drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                                newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);

                                GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                drawable_temp_n.setCornerRadius(cornerRadius);
                                newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp_n);
                                text.setBackground(newDrawable);
                            }
                        }
                    } else if (mStringGameType.equals("dl") || mStringGameType.equals("mw")) {
                        // After a run ends, dl and mw cells show their color type with the text
                        // cleared; cells without a type entry are skipped.
                        if (isShowPassLevel) {
                            if (i >= mListDaLuanOrMangWanGridsBgType.size()) {
                                continue;
                            }
                            int type = mListDaLuanOrMangWanGridsBgType.get(i);
                            GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            drawable_temp.setCornerRadius(mIntGridSize * 9 / 109);
                            switch (type) {
                                case BG_COLOR_TYPE_GRAY://灰
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                    break;
                                case BG_COLOR_TYPE_YELLOW://黄
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                    break;
                                case BG_COLOR_TYPE_BLUE://蓝
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                    break;
                                case BG_COLOR_TYPE_RED://红
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                    break;
                            }
                            text.setBackground(drawable_temp);
                            text.setClickable(false);
                            text.setText("");
                        } else {
                            // Cells without an entry fall back to type 0, which is gray.
                            int type = 0;
                            if (i < mListDaLuanOrMangWanGridsBgType.size()) {
                                type = mListDaLuanOrMangWanGridsBgType.get(i);
                            }
                            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            if (mBooleanHasClickStartBtn) {
                                // After start, the unpressed background is the cell's color type,
                                // with gray using the normal grid color. The pressed state uses
                                // the start-button color for the target and the error color for
                                // other cells, each with its own text color list.
                                text.setClickable(true);
                                //设置背景和文字颜色
                                if (textNum.equals(nextNum)) {
                                    StateListDrawable newDrawable = new StateListDrawable();
                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                    drawable_temp.setCornerRadius(cornerRadius);
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                                    newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);

                                    GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                    drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                    drawable_temp_n.setCornerRadius(cornerRadius);
                                    ColorStateList csl = null;
                                    switch (type) {
                                        case BG_COLOR_TYPE_GRAY://灰
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                            isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal});
                                            break;
                                        case BG_COLOR_TYPE_YELLOW://黄
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                            break;
                                        case BG_COLOR_TYPE_BLUE://蓝
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                            break;
                                        case BG_COLOR_TYPE_RED://红
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                            break;
                                    }
                                    newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp_n);
                                    text.setBackground(newDrawable);
                                    // Every BG_COLOR_TYPE_ value sets a color list; an unknown
                                    // type leaves the text color as it was.
                                    if (null != csl)
                                        text.setTextColor(csl);
                                } else {
                                    StateListDrawable newDrawable = new StateListDrawable();
                                    GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                    drawable_temp.setCornerRadius(cornerRadius);
                                    drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                                    newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);

                                    GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                    drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                    drawable_temp_n.setCornerRadius(cornerRadius);
                                    ColorStateList csl = null;
                                    switch (type) {
                                        case BG_COLOR_TYPE_GRAY://灰
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                            isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal});
                                            break;
                                        case BG_COLOR_TYPE_YELLOW://黄
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                            break;
                                        case BG_COLOR_TYPE_BLUE://蓝
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                            break;
                                        case BG_COLOR_TYPE_RED://红
                                            drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                            csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                                    new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                            isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                            break;
                                    }
                                    newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp_n);
                                    text.setBackground(newDrawable);
                                    if (null != csl)
                                        text.setTextColor(csl);
                                }
                            } else {
                                // Before start, cells use the finished palette for their color
                                // type with matching pre-start text colors, and cannot be tapped.
                                text.setClickable(false);
                                GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                drawable_temp_n.setCornerRadius(cornerRadius);
                                switch (type) {
                                    case BG_COLOR_TYPE_GRAY://灰
                                        drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Gray : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Gray);
                                        text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Gray_Text : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Gray_Text);
                                        break;
                                    case BG_COLOR_TYPE_YELLOW://黄
                                        drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Yellow);
                                        text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Yellow_Text : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Yellow_Text);
                                        break;
                                    case BG_COLOR_TYPE_BLUE://蓝
                                        drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Blue);
                                        text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Blue_Text : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Blue_Text);
                                        break;
                                    case BG_COLOR_TYPE_RED://红
                                        drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Pass_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_Pass_DaLun_Grid_Bg_Red);
                                        text.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Game_Before_Start_DaLun_Grid_Red_Text : Config.NormalRes.Color_Game_Before_Start_DaLun_Grid_Red_Text);
                                        break;
                                }
                                text.setBackground(drawable_temp_n);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否使用护眼模式
     */
    private boolean isHuYanMode() {
        // A forced value wins; any other value defers to HuYanManager. This is called for each
        // color choice, so a change in the system setting shows up at the next restyle.
        if (mIntForceHuYanStatus == 1) {//强制普通模式
            return false;
        }
        if (mIntForceHuYanStatus == 2) {//强制护眼模式
            return true;
        }
        return HuYanManager.isHuYanMode(getContext());
    }

    /**
     * Ends a run as failed. isShowPassLevel makes a timeout and an error overflow in the same run
     * report only once. It hides the in-run panels, stops the tick and reports the spent time and
     * error count.
     */
    private void failedLevel() {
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
        // Stops the tick so the countdown cannot call this again or keep moving the bar.
        cancleAddGameTime();

        mLongGameTimePassMil = System.currentTimeMillis();
        if (null != onXlListener) {
            long realTime = mLongGameTimePassMil - mLongGameTimeStartMil;
            // When the limit was reached, the reported time is the limit itself, e.g. 20000 ms for
            // 20 s, instead of the wall-clock difference.
            if (mLongGameTime >= mLongTotalDjsTimeSecond)
                realTime = mLongTotalDjsTimeSecond * 1000;
            // A clock that moved backwards is clamped to 0.
            if (realTime < 0)
                realTime = 0;
            XlResultBean resultResultBean = new XlResultBean();
            resultResultBean.setSpendTime(realTime);
            resultResultBean.setMtype(mStringGameType);
            resultResultBean.setGameMode(mIntGameMode + " x " + mIntGameMode);
            resultResultBean.setErrorCnt(mIntErrorCnt);
            onXlListener.onXlFailed(resultResultBean);
        }
    }

    /**
     * Ends a run as passed. It shares the guard and the panel hiding with failedLevel, then
     * reports time, reaction time, error count and tap-interval statistics.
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

        cancleAddGameTime();

        mLongGameTimePassMil = System.currentTimeMillis();
        if (null != onXlListener) {
            long temTime = mLongGameTimePassMil - mLongGameTimeStartMil;
            if (temTime < 0)
                temTime = 0;
            XlResultBean resultResultBean = new XlResultBean();
            resultResultBean.setSpendTime(temTime);
            resultResultBean.setMtype(mStringGameType);
            resultResultBean.setGameMode(mIntGameMode + " x " + mIntGameMode);
            // Reaction time per cell is the total time divided by the cell count, e.g. 18000 ms on
            // 3×3 gives 2000 ms.
            resultResultBean.setTime_fanying(temTime / mIntTotalGridCnt);
            resultResultBean.setErrorCnt(mIntErrorCnt);

            // Speed is the mean of the recorded tap intervals and fluctuation is the longest minus
            // the shortest; intervals of 800, 1200 and 1000 ms give 1000 and 400.
            long maxShouSuTime = 0;
            long minShouSuTime = Long.MAX_VALUE;
            long totalShouSuTime = 0;
            for (Long timeLong : mListShouSu) {
                totalShouSuTime += timeLong;
                minShouSuTime = Math.min(minShouSuTime, timeLong);
                maxShouSuTime = Math.max(maxShouSuTime, timeLong);
            }
            resultResultBean.setShousu(totalShouSuTime / mListShouSu.size());
            resultResultBean.setBodong(maxShouSuTime - minShouSuTime);

            onXlListener.onXlSuccess(resultResultBean);
        }
    }

    /**
     * Meant for onResume. It does nothing after a run has ended or before start. Otherwise it
     * restarts the board when the wall clock is at or before the start time, or when the start
     * time plus the ticked seconds lies in the future, meaning the tick count has run ahead of the
     * wall clock.
     */
    public void checkTimeLegalWhenOnresume() {
        if (isShowPassLevel) {
            return;
        }
        if (!mBooleanHasClickStartBtn) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        // 系统时间被回拨或计时超前于实际时间时重新开始
        if (nowTime <= mLongGameTimeStartMil
                || mLongGameTimeStartMil + mLongGameTime * 1000 > nowTime) {
            startAgain();
        }
    }

    /**
     * Clears the finished flag and replays the restart button's click, which rebuilds the board
     * and restarts the tick through onPageViewClick.
     */
    public void startAgain() {
        isShowPassLevel = false;
        mTextStartAgain.performClick();
    }

    /**
     * Returns to the pre-start state for the current size: start button and descriptions visible,
     * next-number boxes and restart button hidden, and a freshly built board.
     */
    public void showStartPageWhenClickBack() {
        isShowPassLevel = false;
        try {
            // Cleared before createGrids, so the rebuilt cells get the pre-start colors and stay
            // unclickable.
            mBooleanHasClickStartBtn = false;

            mTextStart.setVisibility(VISIBLE);
            mTextDes.setVisibility(VISIBLE);
            mFrameNextNum.setVisibility(INVISIBLE);

            mTextDesTz.setVisibility(VISIBLE);
            mFrameNextNum_tz.setVisibility(INVISIBLE);
            mTextStartAgain.setVisibility(INVISIBLE);
            mTextStartAgain.setClickable(false);
            createGrids(mIntGameMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the start and restart buttons. Both return early while the busy flag is clear and
     * hold it clear during their work.
     */
    private void onPageViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_start) {//开始按钮
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;

            // Start swaps the description for the next-number boxes in both panels and enables the
            // restart button.
            mTextStart.setVisibility(GONE);
            mTextDes.setVisibility(INVISIBLE);
            mFrameNextNum.setVisibility(VISIBLE);

            mTextDesTz.setVisibility(INVISIBLE);
            mFrameNextNum_tz.setVisibility(VISIBLE);

            mTextStartAgain.setVisibility(VISIBLE);
            mTextStartAgain.setClickable(true);

            //修改格子的背景跟随模式背景 和字体颜色
            if (mStringGameType.equals("jdan")) {
                // jdan only needs its text color and clickability changed here;
                // resetGridPressStatus has already built its backgrounds.
                for (TextView textView : mListCurrentLevelGrids) {
                    textView.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    textView.setClickable(true);
                }
            } else if (mStringGameType.equals("jd") || mStringGameType.equals("dx") || mStringGameType.equals("js")) {
                for (TextView textView : mListCurrentLevelGrids) {
                    // For jd, dx and js only the target cell gets a pressed text color;
                    // createGrids already set the backgrounds.
                    if (mTextNextNum.getText().toString().equals(textView.getText().toString())) {
                        textView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                        isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal}));
                    } else {
                        textView.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    }
                    textView.setClickable(true);
                }
            } else if (mStringGameType.equals("dl") || mStringGameType.equals("mw")) {
                // dl and mw rebuild their backgrounds here, because their pre-start look (the
                // finished palette) differs from the in-run look. This mirrors the started branch
                // of resetGridPressStatus.
                int cornerRadius = mIntGridSize * 9 / 109;
                for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                    TextView textView = mListCurrentLevelGrids.get(i);
                    int type = BG_COLOR_TYPE_GRAY;
                    if (i < mListDaLuanOrMangWanGridsBgType.size()) {
                        type = mListDaLuanOrMangWanGridsBgType.get(i);
                    }
                    if (mTextNextNum.getText().toString().equals(textView.getText().toString())) {
                        StateListDrawable newDrawable = new StateListDrawable();
                        GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        drawable_temp.setCornerRadius(cornerRadius);
                        drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                        newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);

                        GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                        drawable_temp_n.setCornerRadius(cornerRadius);
                        ColorStateList csl = null;
                        switch (type) {
                            case BG_COLOR_TYPE_GRAY://灰
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal});
                                break;
                            case BG_COLOR_TYPE_YELLOW://黄
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                break;
                            case BG_COLOR_TYPE_BLUE://蓝
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                break;
                            case BG_COLOR_TYPE_RED://红
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs,
                                                isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                break;
                        }
                        newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp_n);
                        textView.setBackground(newDrawable);
                        if (null != csl)
                            textView.setTextColor(csl);
                    } else {
                        StateListDrawable newDrawable = new StateListDrawable();
                        GradientDrawable drawable_temp = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        drawable_temp.setCornerRadius(cornerRadius);
                        drawable_temp.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                        newDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_temp);

                        GradientDrawable drawable_temp_n = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                        drawable_temp_n.setCornerRadius(cornerRadius);
                        ColorStateList csl = null;
                        switch (type) {
                            case BG_COLOR_TYPE_GRAY://灰
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal});
                                break;
                            case BG_COLOR_TYPE_YELLOW://黄
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Yellow : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Yellow);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                break;
                            case BG_COLOR_TYPE_BLUE://蓝
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Blue : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Blue);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                break;
                            case BG_COLOR_TYPE_RED://红
                                drawable_temp_n.setColor(isHuYanMode() ? Config.HuYanRes.Color_Game_DaLun_Grid_Bg_Red : Config.NormalRes.Color_Game_DaLun_Grid_Bg_Red);
                                csl = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {-android.R.attr.state_pressed},},
                                        new int[]{isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal,
                                                isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs});
                                break;
                        }
                        newDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable_temp_n);
                        textView.setBackground(newDrawable);
                        if (null != csl)
                            textView.setTextColor(csl);
                    }
                    textView.setClickable(true);
                }
            }

            // The start time is taken just before the tick starts; passLevel, failedLevel and
            // checkTimeLegalWhenOnresume measure from it.
            mLongGameTimeStartMil = System.currentTimeMillis();
            startAddGameTime();

            // Marks the run as started, so later restyles in resetGridPressStatus use the started
            // palette and make cells clickable.
            mBooleanHasClickStartBtn = true;
            mBooleanCanGameClick = true;
        } else if (viewId == R.id.tv_start_again) {//再次开始按钮
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;

            try {
                mFrameNextNum.setVisibility(VISIBLE);
                mTextDes.setVisibility(INVISIBLE);

                mTextDesTz.setVisibility(INVISIBLE);
                mFrameNextNum_tz.setVisibility(VISIBLE);

                // The tick is cancelled before createGrids zeroes mLongGameTime, so no pending
                // tick adds a second to the new run.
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
     * Switches the board size and is ignored while another action holds the busy flag. The board
     * goes back to the start page unless a practice run has already finished, in which case only
     * the size and the description change.
     */
    public void selectMode(int model) {
        if (!mBooleanCanGameClick) {
            return;
        }
        this.mIntGameMode = model;
        if (mIntTzMode == 1) {
            // The rule index comes from the size here, so 3×3 uses index 1; initLevel receives its
            // index directly instead.
            mTzRuleBean = SetUtil.getTzRuleBean(getContext(), mStringGameType, mIntGameMode - 2);
            mLongTotalDjsTimeSecond = mTzRuleBean.getTimeRule();
            mIntMaxErrorCnt = mTzRuleBean.getMaxErrorCnt();
        }
        mBooleanCanGameClick = false;
        //描述文字
        if ("js".equals(mStringGameType)) {
            mTextDes.setText("按顺序从1到" + (2 * mIntGameMode * mIntGameMode - 1) + "点击数字");
            mTextDesTz.setText("按顺序从1到" + (2 * mIntGameMode * mIntGameMode - 1) + "点击数字");
        } else {
            mTextDes.setText("按顺序从1到" + (mIntGameMode * mIntGameMode) + "点击数字");
            mTextDesTz.setText("按顺序从1到" + (mIntGameMode * mIntGameMode) + "点击数字");
        }

        // Challenge mode always resets; practice mode resets only while no finished result is on
        // screen.
        if (!isShowPassLevel || mIntTzMode == 1) {
            isShowPassLevel = false;
            cancleAddGameTime();
            mBooleanHasClickStartBtn = false;

            mTextStart.setVisibility(VISIBLE);
            mTextDes.setVisibility(VISIBLE);
            mFrameNextNum.setVisibility(INVISIBLE);

            mTextDesTz.setVisibility(VISIBLE);
            mFrameNextNum_tz.setVisibility(INVISIBLE);
            mTextStartAgain.setVisibility(INVISIBLE);
            mTextStartAgain.setClickable(false);
            createGrids(mIntGameMode);
        }
        mBooleanCanGameClick = true;
    }

    /**
     * Schedules one tick a second from now. Pending ticks are removed first so at most one is
     * queued, and repeated calls cannot speed the clock up.
     */
    private void startAddGameTime() {
        if (null == mHandler) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Stops the tick without changing mLongGameTime, so the labels keep their last values.
     */
    private void cancleAddGameTime() {
        if (null == mHandler) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * Runs on the main thread. Each tick counts one second, updates the time label and the
     * countdown bar, then either fails a challenge run at the limit or schedules the next tick. In
     * practice mode it keeps ticking until cancelled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TIME_GAME:
                    mLongGameTime++;
                    mLongGameTimePassMil = System.currentTimeMillis();
                    // The label text is set only when the formatter returns a non-empty string.
                    String timeStr = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                    if (mTextLevelTime != null && !TextUtils.isEmpty(timeStr))
                        mTextLevelTime.setText(timeStr);
                    updateTzDjsProgress();
                    // With a 20 s limit, the 20th tick calls failedLevel and no further tick is
                    // scheduled.
                    if (mIntTzMode == 1 && mLongGameTime >= mLongTotalDjsTimeSecond) {
                        failedLevel();
                    } else
                        startAddGameTime();
                    break;
            }
        }
    };

    /**
     * Remaining seconds are floored at 0. With a limit of 20 and 5 ticks it shows "15s" with
     * weights 15 and 5; past the limit it shows "0s" with weights 0 and the full limit.
     */
    private void updateTzDjsProgress() {
        long temTime = Math.max(0, mLongTotalDjsTimeSecond - mLongGameTime);
        mTextDjs_tz.setText(temTime + "s");
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mViewDjsProgress1_tz.getLayoutParams();
        layoutParams1.weight = temTime;
        mViewDjsProgress1_tz.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mViewDjsProgress2_tz.getLayoutParams();
        layoutParams2.weight = mLongTotalDjsTimeSecond - temTime;
        mViewDjsProgress2_tz.setLayoutParams(layoutParams2);
    }

    /**
     * Milliseconds between consecutive grid taps on the current board, filled by the tap handlers
     * and read by passLevel. Although it is declared last, it is initialized before initView runs,
     * because field initializers run in the chained constructor.
     */
    private List<Long> mListShouSu = new ArrayList<>();
}
