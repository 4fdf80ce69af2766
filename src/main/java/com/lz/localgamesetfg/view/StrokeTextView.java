/*
 * Draws text with an outline by keeping a hidden second TextView, built from the same attributes,
 * whose paint strokes glyphs in the stroke color instead of filling them. That twin is never added
 * to the view tree. This view mirrors its text size and layout params, copies its text during
 * measure, and measures and lays it out alongside itself. It draws the twin first so the normal
 * text paints on top.
 */
package com.lz.localgamesetfg.view;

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

import com.lz.localgamesetfg.R;

/**
 * 自定义 带描边的 TextView
 */

public class StrokeTextView extends TextView {

    /**
     * Assigned right after super() returns; init and every override below rely on it being
     * non-null.
     */
    private TextView outlineTextView = null;

    public StrokeTextView(Context context){
        this(context,null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        outlineTextView = new TextView(context, attrs, defStyle);
        init(attrs);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        outlineTextView.setTextSize(unit, size);
    }


    /**
     * Accepts any string Color.parseColor understands, such as "#FF0000"; null or empty input is
     * ignored, and an unparsable one is caught and printed, leaving the current stroke color.
     */
    public void setOutlineTextViewColor(String color){
        try {
            if(TextUtils.isEmpty(color))return;
            if(outlineTextView!=null){
                outlineTextView.setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView);
        // Without the stroke_color attribute the outline is transparent, so the view looks like a
        // plain TextView.
        int strokeColor = a.getColor(R.styleable.StrokeTextView_stroke_color,
                getResources().getColor(android.R.color.transparent));
        // The 0.5 default is in pixels, as getDimension returns pixel values.
        float strokeWidth = a.getDimension(
                R.styleable.StrokeTextView_stroke_width, 0.5f);
        TextPaint tp = outlineTextView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        // 描边
        tp.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(strokeColor);
        // Gravity is copied only once here, so a later setGravity on this view does not reach the
        // outline.
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence outlineText = outlineTextView.getText();
        // Copies the text only when it differs and then requests a redraw, so text set after
        // construction also appears in the outline.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outline first, then the regular text, so the fill is painted over the stroke.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
