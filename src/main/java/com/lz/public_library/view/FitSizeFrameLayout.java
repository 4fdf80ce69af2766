/*
 * Builds a FrameLayout whose sizes, margins and padding are run through
 * ScreenUtils.getFitScreenSizePx2Px so the layout adapts to the screen. It can also draw a
 * rounded, stroked GradientDrawable background from the public_bg_params attributes. The
 * constructor reads the styled attributes, builds the background only if any radius or stroke is
 * set, and then passes the XML padding back through setPadding to scale it. setPadding and
 * setLayoutParams share mFitValues, so a value that is already scaled is not scaled a second time.
 * onDraw clips to the same rounded rectangle, using the corner radii worked out in the
 * constructor.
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

public class FitSizeFrameLayout extends FrameLayout {

	// 最近一次适配后的值：宽、高、左、上、右、下边距，左、上、右、下内边距
	private final int[] mFitValues = new int[10];

	protected GradientDrawable drawable_2;//背景drawable

	/**
	 * Stays in raw attribute units. It is only the fallback for the four corners and part of the
	 * sums that decide whether to draw and clip.
	 */
	private float corner_radius;
	private float corner_radius_left_top;  //左上角的圆角
	private float corner_radius_right_top;  //右上角的圆角
	private float corner_radius_left_bottom;  //左下角的圆角
	private float corner_radius_right_bottom;  //右下角的圆角

	/**
	 * Only values in (0, 1] take effect: the width becomes that fraction of the screen width.
	 */
	private float phone_width_rate;//手机端适配比例
	private float pad_width_rate;//pad端适配比例

	public FitSizeFrameLayout(Context context) {
		this(context, null);
	}

	public FitSizeFrameLayout(Context context, AttributeSet attrs) {
		this(context,attrs, 0);
	}

	public FitSizeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);


		float background_stroke_width;
		int background_stroke_color;
		int background_color;
		//背景样式
		TypedArray mTypedArray2 = getContext().obtainStyledAttributes(attrs, R.styleable.public_bg_params);
		background_stroke_color = mTypedArray2.getColor(R.styleable.public_bg_params_background_stroke_color, getResources().getColor(android.R.color.transparent));
		background_stroke_width = mTypedArray2.getDimension(R.styleable.public_bg_params_background_stroke_width, 0);

		corner_radius = mTypedArray2.getDimension(R.styleable.public_bg_params_corner_radius, 0);
		// If a corner attribute is missing, it takes corner_radius. For example, corner_radius 8
		// with only left_top 4 gives corners of 4, 8, 8, 8.
		corner_radius_left_top = mTypedArray2.getDimension(R.styleable.public_bg_params_corner_radius_left_top, corner_radius);
		corner_radius_right_top = mTypedArray2.getDimension(R.styleable.public_bg_params_corner_radius_right_top, corner_radius);
		corner_radius_left_bottom = mTypedArray2.getDimension(R.styleable.public_bg_params_corner_radius_left_bottom, corner_radius);
		corner_radius_right_bottom = mTypedArray2.getDimension(R.styleable.public_bg_params_corner_radius_right_bottom, corner_radius);
		background_color = mTypedArray2.getColor(R.styleable.public_bg_params_background_color, getResources().getColor(android.R.color.transparent));
		mTypedArray2.recycle();

		TypedArray mTypedArray3 = getContext().obtainStyledAttributes(attrs, R.styleable.public_fit_params);
		phone_width_rate = mTypedArray3.getFloat(R.styleable.public_fit_params_phone_width_rate, 0);
		pad_width_rate = mTypedArray3.getFloat(R.styleable.public_fit_params_pad_width_rate, 0);
		mTypedArray3.recycle();

		// If every radius and the stroke width are zero, no drawable is made and the XML
		// background is kept.
		if (corner_radius + background_stroke_width + corner_radius_left_top + corner_radius_right_top + corner_radius_left_bottom + corner_radius_right_bottom > 0) {
			//初始化普通的
			drawable_2 = new GradientDrawable();
            drawable_2.setColor(background_color);  //设置背景色
			//判断是否有描边
			if (background_stroke_width > 0) {
				drawable_2.setStroke(ScreenUtils.getFitScreenSizePx2Px(context, background_stroke_width), background_stroke_color);  //第一个参数为描边的宽度,第二个参数为描边的颜色
			}
			// Scales the four corner fields in place. onDraw reads these scaled values later for
			// its clip path.
			corner_radius_left_top = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_left_top);
			corner_radius_right_top = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_right_top);
			corner_radius_left_bottom = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_left_bottom);
			corner_radius_right_bottom = ScreenUtils.getFitScreenSizePx2Px(context, corner_radius_right_bottom);
			// GradientDrawable wants x/y pairs in the order top-left, top-right, bottom-right,
			// bottom-left, so each radius appears twice.
			drawable_2.setCornerRadii(new float[]{corner_radius_left_top, corner_radius_left_top, corner_radius_right_top, corner_radius_right_top, corner_radius_right_bottom, corner_radius_right_bottom, corner_radius_left_bottom, corner_radius_left_bottom});

			setBackground(drawable_2);
		}
		//重设下Padding
		setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),getPaddingBottom());
	}

	/**
	 * Every padding goes through fitValue with reuse on. A side whose value equals its last scaled
	 * result is kept as it is, which stops the constructor-scaled padding from being scaled again.
	 */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(fitValue(true, left, 6), fitValue(true, top, 7),
				fitValue(true, right, 8), fitValue(true, bottom, 9));
	}

	/**
	 * Returns value as it is when reuse is asked for and value matches the cached result at index.
	 * Otherwise it scales value, stores the result at index and returns it.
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
		// A params object that is already attached may hold values scaled by an earlier call.
		// Reuse then lets fitValue skip anything that still matches its cache.
		boolean reused = params == getLayoutParams();
		boolean is_par_view_is_not_weight=true;

		if(params instanceof LinearLayout.LayoutParams){
			// If the parent is a LinearLayout and the weight is non-zero, width, height and the
			// width-rate override are all skipped. Margins are still scaled below.
			is_par_view_is_not_weight= ((LinearLayout.LayoutParams)params).weight == 0;//当是权重布局的宽度不用特别处理

		}
		if(is_par_view_is_not_weight){
			// MATCH_PARENT and WRAP_CONTENT are negative flags, not sizes, so they must not be
			// scaled.
			if(params.width!=ViewGroup.LayoutParams.MATCH_PARENT&&params.width!=ViewGroup.LayoutParams.WRAP_CONTENT) {
				params.width = fitValue(reused, params.width, 0);
			}
			if(params.height!=ViewGroup.LayoutParams.MATCH_PARENT&&params.height!=ViewGroup.LayoutParams.WRAP_CONTENT) {
				params.height = fitValue(reused, params.height, 1);
			}
			int screen_with=ScreenUtils.getScreenWidth(getContext());
			if (ScreenUtils.isPad(getContext())) {
				// This overrides any width, including MATCH_PARENT. For example, a screen width of
				// 1080 with rate 0.5 gives (int)(1080*0.5) = 540.
				if (pad_width_rate > 0 && pad_width_rate <= 1) {
					params.width = (int) (screen_with * pad_width_rate);
				}
			} else {
				if (phone_width_rate > 0 && phone_width_rate <= 1) {
					params.width = (int) (screen_with * phone_width_rate);
				}
			}
		}
		// Margins are scaled only for these three params types. Any other type goes to super
		// unchanged.
		if(params instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams params2= (LinearLayout.LayoutParams)params;
			params2.leftMargin = fitValue(reused, params2.leftMargin, 2);
			params2.topMargin = fitValue(reused, params2.topMargin, 3);
			params2.rightMargin = fitValue(reused, params2.rightMargin, 4);
			params2.bottomMargin = fitValue(reused, params2.bottomMargin, 5);
			super.setLayoutParams(params2);
		}else if(params instanceof FrameLayout.LayoutParams){
			FrameLayout.LayoutParams params2= (FrameLayout.LayoutParams)params;
			params2.leftMargin = fitValue(reused, params2.leftMargin, 2);
			params2.topMargin = fitValue(reused, params2.topMargin, 3);
			params2.rightMargin = fitValue(reused, params2.rightMargin, 4);
			params2.bottomMargin = fitValue(reused, params2.bottomMargin, 5);
			super.setLayoutParams(params2);
		}else if(params instanceof RelativeLayout.LayoutParams){
			RelativeLayout.LayoutParams params2= (RelativeLayout.LayoutParams)params;
			params2.leftMargin = fitValue(reused, params2.leftMargin, 2);
			params2.topMargin = fitValue(reused, params2.topMargin, 3);
			params2.rightMargin = fitValue(reused, params2.rightMargin, 4);
			params2.bottomMargin = fitValue(reused, params2.bottomMargin, 5);
			super.setLayoutParams(params2);
		}else{
			super.setLayoutParams(params);
		}
	}


	/**
	 * Scales the stroke width like the XML stroke. If no background drawable exists yet, a new one
	 * is made with only the stroke set.
	 */
	public void setStroke(int width, int font_color){
		if(drawable_2==null){
			drawable_2=new GradientDrawable();
            drawable_2.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(),width), font_color);
			setBackground(drawable_2);
		}else{
            drawable_2.setStroke(ScreenUtils.getFitScreenSizePx2Px(getContext(),width),  font_color);
			setBackground(drawable_2);
		}
	}
	/**
	 * Writes into the shared drawable instead of replacing the background, so any stroke and radii
	 * already set are kept.
	 */
	@Override
	public void setBackgroundColor(int color){
		if(drawable_2==null){
			drawable_2=new GradientDrawable();
			drawable_2.setColor(color);
			setBackground(drawable_2);
		}else{
			drawable_2.setColor(color);
			setBackground(drawable_2);
		}
	}

	/**
	 * The radius is passed to the drawable without scaling, and the fields that onDraw clips with
	 * are left unchanged.
	 */
	public void setCornerRadius(int corner_radius){
		if(drawable_2==null){
			drawable_2=new GradientDrawable();
			drawable_2.setCornerRadii(new float[]{corner_radius,corner_radius,corner_radius,corner_radius,corner_radius,corner_radius,corner_radius,corner_radius});
			setBackground(drawable_2);
		}else{
			drawable_2.setCornerRadii(new float[]{corner_radius,corner_radius,corner_radius,corner_radius,corner_radius,corner_radius,corner_radius,corner_radius});
			setBackground(drawable_2);
		}
	}

	/**
	 * The arguments go in clockwise order from the top-left, matching the pair order of
	 * setCornerRadii. The values are not scaled and are not stored for clipping.
	 */
	public void setFourCornerRadius(int left_top_radius, int right_top_radius, int right_bottom_radius, int left_bottom_radius){
		if(drawable_2==null){
			drawable_2=new GradientDrawable();
			drawable_2.setCornerRadii(new float[]{left_top_radius,left_top_radius,right_top_radius,right_top_radius,right_bottom_radius,right_bottom_radius,left_bottom_radius,left_bottom_radius});
			setBackground(drawable_2);
		}else{
			drawable_2.setCornerRadii(new float[]{left_top_radius,left_top_radius,right_top_radius,right_top_radius,right_bottom_radius,right_bottom_radius,left_bottom_radius,left_bottom_radius});
			setBackground(drawable_2);
		}
	}


	/**
	 * 绘制裁剪区域：主要是为了处理子view有多余背景的情况
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// In View.draw, onDraw runs before the children are drawn on the same canvas. A clip set
		// after this call therefore also trims the children drawn after it.
		super.onDraw(canvas);
		//裁剪子view
		if (getClipChildren()&&corner_radius+corner_radius_left_top+corner_radius_right_top+corner_radius_left_bottom+corner_radius_right_bottom>0) {
			// The clip only applies when getClipChildren() is true and at least one radius field
			// is non-zero. A stroke width alone never triggers clipping.
			Path path = new Path();
			path.reset();
			RectF re1 = new RectF(0, 0, getWidth(), getHeight());
			path.addRoundRect(re1, new float[]{corner_radius_left_top, corner_radius_left_top, corner_radius_right_top, corner_radius_right_top, corner_radius_right_bottom, corner_radius_right_bottom, corner_radius_left_bottom, corner_radius_left_bottom}, Path.Direction.CW);
			canvas.clipPath(path);
		}
	}
}
