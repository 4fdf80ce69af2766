/*
 * Inflates a dismissible overlay into an empty container and wires up its close, backdrop and
 * action taps. The container's child count is what stops a second copy from stacking.
 */
package com.lz.lib.yshx.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.yshx.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;

public class FloatShowUtil {


    public static void showNoTiliVipFloat(Context context, ViewGroup parent, IOnBtnClick onBtnClick) {
        // The overlay is shown only when parent has no children, so repeated calls add nothing;
        // dismissing empties it again so the overlay can be reopened.
        if (context != null && parent != null && parent.getChildCount() <= 0) {
            parent.setVisibility(View.VISIBLE);
            View view = View.inflate(context, R.layout.yshx_view_float_no_tili_vip_public, null);
            parent.addView(view);
            ImageView inv = view.findViewById(R.id.iv_close);
            inv.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View view) {
                    // Hiding and clearing the container together restore the empty state that the
                    // guard above checks.
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                }
            });
            FrameLayout fl_root = view.findViewById(R.id.fl_root);
            fl_root.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View view) {
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                }
            });
            LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
            // The action row reports code 1 to the caller and leaves the overlay open; closing it
            // is up to the caller.
            ll_czvip.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View view) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick(1);
                    }
                }
            });

        }
    }
}
