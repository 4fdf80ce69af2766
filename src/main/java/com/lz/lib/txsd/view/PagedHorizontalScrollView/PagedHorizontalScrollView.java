/*
 * Makes a horizontal scroller move in whole pages, each as wide as the view itself. A slow drag
 * snaps to the nearest page on release, and a fast swipe moves one page in the swipe's direction;
 * both paths clamp the target page to the child's width. Each scroll change recomputes the page
 * under the view's centre and reports a new page index to the delegate. The first layout with a
 * non-zero width tells the delegate once that paging can start, then reports the starting page.
 */
package com.lz.lib.txsd.view.PagedHorizontalScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 按页滑动的 HorizontalScrollView: 每页宽度等于控件宽度, 松手后停在整页上, 翻页时通知代理
 */
public class PagedHorizontalScrollView extends HorizontalScrollView {

    private IOnPagedHorizontalScrollViewDelegate mDelegate;
    //当前页 从0开始
    private int mIntCurPage = -1;
    /**
     * Set on the first layout with a non-zero width, so onPageLoaded fires only once.
     */
    private boolean mBooleanPageLoaded;
    //本次松手是否已经按滑动速度翻页
    private boolean mBooleanFling;

    public PagedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(IOnPagedHorizontalScrollViewDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mBooleanPageLoaded && getWidth() > 0) {
            mBooleanPageLoaded = true;
            if (mDelegate != null) {
                mDelegate.onPageLoaded(this);
            }
            checkPageChanged(getScrollX());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Each new gesture clears the fling flag, so one swipe's fling cannot suppress the next
        // drag's snap.
        if (action == MotionEvent.ACTION_DOWN) {
            mBooleanFling = false;
        }
        boolean result = super.onTouchEvent(ev);
        // On release, super.onTouchEvent calls fling when the velocity is high enough; in that
        // case the fling has already chosen the page and the snap here is skipped.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mBooleanFling && getWidth() > 0) {
            //慢慢拖动后松手 停到最近的一页
            scrollToPage((getScrollX() + getWidth() / 2) / getWidth());
        }
        return result;
    }

    @Override
    public void fling(int velocityX) {
        //快速滑动 翻到上一页或下一页
        if (getWidth() <= 0) {
            super.fling(velocityX);
            return;
        }
        mBooleanFling = true;
        // Floor division gives the page whose left edge is at or before scrollX; a positive
        // velocity moves to the next page, and zero or a negative velocity stays on this page.
        // With width 1080 and scrollX 1500, page 1 is chosen, or page 2 when swiping forward.
        int page = getScrollX() / getWidth();
        if (velocityX > 0) {
            page++;
        }
        scrollToPage(page);
    }

    private void scrollToPage(int page) {
        // The page count is the child width divided by the view width, rounded up and never below
        // 1. A 2500-wide child in a 1080-wide view gives (2500+1079)/1080 = 3 pages.
        int pageCount = getChildCount() > 0 ? Math.max(1, (getChildAt(0).getWidth() + getWidth() - 1) / getWidth()) : 1;
        // Clamps to 0..pageCount-1, so flinging past the last page lands on the last page.
        page = Math.max(0, Math.min(page, pageCount - 1));
        smoothScrollTo(page * getWidth(), 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkPageChanged(l);
    }

    private void checkPageChanged(int scrollX) {
        if (getWidth() <= 0) {
            return;
        }
        // Adding half a width rounds to the nearest page. With width 1080, scrollX 600 gives
        // (600+540)/1080 = 1, while scrollX 500 gives 0.
        int page = (scrollX + getWidth() / 2) / getWidth();
        if (page != mIntCurPage) {
            mIntCurPage = page;
            if (mDelegate != null) {
                mDelegate.onPageChanged(this, page);
            }
        }
    }

    public interface IOnPagedHorizontalScrollViewDelegate {
        void onPageLoaded(PagedHorizontalScrollView scrollView);

        //curPage 从0开始
        void onPageChanged(PagedHorizontalScrollView scrollView, int curPage);
    }
}
