/*
 * A plain View that scales its padding, explicit width and height, and margins from design-sized
 * values to the current screen, and that can draw a rounded, stroked solid background from
 * bg_params attributes. The constructor builds that background, then passes the current padding
 * back through setPadding so it gets fitted. setPadding and setLayoutParams both go through
 * fitValue, which keeps the last fitted value for each of ten slots in mFitValues, so a value that
 * is read back and set again is not scaled a second time.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.utils.ScreenUtils;

/**
 * 基准效果图的dp适配 view
 */

public class FitSizeView extends View{

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    public FitSizeView(Context context) {
        this(context,null);
    }

    public FitSizeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FitSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimension returns stroke and corner sizes in pixels, and they are fitted before use;
        // the array is recycled once all values are read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.bg_params);
        // 描边的颜色
        int strokeColor = typedArray.getColor(R.styleable.bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));
        // 描边的宽度
        float strokeWidth = typedArray.getDimension(R.styleable.bg_params_background_stroke_width, 0);
        // 圆角Radius
        float cornerRadius = typedArray.getDimension(R.styleable.bg_params_corner_radius, 0);
        // Each corner defaults to corner_radius, so that single attribute rounds all four corners.
        float cornerRadiusLeftTop = typedArray.getDimension(R.styleable.bg_params_corner_radius_left_top, cornerRadius);
        float cornerRadiusRightTop = typedArray.getDimension(R.styleable.bg_params_corner_radius_right_top, cornerRadius);
        float cornerRadiusLeftBottom = typedArray.getDimension(R.styleable.bg_params_corner_radius_left_bottom, cornerRadius);
        float cornerRadiusRightBottom = typedArray.getDimension(R.styleable.bg_params_corner_radius_right_bottom, cornerRadius);
        // 背景颜色
        int backgroundColor = typedArray.getColor(R.styleable.bg_params_background_color, getResources().getColor(android.R.color.transparent));

        typedArray.recycle();

        //只要有一个大于0就开始设置背景，所以有一个背景参数不需要是0dp
        if (cornerRadius+strokeWidth+cornerRadiusLeftTop+cornerRadiusRightTop+cornerRadiusLeftBottom+cornerRadiusRightBottom>0){
            // The background is held only in this local variable and is always a solid fill; no
            // field keeps it for later changes.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backgroundColor);

            // A stroke is set only for a positive width, fitted the same way as the radii.
            if (strokeWidth>0){
                drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(context,strokeWidth),strokeColor);
            }
            float leftTopCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusLeftTop);
            float rightTopCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusRightTop);
            float leftBottomCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusLeftBottom);
            float rightBottomCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusRightBottom);
            // Eight values give an x and a y radius for each corner, in the order top-left,
            // top-right, bottom-right, bottom-left.
            drawable.setCornerRadii(new float[]{leftTopCornerRadius, leftTopCornerRadius, rightTopCornerRadius,rightTopCornerRadius,rightBottomCornerRadius,rightBottomCornerRadius,leftBottomCornerRadius, leftBottomCornerRadius});
            setBackground(drawable);
        }
        // padding重新适配
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * 重新设置padding 避免设置复杂布局padding 还需要动态计算
     * @param left 像素
     * @param top 像素
     * @param right 像素
     * @param bottom 像素
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Slots 6 to 9 hold left, top, right and bottom padding. With reused always true, padding
        // read back from the getters and set again keeps its fitted value.
        super.setPadding(fitValue(true, left, 6),fitValue(true, top, 7),fitValue(true, right, 8),fitValue(true, bottom, 9));
    }

    /**
     * Example: a width of 100 is fitted to, say, 150, and 150 is stored in slot 0. Setting the
     * same params again with width 150 matches the slot, so 150 is returned unchanged instead of
     * being fitted again. With reused false, the value is always fitted.
     */
    private int fitValue(boolean reused, int value, int index) {
        if (reused && value == mFitValues[index]) {
            return value;
        }
        mFitValues[index] = ScreenUtils.getFitScreenSizePx2Px(getContext(), value);
        return mFitValues[index];
    }

    /**
     * 重新设置LayoutParams 若为线性布局 需要考虑weight为0的适配，不为0时不适配，并且margin一定适配 其他布局margin都适配
     * @param params
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        boolean needFitSize = true;
        // True only when the same params object is set again, so fields that were already fitted
        // are recognised rather than scaled twice.
        boolean reused = params == getLayoutParams();
        // A nonzero weight leaves width and height as given, because the weight decides the size
        // in a LinearLayout. Margins are still fitted below.
        if (params instanceof LinearLayout.LayoutParams){
            if (((LinearLayout.LayoutParams) params).weight == 0){
                needFitSize = true;
            }else {
                needFitSize = false;
            }
        }

        if (needFitSize){
            // MATCH_PARENT and WRAP_CONTENT are negative flags, so only explicit pixel sizes reach
            // fitValue.
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT){
                params.width = fitValue(reused, params.width, 0);
            }
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT){
                params.height = fitValue(reused, params.height, 1);
            }
        }
        // Margins are fitted only for the three known layout param types. Other types pass through
        // with their margins untouched.
        if (params instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)params;
            linearLayoutParams.leftMargin = fitValue(reused, linearLayoutParams.leftMargin, 2);
            linearLayoutParams.topMargin = fitValue(reused, linearLayoutParams.topMargin, 3);
            linearLayoutParams.rightMargin = fitValue(reused, linearLayoutParams.rightMargin, 4);
            linearLayoutParams.bottomMargin = fitValue(reused, linearLayoutParams.bottomMargin, 5);
            super.setLayoutParams(linearLayoutParams);
        }else if (params instanceof FrameLayout.LayoutParams){
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)params;
            frameLayoutParams.leftMargin = fitValue(reused, frameLayoutParams.leftMargin, 2);
            frameLayoutParams.topMargin = fitValue(reused, frameLayoutParams.topMargin, 3);
            frameLayoutParams.rightMargin = fitValue(reused, frameLayoutParams.rightMargin, 4);
            frameLayoutParams.bottomMargin = fitValue(reused, frameLayoutParams.bottomMargin, 5);
            super.setLayoutParams(frameLayoutParams);
        } else if (params instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)params;
            relativeLayoutParams.leftMargin = fitValue(reused, relativeLayoutParams.leftMargin, 2);
            relativeLayoutParams.topMargin = fitValue(reused, relativeLayoutParams.topMargin, 3);
            relativeLayoutParams.rightMargin = fitValue(reused, relativeLayoutParams.rightMargin, 4);
            relativeLayoutParams.bottomMargin = fitValue(reused, relativeLayoutParams.bottomMargin, 5);
            super.setLayoutParams(relativeLayoutParams);
        }else {
            super.setLayoutParams(params);
        }


    }
}
