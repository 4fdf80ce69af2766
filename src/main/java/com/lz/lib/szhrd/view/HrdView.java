/*
 * Implements a sliding-tile puzzle board. setHrdData builds rows×cols background cells plus the
 * same number of movable tiles, labelled from the target list in order, with the last tile acting
 * as the blank, and puts a start button below the board. Tiles are placed only through FrameLayout
 * margins computed from their row and column indices, so every move must update both the indices
 * and the margins. Clicking start shuffles the board with random legal blank moves, unlocks touch
 * and starts a one-second timer. A press on a tile in the blank's row or column slides the whole
 * run between them, counts a step, rechecks the moved tiles against the target list and reports
 * success once every tile matches.
 */
package com.lz.lib.szhrd.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
  华容道滑块控件：由外部传入 行、列 以及目标状态列表，控件负责生成格子、打乱顺序并处理滑动。
  gameType 为 skhrd、mwhrd、schrd 时有各自的样式，其他类型按普通玩法处理。
 */
public class HrdView extends FitSizeFrameLayout {

    /**
     * Receives "action_add_time" each second, "action_add_step" after each move and "start" when
     * the start button is clicked, plus onXlSuccess when the board matches the target; each call
     * site checks it for null.
     */
    private IOnXlListener onXlListener;
    /**
     * Target label per cell in row-major order (index = row * cols + col); shuffLevel reads it,
     * while the move animation compares against the list captured when setHrdData was called.
     */
    private List<String> mTargetList;
    /**
     * Starts true so tile presses are ignored until the start button or startAgain clears it.
     */
    private boolean mBooleanForbiddenView = true;

    public void setmBooleanForbiddenView(boolean mBooleanForbiddenView) {
        this.mBooleanForbiddenView = mBooleanForbiddenView;
    }

    public boolean ismBooleanForbiddenView() {
        return mBooleanForbiddenView;
    }

    //构造方法
    public HrdView(Context context) {
        this(context, null);
    }

