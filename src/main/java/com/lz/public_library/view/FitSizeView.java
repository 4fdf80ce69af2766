/*
 * A plain View whose padding, layout size, margins and border widths all pass through
 * ScreenUtils.getFitScreenSizePx2Px before they reach the framework. The constructor reads the
 * public_bg_params attributes. When any corner radius or the stroke width is set, it builds one
 * GradientDrawable and keeps it in the drawable field. The stroke, dash, color and radius setters
 * all edit that same drawable and create it first when it is null, so later calls keep what
 * earlier ones set. Padding and layout params are converted on every set call, so the values
 * handed in must be unconverted ones.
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

    /**
     * Shared background shape. It stays null until the constructor's attribute check or one of the
     * setters creates it, and subclasses can reach it directly.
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

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_bg_params);
        int attr_background_stroke_color = typedArray.getColor(R.styleable.public_bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));
        float attr_background_stroke_width = typedArray.getDimension(R.styleable.public_bg_params_background_stroke_width, 0);
        float attr_corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius, 0);
        // Each corner falls back to corner_radius when its own attribute is absent, so a single
        // corner_radius value rounds all four corners.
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
            if (attr_background_stroke_width > 0) {
                drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(context, attr_background_stroke_width), attr_background_stroke_color);
            }

            //分别设置四个角的圆角（已做屏幕适配）
            float attr_corner_radius_lt_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_left_top);
            float attr_corner_radius_rt_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_right_top);
            float attr_corner_radius_lb_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_left_bottom);
            float attr_corner_radius_rb_fit = ScreenUtils.getFitScreenSizePx2Px(context, attr_corner_radius_right_bottom);
            // GradientDrawable takes an x and a y radius per corner, in the order top-left,
            // top-right, bottom-right, bottom-left. That is why each fitted value appears twice
            // and bottom-left comes last.
            drawable.setCornerRadii(new float[]{attr_corner_radius_lt_fit, attr_corner_radius_lt_fit, attr_corner_radius_rt_fit, attr_corner_radius_rt_fit, attr_corner_radius_rb_fit, attr_corner_radius_rb_fit, attr_corner_radius_lb_fit, attr_corner_radius_lb_fit});

            setBackground(drawable);
        }
        // Re-applying the padding read from XML sends it through the overridden setPadding below,
        // so attribute padding is converted the same way as padding set from code.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * Converts all four values before storing them, and the framework keeps only the results.
     * Values read back with getPadding* are already converted and would be converted again if
     * passed back in.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(
                ScreenUtils.getFitScreenSizePx2Px(getContext(), left),
                ScreenUtils.getFitScreenSizePx2Px(getContext(), top),
                ScreenUtils.getFitScreenSizePx2Px(getContext(), right),
                ScreenUtils.getFitScreenSizePx2Px(getContext(), bottom)
        );
    }

    /**
     * Converts width and height unless they are MATCH_PARENT or WRAP_CONTENT, then converts the
     * four margins for LinearLayout, FrameLayout and RelativeLayout params. The passed object
     * itself is changed, so reusing one params object for a second call converts its values twice.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {

        // A LinearLayout child with a nonzero weight keeps its width and height untouched, because
        // LinearLayout sizes the weighted dimension. For example, weight 1 with width 0 leaves the
        // width at 0.
        if (!(layoutParams instanceof LinearLayout.LayoutParams) || ((LinearLayout.LayoutParams) layoutParams).weight == 0) {
            if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.width = ScreenUtils.getFitScreenSizePx2Px(getContext(), layoutParams.width);
            }
            if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = ScreenUtils.getFitScreenSizePx2Px(getContext(), layoutParams.height);
            }
        }
        // Margin conversion runs for these three types whatever their weight, even when the size
        // step above was skipped.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.leftMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), linearLayoutParams.leftMargin);
            linearLayoutParams.topMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), linearLayoutParams.topMargin);
            linearLayoutParams.rightMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), linearLayoutParams.rightMargin);
            linearLayoutParams.bottomMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), linearLayoutParams.bottomMargin);

            super.setLayoutParams(linearLayoutParams);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            frameLayoutParams.leftMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), frameLayoutParams.leftMargin);
            frameLayoutParams.topMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), frameLayoutParams.topMargin);
            frameLayoutParams.rightMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), frameLayoutParams.rightMargin);
            frameLayoutParams.bottomMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), frameLayoutParams.bottomMargin);

            super.setLayoutParams(frameLayoutParams);
        }else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeLayoutParams.leftMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), relativeLayoutParams.leftMargin);
            relativeLayoutParams.topMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), relativeLayoutParams.topMargin);
            relativeLayoutParams.rightMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), relativeLayoutParams.rightMargin);
            relativeLayoutParams.bottomMargin = ScreenUtils.getFitScreenSizePx2Px(getContext(), relativeLayoutParams.bottomMargin);

            super.setLayoutParams(relativeLayoutParams);
        } else {
            super.setLayoutParams(layoutParams);
        }
    }

    /**
     * Converts the stroke width and applies it with the given color. When no drawable exists yet,
     * a new one is made with only the stroke set, no fill color and no corner radius, and it
     * replaces any current background.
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
     * Same flow as setStroke but for a dashed border. The stroke width, dash width and dash gap
     * are each converted separately before being set.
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

    /**
     * Overridden so that a color set from code fills the shared drawable instead of the background
     * being replaced by a plain color, which keeps any existing corners and stroke.
     */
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
     * Sets one radius on all eight corner values. Unlike the constructor path, the radius goes to
     * the drawable as given, without passing through getFitScreenSizePx2Px.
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
