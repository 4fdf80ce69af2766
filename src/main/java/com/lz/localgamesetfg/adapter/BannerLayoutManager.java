/*
 * A horizontal, non-reversed LinearLayoutManager whose getCurrentPosition returns the adapter
 * position of the child covering the horizontal center.
 */
package com.lz.localgamesetfg.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * 横向轮播图的布局: 一屏一张, 配合 PagerSnapHelper 使用
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * 当前停在中间的那一张
     */
    public int getCurrentPosition() {
        // For example, width 1080 gives center 540, and a child spanning 0 to 1080 matches because
        // left ≤ 540 < right.
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getDecoratedLeft(child) <= center && getDecoratedRight(child) > center) {
                return getPosition(child);
            }
        }
        // No child covers the center, e.g. when there are no children; LinearLayoutManager then
        // returns -1 if nothing is visible.
        return findFirstVisibleItemPosition();
    }
}
