/*
 * Builds the end-of-game panels. Each show method inflates one layout into the caller's parent
 * container, fills in the results, and wires up two buttons: a back button that finishes the
 * Activity and a play-again button. Play-again first asks TiLiUtil whether the given scene still
 * has tili. If it does, the caller's callback runs and the parent is cleared; if not, the no-tili
 * panel opens inside the end page's own fl_float frame. That panel's ll_czvip button sends a
 * "czVip" message through MessageUtil carrying a Runnable, and fl_float and the parent are cleared
 * and the callback invoked only when the message handler runs it. The parent's child count is the
 * shared state: a non-empty parent blocks any new panel until it is cleared.
 */
package com.lz.public_library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.public_library.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.view.CircleProgressbar;

public class FloatShowUtil {

    /**
     * 显示结束界面的正确数、错误数和正确率
     */
    public static void showEndPageRightErrorCnt(final Context context, final ViewGroup parent, final String tiliScene, final int rightCnt, final int errorCnt, final IOnBtnClick onBtnClick) {
        // A parent that already has children counts as showing a panel, so a repeat call returns
        // without inflating a second copy. The parent is emptied only by the play-again paths
        // below.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_right_error_cnt, null);
        parent.addView(view);
        // Finishes the hosting Activity, so context must be an Activity; any other context throws
        // ClassCastException when this is tapped.
        view.findViewById(R.id.iv_finish_page_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity)context).finish();
            }
        });
        CircleProgressbar circleProgressbar = view.findViewById(R.id.pb_rate);
        TextView tvRate = view.findViewById(R.id.tv_finish_page_rate);
        TextView tvTotalCnt = view.findViewById(R.id.tv_finish_page_total_cnt);
        int totalCnt = rightCnt + errorCnt;
        tvTotalCnt.setText(totalCnt + "");
        TextView tvRightCnt = view.findViewById(R.id.tv_finish_page_right_cnt);
        TextView tvErrorCnt = view.findViewById(R.id.tv_finish_page_error_cnt);
        tvRightCnt.setText(rightCnt + "");
        tvErrorCnt.setText(errorCnt + "");
        // Float math keeps the fraction until the int cast truncates it: 2 right and 1 wrong gives
        // 200/3 = 66.67, shown as 66. With 0 right and 0 wrong the division is 0/0 = NaN, which
        // the cast turns into 0.
        int rate = (int) ((float)rightCnt * 100f / totalCnt);
        // The ring receives the same rate value that the label shows.
        circleProgressbar.setCountdownTime(1000, rate);
        circleProgressbar.startCountDown();
        tvRate.setText(rate + "");


        // fl_float is the slot inside this end page that holds the no-tili panel, so that panel
        // covers the end page rather than replacing it.
        final FrameLayout flFloat = view.findViewById(R.id.fl_float);
        view.findViewById(R.id.tv_finish_page_again).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                // With tili, the callback runs before the parent is cleared, so it still sees the
                // end page attached. Clearing the parent also resets the child-count guard for the
                // next game.
                if (TiLiUtil.hasTili(context, tiliScene)) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick();
                    }
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                } else {
                    // Without tili the end page stays up and the no-tili panel is shown over it.
                    // The restart waits until the "czVip" message handler runs the Runnable.
                    showNoTiliFloatVip(context, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... obj) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    // Runs only if a channel is registered and its handler
                                    // executes this Runnable. It clears the no-tili overlay first,
                                    // then restarts through the callback, then removes the end
                                    // page.
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.removeAllViews();
                                    if (onBtnClick != null) {
                                        onBtnClick.onClick();
                                    }
                                    parent.setVisibility(View.GONE);
                                    parent.removeAllViews();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示结束界面的难度、用时、步数
     * @param context   上下文
     * @param parent    父布局
     * @param tiliScene 体力场景
     * @param nanDu     难度
     * @param step      步数
     * @param timeS     时间，单位毫秒
     * @param onBtnClick    再来一局的的监听
     */
    public static void showEndPageNanDuTimeStep(final Context context, final ViewGroup parent, final String tiliScene, final int nanDu, final int step, final long timeS, final IOnBtnClick onBtnClick) {
        // Same guard as the other end pages: nothing is shown when context or parent is null or
        // when parent already has a child.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_nandu_time_step, null);
        parent.addView(view);
        view.findViewById(R.id.iv_finish_page_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity)context).finish();
            }
        });
        TextView tvNanDu = view.findViewById(R.id.tv_finish_page_nandu);
        tvNanDu.setText(nanDu + "");
        TextView tvTime = view.findViewById(R.id.tv_finish_page_time);
        // timeS is passed to TimeFormatUtil in milliseconds with a format argument of 1, while
        // showEndPageSuccesOrFailedWithTime passes 2.
        tvTime.setText(TimeFormatUtil.mil2Second(timeS, 1));
        TextView tvStep = view.findViewById(R.id.tv_finish_page_step);
        tvStep.setText(step + "");
        final FrameLayout flFloat = view.findViewById(R.id.fl_float);
        view.findViewById(R.id.tv_finish_page_again).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Play-again follows the same flow as showEndPageRightErrorCnt: an immediate
                // restart with tili, otherwise the no-tili panel inside fl_float.
                if (TiLiUtil.hasTili(context, tiliScene)) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick();
                    }
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                } else {
                    showNoTiliFloatVip(context, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objects) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.removeAllViews();
                                    if (onBtnClick != null) {
                                        onBtnClick.onClick();
                                    }
                                    parent.setVisibility(View.GONE);
                                    parent.removeAllViews();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示结束界面的挑战次数
     */
    public static void showEndPageTzCnt(final Context context, final ViewGroup parent, final String tiliScene, final int stepCnt, final IOnBtnClick onBtnClick) {
        // Returns early under the same null and non-empty-parent conditions, so only one end page
        // can be attached at a time.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);

        View view = View.inflate(context, R.layout.view_float_tz_cnt, null);
        parent.addView(view);
        ((ImageView)view.findViewById(R.id.iv_finish_page_back)).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity)context).finish();
            }
        });
        TextView tvStepCnt = view.findViewById(R.id.tv_finish_tz_cnt);
        // stepCnt is shown as a plain number with no formatting.
        tvStepCnt.setText(stepCnt + "");

        final FrameLayout flFloat = view.findViewById(R.id.fl_float);
        view.findViewById(R.id.tv_finish_page_again).setOnClickListener(new CustClickListener() {

            @Override
            protected void onViewClick(View v) {
                if (TiLiUtil.hasTili(context, tiliScene)) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick();
                    }
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                } else {
                    showNoTiliFloatVip(context, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... obj) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.removeAllViews();
                                    if (onBtnClick != null) {
                                        onBtnClick.onClick();
                                    }
                                    parent.setVisibility(View.GONE);
                                    parent.removeAllViews();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示结束界面的通关情况加错误步数
     */
    public static void showEndPageSuccessOrFailedWithErrorTimes(final Context context, final ViewGroup parent, final String tiliScene, final boolean isSuccess, final int errorStepCnt, final int totalErrorStepCnt, final IOnBtnClick onBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_success_or_failed, null);
        parent.addView(view);
        view.findViewById(R.id.iv_finish_page_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity)context).finish();
            }
        });

        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        // isSuccess only picks the success or failure icon; the rest of the layout is the same
        // either way.
        if (isSuccess) {
            ivIcon.setImageResource(R.mipmap.public_tzcg);
        } else {
            ivIcon.setImageResource(R.mipmap.public_tzsb);
        }

        TextView tvErrorStepCnt = view.findViewById(R.id.tv_finish_error_times);
        tvErrorStepCnt.setText(errorStepCnt + "");
        TextView tvTotalErrorCnt = view.findViewById(R.id.tv_finish_totam_error_times);
        // The total gets a leading slash so the two labels read as errors over total; for example,
        // 3 and 10 show as "3" and "/10".
        tvTotalErrorCnt.setText("/" + totalErrorStepCnt);
        final FrameLayout flFloat = view.findViewById(R.id.fl_float);
        view.findViewById(R.id.tv_finish_page_again).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (TiLiUtil.hasTili(context, tiliScene)) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick();
                    }
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                } else {
                    showNoTiliFloatVip(context, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... obj) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.removeAllViews();
                                    if (onBtnClick != null) {
                                        onBtnClick.onClick();
                                    }
                                    parent.setVisibility(View.GONE);
                                    parent.removeAllViews();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示结束界面的通关情况加用时
     */
    public static void showEndPageSuccesOrFailedWithTime(final Context context, final ViewGroup parent, final String tiliScene, final boolean isSuccess, final long time, final IOnBtnClick onBtnClick) {
        // Same guard as the other end pages; a second call while one is showing does nothing.
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_success_or_failed_with_time, null);
        parent.addView(view);
        view.findViewById(R.id.iv_finish_page_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity)context).finish();
            }
        });

        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        if (isSuccess) {
            ivIcon.setImageResource(R.mipmap.public_tzcg);
        } else {
            ivIcon.setImageResource(R.mipmap.public_tzsb);
        }

        TextView tvTime = view.findViewById(R.id.tv_finish_page_time);
        // Format argument 2 here differs from the 1 used on the difficulty page, so the two pages
        // can show time differently.
        tvTime.setText(TimeFormatUtil.mil2Second(time, 2) + "");
        final FrameLayout flFloat = view.findViewById(R.id.fl_float);
        view.findViewById(R.id.tv_finish_page_again).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (TiLiUtil.hasTili(context, tiliScene)) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick();
                    }
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                } else {
                    showNoTiliFloatVip(context, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... obj) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.removeAllViews();
                                    if (onBtnClick != null) {
                                        onBtnClick.onClick();
                                    }
                                    parent.setVisibility(View.GONE);
                                    parent.removeAllViews();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the player's result as given and returns the still-empty best-result TextView so the
     * caller can fill it in once the best score is known. Returns null when the guard skips the
     * panel, so callers must null-check the result.
     */
    public static TextView showEndPageMyResultAndBestResult(final Context context, final ViewGroup parent, final String tiliScene, String strMyResult, final IOnBtnClick onBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return null;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_result_and_best_result, null);
        parent.addView(view);
        view.findViewById(R.id.iv_finish_page_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity)context).finish();
            }
        });

        TextView tvMyResult = view.findViewById(R.id.tv_finish_page_my_result);
        tvMyResult.setText(strMyResult);
        TextView tvBestResult = view.findViewById(R.id.tv_finish_page_best_result);

        final FrameLayout flFloat = view.findViewById(R.id.fl_float);
        view.findViewById(R.id.tv_finish_page_again).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (TiLiUtil.hasTili(context, tiliScene)) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick();
                    }
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                } else {
                    showNoTiliFloatVip(context, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... obj) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.removeAllViews();
                                    if (onBtnClick != null) {
                                        onBtnClick.onClick();
                                    }
                                    parent.setVisibility(View.GONE);
                                    parent.removeAllViews();
                                }
                            });
                        }
                    });
                }
            }
        });
        return tvBestResult;
    }

    /**
     * Uses the same layout and behaviour as showEndPageMyResultAndBestResult, except that the top
     * icon is switched to the success image. The returned TextView and the null case are the same.
     */
    public static TextView showEndPageMyResultAndBestResultSuccess(final Context context, final ViewGroup parent, final String tiliScene, String strMyResult, final IOnBtnClick onBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return null;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_float_result_and_best_result, null);
        parent.addView(view);

        ImageView ivTopIcon = view.findViewById(R.id.iv_top_icon);
        ivTopIcon.setImageResource(R.mipmap.public_tzcg);

        view.findViewById(R.id.iv_finish_page_back).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                ((Activity)context).finish();
            }
        });

        TextView tvMyResult = view.findViewById(R.id.tv_finish_page_my_result);
        tvMyResult.setText(strMyResult);
        TextView tvBestResult = view.findViewById(R.id.tv_finish_page_best_result);

        final FrameLayout flFloat = view.findViewById(R.id.fl_float);
        view.findViewById(R.id.tv_finish_page_again).setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (TiLiUtil.hasTili(context, tiliScene)) {
                    if (onBtnClick != null) {
                        onBtnClick.onClick();
                    }
                    parent.setVisibility(View.GONE);
                    parent.removeAllViews();
                } else {
                    showNoTiliFloatVip(context, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... obj) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    flFloat.setVisibility(View.GONE);
                                    flFloat.removeAllViews();
                                    if (onBtnClick != null) {
                                        onBtnClick.onClick();
                                    }
                                    parent.setVisibility(View.GONE);
                                    parent.removeAllViews();
                                }
                            });
                        }
                    });
                }
            }
        });
        return tvBestResult;
    }

    /**
     * Shows the no-tili panel in parent, which the end pages pass as their fl_float. The
     * child-count guard makes repeated play-again taps do nothing while the panel is open.
     */
    public static void showNoTiliFloatVip(final Context context, final ViewGroup parent, final IOnBtnClick onBtnClick) {
        if (context == null || parent == null || parent.getChildCount() > 0) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        View view = View.inflate(context, R.layout.view_public_float_no_tili_vip, null);
        parent.addView(view);
        ((ImageView)view.findViewById(R.id.iv_close)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismisses by hiding and emptying parent, which lets the panel open again on a
                // later tap.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        ((FrameLayout)view.findViewById(R.id.fl_root)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // A tap on the fl_root frame dismisses the panel the same way as the close icon.
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        });
        ((LinearLayout)view.findViewById(R.id.ll_czvip)).setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // This button does not dismiss the panel itself. The callback decides what
                // happens; in the end pages it sends "czVip", and the Runnable clears the panel
                // later.
                if (onBtnClick != null) {
                    onBtnClick.onClick();
                }
            }
        });
    }
}
