/*
 * Builds overlay popups inside a ViewGroup supplied by the caller. Each method inflates a layout,
 * adds it to the container, makes the container visible and wires buttons that report an int code
 * through IOnBtnClick. A container that already has a child is left alone, so it shows only one
 * popup at a time. showNoTiliFloat picks the VIP or the ad variant from TiLiUtil.checkFloatType.
 * The codes are: next-time float close 0 and continue 1; ad float close -1, ad button 0 and VIP
 * button 1; VIP float close -1 and VIP button 2.
 */
package com.lz.lib.txbh.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txbh.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class FloatShowUtil {

    /**
     * Shows today's completion count for mType. Close and continue both hide and empty the
     * container before reporting 0 or 1.
     */
    public static void showNextTimeFloat(Context context, ViewGroup viewFloat, String mType, IOnBtnClick onBtnClick) {
        if (context == null || viewFloat == null) {
            return;
        }
        // If a popup is already present, the method returns without adding a second one and
        // without calling onBtnClick.
        if (viewFloat.getChildCount() > 0) {
            return;
        }

        viewFloat.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_next_time_float, null);
        viewFloat.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                viewFloat.setVisibility(View.GONE);
                viewFloat.removeAllViews();

                if (onBtnClick != null) {
                    onBtnClick.onClick(0);
                }
            }
        });

        // The count is read once when the popup is built and does not update while it stays on
        // screen.
        int todayCompleteCnt = XlUtil.getTodayXlTimes(context, mType, "");
        TextView tvCnt = view.findViewById(R.id.tv_lx_cnt);
        tvCnt.setText(todayCompleteCnt + "");

        TextView tvContinue = view.findViewById(R.id.tv_continue);
        tvContinue.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                viewFloat.setVisibility(View.GONE);
                viewFloat.removeAllViews();

                if (onBtnClick != null) {
                    onBtnClick.onClick(1);
                }
            }
        });

    }

    /**
     * When forbidden is true, closing also finishes the Activity, and a tap on the backdrop does
     * nothing.
     */
    public static void showNoTiliFloat(Context context, ViewGroup viewFloat, String mType, String tlScene, boolean forbidden, boolean adOk, IOnBtnClick onBtnClick) {
        if (context == null || viewFloat == null) {
            return;
        }
        if (viewFloat.getChildCount() > 0) {
            return;
        }

        TiLiUtil.TiliFloatType floatType = TiLiUtil.checkFloatType(context, tlScene);
        // Only the VIP float type gets the VIP layout; any other value returned by checkFloatType
        // falls through to the ad layout.
        if (floatType == TiLiUtil.TiliFloatType.VIP) {
            showNoTiliFloatVip(context, viewFloat, forbidden, onBtnClick);
        } else {
            showNoTiliFloatAd(context, viewFloat, mType, tlScene, forbidden, adOk, onBtnClick);
        }
    }

    private static void showNoTiliFloatAd(Context context, ViewGroup viewFloat, String mType, String tlScene, boolean forbidden, boolean adOk, IOnBtnClick onBtnClick) {
        if (context == null || viewFloat == null) {
            return;
        }
        if (viewFloat.getChildCount() > 0) {
            return;
        }

        viewFloat.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_no_tili_ad, null);
        viewFloat.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                viewFloat.setVisibility(View.GONE);
                viewFloat.removeAllViews();
                // With forbidden set, the Activity is finished first, and the callback still
                // receives -1 afterwards.
                if (forbidden && context instanceof Activity) {
                    ((Activity) context).finish();
                }

                if (onBtnClick != null) {
                    onBtnClick.onClick(-1);
                }
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        // A tap on the backdrop dismisses the popup without calling onBtnClick, unless forbidden
        // blocks it.
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (forbidden) return;
                viewFloat.setVisibility(View.GONE);
                viewFloat.removeAllViews();
            }
        });

        LinearLayout llNoCntDes = view.findViewById(R.id.ll_no_cnt_des);
        LinearLayout llLxCnt = view.findViewById(R.id.ll_lx_cnt);
        // INVISIBLE keeps the hidden description's space in the layout, so the count block that
        // replaces it does not shift the rest.
        llNoCntDes.setVisibility(View.INVISIBLE);
        llLxCnt.setVisibility(View.VISIBLE);

        int todayCompleteCnt = XlUtil.getTodayXlTimes(context, mType, "");
        TextView tvCnt = view.findViewById(R.id.tv_lx_cnt);
        tvCnt.setText(todayCompleteCnt + "");

        TextView tvUnLockCnt = view.findViewById(R.id.tv_unlock_cnt);
        // Shows the default count from TiLiUtil.getDefaultTiliCnt for this scene.
        tvUnLockCnt.setText(TiLiUtil.getDefaultTiliCnt(context, tlScene) + "");

        LinearLayout llVipBtn = view.findViewById(R.id.ll_czvip);

        FrameLayout flAd = view.findViewById(R.id.fl_more_chance);
        // The ad and VIP buttons only report 0 or 1 and leave the popup in place; the callback
        // must dismiss it if needed.
        flAd.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (onBtnClick != null) {
                    onBtnClick.onClick(0);
                }
            }
        });

        llVipBtn.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (onBtnClick != null) {
                    onBtnClick.onClick(1);
                }
            }
        });
    }

    /**
     * This variant has only a close button, which reports -1, and a VIP button, which reports 2,
     * plus the same backdrop and forbidden handling as the ad variant.
     */
    private static void showNoTiliFloatVip(Context context, ViewGroup viewFloat, boolean forbidden, IOnBtnClick onBtnClick) {
        if (context == null || viewFloat == null) {
            return;
        }
        if (viewFloat.getChildCount() > 0) {
            return;
        }

        viewFloat.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_no_tili_vip, null);
        viewFloat.addView(view);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                viewFloat.setVisibility(View.GONE);
                viewFloat.removeAllViews();
                if (forbidden && context instanceof Activity) {
                    ((Activity) context).finish();
                }

                if (onBtnClick != null) {
                    onBtnClick.onClick(-1);
                }
            }
        });

        FrameLayout flRoot = view.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (forbidden) return;
                viewFloat.setVisibility(View.GONE);
                viewFloat.removeAllViews();
            }
        });

        LinearLayout llVipBtn = view.findViewById(R.id.ll_czvip);
        llVipBtn.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (onBtnClick != null) {
                    onBtnClick.onClick(2);
                }
            }
        });

    }

}
