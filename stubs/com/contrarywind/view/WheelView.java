/*
 * Draws the adapter's items as a column of text around the selected one, using only plain drag
 * handling. This stub has no selection listener, unlike the library's WheelView, which reports the
 * chosen item through OnItemSelectedListener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

/**
 * 替身 (stand-in): 滚轮控件库 com.contrarywind (WheelView) 没有在仓库中提供。
 * 一个普通 View: 竖直排列显示若干条目, 中间一条为当前选中项 (中间颜色), 上下拖动切换, 松手停在最近的一条。
 * 只写项目调用到的成员。
 */
public class WheelView extends View {

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private int mItemsVisibleCount = 5;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorCenter = Color.BLACK;
    private int mTextColorOut = Color.GRAY;
    private int mDividerColor = Color.LTGRAY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private float mOffsetY;//拖动中的偏移

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        mOffsetY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count <= 0) {
            return 0;
        }
        if (mCyclic) {
            return ((mCurrentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, mCurrentItem));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /**
     * @param size 字体大小 (sp)
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        mItemsVisibleCount = count;
        requestLayout();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float getItemHeight() {
        return mPaint.getTextSize() * (1 + mLineSpacingMultiplier);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * mItemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count <= 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        //分割线
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
        //条目
        int half = mItemsVisibleCount / 2 + 1;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = -half; i <= half; i++) {
            int index = getCurrentItem() + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + mOffsetY;
            mPaint.setColor(i == 0 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    /**
     * A drag here changes the selection one item for each item height moved, and release only
     * resets the offset to zero. The library's WheelView instead flings with inertia and smoothly
     * scrolls to the nearest item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffsetY = event.getY() - mDownY;
                //每拖过一条就换一条
                while (mOffsetY > itemHeight / 2) {
                    moveBy(-1);
                    mOffsetY -= itemHeight;
                    mDownY += itemHeight;
                }
                while (mOffsetY < -itemHeight / 2) {
                    moveBy(1);
                    mOffsetY += itemHeight;
                    mDownY -= itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //停在最近的一条
                mOffsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(int step) {
        int count = getItemsCount();
        if (count <= 0) {
            return;
        }
        if (mCyclic) {
            mCurrentItem = getCurrentItem() + step;
        } else {
            mCurrentItem = Math.max(0, Math.min(count - 1, mCurrentItem + step));
        }
    }
}
