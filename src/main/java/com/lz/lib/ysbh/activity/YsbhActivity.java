/*
 * Runs a session of the game hosted in YsbhView and shows its result page. YsbhView reports back
 * through IOnXlListener. On success this class takes a stamina unit, swaps the play layout for the
 * result layout, shows the five click times and their average, and marks whether the pass line and
 * the best time were reached. The best-time icon depends on two chained YsbhUtil calls: an upload,
 * then a best-time query whose answer can come from a local value that this class also writes.
 * Restarting needs stamina for the scene; without it, a FloatShowUtil overlay offers an ad or a
 * VIP purchase, and either path ends by running the same reset.
 */
package com.lz.lib.ysbh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.ysbh.R;
import com.lz.lib.ysbh.bean.Config;
import com.lz.lib.ysbh.utils.FloatShowUtil;
import com.lz.lib.ysbh.utils.YsbhUtil;
import com.lz.lib.ysbh.view.YsbhView;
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
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

import java.util.List;

public class YsbhActivity extends BaseActivity implements IOnXlListener {
    //缓存key，本地记录最佳成绩
    public static final String Key_Best_Level_Time = "lib_ysbh_best_level_time";
    private static final String mStringGameType = Config.GameMtype.ysbh;//游戏类型
    private static final String mStringTiLiScene = Config.TLScene.tl_ysbh;//记录体力的场景

    private YsbhView mYsbhView;//游戏核心view
    private LinearLayout ll_conent_root;//界面布局的root
    private TextView tv_cktime;//及格线时间，使用默认值
    private TextView tv_click_time1, tv_click_time2, tv_click_time3, tv_click_time4, tv_click_time5;//xl成绩，五次点击用时
    private TextView tv_day_wdxlcs;//今日我的训练次数，本地自增获取
    private TextView tv_pass_gk_xlys;//结束界面文字，我的训练用时
    private FrameLayout mFrameFloat;//浮层布局
    private ImageView mImageBestTimeIcon;//游戏结束界面，是否是最快成绩时的图标
    private ImageView mImageFinishPageIcon;//游戏结束界面，是否达到及格线的图标
    private FrameLayout fl_pass_gk;//游戏结束界面

