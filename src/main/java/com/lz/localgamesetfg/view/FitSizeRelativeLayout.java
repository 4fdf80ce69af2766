/*
 * Relative layout whose XML padding, fixed width and height, margins, and background stroke width
 * and corner radii are converted through ScreenUtils.getFitScreenSizePx2Px. The constructor reads
 * the bg_params attributes and, if a radius or stroke is positive, installs a rounded
 * GradientDrawable. It then sends the XML padding back through the overridden setPadding.
 * setPadding and setLayoutParams record fitted values in mFitValues through fitValue, so a value
 * that was already converted is not scaled again when the same padding or params object is applied
 * a second time.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.utils.ScreenUtils;

public class FitSizeRelativeLayout extends RelativeLayout {

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    public FitSizeRelativeLayout(Context context) {
        this(context, null);
    }

    public FitSizeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray bg_arrays = getContext().obtainStyledAttributes(attrs, R.styleable.bg_params);
        int bg_stroke_color = bg_arrays.getColor(R.styleable.bg_params_background_stroke_color,
                getResources().getColor(android.R.color.transparent));
        float bg_stroke_width = bg_arrays
                .getDimension(R.styleable.bg_params_background_stroke_width, 0);
        float bg_stroke_radius = bg_arrays.getDimension(R.styleable.bg_params_corner_radius, 0);
        // Each corner radius falls back to corner_radius when its own attribute is absent, so one
        // attribute can round every corner.
        float bg_stroke_radius_left_top = bg_arrays
                .getDimension(R.styleable.bg_params_corner_radius_left_top, bg_stroke_radius);
        float bg_stroke_radius_right_top = bg_arrays
                .getDimension(R.styleable.bg_params_corner_radius_right_top, bg_stroke_radius);
        float bg_stroke_radius_left_bottom = bg_arrays
                .getDimension(R.styleable.bg_params_corner_radius_left_bottom, bg_stroke_radius);
        float bg_stroke_radius_right_bottom = bg_arrays
                .getDimension(R.styleable.bg_params_corner_radius_right_bottom, bg_stroke_radius);
        int bg_color = bg_arrays.getColor(R.styleable.bg_params_background_color,
                getResources().getColor(android.R.color.transparent));
        bg_arrays.recycle();
        // Builds the background only when some radius or the stroke width is positive; a
        // background_color with zero radius and stroke is not applied. The drawable is kept only
        // as the view's background, with no field referring to it.
        if (bg_stroke_radius + bg_stroke_width + bg_stroke_radius_left_top
                + bg_stroke_radius_right_top + bg_stroke_radius_left_bottom
                + bg_stroke_radius_right_bottom > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(bg_color);
            if (bg_stroke_width > 0) {
                drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(context, bg_stroke_width),
                        bg_stroke_color);
            }

            float leftTop = ScreenUtils.getFitScreenSizePx2Px(context, bg_stroke_radius_left_top);
            float rightTop = ScreenUtils.getFitScreenSizePx2Px(context, bg_stroke_radius_right_top);
            float leftBottom = ScreenUtils.getFitScreenSizePx2Px(
                    context,
                    bg_stroke_radius_left_bottom);
            float rightBottom = ScreenUtils.getFitScreenSizePx2Px(
                    context,
                    bg_stroke_radius_right_bottom);
            // GradientDrawable takes x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, which is why each converted radius is listed twice.
            drawable.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom,
                    rightBottom, leftBottom, leftBottom});
            setBackground(drawable);
        }

        // Routes the padding read from XML through the override below so it is converted like the
        // other sizes.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Reuse is always on for padding, in slots 6 to 9; a side equal to its last fitted value
        // is passed through unchanged.
        super.setPadding(
                fitValue(true, left, 6),
                fitValue(true, top, 7),
                fitValue(true, right, 8),
                fitValue(true, bottom, 9));
    }

    /**
     * Converts value and stores the result in slot index. With reused true, a value equal to the
     * stored result is returned directly, so if 100 converted to 150, passing 150 back returns
     * 150.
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
        // reused is true only when the params object already attached is passed back, whose fields
        // may already hold converted values.
        boolean reused = params == getLayoutParams();
        // Width and height are converted unless the params are LinearLayout params with non-zero
        // weight; MATCH_PARENT and WRAP_CONTENT are skipped so their negative constants are kept.
        if ((params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight == 0) ||
                !(params instanceof LinearLayout.LayoutParams)) {
            if (params.width != LayoutParams.MATCH_PARENT && params.width != LayoutParams.WRAP_CONTENT) {
                params.width = fitValue(reused, params.width, 0);
            }
            if (params.height != LayoutParams.MATCH_PARENT
                    && params.height != LayoutParams.WRAP_CONTENT) {
                params.height = fitValue(reused, params.height, 1);
            }
        }

        // Margins are converted in slots 2 to 5 for LinearLayout, FrameLayout and RelativeLayout
        // params; any other params type reaches super unchanged.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) params;
            lparams.leftMargin = fitValue(reused, lparams.leftMargin, 2);
            lparams.topMargin = fitValue(reused, lparams.topMargin, 3);
            lparams.rightMargin = fitValue(reused, lparams.rightMargin, 4);
            lparams.bottomMargin = fitValue(reused, lparams.bottomMargin, 5);
            super.setLayoutParams(lparams);
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) params;
            lparams.leftMargin = fitValue(reused, lparams.leftMargin, 2);
            lparams.topMargin = fitValue(reused, lparams.topMargin, 3);
            lparams.rightMargin = fitValue(reused, lparams.rightMargin, 4);
            lparams.bottomMargin = fitValue(reused, lparams.bottomMargin, 5);
            super.setLayoutParams(lparams);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) params;
            lparams.leftMargin = fitValue(reused, lparams.leftMargin, 2);
            lparams.topMargin = fitValue(reused, lparams.topMargin, 3);
            lparams.rightMargin = fitValue(reused, lparams.rightMargin, 4);
            lparams.bottomMargin = fitValue(reused, lparams.bottomMargin, 5);
            super.setLayoutParams(lparams);
        } else {
            super.setLayoutParams(params);
        }
    }
}
