/*
 * Changes the size and margins of a view whose parent is a LinearLayout, FrameLayout or
 * RelativeLayout by editing the view's existing params and setting them back. The three methods
 * differ only in which LayoutParams type they cast to, so the caller must pick the one that
 * matches the view's actual parent.
 */
package com.lz.public_library.utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutParamsUtil {

    /**
     * Sizes are applied only when greater than this, so 0 and above take effect while -1 or less
     * keeps the current size. This means the platform's MATCH_PARENT (-1) and WRAP_CONTENT (-2)
     * cannot be set through these methods.
     */
    public static final int ORIGINNAL_SIZE = -1;

    public static void setLinearLayoutParams(View view, int width, int height, int[] margins) {
        if (view == null) {
            return;
        }
        // The cast throws ClassCastException if the params belong to another layout type, and the
        // field writes below need params to already exist.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (width > ORIGINNAL_SIZE) {
            params.width = width;
        }
        if (height > ORIGINNAL_SIZE) {
            params.height = height;
        }
        // Margins are read as left, top, right, bottom, and a shorter array sets only the leading
        // ones. For example, {8, 4} changes left and top and leaves right and bottom as they were.
        if (margins != null) {
            if (margins.length > 0) {
                params.leftMargin = margins[0];
            }
            if (margins.length > 1) {
                params.topMargin = margins[1];
            }
            if (margins.length > 2) {
                params.rightMargin = margins[2];
            }
            if (margins.length > 3) {
                params.bottomMargin = margins[3];
            }
        }
        // Setting the params back is what makes the view lay out again with the edited values.
        view.setLayoutParams(params);
    }

    public static void setFrameLayoutParams(View view, int width, int height, int[] margins) {
        if (view == null) {
            return;
        }
        // Same rules as setLinearLayoutParams, casting to FrameLayout params instead.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (width > ORIGINNAL_SIZE) {
            params.width = width;
        }
        if (height > ORIGINNAL_SIZE) {
            params.height = height;
        }
        if (margins != null) {
            if (margins.length > 0) {
                params.leftMargin = margins[0];
            }
            if (margins.length > 1) {
                params.topMargin = margins[1];
            }
            if (margins.length > 2) {
                params.rightMargin = margins[2];
            }
            if (margins.length > 3) {
                params.bottomMargin = margins[3];
            }
        }
        view.setLayoutParams(params);
    }

    public static void setRelativeLayoutParams(View view, int width, int height, int[] margins) {
        if (view == null) {
            return;
        }
        // Same rules as setLinearLayoutParams, casting to RelativeLayout params instead.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (width > ORIGINNAL_SIZE) {
            params.width = width;
        }
        if (height > ORIGINNAL_SIZE) {
            params.height = height;
        }
        if (margins != null) {
            if (margins.length > 0) {
                params.leftMargin = margins[0];
            }
            if (margins.length > 1) {
                params.topMargin = margins[1];
            }
            if (margins.length > 2) {
                params.rightMargin = margins[2];
            }
            if (margins.length > 3) {
                params.bottomMargin = margins[3];
            }
        }
        view.setLayoutParams(params);
    }

}
