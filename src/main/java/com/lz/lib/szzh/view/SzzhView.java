/*
 * A number-sum puzzle board. Inner cells hold random digits, and the border cells of each row and
 * column show a target sum; the player lights inner cells until every row's and column's lit total
 * matches its border. Tapping the start page's intro image calls initLevel, which lays out the
 * board, picks a hidden set of cells, writes their sums to the borders and starts a one-second
 * timer on mHandler. Each cell tap toggles that cell and reruns checkHasPassLevel; on success the
 * border cells fade in a staggered ring and the listener gets the elapsed time. mBooleanCanClick
 * is shared by every handler as an input lock.
 */
package com.lz.lib.szzh.view;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.graphics.Color;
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
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.szzh.R;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SzzhView extends FitSizeFrameLayout {

    /**
     * Tapping this image is the only path shown from the start page into initLevel.
     */
    private ImageView mImageStartIntroPageTz;//开始页面的探长提示

    private FrameLayout mFrameQiPanContent;//棋盘

    private LinearLayout mLinearGamePage;//游戏页面
    private LinearLayout mLinearHelp;// 帮助提示页
    private LinearLayout mLinearStartIntroPage;//开始页面
    private TextView mTextGameTime;//时间

    /**
     * Read by index when cells are built: an entry at index i is reused for cell i, otherwise a
     * new cell is created.
     */
    private List<GridBean> mListAllCanRecyclerGrids;//所有可复用的格子
    /**
     * Rebuilt by each initLevel as maxColCount lists, each holding one board row left to right,
     * border cells included.
     */
    private List<List<GridBean>> mListCurrentRows;//当前的行
    /**
     * Holds the same cells as mListCurrentRows, grouped by column from top to bottom, so a cell
     * sits in exactly one row list and one column list.
     */
    private List<List<GridBean>> mListCurrentCols;//当前的列
    /**
     * Non-corner border cells in clockwise order (top, right, bottom, left); only the success fade
     * animation uses this order.
     */
    private List<GridBean> mListCurrentResultGrids;//当前的结果格子

    private int mIntScreenWidth;//屏幕宽度
    /**
     * Stored by showStartPage so the intro-image tap can pass it to initLevel; the board side is
     * this value plus 2.
     */
    private int mIntGameMode;//当前的游戏模式

    /**
     * Set to false while an action runs and back to true when it ends; after a solved level it
     * stays false until initLevel or showStartPage runs again.
     */
    private boolean mBooleanCanClick;//是否可点击

    private long mLongStartTime;//开始时间
    /**
     * Counts whole seconds for the on-screen clock; the reported spend time comes from
     * mLongStartTime instead.
     */
    private long mLongGameTime;//游戏持续时间


    private static final int ADD_TIME_GAME = 102;
    /**
     * Runs on the main looper so the clock TextView is updated on the UI thread; each tick
     * schedules the next, which keeps the clock running until the message is removed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                mLongGameTime++;
                String time = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                if (mTextGameTime != null && !TextUtils.isEmpty(time)) {
                    mTextGameTime.setText(time);
                }
                startAddGameTime();
            }
        }
    };

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private IOnXlListener onXlListener;

    /**
     * Lets callers see whether the board is accepting input, for example whether a level has just
     * been solved.
     */
    public boolean ismBooleanCanClick() {
        return mBooleanCanClick;
    }

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public SzzhView(Context context) {
        this(context, null);
    }

    public SzzhView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the layout is inflated once whatever way the view is
     * created.
     */
    public SzzhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        setClipChildren(false);//设置不剪切控件
        View view = View.inflate(context, R.layout.view_szzh, null);

        // Cell sizes in initLevel come from the full screen width, not from this view's measured
        // width.
        mIntScreenWidth = ScreenUtils.getScreenWidth(context);
        mListAllCanRecyclerGrids = new ArrayList<GridBean>();
        mListCurrentRows = new ArrayList<List<GridBean>>();
        mListCurrentCols = new ArrayList<List<GridBean>>();
        mListCurrentResultGrids = new ArrayList<GridBean>();

        mLinearHelp = (LinearLayout) view.findViewById(R.id.ll_help_page);
        ImageView imageKnow = (ImageView) view.findViewById(R.id.iv_help_know);
        imageKnow.setOnClickListener(mClickListener);
        // Only the start page is visible after construction; the help and game pages are hidden
        // until a level or help is shown.
        mLinearHelp.setVisibility(GONE);

        mLinearStartIntroPage = (LinearLayout) view.findViewById(R.id.ll_start_intro_page);
        mImageStartIntroPageTz = (ImageView) view.findViewById(R.id.iv_start_intro_tz);
        mImageStartIntroPageTz.setOnClickListener(mClickListener);

        mLinearGamePage = (LinearLayout) view.findViewById(R.id.ll_game_content);
        mFrameQiPanContent = (FrameLayout) view.findViewById(R.id.fl_qipan);
        mLinearGamePage.setVisibility(GONE);

        mTextGameTime = (TextView) view.findViewById(R.id.tv_game_time);//时间


        mLinearStartIntroPage.setVisibility(VISIBLE);

        // Input starts unlocked so the first tap on the intro image is accepted.
        mBooleanCanClick = true;
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 显示开始页面
     *
     * @param mode 游戏模式
     */
    public void showStartPage(int mode) {
        // Cancelling the timer here stops a running level's clock when the player returns to the
        // start page.
        mIntGameMode = mode;
        cancleAddGameTime();
        mLinearHelp.setVisibility(GONE);//隐藏帮助页
        mLinearStartIntroPage.setVisibility(VISIBLE);
        mBooleanCanClick = true;
    }

    /**
     * 显示帮助页面
     */
    public void showHelpPage() {
        // Help opens only over the game page; it is ignored if help is already showing or the
        // start page is up.
        if (mLinearHelp.getVisibility() == VISIBLE || mLinearStartIntroPage.getVisibility() == VISIBLE) {
            return;
        }
        if (!mBooleanCanClick) {
            return;
        }
        mBooleanCanClick = false;
        mLinearHelp.setVisibility(VISIBLE);
        mBooleanCanClick = true;
    }

    /**
     * Handles the two page buttons wired in initView; board cells use their own listeners from
     * initLevel.
     */
    private void onPageViewClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_help_know) {//帮助页
            if (mBooleanCanClick && mLinearHelp.getVisibility() != GONE) {
                mBooleanCanClick = false;
                mLinearHelp.setVisibility(GONE);
                mBooleanCanClick = true;
            }

        } else if (id == R.id.iv_start_intro_tz) {//开始页的探长介绍
            if (!mBooleanCanClick) {
                return;
            }
            // Locking here stops a second tap from starting the level twice; initLevel unlocks
            // input again at its end.
            mBooleanCanClick = false;
            initLevel(mIntGameMode);
        }
    }

    /**
     * 初始化关卡
     *
     * @param levelMode 关卡模式
     */
    public void initLevel(int levelMode) {
        // Runs a full rebuild: it clears the row, column and result lists, then fills them again
        // in board order.
        mLinearStartIntroPage.setVisibility(GONE);


        mListCurrentRows.clear();
        mListCurrentCols.clear();
        mListCurrentResultGrids.clear();


        mLinearGamePage.setVisibility(VISIBLE);

        // Example: levelMode 3 gives a 5 by 5 board with a 3 by 3 area of playable cells.
        int maxColCount = levelMode + 2;
        int marginV = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 20);
        int marginH = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 20);

        // Larger boards get smaller gaps: 20 for mode 3 and for any mode not listed, then 16, 12,
        // 8 and 4 for modes 4 to 7.
        if (levelMode == 3) {
            marginV = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 20);
            marginH = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 20);
        } else if (levelMode == 4) {
            marginV = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 16);
            marginH = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 16);
        } else if (levelMode == 5) {
            marginV = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 12);
            marginH = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 12);
        } else if (levelMode == 6) {
            marginV = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 8);
            marginH = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 8);
        } else if (levelMode == 7) {
            marginV = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
            marginH = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
        }

        // The row has maxColCount + 1 gaps, counting both outer edges. Example: width 1080, mode 3
        // and a 60 px gap give (1080 - 6 * 60) / 5 = 144 px per cell and 144 * 102 / 96 = 153 px
        // height.
        int singleWidth = (mIntScreenWidth - (maxColCount + 1) * marginH) / maxColCount;
        int singleHeight = singleWidth * 102 / 96;//输入实际宽高是96*102


        // Only the inner gaps count here. With the example numbers the board is 144 * 5 + 4 * 60 =
        // 960 px wide, and leftMargin (1080 - 960) / 2 = 60 centres it.
        int _contentWidth = singleWidth * maxColCount + (maxColCount - 1) * marginH;
        int _contentHeight = singleHeight * maxColCount + (maxColCount - 1) * marginV;

        // The cast requires the board container's parent to be a LinearLayout.
        LinearLayout.LayoutParams paramsQiPanContent = (LinearLayout.LayoutParams) mFrameQiPanContent.getLayoutParams();
        paramsQiPanContent.width = _contentWidth;
        paramsQiPanContent.height = _contentHeight;
        paramsQiPanContent.leftMargin = (mIntScreenWidth - _contentWidth) / 2;

        mFrameQiPanContent.removeAllViews();

        int allCount = maxColCount * maxColCount;

        int currentRow = -1;
        int currentCol = -1;

        int allRecyclerNum = 0;//当前的所有可以回收的数量

        List<GridBean> listCurrentRecyclerGrids = new ArrayList<GridBean>();//当前的可以重复使用的格子
        List<Integer> listCurrentRecyclerPositions = new ArrayList<Integer>();//当前的位置下标

        for (int i = 0; i < allCount; i++) {
            GridBean gridBean = null;
            // Cells are created fresh whenever the list has no entry at this index; a reused cell
            // has its state and image reset below.
            if (i < mListAllCanRecyclerGrids.size()) {
                gridBean = mListAllCanRecyclerGrids.get(i);
            } else {
                gridBean = new GridBean();
                FrameLayout frameLayout = new FrameLayout(getContext());
                ImageView imageView = new ImageView(getContext());
                TextView textView = new TextView(getContext());

                frameLayout.addView(imageView);
                frameLayout.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                gridBean.textView = textView;
                gridBean.frameLayout = frameLayout;
                gridBean.imageView = imageView;
            }
            gridBean.imageView.setImageDrawable(null);
            gridBean.isSelected = false;
            gridBean.isResultGrid = false;
            gridBean.isLight = false;
            gridBean.num = 0;

            // A view that already has a parent cannot be added again; addView would throw
            // IllegalStateException, so the cell is detached first.
            ViewParent parent = gridBean.frameLayout.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(gridBean.frameLayout);
            }

            //初始化一行
            int _tempR = i / maxColCount;
            // The row and column lists were cleared above, so a new list is created the first time
            // each row or column index is reached.
            if (currentRow != _tempR) {
                if (_tempR >= mListCurrentRows.size()) {
                    List<GridBean> listRow = new ArrayList<GridBean>();
                    mListCurrentRows.add(listRow);
                }
                currentRow = _tempR;
            }

            int _tempC = i % maxColCount;
            // The column index changes on every cell, but a new column list is only added during
            // the first row, when the index is not yet in the list.
            if (currentCol != _tempC) {
                if (_tempC >= mListCurrentCols.size()) {
                    List<GridBean> listCol = new ArrayList<GridBean>();
                    mListCurrentCols.add(listCol);
                }
                currentCol = _tempC;
            }


            FrameLayout.LayoutParams paramsParent = new FrameLayout.LayoutParams(singleWidth, singleHeight);
            // Example with a 144 by 153 cell and 60 px gaps: row 2, column 1 is placed at top 2 *
            // (60 + 153) = 426 and left 1 * (60 + 144) = 204.
            paramsParent.topMargin = currentRow * (marginV + singleHeight);
            paramsParent.leftMargin = currentCol * (marginH + singleWidth);

            mFrameQiPanContent.addView(gridBean.frameLayout, paramsParent);

            // The gridBean variable is reassigned, so it is not effectively final; the click
            // listener below needs this final copy to capture it.
            final GridBean gridBean1 = gridBean;


            FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams) gridBean.imageView.getLayoutParams();
            // The image is square and larger than the cell, 120/96 of its width; a 144 px cell
            // gives 180 px.
            paramsImage.height = paramsImage.width = (singleWidth * 120 / 96);
            paramsImage.gravity = Gravity.CENTER;
            gridBean.imageView.setLayoutParams(paramsImage);

            mListCurrentRows.get(currentRow).add(gridBean);
            mListCurrentCols.get(currentCol).add(gridBean);

            // Text size scales with the cell: 144 * 27 / 48 = 81 px.
            gridBean.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleWidth * 27.0f / 48);
            gridBean.textView.setGravity(Gravity.CENTER);
            gridBean.textView.setIncludeFontPadding(false);//去除文字上下多余的间距
            gridBean.textView.setTextColor(Color.parseColor("#71788b"));
            gridBean.textView.getPaint().setFakeBoldText(true);//加粗

            // The whole first and last row are border cells; the four corners get no background
            // and keep an empty text and zero num.
            if (currentRow == 0 || currentRow == maxColCount - 1) {//结果格子
                gridBean.textView.setText("");
                gridBean.num = 0;
                gridBean.isResultGrid = true;
                if (currentCol == 0 || currentCol == maxColCount - 1) {
                    gridBean.frameLayout.setBackground(null);
                } else {//顶部,底部的结果格子
                    gridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f);
                }

            } else {//中间行
                if (currentCol == 0 || currentCol == maxColCount - 1) {//左右两边的结果格子
                    gridBean.textView.setText("");
                    gridBean.num = 0;
                    gridBean.isResultGrid = true;
                    gridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f);

                } else {
                    // Each inner cell gets a random number between 1 and 9 from
                    // RandomUtils.getRandom(1, 9), and its index among the inner cells is recorded
                    // for the random choice of solution cells below.
                    int hehe = RandomUtils.getRandom(1, 9);
                    gridBean.textView.setText(hehe + "");
                    gridBean.num = hehe;
                    gridBean.isResultGrid = false;
                    gridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_y);

                    listCurrentRecyclerGrids.add(gridBean);
                    listCurrentRecyclerPositions.add(allRecyclerNum);

                    allRecyclerNum++;
                }
            }

            // Every cell gets its own animator, loaded from the animate_scale resource, which
            // reacts to the cell's press state.
            final StateListAnimator animator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale);
            gridBean.frameLayout.setStateListAnimator(animator);

            gridBean.frameLayout.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Border cells are not toggled.
                    if (gridBean1.isResultGrid) {
                        return;
                    }

                    if (!mBooleanCanClick) {
                        return;
                    }
                    // Input stays locked during the toggle and check; it is released at the end
                    // only if the level is not yet solved.
                    mBooleanCanClick = false;

                    if (!gridBean1.isLight) {//未点亮
                        gridBean1.isLight = true;
                        gridBean1.textView.setTextColor(Color.parseColor("#ffffff"));
                        gridBean1.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_y1);
                    } else {
                        gridBean1.isLight = false;
                        gridBean1.textView.setTextColor(Color.parseColor("#71788b"));
                        gridBean1.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_y);
                    }


                    // Any set of lit cells whose sums match every border passes; it does not have
                    // to be the same set as the isSelected cells.
                    boolean _flagPassLevel = checkHasPassLevel();
                    if (_flagPassLevel) {//闯关成功
                        cancleAddGameTime();
                        // The fade timing is spread over about two seconds. With 12 border cells
                        // (mode 3), each starts 2000 / 12 = 166 ms after the previous one and
                        // lasts 830 ms.
                        int intDelay = 2000 / (mListCurrentResultGrids.size());//每个格子的动画延迟间隔
                        int duration = intDelay * 5;//动画持续时间

                        for (int i = 0; i < mListCurrentResultGrids.size(); i++) {
                            final ObjectAnimator animator = ObjectAnimator.ofFloat(
                                    mListCurrentResultGrids.get(i).frameLayout, "alpha", 1f, 0.5f, 1f);
                            animator.setInterpolator(new LinearInterpolator());
                            animator.setDuration(duration);
                            animator.setRepeatCount(0);
                            // The fades are posted on mHandler, so release() also cancels any that
                            // have not started.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animator.start();
                                }
                            }, intDelay * i);
                        }
                        if (onXlListener != null) {
                            XlResultBean xlresult = new XlResultBean();
                            long costTime = System.currentTimeMillis() - mLongStartTime;
                            // Clamps the time at zero in case the system clock moved backwards
                            // during play.
                            costTime = Math.max(0, costTime);
                            xlresult.setSpendTime(costTime);
                            xlresult.setMtype("szzh");
                            onXlListener.onXlSuccess(xlresult);
                        }
                    } else {
                        mBooleanCanClick = true;
                    }


                }
            });
        }


        //重新设置结果表格数
        List<GridBean> _listTop = mListCurrentRows.get(0);
        // The first and last index are skipped in each side so the corners are left out; the
        // bottom and left sides are walked backwards so the ring goes clockwise.
        for (int index = 1; index < _listTop.size() - 1; index++) {
            mListCurrentResultGrids.add(_listTop.get(index));
        }

        List<GridBean> _listRight = mListCurrentCols.get(mListCurrentCols.size() - 1);
        for (int index = 1; index < _listRight.size() - 1; index++) {
            mListCurrentResultGrids.add(_listRight.get(index));
        }

        List<GridBean> _listBottom = mListCurrentRows.get(mListCurrentRows.size() - 1);
        int endIndex = _listBottom.size() - 2;
        for (; endIndex > 0; endIndex--) {
            mListCurrentResultGrids.add(_listBottom.get(endIndex));
        }

        List<GridBean> _listLeft = mListCurrentCols.get(0);
        endIndex = _listLeft.size() - 2;
        for (; endIndex > 0; endIndex--) {
            mListCurrentResultGrids.add(_listLeft.get(endIndex));
        }

        // Shuffling the recorded indices and marking the first half selects a random half of the
        // inner cells, rounded down. Example: 9 inner cells give 4 selected.
        Collections.shuffle(listCurrentRecyclerPositions);

        //随机选中一半
        for (int i = 0; i < listCurrentRecyclerPositions.size() / 2; i++) {
            listCurrentRecyclerGrids.get(listCurrentRecyclerPositions.get(i)).isSelected = true;
        }

        //检测行
        for (List<GridBean> gridBeans : mListCurrentRows) {
            boolean _flagHasPlay = false;//检测是否有可以玩的格子
            int intRowAllCount = 0;
            for (GridBean gridBean : gridBeans) {
                if (!gridBean.isResultGrid) {
                    _flagHasPlay = true;
                }

                if (!gridBean.isResultGrid && gridBean.isSelected) {
                    intRowAllCount = intRowAllCount + gridBean.num;
                }
            }

            if (!_flagHasPlay) {//没有可以玩的格子
                continue;
            }

            if (intRowAllCount > 0) {//有选中的
                continue;
            }

            GridBean mRowGridBeanTure = gridBeans.get(RandomUtils.getRandom(1, maxColCount - 2));

            mRowGridBeanTure.isSelected = true;
        }

        //检测列
        for (List<GridBean> gridBeans : mListCurrentCols) {
            boolean _flagHasPlay = false;//检测是否有可以玩的格子
            int intRowAllCount = 0;
            for (GridBean gridBean : gridBeans) {

                if (!gridBean.isResultGrid) {
                    _flagHasPlay = true;
                }

                if (!gridBean.isResultGrid && gridBean.isSelected) {
                    intRowAllCount = intRowAllCount + gridBean.num;
                }
            }

            if (!_flagHasPlay) {//没有可以玩的格子
                continue;
            }

            if (intRowAllCount > 0) {//有选中的
                continue;
            }

            GridBean mColGridBeanTure = gridBeans.get(RandomUtils.getRandom(1, maxColCount - 2));
            mColGridBeanTure.isSelected = true;
        }

        //重置结果值
        for (List<GridBean> gridBeans : mListCurrentRows) {
            boolean _flagHasPlay = false;
            int intRowAllCount = 0;
            for (GridBean gridBean : gridBeans) {
                if (!gridBean.isResultGrid) {
                    _flagHasPlay = true;
                }

                if (!gridBean.isResultGrid && gridBean.isSelected) {
                    intRowAllCount = intRowAllCount + gridBean.num;
                }
            }

            if (!_flagHasPlay) {//没有可以玩的格子
                continue;
            }

            for (GridBean gridBean : gridBeans) {
                if (gridBean.isResultGrid) {
                    gridBean.num = intRowAllCount;
                    gridBean.textView.setText(intRowAllCount + "");
                }

            }
        }


        // Same for columns: each middle column's sum goes into its top and bottom border cells.
        // This leaves every non-corner border holding exactly one target.
        for (List<GridBean> gridBeans : mListCurrentCols) {
            boolean _flagHasPlay = false;
            int intRowAllCount = 0;
            for (GridBean gridBean : gridBeans) {
                if (!gridBean.isResultGrid) {
                    _flagHasPlay = true;
                }

                if (!gridBean.isResultGrid && gridBean.isSelected) {
                    intRowAllCount = intRowAllCount + gridBean.num;
                }
            }

            if (!_flagHasPlay) {//没有可以玩的格子
                continue;
            }

            for (GridBean gridBean : gridBeans) {
                if (gridBean.isResultGrid) {
                    gridBean.num = intRowAllCount;
                    gridBean.textView.setText(intRowAllCount + "");
                }
            }
        }


        // The clock restarts at zero for each new level, and the spend time reported on success is
        // measured from this point.
        mLongStartTime = System.currentTimeMillis();
        mLongGameTime = 0;
        mTextGameTime.setText("00:00");
        startAddGameTime();

        mBooleanCanClick = true;
    }

    /**
     * 检测是否通过关卡
     */
    private boolean checkHasPassLevel() {
        boolean _flagPass = true;


        for (List<GridBean> gridBeans : mListCurrentRows) {
            boolean _flagHasPlay = false;//检测是否有可以玩的格子
            int intRowSelectAllCount = 0;
            for (GridBean gridBean : gridBeans) {
                if (!gridBean.isResultGrid) {
                    _flagHasPlay = true;
                }

                // Border cells are never lit, because their taps return before toggling, so this
                // sums only lit inner cells.
                if (gridBean.isLight) {
                    intRowSelectAllCount = intRowSelectAllCount + gridBean.num;
                }
            }

            if (!_flagHasPlay) {//没有可以玩的格子
                continue;
            }

            // In a middle row the left border cell holds the target; both ends are coloured
            // together because they share the same value.
            GridBean startGridBean = gridBeans.get(0);
            GridBean endGridBean = gridBeans.get(gridBeans.size() - 1);

            if (startGridBean.num == intRowSelectAllCount) {//点亮的数字之和正确
                startGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f1);
                startGridBean.textView.setTextColor(Color.parseColor("#ffffff"));

                endGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f1);
                endGridBean.textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                startGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f);
                startGridBean.textView.setTextColor(Color.parseColor("#71788b"));

                endGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f);
                endGridBean.textView.setTextColor(Color.parseColor("#71788b"));

                _flagPass = false;
            }
        }

        // Same check for columns, where the top border cell holds the target and the bottom one
        // mirrors it.
        for (List<GridBean> gridBeans : mListCurrentCols) {
            boolean _flagHasPlay = false;//检测是否有可以玩的格子
            int intRowSelectAllCount = 0;
            for (GridBean gridBean : gridBeans) {
                if (!gridBean.isResultGrid) {
                    _flagHasPlay = true;
                }

                if (gridBean.isLight) {
                    intRowSelectAllCount = intRowSelectAllCount + gridBean.num;
                }
            }

            if (!_flagHasPlay) {//没有可以玩的格子
                continue;
            }

            GridBean startGridBean = gridBeans.get(0);
            GridBean endGridBean = gridBeans.get(gridBeans.size() - 1);

            if (startGridBean.num == intRowSelectAllCount) {//点亮的数字之和正确
                startGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f1);
                startGridBean.textView.setTextColor(Color.parseColor("#ffffff"));

                endGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f1);
                endGridBean.textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                startGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f);
                startGridBean.textView.setTextColor(Color.parseColor("#71788b"));

                endGridBean.frameLayout.setBackgroundResource(R.mipmap.szzh_he_bg_f);
                endGridBean.textView.setTextColor(Color.parseColor("#71788b"));

                _flagPass = false;
            }
        }

        return _flagPass;
    }


    /**
     * One board cell. num is either the cell's own number or, for a border cell, its line's target
     * sum. isSelected marks the hidden solution chosen by initLevel; isLight is what the player
     * has toggled.
     */
    class GridBean {
        private boolean isResultGrid;//是否是结果格子
        private boolean isSelected;//是否被选中
        private boolean isLight;//格子是否点亮

        private int num;//数字

        private TextView textView;
        private FrameLayout frameLayout;
        private ImageView imageView;
    }


    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Removing any pending tick first ensures only one tick chain runs, even if this is called
        // while the clock is already running.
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
     * Clears both the clock ticks and any pending fade runnables on the handler.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
