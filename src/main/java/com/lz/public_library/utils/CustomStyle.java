/*
 * Toast style that places toasts in the middle of the screen with no vertical offset.
 */
package com.lz.public_library.utils;

import android.view.Gravity;

import com.hjq.toast.IToastStyle;

/**
 * 提示的样式: 屏幕中间
 */
public class CustomStyle implements IToastStyle {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
