/*
 * A blank view whose height is forced to the device's status bar height whenever layout params are
 * assigned, so it reserves exactly that strip at the top of a layout.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;

/**
 * 设置 状态栏 高度 适配 设置status_bar_height的View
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

    //当设置布局参数的时候，会调用这个方法
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        //设置status_bar_height的高度=状态栏高度
        params.height = StatusBarUtils.getStatusBarHeight(getContext());
        // The params object passed in is changed in place before it is applied, so any height from
        // XML or code is overwritten.
        super.setLayoutParams(params);
    }
}
