/*
 * Runs the jsfy game screen: JsfyView plays the round and reports back through IOnXlListener, and
 * this activity switches between the play panel and the pass panel. On success it spends stamina,
 * shows the five tap times and their average, and uploads the average. It then queries the best
 * score to decide the best-time icon and bumps the total and today counters. Restarting needs
 * stamina; without it a float offers an ad or a VIP purchase. Either path ends by hiding the float
 * and running the same restart runnable.
 */
package com.lz.lib.jsfy.activity;

import android.app.Activity;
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

import com.lz.lib.jsfy.R;
import com.lz.lib.jsfy.utils.FloatShowUtil;
import com.lz.lib.jsfy.utils.JsfyUtil;
import com.lz.lib.jsfy.view.JsfyView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.AdPlayStatus;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.AdShowUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

import java.util.List;

public class JsfyActivity extends BaseActivity implements IOnXlListener {
    private static final String mStringGameType = "jsfy"; //游戏类型
    private static final String mStringTlScene = "tl_jsfy";//体力场景;
    /**
     * Preference key under which the average time in milliseconds is stored when it matches or
     * beats the server best.
     */
    public static final String Key_Best_Level_Time = "lib_jsfy_best_level_time";

    private JsfyView mJsfyView;
    private LinearLayout ll_conent_root;
    private FrameLayout fl_pass_gk;
    private FrameLayout mFrameFloat;
    private TextView tv_day_wdxlcs;
    private TextView tv_pass_gk_xlys;
    private ImageView mImageBestTimeIcon;
    private ImageView mImageFinishPageIcon;
    private TextView tv_cktime;
    private TextView tv_click_time1, tv_click_time2, tv_click_time3, tv_click_time4, tv_click_time5;

