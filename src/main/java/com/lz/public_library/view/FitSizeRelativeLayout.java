/*
 * Scales a RelativeLayout's sizes to the current screen through ScreenUtils.getFitScreenSizePx2Px,
 * and can paint a rounded, bordered GradientDrawable background from XML attributes. The
 * constructor reads the public_bg_params and public_fit_params styleables and builds the
 * background. It then passes the current padding back through setPadding so that XML padding gets
 * the same scaling. setPadding and setLayoutParams both send values through fitValue, which keeps
 * the last scaled result for each slot in mFitValues, so a value that is read back and set again
 * is not scaled twice. onDraw clips to the fitted corner radii so that children are cut to the
 * rounded shape.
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
 * 公共追加属性 background:stroke:color 添加背景框 背景框颜色
 * background:background_color 添加背景颜色
 * background:stroke:width 添加背景框 背景框宽度
 * background:corner_radius 圆角数值
 * 公共调整属性 fit:phone_width_rate 手机宽度比例
 * fit:pad_width_rate 平板宽度比例
 */
public class FitSizeRelativeLayout extends RelativeLayout {

    // 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
    private final int[] mFitValues = new int[10];

    /**
     * Shared background for the constructor and all setters. It stays null until an attribute or a
     * setter needs it; after that, setters change this one instance and install it again.
     */
    protected GradientDrawable drawable;
    /**
     * Used only in the constructor, as the default for the four corners and as one term in the
     * sums that decide whether a background is built and whether onDraw clips. It is never scaled.
     */
    private float corner_radius;//圆角
    /**
     * Once the constructor builds a background, the four corner fields hold fitted pixel values,
     * and onDraw reuses them for clipping. setCornerRadius and setFourCornerRadius do not update
     * them.
     */
    private float corner_radius_left_top;
    private float corner_radius_right_top;
    private float corner_radius_left_bottom;
    private float corner_radius_right_bottom;

    /**
     * Both width rates default to 0, which means off. setLayoutParams applies a rate only when it
     * is in the range (0, 1].
     */
    private float phone_width_rate;//手机上宽度比例
    private float pad_width_rate;//平板上宽度比例


    public FitSizeRelativeLayout(Context context) {
        this(context, null);
    }

