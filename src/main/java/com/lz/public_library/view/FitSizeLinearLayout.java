/*
 * A LinearLayout that converts its sizes, margins, paddings, stroke width and corner radii through
 * ScreenUtils.getFitScreenSizePx2Px, can set its width to a fraction of the screen width chosen
 * separately for pads and phones, and can draw a rounded, stroked GradientDrawable background. The
 * constructor reads the background and width-rate attributes, builds the background, then
 * re-applies padding through the setPadding override. setLayoutParams converts width, height and
 * margins and then applies the width rate. fitValue and mFitValues keep a converted value from
 * being scaled again when it is handed back, and onDraw reuses the converted corner radii to clip
 * later drawing to the rounded shape.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.public_library.R;
import com.lz.public_library.utils.ScreenUtils;

/**
 * 根据机型变化自动转换大小
 */
public class FitSizeLinearLayout extends LinearLayout {

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    /**
     * Fraction of the screen width used as this layout's width on a phone; only values in (0, 1]
     * take effect, and the default 0 turns it off.
     */
    private float phone_width_rate;//phone宽度占屏幕比例
    /**
     * Same rule as phone_width_rate, used when ScreenUtils.isPad reports a pad.
     */
    private float pad_width_rate;//pad宽度占屏幕比例
    /**
     * Background shared by the constructor and the stroke, color and corner setters; null until
     * one of them creates it.
     */
    protected GradientDrawable drawable;//自带背景

    /**
     * Per-corner radii kept for the clip in onDraw; once the constructor's background branch runs
     * they hold converted values.
     */
    private float corner_radius_left_top;
    private float corner_radius_right_top;
    private float corner_radius_left_bottom;
    private float corner_radius_right_bottom;
    /**
     * Raw corner_radius attribute; it is never converted and only takes part in the positive-sum
     * check in onDraw.
     */
    private float corner_radius;


    public FitSizeLinearLayout(Context context) {
        this(context, null);
    }

