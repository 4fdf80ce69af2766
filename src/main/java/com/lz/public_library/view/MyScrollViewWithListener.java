/*
 * A ScrollView that reports its vertical scroll offset to one registered listener each time the
 * scroll position changes.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/*
  滚动监听
* */
public class MyScrollViewWithListener extends ScrollView {

    /**
     * Last vertical offset seen in onScrollChanged.
     */
    private int scrollY;
    private OnScrollListener onScrollListener;

    public MyScrollViewWithListener(Context context) {
        super(context);
    }

    public MyScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViewWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeVerticalScrollRange() {/*用于得到整个View的高度，而不只是显示的那一部分*/
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {/*l = X轴当前滚动的位置; t = Y轴当前滚动的位置; oldl = 原来X轴的位置; oldt = 原来Y轴的位置;*/
        super.onScrollChanged(l, t, oldl, oldt);
        //向上滑动时：t值在逐渐变大；向下滑动时：t值在逐渐变小；
        // 获取scrollY值
        scrollY = getScrollY();
        // The listener is optional. With none registered, the offset is still recorded but nothing
        // is reported.
        if (null != onScrollListener)
            onScrollListener.onScroll(scrollY);
    }

    /**
     * Only one listener is held, so a new call replaces the previous one and passing null stops
     * reporting.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
