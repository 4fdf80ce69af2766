/*
 * Builds overlay panels inside a ViewGroup supplied by the caller. Each method inflates a layout,
 * adds it as the container's only child and makes the container visible, then wires click handlers
 * that report a button code to IOnBtnClick. The container's child count is the shared "already
 * showing" flag, so a new panel appears only after a handler calls removeAllViews. showNoTiliFloat
 * chooses the ad panel or the VIP panel from TiLiUtil.checkFloatType. The codes are: next-time
 * panel 0 close, 1 continue; ad panel -1 close, 0 more chance, 1 VIP; VIP panel -1 close, 2 VIP.
 */
package com.lz.lib.jyds.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.jyds.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class FloatShowUtil {

    /**
     * 显示下次再记浮框
     *
     * @param context
     * @param parent
     * @param onBtnClick
     */
    public static void showNextTimeFloat(Context context, final ViewGroup parent, String type, int mode, final IOnBtnClick onBtnClick) {
        // A parent that already has a child means a panel is on screen, so returning here keeps a
        // second call from stacking another one on top.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        // With a null root, the layout_ attributes on the layout's root are dropped, and addView
        // gives it the container's default layout params instead.
        View contentView = View.inflate(context, R.layout.view_next_time_float, null);
        parent.addView(contentView);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // Hiding and emptying the container together restore the empty state that the
                // guard checks, so the next show call works again.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (onBtnClick != null)
                    onBtnClick.onClick(0);
            }
        });
        // mode is turned into a string by concatenation, so mode 3 is passed as "3".
        int todayXlTimes = XlUtil.getTodayXlTimes(context, type, "" + mode);
        TextView tvLxcnt = contentView.findViewById(R.id.tv_lx_cnt);
        // The int is appended to "" because setText(int) would treat the number as a string
        // resource id.
        tvLxcnt.setText(todayXlTimes + "");
        TextView tvContinue = contentView.findViewById(R.id.tv_continue);
        tvContinue.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (onBtnClick != null)
                    onBtnClick.onClick(1);
            }
        });
    }

    /**
     * 提示无体力浮框
     *
     * @param context
     * @param parent
     * @param canClose
     * @param onBtnClick
     */
    public static void showNoTiliFloat(final Context context, ViewGroup parent, String type, int mode, String tiliType, final boolean canClose, boolean isVip, final IOnBtnClick onBtnClick) {
        // The helper chosen below runs this same guard again, so calling a helper directly behaves
        // the same way.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        //验证浮框类型
        TiLiUtil.TiliFloatType floatType = TiLiUtil.checkFloatType(context, tiliType);
        // Any result other than VIP, including null, falls through to the ad panel.
        if (floatType == TiLiUtil.TiliFloatType.VIP) {
            //显示会员浮框
            showNoTiliFloatVip(context, parent, canClose, onBtnClick);
        } else {
            //显示广告浮框
            showNoTiliFloatAd(context, parent, type, mode, tiliType, canClose, isVip, onBtnClick);
        }
    }

    /**
     * 显示广告浮框
     *
     * @param context
     * @param parent
     * @param canClose
     * @param onBtnClick
     */
    private static void showNoTiliFloatAd(final Context context, final ViewGroup parent, String type, int mode, String tiliType, final boolean canClose, boolean isVip, final IOnBtnClick onBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View contentView = View.inflate(context, R.layout.view_float_no_tili_ad, null);
        parent.addView(contentView);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                // With canClose true, closing also finishes the host when the context is an
                // Activity; with any other context only the panel is removed.
                if (canClose && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                // The callback still runs after finish(), so the listener must not assume the
                // activity is still alive.
                if (onBtnClick != null)
                    onBtnClick.onClick(-1);
            }
        });
        FrameLayout flRoot = (FrameLayout) contentView.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // When canClose is true, tapping the backdrop does nothing; otherwise it dismisses
                // the panel without notifying onBtnClick.
                if (canClose) {
                    return;
                }
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        LinearLayout llNoCntDes = (LinearLayout) contentView.findViewById(R.id.ll_no_cnt_des);
        LinearLayout llLxCnt = (LinearLayout) contentView.findViewById(R.id.ll_lx_cnt);
        // INVISIBLE, unlike GONE, keeps the description's space in the layout, so the panel's
        // height stays the same.
        llNoCntDes.setVisibility(View.INVISIBLE);
        llLxCnt.setVisibility(View.VISIBLE);
        int todayXlTimes = XlUtil.getTodayXlTimes(context, type, "" + mode);
        TextView tvLxcnt = (TextView) contentView.findViewById(R.id.tv_lx_cnt);
        tvLxcnt.setText(todayXlTimes + "");
        TextView tvUnlockCnt = (TextView) contentView.findViewById(R.id.tv_unlock_cnt);
        // Concatenation with "" again avoids the resource-id overload of setText.
        tvUnlockCnt.setText(TiLiUtil.getDefaultTiliCnt(context, tiliType) + "");
        //更多机会
        FrameLayout flMoreChance = (FrameLayout) contentView.findViewById(R.id.fl_more_chance);
        flMoreChance.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // These buttons only report their code and leave the panel on screen, so the
                // caller must remove it, or later show calls return early.
                if (onBtnClick != null)
                    onBtnClick.onClick(0);
            }
        });
        //开V会员
        LinearLayout llCzvip = (LinearLayout) contentView.findViewById(R.id.ll_czvip);
        llCzvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (onBtnClick != null)
                    onBtnClick.onClick(1);
            }
        });
    }

    /**
     * 显示会员浮框
     *
     * @param context
     * @param parent
     * @param canClose
     * @param onBtnClick
     */
    private static void showNoTiliFloatVip(final Context context, ViewGroup parent, final boolean canClose, final IOnBtnClick onBtnClick) {
        // The same guard is repeated so the VIP panel never overlays an existing child.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View contentView = View.inflate(context, R.layout.view_float_no_tili_vip, null);
        parent.addView(contentView);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (canClose && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (onBtnClick != null)
                    onBtnClick.onClick(-1);
            }
        });
        FrameLayout flRoot = (FrameLayout) contentView.findViewById(R.id.fl_root);
        flRoot.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                if (canClose) {
                    return;
                }
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        //开V会员
        LinearLayout llCzvip = (LinearLayout) contentView.findViewById(R.id.ll_czvip);
        llCzvip.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // Code 2 tells the caller that VIP was chosen from this panel, as opposed to code
                // 1 from the ad panel.
                if (onBtnClick != null)
                    onBtnClick.onClick(2);
            }
        });
    }

}
