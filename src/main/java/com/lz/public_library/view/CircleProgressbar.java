/*
 * Draws a ring whose colored arc grows while a ValueAnimator runs from 0 to an end value, acting
 * as a timed countdown. Callers set duration and end value with setCountdownTime, then call
 * startCountDown; each animation frame converts the value to a sweep in degrees, stores it in
 * mCurrentProgress and invalidates. onDraw paints a full background ring plus the progress arc
 * inside the rectangle computed in onLayout. When the animated value reaches the end value the
 * OnCountDownListener is told, and stopCountDdwn cancels the running animator.
 */
package com.lz.public_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lz.public_library.R;

public class CircleProgressbar extends View {
    /***
     * 圆环颜色
     */
    private int mRingColor;

    /***
     * 圆环未完成进度背景色
     */
    private int mRingBgColor;
    /***
     * 圆环的宽度
     */
    private float mRingWidth;
    /***
     * 画笔对象
     */
    private Paint mPaint;
    /***
     * 圆环的矩形区域
     */
    private RectF mRectF;
    /***
     * 控件的宽度
     */
    private int mWidth;
    /***
     * 控件的高度
     */
    private int mHeight;

    /***
     * 动画总时长
     */
    private long mAnimationTime;
    /***
     * 画布每次需要绘制的弧度值
     */
    private float mCurrentProgress;

    /***
     * 倒计时结束值，默认100
     */
    private int mIntEndProgress = 100;

    /**
     * Latest animator built by startCountDown; stopCountDdwn cancels it and clears the reference.
     */
    private ValueAnimator valueAnimator;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性的值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.public_CountDownView);
        mRingColor = mTypedArray.getColor(R.styleable.public_CountDownView_ringColor, Color.parseColor("#00000000"));
        mRingBgColor = mTypedArray.getColor(R.styleable.public_CountDownView_ringBgColor, Color.parseColor("#00000000"));
        // Defaults to 40 px when the attribute is missing.
        mRingWidth = mTypedArray.getDimensionPixelSize(R.styleable.public_CountDownView_ringWidth, 40);
        mTypedArray.recycle();

        // 初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);// 去除锯齿
        // Ensures onDraw is called even though the view sets no background.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 获取控件的宽高
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // 圆环中线所在矩形区域，用作绘制圆孤
        mRectF = new RectF(0 + mRingWidth / 2, 0 + mRingWidth / 2, mWidth - mRingWidth / 2, mHeight - mRingWidth / 2);
    }

    /***
     * 设置动画时间和结束值
     */
    public void setCountdownTime(long time, int endProgress) {
        // Only stored; a running animation keeps its old values until startCountDown builds a new
        // animator.
        this.mAnimationTime = time;
        this.mIntEndProgress = endProgress;
        invalidate();
    }

    private ValueAnimator getValueAnimator(long time) {
        // The animated value runs in progress units, not degrees; with end value 100 it goes from
        // 0 to 100.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, mIntEndProgress);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setRepeatCount(0);
        return valueAnimator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 设置画笔的一些基础属性
        mPaint.setStrokeCap(Paint.Cap.ROUND);// 结尾样式：圆形
        mPaint.setColor(mRingBgColor);// 未完成进度背景色
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);// 外圆弧的宽度
        // 绘制圆环背景
        canvas.drawArc(mRectF, -90, -360, false, mPaint);

        mPaint.setColor(mRingColor);// 设置圆环颜色
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);// 外圆弧的宽度
        // 绘制圆环进度
        canvas.drawArc(mRectF, 90f, mCurrentProgress, false, mPaint);
    }

    private OnCountDownListener mListener;

    public void startCountDown() {
        valueAnimator = getValueAnimator(mAnimationTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The boxed animated value is turned into a float by way of its string form.
                float progress = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Maps progress units to degrees taking 100 as a full turn and truncates to whole
                // degrees: 50 gives 180, 12.7 gives 45.
                mCurrentProgress = (int) (progress / 100 * 360);
                invalidate();
                // The last frame of a normally finished float animator yields the end value
                // exactly, which triggers the callback; cancel stops without that frame, so
                // stopping does not report completion.
                if (progress == mIntEndProgress) {
                    if (mListener != null) {
                        mListener.countDownFinished();
                    }
                }
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    public void stopCountDdwn() {
        if (valueAnimator != null) {
            // Cancelling leaves the ring drawn at its last progress; mCurrentProgress is not
            // reset.
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mListener = listener;
    }

    public interface OnCountDownListener {
        void countDownFinished();
    }
}
