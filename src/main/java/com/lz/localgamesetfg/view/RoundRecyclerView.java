/*
 * RecyclerView that clips its own drawing to a rectangle with per-corner radii held in
 * mRadiusArray. The setters update the array and invalidate, and onDraw rebuilds the clip path
 * from the current size and scroll offset on every draw.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 四角可设置圆角的RecyclerView
 *
 */
public class RoundRecyclerView extends RecyclerView {

    /**
     * 圆角Path的部分
     */
    private Path mPath = new Path();
    /**
     * rectF区域
     */
    private RectF mRectF = new RectF();
    /**
     * 保存圆角数组
     */
    private float[] mRadiusArray = new float[]{
            0, 0,
            0, 0,
            0, 0,
            0, 0};

    public RoundRecyclerView(Context context) {
        super(context, null);
    }

    public RoundRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    public RoundRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundRadius(float roundRadius){
        roundRadius = roundRadius>0 ? roundRadius:0;
        setRoundRadius(roundRadius,roundRadius,roundRadius,roundRadius);
    }

    /**
     * Radii are in pixels with no fit conversion, and negatives become 0. Each corner fills an x/y
     * pair in clockwise order from top-left, the layout addRoundRect expects.
     */
    public void setRoundRadius(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        mRadiusArray[0] = leftTopRadius>0 ? leftTopRadius:0;
        mRadiusArray[1] = leftTopRadius>0 ? leftTopRadius:0;
        mRadiusArray[2] = rightTopRadius>0 ? rightTopRadius:0;
        mRadiusArray[3] = rightTopRadius>0 ? rightTopRadius:0;
        mRadiusArray[4] = rightBottomRadius>0 ? rightBottomRadius:0;
        mRadiusArray[5] = rightBottomRadius>0 ? rightBottomRadius:0;
        mRadiusArray[6] = leftBottomRadius>0 ? leftBottomRadius:0;
        mRadiusArray[7] = leftBottomRadius>0 ? leftBottomRadius:0;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        mPath.reset();
        // Top and bottom are shifted by scrollY so the clip follows the visible area while
        // scrolled.
        mRectF.set(0, scrollY, scrollX + getWidth(), scrollY + getHeight());
        mPath.addRoundRect(mRectF, mRadiusArray, Path.Direction.CW);
        // The clip is set before super.onDraw so the superclass drawing is confined to the rounded
        // shape.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }

}
