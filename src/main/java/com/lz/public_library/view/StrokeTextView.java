/*
 * A TextView that draws outlined text by keeping a second, private TextView built from the same
 * attributes. That second view is painted in stroke style with the stroke color and drawn just
 * before this view's own text. The outline view is not attached as a child, so state is mirrored
 * onto it by hand: text size in setTextSize, text in onMeasure, layout params, measure and layout
 * calls, and gravity once at init. Any new property that changes glyph size or position has to be
 * mirrored the same way, or the two layers drift apart.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.public_library.R;

public class StrokeTextView extends TextView {

    /**
     * Outline layer. It is created in the constructor before init runs, because init reads its
     * paint.
     */
    private TextView outlineTextView = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        outlineTextView.setTextSize(unit, size);
    }

    /**
     * Changes the outline color at runtime from a string that Color.parseColor accepts, such as
     * "#FF0000". A null or empty string is ignored, and an unparseable one is caught and printed,
     * leaving the old color in place.
     */
    public void setOutlineTextViewColor(String color) {
        try {
            if (TextUtils.isEmpty(color)) {
                return;
            }
            if (outlineTextView != null) {
                outlineTextView.setTextColor(Color.parseColor(color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void init(AttributeSet attrs) {
        // 获取自定义的属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.public_stroke_textView);
        //描边颜色
        int stroke_color = typedArray.getColor(R.styleable.public_stroke_textView_stroke_color, getResources().getColor(android.R.color.transparent));
        //描边宽度
        float stroke_width = typedArray.getDimension(R.styleable.public_stroke_textView_stroke_width, 0.5f);
        TextPaint paint = outlineTextView.getPaint();
        paint.setStrokeWidth(stroke_width);
        paint.setStyle(Paint.Style.STROKE);  //设置stroke描边，就显示边框了(STROKE = 描边，FILL = 填充，FILL_OR_STROKE = 描边加填充)
        outlineTextView.setTextColor(stroke_color);
        // Gravity is copied only once here, so changing this view's gravity later does not reach
        // the outline layer.
        outlineTextView.setGravity(getGravity());

    }

    /*
     * 设置自身布局尺寸
     * LayoutParams是ViewGroup（其子类LinearLayout、RelativeLayout、FrameLayout等）的内部类，一般在为View指定其在ViewGroup的布局参数时使用，
     * 普通的View的setLayoutParams方法则传的是ViewGroup.LayoutParams类型，这个类型则是所有LayoutParams类型的父类型。
     *
     * ViewGroup在绘制被添加在它里面的子View时，总是根据它里面每个View的LayoutParams参数来绘制的。
     * */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        //如果不复制自身布局大小，会出现的问题：两层字重叠的问题
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //保持文本相同
        CharSequence outText = outlineTextView.getText();
        // Text is copied during measure rather than in setText. When it differs, postInvalidate
        // schedules a redraw so the outline catches up.
        if (outText == null || !outText.equals(getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        // Measuring with the same specs gives the outline the same size as this view, so the two
        // layers line up.
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    //先绘制描边层，再绘制文字本身
    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first and the fill on top. The normal text covers the inner half of
        // the stroke, so only its outer edge shows.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

}
