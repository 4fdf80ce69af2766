/*
 * Shows the end-of-level overlay in one of three panels, chosen by setTiliScene: success, fail, or
 * fail when TiLiUtil.hasTili reports false for the scene. Each click passes through mAntiShake to
 * onPageViewClick, which takes the overlay off screen and then reports the choice to the
 * INoFinishFloatComplete callback. Continuing behind the VIP prompt takes two steps: the click
 * calls onOpenVipPage and parks a deferred action, and the host must later call doAfterCzVip to
 * close and continue. setComplete should be called before any click, because every callback is
 * skipped while complete is null.
 */
package com.lz.lib.txsd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txsd.R;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.ShakeUtils.AntiShake;
import com.lz.public_library.utils.TiLiUtil;

public class FinishFloatView extends FrameLayout {

    private FrameLayout fl_success;
    private FrameLayout fl_fail;
    private TextView tv_wrong_cnt;
    private TextView tv_wrong_limit;
    public AntiShake mAntiShake;
    private TextView tv_continue_vip;
    private FrameLayout fl_fail_wtl;
    private String mtype;
    private String tiliScene;
    /**
     * Action parked by the VIP-gated buttons until doAfterCzVip runs it. It holds at most one
     * action, and a later click replaces it.
     */
    private Runnable mRunnableAfterCzVip;

    public INoFinishFloatComplete getComplete() {
        return complete;
    }

    public void setComplete(INoFinishFloatComplete complete) {
        this.complete = complete;
    }

    /**
     * Receiver of all outcome callbacks. It may be null: the close, next and restart buttons then
     * still close but report nothing, and the VIP-gated buttons do nothing.
     */
    private INoFinishFloatComplete complete;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onPageViewClick(view);
        }
    };


    public FinishFloatView(Context context) {
        // Passes null attributes and style 0 to the main constructor.
        this(context, null, 0);
    }

    public FinishFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent and added with MATCH_PARENT params so the layout fills this
        // frame.
        View itemView = View.inflate(context, R.layout.view_finish_float, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(itemView, lp);

        mAntiShake = new AntiShake();

        fl_success = itemView.findViewById(R.id.fl_success);
        fl_fail = itemView.findViewById(R.id.fl_fail);
        tv_wrong_cnt = findViewById(R.id.tv_wrong_cnt);
        tv_wrong_limit = findViewById(R.id.tv_wrong_limit);
        tv_continue_vip = findViewById(R.id.tv_continue_vip);
        fl_fail_wtl = itemView.findViewById(R.id.fl_fail_wtl);

        // fl_root matches no branch in onPageViewClick, so its clicks do nothing past the
        // anti-shake check. Having a listener still makes the root take the touch.
        itemView.findViewById(R.id.fl_root).setOnClickListener(mClickListener);
        itemView.findViewById(R.id.btn_close_1).setOnClickListener(mClickListener);
        itemView.findViewById(R.id.btn_next).setOnClickListener(mClickListener);
        itemView.findViewById(R.id.tv_back_index).setOnClickListener(mClickListener);

        itemView.findViewById(R.id.btn_close_2).setOnClickListener(mClickListener);
        itemView.findViewById(R.id.btn_restart).setOnClickListener(mClickListener);
        itemView.findViewById(R.id.btn_continue).setOnClickListener(mClickListener);

        itemView.findViewById(R.id.btn_close_3).setOnClickListener(mClickListener);
        itemView.findViewById(R.id.btn_getvip_3).setOnClickListener(mClickListener);

    }

    /**
     * Must be called before the overlay is shown, because it picks the panel. isSuccess shows only
     * fl_success; otherwise hastili picks between fl_fail and fl_fail_wtl. Example: isSuccess
     * false, hastili true, canUseVip false, wrongCnt 3 and wrongLimit 5 show fl_fail with "3" and
     * "5" and a visible tv_continue_vip.
     */
    public void setTiliScene(String mtype, String scene, boolean isSuccess, int wrongCnt, int wrongLimit) {
        this.mtype = mtype;
        this.tiliScene = scene;
        boolean hastili = TiLiUtil.hasTili(getContext(), scene);
        if (isSuccess) {
            fl_success.setVisibility(View.VISIBLE);
            fl_fail.setVisibility(View.GONE);
            fl_fail_wtl.setVisibility(View.GONE);
        } else {
            fl_success.setVisibility(View.GONE);
            if (hastili) {
                fl_fail.setVisibility(View.VISIBLE);
                fl_fail_wtl.setVisibility(GONE);
                // The visibility of tv_continue_vip doubles as the VIP flag: onPageViewClick reads
                // it later to decide whether continuing needs the VIP page.
                if (AccountManager.getInstance(getContext()).canUseVip()) {
                    tv_continue_vip.setVisibility(View.GONE);
                } else {
                    tv_continue_vip.setVisibility(View.VISIBLE);
                }
                // Concatenating with an empty string turns the int into text, whereas
                // TextView.setText(int) would read the value as a string resource id.
                tv_wrong_cnt.setText("" + wrongCnt);
                tv_wrong_limit.setText("" + wrongLimit);

            } else {
                fl_fail.setVisibility(GONE);
                fl_fail_wtl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the parent and removes all of its children, this view included, so the overlay leaves
     * the screen. It does nothing when the view is not attached.
     */
    private void Close(){
        // 关闭该页面
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.setVisibility(View.GONE);
            parent.removeAllViews();
        }
    }

    private void onPageViewClick(View v) {
        // A true result from mAntiShake.check drops the click before any branch runs.
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        if (id == R.id.tv_back_index
                || id == R.id.btn_close_1
                || id == R.id.btn_close_2
                || id == R.id.btn_close_3) {
            // Close runs before the callback, so the overlay is already gone when the host reacts.
            Close();
            if (complete != null) complete.close();
        } else if (id == R.id.btn_next) {
            Close();
            if (complete != null) complete.nextLevel();
        } else if (id == R.id.btn_restart) {
            Close();
            if (complete != null) complete.restart();
        } else if (id == R.id.btn_continue) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Close();
                    if (complete != null) complete.continueGame();
                }
            };
            // 如果未开通VIP
            if (tv_continue_vip.getVisibility() == View.VISIBLE) {
                if (complete != null) {
                    complete.onOpenVipPage();
                    mRunnableAfterCzVip = runnable;
                }
            } else {
                runnable.run();
            }
        } else if (id == R.id.btn_getvip_3) {
            // This button always goes through the VIP page, with no visibility check, and defers
            // the same close-and-continue action.
            if (complete != null) {
                complete.onOpenVipPage();
                mRunnableAfterCzVip = new Runnable() {
                    @Override
                    public void run() {
                        Close();
                        if (complete != null) complete.continueGame();
                    }
                };
            }
        }
    }

    /**
     * The host calls this after the VIP page. It runs the deferred action once and then clears it,
     * so repeat calls, or calls with nothing pending, do nothing.
     */
    public void doAfterCzVip() {
        if (mRunnableAfterCzVip == null) return;
        mRunnableAfterCzVip.run();
        mRunnableAfterCzVip = null;
    }

    /**
     * Each method matches one button outcome in onPageViewClick. onOpenVipPage asks the host to
     * show its VIP page and is later followed by doAfterCzVip.
     */
    public interface INoFinishFloatComplete {
        void close();

        void continueGame();

        void restart();

        void nextLevel();

        void onOpenVipPage();
    }
}
