/*
 * A ScrollView that takes over a touch stream only when the gesture is more vertical than
 * horizontal, leaving sideways swipes to its children.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 仅在纵向滑动时拦截触摸事件，横向滑动交给子View（如轮播）处理
 */
public class VpSwipeScrollView extends ScrollView {
    private GestureDetector mGestureDetector;

    public VpSwipeScrollView(Context context) {
        this(context, null);
    }

    public VpSwipeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpSwipeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Both ScrollView's own check and the detector must agree. On a down event the detector
        // returns false, so interception starts only after movement is seen.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceX 10 and distanceY 3 give false, so a child keeps the horizontal
            // swipe. Equal distances also give false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
