/*
 * Hosts a TxdyView and receives its results as an IOnXlListener. When a run succeeds, it charges
 * one "tl_txdy" unit through TiLiUtil and swaps the game area for a results panel. The panel shows
 * five per-click times and their average in seconds. It picks an icon by comparing the average
 * with 500 ms, uploads the average, then queries the stored best to mark and save a new best. It
 * also updates total and daily counters. Restart first checks TiLiUtil.hasTili. If that check
 * fails, a float is shown whose button sends the "czVip" message, and that message's callback
 * restarts the game. finish also releases the view.
 */
package com.lz.lib.txdy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txdy.R;
import com.lz.lib.txdy.utils.FloatShowUtil;
import com.lz.lib.txdy.utils.TxdyUtil;
import com.lz.lib.txdy.view.TxdyView;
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

public class TxdyActivity extends BaseActivity implements IOnXlListener {
    /**
     * Preference key under which AccountManager stores the average in milliseconds whenever it
     * beats or ties the queried best.
     */
    public  static final String Key_Best_Level_Time="lib_txdy_best_level_time";

    private LinearLayout ll_conent_root;
    private TextView tv_cktime;
    private FrameLayout fl_pass_gk;
    private ImageView mImageFinishPageIcon;
    private TextView tv_click_time1;
    private TextView tv_click_time2;
    private TextView tv_click_time3;
    private TextView tv_click_time4;
    private TextView tv_click_time5;
    private FrameLayout mFrameFloat;
    private TextView tv_day_wdxlcs;
    private TextView tv_pass_gk_xlys;
    private ImageView mImageBestTimeIcon;

