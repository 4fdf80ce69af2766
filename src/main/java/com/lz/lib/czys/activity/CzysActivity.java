/*
 * Screen that hosts CzysView and shows its result panel. When the view reports a success, the
 * activity deducts stamina, swaps the game content for the result panel and fills it with five
 * per-click times and their average in seconds. It picks an icon by comparing that average with a
 * fixed 0.65-second reference, uploads the average and then checks it against the best stored
 * score. A restart runs at once when stamina remains; otherwise it first shows a popup for VIP
 * membership. The activity holds no game state of its own; the view supplies each round's timings
 * through XlResultBean.
 */
package com.lz.lib.czys.activity;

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

import com.lz.lib.czys.R;
import com.lz.lib.czys.utils.CzysUtil;
import com.lz.lib.czys.utils.FloatShowUtil;
import com.lz.lib.czys.view.CzysView;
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

public class CzysActivity extends BaseActivity implements IOnXlListener {

    /**
     * Key under which the best average time is stored in milliseconds through AccountManager.
     */
    public static final String Key_Best_Level_Time = "lib_czys_best_level_time";
    private CzysView mCzysView;
    private FrameLayout fl_pass_gk;
    private LinearLayout ll_conent_root;

    private TextView tv_click_time1;
    private TextView tv_click_time2;
    private TextView tv_click_time3;
    private TextView tv_click_time4;
    private TextView tv_click_time5;
    private FrameLayout mFrameFloat;
    private TextView tv_day_wdxlcs;
    private TextView tv_pass_gk_xlys;
    private ImageView mImageBestTimeIcon;
    private TextView tv_cktime;
    private ImageView mImageFinishPageIcon;

    /**
     * A single listener routes every button on the page to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Main-thread handler whose pending callbacks are dropped in finish.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorcz);
        initView();
    }

    /**
     * Starts with the game content visible and the result panel hidden; the reference time is
     * shown as text in seconds.
     */
    protected void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        View iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(mClickListener);

        View tv_btn_restart = findViewById(R.id.tv_btn_restart);
        tv_btn_restart.setOnClickListener(mClickListener);

        View iv_back_finish_page = findViewById(R.id.iv_back_finish_page);
        iv_back_finish_page.setOnClickListener(mClickListener);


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
        // The same literal appears in onXlSuccess, where it sets the icon threshold, so both
        // places must change together.
        String czysTime = "0.65";
        tv_cktime.setText(czysTime);

