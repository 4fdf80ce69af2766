/*
 * Shows and clears overlay panels inside a container ViewGroup, treating an empty container as
 * free: every show method returns without effect when the container already has a child.
 * showNoTiliFloat chooses between a VIP-only panel and an ad panel according to
 * TiLiUtil.checkFloatType. Panel buttons report back through one IOnBtnClick with a code: -1
 * close, 0 more chances, 1 VIP from the ad panel, 2 VIP from the VIP panel. Closing a panel
 * empties and hides the container first, then finishes the host activity if isCanBack is set and
 * the context is an Activity, then calls back.
 */
package com.lz.lib.txsd.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txsd.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class FloatShowUtil {

    /**
     * Adds v only to an empty parent and makes the parent visible; if a float is already showing,
     * v is dropped silently.
     */
    public static void ShowFC(ViewGroup parent, View v) {
        if (parent != null && parent.getChildCount() <= 0) {
            parent.setVisibility(View.VISIBLE);
            parent.addView(v);
        }
    }

    /**
     * Hides and empties the parent; does nothing when it is null or already empty.
     */
    public static void HideFC(ViewGroup parent) {
        if (parent != null && parent.getChildCount() != 0) {
            parent.setVisibility(View.GONE);
            parent.removeAllViews();
        }
    }

    /**
     * Only the ad variant uses mtype, typeid for its counts and needRefresh; the VIP variant
     * receives just the context, container, back flag and callback.
     */
    public static void showNoTiliFloat(Context context, ViewGroup parent, String mtype, String typeid, boolean isCanBack, boolean needRefresh, final IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        TiLiUtil.TiliFloatType tiliFloatType = TiLiUtil.checkFloatType(context, typeid);
        if (tiliFloatType == TiLiUtil.TiliFloatType.VIP) {
            showNoTiliFloatVip(context, parent, isCanBack, iOnBtnClick);
        } else {
            showNoTiliFloatAd(context, parent, mtype, typeid, isCanBack, needRefresh, iOnBtnClick);
        }

    }

    private static void showNoTiliFloatAd(final Context context, final ViewGroup parent, String mtype, String typeid, final boolean isCanBack, final boolean needRefresh, final IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);
        // Inflated with a null root and then added, so the panel gets the layout params of addView
        // rather than those of the XML root.
        final View view = View.inflate(context, R.layout.view_float_no_tili_ad, null);
        parent.addView(view);


        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // The container is cleared before any finish or callback runs, so the callback
                // sees an empty overlay.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (isCanBack && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(-1);
                }
            }
        });

        ((FrameLayout) view.findViewById(R.id.fl_root)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // With isCanBack set, taps on the background do nothing and only the close button
                // dismisses; otherwise a background tap dismisses without calling the callback.
                if (isCanBack) {
                    return;
                }
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout ll_no_time = view.findViewById(R.id.ll_no_cnt_des);
        LinearLayout ll_liuxin_cnt = view.findViewById(R.id.ll_lx_cnt);
        // INVISIBLE keeps the hidden description's space, so the visible count row keeps its
        // position.
        ll_no_time.setVisibility(View.INVISIBLE);
        ll_liuxin_cnt.setVisibility(View.VISIBLE);

        // Today's training count for this game type with an empty sub-key, shown as plain text.
        int todayXlTimes = XlUtil.getTodayXlTimes(context, mtype, "");
        ((TextView) view.findViewById(R.id.tv_lx_cnt)).setText(todayXlTimes + "");// 今日训练次数

        ((TextView) view.findViewById(R.id.tv_unlock_cnt)).setText(TiLiUtil.getDefaultTiliCnt(context, typeid) + "");

        ((FrameLayout) view.findViewById(R.id.fl_more_chance)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    // Code 0: the user asked for more chances.
                    iOnBtnClick.onClick(0);
                }
            }
        });
        ((LinearLayout) view.findViewById(R.id.ll_czvip)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    // Code 1: VIP chosen from the ad panel.
                    iOnBtnClick.onClick(1);
                }
            }
        });
    }

    /**
     * VIP variant: same close and background rules as the ad panel, but without count rows and
     * with only the VIP button.
     */
    private static void showNoTiliFloatVip(final Context context, final ViewGroup parent, final boolean isCanBack, final IOnBtnClick iOnBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }

        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_no_tili_vip, null);
        parent.addView(view);


        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (isCanBack && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (iOnBtnClick != null) {
                    iOnBtnClick.onClick(-1);
                }
            }
        });

        ((FrameLayout) view.findViewById(R.id.fl_root)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (isCanBack) {
                    return;
                }
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });


        ((LinearLayout) view.findViewById(R.id.ll_czvip)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (iOnBtnClick != null) {
                    // Code 2 separates the VIP panel's button from the ad panel's code 1.
                    iOnBtnClick.onClick(2);
                }
            }
        });
    }


}
