/*
 * Hosts the colour-change reaction game view and shows its result page. When the view reports a
 * finished run through onXlSuccess, the activity deducts stamina, fills five per-round times and
 * their average in seconds, and picks a finish icon by comparing the average with a 290 ms
 * threshold. It then uploads the average, flags a new best against the queried record and
 * increments the total and daily training counters. Restart first checks stamina; without it, a
 * float appears and the restart is passed as a callback with a czVip message. finish also releases
 * the view and clears pending Handler work.
 */
package com.lz.lib.yshx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.yshx.R;
import com.lz.lib.yshx.utils.FloatShowUtil;
import com.lz.lib.yshx.utils.YshxUtil;
import com.lz.lib.yshx.view.YshxView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

import java.util.List;

public class YshxActivity extends BaseActivity implements IOnXlListener {
    /**
     * Preference key under which a new best average, in milliseconds, is stored locally.
     */
    public static final String Key_Best_Level_Time = "lib_yshx_best_level_time";

    private YshxView mYshxView;
    private FrameLayout mFrameFloat;

    private TextView tv_day_wdxlcs, tv_pass_gk_xlys, tv_cktime;
    private TextView tv_click_time1, tv_click_time2, tv_click_time3, tv_click_time4, tv_click_time5;
    private ImageView mImageBestTimeIcon, mImageFinishPageIcon;
    private FrameLayout fl_pass_gk;
    private LinearLayout ll_conent_root;


    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private String mStringGameType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorhx);

        initView();
    }

    protected void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        findViewById(R.id.tv_btn_restart).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_finish_page).setOnClickListener(mClickListener);

        fl_pass_gk = findViewById(R.id.ll_pass_gk);
        fl_pass_gk.setVisibility(View.GONE);

        ll_conent_root = findViewById(R.id.ll_conent_root);
        ll_conent_root.setVisibility(View.VISIBLE);

        tv_click_time1 = findViewById(R.id.tv_click_time1);
        tv_click_time2 = findViewById(R.id.tv_click_time2);
        tv_click_time3 = findViewById(R.id.tv_click_time3);
        tv_click_time4 = findViewById(R.id.tv_click_time4);
        tv_click_time5 = findViewById(R.id.tv_click_time5);


        mFrameFloat = findViewById(R.id.fl_float);
        tv_day_wdxlcs = findViewById(R.id.tv_day_wdxlcs);
        tv_pass_gk_xlys = findViewById(R.id.tv_pass_gk_xlys);
        mImageBestTimeIcon = findViewById(R.id.iv_pass_gk_xjl);
        mImageFinishPageIcon = findViewById(R.id.iv_finish_page_icon);
        tv_cktime = findViewById(R.id.tv_cktime);
        // Reference time shown to the player; the same 0.29 seconds is the threshold used in
        // onXlSuccess.
        tv_cktime.setText("0.29");
        mYshxView = findViewById(R.id.view_yshx);
        // Registers this activity to receive the game view's result callbacks.
        mYshxView.setOnXlListener(this);
    }

    private void onPageViewClick(View view) {
        // Returns early when mAntiShake.check returns true, so a flagged tap does nothing.
        if (mAntiShake.check(view)) {
            return;
        }

        int viewId = view.getId();
        // Both back buttons close the activity, and finish also releases the game view.
        if (viewId == R.id.iv_back || viewId == R.id.iv_back_finish_page) {
            finish();
        }
        if (viewId == R.id.tv_btn_restart) {
            ReStartGame();
        }
    }

    private void ReStartGame() {
        // Shared restart step: show the game layout, hide the result page and restart the view,
        // either directly or once the stamina float is handled.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ll_conent_root.setVisibility(View.VISIBLE);
                fl_pass_gk.setVisibility(View.GONE);
                mYshxView.ReStartGame();
            }
        };
        // With stamina for the tl_yshx key the restart happens at once. Otherwise the float
        // appears, and the restart runs only from the callback sent with the czVip message, which
        // first hides and empties the float.
        if (TiLiUtil.hasTili(this, "tl_yshx")) {
            runnable.run();
        } else {
            FloatShowUtil.showNoTiliVipFloat(this, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... obj) {
                    MessageUtil.sendMsg("czVip", new Runnable() {
                        @Override
                        public void run() {
                            mFrameFloat.setVisibility(View.GONE);
                            mFrameFloat.removeAllViews();
                            runnable.run();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        if (xlResultBean == null) {
            return;
        }
        // Unchecked cast; the result's time list is expected to hold Long millisecond values.
        List<Long> listTimeMx = (List<Long>) xlResultBean.getListTimeMx();
        // Stamina is deducted on every completed run, before the result is displayed.
        TiLiUtil.cutTili(this, "tl_yshx");

        ll_conent_root.setVisibility(View.GONE);
        fl_pass_gk.setVisibility(View.VISIBLE);

        // The five labels are filled only when at least five times exist; with fewer, they keep
        // their previous text.
        if (listTimeMx != null && listTimeMx.size() >= 5) {
            tv_click_time1.setText("" + TimeToMlis(listTimeMx.get(0)));
            tv_click_time2.setText("" + TimeToMlis(listTimeMx.get(1)));
            tv_click_time3.setText("" + TimeToMlis(listTimeMx.get(2)));
            tv_click_time4.setText("" + TimeToMlis(listTimeMx.get(3)));
            tv_click_time5.setText("" + TimeToMlis(listTimeMx.get(4)));
        }

        // Animates the result page in; the listener sets it visible again when the animation ends.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.yshx_main_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fl_pass_gk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fl_pass_gk.startAnimation(animation);

        // Average in ms by integer division: times 300, 320, 310, 305 and 1000 sum to 2235 and
        // give 447. A null or empty list leaves 0.
        long allTime = 0;
        if (listTimeMx != null && listTimeMx.size() > 0) {
            for (long l : listTimeMx) {
                allTime += l;
            }
            allTime = allTime / listTimeMx.size();
        }

        tv_pass_gk_xlys.setText("" + TimeToMlis(allTime));

        // Compares against 290 ms: averages above it get one finish icon, and 290 or less get the
        // other.
        if (allTime > (Float.parseFloat("0.29") * 1000)) {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_jiayou);
        } else {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_tzcg);
        }

        // Copied into an effectively final local so the nested callbacks can use it.
        long finalSpendTime = allTime;
        // The best-time check runs only after the upload succeeds, then compares against the
        // record the query returns in seconds.
        YshxUtil.upLoadCj(this, allTime, new ISuccess() {
            @Override
            public void onSuccess() {
                YshxUtil.queryUserCj(YshxActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String time) {
                        // An empty record, or an average no slower than the record, counts as a
                        // new best and is saved locally in ms; for example, 447 ms against "0.5"
                        // (500 ms) qualifies.
                        if (TextUtils.isEmpty(time) || finalSpendTime <= (Float.parseFloat(time) * 1000)) {
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            AccountManager.getInstance(YshxActivity.this).putLong(Key_Best_Level_Time, finalSpendTime);
                        } else {
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });

        // Total and daily counters are incremented on every success, and the returned daily count
        // is shown.
        XlUtil.addTotalXlTimes(YshxActivity.this, "yshx", "");
        int xlTimes = XlUtil.addTodayXlTimes(this, "yshx", "");
        tv_day_wdxlcs.setText("" + xlTimes);
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }

    /**
     * After the base finish, also calls the view's release and clears this activity's Handler.
     */
    @Override
    public void finish() {
        super.finish();
        mYshxView.release();
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Formats milliseconds as seconds with three decimals in the default locale, so 447 gives
     * "0.447".
     */
    private String TimeToMlis(long time) {
        return String.format("%.3f", time * 1.0 / 1000);
    }
}