        mCzysView = findViewById(R.id.view_czys);
        mCzysView.setOnXlListener(this);
    }

    private void onPageViewClick(View v) {
        // A click that mAntiShake.check flags is dropped before any handling.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_back_finish_page) {
            finish();
        }
        if (id == R.id.tv_btn_restart) {
            ReStartGame();
        }
    }

    /**
     * One runnable holds the restart steps, so the stamina path and the VIP path perform exactly
     * the same reset.
     */
    private void ReStartGame() {


        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ll_conent_root.setVisibility(View.VISIBLE);
                fl_pass_gk.setVisibility(View.GONE);
                mCzysView.ReStartGk();
            }
        };

        // Only checks for stamina here; it is deducted when a round succeeds, in onXlSuccess.
        if (TiLiUtil.hasTili(this, "tl_czys")) {
            runnable.run();
        } else {
            //无体力弹窗
            FloatShowUtil.showNoTiliVipFloat(this, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    //VIP会员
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
    public void finish() {
        // After super.finish(), the game view's resources are released and queued handler
        // callbacks are removed.
        super.finish();
        mCzysView.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }

    @Override
    public void onXlSuccess(final XlResultBean xlResultBean) {
        // A null result is ignored, leaving stamina, panels and counters untouched.
        if (xlResultBean == null) {
            return;
        }
        List<Long> listTimeMx = xlResultBean.getListTimeMx();
        //游戏成功一次
        TiLiUtil.cutTili(this, "tl_czys");

        ll_conent_root.setVisibility(View.GONE);
        fl_pass_gk.setVisibility(View.VISIBLE);

        // Needs at least five click times; with fewer, the five fields keep their old text, and
        // times beyond the fifth are not shown but still count in the average.
        if (listTimeMx != null && listTimeMx.size() >= 5) {
            tv_click_time1.setText(TimeToMlis(listTimeMx.get(0)) + "");
            tv_click_time2.setText(TimeToMlis(listTimeMx.get(1)) + "");
            tv_click_time3.setText(TimeToMlis(listTimeMx.get(2)) + "");
            tv_click_time4.setText(TimeToMlis(listTimeMx.get(3)) + "");
            tv_click_time5.setText(TimeToMlis(listTimeMx.get(4)) + "");
        }

        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.czys_main_in);
        // The panel is already visible, and the end listener sets VISIBLE again once the entry
        // animation finishes.
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        fl_pass_gk.startAnimation(loadAnimation);

        // Integer division truncates the mean; for example, 600, 700, 650, 610 and 690 ms give
        // 3250/5 = 650 ms, shown as "0.650". A null or empty list leaves it at 0.
        long pingjunTime = 0;
        if (listTimeMx != null && listTimeMx.size() > 0) {
            long sum = 0;
            for (Long item : listTimeMx) {
                sum = sum + item;
            }
            pingjunTime = sum / (long) listTimeMx.size();
        }
        tv_pass_gk_xlys.setText(TimeToMlis(pingjunTime) + "");

        String czysTime = "0.65";
        float bzTime = Float.parseFloat(czysTime);
        // Compares milliseconds with 0.65*1000 = 650, so 650 ms still gets the success icon and
        // 651 ms gets the encouragement icon.
        if (pingjunTime > (bzTime * 1000)) {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_jiayou);
        } else {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_tzcg);
        }

        // Final copy so that the nested callbacks can read the average.
        final long finalSpendTime = pingjunTime;
        // The best score is queried only after the upload reports success. The best score arrives
        // in seconds and is scaled to milliseconds; an empty value counts as a first record, and a
        // tie also counts as a new best. For example, a best of "0.700" becomes 700, and 650 <=
        // 700 shows the icon and stores 650.
        CzysUtil.upLoadCj(this, pingjunTime, new ISuccess() {
            @Override
            public void onSuccess() {
                CzysUtil.queryUserCj(CzysActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        if (TextUtils.isEmpty(bestCj)) {
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            AccountManager.getInstance(CzysActivity.this).putLong(Key_Best_Level_Time, finalSpendTime);
                        } else {
                            boolean b = finalSpendTime <= (Float.parseFloat(bestCj) * 1000);
                            if (b) {
                                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                                AccountManager.getInstance(CzysActivity.this).putLong(Key_Best_Level_Time, finalSpendTime);
                            } else {
                                mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                            }
                        }

                    }
                });
            }
        });


        //业务处理
        XlUtil.addTotalXlTimes(CzysActivity.this, "czys", "");

        // Both counters are updated immediately, without waiting for the upload, and the daily
        // count returned here is shown on the result panel.
        int todayXlTimes = XlUtil.addTodayXlTimes(CzysActivity.this, "czys", "");
        tv_day_wdxlcs.setText(todayXlTimes + "");
    }

    /**
     * 将秒转成时分秒 00:00:00格式
     *
     * @param timeInSeconds
     * @return
     */
    private String second2TimeSecond(long timeInSeconds) {
        // Splits total seconds into hours, minutes and seconds, padding each part to two digits;
        // for example, 3725 gives 1, 2 and 5, so "01:02:05".
        long hours = timeInSeconds / (60 * 60);
        long minutes = (timeInSeconds - hours * (60 * 60)) / (60);
        long seconds = timeInSeconds - hours * (60 * 60) - minutes * 60;
        String hoursStr = hours < 10 ? (hours == 0 ? "00" : "0" + String.valueOf(hours)) : String.valueOf(hours);
        String minutesStr = minutes < 10 ? (minutes == 0 ? "00" : "0" + String.valueOf(minutes)) : String.valueOf(minutes);
        String secondsStr = seconds < 10 ? (seconds == 0 ? "00" : "0" + String.valueOf(seconds)) : String.valueOf(seconds);
        String timeStr = hoursStr + ":" + minutesStr + ":" + secondsStr;
        return timeStr;
    }

    /**
     * 把毫秒转成秒，保留3位小数
     *
     * @param time
     * @return
     */
    private String TimeToMlis(long time) {
        // Converts milliseconds to seconds with three decimals; for example, 1234 becomes "1.234".
        // String.format without a locale uses the default one, so the decimal separator follows
        // the device locale.
        double d = time * 1.0 / 1000;
        return String.format("%.3f", d);

    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {

    }
}
