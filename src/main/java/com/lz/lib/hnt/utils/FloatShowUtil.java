/*
 * Builds the hnt floating panels inside a ViewGroup the caller supplies: a level-complete panel,
 * and a no-stamina panel that takes an ad form or a VIP form depending on TiLiUtil.checkFloatType.
 * Each panel is inflated into the parent, and the parent is made visible. Every dismissing control
 * hides the parent and removes all of its children. Button taps reach the caller through
 * IOnBtnClick as an integer code. A panel appears only when the parent is empty, so each parent
 * shows one panel at a time.
 */
package com.lz.lib.hnt.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.hnt.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class FloatShowUtil {
    /**
     * Shows the level-complete panel with the mode, step count and level time written as raw
     * numbers; the listener gets 0 for play again or replay and 1 for next level.
     */
    public static void showHntSuccess(Context context, ViewGroup parent, int mode, int stepCnt, long levelTime, IOnBtnClick listener) {
        if (context == null || parent == null) {
            return;
        }
        // A parent that already holds a child means a panel is already up, so the call is ignored
        // instead of stacking a second panel.
        if (parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_hnt_success, null);
        parent.addView(view);

        //叉掉浮层，同时退出该界面
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                // Closing clears the float and finishes the host only when the context is an
                // Activity; the listener is not told.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        ((TextView) view.findViewById(R.id.tv_level_mode)).setText(mode + "");
        ((TextView) view.findViewById(R.id.tv_level_time)).setText(levelTime + "");
        ((TextView) view.findViewById(R.id.tv_step)).setText(stepCnt + "");
        TextView tv_again = view.findViewById(R.id.tv_again);
        TextView tv_again_level = view.findViewById(R.id.tv_again_level);
        TextView tv_next_level = view.findViewById(R.id.tv_next_level);

        LinearLayout ll_two_btns = view.findViewById(R.id.ll_two_btns);

        // Mode 10 and above shows only the single play-again button, and lower modes show the
        // replay and next-level pair; for example, mode 4 offers next level and mode 10 does not.
        if (mode >= 10) {
            tv_again.setVisibility(View.VISIBLE);
            ll_two_btns.setVisibility(View.GONE);
        } else {
            tv_again.setVisibility(View.GONE);
            ll_two_btns.setVisibility(View.VISIBLE);
        }

        //重新开始
        tv_again.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                // Play again and replay both report 0, and only next level reports 1.
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
        //重玩本关
        tv_again_level.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
        //进入下一关
        tv_next_level.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (listener != null) {
                    listener.onClick(1);
                }
            }
        });
    }

    /**
     * Picks the no-stamina panel: the VIP form when checkFloatType returns VIP, and the ad form
     * otherwise; a parent that is not empty makes this a no-op.
     */
    public static void showNoTiliFloat(Context context, ViewGroup parent, String gameType, int level, String tlScene, boolean needShowXlAd, boolean needShowVip, IOnBtnClick listener) {
        if (context == null || parent == null) {
            return;
        }
        if (parent.getChildCount() > 0) {
            return;
        }
        TiLiUtil.TiliFloatType type = TiLiUtil.checkFloatType(context, tlScene);
        if (type == TiLiUtil.TiliFloatType.VIP) {
            showNoTiliFloatVip(context, parent, needShowXlAd, listener);
        } else {
            showNoTiliFloatAd(context, parent, gameType, level, tlScene, needShowXlAd, needShowVip, listener);
        }
    }

    /**
     * Listener codes for the ad form are -1 on close, 0 to watch a video and 1 to open VIP; the
     * last two leave the panel showing, so the listener has to hide it.
     */
    private static void showNoTiliFloatAd(Context context, ViewGroup parent, String gameType, int level, String tlScene, boolean needShowXlAd, boolean needShowVip, IOnBtnClick listener) {
        if (context == null || parent == null) {
            return;
        }
        if (parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_no_tili_ad, null);
        parent.addView(view);

        //叉掉浮层，同时退出该界面
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                // With needShowXlAd set, closing also finishes the host Activity, and the listener
                // still receives -1 afterwards.
                if (needShowXlAd) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
                if (listener != null) {
                    listener.onClick(-1);
                }
            }
        });

        //bg,点击关闭对话框
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                // A tap on the background dismisses the panel silently only when needShowXlAd is
                // false; otherwise the panel can be left only through its buttons.
                if (needShowXlAd) {
                    return;
                }
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout ll_no_cnt_des = view.findViewById(R.id.ll_no_cnt_des);
        LinearLayout ll_lx_cnt = view.findViewById(R.id.ll_lx_cnt);
        ll_no_cnt_des.setVisibility(View.INVISIBLE);
        // The description row is set INVISIBLE, so it keeps its space, while the today-count row
        // is always shown. The count comes from XlUtil.getTodayXlTimes, keyed by game type and the
        // level as text, and the unlock figure is TiLiUtil's default stamina count for the scene.
        ll_lx_cnt.setVisibility(View.VISIBLE);
        //今日连续闯关次数
        int todayXlCnt = XlUtil.getTodayXlTimes(context, gameType, level + "");
        ((TextView) view.findViewById(R.id.tv_lx_cnt)).setText(todayXlCnt + "");
        //闯关解锁下一关次数 显示默认多少次;
        ((TextView) view.findViewById(R.id.tv_unlock_cnt)).setText(TiLiUtil.getDefaultTiliCnt(context, tlScene) + "");
        //观看视频获得机会
        FrameLayout fl_more_chance = view.findViewById(R.id.fl_more_chance);
        fl_more_chance.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
        //开通会员
        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (listener != null) {
                    listener.onClick(1);
                }
            }
        });
    }

    /**
     * Listener codes for the VIP form are -1 on close and 2 for the VIP button, which leaves the
     * panel in place; close and background taps behave as in the ad form under needShowXlAd.
     */
    private static void showNoTiliFloatVip(Context context, ViewGroup parent, boolean needShowXlAd, IOnBtnClick listener) {
        if (context == null || parent == null) {
            return;
        }
        if (parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_no_tili_vip, null);
        parent.addView(view);

        //叉掉浮层，同时退出该界面
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
                if (needShowXlAd) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
                if (listener != null) {
                    listener.onClick(-1);
                }
            }
        });

        //bg,点击关闭对话框
        FrameLayout fl_root = view.findViewById(R.id.fl_root);
        fl_root.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (needShowXlAd) {
                    return;
                }
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });

        LinearLayout ll_czvip = view.findViewById(R.id.ll_czvip);
        ll_czvip.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (listener != null) {
                    listener.onClick(2);
                }
            }
        });
    }
}
