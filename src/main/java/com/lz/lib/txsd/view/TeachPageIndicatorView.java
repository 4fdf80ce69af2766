/*
 * Draws a row of page dots inside an inner container and highlights one of them. setTotalPage
 * rebuilds the dots. setCurPage then returns the previous dot to grey at normal scale, turns the
 * chosen dot blue at 1.1 scale, and tracks it in curDotV.
 */
package com.lz.lib.txsd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.view.FitSizeView;

import java.util.ArrayList;
import java.util.List;

public class TeachPageIndicatorView extends LinearLayout {

    /**
     * Inner row that holds only the dots, so removeAllViews in setTotalPage leaves the outer
     * margins in place.
     */
    private LinearLayout ll_container;
    private List<FitSizeView> listDots = new ArrayList<>();
    private FitSizeView curDotV;


    public TeachPageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipChildren(false);

        ll_container = new LinearLayout(context);
        ll_container.setClipChildren(false);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One 5 dp value is reused for all four margins around the row.
        lp.leftMargin = ScreenUtils.dp2px(getContext(), 5);
        lp.rightMargin = lp.leftMargin;
        lp.topMargin = lp.leftMargin;
        lp.bottomMargin = lp.leftMargin;

        this.addView(ll_container, lp);
    }

    public TeachPageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeachPageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * 设置总页数
     */
    public void setTotalPage(int totalPage) {
        ll_container.removeAllViews();
        listDots.clear();
        int size = ScreenUtils.dp2px(getContext(), 11);
        int margin = ScreenUtils.dp2px(getContext(), 10);
        // Half the side length, as converted by ScreenUtils, rounds each square dot into a circle.
        float corners = ScreenUtils.getFitScreenSizePx2Px(getContext(), size) / 2f;
        for (int i = 0; i < totalPage; i++) {
            FitSizeView childV = new FitSizeView(getContext());

            LayoutParams childParams = new LayoutParams(size, size);
            // Gaps go only between dots: four pages give four 11 dp dots with three 10 dp gaps.
            if (i > 0) {
                childParams.leftMargin = margin;
            }

            ll_container.addView(childV, childParams);

            childV.setBackgroundColor(Color.parseColor("#d2dfe8"));
            childV.setCornerRadius(corners);

            listDots.add(childV);
        }
    }

    /**
     * 设置当前页数
     *
     * @param curPage 从0开始
     */
    public void setCurPage(int curPage) {
        // Pages count from 0. An index at or past the dot count, or any index before setTotalPage,
        // leaves the highlight unchanged.
        if (curPage >= listDots.size()) return;
        if (curDotV != null) {
            curDotV.setBackgroundColor(Color.parseColor("#d2dfe8"));
            curDotV.setScaleX(1f);
            curDotV.setScaleY(1f);
        }

        FitSizeView dotV = listDots.get(curPage);
        dotV.setBackgroundColor(Color.parseColor("#45b3ff"));
        dotV.setScaleX(1.1f);
        dotV.setScaleY(1.1f);

        curDotV = dotV;
    }
}
