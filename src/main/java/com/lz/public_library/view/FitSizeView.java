/*
 * Provides a plain View whose sizes, written in design pixels, are scaled to the screen through
 * ScreenUtils.getFitScreenSizePx2Px. Construction reads the public_bg_params attributes into an
 * optional GradientDrawable background, then sends the existing padding back through the
 * setPadding override. Padding, and the width, height and margins of the layout params, all pass
 * through fitValue, which records each last fitted result in mFitValues so that a value handed
 * back unchanged is not scaled a second time. The stroke, colour and corner setters share the one
 * drawable field, create it on first use and reinstall it as the background.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.public_library.R;
import com.lz.public_library.utils.ScreenUtils;

public class FitSizeView extends View {

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    /**
     * Shared by the constructor and every background setter; it stays null until an attribute or a
     * setter needs it.
     */
    protected GradientDrawable drawable;

    public FitSizeView(Context context) {
        this(context, null);
    }

    public FitSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each corner radius defaults to corner_radius, so one attribute rounds all four corners
        // unless a single corner overrides it; both colours default to transparent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_bg_params);
        int attr_background_stroke_color = typedArray.getColor(R.styleable.public_bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));
        float attr_background_stroke_width = typedArray.getDimension(R.styleable.public_bg_params_background_stroke_width, 0);
        float attr_corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius, 0);
        float attr_corner_radius_left_top = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_top, attr_corner_radius);
        float attr_corner_radius_right_top = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_top, attr_corner_radius);
        float attr_corner_radius_left_bottom = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_bottom, attr_corner_radius);
        float attr_corner_radius_right_bottom = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_bottom, attr_corner_radius);
        int attr_background_color = typedArray.getColor(R.styleable.public_bg_params_background_color, getResources().getColor(android.R.color.transparent));
        typedArray.recycle();
        //描边宽度+圆角 大于0 则需要使用GradientDrawable
        if (attr_corner_radius + attr_background_stroke_width + attr_corner_radius_left_top + attr_corner_radius_right_top + attr_corner_radius_left_bottom + attr_corner_radius_right_bottom > 0) {
            drawable = new GradientDrawable();
            drawable.setColor(attr_background_color);
            // A zero stroke width skips setStroke, so no border is drawn.
            if (attr_background_stroke_width > 0) {
                drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(context, attr_background_stroke_width), attr_background_stroke_color);
            }

            //分别设置四个角的圆角（已做屏幕适配）
            float attr_corner_radius_lt_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_left_top);
            float attr_corner_radius_rt_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_right_top);
            float attr_corner_radius_lb_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_left_bottom);
            float attr_corner_radius_rb_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_right_bottom);
            // GradientDrawable reads eight values as x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, which is why the right-bottom pair comes before the
            // left-bottom pair.
            drawable.setCornerRadii(new float[]{attr_corner_radius_lt_fit, attr_corner_radius_lt_fit, attr_corner_radius_rt_fit, attr_corner_radius_rt_fit, attr_corner_radius_rb_fit, attr_corner_radius_rb_fit, attr_corner_radius_lb_fit, attr_corner_radius_lb_fit});

            setBackground(drawable);
        }
        // Sends the padding already set during construction through the override below, so that it
        // is fitted to the screen.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(
                fitValue(true, left, 6),
                fitValue(true, top, 7),
                fitValue(true, right, 8),
                fitValue(true, bottom, 9)
        );
    }

    /**
     * Returns the value untouched only when reuse is allowed and it matches the cached result for
     * that slot; otherwise it fits the value and stores the result. Because the slots start at
     * zero, a zero passed with reuse allowed comes back as zero without calling ScreenUtils.
     */
    private int fitValue(boolean reused, int value, int index) {
        if (reused && value == mFitValues[index]) {
            return value;
        }
        mFitValues[index] = ScreenUtils.getFitScreenSizePx2Px(getContext(), value);
        return mFitValues[index];
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // True only when the same LayoutParams object is set again, for example after the caller
        // edited the one from getLayoutParams(); a new object is always fitted, even if its
        // numbers match the cache.
        boolean reused = layoutParams == getLayoutParams();

        // A LinearLayout child with a nonzero weight keeps its width and height as given, because
        // the weight decides that size.
        if (!(layoutParams instanceof LinearLayout.LayoutParams) || ((LinearLayout.LayoutParams) layoutParams).weight == 0) {
            // MATCH_PARENT and WRAP_CONTENT are flag constants, not sizes, so they are never
            // scaled.
            if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.width = fitValue(reused, layoutParams.width, 0);
            }
            if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = fitValue(reused, layoutParams.height, 1);
            }
        }
        // Margins are fitted only for the LinearLayout, FrameLayout and RelativeLayout param
        // types, and each type is cast separately before it reaches super.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.leftMargin = fitValue(reused, linearLayoutParams.leftMargin, 2);
            linearLayoutParams.topMargin = fitValue(reused, linearLayoutParams.topMargin, 3);
            linearLayoutParams.rightMargin = fitValue(reused, linearLayoutParams.rightMargin, 4);
            linearLayoutParams.bottomMargin = fitValue(reused, linearLayoutParams.bottomMargin, 5);

            super.setLayoutParams(linearLayoutParams);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            frameLayoutParams.leftMargin = fitValue(reused, frameLayoutParams.leftMargin, 2);
            frameLayoutParams.topMargin = fitValue(reused, frameLayoutParams.topMargin, 3);
            frameLayoutParams.rightMargin = fitValue(reused, frameLayoutParams.rightMargin, 4);
            frameLayoutParams.bottomMargin = fitValue(reused, frameLayoutParams.bottomMargin, 5);

            super.setLayoutParams(frameLayoutParams);
        }else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeLayoutParams.leftMargin = fitValue(reused, relativeLayoutParams.leftMargin, 2);
            relativeLayoutParams.topMargin = fitValue(reused, relativeLayoutParams.topMargin, 3);
            relativeLayoutParams.rightMargin = fitValue(reused, relativeLayoutParams.rightMargin, 4);
            relativeLayoutParams.bottomMargin = fitValue(reused, relativeLayoutParams.bottomMargin, 5);

            super.setLayoutParams(relativeLayoutParams);
        } else {
            super.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fits the stroke width to the screen and uses the colour as given; it reuses the shared
     * drawable when one exists, so an earlier fill and earlier corners are kept.
     */
    public void setStroke(int stroke, int color) {
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), stroke), color);
            setBackground(drawable);
        } else {
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), stroke), color);
            setBackground(drawable);
        }
    }

    /**
     * Works like setStroke but draws a dashed border, and the stroke width, dash length and gap
     * are all fitted to the screen.
     */
    public void setDrashStroke(int stroke, int color, int dashWidth, int dashGap) {
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), stroke), color, ScreenUtils.getFitScreenSizePx2Px(getContext(), dashWidth), ScreenUtils.getFitScreenSizePx2Px(getContext(), dashGap));
            setBackground(drawable);
        } else {
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), stroke), color, ScreenUtils.getFitScreenSizePx2Px(getContext(), dashWidth), ScreenUtils.getFitScreenSizePx2Px(getContext(), dashGap));
            setBackground(drawable);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setColor(color);
            setBackground(drawable);
        } else {
            drawable.setColor(color);
            setBackground(drawable);
        }
    }

    /**
     * Applies the radius to all four corners as given, without the screen fitting that the
     * constructor applies to radii from XML.
     */
    public void setCornerRadius(float cornerRadius) {
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            setBackground(drawable);
        } else {
            drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            setBackground(drawable);
        }
    }

}
