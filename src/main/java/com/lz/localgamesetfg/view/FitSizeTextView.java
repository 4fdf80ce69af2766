/*
 * A TextView that scales its padding, explicit width and height, margins and text size from
 * design-sized values to the current screen. The constructor reads the bg_params attributes into a
 * GradientDrawable background, passes its own padding back through the fitting setPadding, and
 * then scales the paint's text size by the screen-width ratio. setPadding and setLayoutParams both
 * go through fitValue, which keeps the last fitted value for each slot in mFitValues, so a value
 * that is read back and set again is not scaled a second time. The background setters all work on
 * one shared drawable, so stroke, color, gradient and corners set later land on the same instance.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.utils.ScreenUtils;

/**
 * 基准效果图的dp适配 textview
 */

public class FitSizeTextView extends TextView{

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    /**
     * Screen width divided by ScreenUtils.dp2px(context, 375). It stays 0 until the three-argument
     * constructor sets it, so any setTextSize call before then passes the size through unchanged.
     */
    private float mFloatScaleWidth;
    /**
     * Background shared by the constructor and by the stroke, color, gradient and corner setters;
     * it is null until one of them creates it.
     */
    protected GradientDrawable drawable;
    public FitSizeTextView(Context context) {
        this(context,null);
    }

    public FitSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FitSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All values come from the bg_params styleable, and the array is recycled once every value
        // has been read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.bg_params);
        // 描边的颜色
        int strokeColor = typedArray.getColor(R.styleable.bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));
        // 描边的宽度
        float strokeWidth = typedArray.getDimension(R.styleable.bg_params_background_stroke_width, 0);
        // 圆角Radius
        float cornerRadius = typedArray.getDimension(R.styleable.bg_params_corner_radius, 0);
        // Each corner falls back to the shared corner_radius, so setting only corner_radius rounds
        // all four corners.
        float cornerRadiusLeftTop = typedArray.getDimension(R.styleable.bg_params_corner_radius_left_top, cornerRadius);
        float cornerRadiusRightTop = typedArray.getDimension(R.styleable.bg_params_corner_radius_right_top, cornerRadius);
        float cornerRadiusLeftBottom = typedArray.getDimension(R.styleable.bg_params_corner_radius_left_bottom, cornerRadius);
        float cornerRadiusRightBottom = typedArray.getDimension(R.styleable.bg_params_corner_radius_right_bottom, cornerRadius);
        // 背景颜色
        int backgroundColor = typedArray.getColor(R.styleable.bg_params_background_color, getResources().getColor(android.R.color.transparent));
        // 背景渐变颜色-开始色
        int backgroundColorListStart = typedArray.getColor(R.styleable.bg_params_background_start_color, getResources().getColor(android.R.color.transparent));
        // 背景渐变颜色-结束色
        int backgroundColorListEnd = typedArray.getColor(R.styleable.bg_params_background_end_color, getResources().getColor(android.R.color.transparent));

        // 背景是否要渐变色 Default false
        boolean isBackgroundColorList = typedArray.getBoolean(R.styleable.bg_params_background_color_list, false);

        typedArray.recycle();

        //只要有一个大于0就开始设置背景，所以有一个背景参数不需要是0dp
        if (cornerRadius+strokeWidth+cornerRadiusLeftTop+cornerRadiusRightTop+cornerRadiusLeftBottom+cornerRadiusRightBottom>0){
            // With the gradient flag set, the fill runs left to right from the start color to the
            // end color; otherwise background_color is used as a solid fill.
            if (isBackgroundColorList){
                drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                        backgroundColorListStart, backgroundColorListEnd
                });
            }else {
                drawable = new GradientDrawable();
                drawable.setColor(backgroundColor);
            }
            // A stroke is set only for a positive width, and that width is fitted the same way as
            // the radii.
            if (strokeWidth>0){
                drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(context,strokeWidth),strokeColor);
            }
            float leftTopCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusLeftTop);
            float rightTopCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusRightTop);
            float leftBottomCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusLeftBottom);
            float rightBottomCornerRadius = ScreenUtils.getFitScreenSizePx2Px(context,cornerRadiusRightBottom);
            // GradientDrawable takes eight values, an x and a y radius for each corner in the
            // order top-left, top-right, bottom-right, bottom-left, so each corner's radius
            // appears twice.
            drawable.setCornerRadii(new float[]{leftTopCornerRadius, leftTopCornerRadius, rightTopCornerRadius,rightTopCornerRadius,rightBottomCornerRadius,rightBottomCornerRadius,leftBottomCornerRadius, leftBottomCornerRadius});
            setBackground(drawable);
        }
        // padding重新适配
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // Example: if the screen is 1080 pixels wide and dp2px returns 750, the ratio is 1.44 and
        // phone text grows by that factor. Pads use the fixed 1.104 factor instead.
        mFloatScaleWidth = ScreenUtils.getScreenWidth(context) * 1.0f / ScreenUtils.dp2px(context,375);
        if (mFloatScaleWidth > 1){
            if (ScreenUtils.isPad(context)){
                getPaint().setTextSize(getTextSize() * 1.104f);
            }else {
                getPaint().setTextSize(getTextSize() * mFloatScaleWidth);
            }
        }else {
            // A ratio at or below 1 leaves the text size as it is, so narrow screens never shrink
            // text.
            getPaint().setTextSize(getTextSize());
        }
    }

    /**
     * 重新适配字体大小  该方法就是设置显示的字体大  比如设置48像素大小 等
     * @param unit
     * @param size
     */
    @Override
    public void setTextSize(int unit, float size) {
        // Follows the same rule as the constructor, in the caller's unit. Pads get size times
        // 1.104, other screens wider than the base get size times mFloatScaleWidth, and the rest
        // get size unchanged.
        if (mFloatScaleWidth > 1){
            if (ScreenUtils.isPad(getContext())){
                super.setTextSize(unit, size * 1.104f);
            }else {
                super.setTextSize(unit, size * mFloatScaleWidth);
            }
        }else {
            super.setTextSize(unit, size);
        }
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
        // Slots 6 to 9 of mFitValues hold left, top, right and bottom padding. Because reused is
        // always true, a value equal to the last fitted one, such as a getPaddingLeft() result
        // passed back in, is not scaled again.
        super.setPadding(fitValue(true, left, 6),fitValue(true, top, 7),fitValue(true, right, 8),fitValue(true, bottom, 9));
    }

    /**
     * Returns value unchanged when reused is true and value equals the stored fitted value for
     * index. Otherwise it fits value through ScreenUtils.getFitScreenSizePx2Px and stores the
     * result. Since mFitValues starts at zero, a first value of 0 in any slot takes the shortcut
     * and stays 0.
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
        // True only when the same params object is set again, which lets fitValue skip fields that
        // an earlier call already fitted.
        boolean reused = params == getLayoutParams();
        boolean needFitSize = true;
        // A LinearLayout child with nonzero weight keeps its width and height as given, because
        // the weight decides its size. Its margins are still fitted below.
        if (params instanceof LinearLayout.LayoutParams){
            if (((LinearLayout.LayoutParams) params).weight == 0){
                needFitSize = true;
            }else {
                needFitSize = false;
            }
        }

        if (needFitSize){
            // MATCH_PARENT and WRAP_CONTENT are negative flags rather than sizes, so only explicit
            // pixel sizes are fitted.
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT){
                params.width = fitValue(reused, params.width, 0);
            }
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT){
                params.height = fitValue(reused, params.height, 1);
            }
        }
        // Margins are fitted only for LinearLayout, FrameLayout and RelativeLayout params. Any
        // other params type reaches super with width and height possibly fitted but margins
        // untouched.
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


    /**
     * Drawing glyphs with FILL_AND_STROKE at the given stroke width thickens them, and invalidate
     * redraws the view with the changed paint.
     */
    public void setTextBlodLine(float stroke){
        this.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        this.getPaint().setStrokeWidth(stroke);
        invalidate(); // 刷新重置
    }

    /**
     * 设置描边 像素
     * @param mStrokeWidth
     * @param mStrokeColor
     */
    public void setStroke(int mStrokeWidth, int mStrokeColor) {
        // Creates the shared drawable on first use. The pixel stroke width is fitted before it is
        // applied, and setBackground is called again so the view picks up the change.
        if (drawable==null){
            drawable = new GradientDrawable();
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(),mStrokeWidth),mStrokeColor);
            setBackground(drawable);
        }else {
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(),mStrokeWidth),mStrokeColor);
            setBackground(drawable);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Sets the fill on the shared drawable instead of replacing the background, so any stroke
        // and corners already set on it are kept.
        if (drawable==null){
            drawable = new GradientDrawable();
            drawable.setColor(color);
            setBackground(drawable);
        }else {
            drawable.setColor(color);
            setBackground(drawable);
        }
    }

    /**
     * Sets a left-to-right two-color gradient. It either creates the drawable or replaces the
     * orientation and colors of the existing one.
     */
    public void setBackgroundColorList(int mColorStart, int mColorEnd) {
        if (drawable==null){
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    mColorStart, mColorEnd
            });
            setBackground(drawable);
        }else {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{mColorStart, mColorEnd});
            setBackground(drawable);
        }
    }

    /**
     *
     * @param mCornerRadius 像素
     */
    public void setCornerRadius(int mCornerRadius) {
        // The pixel radius goes unfitted into both the x and y values of all four corners.
        if (drawable==null){
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius});
        }else {
            drawable.setCornerRadii(new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius});
            setBackground(drawable);
        }
    }
}
