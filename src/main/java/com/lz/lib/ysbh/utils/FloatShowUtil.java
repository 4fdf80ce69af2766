/*
 * Builds the two no-stamina overlays inside a caller-supplied container and reports button choices
 * through IOnBtnClick. Each method does nothing when the container already has a child, so
 * repeated calls cannot stack overlays. Closing an overlay hides the container and removes its
 * children, which lets the next call show an overlay again.
 */
package com.lz.lib.ysbh.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.ysbh.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;

public class FloatShowUtil {
    public static void showNoTiliVipFloat(Context mContext, ViewGroup parentView, IOnBtnClick iOnBtnClick) {
        if (mContext == null) return;
        if (parentView == null) return;

        // An existing child means an overlay is already showing, so this call returns without
        // reporting anything.
        if (parentView.getChildCount() > 0) {
            return;
        }
        parentView.setVisibility(View.VISIBLE);
        final View view = View.inflate(mContext, R.layout.view_float_no_tili_vip_public, null);
        parentView.addView(view);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                parentView.setVisibility(View.GONE);
                parentView.removeAllViews();
            }
        });

        // In this overlay, tapping the root area dismisses it just like the close button; the
        // other overlay does not wire its root.
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                parentView.setVisibility(View.GONE);
                parentView.removeAllViews();
            }
        });

        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    // Reports 1 for the VIP choice without closing the overlay; the caller closes
                    // it once its own flow completes.
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }

    public static void showNoTiliFloat(Context mContext, ViewGroup parentView, IOnBtnClick iOnBtnClick) {
        if (mContext == null) return;
        if (parentView == null) return;
        if (parentView.getChildCount() > 0) {
            return;
        }

        parentView.setVisibility(View.VISIBLE);
        final View view = View.inflate(mContext, R.layout.view_float_no_tili, null);
        parentView.addView(view);

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                parentView.setVisibility(View.GONE);
                parentView.removeAllViews();
            }
        });
        // Reports 0 for the extra-chance choice; the activity treats 0 as playing an ad and any
        // other value as buying VIP.
        LinearLayout morechance = view.findViewById(R.id.fl_more_chance);
        morechance.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(0);
                }
            }
        });
        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }
}
