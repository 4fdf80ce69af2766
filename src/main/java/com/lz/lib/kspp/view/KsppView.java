/*
 * Runs a memory pairing game inside a custom frame layout. A start page takes a level of 4 or 6,
 * and tapping its button builds a square board in which every chosen image appears on exactly two
 * cells. createGrids sizes the board from the screen width, reuses cached cell views and attaches
 * a click handler to each cell. Each tap flips one cell with shared animator sets; once two cells
 * are open they are compared, so a mismatch flips back after a delay and a match shrinks away.
 * mBooleanCanGameClick locks input while this runs, and the listener hears a start action and,
 * once all cells are cleared, the step count.
 */
package com.lz.lib.kspp.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.kspp.R;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsppView extends FitSizeFrameLayout {

    private LinearLayout mLinearGamePage;
    private FrameLayout mFrameQiPan;
    private TextView mTextGameSteps;
    private LinearLayout mLinearStartPage;
    private TextView mTextStartPageStart;
    /**
     * Screen width in pixels, read once at construction; createGrids derives the cell size from
     * it.
     */
    private int mIntScreenSize;
    /**
     * Input lock shared by the start button and every cell. It is cleared while a flip, compare or
     * clear runs and set again when that ends, and after the last pair clears it stays false until
     * createGrids builds a new board.
     */
    private boolean mBooleanCanGameClick;
    /**
     * Pool of 30 image resources; createGrids shuffles it in place and takes the first
     * level*level/2 entries.
     */
    private List<Integer> mListAllImgRes;
    private int mIntLevelMode;//level 4 or 6
    /**
     * Accepted taps on closed cells for the current board; reset to 0 by createGrids and sent as
     * the result when the board is cleared.
     */
    private int mIntSteps;
    /**
     * Receives the start action and the success result; when null, both notifications are skipped.
     */
    private IOnXlListener onXlListener;
    private CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Cache of every cell view built so far, reused by index, so a level 4 board after a level 6
     * board creates nothing new; it only grows, at most to 36 entries.
     */
    private List<Grid> mListAllRecyclerGrids = new ArrayList<>();
    /**
     * Cells of the board now shown, in row-major order; the all-cleared check walks this list.
     */
    private List<Grid> mListCurrentLevelGrids = new ArrayList<>();
    /**
     * Open cells awaiting comparison, filled one per finished flip and cleared once a pair is
     * resolved.
     */
    private List<Grid> mListCheck = new ArrayList<>();
    /**
     * Animator sets are loaded once and shared by all cells; each use cancels and retargets them.
     */
    private AnimatorSet mAnimationRightOut;
    private AnimatorSet mAnimationLeftIn;
    private AnimatorSet mAnimationLeftOut1;
    private AnimatorSet mAnimationRightIn1;
    private AnimatorSet mAnimationLeftOut2;
    private AnimatorSet mAnimationRightIn2;
    private AnimatorSet mAnimationGridHide1;
    private AnimatorSet mAnimationGridHide2;

    /**
     * Main-thread handler that delays the flip-back of a mismatched pair.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    /**
     * Lets a host check whether the view is accepting taps right now.
     */
    public boolean ismBooleanCanGameClick() {
        return mBooleanCanGameClick;
    }

    public KsppView(Context context) {
        this(context, null);
    }

    public KsppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and binds its views; initRes runs first so the animators and the image
     * pool exist before any board is built.
     */
    private void initView(Context context) {

        View mView = View.inflate(context, R.layout.view_kspp, null);
        mIntScreenSize = ScreenUtils.getScreenWidth(context);
        mBooleanCanGameClick = false;
        initRes(context);
        mLinearGamePage = mView.findViewById(R.id.ll_game_page);
        mFrameQiPan = mView.findViewById(R.id.fl_qipan);
        mTextGameSteps = mView.findViewById(R.id.tv_game_steps);
        mLinearStartPage = mView.findViewById(R.id.ll_start_page);
        mTextStartPageStart = mView.findViewById(R.id.tv_start_page_start);
        mTextStartPageStart.setOnClickListener(mCustClickListener);

        addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public KsppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Stores the level for the start button and unlocks input; the level is not checked here,
     * because createGrids ignores anything but 4 or 6.
     */
    public void showStartPage(int level) {
        mIntLevelMode = level;
        mLinearStartPage.setVisibility(VISIBLE);
        mTextStartPageStart.setVisibility(VISIBLE);
        mBooleanCanGameClick = true;
    }

    /**
     * Start button handler: ignores taps while locked, builds the board, hides the start page,
     * notifies the listener, then unlocks.
     */
    private void onPageViewClick(View view) {
        if (R.id.tv_start_page_start == view.getId()) {
            if (!mBooleanCanGameClick) return;
            mBooleanCanGameClick = false;
            createGrids(mIntLevelMode);
            mLinearStartPage.setVisibility(GONE);
            if (null != onXlListener) {
                ActionBean bean = new ActionBean();
                bean.setAction("start");
                onXlListener.onXlDoAction(bean);
            }
            mBooleanCanGameClick = true;
        }
    }

    /**
     * Builds a fresh board of level by level cells and discards any game in progress; any other
     * level returns at once and changes nothing.
     */
    public void createGrids(int level) {
        if (level != 4 && level != 6) {
            return;
        }
        mIntLevelMode = level;
        // Cell size splits the width left after the two side margins and the gaps between cells.
        // With a 1080 px screen, level 4, a side margin of 100 px and a gap of 12 px: (1080 - 200
        // - 3*12) / 4 = 844 / 4 = 211 px per cell.
        int grid_margin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
        int screen_margin = mIntLevelMode == 4 ? ScreenUtils.getFitScreenSizeDp2Px(getContext(), 50) : ScreenUtils.getFitScreenSizeDp2Px(getContext(), 25);
        int grid_size = (mIntScreenSize - 2 * screen_margin - (mIntLevelMode - 1) * grid_margin) / mIntLevelMode;
        //qi pan
        mFrameQiPan.removeAllViews();
        // Drops a flip-back still pending from the old board, so it cannot run against the emptied
        // check list.
        mHandler.removeCallbacksAndMessages(null);
        for (AnimatorSet set : new AnimatorSet[]{mAnimationRightOut, mAnimationLeftIn, mAnimationLeftOut1, mAnimationRightIn1,
                mAnimationLeftOut2, mAnimationRightIn2, mAnimationGridHide1, mAnimationGridHide2}) {
            if (null != set) {
                // Listeners are removed before cancel, so cancelling a running set does not fire
                // the old board's end callbacks.
                set.removeAllListeners();
                set.cancel();
            }
        }
        mListCheck.clear();
        mTextGameSteps.setText("0");
        mIntSteps = 0;
        mBooleanCanGameClick = true; // 全部消除时锁住了点击, 新棋盘要解锁
        LinearLayout.LayoutParams pan_layoutParams = (LinearLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // Board height is the cells plus the gaps between them; with the numbers above, 4*211 +
        // 3*12 = 880 px.
        pan_layoutParams.height = mIntLevelMode * grid_size + (mIntLevelMode - 1) * grid_margin;
        mFrameQiPan.setLayoutParams(pan_layoutParams);
        //ge ben data
        int gridAllCount = mIntLevelMode * mIntLevelMode;
        List<Integer> mTempCurrentLevelRes = new ArrayList<>();
        // Picks the images at random: 16 cells take 8 images and 36 cells take 18, out of the pool
        // of 30.
        Collections.shuffle(mListAllImgRes);
        for (int i = 0; i < gridAllCount / 2; i++) {
            mTempCurrentLevelRes.add(mListAllImgRes.get(i));
        }
        // Appending the list to itself gives each picked image exactly two copies before the final
        // shuffle places them.
        mTempCurrentLevelRes.addAll(mTempCurrentLevelRes);
        Collections.shuffle(mTempCurrentLevelRes);
        mListCurrentLevelGrids.clear();
        for (int i = 0; i < gridAllCount; i++) {
            final Grid grid;
            // A cached cell is reused by position. A new cell stacks an opaque background view on
            // top of the image view, which hides the image until the flip turns the background
            // away.
            if (mListAllRecyclerGrids.size() > i) {
                grid = mListAllRecyclerGrids.get(i);
            } else {
                grid = new Grid();
                grid.flGrid = new FrameLayout(getContext());
                ImageView ivIcon = new ImageView(getContext());
                ivIcon.setId(R.id.kspp_iv_grid_id);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Corner radius scales with the cell size in integer arithmetic, 211*9/65 = 29 px,
                // and is set only when a cell is first built.
                gradientDrawable.setCornerRadius(grid_size * 9 / 65);
                gradientDrawable.setColor(Color.parseColor("#05a1ff"));
                ivIcon.setBackground(gradientDrawable);
                grid.flGrid.addView(ivIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                View viewBg = new View(getContext());
                viewBg.setId(R.id.kspp_view_grid_bg);
                gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(grid_size * 9 / 65);
                gradientDrawable.setColor(Color.parseColor("#e5f2ff"));
                viewBg.setBackground(gradientDrawable);
                grid.flGrid.addView(viewBg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                mListAllRecyclerGrids.add(grid);
            }
            //zeng liang
            ViewParent vpParent = grid.flGrid.getParent();
            if (null != vpParent) {
                ((ViewGroup) vpParent).removeView(grid.flGrid);
            }
            // Each transform that the flip and hide animations change is reset, so a cell left
            // open or cleared on the old board starts closed and fully visible.
            grid.res = mTempCurrentLevelRes.get(i);
            grid.status = Grid.STATUS_CLOSE;
            grid.flGrid.setScaleX(1f);
            grid.flGrid.setScaleY(1f);
            grid.flGrid.setAlpha(1f);
            View viewBackground = grid.flGrid.findViewById(R.id.kspp_view_grid_bg);
            viewBackground.setRotationY(0f);
            viewBackground.setAlpha(1f);
            viewBackground.setScaleX(1f);
            viewBackground.setScaleY(1f);
            ImageView imageView = grid.flGrid.findViewById(R.id.kspp_iv_grid_id);
            imageView.setImageResource(grid.res);
            imageView.setRotationY(0f);
            imageView.setAlpha(1f);
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            //ge zi xiang guan li
            int row = i / mIntLevelMode;
            int col = i % mIntLevelMode;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(grid_size, grid_size);
            layoutParams.leftMargin = (grid_size + grid_margin) * col + screen_margin;
            layoutParams.topMargin = (grid_size + grid_margin) * row;
            mFrameQiPan.addView(grid.flGrid, layoutParams);
            // Each cell gets its own handler that captures its Grid; the handler acts only on a
            // closed cell while input is unlocked.
            grid.flGrid.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View view) {
                    if (grid.status != Grid.STATUS_CLOSE) return;
                    if (!mBooleanCanGameClick) return;
                    //初步检查是否满足游戏条件，满足游戏规则时，锁住触摸
                    mBooleanCanGameClick = false;
                    // Each accepted tap counts as one step, including the first tap of a pair.
                    mIntSteps++;
                    mTextGameSteps.setText(mIntSteps + "");
                    // The rest of the turn runs when the flip ends, with input still locked.
                    rotationShowGrid(grid.flGrid, new IOnSuccess() {
                        @Override
                        public void onSuccess() {
                            grid.status = Grid.STATUS_OPEN;
                            if (null == mListCheck) {
                                mBooleanCanGameClick = true;
                                return;
                            }
                            mListCheck.add(grid);
                            // One open cell: unlock and wait for its partner.
                            if (mListCheck.size() < 2) {
                                mBooleanCanGameClick = true;
                                return;
                            }
                            if (mListCheck.size() != 2) {
                                for (Grid grid : mListCheck) {
                                    grid.status = Grid.STATUS_CLOSE;
                                    grid.flGrid.setScaleX(1f);
                                    grid.flGrid.setScaleY(1f);
                                    grid.flGrid.setAlpha(1f);
                                    View viewBackground = grid.flGrid.findViewById(R.id.kspp_view_grid_bg);
                                    viewBackground.setRotationY(0f);
                                    viewBackground.setAlpha(1f);
                                    viewBackground.setScaleX(1f);
                                    viewBackground.setScaleY(1f);
                                    ImageView imageView = grid.flGrid.findViewById(R.id.kspp_iv_grid_id);
                                    imageView.setRotationY(0f);
                                    imageView.setAlpha(1f);
                                    imageView.setScaleX(1f);
                                    imageView.setScaleY(1f);
                                }
                                mBooleanCanGameClick = true;
                                return;
                            }
                            // Different images: both stay visible for 500 ms and then flip back,
                            // and input stays locked until the flip-back ends.
                            if (mListCheck.get(0).res != mListCheck.get(1).res) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // images differ: flip both grids back
                                        rotationHideGrid(mListCheck.get(0).flGrid, mListCheck.get(1).flGrid, new IOnSuccess() {
                                            @Override
                                            public void onSuccess() {
                                                mListCheck.get(0).status = Grid.STATUS_CLOSE;
                                                mListCheck.get(1).status = Grid.STATUS_CLOSE;
                                                mListCheck.clear();
                                                mBooleanCanGameClick = true;
                                            }
                                        });
                                    }
                                }, 500);
                                return;
                            } else {
                                //hide grid
                                scaleHideGrid(mListCheck.get(0).flGrid, mListCheck.get(1).flGrid, new IOnSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        mListCheck.get(0).status = Grid.STATUS_CLEAR;
                                        mListCheck.get(1).status = Grid.STATUS_CLEAR;
                                        mListCheck.clear();
                                        // hide complete1
                                        boolean isCurrentClear = true;
                                        for (Grid tempGrid : mListCurrentLevelGrids) {
                                            if (tempGrid.status != Grid.STATUS_CLEAR) {
                                                isCurrentClear = false;
                                                break;
                                            }
                                        }
                                        // hide complete2
                                        if (!isCurrentClear) {
                                            mBooleanCanGameClick = true;
                                            return;
                                        }
                                        // On completion the step count goes to the listener under
                                        // type kspp, and input is left locked.
                                        if (null != onXlListener) {
                                            XlResultBean bean = new XlResultBean();
                                            bean.setMtype("kspp");
                                            bean.setResult(mIntSteps);

                                            onXlListener.onXlSuccess(bean);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
            mListCurrentLevelGrids.add(grid);
        }
    }

    /**
     * Flips one cell open: the background turns out while the image turns in, and success runs
     * when the image animation ends. If the cell or either animator is missing, nothing happens
     * and success is not called.
     */
    private void rotationShowGrid(FrameLayout flGrid, IOnSuccess success) {
        if (null == flGrid) return;
        if (null == mAnimationRightOut || null == mAnimationLeftIn) return;
        // Cancel and clear listeners first, because the same sets served the previous cell.
        mAnimationRightOut.cancel();
        mAnimationRightOut.removeAllListeners();
        mAnimationLeftIn.cancel();
        mAnimationLeftIn.removeAllListeners();
        ImageView imageView = flGrid.findViewById(R.id.kspp_iv_grid_id);
        View view = flGrid.findViewById(R.id.kspp_view_grid_bg);
        mAnimationRightOut.setTarget(view);
        mAnimationLeftIn.setTarget(imageView);
        mAnimationRightOut.start();
        mAnimationLeftIn.start();
        // Only the image animation reports completion, though both sets are started together.
        mAnimationLeftIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != success) success.onSuccess();
            }
        });
    }

    /**
     * Flips two cells closed at once with two pairs of sets, reversing the open flip: the
     * background turns back in and the image turns out. Completion is taken from the second cell's
     * background animation alone.
     */
    private void rotationHideGrid(FrameLayout flGridLeft, FrameLayout flGridRight, IOnSuccess success) {
        if (null == flGridLeft || null == flGridRight) return;
        if (null == mAnimationLeftOut1 || null == mAnimationRightIn1 || null == mAnimationLeftOut2 || null == mAnimationRightIn2)
            return;
        mAnimationLeftOut1.cancel();
        mAnimationLeftOut1.removeAllListeners();
        mAnimationRightIn1.cancel();
        mAnimationRightIn1.removeAllListeners();
        mAnimationLeftOut2.cancel();
        mAnimationLeftOut2.removeAllListeners();
        mAnimationRightIn2.cancel();
        mAnimationRightIn2.removeAllListeners();
        //left
        ImageView ivLeft = flGridLeft.findViewById(R.id.kspp_iv_grid_id);
        View viewRight = flGridLeft.findViewById(R.id.kspp_view_grid_bg);
        mAnimationRightIn1.setTarget(viewRight);
        mAnimationLeftOut1.setTarget(ivLeft);
        mAnimationRightIn1.start();
        mAnimationLeftOut1.start();
        //right
        ImageView irRight = flGridRight.findViewById(R.id.kspp_iv_grid_id);
        View viewLeft = flGridRight.findViewById(R.id.kspp_view_grid_bg);
        mAnimationRightIn2.setTarget(viewLeft);
        mAnimationLeftOut2.setTarget(irRight);
        mAnimationRightIn2.start();
        mAnimationLeftOut2.start();
        mAnimationRightIn2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != success) success.onSuccess();
            }
        });
    }

    /**
     * Shrinks two matched cells with two copies of the hide animation, and success follows the end
     * of the second one. The cells stay attached to the board.
     */
    private void scaleHideGrid(FrameLayout flGridLeft, FrameLayout flGridRight, IOnSuccess success) {
        if (null == flGridLeft || null == flGridRight) return;
        if (null == mAnimationGridHide1 || null == mAnimationGridHide2) return;
        mAnimationGridHide1.cancel();
        mAnimationGridHide1.removeAllListeners();
        mAnimationGridHide2.cancel();
        mAnimationGridHide2.removeAllListeners();
        mAnimationGridHide1.setTarget(flGridLeft);
        mAnimationGridHide1.start();
        mAnimationGridHide2.setTarget(flGridRight);
        mAnimationGridHide2.start();
        mAnimationGridHide2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != success) success.onSuccess();
            }
        });
    }

    /**
     * Removes any delayed flip-back still queued on the main-thread handler.
     */
    public void release() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Callback that the animation helpers use to resume a turn once their animation ends.
     */
    public interface IOnSuccess {
        void onSuccess();
    }

    /**
     * Loads every animator set, with a separate copy for each of the two cells a pair animation
     * drives, and refills the image pool. Clearing the pool first keeps it at 30 entries if this
     * runs again.
     */
    private void initRes(Context context) {
        if (null == mListAllImgRes) {
            mListAllImgRes = new ArrayList<>();
        }
        mAnimationRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_right_out);
        mAnimationLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_left_in);
        mAnimationLeftOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_left_out);
        mAnimationRightIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_right_in);
        mAnimationLeftOut2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_left_out);
        mAnimationRightIn2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_right_in);
        mAnimationGridHide1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_grid_hide);
        mAnimationGridHide2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.kspp_ani_grid_hide);
        mListAllImgRes.clear();
        mListAllImgRes.add(R.mipmap.kspp_wtb1);
        mListAllImgRes.add(R.mipmap.kspp_wtb2);
        mListAllImgRes.add(R.mipmap.kspp_wtb3);
        mListAllImgRes.add(R.mipmap.kspp_wtb4);
        mListAllImgRes.add(R.mipmap.kspp_wtb5);
        mListAllImgRes.add(R.mipmap.kspp_wtb6);
        mListAllImgRes.add(R.mipmap.kspp_wtb7);
        mListAllImgRes.add(R.mipmap.kspp_wtb8);
        mListAllImgRes.add(R.mipmap.kspp_wtb9);
        mListAllImgRes.add(R.mipmap.kspp_wtb10);
        mListAllImgRes.add(R.mipmap.kspp_wtb11);
        mListAllImgRes.add(R.mipmap.kspp_wtb12);
        mListAllImgRes.add(R.mipmap.kspp_wtb13);
        mListAllImgRes.add(R.mipmap.kspp_wtb14);
        mListAllImgRes.add(R.mipmap.kspp_wtb15);
        mListAllImgRes.add(R.mipmap.kspp_wtb16);
        mListAllImgRes.add(R.mipmap.kspp_wtb17);
        mListAllImgRes.add(R.mipmap.kspp_wtb18);
        mListAllImgRes.add(R.mipmap.kspp_wtb19);
        mListAllImgRes.add(R.mipmap.kspp_wtb20);
        mListAllImgRes.add(R.mipmap.kspp_wtb21);
        mListAllImgRes.add(R.mipmap.kspp_wtb22);
        mListAllImgRes.add(R.mipmap.kspp_wtb23);
        mListAllImgRes.add(R.mipmap.kspp_wtb24);
        mListAllImgRes.add(R.mipmap.kspp_wtb25);
        mListAllImgRes.add(R.mipmap.kspp_wtb26);
        mListAllImgRes.add(R.mipmap.kspp_wtb27);
        mListAllImgRes.add(R.mipmap.kspp_wtb28);
        mListAllImgRes.add(R.mipmap.kspp_wtb29);
        mListAllImgRes.add(R.mipmap.kspp_wtb30);
    }

    /**
     * Per-cell state: its view, its image resource and its place in the close, open, clear cycle.
     */
    class Grid {
        public static final int STATUS_CLOSE = 0;//not show imgRes
        public static final int STATUS_OPEN = 1;//show imgRes
        public static final int STATUS_CLEAR = 2;//hide grid background / white show
        private FrameLayout flGrid;
        private int res;
        /**
         * Goes from CLOSE to OPEN after a flip, then back to CLOSE on a mismatch or on to CLEAR on
         * a match.
         */
        private int status;

    }

}
