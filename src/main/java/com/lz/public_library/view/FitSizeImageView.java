/*
 * Sizes an image view for the current screen by passing sizes, margins, paddings, stroke width and
 * corner radii from XML or code through ScreenUtils.getFitScreenSizePx2Px, and can draw a rounded,
 * stroked GradientDrawable background. The constructor builds the background from attributes, then
 * re-applies padding so it goes through the setPadding override. setLayoutParams does the same for
 * width, height and margins. Both share fitValue, which records the last converted value per slot
 * in mFitValues so a converted value that is handed back is not scaled twice. onMeasure can then
 * resize one wrap_content side to keep the bitmap's aspect ratio.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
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
public class FitSizeImageView extends AppCompatImageView {

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    /**
     * Read from public_fit_params; when true, onMeasure derives the wrap_content side from the
     * bitmap's width-to-height ratio.
     */
    private boolean keep_width_height_rate;//等比缩放
    /**
     * Background shared by the constructor, setStroke, setBackgroundColor and setCornerRadius; it
     * stays null until one of them creates it, so each setter checks for null first.
     */
    protected GradientDrawable drawable;//自带背景

    public FitSizeImageView(Context context) {
        this(context, null);
    }

    public FitSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_bg_params);
        int background_stroke_color = typedArray.getColor(R.styleable.public_bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));
        float background_stroke_width = typedArray.getDimension(R.styleable.public_bg_params_background_stroke_width, 0);
        float corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius, 0);
        // Each corner falls back to corner_radius, so a single corner_radius attribute rounds all
        // four corners while a per-corner attribute overrides just that corner.
        float top_left_corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_top, corner_radius);
        float top_right_corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_top, corner_radius);
        float bottom_left_corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_bottom, corner_radius);
        float bottom_right_corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_bottom, corner_radius);
        int background_color = typedArray.getColor(R.styleable.public_bg_params_background_color, getResources().getColor(android.R.color.transparent));
        typedArray.recycle();

        //按比例缩放
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_fit_params);
        keep_width_height_rate = typedArray.getBoolean(R.styleable.public_fit_params_keep_width_height_rate, false);
        typedArray.recycle();

        // A background is built only when some radius or the stroke width is positive; a
        // background_color with no radius and no stroke leaves the view's own background
        // untouched.
        if (corner_radius + background_stroke_width + top_left_corner_radius + top_right_corner_radius + bottom_left_corner_radius + bottom_right_corner_radius > 0) {
            drawable = new GradientDrawable();
            drawable.setColor(background_color);
            if (background_stroke_width > 0)
                drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(context, background_stroke_width), background_stroke_color);
            // Radii are converted only after the check above, which ran on the raw attribute
            // values.
            top_left_corner_radius = ScreenUtils.getFitScreenSizePx2Px(context, top_left_corner_radius);
            top_right_corner_radius = ScreenUtils.getFitScreenSizePx2Px(context, top_right_corner_radius);
            bottom_left_corner_radius = ScreenUtils.getFitScreenSizePx2Px(context, bottom_left_corner_radius);
            bottom_right_corner_radius = ScreenUtils.getFitScreenSizePx2Px(context, bottom_right_corner_radius);
            // GradientDrawable takes eight values, an x and a y radius per corner, clockwise from
            // top-left: top-left, top-right, bottom-right, bottom-left.
            float[] radii = new float[]{top_left_corner_radius, top_left_corner_radius, top_right_corner_radius,
                    top_right_corner_radius, bottom_right_corner_radius, bottom_right_corner_radius,
                    bottom_left_corner_radius, bottom_left_corner_radius};
            drawable.setCornerRadii(radii);
            setBackground(drawable);
        }

        // Padding parsed from XML by the superclass is set again here so it passes through the
        // setPadding override and gets converted.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Slots 6 to 9 always run with reused set, so passing back padding this view already
        // converted, such as getPaddingLeft(), keeps it as is instead of scaling it again.
        super.setPadding(fitValue(true, left, 6),
                fitValue(true, top, 7),
                fitValue(true, right, 8),
                fitValue(true, bottom, 9));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first; the ratio branches below replace only one side of that
        // result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (keep_width_height_rate && getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) getDrawable()).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            // Example: a 200×100 bitmap gives 2.0, so with a measured width of 300 and height
            // wrap_content the height becomes 300 / 2.0 = 150.
            float width_height_rate = bitmap.getWidth() * 1f / bitmap.getHeight();
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int viewWidth = getMeasuredWidth();
                setMeasuredDimension(viewWidth, (int) (viewWidth / width_height_rate));
                return;
            }
            // When both sides or neither side are wrap_content, neither branch runs and the
            // superclass measurement stands.
            if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int viewHeight = getMeasuredHeight();
                setMeasuredDimension((int) (viewHeight * width_height_rate), viewHeight);
                return;
            }
        }
    }

    /**
     * Converts value for slot index and records the result. With reused true, a value equal to the
     * slot's last result is taken as already converted and returned unchanged; if the conversion
     * had turned 10 into 15, a later 15 in that slot stays 15. A slot never set holds 0, so with
     * reused true a 0 is returned as is.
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
        // True only when the params object already attached is handed back, so sizes written into
        // it earlier are recognized instead of scaled again; a new params object is always
        // converted.
        boolean reused = params == getLayoutParams();
        boolean weight_flag = true;
        // A LinearLayout child with a nonzero weight keeps its width and height as given, since
        // the weight decides its size; its margins below are still converted.
        if (params instanceof LinearLayout.LayoutParams) weight_flag = ((LinearLayout.LayoutParams) params).weight == 0;

        if (weight_flag) {
            // MATCH_PARENT and WRAP_CONTENT are negative flags, not sizes, so only fixed sizes are
            // converted.
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = fitValue(reused, params.width, 0);
            }
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = fitValue(reused, params.height, 1);
            }
        }

        // Margins are converted only for these three params types; any other params type is passed
        // on with just its width and height handled.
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
     * stroke_width goes through the fit conversion like the XML stroke; when no background exists
     * yet, one is created with only the stroke and no fill color.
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
        // Overrides the view's setBackgroundColor so the color lands on the shared
        // GradientDrawable and keeps its corners and stroke; when the drawable already exists only
        // its color changes, without calling setBackground again.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setColor(color);
            setBackground(drawable);
            return;
        }
        drawable.setColor(color);
    }

    //设置四边相同圆角
    public void setCornerRadius(int corner_radius) {
        // Unlike the XML radii, corner_radius is applied as given, without the fit conversion.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{corner_radius, corner_radius, corner_radius, corner_radius,
                    corner_radius, corner_radius, corner_radius, corner_radius});
            setBackground(drawable);
            return;
        }
        drawable.setCornerRadii(new float[]{corner_radius, corner_radius, corner_radius, corner_radius,
                corner_radius, corner_radius, corner_radius, corner_radius});
    }

}
