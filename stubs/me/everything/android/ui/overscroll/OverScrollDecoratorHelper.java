package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 替身 (stand-in): 回弹库 me.everything (overscroll-decor) 在仓库中只有基于 androidx 的版本,
 * 项目用的是 android.support 的 RecyclerView。这里只写项目调用到的成员:
 * 列表滚到头后继续拖动时整体跟手位移 (阻尼 1/3), 松手后弹回原位。
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        attach(recyclerView, orientation == ORIENTATION_VERTICAL);
    }

    public static void setUpOverScroll(ScrollView scrollView) {
        attach(scrollView, true);
    }

    private static void attach(View view, final boolean vertical) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mStart;
            private boolean mDragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float pos = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mStart = pos;
                        mDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float delta = pos - mStart;
                        boolean atStart = vertical ? !v.canScrollVertically(-1) : !v.canScrollHorizontally(-1);
                        boolean atEnd = vertical ? !v.canScrollVertically(1) : !v.canScrollHorizontally(1);
                        if ((delta > 0 && atStart) || (delta < 0 && atEnd)) {
                            mDragging = true;
                            setOffset(v, delta / 3);
                            return true;
                        }
                        //还能滚动: 交给控件自己, 从这里重新算起
                        mStart = pos;
                        if (mDragging) {
                            mDragging = false;
                            setOffset(v, 0);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mDragging) {
                            mDragging = false;
                            v.animate().translationX(0).translationY(0).setDuration(200).start();
                            return true;
                        }
                        break;
                }
                return false;
            }

            private void setOffset(View v, float offset) {
                if (vertical) {
                    v.setTranslationY(offset);
                } else {
                    v.setTranslationX(offset);
                }
            }
        });
    }
}
