/*
 * Shows a popup inside a caller-supplied container. It inflates a layout into the container and
 * makes it visible. Tapping the close icon or the background hides and empties the container, and
 * the third button forwards to the caller's callback.
 */
package com.lz.lib.ktjjf.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.lib.ktjjf.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;

public class FloatShowUtil {

    /**
     * 显示没有体力的会员弹窗
     */
    public static void showNoTiliFloatVip(Context context, final ViewGroup parent, IOnBtnClick iOnBtnClick) {
        // Without a context or a container there is nothing to show into.
        if (context == null || parent == null) {
            return;
        }
        // Only one popup at a time: if the container already holds a view, the call does nothing.
        if (parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        final View view = View.inflate(context, R.layout.view_float_no_tili_vip, null);
        parent.addView(view);
        ImageView imageClose = view.findViewById(R.id.iv_close);
        imageClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // Hiding and emptying the container returns it to the state the child-count check
                // expects, so a later call can show the popup again.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        FrameLayout frameRoot = view.findViewById(R.id.fl_root);
        frameRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        LinearLayout llczvip = view.findViewById(R.id.ll_czvip);
        llczvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // The callback is optional, and this button leaves the popup on screen.
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick();
                }
            }
        });
    }
}