    public FitSizeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitSizeRelativeLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_bg_params);
        int background_stroke_color = typedArray.getColor(R.styleable.public_bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));//stroke:color 背景框颜色
        float background_stroke_width = typedArray.getDimension(R.styleable.public_bg_params_background_stroke_width, 0);//stroke:width 背景框边框宽度
        // Each corner attribute falls back to corner_radius when it is absent, so corner_radius 8
        // with only left_top 4 gives corners of 4, 8, 8 and 8.
        corner_radius = typedArray.getDimension(R.styleable.public_bg_params_corner_radius, 0);//corner_radius 角的弧度
        corner_radius_left_top = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_top, corner_radius);//corner_radius_left_top 角的弧度
        corner_radius_right_top = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_top, corner_radius);//corner_radius_right_top 角的弧度
        corner_radius_left_bottom = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_left_bottom, corner_radius);//corner_radius_left_bottom 角的弧度
        corner_radius_right_bottom = typedArray.getDimension(R.styleable.public_bg_params_corner_radius_right_bottom, corner_radius);//corner_radius_right_bottom 角的弧度
        int background_color = typedArray.getColor(R.styleable.public_bg_params_background_color, getResources().getColor(android.R.color.transparent));//添加背景颜色
        typedArray.recycle();

        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_fit_params);
        phone_width_rate = typedArray.getFloat(R.styleable.public_fit_params_phone_width_rate, 0f);
        pad_width_rate = typedArray.getFloat(R.styleable.public_fit_params_pad_width_rate, 0f);
        typedArray.recycle();

        // A background is built only when a radius or the stroke width is positive, or when the
        // fill colour is not transparent. Otherwise the view keeps whatever background the super
        // constructor set.
        if (corner_radius + background_stroke_width + corner_radius_left_top + corner_radius_right_top + corner_radius_left_bottom + corner_radius_right_bottom > 0 || background_color != getResources().getColor(android.R.color.transparent)) {
            drawable = new GradientDrawable();
            drawable.setColor(background_color);
            // 边框宽度 和 颜色
            if (background_stroke_width > 0) {
                // The stroke width is scaled like other sizes. The stroke colour defaults to
                // transparent, so a width given on its own draws an invisible border.
                drawable.setStroke((int) ScreenUtils.getFitScreenSizePx2Px(context, background_stroke_width), background_stroke_color);
            }
            corner_radius_left_top = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_left_top);
            corner_radius_right_top = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_right_top);
            corner_radius_left_bottom = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_left_bottom);
            corner_radius_right_bottom = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_right_bottom);
            // GradientDrawable takes eight values, an x and y radius for each corner going
            // clockwise from top-left. That is why each fitted radius appears twice and the bottom
            // pair goes right first, then left.
            drawable.setCornerRadii(new float[]{
                    corner_radius_left_top, corner_radius_left_top,
                    corner_radius_right_top, corner_radius_right_top,
                    corner_radius_right_bottom, corner_radius_right_bottom, corner_radius_left_bottom, corner_radius_left_bottom
            });
            setBackground(drawable);
        }

        // Passing the current padding back through the overridden setPadding scales any padding
        // set in XML. Without this call that padding would stay unscaled.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Slots 6 to 9 of mFitValues hold the last fitted left, top, right and bottom padding.
        // Because reused is always true here, passing back the current getPadding values leaves
        // them unchanged.
        super.setPadding(fitValue(true, left, 6), fitValue(true, top, 7), fitValue(true, right, 8), fitValue(true, bottom, 9));
    }

    /**
     * Returns value unchanged when reused is set and value equals the last fitted result stored at
     * index. Otherwise it scales the value, stores the result and returns it. Example: if 10 fits
     * to 15, a later call with 15 returns 15, while a call with 10 is scaled again.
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
        // reused is true only when the same object the view already holds is set again, because
        // its fields already carry fitted values. A new params object is always scaled.
        boolean reused = params == getLayoutParams();
        // Width and height are skipped for LinearLayout children with a nonzero weight, since the
        // parent shares out that space. Margins below are still scaled.
        if ((params instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) params).weight == 0) || !(params instanceof LinearLayout.LayoutParams)) {
            // MATCH_PARENT and WRAP_CONTENT are negative flags, not sizes, so they must not go
            // through scaling.
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.width = fitValue(reused, params.width, 0);
            }
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                params.height = fitValue(reused, params.height, 1);
            }
            // A valid width rate replaces the fitted width with a share of the screen width. For
            // example, a 1080 px screen with rate 0.5 gives 540. This value is not stored in
            // mFitValues.
            int screenWidth = ScreenUtils.getScreenWidth(getContext());//获取屏幕宽度
            if (ScreenUtils.isPad(getContext())) {
                if (pad_width_rate > 0 && pad_width_rate <= 1) {
                    params.width = (int) (screenWidth * pad_width_rate);
                }
            } else {
                if (phone_width_rate > 0 && phone_width_rate <= 1) {
                    params.width = (int) (screenWidth * phone_width_rate);
                }
            }
        }
        // All three branches do the same work: margins are scaled into slots 2 to 5 for
        // LinearLayout, FrameLayout and RelativeLayout params. Any other params type is passed on
        // with its margins untouched.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.leftMargin = fitValue(reused, layoutParams.leftMargin, 2);
            layoutParams.topMargin = fitValue(reused, layoutParams.topMargin, 3);
            layoutParams.rightMargin = fitValue(reused, layoutParams.rightMargin, 4);
            layoutParams.bottomMargin = fitValue(reused, layoutParams.bottomMargin, 5);
            super.setLayoutParams(layoutParams);
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            layoutParams.leftMargin = fitValue(reused, layoutParams.leftMargin, 2);
            layoutParams.topMargin = fitValue(reused, layoutParams.topMargin, 3);
            layoutParams.rightMargin = fitValue(reused, layoutParams.rightMargin, 4);
            layoutParams.bottomMargin = fitValue(reused, layoutParams.bottomMargin, 5);
            super.setLayoutParams(layoutParams);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.leftMargin = fitValue(reused, layoutParams.leftMargin, 2);
            layoutParams.topMargin = fitValue(reused, layoutParams.topMargin, 3);
            layoutParams.rightMargin = fitValue(reused, layoutParams.rightMargin, 4);
            layoutParams.bottomMargin = fitValue(reused, layoutParams.bottomMargin, 5);
            super.setLayoutParams(layoutParams);
        } else {
            super.setLayoutParams(params);
        }
    }


    /**
     * 添加边框
     *
     * @param width
     * @param color
     */
    public void setStroke(int width, int color) {
        // The width is scaled before use. Because the same drawable instance is updated, its fill
        // and corners stay as they were.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), width), color);
            setBackground(drawable);
        } else {
            drawable.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(), width), color);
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
        // Overrides View.setBackgroundColor so that the colour goes into the shared drawable,
        // keeping its stroke and corners instead of replacing the whole background with a plain
        // colour.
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
     * 改变弧度
     */
    public void setCornerRadius(int Radius) {
        // Radius is applied in raw pixels, with no screen scaling, unlike the stroke width in
        // setStroke.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{Radius, Radius, Radius, Radius, Radius, Radius, Radius, Radius});
            setBackground(drawable);
        } else {
            drawable.setCornerRadii(new float[]{Radius, Radius, Radius, Radius, Radius, Radius, Radius, Radius});
            setBackground(drawable);
        }
    }

    /**
     * 改变弧度
     * 顺时针  左上 右上 右下 左下
     */
    public void setFourCornerRadius(int left_top_Radius, int right_top_Radius, int right_bottom_Radius, int left_bottom_Radius) {
        // The parameters run clockwise from top-left, the same order setCornerRadii expects. These
        // values are also not scaled.
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadii(new float[]{left_top_Radius, left_top_Radius, right_top_Radius, right_top_Radius, right_bottom_Radius, right_bottom_Radius, left_bottom_Radius, left_bottom_Radius,});
            setBackground(drawable);
        } else {
            drawable.setCornerRadii(new float[]{left_top_Radius, left_top_Radius,
                    right_top_Radius, right_top_Radius,
                    right_bottom_Radius, right_bottom_Radius, left_bottom_Radius, left_bottom_Radius
            });
            setBackground(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //限制子View范围（实现圆角效果的关键代码）
        if (getClipChildren() && corner_radius + corner_radius_left_top + corner_radius_right_top + corner_radius_left_bottom + corner_radius_right_bottom > 0) {
            Path path = new Path();
            path.reset();
            // The bounds are rebuilt from the current width and height on every draw, so the clip
            // follows size changes.
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            float outerRadii[] = new float[]{corner_radius_left_top, corner_radius_left_top, corner_radius_right_top, corner_radius_right_top, corner_radius_right_bottom, corner_radius_right_bottom, corner_radius_left_bottom, corner_radius_left_bottom,};
            path.addRoundRect(rect, outerRadii, Path.Direction.CW);
            canvas.clipPath(path);
        }
    }


}
