/*
 * Inflates one of two floating panels into a container the caller supplies, and wires up their
 * buttons. Both methods show the container and add the panel, and closing hides and empties it
 * again. The container's child count acts as the shared flag that blocks a second panel. Action
 * buttons report to the IOnBtnClick with 0 for the more-chances button and 1 for the VIP button.
 */
package com.lz.lib.jsfy.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.jsfy.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;

public class FloatShowUtil {

    public static void showNoTiliFloat(Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {
        // Returns silently when the container already has children, so repeated calls never stack
        // panels.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View floatView = View.inflate(context, R.layout.view_float_no_tili, null);
        parent.addView(floatView);

        ImageView iv_close = floatView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Hiding and clearing together resets the container, which lets a later call show
                // a panel again.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout fl_more_chance = floatView.findViewById(R.id.fl_more_chance);
        fl_more_chance.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (iOnBtnClick != null) {
                    // Code 0 is sent only from this panel, and the panel stays open: the callback
                    // alone decides what follows.
                    iOnBtnClick.onClick(0);

                }
            }
        });
        LinearLayout ll_czvip = floatView.findViewById(R.id.ll_czvip);

        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }

    /**
     * Follows the same flow as showNoTiliFloat, but with a different layout and only the VIP
     * action (code 1).
     */
    public static void showNoTiliVipFloat(Context context, final ViewGroup parent, final IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View floatView = View.inflate(context, R.layout.view_float_no_tili_vip_public, null);
        parent.addView(floatView);

        ImageView iv_close = floatView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        FrameLayout fl_root = floatView.findViewById(R.id.fl_root);
        // The root is clickable too, so a tap on the panel's background closes it just as the
        // close icon does.
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout ll_czvip = floatView.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }

}
