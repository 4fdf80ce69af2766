/*
 * Wraps a single icon inflated from view_pic_option as an option tile. It keeps the drawable id
 * that setIconRes shows, so callers can read back which picture the tile carries.
 */
package com.lz.lib.txsd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.txsd.R;

public class PicOptionView extends FrameLayout {

    private ImageView iv_icon;

    private int iconRes;

    public PicOptionView(Context context) {
        this(context, null);
    }

    public PicOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View itemView = View.inflate(context, R.layout.view_pic_option, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(itemView, lp);

        // Allows child content to draw past the tile bounds.
        setClipChildren(false);

        iv_icon = itemView.findViewById(R.id.iv_icon);
    }


    public int getIconRes() {
        return iconRes;
    }

    /**
     * Stores the id and shows it at once; getIconRes returns the same value.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        iv_icon.setImageResource(iconRes);
    }
}
