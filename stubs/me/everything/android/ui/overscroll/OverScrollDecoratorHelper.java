/*
 * A touch listener compares raw finger positions; once the view cannot scroll further in the drag
 * direction, each move adds 0.33 of the finger delta to the translation (a 30 px drag moves it
 * about 10 px), never crossing zero, and release animates back over 300 ms.
 */
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

/**
 * 替身 (stand-in): 回弹库 me.everything overscroll-decor 没有在仓库中提供 (仓库里的版本基于 androidx 的 RecyclerView),
 * 这里只写项目调用到的成员: 滚到头后继续拖动时, 视图按阻尼跟着手指平移, 松手后动画回到原位。
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    //手指移动距离换算成平移距离的比例
    private static final float DRAG_RATIO = 0.33f;
    //回弹动画时长
    private static final long BOUNCE_BACK_DURATION = 300;

    private OverScrollDecoratorHelper() {
    }

    public static void setUpOverScroll(ScrollView scrollView) {
        attach(scrollView, true);
    }

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // Any orientation other than ORIENTATION_VERTICAL is treated as horizontal.
        attach(recyclerView, orientation == ORIENTATION_VERTICAL);
    }

    private static void attach(View view, final boolean vertical) {
        if (view == null) {
            return;
        }
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mLastPos = Float.NaN;//上一次手指位置
            private float mOffset;//当前回弹位移

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float pos = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastPos = pos;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(mLastPos)) {
                            mLastPos = pos;
                            return false;
                        }
                        float delta = pos - mLastPos;
                        mLastPos = pos;
                        if (mOffset == 0) {
                            //还能往这个方向滚动时交给视图自己处理
                            boolean atStart = delta > 0 && !canScroll(v, vertical, -1);
                            boolean atEnd = delta < 0 && !canScroll(v, vertical, 1);
                            if (!atStart && !atEnd) {
                                return false;
                            }
                        }
                        float offset = mOffset + delta * DRAG_RATIO;
                        //拖回原位后不再反向平移
                        if (mOffset > 0 && offset < 0 || mOffset < 0 && offset > 0) {
                            offset = 0;
                        }
                        mOffset = offset;
                        setTranslation(v, vertical, mOffset);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mLastPos = Float.NaN;
                        if (mOffset == 0) {
                            return false;
                        }
                        mOffset = 0;
                        if (vertical) {
                            v.animate().translationY(0);
                        } else {
                            v.animate().translationX(0);
                        }
                        v.animate().setDuration(BOUNCE_BACK_DURATION).setInterpolator(new DecelerateInterpolator()).start();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private static boolean canScroll(View view, boolean vertical, int direction) {
        return vertical ? view.canScrollVertically(direction) : view.canScrollHorizontally(direction);
    }

    private static void setTranslation(View view, boolean vertical, float offset) {
        view.animate().cancel();
        if (vertical) {
            view.setTranslationY(offset);
        } else {
            view.setTranslationX(offset);
        }
    }
}
