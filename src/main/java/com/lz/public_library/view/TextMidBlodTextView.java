/*
 * A FitSizeTextView whose text is drawn slightly bolder by stroking the glyph outlines as well as
 * filling them.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class TextMidBlodTextView extends FitSizeTextView {

    public TextMidBlodTextView(Context context) {
        super(context);
    }

    public TextMidBlodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextMidBlodTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Applied before every draw, so the stroke is a fixed 1.3 px whatever the text size,
        // thickening each glyph edge.
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(1.3f);
        super.onDraw(canvas);
    }
}