    /**
     * Set before an ad starts and cleared in both the success and failure callbacks, so a second
     * tap while an ad is playing returns early instead of starting another ad.
     */
    private boolean isShowAd;//是否正在播放激励视频
    //通用回调
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            // Every clickable view on the page shares this one listener, and the view id is used
            // to pick the action.
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysbh);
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
        tv_cktime.setText(Config.GameCkTime.ysbh + "");

        mYsbhView = findViewById(R.id.view_ysbh);
        mYsbhView.setOnXlListener(this);
    }

    private void onPageViewClick(View v) {
        // Clicks that arrive too soon after a previous click are dropped here, so a double tap
        // cannot restart the game twice or call finish twice.
        if (mAntiShake.check(v)) {
            return;
        }
        int viewId = v.getId();
        // Both the in-game back button and the result-page back button close the activity; release
        // of the game view happens in the overridden finish.
        if (viewId == R.id.iv_back || viewId == R.id.iv_back_finish_page) {
            finish();
        }
        if (viewId == R.id.tv_btn_restart) {
            ReStartGame();
        }
    }

    /**
     * 重新开始游戏
     */
    private void ReStartGame() {
        // Holds the reset steps so that they can run at once or later from an ad or VIP callback:
        // show the play layout again, hide the result page and reinitialise the game view.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                ll_conent_root.setVisibility(View.VISIBLE);
                fl_pass_gk.setVisibility(View.GONE);

                mYsbhView.initPage();
            }
        };

        // Only the no-stamina path shows an overlay; the float type chosen by TiLiUtil decides
        // whether the VIP-only overlay or the ad-or-VIP overlay appears.
        if (TiLiUtil.hasTili(this, mStringTiLiScene)) {
            r.run();
        } else {
            TiLiUtil.TiliFloatType type = TiLiUtil.checkFloatType(this, mStringTiLiScene);
            if (type == TiLiUtil.TiliFloatType.VIP) {
                FloatShowUtil.showNoTiliVipFloat(this, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        BuyVip(() -> {
                            r.run();
                        });
                    }
                });
            } else {
                FloatShowUtil.showNoTiliFloat(this, mFrameFloat, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // The overlay passes a single Integer: 0 from the extra-chance button and
                        // 1 from the VIP button. An empty call is ignored.
                        if (objects == null || objects.length <= 0) {
                            return;
                        }
                        int index = (int) objects[0];
                        //0：看广告，1：vip
                        if (index == 0) {
                            String scene = mStringTiLiScene;
                            PlayAd(scene, () -> {
                                r.run();
                            });
                        } else {
                            BuyVip(() -> {
                                r.run();
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The game view is released on every exit path, because both back buttons end up here.
        mYsbhView.release();
    }

    /**
     * 播放激励视频
     *
     * @param tlsece     体力场景
     * @param onComplete 播放成功后的回调
     */
    protected void PlayAd(String tlsece, Runnable onComplete) {
        // Returns without a callback when an ad is already playing, so onComplete is not run for
        // the repeated request.
        if (isShowAd) return;
        isShowAd = true;
        AdShowUtil.playJlAd(this, new AdPlayStatus() {
            @Override
            public void onSucess() {
                //关闭浮层
                mFrameFloat.setVisibility(View.GONE);
                mFrameFloat.removeAllViews();

                // Stamina bookkeeping for the scene is updated before onComplete runs, so the
                // restart that onComplete starts sees the updated state.
                TiLiUtil.clearTili(YsbhActivity.this, tlsece);
                TiLiUtil.addAdTimes(YsbhActivity.this, tlsece);

                if (onComplete != null) {
                    onComplete.run();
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

    /**
     * 购买VIP
     */
    protected void BuyVip(Runnable onComplete) {
        // The overlay is closed and onComplete is run only inside the runnable handed to
        // MessageUtil under the "czVip" key, never directly from this method.
        MessageUtil.sendMsg("czVip", new Runnable() {
            @Override
            public void run() {
                //关闭浮层
                mFrameFloat.setVisibility(View.GONE);
                mFrameFloat.removeAllViews();

                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }

    //毫秒转秒
    private String TimeToMlis(long mis) {
        // Converts milliseconds to seconds with three decimals, for example 280 becomes "0.280"
        // and 1234 becomes "1.234".
        double second = (double) (1.0 * mis / 1000);
        return String.format("%.3f", second);
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        if (xlResultBean == null) return;

        List<Long> timeMx = xlResultBean.getListTimeMx();//各次点击用时
        // Stamina is taken only when a session finishes successfully, not when it starts.
        TiLiUtil.cutTili(this, mStringTiLiScene);
        ll_conent_root.setVisibility(View.GONE);
        fl_pass_gk.setVisibility(View.VISIBLE);

        // The five per-click labels are filled only when at least five times are present; with
        // fewer entries they keep whatever text they had before.
        if (timeMx != null && timeMx.size() >= 5) {
            tv_click_time1.setText("" + TimeToMlis(timeMx.get(0)));
            tv_click_time2.setText("" + TimeToMlis(timeMx.get(1)));
            tv_click_time3.setText("" + TimeToMlis(timeMx.get(2)));
            tv_click_time4.setText("" + TimeToMlis(timeMx.get(3)));
            tv_click_time5.setText("" + TimeToMlis(timeMx.get(4)));
        }

        // The result page is already visible at this point; the animation only plays its entry
        // effect.
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.main_in);
        animIn.setAnimationListener(new Animation.AnimationListener() {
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
        fl_pass_gk.startAnimation(animIn);
        // The average uses integer division on milliseconds; it stays 0 when the list is null or
        // empty. Example: 250, 300, 280, 310 and 260 sum to 1400, giving 280, which is shown as
        // "0.280".
        long averageTime = 0;
        if (timeMx != null && timeMx.size() > 0) {
            long sumTime = 0;
            for (Long l : timeMx) {
                sumTime += l;
            }
            averageTime = sumTime / timeMx.size();
        }
        tv_pass_gk_xlys.setText("" + TimeToMlis(averageTime));

        //达到及格线，给一个表情或者图标，用java设置
        float fGoodCk = Float.parseFloat(Config.GameCkTime.ysbh);
        // The pass line is kept in seconds, so it is scaled to milliseconds first. With "0.29" the
        // limit is 290, so an average of 280 gets the second icon and 300 gets the first.
        if (averageTime > (fGoodCk * 1000)) {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_jiayou);
        } else {
            mImageFinishPageIcon.setImageResource(com.lz.public_library.R.mipmap.public_tzcg);
        }

        //成绩上传到服务器，服务器可能会把最佳更新
        long finalSpendTime = averageTime;
        // The best-time query runs only after the upload succeeds. If the upload fails, the
        // best-time icon keeps its previous visibility.
        YsbhUtil.upLoadCj(YsbhActivity.this, averageTime, new ISuccess() {
            @Override
            public void onSuccess() {
                //如果到这里才拿到最快，需要更新一下状态
                YsbhUtil.queryUserCj(YsbhActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestcj) {
                        String cj = bestcj;
                        // The icon is shown when no best time is known or when this average is at
                        // or below it. Example: a best of "0.30" becomes 300, so an average of 280
                        // counts as a new best. A non-numeric string would make parseFloat throw.
                        if (TextUtils.isEmpty(cj) || (finalSpendTime <= (Float.parseFloat(cj) * 1000))) {
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            // This cached value is what queryUserCj returns on later calls
                            // whenever it is above zero, instead of asking the server.
                            AccountManager.getInstance(YsbhActivity.this).putLong(Key_Best_Level_Time, finalSpendTime);//本地也存一下最快
                        } else {
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });

        //总训练次数
        XlUtil.addTotalXlTimes(this, mStringGameType, "");
        //今日训练次数
        int day_xlcs = XlUtil.addTodayXlTimes(this, mStringGameType, "");
        // The label shows the count that addTodayXlTimes returns after it has incremented today's
        // count.
        tv_day_wdxlcs.setText("" + day_xlcs);
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }
}
