/*
 * Lays out answer buttons as a centred grid inside a FrameLayout, placing each button by its left
 * and top margins. The two show methods differ only in text type, font ratio and horizontal gap.
 * Both pull views from a shared cache, mListAllGrids, inflating only when a level needs more
 * buttons than were made before. Each returns an AnswerGrids list pairing every view with a
 * selection status for AnswerQuestionAdapter to use. clearLevel must detach the cached views
 * before the next show call re-adds them.
 */
package com.lz.lib.csdr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.csdr.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerBtnsShowAdapter {

    /**
     * Every inflated button view, reused by index across levels and by both show methods. Entries
     * are only added, so the list size is the largest level shown so far.
     */
    private List<View> mListAllGrids = new ArrayList<>();


    /**
     * mIntVerticalDistance serves as both the row gap and the column gap here. mIntRowDataNum must
     * be positive, because the integer division below throws on zero.
     */
    public List<AnswerGrids> showAnsers(Context context, FrameLayout mScreenBtns,
                                        List<String> listAnswers, int parent_width,
                                        int mIntRowDataNum, int mIntBtnWidth, int mIntVerticalDistance) {

        // Null or empty input returns null rather than an empty list, so callers must check the
        // result.
        if (mScreenBtns == null || listAnswers == null || listAnswers.size() <= 0) return null;
        List<AnswerGrids> listGrid = new ArrayList<>();

        //参数初始化
        ViewGroup.LayoutParams params = mScreenBtns.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;

        //本关卡的行数
        int isNeedAddViewGridNum = (int) Math.ceil(listAnswers.size() * 1.0 / mIntRowDataNum);
        // The container height fits the rows exactly. For example, 7 answers at 4 per row give
        // ceil(7/4) = 2 rows, and with 100 px buttons and a 20 px gap the height is 2*100 + 1*20 =
        // 220.
        layoutParams.height = isNeedAddViewGridNum * mIntBtnWidth
                + (isNeedAddViewGridNum - 1) * mIntVerticalDistance;
        mScreenBtns.setLayoutParams(layoutParams);
        int size = listAnswers.size();
        //生成按钮数据集合
        int voiceOther = (parent_width - mIntRowDataNum * mIntBtnWidth - (mIntRowDataNum - 1) *
                mIntVerticalDistance) / 2;
        // voiceOther, computed just above, is the left offset that centres a full row. With a
        // parent 500 px wide, 4 buttons of 100 px and 20 px gaps, it is (500 - 400 - 60) / 2 = 20.
        for (int i = 0; i < size; i++) {
            View view;
            if (mListAllGrids.size() > i) {
                view = mListAllGrids.get(i);
            } else {
                view = View.inflate(context, R.layout.view_csdr_game_btns_grid, null);
                mListAllGrids.add(view);
            }
            // addView must come before reading the layout params. A view inflated with no root has
            // none until FrameLayout supplies default FrameLayout.LayoutParams, which makes the
            // cast below work. A reused view still attached to a parent would make addView throw,
            // so clearLevel has to run first.
            mScreenBtns.addView(view);
            //所在行与列,从0开始
            int index_line = i / mIntRowDataNum;
            int index = i % mIntRowDataNum;
            // Continuing the example, i = 5 falls in row 1, column 1, so left = 1*120 + 20 = 140
            // and top = 1*120 = 120.
            int leftView = index * (mIntBtnWidth + mIntVerticalDistance) + voiceOther;
            int topView = index_line * (mIntBtnWidth + mIntVerticalDistance);

            //绑定设置grid界面
            FrameLayout.LayoutParams layoutParamsItemView = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParamsItemView.width = mIntBtnWidth;
            layoutParamsItemView.height = mIntBtnWidth;
            layoutParamsItemView.leftMargin = leftView;
            layoutParamsItemView.topMargin = topView;

            view.setLayoutParams(layoutParamsItemView);
            TextView textView = view.findViewById(R.id.tv_grid);
            // The cast assumes tv_grid sits directly inside a LinearLayout in the inflated layout.
            LinearLayout.LayoutParams layoutParamsTextView = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParamsTextView.height = mIntBtnWidth;
            layoutParamsTextView.width = mIntBtnWidth;
            textView.setLayoutParams(layoutParamsTextView);
            //设置显示字形大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntBtnWidth * 39 / 89);
            // The font size set just above is in pixels, at 39/89 of the button width with integer
            // division, so a 100 px button gets 43 px text. Colour and background are reset here
            // because a reused view may still show a previous level's selection.
            textView.setText(listAnswers.get(i));
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#353a45"));
            textView.setBackgroundResource(R.mipmap.csdr_play_bg_grey);

            AnswerGrids grids = new AnswerGrids();
            grids.setViewGrid(view);
            // Every returned grid starts unselected; AnswerQuestionAdapter's sum mode toggles this
            // status.
            grids.setStatus(AnswerQuestionAdapter.grid_answer_status_unused);
            listGrid.add(grids);
        }
        return listGrid;
    }

    /**
     * 显示数字答案按钮
     */
    public List<AnswerGrids> showCsdrAnsers(Context context, FrameLayout mScreenBtns,
                                            List<Integer> listAnswers, int parent_width,
                                            int mIntRowDataNum, int mIntBtnWidth, int mIntVerticalDistance, int mIntHorizontalDistance) {
        // Numeric variant: columns are spaced by mIntHorizontalDistance and rows by
        // mIntVerticalDistance, and the same null-or-empty input returns null.
        if (mScreenBtns == null || listAnswers == null || listAnswers.size() <= 0) return null;

        List<AnswerGrids> listGrid = new ArrayList<>();

        //参数初始化
        ViewGroup.LayoutParams params = mScreenBtns.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;

        //本关卡的行数
        int isNeedAddViewGridNum = (int) Math.ceil(listAnswers.size() * 1.0 / mIntRowDataNum);
        layoutParams.height = isNeedAddViewGridNum * mIntBtnWidth
                + (isNeedAddViewGridNum - 1) * mIntVerticalDistance;
        mScreenBtns.setLayoutParams(layoutParams);
        int size = listAnswers.size();
        //生成按钮数据集合
        int voiceOther = (parent_width - mIntRowDataNum * mIntBtnWidth - (mIntRowDataNum - 1) *
                mIntHorizontalDistance) / 2;
        // With a 500 px parent, 4 buttons of 100 px and a 10 px horizontal gap, the offset
        // computed above is (500 - 400 - 30) / 2 = 35.
        for (int i = 0; i < size; i++) {
            View view;
            if (mListAllGrids.size() > i) {
                view = mListAllGrids.get(i);
            } else {
                view = View.inflate(context, R.layout.view_csdr_game_btns_grid, null);
                mListAllGrids.add(view);
            }
            mScreenBtns.addView(view);
            //所在行与列,从0开始
            int index_line = i / mIntRowDataNum;
            int index = i % mIntRowDataNum;
            int leftView = index * (mIntBtnWidth + mIntHorizontalDistance) + voiceOther;
            int topView = index_line * (mIntBtnWidth + mIntVerticalDistance);

            //绑定设置grid界面
            FrameLayout.LayoutParams layoutParamsItemView = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParamsItemView.width = mIntBtnWidth;
            layoutParamsItemView.height = mIntBtnWidth;
            layoutParamsItemView.leftMargin = leftView;
            layoutParamsItemView.topMargin = topView;

            view.setLayoutParams(layoutParamsItemView);
            TextView textView = view.findViewById(R.id.tv_grid);
            LinearLayout.LayoutParams layoutParamsTextView = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParamsTextView.height = mIntBtnWidth;
            layoutParamsTextView.width = mIntBtnWidth;
            textView.setLayoutParams(layoutParamsTextView);
            //设置显示字形大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntBtnWidth * 33 / 75);
            // Numbers are shown as plain decimal text, which AnswerQuestionAdapter parses back
            // with Integer.parseInt. The font size above is 33/75 of the width, so a 100 px button
            // gets 44 px text.
            textView.setText(""+String.valueOf(listAnswers.get(i)));
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#353a45"));
            textView.setBackgroundResource(R.mipmap.csdr_play_bg_grey);

            AnswerGrids grids = new AnswerGrids();
            grids.setViewGrid(view);
            grids.setStatus(AnswerQuestionAdapter.grid_answer_status_unused);
            listGrid.add(grids);
        }
        return listGrid;
    }

    //答案按钮对象
    public class AnswerGrids {

        /**
         * Holds one of AnswerQuestionAdapter's two grid status constants.
         */
        private int status;//按钮状态:未选中/选中
        private View viewGrid;

        public int getStatus() {
            return status;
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

    /**
     * Detaches every cached view from its current parent but keeps it in mListAllGrids, so the
     * next show call can add it again without addView throwing.
     */
    public void clearLevel() {
        if (mListAllGrids != null) {
            for (View mView : mListAllGrids) {
                ViewParent viewz = mView.getParent();
                if (viewz != null) {
                    ViewGroup p = (ViewGroup) viewz;
                    p.removeView(mView);
                }
            }
        }
    }


}