    /**
     * 是否正在播放广告
     */
    private boolean isShowAd;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Main-looper handler whose pending messages are cleared in finish.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsfy);
        initView();
    }


    protected void initView() {
        // 设置全屏
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        //闯关界面
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        findViewById(R.id.tv_btn_restart).setOnClickListener(mClickListener);

        //通关界面
        findViewById(R.id.iv_back_finish_page).setOnClickListener(mClickListener);

        fl_pass_gk = findViewById(R.id.ll_pass_gk);
        fl_pass_gk.setVisibility(View.GONE);//初始不可见
        ll_conent_root = findViewById(R.id.ll_conent_root);
        ll_conent_root.setVisibility(View.VISIBLE);

        //代表5次点击的时间
        tv_click_time1 = findViewById(R.id.tv_click_time1);
        tv_click_time2 = findViewById(R.id.tv_click_time2);
        tv_click_time3 = findViewById(R.id.tv_click_time3);
        tv_click_time4 = findViewById(R.id.tv_click_time4);
        tv_click_time5 = findViewById(R.id.tv_click_time5);

        //浮层
        mFrameFloat = findViewById(R.id.fl_float);
        //今日我点击了多少次
        tv_day_wdxlcs = findViewById(R.id.tv_day_wdxlcs);
        //通关用了多少时间
        tv_pass_gk_xlys = findViewById(R.id.tv_pass_gk_xlys);
        //是否显示历史最佳小icon
        mImageBestTimeIcon = findViewById(R.id.iv_pass_gk_xjl);
        //通关界面的顶部icon
        mImageFinishPageIcon = findViewById(R.id.iv_finish_page_icon);
        //通关标准的时间显示
        tv_cktime = findViewById(R.id.tv_cktime);
        // Shows the pass threshold of 0.19 seconds; onXlSuccess compares against the same literal.
        tv_cktime.setText("0.19");

        mJsfyView = findViewById(R.id.view_jsfy);
        // Registers this activity to receive the view's success, failure and action callbacks.
        mJsfyView.setOnXlListener(this);
    }

    private void onPageViewClick(View view) {
        // Taps that mAntiShake.check flags are dropped before any dispatch.
        if (mAntiShake.check(view)) return;
        int viewId = view.getId();
        if (viewId == R.id.iv_back || viewId == R.id.iv_back_finish_page) {
            finish();
        }
        if (viewId == R.id.tv_btn_restart) {
            ReStartGame();
        }
    }

    /**
     * 有体力直接重新开始；
     * 无体力时弹出浮层，看广告或开通会员后重新开始；
     */
    private void ReStartGame() {
        // Shared restart step: it resets the game view and swaps back from the pass panel to the
        // play panel. It runs directly when stamina is left, or after an ad or a VIP purchase
        // succeeds.
        Runnable vipOrTiliRun = new Runnable() {
            @Override
            public void run() {
                mJsfyView.initPage();
                ll_conent_root.setVisibility(View.VISIBLE);
                fl_pass_gk.setVisibility(View.GONE);
            }
        };
        if (TiLiUtil.hasTili(this, mStringTlScene)) {
            vipOrTiliRun.run();
        } else {
            if (TiLiUtil.checkFloatType(this, mStringTlScene) == TiLiUtil.TiliFloatType.VIP) {
                FloatShowUtil.showNoTiliVipFloat(this, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        BuyVip(JsfyActivity.this, () -> vipOrTiliRun.run());
                    }
                });
            } else {
                FloatShowUtil.showNoTiliFloat(this, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // Code 0 from the float means watch an ad, and any other code goes to the
                        // VIP purchase; a call with no arguments does nothing.
                        if (objects != null && objects.length > 0) {
                            int ret = (int) objects[0];
                            if (ret == 0) {
                                PlayAd(mStringTlScene, JsfyActivity.this, () -> vipOrTiliRun.run());
                            } else {
                                BuyVip(JsfyActivity.this, () -> vipOrTiliRun.run());
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void finish() {
        // After the base finish, the game view is released and every pending handler callback and
        // message is removed.
        super.finish();
        mJsfyView.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * isShowAd blocks a second ad while one plays and is reset on both success and failure. On
     * success the float is hidden, TiLiUtil.clearTili and addAdTimes run for the scene, and then
     * the restart runnable runs.
     */
    protected void PlayAd(String tlScene, Activity activity, Runnable onSucessRun) {
        if (isShowAd) {
            return;
        }
        isShowAd = true;
        AdShowUtil.playJlAd(this, new AdPlayStatus() {
            @Override
            public void onSucess() {
                mFrameFloat.setVisibility(View.GONE);
                mFrameFloat.removeAllViews();
                TiLiUtil.clearTili(activity, tlScene);
                TiLiUtil.addAdTimes(activity, tlScene);
                if (onSucessRun != null) {
                    onSucessRun.run();
                }
                isShowAd = false;
            }

            @Override
            public void onFailed() {
                super.onFailed();
                isShowAd = false;
            }
        });
    }

    protected void BuyVip(Activity activity, Runnable onSucess) {
        // The runnable travels with the czVip message, so the float is hidden and onSucess runs
        // only when the receiver of that message runs it.
        MessageUtil.sendMsg("czVip", new Runnable() {
            @Override
            public void run() {
                mFrameFloat.setVisibility(View.GONE);
                mFrameFloat.removeAllViews();
                if (onSucess != null) {
                    onSucess.run();
                }
            }
        });
    }

    @Override
    public void onXlSuccess(XlResultBean resultBean) {
        // A null result is ignored, so no stamina is spent.
        if (resultBean == null) {
            return;
        }
        List<Long> listTimeMx = resultBean.getListTimeMx();

        //成功消耗体力
        TiLiUtil.cutTili(this, mStringTlScene);
        // Stamina is spent before the panels swap; the play panel is hidden and the pass panel
        // shown at once, and the entry animation then plays on it.
        ll_conent_root.setVisibility(View.GONE);
        fl_pass_gk.setVisibility(View.VISIBLE);
        //5个时间的显示
        if (listTimeMx != null && listTimeMx.size() >= 5) {
            // The five tap labels are filled only when at least five times exist; with fewer, they
            // keep whatever text they had.
            tv_click_time1.setText(TimeToMlis(listTimeMx.get(0)) + "");
            tv_click_time2.setText(TimeToMlis(listTimeMx.get(1)) + "");
            tv_click_time3.setText(TimeToMlis(listTimeMx.get(2)) + "");
            tv_click_time4.setText(TimeToMlis(listTimeMx.get(3)) + "");
            tv_click_time5.setText(TimeToMlis(listTimeMx.get(4)) + "");
        }
        //通关界面入场动画
        Animation mInAnimation = AnimationUtils.loadAnimation(this, R.anim.main_in);
        mInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set again when the animation ends, matching the state set before
                // it started.
                fl_pass_gk.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fl_pass_gk.startAnimation(mInAnimation);

        SoundPoolUtil.getInstance().playVoice(this, R.raw.tzcg);

        // Average time per tap in ms, by integer division: 200, 180, 190, 210 and 170 sum to 950,
        // giving 190 and the label "0.190"; a null or empty list leaves 0.
        long totalTime = 0;
        if (listTimeMx != null && listTimeMx.size() > 0) {
            for (Long aLong : listTimeMx) {
                totalTime += aLong;
            }
            totalTime = totalTime / listTimeMx.size();
        }
        tv_pass_gk_xlys.setText(TimeToMlis(totalTime) + "");

        // Copied into an effectively final local so the anonymous callbacks below can read it.
        long finalTotalTime = totalTime;
        // 0.19 s scales to about 190 ms. Only an average above it gets the jiayou icon, so 190
        // still gets the tzcg icon.
        if (totalTime > Float.parseFloat("0.19") * 1000) {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_jiayou);
        } else {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_tzcg);
        }

        JsfyUtil.upLoadCj(this, totalTime, new ISuccess() {
            @Override
            public void onSuccess() {
                JsfyUtil.queryUserCj(JsfyActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        // An empty best, or an average at or below best × 1000, shows the
                        // best-time icon and stores the average; for example, best "0.200" against
                        // 190 ms qualifies. A best that is not a number makes Float.parseFloat
                        // throw.
                        if (TextUtils.isEmpty(bestCj) || finalTotalTime <= (Float.parseFloat(bestCj) * 1000)) {
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            AccountManager.getInstance(JsfyActivity.this).putLong(Key_Best_Level_Time, finalTotalTime);
                        } else {
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });

        // The total count is incremented with an empty level key; today's count is returned by
        // addTodayXlTimes and shown.
        XlUtil.addTotalXlTimes(this, mStringGameType, "");//总的点击次数统计
        int todayClickCnt = XlUtil.addTodayXlTimes(this, mStringGameType, "");
        tv_day_wdxlcs.setText(todayClickCnt + "");
    }

    /**
     * Formats ms as seconds with three decimals under the default locale; for example, 1234
     * becomes "1.234".
     */
    private String TimeToMlis(long ms) {
        return String.format("%.3f", ms * 1.0d / 1000);
    }

    @Override
    public void onXlFailed(XlResultBean resultBean) {

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
    }
}
