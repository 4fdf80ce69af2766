/*
 * Changes a view's size and margins in place through its existing layout params, for views inside
 * a LinearLayout, FrameLayout or RelativeLayout. The three methods differ only in the params class
 * they cast to.
 */
package com.lz.localgamesetfg.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutParamsUtil {

    /**
     * Width or height values above this (-1) are applied; -1 or lower leaves the current value.
     * Android's MATCH_PARENT is -1 and WRAP_CONTENT is -2, so neither can be set through these
     * methods.
     */
    public final static int ORIGINNAL_SIZE = -1;

    /**
     * The view's parent must be a LinearLayout so that getLayoutParams holds
     * LinearLayout.LayoutParams; otherwise the cast throws. Margins are read as left, top, right,
     * bottom, and a shorter array sets only the leading ones. Example: {8, 16} sets left 8 and top
     * 16 and keeps right and bottom.
     */
    public static void setLinearLayoutParams(View view, int width, int height, int[] margins) {
        if (view == null)
            return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (width > ORIGINNAL_SIZE)
            layoutParams.width = width;
        if (height > ORIGINNAL_SIZE)
            layoutParams.height = height;
        if (margins != null) {
            if (margins.length > 0)
                layoutParams.leftMargin = margins[0];
            if (margins.length > 1)
                layoutParams.topMargin = margins[1];
            if (margins.length > 2)
                layoutParams.rightMargin = margins[2];
            if (margins.length > 3)
                layoutParams.bottomMargin = margins[3];
        }
        // Setting the params back makes the view request a new layout with the changed values.
        view.setLayoutParams(layoutParams);
    }


    public static void setFrameLayoutParams(View view, int width, int height, int[] margins) {
        if (view == null)
            return;
        // Needs a FrameLayout parent for the same reason as the LinearLayout version.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (width > ORIGINNAL_SIZE)
            layoutParams.width = width;
        if (height > ORIGINNAL_SIZE)
            layoutParams.height = height;
        if (margins != null) {
            if (margins.length > 0)
                layoutParams.leftMargin = margins[0];
            if (margins.length > 1)
                layoutParams.topMargin = margins[1];
            if (margins.length > 2)
                layoutParams.rightMargin = margins[2];
            if (margins.length > 3)
                layoutParams.bottomMargin = margins[3];
        }
        view.setLayoutParams(layoutParams);
    }


    public static void setRelativeLayoutParams(View view, int width, int height, int[] margins) {
        if (view == null)
            return;
        // Needs a RelativeLayout parent. The existing params object is modified, so any rules
        // already on it are kept.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (width > ORIGINNAL_SIZE)
            layoutParams.width = width;
        if (height > ORIGINNAL_SIZE)
            layoutParams.height = height;
        if (margins != null) {
            if (margins.length > 0)
                layoutParams.leftMargin = margins[0];
            if (margins.length > 1)
                layoutParams.topMargin = margins[1];
            if (margins.length > 2)
                layoutParams.rightMargin = margins[2];
            if (margins.length > 3)
                layoutParams.bottomMargin = margins[3];
        }
        view.setLayoutParams(layoutParams);
    }


}
