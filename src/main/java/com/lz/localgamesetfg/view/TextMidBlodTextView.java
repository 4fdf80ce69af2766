/*
 * Thickens text by switching the view's own paint to fill-and-stroke with a 1.5 px stroke just
 * before each draw, then lets FitSizeTextView draw as usual.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 描边粗体
 */

public class TextMidBlodTextView extends FitSizeTextView {

    public TextMidBlodTextView(Context context) {
        super(context);
    }

    public TextMidBlodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextMidBlodTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The width is in pixels, so the added weight looks thinner on denser screens.
        paint.setStrokeWidth((float) 1.5);
        super.onDraw(canvas);
    }
}