    private TxdyView mTxdyView;
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colortx);

        initView();
    }

    protected void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        findViewById(R.id.tv_btn_restart).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_finish_page).setOnClickListener(mClickListener);

        fl_pass_gk = (FrameLayout) findViewById(R.id.ll_pass_gk);
        fl_pass_gk.setVisibility(View.GONE);
        ll_conent_root = (LinearLayout) findViewById(R.id.ll_conent_root);
        ll_conent_root.setVisibility(View.VISIBLE);
        tv_click_time1 = (TextView) findViewById(R.id.tv_click_time1);
        tv_click_time2 = (TextView) findViewById(R.id.tv_click_time2);
        tv_click_time3 = (TextView) findViewById(R.id.tv_click_time3);
        tv_click_time4 = (TextView) findViewById(R.id.tv_click_time4);
        tv_click_time5 = (TextView) findViewById(R.id.tv_click_time5);
        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        tv_day_wdxlcs = (TextView) findViewById(R.id.tv_day_wdxlcs);
        tv_pass_gk_xlys = (TextView) findViewById(R.id.tv_pass_gk_xlys);
        mImageBestTimeIcon = (ImageView) findViewById(R.id.iv_pass_gk_xjl);
        mImageFinishPageIcon = (ImageView) findViewById(R.id.iv_finish_page_icon);
        tv_cktime = (TextView) findViewById(R.id.tv_cktime);
        // The shown target "0.5" seconds matches the 500 ms threshold used in onXlSuccess to pick
        // the finish icon.
        tv_cktime.setText("0.5");

        mTxdyView = (TxdyView) findViewById(R.id.view_txdy);

        mTxdyView.setOnXlListener(this);
    }

    private void onPageViewClick(View v) {
        // When mAntiShake.check returns true the click is dropped, so quick repeated taps do not
        // finish the activity or restart twice.
        if (mAntiShake.check(v)) return;
        int sourceId = v.getId();

        // Both back buttons, on the game page and on the finish page, close the activity.
        if (sourceId == R.id.iv_back||sourceId==R.id.iv_back_finish_page) {
            finish();
        }

        if (sourceId == R.id.tv_btn_restart) { //重新开始
            ReStartGame();
        }
    }

    /**
     * The same runnable restores the game area and restarts the view. It runs at once when hasTili
     * passes, or later from the "czVip" message callback.
     */
    private void ReStartGame() {
        //顺便检测是否有足够体力.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ll_conent_root.setVisibility(View.VISIBLE);
                fl_pass_gk.setVisibility(View.GONE);
                mTxdyView.ReStartGame();
            }

        };
        if(TiLiUtil.hasTili(this,"tl_txdy")){
            runnable.run();
        }else{

            FloatShowUtil.showNoTiliVipFloat(this, mFrameFloat, new IOnBtnClick() {
                @Override
                public void onClick(Object... obj) {
                    // The float is removed before restarting so it no longer covers the game.
                    MessageUtil.sendMsg("czVip",new Runnable() {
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
        super.finish();
        // Releases the view after super.finish so TxdyView's pending handler callbacks do not
        // outlive the activity.
        mTxdyView.release();
    }


    private String second2TimeSecond(long second) {
        long h, m, s;
        h = second / 3600;
        m = second % 3600 / 60;
        s = second % 60;
        String Time = "";
        if (h < 10) {
            Time = (h == 0) ? "00" : "0" + String.valueOf(h);
        } else {
            Time = String.valueOf(h);
        }
        Time += ":";
        if (m < 10) {
            Time += (m == 0) ? "00" : "0" + String.valueOf(m);
        } else {
            Time += String.valueOf(m);
        }
        Time += ":";
        if (s < 10) {
            Time += (s == 0) ? "00" : "0" + String.valueOf(s);
        } else {
            Time += String.valueOf(s);
        }

        return Time;
    }


    /**
     * 毫秒成3位小数的秒
     */
    private String TimeToMlis(long mills) {
        // Formats milliseconds as seconds with three decimals, for example 1234 → "1.234".
        // String.format uses the default locale, so the decimal separator can differ.
        String format = String.format("%.3f", mills * 1.0 / 1000);
        return format;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("fake", "onResume");
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // A null result is ignored, so no unit is charged and nothing is counted.
        if(xlResultBean==null){
            return;
        }

        List<Long> listTimeMx = xlResultBean.getListTimeMx();
        // The unit is charged on each success before any display, independently of the upload
        // result.
        TiLiUtil.cutTili(this,"tl_txdy");
        ll_conent_root.setVisibility(View.GONE);
        fl_pass_gk.setVisibility(View.VISIBLE);
        // Fewer than five per-click times leave the five fields unchanged.
        if (listTimeMx != null && listTimeMx.size() >= 5) {
            tv_click_time1.setText("" + TimeToMlis(listTimeMx.get(0)));
            tv_click_time2.setText("" + TimeToMlis(listTimeMx.get(1)));
            tv_click_time3.setText("" + TimeToMlis(listTimeMx.get(2)));
            tv_click_time4.setText("" + TimeToMlis(listTimeMx.get(3)));
            tv_click_time5.setText("" + TimeToMlis(listTimeMx.get(4)));
        }
        // The panel is already visible before the zoom-in starts; onAnimationEnd sets it visible
        // again.
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.txdy_main_in);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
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
        fl_pass_gk.startAnimation(zoomIn);
        // Averages the per-click times with integer division. For example, [400, 500, 600, 450,
        // 550] sums to 2500, and 2500 / 5 = 500 → "0.500". A null or empty list leaves 0 →
        // "0.000".
        long Mills = 0;
        if (listTimeMx != null && listTimeMx.size() > 0) {
            for (long mls : listTimeMx) {
                Mills += mls;
            }
            Mills = Mills / listTimeMx.size();
        }

        tv_pass_gk_xlys.setText("" + TimeToMlis(Mills));

        // 0.5 * 1000 gives a 500 ms threshold. An average of exactly 500 is not greater, so it
        // gets the public_tzcg icon, and 501 gets public_jiayou.
        if(Mills>Float.parseFloat("0.5")*1000){
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_jiayou);
        }else{
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_tzcg);
        }


        // The best-time check runs only after the upload reports success, and then asks for the
        // stored best.
        final long finalSpendTime = Mills;
        TxdyUtil.upLoadCj(this, Mills, new ISuccess() {
            @Override
            public void onSuccess() {
                TxdyUtil.queryUserCj(TxdyActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        // bestCj is in seconds and the average is in milliseconds, hence the *
                        // 1000. An empty best counts as a first best, and a tie also counts. A
                        // non-empty value that is not a number makes Float.parseFloat throw
                        // NumberFormatException.
                        if (TextUtils.isEmpty(bestCj) || finalSpendTime <= Float.parseFloat(bestCj)*1000) {
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);

                            AccountManager.getInstance(TxdyActivity.this).putLong(Key_Best_Level_Time,finalSpendTime);
                        } else {
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });

        // The daily counter's returned value, which already includes this run, is what the panel
        // shows.
        XlUtil.addTotalXlTimes(this, "txdy","");
        int wdxlcs = XlUtil.addTodayXlTimes(this, "txdy","");
        tv_day_wdxlcs.setText("" + wdxlcs);
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }
}
