/*
 * Scales a TextView's padding, size, margins and text size to the current screen. It can also draw
 * a GradientDrawable background from XML attributes, with a solid or two-colour gradient fill, a
 * solid or dashed border, and a radius for each corner. The constructor builds the background and
 * sends the XML padding back through setPadding for scaling. It then computes mFloatScaleWidth,
 * the screen width divided by 375 dp, and enlarges the starting text size. setPadding and
 * setLayoutParams share fitValue and its mFitValues cache so that no value is scaled twice.
 * setTextSize applies the same text factor to later sizes, and the public setters all change one
 * shared drawable.
 */
package com.lz.public_library.view;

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

import com.lz.public_library.R;
import com.lz.public_library.utils.ScreenUtils;

/**
 * 公共追加属性 background:stroke:color 添加背景框 背景框颜色 background:stroke:dashgrap设置虚线间隔距离 background:stroke:dashwidth设置虚线宽度
 * background:stroke:isxuxian 镶嵌虚线true false background:background_color 添加背景颜色
 * background:background_start_color background:background_end_color background:background_color_orientation 渐变色背景
 * <p>
 * background:stroke:width 添加背景框 背景框宽度 background:corner_radius 圆角数值
 */
public class FitSizeTextView extends TextView {

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    /**
     * Shared background, null until an attribute or a setter needs it. Setters update this
     * instance, so an earlier colour, stroke or radius is kept.
     */
    protected GradientDrawable drawable;
    /**
     * Read from XML and used only in the constructor to choose a dashed stroke.
     */
    private boolean isXuXian;
    /**
     * Screen width divided by 375 dp in pixels. It stays 0 until the constructor assigns it, so a
     * setTextSize call made before then passes the size through unchanged.
     */
    private float mFloatScaleWidth;

    public FitSizeTextView(Context context) {
        this(context, null);
    }

    public FitSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeTextView(final Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.public_bg_params);
        int background_stroke_color = typedArray.getColor(
                R.styleable.public_bg_params_background_stroke_color,
                getResources().getColor(android.R.color.transparent));// stroke:color
        // 背景框颜色
        float background_stroke_width = typedArray.getDimension(
                R.styleable.public_bg_params_background_stroke_width, 0);// stroke:width
        // 背景框边框宽度
        float corner_radius = typedArray.getDimension(
                R.styleable.public_bg_params_corner_radius, 0);// corner_radius
        // 角的弧度
        float corner_radius_left_top = typedArray.getDimension(
                R.styleable.public_bg_params_corner_radius_left_top,
                corner_radius);// corner_radius_left_top 角的弧度
        float corner_radius_right_top = typedArray.getDimension(
                R.styleable.public_bg_params_corner_radius_right_top,
                corner_radius);// corner_radius_right_top 角的弧度
        float corner_radius_left_bottom = typedArray.getDimension(
                R.styleable.public_bg_params_corner_radius_left_bottom,
                corner_radius);// corner_radius_left_bottom 角的弧度
        float corner_radius_right_bottom = typedArray.getDimension(
                R.styleable.public_bg_params_corner_radius_right_bottom,
                corner_radius);// corner_radius_right_bottom 角的弧度
        int background_color = typedArray.getColor(
                R.styleable.public_bg_params_background_color,
                getResources().getColor(android.R.color.transparent));// 添加背景颜色

        int background_start_color = typedArray.getColor(
                R.styleable.public_bg_params_background_start_color,
                getResources().getColor(android.R.color.transparent));
        int background_end_color = typedArray.getColor(
                R.styleable.public_bg_params_background_end_color, getResources()
                        .getColor(android.R.color.transparent));
        // Orientation defaults to -1, meaning no gradient. 0 gives left-to-right and any positive
        // value gives top-to-bottom.
        Integer orientation = typedArray.getInteger(
                R.styleable.public_bg_params_background_color_orientation, -1);
        isXuXian = typedArray.getBoolean(
                R.styleable.public_bg_params_background_stroke_isxuxian, false);// 是否设置虚线
        // Dash width and gap default to 0. They are used only when isXuXian is true and the stroke
        // width is positive.
        float background_stroke_dashwidth = typedArray.getDimension(
                R.styleable.public_bg_params_background_stroke_dashwidth, 0);
        float background_stroke_dashgrap = typedArray.getDimension(
                R.styleable.public_bg_params_background_stroke_dashgrap, 0);

        typedArray.recycle();

