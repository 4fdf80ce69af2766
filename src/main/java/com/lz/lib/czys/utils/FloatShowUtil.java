/*
 * Shows a popup layer inside a container the caller supplies. It inflates the layout into that
 * container, makes the container visible and wires three clicks. The close icon and the root area
 * both hide and empty the container. The ll_czvip row reports code 1 to the caller's IOnBtnClick
 * and leaves the layer open.
 */
package com.lz.lib.czys.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.czys.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;

/**
 * 浮层展示工具类
 */
public class FloatShowUtil {
    public static void showNoTiliVipFloat(final Context mContext, final ViewGroup parent, IOnBtnClick iOnBtnClick) {
        // A missing context or container makes the call a silent no-op.
        if (mContext == null || parent == null) {
            return;
        }
        // A container that already has children is treated as already showing a layer, so repeated
        // calls do not stack copies.
        if (parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        final View inflate = View.inflate(mContext, R.layout.czys_view_float_no_tili_vip_public, null);
        parent.addView(inflate);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Hiding and removing the children together lets a later call pass the
                // empty-container check and show the layer again.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        FrameLayout fl_root  = inflate.findViewById(R.id.fl_root);
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        LinearLayout ll_czvip = inflate.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (iOnBtnClick != null) {
                    // 1 is the only code this layer sends.
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }


}
