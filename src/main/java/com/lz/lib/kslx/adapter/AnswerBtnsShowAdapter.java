/*
 * Lays answer cells out as equal squares inside a FrameLayout, placing each by left and top
 * margins derived from its row and column, and returns one AnswerGrids per cell marked unused.
 * Inflated cell views are cached in mListAllGrids and reused by index across questions. Because of
 * that, clearLevel must detach them before the next show call adds them again, since addView
 * throws for a view that already has a parent. showAnsers takes text labels; showCsdrAnsers takes
 * integers, uses separate horizontal and vertical gaps, and also sizes the container height to fit
 * the rows.
 */
package com.lz.lib.kslx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.kslx.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerBtnsShowAdapter {
    /**
     * Grows to the largest cell count ever shown; index i always maps to the same view, which is
     * reset on each use.
     */
    private List<View> mListAllGrids;//做个集合、每次只做动态改变资源文件，节约生成器

    public AnswerBtnsShowAdapter() {
        mListAllGrids = new ArrayList<>();
    }

    public List<AnswerGrids> showAnsers(Context context, FrameLayout parentFrame, List<String> dataList,
                                        int containerWidth, int showColumnCount, int gridWidth, int marginWidth) {
        // Null input or an empty list returns null rather than an empty list, and nothing is added
        // to the parent.
        if (null == parentFrame || null == dataList || dataList.size() <= 0) {
            return null;
        }

        List<AnswerGrids> listbtns = new ArrayList<>();

        //初始化宽度和高度
        int allDataCount = dataList.size();
        //格子宽度*格子列表数量=格子总宽度，剩下的就是间隙宽度，其中间隙的总数量等于单行格子数量-1
        int marginAllW = (containerWidth - (gridWidth * showColumnCount) - (marginWidth * (showColumnCount - 1))) / 2;
        for (int i = 0; i < allDataCount; i++) {
            View rootGridView;
            if (mListAllGrids.size() > i) {
                rootGridView = mListAllGrids.get(i);//取出原来的
            } else {
                rootGridView = View.inflate(context, R.layout.view_game_btns_grid, null);
                mListAllGrids.add(rootGridView);
            }

            // The view is added before its params are read because a view inflated with a null
            // root has no layout params until addView gives it default FrameLayout ones, which the
            // cast below relies on.
            parentFrame.addView(rootGridView);
            int rowIndex = i / showColumnCount;//当前格子的行号
            int columnIndex = i % showColumnCount;//当前格子的列号
            int gapOne = gridWidth + marginWidth;//格子一个间隙的宽度，用于缩短计算
            FrameLayout.LayoutParams item_game_size = (FrameLayout.LayoutParams) rootGridView.getLayoutParams();
            item_game_size.width = gridWidth;
            item_game_size.height = gridWidth;
            // Example with the numbers above: cell i=5 is row 1, column 1, so left = 30+140 = 170
            // and top = 140.
            item_game_size.leftMargin = marginAllW + columnIndex * gapOne;
            item_game_size.topMargin = rowIndex * gapOne;
            rootGridView.setLayoutParams(item_game_size);

            //设置文字大小
            TextView tvTitle = rootGridView.findViewById(R.id.tv_grid);
            // The cast requires tv_grid's parent in the cell layout to be a LinearLayout.
            LinearLayout.LayoutParams tvTitleLp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            tvTitleLp.height = gridWidth;
            tvTitleLp.width = gridWidth;
            tvTitle.setLayoutParams(tvTitleLp);

            // Integer arithmetic: a 120 px cell gives 4680/89 = 52 px text.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridWidth * 39 / 89);
            tvTitle.setText(dataList.get(i));
            //初始显示灰色的底资源文件背景图
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(Color.parseColor("#353a45"));
            tvTitle.setBackgroundResource(R.mipmap.play_bg_grey);

            //存储格子里的内容数据
            AnswerGrids answerGrids = new AnswerGrids();
            answerGrids.setViewGrid(rootGridView);
            // Every cell starts unused; AnswerQuestionAdapter toggles this status when cells are
            // tapped.
            answerGrids.setStatus(AnswerQuestionAdapter.grid_answer_status_unused);
            listbtns.add(answerGrids);
        }
        return listbtns;
    }

    /**
     * 初始化加减答题题目内容视图，界面显示加减答题的格子按钮
     *
     * @param csdrAnsers
     * @param dataList
     */
    public List<AnswerGrids> showCsdrAnsers(Context context, FrameLayout csdrAnsers, List<Integer> dataList,
                                            int containerWidth, int showColumnCount, int gridWidth, int marginWidthY, int marginWidthX) {
        if (null == csdrAnsers || null == dataList || dataList.size() <= 0) {
            return null;
        }

        List<AnswerGrids> listbtns = new ArrayList<>();

        //调整加减的高度
        FrameLayout.LayoutParams item_game_size = (FrameLayout.LayoutParams) csdrAnsers.getLayoutParams();
        // Rows are rounded up, e.g. 7 numbers in 3 columns give 3 rows and a height of 3 cells
        // plus 2 vertical gaps.
        int rows = (int) Math.ceil(dataList.size() * 1.0 / showColumnCount);//计算行数
        item_game_size.height = gridWidth * rows + (rows - 1) * marginWidthY;
        csdrAnsers.setLayoutParams(item_game_size);

        //初始化宽度和高度
        int allDataCount = dataList.size();
        //格子宽度*格子列表数量=格子总宽度，剩下的就是间隙宽度，其中间隙的总数量等于单行格子数量-1
        int marginAllW = (containerWidth - (gridWidth * showColumnCount) - (marginWidthX * (showColumnCount - 1))) / 2;
        for (int i = 0; i < allDataCount; i++) {
            View rootGridView;
            if (mListAllGrids.size() > i) {
                rootGridView = mListAllGrids.get(i);//取出原来的
            } else {
                rootGridView = View.inflate(context, R.layout.view_game_btns_grid, null);
                mListAllGrids.add(rootGridView);
            }

            csdrAnsers.addView(rootGridView);
            int rowIndex = i / showColumnCount;//当前格子的行号
            int columnIndex = i % showColumnCount;//当前格子的列号
            FrameLayout.LayoutParams item_game_size1 = (FrameLayout.LayoutParams) rootGridView.getLayoutParams();
            item_game_size1.width = gridWidth;
            item_game_size1.height = gridWidth;
            item_game_size1.leftMargin = marginAllW + columnIndex * (gridWidth + marginWidthX);
            item_game_size1.topMargin = rowIndex * (gridWidth + marginWidthY);
            rootGridView.setLayoutParams(item_game_size1);

            //设置文字大小
            TextView tvTitle = rootGridView.findViewById(R.id.tv_grid);
            LinearLayout.LayoutParams tvTitleLp = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            tvTitleLp.height = gridWidth;
            tvTitleLp.width = gridWidth;
            tvTitle.setLayoutParams(tvTitleLp);

            // Uses a different ratio, e.g. a 150 px cell gives 4950/75 = 66 px text.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridWidth * 33 / 75);
            tvTitle.setText(dataList.get(i) + "");
            //初始显示灰色的底资源文件背景图
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(Color.parseColor("#353a45"));
            tvTitle.setBackgroundResource(R.mipmap.play_bg_grey);

            //存储按钮格子数据
            AnswerGrids answerGrids = new AnswerGrids();
            answerGrids.setViewGrid(rootGridView);
            answerGrids.setStatus(AnswerQuestionAdapter.grid_answer_status_unused);
            listbtns.add(answerGrids);
        }
        return listbtns;
    }

    /**
     * 清除处理好的视图关联关系数据
     */
    public void clearLevel() {
        // Only detaches views from their parents; the cache is kept so the next show call reuses
        // them.
        if (null != mListAllGrids) {
            for (View view : mListAllGrids) {
                ViewParent parent = view.getParent();
                if (null != parent) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(view);
                }
            }
        }
    }

    //用于存储格子的内容数据
    public class AnswerGrids {
        /**
         * Holds AnswerQuestionAdapter.grid_answer_status_unused or grid_answer_status_used.
         */
        private int status;//分为两种：8：正在使用中、7：未使用
        private View viewGrid;

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public View getViewGrid() {
            return viewGrid;
        }

        public void setViewGrid(View viewGrid) {
            this.viewGrid = viewGrid;
        }
    }
}