    public HrdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On a pad the board width is 70% of the screen width; otherwise it is a scaled 350.
     * setHrdData fits grid size and spacing inside this width.
     */
    public HrdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (ScreenUtils.isPad(context)) {
            mIntHrdWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.7F);
        } else {
            mIntHrdWidth = scaleSize(350F);
        }

        // Eight colours: skhrd shuffles them and colours each row by index, so at most eight rows
        // get a colour; mwhrd picks one at random per tile.
        mListSkGameColors = new ArrayList<>();
        mListSkGameColors.add(Color.parseColor("#c7eaf1"));
        mListSkGameColors.add(Color.parseColor("#f18b7d"));
        mListSkGameColors.add(Color.parseColor("#f2b67b"));
        mListSkGameColors.add(Color.parseColor("#72d2ca"));
        mListSkGameColors.add(Color.parseColor("#72b6d2"));
        mListSkGameColors.add(Color.parseColor("#f4cea2"));
        mListSkGameColors.add(Color.parseColor("#4eb3ab"));
        mListSkGameColors.add(Color.parseColor("#bcedda"));
    }

    //设置Listener
    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    //hrd尺寸 控件最大宽度
    private int mIntHrdWidth;
    //格子背景数组
    private List<Grid> mListCurrentBgGrids;
    //当前关卡所有格子
    private List<Grid> mListCurrentLevelGrids;
    //所有能被重新回收的格子
    private List<Grid> mListAllCanRecyclerGrids;
    //空盒子
    private Grid mGridKongBai;
    //控制格子是否可以点击
    private boolean mBooleanCanGridsTouch;
    //步数
    private int mIntStep;
    //点击开始之后开始走记时！时间单位 秒
    private long mLongJiShiSeconds;
    /**
     * Wall-clock millis when play started; the success result reports the difference from it, not
     * the per-second counter.
     */
    private long mLongStartTime;
    //主要遍历格子数据的容器
    private FrameLayout mFramePanMian;
    //开始按钮
    private TextView mTextStartBtn;
    /**
     * Shared slide animator, created lazily and reused for every move.
     */
    private ValueAnimator mValueAnimator;
    /**
     * Shared flip animator used by both rotationAndHideText and rotationAndShowText, so starting
     * one cancels the other.
     */
    private ValueAnimator mValueRotationAnimator;
    /**
     * Main-looper handler that drives the timer; release clears everything posted to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //相关片子（盒子）的行 和 列
    private int mIntRows, mIntCols;

    //记时器
    private Runnable mRunnableTime = new Runnable() {
        // Runs once per second while the timer is active, counting elapsed seconds and reporting
        // each tick to the listener.
        @Override
        public void run() {
            if (mHandler == null) {
                return;
            }
            // Incremented before the report, so the first event after one second carries 1.
            mLongJiShiSeconds++;
            if (onXlListener != null) {
                ActionBean actionBean = new ActionBean();
                actionBean.setAction("action_add_time");
                actionBean.setObject(mLongJiShiSeconds);
                onXlListener.onXlDoAction(actionBean);
            }
            // Re-posts itself, so the timer keeps ticking until cancleJiShi or release removes the
            // callback.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * @param gameType   hrd 类型，有单独样式的类型：
     *                   skhrd
     *                   mwhrd
     *                   schrd
     * @param mIntRows   行
     * @param mIntCols   列
     * @param targetList 目标状态 数量必须等于 行 * 列 之积，否则不做处理
     */
    public void setHrdData(String gameType, int mIntRows, int mIntCols, List<String> targetList) {
        // Rejects non-positive sizes and a target list whose size is not exactly rows*cols; in
        // that case nothing on screen changes and the old level stays.
        if (mIntRows <= 0 || mIntCols <= 0 || targetList == null || mIntRows * mIntCols != targetList.size()) {
            return;
        }

        // The pool, current tiles and background lists are created lazily and then reused; the
        // pool only grows, to the largest 2*rows*cols seen.
        if (mListAllCanRecyclerGrids == null) {
            mListAllCanRecyclerGrids = new ArrayList<>();
        }

        if (mListCurrentLevelGrids == null) {
            mListCurrentLevelGrids = new ArrayList<>();
        }

        if (mListCurrentBgGrids == null) {
            mListCurrentBgGrids = new ArrayList<>();
        }

        // Resets step count, stops the timer and zeroes seconds; touch stays disabled until the
        // whole board is rebuilt at the end of this method.
        mIntStep = 0;
        cancleJiShi();
        mLongJiShiSeconds = 0;
        mBooleanCanGridsTouch = false;

        //根据列数计算格子尺寸和间距
        if (mIntCols == 3) {
            //格子尺寸
            mIntGridSize = scaleSize(86F);
            //轨道之间的间隙
            mIntGridJianJu = (int) (mIntGridSize * 1.0F / 16);
        } else if (mIntCols == 4) {
            // Four columns use a fixed scaled size of 64 with spacing size/16, e.g. 64 gives
            // spacing 4.
            mIntGridSize = scaleSize(64F);
            mIntGridJianJu = (int) (mIntGridSize * 1.0F / 16);

        } else {
            // Other column counts fit the width as cols*16 units of cell, cols-1 units of gap and
            // 3.5 units of outer margin. Example: width 350, 5 columns gives 350/87.5 = 4 for the
            // gap, then (350-14-16)/5 = 64 for the cell.
            int glu = (int) (mIntHrdWidth / (mIntCols * 16 + mIntCols - 1 + 3.5F));
            mIntGridJianJu = glu;
            //格子
            mIntGridSize = (int) ((mIntHrdWidth - 1.75F * glu * 2 - (mIntCols - 1) * glu) / mIntCols);
        }
        //格子到外层布局的距离
        mIntLeftAndRightMargin = (int) (mIntGridJianJu * 1.75F);

        // Clears the host of the old board and start button; both are added back below.
        removeAllViews();

        if (mFramePanMian == null) {
            mFramePanMian = new FrameLayout(getContext());
        }

        // The reused board container is detached from any parent before being added, because
        // addView throws if a child already has a parent.
        if (mFramePanMian.getParent() != null && mFramePanMian.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFramePanMian.getParent()).removeView(mFramePanMian);
        }


        mFramePanMian.removeAllViews();
        //轨道父布局尺寸
        LayoutParams layoutParams = new LayoutParams(mIntLeftAndRightMargin * 2 + mIntCols * mIntGridSize + (mIntCols - 1) * mIntGridJianJu, mIntLeftAndRightMargin * 2 + mIntRows * mIntGridSize + (mIntRows - 1) * mIntGridJianJu);
        // Board size is padding on both sides plus the cells and the gaps between them; for the
        // 5-column example, 14 + 320 + 16 = 350 px wide, centred horizontally.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mFramePanMian, layoutParams);

        // Stored only after layout values are set; shuffLevel and the move handler use these
        // fields.
        this.mIntCols = mIntCols;
        this.mIntRows = mIntRows;

        //设置背景
        GradientDrawable gradientDrawable;
        // Reuses the board's existing GradientDrawable when there is one, instead of allocating a
        // new one per level.
        if (!(mFramePanMian.getBackground() instanceof GradientDrawable)) {
            gradientDrawable = new GradientDrawable();
        } else {
            gradientDrawable = (GradientDrawable) mFramePanMian.getBackground();
        }
        gradientDrawable.setColor(Color.parseColor("#395881"));
        gradientDrawable.setCornerRadius(scaleSize(10));
        mFramePanMian.setBackground(gradientDrawable);

        //清空之前的格子
        mListCurrentLevelGrids.clear();
        // Both lists are refilled from the pool below, so grids from a larger previous level are
        // simply not used.
        mListCurrentBgGrids.clear();

        // Kept for shuffLevel, which runs later when start is clicked.
        mTargetList = targetList;

        // Shuffling once per level means each row gets a different colour each time the level is
        // built.
        if ("skhrd".equals(gameType)) {
            Collections.shuffle(mListSkGameColors);
        }

        // Builds 2*rows*cols grids: the first half are fixed background cells, the second half are
        // the movable tiles. Both halves start at the same row/col, so tiles begin in solved
        // order.
        for (int i = 0; i < mIntCols * mIntRows * 2; i++) {

            Grid grid;
            // Reuses pooled grids by index and creates new bold, centred TextViews only when the
            // pool is too short.
            if (i < mListAllCanRecyclerGrids.size()) {
                grid = mListAllCanRecyclerGrids.get(i);
            } else {
                grid = new Grid();
                grid.tvGrid = new TextView(getContext());
                grid.tvGrid.getPaint().setFakeBoldText(true);
                grid.tvGrid.setGravity(Gravity.CENTER);
                mListAllCanRecyclerGrids.add(grid);
            }

            //可能存在 父布局
            if (grid.tvGrid.getParent() != null && grid.tvGrid.getParent() instanceof ViewGroup) {
                ((ViewGroup) grid.tvGrid.getParent()).removeView(grid.tvGrid);
            }

            // Background cells carry an empty tag and never move; tiles take their tag from the
            // target list at the same index, j = i - rows*cols.
            if (i < mIntCols * mIntRows) {
                grid.isBgGrid = true;
                grid.tagString = "";
                grid.colIndex = i % mIntCols;
                grid.rowIndex = i / mIntCols;
                mListCurrentBgGrids.add(grid);
            } else {
                grid.isBgGrid = false;
                int j = i - mIntCols * mIntRows;
                grid.tagString = targetList.get(j);
                grid.colIndex = j % mIntCols;
                grid.rowIndex = j / mIntCols;
                mListCurrentLevelGrids.add(grid);
            }
            // All grids start correct, because the unshuffled layout matches the target list
            // exactly.
            grid.isRight = true;

            grid.tvGrid.setTextColor(Color.parseColor("#2f4159"));
            // Text is 27/64 of the cell size, truncated; a 64 px cell gets 27 px text.
            grid.tvGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (mIntGridSize * 27 / 64));
            //设置方块
            GradientDrawable bgGridGradientDrawable;
            // The cast relies on this method being the only place that sets grid backgrounds, and
            // it always sets a GradientDrawable.
            if (grid.tvGrid.getBackground() == null) {
                bgGridGradientDrawable = new GradientDrawable();
            } else {
                bgGridGradientDrawable = (GradientDrawable) grid.tvGrid.getBackground();
            }
            bgGridGradientDrawable.setCornerRadius(scaleSize(5));

            if (grid.isBgGrid) {
                bgGridGradientDrawable.setColor(Color.parseColor("#436e8f"));
                grid.tvGrid.setText("");
            } else {
                // The last tile becomes the blank: transparent, and showing its label only for
                // schrd. It stays in mListCurrentLevelGrids, so the win check includes it.
                if (i == mIntCols * mIntRows * 2 - 1) {
                    bgGridGradientDrawable.setColor(Color.parseColor("#00000000"));
                    if ("schrd".equals(gameType)) {
                        grid.tvGrid.setText(grid.tagString);
                    } else {
                        grid.tvGrid.setText("");
                    }
                    mGridKongBai = grid;
                } else {

                    // skhrd colours tiles by row with no text; a row index of eight or more shows
                    // a toast and sets no colour for that tile.
                    if ("skhrd".equals(gameType)) {
                        if (grid.rowIndex < mListSkGameColors.size()) {
                            bgGridGradientDrawable.setColor(mListSkGameColors.get(grid.rowIndex));
                            grid.tvGrid.setText("");
                        } else {
                            ToastUtils.showShortToast("关卡有误，请联系客服处理！");
                        }
                    } else if ("mwhrd".equals(gameType)) {
                        // mwhrd draws a random colour from the palette for each tile,
                        // independently, so neighbours may share a colour.
                        bgGridGradientDrawable.setColor(mListSkGameColors.get(RandomUtils.getRandom(0, mListSkGameColors.size() - 1)));
                        grid.tvGrid.setText(grid.tagString);
                    } else {
                        bgGridGradientDrawable.setColor(Color.parseColor("#c7eaf1"));
                        grid.tvGrid.setText(grid.tagString);
                    }
                }
            }
            grid.tvGrid.setBackground(bgGridGradientDrawable);
            // A final copy is needed because the listener is an anonymous class and the loop
            // variable changes on each pass.
            final Grid clicked = grid;

            grid.tvGrid.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN is handled, and every path returns false; the gesture is
                    // not consumed, so a press triggers at most one slide.
                    if (mBooleanForbiddenView || event.getAction() != MotionEvent.ACTION_DOWN) { // 只在按下时滑动, 抬起不再滑回
                        return false;
                    }
                    // A press counts only on a non-blank tile in the blank's row or column.
                    // mBooleanCanGridsTouch blocks new moves until the previous animation ends,
                    // and it is cleared here to lock out overlapping presses.
                    if ((!clicked.isBgGrid) && mGridKongBai != null && clicked != mGridKongBai) {
                        if (clicked.colIndex == mGridKongBai.colIndex && clicked.rowIndex == mGridKongBai.rowIndex) {
                            return false;
                        }

                        if (clicked.colIndex == mGridKongBai.colIndex || clicked.rowIndex == mGridKongBai.rowIndex) {
                            //上一次移动动画未结束时不处理
                            if (!mBooleanCanGridsTouch) {
                                return false;
                            }
                            mBooleanCanGridsTouch = false;

                        } else {
                            return false;
                        }

                    } else {
                        return false;
                    }

                    // Collects every tile between the pressed tile (inclusive) and the blank
                    // (exclusive) on their shared line, and picks the direction they all slide: 0
                    // left, 1 right, 2 up, 3 down.
                    final List<Grid> listMoveGrids = new ArrayList<>();
                    int moveDirection = -1;
                    for (Grid grid :
                            mListCurrentLevelGrids) {
                        //跳过空格以及不在空格同一行列的方块
                        if (grid == mGridKongBai) {
                            continue;
                        }
                        if (!(grid.colIndex == mGridKongBai.colIndex || grid.rowIndex == mGridKongBai.rowIndex)) {
                            continue;
                        }

                        if (grid.colIndex == mGridKongBai.colIndex && grid.rowIndex == mGridKongBai.rowIndex) {
                            continue;
                        }
                        //判断需要移动的方块
                        if (clicked.colIndex == mGridKongBai.colIndex) {
                            // Pressed tile is above the blank, so the run slides down. Example:
                            // blank at row 2 col 1 and press at row 0 col 1 moves the tiles at
                            // rows 0 and 1 down one row.
                            if (clicked.rowIndex < mGridKongBai.rowIndex) {
                                moveDirection = 3;
                                if (grid.rowIndex >= clicked.rowIndex && grid.rowIndex < mGridKongBai.rowIndex) {
                                    listMoveGrids.add(grid);
                                }
                            } else {
                                // Pressed tile is below the blank: tiles with rows from just below
                                // the blank up to the pressed row slide up.
                                moveDirection = 2;
                                if (grid.rowIndex <= clicked.rowIndex && grid.rowIndex > mGridKongBai.rowIndex) {
                                    listMoveGrids.add(grid);
                                }

                            }
                        }

                        if (clicked.rowIndex == mGridKongBai.rowIndex) {
                            if (clicked.colIndex < mGridKongBai.colIndex) {
                                // Pressed tile is left of the blank: tiles from the pressed column
                                // up to the blank's column slide right.
                                moveDirection = 1;
                                if (grid.colIndex >= clicked.colIndex && grid.colIndex < mGridKongBai.colIndex) {
                                    listMoveGrids.add(grid);
                                }
                            } else {
                                // Pressed tile is right of the blank: tiles from just right of the
                                // blank up to the pressed column slide left.
                                moveDirection = 0;
                                if (grid.colIndex <= clicked.colIndex && grid.colIndex > mGridKongBai.colIndex) {
                                    listMoveGrids.add(grid);
                                }
                            }
                        }
                    }

                    // Touch is unlocked again whenever no move results, otherwise the board would
                    // stay frozen.
                    if (moveDirection == -1 || listMoveGrids.size() <= 0) {
                        mBooleanCanGridsTouch = true;
                        return false;
                    }

                    // The step is counted and reported before the animation starts, once per
                    // slide, however many tiles move.
                    mIntStep++;
                    if (onXlListener != null) {
                        ActionBean actionBean = new ActionBean();
                        actionBean.setAction("action_add_step");
                        actionBean.setObject(mIntStep);
                        onXlListener.onXlDoAction(actionBean);
                    }
                    //开始移动
                    if (mValueAnimator == null) {
                        // Animates 0 to 500 linearly over 150 ms; only the fraction value/500 is
                        // used.
                        mValueAnimator = ValueAnimator.ofFloat(0, 500);
                        mValueAnimator.setInterpolator(new LinearInterpolator());
                        mValueAnimator.setDuration(150);
                    }
                    // Old listeners are removed before cancel so a cancelled run cannot fire its
                    // end callback and shift tiles or indices a second time.
                    mValueAnimator.removeAllUpdateListeners();
                    mValueAnimator.removeAllListeners();
                    mValueAnimator.cancel();

                    // One cell pitch: cell size plus gap, e.g. 64 + 4 = 68 px.
                    final int moveDistance = mIntGridSize + mIntGridJianJu;
                    final int finalMoveDirection = moveDirection;
                    //方块移动
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // flo runs from 0 to 1. Each margin is recomputed from the tile's
                            // unchanged indices plus flo times one pitch, so frames never
                            // accumulate error.
                            float flo = (float) animation.getAnimatedValue() / 500;
                            for (Grid grid : listMoveGrids) {
                                if (finalMoveDirection == 0) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.leftMargin = (int) (mIntLeftAndRightMargin + grid.colIndex * (mIntGridSize + mIntGridJianJu) - moveDistance * flo);
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                } else if (finalMoveDirection == 1) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.leftMargin = (int) (mIntLeftAndRightMargin + grid.colIndex * (mIntGridSize + mIntGridJianJu) + moveDistance * flo);
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                } else if (finalMoveDirection == 2) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.topMargin = (int) (mIntLeftAndRightMargin + grid.rowIndex * (mIntGridSize + mIntGridJianJu) - moveDistance * flo);
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                } else if (finalMoveDirection == 3) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.topMargin = (int) (mIntLeftAndRightMargin + grid.rowIndex * (mIntGridSize + mIntGridJianJu) + moveDistance * flo);
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                }
                            }

                        }
                    });

                    mValueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Snaps each moved tile to exactly one pitch away, then updates its
                            // index so later frames and later moves see the new cell.
                            for (Grid grid : listMoveGrids) {
                                if (finalMoveDirection == 0) {
                                    //移动远距离
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.leftMargin = mIntLeftAndRightMargin + grid.colIndex * (mIntGridSize + mIntGridJianJu) - moveDistance;
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                    grid.colIndex--;

                                } else if (finalMoveDirection == 1) {
                                    //移动远距离
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.leftMargin = mIntLeftAndRightMargin + grid.colIndex * (mIntGridSize + mIntGridJianJu) + moveDistance;
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                    grid.colIndex++;
                                } else if (finalMoveDirection == 2) {
                                    //移动远距离
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.topMargin = mIntLeftAndRightMargin + grid.rowIndex * (mIntGridSize + mIntGridJianJu) - moveDistance;
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                    grid.rowIndex--;

                                } else if (finalMoveDirection == 3) {
                                    //移动远距离
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
                                    layoutParams.topMargin = mIntLeftAndRightMargin + grid.rowIndex * (mIntGridSize + mIntGridJianJu) + moveDistance;
                                    grid.tvGrid.setLayoutParams(layoutParams);
                                    grid.rowIndex++;
                                }

                                // Rechecks only the moved tiles against the captured target list.
                                // An empty target entry leaves isRight unchanged, and a "*" tag
                                // gets no special case here, unlike in shuffLevel.
                                int targetIndex = grid.rowIndex * mIntCols + grid.colIndex;
                                if (targetIndex < targetList.size()) {
                                    String temp = targetList.get(targetIndex);
                                    if (!TextUtils.isEmpty(temp)) {
                                        if (temp.equals(grid.tagString)) {
                                            grid.isRight = true;
                                        } else {
                                            grid.isRight = false;
                                        }
                                    }
                                }
                            }

                            // The blank jumps the other way by the number of moved tiles. In the
                            // direction-3 example, two tiles move down, so the blank goes from row
                            // 2 to row 0.
                            if (finalMoveDirection == 0) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGridKongBai.tvGrid.getLayoutParams();
                                layoutParams.leftMargin = mIntLeftAndRightMargin + mGridKongBai.colIndex * (mIntGridSize + mIntGridJianJu) + listMoveGrids.size() * moveDistance;
                                mGridKongBai.colIndex += listMoveGrids.size();
                                mGridKongBai.tvGrid.setLayoutParams(layoutParams);
                            } else if (finalMoveDirection == 1) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGridKongBai.tvGrid.getLayoutParams();
                                layoutParams.leftMargin = mIntLeftAndRightMargin + mGridKongBai.colIndex * (mIntGridSize + mIntGridJianJu) - listMoveGrids.size() * moveDistance;
                                mGridKongBai.colIndex -= listMoveGrids.size();
                                mGridKongBai.tvGrid.setLayoutParams(layoutParams);
                            } else if (finalMoveDirection == 2) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGridKongBai.tvGrid.getLayoutParams();
                                layoutParams.topMargin = mIntLeftAndRightMargin + mGridKongBai.rowIndex * (mIntGridSize + mIntGridJianJu) + listMoveGrids.size() * moveDistance;
                                mGridKongBai.rowIndex += listMoveGrids.size();
                                mGridKongBai.tvGrid.setLayoutParams(layoutParams);

                            } else if (finalMoveDirection == 3) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGridKongBai.tvGrid.getLayoutParams();
                                layoutParams.topMargin = mIntLeftAndRightMargin + mGridKongBai.rowIndex * (mIntGridSize + mIntGridJianJu) - listMoveGrids.size() * moveDistance;
                                mGridKongBai.rowIndex -= listMoveGrids.size();
                                mGridKongBai.tvGrid.setLayoutParams(layoutParams);
                            }

                            // Win only when every tile, the blank included, has isRight true; the
                            // blank's flag is set by setHrdData and shuffLevel and is never
                            // cleared here.
                            boolean isWin = true;
                            for (Grid grid : mListCurrentLevelGrids) {
                                if (!grid.isRight) {
                                    isWin = false;
                                    break;
                                }
                            }

                            if (isWin) {
                                //赢了
                                cancleJiShi();
                                if (onXlListener != null) {
                                    XlResultBean xlResultBean = new XlResultBean();
                                    // Spend time is wall-clock milliseconds since start, clamped
                                    // at 0.
                                    xlResultBean.setSpendTime(Math.max(0, System.currentTimeMillis() - mLongStartTime));
                                    xlResultBean.setMtype(gameType);
                                    xlResultBean.setStep(mIntStep);
                                    onXlListener.onXlSuccess(xlResultBean);
                                }
                            }
                            // Unlocks touch only after indices and positions are final, even after
                            // a win.
                            mBooleanCanGridsTouch = true;
                        }
                    });
                    mValueAnimator.start();

                    return false;
                }
            });


            // Initial position comes from the indices: padding plus index times pitch, e.g. col 2
            // in the 5-column example gives 7 + 2*68 = 143.
            int leftMargin = mIntLeftAndRightMargin + grid.colIndex * (mIntGridSize + mIntGridJianJu);
            int topMargin = mIntLeftAndRightMargin + grid.rowIndex * (mIntGridSize + mIntGridJianJu);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            // Background cells are added before tiles, so FrameLayout draws the tiles on top of
            // them.
            mFramePanMian.addView(grid.tvGrid, params);
        }


        //开始游戏按钮中心偏下
        if (mTextStartBtn == null) {
            // The start button is created once, detached from any old parent and re-added for each
            // level.
            mTextStartBtn = new TextView(getContext());
        }
        if (mTextStartBtn.getParent() != null && mTextStartBtn.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextStartBtn.getParent()).removeView(mTextStartBtn);
        }
        LayoutParams layoutParams2 = new LayoutParams(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 166), ScreenUtils.getFitScreenSizeDp2Px(getContext(), 43));
        // Placed 40 scaled units below the board's bottom edge, whose height uses the same formula
        // as the board's LayoutParams.
        layoutParams2.topMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 40) + mIntLeftAndRightMargin * 2 + mIntRows * mIntGridSize + (mIntRows - 1) * mIntGridJianJu;
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        mTextStartBtn.setLayoutParams(layoutParams2);
        mTextStartBtn.setText("开始挑战");
        mTextStartBtn.getPaint().setFakeBoldText(true);
        mTextStartBtn.setTextColor(Color.parseColor("#2f4159"));
        mTextStartBtn.setGravity(Gravity.CENTER);
        mTextStartBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getFitScreenSizeDp2Px(getContext(), 18));
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor("#ffc075"));
        gradientDrawable2.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 43 / 2F));
        mTextStartBtn.setBackground(gradientDrawable2);
        addView(mTextStartBtn, layoutParams2);
        mTextStartBtn.setVisibility(VISIBLE);

        // Start hides the button, shuffles, unlocks presses, reports "start", records the start
        // time and starts the timer; shuffling must come first so the solved layout is never
        // playable.
        mTextStartBtn.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                mTextStartBtn.setVisibility(GONE);

                shuffLevel();

                setmBooleanForbiddenView(false);

                if (onXlListener != null) {
                    ActionBean actionBean = new ActionBean();
                    actionBean.setAction("start");
                    onXlListener.onXlDoAction(actionBean);
                }

                mLongStartTime = System.currentTimeMillis();
                startJiShi();
            }
        });
        // Set last so no move can start while the board is half built; mBooleanForbiddenView still
        // blocks presses until start is clicked.
        mBooleanCanGridsTouch = true;
    }

    /**
     * 再来一次
     */
    public void startAgain() {
        // Reshuffles from the current layout and restarts counters and the timer. It sends no
        // "start" action and does not reset the value the listener last saw for steps or time.
        shuffLevel();
        setmBooleanForbiddenView(false);

        mLongJiShiSeconds = 0;
        mIntStep = 0;
        mLongStartTime = System.currentTimeMillis();
        startJiShi();
    }

    public void shuffLevel() {
        // Needs a built level with a blank and exactly rows*cols tiles; otherwise it does nothing.
        if (mTargetList == null || mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0 || mGridKongBai == null || mIntRows <= 0 || mIntCols <= 0 || mIntRows * mIntCols != mListCurrentLevelGrids.size()) {
            return;
        }
        //关卡乱序处理
        List<Grid> listTempGrids = new ArrayList<>();
        // Shuffles by 500 random legal blank moves rather than a free permutation, so the result
        // can always be reached back by reversing the moves and is therefore solvable.
        for (int i = 0; i < 500; i++) {
            listTempGrids.clear();
            // Bounds checks for the blank's four neighbours; the right and bottom tests are col+1
            // < cols and row+1 < rows.
            boolean canLeftMove = mGridKongBai.colIndex - 1 >= 0;
            boolean canRightMove = mGridKongBai.colIndex <= mIntCols - 2;
            boolean canTopMove = mGridKongBai.rowIndex - 1 >= 0;
            boolean canBottomMove = mGridKongBai.rowIndex <= mIntRows - 2;
            for (Grid grid : mListCurrentLevelGrids) {
                if (canLeftMove && grid.colIndex == (mGridKongBai.colIndex - 1) && grid.rowIndex == mGridKongBai.rowIndex) {
                    listTempGrids.add(grid);
                }
                if (canRightMove && grid.colIndex == (mGridKongBai.colIndex + 1) && grid.rowIndex == mGridKongBai.rowIndex) {
                    listTempGrids.add(grid);
                }
                if (canTopMove && grid.rowIndex == (mGridKongBai.rowIndex - 1) && grid.colIndex == mGridKongBai.colIndex) {
                    listTempGrids.add(grid);
                }
                if (canBottomMove && grid.rowIndex == (mGridKongBai.rowIndex + 1) && grid.colIndex == mGridKongBai.colIndex) {
                    listTempGrids.add(grid);
                }
            }

            // A corner blank has two candidates, an edge blank three and an inner blank four;
            // RandomUtils chooses among them.
            if (listTempGrids.size() > 0) {
                Grid grid = listTempGrids.get(RandomUtils.getRandom(0, listTempGrids.size() - 1));
                // Only indices swap here; views are repositioned once after all 500 moves, so
                // nothing animates during the shuffle.
                if (grid.rowIndex == mGridKongBai.rowIndex) {
                    if (grid.colIndex < mGridKongBai.colIndex) {
                        //右移
                        grid.colIndex++;
                        mGridKongBai.colIndex--;
                    } else {
                        //左移
                        grid.colIndex--;
                        mGridKongBai.colIndex++;
                    }
                } else {
                    if (grid.rowIndex < mGridKongBai.rowIndex) {
                        //下移
                        grid.rowIndex++;
                        mGridKongBai.rowIndex--;
                    } else {
                        //上移
                        grid.rowIndex--;
                        mGridKongBai.rowIndex++;
                    }
                }
            }
        }

        //移动方块
        for (final Grid grid : mListCurrentLevelGrids) {
            // Places every tile at its shuffled cell in one pass from its final indices.
            final int leftMargin = mIntLeftAndRightMargin + grid.colIndex * (mIntGridSize + mIntGridJianJu);
            final int topMargin = mIntLeftAndRightMargin + grid.rowIndex * (mIntGridSize + mIntGridJianJu);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) grid.tvGrid.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            grid.tvGrid.setLayoutParams(layoutParams);

            // A tile is correct when its tag equals the target at its cell. "*" tags and the blank
            // always count as correct, and an empty target entry leaves the flag unchanged.
            int targetIndex = grid.rowIndex * mIntCols + grid.colIndex;
            if (targetIndex < mTargetList.size()) {
                String temp = mTargetList.get(targetIndex);
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.equals(grid.tagString) || "*".equals(grid.tagString) || grid == mGridKongBai) {
                        grid.isRight = true;
                    } else {
                        grid.isRight = false;
                    }
                }
            }
        }
    }

    /**
     * 设置空格是否显示文字
     *
     * @param show
     */
    public void showKongBaiGridText(boolean show) {

        // Does nothing before the first setHrdData, when there is no blank yet.
        if (mGridKongBai == null) {
            return;
        }

        if (show) {
            mGridKongBai.tvGrid.setText(mGridKongBai.tagString);
        } else {
            mGridKongBai.tvGrid.setText("");
        }
    }

    /**
     * @return 当前控件的截图，宽高为 0 或出错时返回 null
     */
    public Bitmap getBitmap() {
        // Returns null for a view not yet laid out, since a bitmap cannot have zero width or
        // height.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        try {
            // Renders the whole view, board and start button, into a new ARGB_8888 bitmap of the
            // view's current size.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 翻转并隐藏文字 1s
     */
    public void rotationAndHideText(final Runnable runnable) {

        // Needs a built level; otherwise the callback is never run.
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }

        if (mListCurrentBgGrids == null || mListCurrentBgGrids.size() <= 0) {
            return;
        }

        // Flips over 1 s with the same 0–500 fraction scheme. Clearing listeners before cancel
        // means an interrupted flip never runs its callback.
        if (mValueRotationAnimator == null) {
            mValueRotationAnimator = ValueAnimator.ofFloat(0, 500);
            mValueRotationAnimator.setInterpolator(new LinearInterpolator());
            mValueRotationAnimator.setDuration(1000);
        }
        mValueRotationAnimator.removeAllUpdateListeners();
        mValueRotationAnimator.removeAllListeners();
        mValueRotationAnimator.cancel();

        // Single-element array so the anonymous listeners can refer to the background cell found
        // in the loop below.
        final TextView[] kongBaiBgText = new TextView[1];
        for (Grid grid : mListCurrentLevelGrids) {
            // A large camera distance (density*16000) keeps the Y-axis flip from looking
            // stretched; tiles start face-on at 0°.
            grid.tvGrid.setCameraDistance(grid.tvGrid.getResources().getDisplayMetrics().density * 16000);
            grid.tvGrid.setRotationY(0);
        }

        for (Grid grid : mListCurrentBgGrids) {
            grid.tvGrid.setCameraDistance(grid.tvGrid.getResources().getDisplayMetrics().density * 16000);
            // Hides every background cell except the one under the blank, which flips with the
            // tiles so the blank's slot does not show a still cell.
            if (mGridKongBai != null && mGridKongBai.rowIndex == grid.rowIndex && mGridKongBai.colIndex == grid.colIndex) {
                grid.tvGrid.setVisibility(VISIBLE);
                grid.tvGrid.setRotationY(0);
                kongBaiBgText[0] = grid.tvGrid;
            } else {
                grid.tvGrid.setVisibility(GONE);
            }
        }

        //翻转动画
        mValueRotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rotates 0° to 180°. Text is cleared from the halfway point, when a tile is
                // edge-on, so the change is not seen.
                float flo = (float) animation.getAnimatedValue() / 500;
                if (kongBaiBgText[0] != null) {
                    kongBaiBgText[0].setRotationY(180 * flo);
                }
                for (Grid grid : mListCurrentLevelGrids) {
                    grid.tvGrid.setRotationY(180 * flo);
                    if (flo >= 0.5F) {
                        if (!TextUtils.isEmpty(grid.tvGrid.getText().toString())) {
                            grid.tvGrid.setText("");
                        }
                    }
                }
            }
        });
        mValueRotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Rotation goes back to 0 and every background cell is shown again before the
                // callback runs, leaving the board still with blank tiles.
                for (Grid grid : mListCurrentLevelGrids) {
                    grid.tvGrid.setRotationY(0);
                }
                if (kongBaiBgText[0] != null) {
                    kongBaiBgText[0].setRotationY(0);
                }
                for (Grid grid : mListCurrentBgGrids) {
                    grid.tvGrid.setVisibility(VISIBLE);
                }

                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        mValueRotationAnimator.start();
    }

    /**
     * 翻转并显示文字 1s
     */
    public void rotationAndShowText(final Runnable runnable) {

        // Same guards as the hide flip; returns without running the callback if no level is built.
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }

        if (mListCurrentBgGrids == null || mListCurrentBgGrids.size() <= 0) {
            return;
        }

        if (mValueRotationAnimator == null) {
            mValueRotationAnimator = ValueAnimator.ofFloat(0, 500);
            mValueRotationAnimator.setInterpolator(new LinearInterpolator());
            mValueRotationAnimator.setDuration(1000);
        }
        mValueRotationAnimator.removeAllUpdateListeners();
        mValueRotationAnimator.removeAllListeners();
        mValueRotationAnimator.cancel();

        final TextView[] kongBaiBgText = new TextView[1];
        for (Grid grid : mListCurrentLevelGrids) {
            grid.tvGrid.setCameraDistance(grid.tvGrid.getResources().getDisplayMetrics().density * 16000);
            // Tiles start at -180° and rotate to 0°, the reverse of the hide flip.
            grid.tvGrid.setRotationY(-180);
        }

        for (Grid grid : mListCurrentBgGrids) {
            grid.tvGrid.setCameraDistance(grid.tvGrid.getResources().getDisplayMetrics().density * 16000);
            if (mGridKongBai != null && mGridKongBai.rowIndex == grid.rowIndex && mGridKongBai.colIndex == grid.colIndex) {
                grid.tvGrid.setVisibility(VISIBLE);
                grid.tvGrid.setRotationY(-180);
                kongBaiBgText[0] = grid.tvGrid;
            } else {
                grid.tvGrid.setVisibility(GONE);
            }
        }

        //翻转动画
        mValueRotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float flo = (float) animation.getAnimatedValue() / 500;
                if (kongBaiBgText[0] != null) {
                    // The blank's background cell follows the same -180° to 0° path so it stays in
                    // step with the tiles.
                    kongBaiBgText[0].setRotationY(180 * flo - 180);
                }
                for (Grid grid : mListCurrentLevelGrids) {
                    grid.tvGrid.setRotationY(180 * flo - 180);
                    if (flo >= 0.5F) {
                        // From halfway, a tile's tag is restored only if its text is empty and the
                        // tag is neither empty nor "*", so "*" tiles stay blank.
                        if (TextUtils.isEmpty(grid.tvGrid.getText().toString()) && !TextUtils.isEmpty(grid.tagString) && !"*".equals(grid.tagString)) {
                            grid.tvGrid.setText(grid.tagString);
                        }
                    }
                }
            }
        });
        mValueRotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Same reset as the hide flip: rotation back to 0, all background cells visible,
                // then the callback.
                for (Grid grid : mListCurrentLevelGrids) {
                    grid.tvGrid.setRotationY(0);
                }
                if (kongBaiBgText[0] != null) {
                    kongBaiBgText[0].setRotationY(0);
                }
                for (Grid grid : mListCurrentBgGrids) {
                    grid.tvGrid.setVisibility(View.VISIBLE);
                }

                if (runnable != null) {
                    runnable.run();
                }

            }
        });
        mValueRotationAnimator.start();
    }


    /**
     * 释放数据
     */
    public void release() {
        // 记得释放定时器
        if (mHandler != null) {
            // Removes every pending tick and any other messages on the handler, which stops the
            // timer.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 开始计时
     */
    private void startJiShi() {
        // Removing before posting keeps only one tick pending, so repeated starts do not speed up
        // the count; the first tick comes after one second.
        if (mHandler != null && mRunnableTime != null) {
            mHandler.removeCallbacks(mRunnableTime);
            mHandler.postDelayed(mRunnableTime, 1000);
        }
    }

    /**
     * 取消计时
     */
    private void cancleJiShi() {
        // Stops future ticks; mLongJiShiSeconds keeps its value until the caller resets it.
        if (mHandler != null && mRunnableTime != null) {
            mHandler.removeCallbacks(mRunnableTime);
        }
    }

    /**
     * Converts a design size through ScreenUtils; used for fixed cell sizes, corner radii and the
     * default width.
     */
    private int scaleSize(float px) {
        return ScreenUtils.getFitScreenSizeDp2Px(getContext(), px);
    }

    //单独格子 背景和方块数据
    class Grid {
        /**
         * True for fixed background cells, false for movable tiles and the blank.
         */
        private boolean isBgGrid;
        /**
         * The view drawn for this grid; it is pooled and reattached on every setHrdData.
         */
        private TextView tvGrid;
        /**
         * Label from the target list; empty for background cells, and "*" is treated as always
         * correct by shuffLevel.
         */
        private String tagString;
        /**
         * Whether the tile sits on a cell whose target equals its tag; the win check needs it true
         * for every tile.
         */
        private boolean isRight;
        /**
         * Current column; margins are always derived from it, and moves change it.
         */
        private int colIndex;
        /**
         * Current row, kept in step with topMargin the same way colIndex is with leftMargin.
         */
        private int rowIndex;
    }


    //格子尺寸
    private int mIntGridSize;
    //两个格子之间的间隔
    private int mIntGridJianJu;
    /**
     * Padding from the board edge to the first cell on all sides, 1.75 gaps truncated.
     */
    private int mIntLeftAndRightMargin;
    //格子颜色
    private List<Integer> mListSkGameColors;
}