        // A background is built when a radius or the stroke width is positive, when a gradient
        // orientation is given, or when the fill colour is not transparent. Otherwise the
        // background from the super constructor stays.
        if (corner_radius + background_stroke_width + corner_radius_left_top
                + corner_radius_right_top + corner_radius_left_bottom
                + corner_radius_right_bottom > 0 || orientation > -1
                || background_color != getResources().getColor(android.R.color.transparent)) {
            // A gradient uses the start and end colours and ignores background_color. Both
            // gradient colours default to transparent.
            if (orientation > -1) {// 如果添加渐变色
                if (orientation == 0) {
                    drawable = new GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                            background_start_color, background_end_color});
                } else {

                    drawable = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                            background_start_color, background_end_color});
                }
            } else {
                drawable = new GradientDrawable();
                drawable.setColor(background_color);
            }
            // 边框宽度 和 颜色
            if (background_stroke_width > 0) {
                // In dashed mode, the stroke width, dash length and gap each go through
                // getFitScreenSizePx2Px before being cast to int.
                if (isXuXian) {
                    drawable.setStroke(
                            (int) ScreenUtils.getFitScreenSizePx2Px(context,
                                    background_stroke_width),
                            background_stroke_color,
                            (int) ScreenUtils.getFitScreenSizePx2Px(context,
                                    background_stroke_dashwidth),
                            (int) ScreenUtils.getFitScreenSizePx2Px(context,
                                    background_stroke_dashgrap));
                } else {
                    drawable.setStroke((int) ScreenUtils.getFitScreenSizePx2Px(
                            context, background_stroke_width),
                            background_stroke_color);
                }
            }
            corner_radius_left_top = ScreenUtils.getFitScreenSizePx2Px(context,
                    corner_radius_left_top);
            corner_radius_right_top = ScreenUtils.getFitScreenSizePx2Px(context,
                    corner_radius_right_top);
            corner_radius_left_bottom = ScreenUtils.getFitScreenSizePx2Px(
                    context, corner_radius_left_bottom);
            corner_radius_right_bottom = ScreenUtils.getFitScreenSizePx2Px(
                    context, corner_radius_right_bottom);
            // Eight values are needed, an x and y radius for each corner going clockwise from
            // top-left, so each fitted radius appears twice.
            drawable.setCornerRadii(new float[]{corner_radius_left_top,
                    corner_radius_left_top, corner_radius_right_top,
                    corner_radius_right_top, corner_radius_right_bottom,
                    corner_radius_right_bottom, corner_radius_left_bottom,
                    corner_radius_left_bottom});
            setBackground(drawable);
        }

        // Feeding the current padding back through setPadding scales any padding set in XML. Slots
        // 6 to 9 of mFitValues then hold the results.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom());
        // Example: a 1440 px wide screen at density 3 gives 1440 / 1125 = 1.28, so text grows by
        // 28% on a phone. A 1080 px screen at the same density gives 0.96, so the text keeps its
        // size.
        mFloatScaleWidth = ScreenUtils.getScreenWidth(context) * 1.0f
                / ScreenUtils.dp2px(context, 375);
        if (mFloatScaleWidth > 1) {
            // On tablets wider than 375 dp the factor is fixed at 1.104 instead of the width
            // ratio.
            if (ScreenUtils.isPad(context)) {
                // Writes straight to the paint, so this enlarged size does not pass through the
                // overridden setTextSize and is not multiplied a second time.
                getPaint().setTextSize(getTextSize() * 1.104f);//平板使用固定放大比例
            } else {
                getPaint().setTextSize(getTextSize() * mFloatScaleWidth);
            }
        } else {
            getPaint().setTextSize(getTextSize());
        }
    }

    /**
     * Only the two-argument form is overridden. TextView.setTextSize(float) forwards to it with SP
     * units, so both paths get the constructor's factor. Each call multiplies the given size, not
     * the current one, so repeated calls do not compound.
     */
    @Override
    public void setTextSize(int unit, float size) {
        if (mFloatScaleWidth > 1) {
            if (ScreenUtils.isPad(getContext())) {
                super .setTextSize(unit, size * 1.104f);//平板使用固定放大比例
            } else {
                super .setTextSize(unit, size * mFloatScaleWidth);
            }
        } else {
            super .setTextSize(unit, size);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // reused is true, so padding that equals the last fitted values is passed back unchanged.
        super .setPadding(fitValue(true, left, 6),
                fitValue(true, top, 7),
                fitValue(true, right, 8),
                fitValue(true, bottom, 9));
    }

    /**
     * Returns value as it is when reused is set and value equals the last fitted result in
     * mFitValues[index]. Otherwise it scales the value, stores the result and returns it. Slots
     * are 0 for width, 1 for height, 2 to 5 for margins and 6 to 9 for padding.
     */
    private int fitValue(boolean reused, int value, int index) {
        if (reused && value == mFitValues[index]) {
            return value;
        }
        mFitValues[index] = ScreenUtils.getFitScreenSizePx2Px(getContext(), value);
        return mFitValues[index];
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // reused holds only when the view's current params object is set again, since its fields
        // already carry fitted values.
        boolean reused = params == getLayoutParams();
        // Weighted LinearLayout children keep their width and height because the parent divides
        // the space. No screen-width rate is applied in this class.
        if ((params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight == 0)
                || !(params instanceof LinearLayout.LayoutParams)) {
            // MATCH_PARENT and WRAP_CONTENT are negative flags and are left as they are.
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT
                    && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = fitValue(reused, params.width, 0);
            }
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT
                    && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = fitValue(reused, params.height, 1);
            }
        }
        // Margins are scaled into slots 2 to 5 for LinearLayout, FrameLayout and RelativeLayout
        // params. Any other params type is passed on with its margins untouched.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.leftMargin = fitValue(reused, layoutParams.leftMargin, 2);
            layoutParams.topMargin = fitValue(reused, layoutParams.topMargin, 3);
            layoutParams.rightMargin = fitValue(reused, layoutParams.rightMargin, 4);
            layoutParams.bottomMargin = fitValue(reused, layoutParams.bottomMargin, 5);
            super .setLayoutParams(layoutParams);
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            layoutParams.leftMargin = fitValue(reused, layoutParams.leftMargin, 2);
            layoutParams.topMargin = fitValue(reused, layoutParams.topMargin, 3);
            layoutParams.rightMargin = fitValue(reused, layoutParams.rightMargin, 4);
            layoutParams.bottomMargin = fitValue(reused, layoutParams.bottomMargin, 5);
            super .setLayoutParams(layoutParams);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.leftMargin = fitValue(reused, layoutParams.leftMargin, 2);
            layoutParams.topMargin = fitValue(reused, layoutParams.topMargin, 3);
            layoutParams.rightMargin = fitValue(reused, layoutParams.rightMargin, 4);
            layoutParams.bottomMargin = fitValue(reused, layoutParams.bottomMargin, 5);
            super .setLayoutParams(layoutParams);
        } else {
            super .setLayoutParams(params);
        }
    }

    /**
     * Thickens the glyphs by stroking their outlines as well as filling them. caiKuanSize is a raw
     * pixel width and is not screen-scaled.
     */
    public void setTextBlodLine(float caiKuanSize) {
        this .getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        this .getPaint().setStrokeWidth(caiKuanSize);
        this .invalidate();
    }

    /**
     * 添加边框
     *
     * @param width
     * @param color
     */
    public void setStroke(int width, int color) {
        // Only the width is scaled. An existing drawable keeps its fill and radii because the same
        // instance is updated.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setStroke(
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), width),
                    color);
            setBackground(drawable);
        } else {
            drawable.setStroke(
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), width),
                    color);
            setBackground(drawable);
        }
    }

    /**
     * 添加虚线边框
     *
     * @param width
     * @param color
     * @param dash_width
     * @param dash_grap
     */
    public void setDrashStroke(int width, int color, int dash_width,
                               int dash_grap) {
        // Width, dash length and gap are each scaled through getFitScreenSizePx2Px before the
        // dashed border is set.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setStroke(
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), width),
                    color,
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), dash_width),
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), dash_grap));
            setBackground(drawable);
        } else {
            drawable.setStroke(
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), width),
                    color,
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), dash_width),
                    ScreenUtils.getFitScreenSizePx2Px(getContext(), dash_grap));
            setBackground(drawable);
        }
    }

    /**
     * 改变颜色
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor so that a colour change updates the shared drawable
        // and keeps its border and corners. GradientDrawable.setColor switches it to a solid fill.
        if (null == drawable) {
            drawable = new GradientDrawable();
            drawable.setColor(color);
            setBackground(drawable);
        } else {
            drawable.setColor(color);
            setBackground(drawable);
        }
    }

    /**
     * 背景颜色渐变，只支持从左到右
     *
     * @param start_color
     * @param end_color
     */
    public void setBackgroundColorList(int start_color, int end_color) {
        // The gradient is always left-to-right. On an existing drawable the orientation and
        // colours are replaced in place, so its stroke and radii remain.
        if (drawable == null) {
            drawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    start_color, end_color});
            setBackground(drawable);
        } else {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{start_color, end_color});
            setBackground(drawable);
        }
    }

    /**
     * 改变弧度
     */
    public void setCornerRadius(int Radius) {
        // Radius is used in raw pixels with no screen scaling. All four corners get the same x and
        // y radius.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{Radius, Radius, Radius, Radius,
                    Radius, Radius, Radius, Radius});
        } else {
            drawable.setCornerRadii(new float[]{Radius, Radius, Radius, Radius,
                    Radius, Radius, Radius, Radius});
            setBackground(drawable);
        }
    }

}