    public FitSizeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_bg_params);
        int background_stroke_color = typedArray.getColor(R.styleable.public_bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));
        float background_stroke_width = typedArray.getDimension(R.styleable.public_bg_params_background_stroke_width, 0);
        corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius, 0);
        // Each corner falls back to corner_radius unless its own attribute is set.
        corner_radius_left_top = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_top, corner_radius);
        corner_radius_right_top = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_top, corner_radius);
        corner_radius_left_bottom = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_bottom, corner_radius);
        corner_radius_right_bottom = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_bottom, corner_radius);
        int background_color = typedArray.getColor(R.styleable.public_bg_params_background_color, getResources().getColor(android.R.color.transparent));
        typedArray.recycle();

        //按比例缩放
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_fit_params);
        phone_width_rate = typedArray.getFloat(R.styleable.public_fit_params_phone_width_rate, 0);
        pad_width_rate = typedArray.getFloat(R.styleable.public_fit_params_pad_width_rate, 0);
        typedArray.recycle();

        // The background is created only when a radius or the stroke width is positive; a
        // background_color on its own is not applied.
        if (corner_radius + background_stroke_width + corner_radius_left_top + corner_radius_right_top + corner_radius_left_bottom + corner_radius_right_bottom > 0) {
            drawable = new GradientDrawable();
            drawable.setColor(background_color);
            if (background_stroke_width > 0)
                drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(context, background_stroke_width), background_stroke_color);
            // Converted in place, so the fields keep the converted radii that onDraw later clips
            // with.
            corner_radius_left_top = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_left_top);
            corner_radius_right_top = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_right_top);
            corner_radius_left_bottom = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_left_bottom);
            corner_radius_right_bottom = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_right_bottom);
            // Eight values, an x and a y radius per corner, clockwise from top-left.
            float[] radii = new float[]{corner_radius_left_top, corner_radius_left_top, corner_radius_right_top, corner_radius_right_top, corner_radius_right_bottom, corner_radius_right_bottom, corner_radius_left_bottom, corner_radius_left_bottom};
            drawable.setCornerRadii(radii);
            setBackground(drawable);
        }
        // Sets the XML padding again through the override below so it gets converted.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // reused is always true here, so passing back padding this view already converted, such as
        // getPaddingLeft(), leaves it as is.
        super.setPadding(fitValue(true, left, 6),
                fitValue(true, top, 7),
                fitValue(true, right, 8),
                fitValue(true, bottom, 9));
    }

    /**
     * Converts value for slot index (0 width, 1 height, 2 to 5 margins, 6 to 9 padding) and
     * records it; with reused true, a value equal to the slot's last result is returned unchanged,
     * and an unset slot holds 0, so a 0 is then returned as is.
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
        // True only when the params object already attached comes back, which lets fitValue skip
        // values it converted earlier; a new params object is always converted.
        boolean reused = params == getLayoutParams();
        boolean weight_flag = true;
        // A nonzero LinearLayout weight leaves width, height and the width rate alone.
        if (params instanceof LinearLayout.LayoutParams) weight_flag = ((LinearLayout.LayoutParams) params).weight == 0;

        //非权重布局或权重为0时换算宽高
        if (weight_flag) {
            // Only fixed sizes are converted; MATCH_PARENT and WRAP_CONTENT are negative flags.
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = fitValue(reused, params.width, 0);
            }
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = fitValue(reused, params.height, 1);
            }
            // A valid width rate overrides whatever width was set or converted above, MATCH_PARENT
            // included. Example: a screen width of 1080 and phone_width_rate 0.5 give a width of
            // 540, while a rate of 0 or above 1 leaves the width unchanged. This width is computed
            // fresh on each call and does not go through fitValue.
            int screen_width = ScreenUtils.getScreenWidth(getContext());
            if (ScreenUtils.isPad(getContext())) {
                if (pad_width_rate > 0 && pad_width_rate <= 1) {
                    params.width = (int) (screen_width * pad_width_rate);
                }
            } else {
                if (phone_width_rate > 0 && phone_width_rate <= 1) {
                    params.width = (int) (screen_width * phone_width_rate);
                }
            }
        }

        // Margins are converted for these three params types only; any other type goes on with
        // just its width and height handled.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams old_params = (LinearLayout.LayoutParams) params;
            old_params.leftMargin = fitValue(reused, old_params.leftMargin, 2);
            old_params.topMargin = fitValue(reused, old_params.topMargin, 3);
            old_params.rightMargin = fitValue(reused, old_params.rightMargin, 4);
            old_params.bottomMargin = fitValue(reused, old_params.bottomMargin, 5);
            super.setLayoutParams(old_params);
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams old_params = (FrameLayout.LayoutParams) params;
            old_params.leftMargin = fitValue(reused, old_params.leftMargin, 2);
            old_params.topMargin = fitValue(reused, old_params.topMargin, 3);
            old_params.rightMargin = fitValue(reused, old_params.rightMargin, 4);
            old_params.bottomMargin = fitValue(reused, old_params.bottomMargin, 5);
            super.setLayoutParams(old_params);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams old_params = (RelativeLayout.LayoutParams) params;
            old_params.leftMargin = fitValue(reused, old_params.leftMargin, 2);
            old_params.topMargin = fitValue(reused, old_params.topMargin, 3);
            old_params.rightMargin = fitValue(reused, old_params.rightMargin, 4);
            old_params.bottomMargin = fitValue(reused, old_params.bottomMargin, 5);
            super.setLayoutParams(old_params);
        } else {
            super.setLayoutParams(params);
        }
    }

    /**
     * The stroke width is converted like the XML stroke; a newly created drawable gets only the
     * stroke, with no fill color.
     */
    public void setStroke(int stroke_width, int strokeColor) {
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), stroke_width), strokeColor);
            setBackground(drawable);
            return;
        }

        drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), stroke_width), strokeColor);
        setBackground(drawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Puts the color on the shared GradientDrawable so corners and stroke stay; on an existing
        // drawable setBackground is called again as well.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setColor(color);
            setBackground(drawable);
            return;
        }
        drawable.setColor(color);
        setBackground(drawable);
    }

    //设置四边相同圆角
    public void setCornerRadius(int corner_radius) {
        // The radius is applied as given, without conversion; only the background changes, while
        // onDraw keeps clipping with the radius fields read in the constructor.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{corner_radius, corner_radius, corner_radius, corner_radius,
                    corner_radius, corner_radius, corner_radius, corner_radius});
            setBackground(drawable);
            return;
        }
        drawable.setCornerRadii(new float[]{corner_radius, corner_radius, corner_radius, corner_radius,
                corner_radius, corner_radius, corner_radius, corner_radius});
        setBackground(drawable);
    }

    //四个角圆角大小,顺时针(左上,右上,右下，左下)
    public void setFourCornerRadius(int left_top, int right_top, int right_bottom, int left_bottom) {
        // Arguments are applied as given, in the clockwise order setCornerRadii expects; like
        // setCornerRadius, this leaves the fields used by the clip in onDraw unchanged.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{left_top, left_top, right_top, right_top, right_bottom, right_bottom, left_bottom, left_bottom});
            setBackground(drawable);
            return;
        }
        drawable.setCornerRadii(new float[]{left_top, left_top, right_top, right_top, right_bottom, right_bottom, left_bottom, left_bottom});
        setBackground(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clips only when children may be clipped and some radius field is positive; the stroke
        // width plays no part here. The clip is set after super.onDraw, so it shapes what is drawn
        // later on this canvas, such as the children, not the background and content drawn before
        // it.
        if (getClipChildren() && (corner_radius + corner_radius_left_top + corner_radius_right_top + corner_radius_left_bottom + corner_radius_right_bottom)>0) {
            Path path = new Path();
            path.reset();
            // The rectangle covers the whole view in its own coordinates, from 0,0 to its current
            // width and height.
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            float[] radii = new float[]{corner_radius_left_top, corner_radius_left_top,
                    corner_radius_right_top, corner_radius_right_top,
                    corner_radius_right_bottom, corner_radius_right_bottom,
                    corner_radius_left_bottom, corner_radius_left_bottom};
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.clipPath(path);
        }
    }
}
