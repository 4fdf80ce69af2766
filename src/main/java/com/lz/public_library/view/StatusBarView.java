/*
 * A placeholder View whose height is forced to the status bar height whenever layout params are
 * set on it.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

/**
 * 状态栏占位View
 * 注意，状态栏的高度是直接使用的px值，没进行屏幕适配
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Any height given in XML or code is overwritten here, and the caller's params object is
        // changed too. Width and margins stay as passed.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        super.setLayoutParams(layoutParams);
    }
}
