/*
 * Shows an overlay, inflated into a container the caller supplies, that the user can dismiss or
 * use to pick an action. The container itself holds the open or closed state. Showing is skipped
 * while the container has children, and both dismiss paths empty and hide it, so a later call can
 * show the overlay again.
 */
package com.lz.lib.txdy.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.txdy.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;

public class FloatShowUtil {

    public static void showNoTiliVipFloat(Context context, ViewGroup parent, IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null) return;
        // Nothing is added while the container already holds a view, so repeated calls never stack
        // overlays.
        if (parent.getChildCount() > 0) return;
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.txdy_view_float_no_tili_vip_public, null);
        parent.addView(view);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        // Tapping the root area dismisses the overlay exactly as the close icon does, emptying and
        // hiding the container.
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // Only this action reports to the caller, with code 1. The overlay stays open, so
                // hiding it is left to the callback.
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }
}
