/*
 * Runs one game screen. The SetfgView_zc grid plays the rounds and reports back through
 * IOnXlListener, while this activity shows a pass-level results panel, records local statistics
 * and posts the round time to the server. The grid size is read from AccountManager under
 * Key_Game_Mode at startup, and it is saved again whenever the user picks a size in
 * SelectZhaoChaGridsPop. onXlSuccess deducts TiLi for this game type and then decides whether the
 * panel offers the continue button or the ad and VIP buttons. Each of those buttons ends by hiding
 * the panel and calling startAgain on the grid. HuYanManager callbacks recolour every view through
 * setHuYanUiStauts and pass the same bean on to the grid view.
 */
package com.lz.lib.setfg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.interfac.IOnHuYanChange;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.lib.setfg.utils.TodayResultUtil;
import com.lz.lib.setfg.view.SelectZhaoChaGridsPop;
import com.lz.lib.setfg.view.SetfgView_zc;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.AdPlayStatus;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.AdShowUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.utils.XlUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeLinearLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;


public class Setfg_zc_Activity extends BaseActivity implements IOnXlListener {


    //数字区
    private SetfgView_zc mSetfgView_zc;

    //根布局
    private LinearLayout mLinearRootPage;

    //顶部
    //返回
    private ImageView mImageBack;

    //模式选择
    private TextView mTextMode;
    /**
     * Tappable size selector; it is hidden while the results panel shows and made visible again
     * whenever the panel is dismissed.
     */
    private FitSizeFrameLayout mFrameSelectGrids;
    /**
     * Shows the current grid size as "n x n", for example "4 x 4"; it is written at startup and
     * after each selection in the popup.
     */
    private TextView mTextSelectNumOneLine;
    private TextView mTextModeFenge;
    private ImageView mImageSelectIcon;

    //结算页
    //结算大弹框
    private LinearLayout mLinearPassLevel;

    /**
     * Framed box around the pass time; HuYan mode recolours both its background and its 1dp
     * stroke.
     */
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    private ImageView mImageSuccessNoAgeIcon;

    /**
     * Receives the round time with two decimals plus "s"; it is reset to "0.00s" before each new
     * result is filled in.
     */
    private TextView mTextPassLevelTime;
    /**
     * Made VISIBLE when this round beats or ties the best score returned by queryUserCj, and
     * INVISIBLE otherwise, so the icon keeps its space in the layout either way.
     */
    private ImageView mImageBestTimeIcon;

    //成绩统计
    private FitSizeFrameLayout mFrameSuccessResultDetail;
    private TextView mTextResultFanYiText;
    private TextView mTextResultFanYiResult;
    private TextView mTextResultFanYiS;

    private TextView mTextResultBoDongText;
    private TextView mTextResultBoDongResult;
    private TextView mTextResultBoDongS;

    private TextView mTextResultWdzjText;
    /**
     * Filled only from the best-score query callback in onXlSuccess, with either this round's time
     * or the best time from the server.
     */
    private TextView mTextResultWdzjResult;
    private TextView mTextResultWdzjS;

    private TextView mTextResultShouSuText;
    private TextView mTextResultShouSuResult;
    private TextView mTextResultShouSuS;

    private TextView mTextResultErrorText;
    private TextView mTextResultErrorResult;
    private TextView mTextResultErrorCi;

    private TextView mTextResultQwzjText;
    private TextView mTextResultQwzjResult;
    /**
     * Filled only from the updateUserLevel HTTP response, using the server's avg_time or, when
     * that is empty or "0", this round's own time.
     */
    private TextView mTextResultQwzjS;

    //今日成绩
    private TextView mTextEndPageTodayDes1;
    private TextView mTextEndPageTodayDes2;
    /**
     * Today's round count and average time, both taken from TodayResultUtil after each success.
     */
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageTodayAgvTime;

    //继续游戏
    private FitSizeTextView mTextStartAgainPassLevel;

    //获取更多游戏次数
    private LinearLayout mLinearSuccessNoTiliBtns;
    /**
     * Ad button that buys another round; it is shown only when TiLi has run out and the float type
     * is not VIP.
     */
    private ImageView mImageFinishPageGetMoreChance;


    //成为会员
    private FitSizeLinearLayout mLinearCzVip;

    /**
     * Created lazily on the first tap of the selector and reused on every later tap.
     */
    private SelectZhaoChaGridsPop mSelectGridsPop;

    //护眼
    private FrameLayout mFrameHuYan;

    /**
     * Preference key for the chosen grid size; initView falls back to 3 when nothing has been
     * stored yet.
     */
    private static final String Key_Game_Mode = "gameModezc";
    /**
     * Game type passed to TiLiUtil, TodayResultUtil, XlUtil, HuYanManager and SetUtil, sent to the
     * server as mtype, and built into the local best-time key.
     */
    private static final String mStringGameType = "zc";

    /**
     * All clickable views share this one listener, and onPageViewClick dispatches on the view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById there depends on
        // it.
        setContentView(R.layout.activity_zc);
        initView();
    }


    private void initView() {
        ScreenUtils.hideSystemUI(Setfg_zc_Activity.this);

        StatusBarUtils.setTranslucentStatusBar(this);
        //设置状态栏字体颜色
        StatusBarUtils.setStatusBarFontColor(this, true);


        mLinearRootPage = findViewById(R.id.ll_root);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mTextMode = findViewById(R.id.tv_mode);
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);

        mFrameSelectGrids.setOnClickListener(mClickListener);
        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        // The results panel starts hidden and becomes visible only in onXlSuccess.
        mLinearPassLevel.setVisibility(View.GONE);

        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);

        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);
        mTextPassLevelTime = findViewById(R.id.tv_level_pass_time);
        mImageBestTimeIcon = findViewById(R.id.iv_best_time_icon);


        //成绩统计
        mFrameSuccessResultDetail = findViewById(R.id.fl_success_result_detail);
        mTextResultFanYiText = findViewById(R.id.tv_result_fanyin_text);
        mTextResultFanYiResult = findViewById(R.id.tv_result_fanyin_result);
        mTextResultFanYiS = findViewById(R.id.tv_result_fanyin_s);

        mTextResultBoDongText = findViewById(R.id.tv_result_bodong_text);
        mTextResultBoDongResult = findViewById(R.id.tv_result_bodong_result);
        mTextResultBoDongS = findViewById(R.id.tv_result_bodong_s);

        mTextResultWdzjText = findViewById(R.id.tv_result_wdzj_text);
        mTextResultWdzjResult = findViewById(R.id.tv_result_wdzj_result);
        mTextResultWdzjS = findViewById(R.id.tv_result_wdzj_s);

        mTextResultShouSuText = findViewById(R.id.tv_result_shousu_text);
        mTextResultShouSuResult = findViewById(R.id.tv_result_shousu_result);
        mTextResultShouSuS = findViewById(R.id.tv_result_shousu_s);

        mTextResultErrorText = findViewById(R.id.tv_result_error_text);
        mTextResultErrorResult = findViewById(R.id.tv_result_error_result);
        mTextResultErrorCi = findViewById(R.id.tv_result_error_ci);

        mTextResultQwzjText = findViewById(R.id.tv_result_qwzj_text);
        mTextResultQwzjResult = findViewById(R.id.tv_result_qwzj_result);
        mTextResultQwzjS = findViewById(R.id.tv_result_qwzj_s);

        mTextEndPageTodayDes1 = findViewById(R.id.tv_end_page_today_des1);
        mTextEndPageTodayDes2 = findViewById(R.id.tv_end_page_today_des2);
        mTextEndPageTodayCnt = findViewById(R.id.tv_end_page_today_cnt);
        mTextEndPageTodayAgvTime = findViewById(R.id.tv_end_page_today_agv_time);

        mTextStartAgainPassLevel = findViewById(R.id.tv_start_again_passlevel);
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);

        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);

        mLinearCzVip = findViewById(R.id.ll_czvip);
        mLinearCzVip.setOnClickListener(mClickListener);
        mSetfgView_zc = findViewById(R.id.view_set_zc);
        // Registers this activity so the grid's success, failure and action callbacks reach
        // onXlSuccess, onXlFailed and onXlDoAction.
        mSetfgView_zc.setOnXlListener(this);

        // A missing value gives 3. A stored 5, for example, sets the label to "5 x 5" and calls
        // initLevel(5).
        int gameMode = AccountManager.getInstance(this).getInt(Key_Game_Mode, 3);
        mTextSelectNumOneLine.setText(gameMode + " x " + gameMode);
        mSetfgView_zc.initLevel(gameMode);


        //护眼
        mFrameHuYan = findViewById(R.id.fl_hy);
        // Binds the HuYan button frame. The callback receives a colour bean on each mode change,
        // and it receives a Runnable when switching requires VIP.
        HuYanManager.linkHuYanBtn(this, mStringGameType, mFrameHuYan, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean bean) {
                //模式切换
                setHuYanUiStauts(bean);
                // The activity chrome and the grid view are recoloured from the same bean, so both
                // stay in step.
                mSetfgView_zc.setHuYanUiStauts(bean);
            }

            @Override
            public void onHuYanOpenVip(Runnable run) {

                // The Runnable sent with "czVip" first runs the HuYan callback's own Runnable. If
                // the results panel is showing, it then re-enables and clicks continue, which
                // dismisses the panel and restarts the round.
                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        if (run != null) {
                            run.run();
                        }

                        // Outside the results panel there is no round to restart, so only the
                        // HuYan Runnable runs.
                        if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        mTextStartAgainPassLevel.setClickable(true);
                        mTextStartAgainPassLevel.performClick();
                    }
                });
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks the grid view to check its timing on every resume, including the first one after
        // onCreate.
        mSetfgView_zc.checkTimeLegalWhenOnresume();
    }

    private void setHuYanUiStauts(UiChangeResBean pBean) {
        // A null bean leaves every colour unchanged.
        if (pBean == null) {
            return;
        }


        mLinearRootPage.setBackgroundColor(pBean.getRootPageColor());

        mImageBack.setImageResource(pBean.getBackImgRes());

        mFrameSelectGrids.setBackgroundColor(pBean.getSelectModeBgColor());
        mTextMode.setTextColor(pBean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(pBean.getDesTextColor());
        mTextModeFenge.setTextColor(pBean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(pBean.getSelectModeArrowRes());

        mLinearPassLevel.setBackgroundColor(pBean.getGamePassPageBg());

        //成绩
        mImageSuccessNoAgeIcon.setImageResource(pBean.getGamePassIconRes());

        //成绩统计背景
        mFrameSuccessResultTotal.setBackgroundColor(pBean.getEndResultTotalBgColor());
        // The stroke width is 1dp, scaled by getFitScreenSizeDp2Px for the current screen.
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), pBean.getEndResultTotalBgStrokeColor());


        mTextResultFanYiText.setTextColor(pBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(pBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(pBean.getEndResultDetailResultColor());

        mTextResultBoDongText.setTextColor(pBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(pBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(pBean.getEndResultDetailResultColor());

        mTextResultWdzjText.setTextColor(pBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(pBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(pBean.getEndResultDetailResultColor());

        mTextResultShouSuText.setTextColor(pBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(pBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(pBean.getEndResultDetailResultColor());

        mTextResultErrorText.setTextColor(pBean.getEndResultDetailTextColor());
        // The error count and its unit use the error colour rather than the result colour used by
        // the other rows.
        mTextResultErrorResult.setTextColor(pBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(pBean.getEndResultDetailErrorColor());

        mTextResultQwzjText.setTextColor(pBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(pBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(pBean.getEndResultDetailResultColor());

        mTextEndPageTodayDes1.setTextColor(pBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(pBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(pBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(pBean.getEndResultTodayResultTextColor());


        //设置成绩背景色
        mFrameSuccessResultDetail.setBackgroundColor(pBean.getEndResultDetailBgColor());
        //成绩统计背景
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), pBean.getEndResultDetailBgStrokeColor());

        mTextPassLevelTime.setTextColor(pBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(pBean.getGamePassXinJiLuIcon());

        mTextStartAgainPassLevel.setBackgroundColor(pBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(pBean.getStartBtnTextColor());

        mImageFinishPageGetMoreChance.setImageResource(pBean.getGamePassPageMoreChanceImg());

        mLinearCzVip.setBackgroundColor(pBean.getEndCzvipBtnBgColor());
    }


    /**
     * Called by the grid view when a round is passed. It deducts TiLi and picks which buttons the
     * panel offers, then animates the panel in. It fills the local figures at once; the Qwzj and
     * Wdzj figures arrive later from two separate asynchronous requests.
     */
    @Override
    public void onXlSuccess(XlResultBean bean) {
        if (bean == null) {
            return;
        }
        // Hides the size selector, so the mode cannot be changed while the results panel is up.
        mFrameSelectGrids.setVisibility(View.GONE);

        //扣减体力
        TiLiUtil.cutTili(this, mStringGameType);

        // This check runs after the deduction, so the round just played counts. If it used up the
        // last unit, the panel shows the no-TiLi buttons instead of continue.
        if (TiLiUtil.hasTili(this, mStringGameType)) {//有体力，可以点击
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);

            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);

            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);
        } else {//没有体力，不可以再玩了
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);

            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);

            // In the VIP float type the ad button stays hidden, leaving only the VIP button.
            if (TiLiUtil.checkFloatType(this, mStringGameType) == TiLiUtil.TiliFloatType.VIP) {
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }

        // The panel is made visible before the enter animation starts so the animation has
        // something to draw; onAnimationEnd sets it visible again.
        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation aa = AnimationUtils.loadAnimation(Setfg_zc_Activity.this, R.anim.main_in);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLinearPassLevel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLinearPassLevel.startAnimation(aa);

        // Resets every figure to a placeholder first, so values from the previous round cannot
        // linger when a network request fails or returns nothing.
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");


        //耗时
        long spendMill = 0;
        // A negative spend time is treated as 0 for every later use in this method.
        if (bean.getSpendTime() >= 0) {
            spendMill = bean.getSpendTime();
        }

        //今日成绩加次数
        TodayResultUtil.TodayResultBean todayResultBean = TodayResultUtil.addTodayTimesAndTime(this,
                mStringGameType, bean.getGameMode(), spendMill);
        // The average is the total spend time divided by today's count. For example, 9000 ms over
        // 3 rounds passes 3000 to mil2Second with one decimal.
        if (todayResultBean != null) {
            mTextEndPageTodayCnt.setText("" + todayResultBean.getTodayTimes());
            mTextEndPageTodayAgvTime.setText("" + TimeFormatUtil.mil2Second(todayResultBean
                    .getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
        }

        mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(bean.getTime_fanying(), 1));
        mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(bean.getShousu(), 1));
        mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(bean.getBodong(), 1));
        mTextResultErrorResult.setText("" + bean.getErrorCnt());

        //增加通关次数
        XlUtil.addTotalXlTimes(this, mStringGameType, bean.getGameMode());
        // The total and today counters are both increased once per successful round, keyed by type
        // and mode label.
        XlUtil.addTodayXlTimes(this, mStringGameType, bean.getGameMode());

        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(spendMill, 2) + "s");


        //排名
        String levelType = "";
        // Maps the mode label to the server's leveltype; "6 x 6" gives "6", and any unmatched
        // label falls back to "3", the same as "3 x 3".
        if ("3 x 3".equals(bean.getGameMode())) {
            levelType = "3";
        } else if ("4 x 4".equals(bean.getGameMode())) {
            levelType = "4";
        } else if ("5 x 5".equals(bean.getGameMode())) {
            levelType = "5";
        } else if ("6 x 6".equals(bean.getGameMode())) {
            levelType = "6";
        } else if ("7 x 7".equals(bean.getGameMode())) {
            levelType = "7";
        } else if ("8 x 8".equals(bean.getGameMode())) {
            levelType = "8";
        } else {
            levelType = "3";
        }

        Map<String, String> map = new HashMap<>();
        map.put("mtype", mStringGameType);
        map.put("leveltype", levelType);
        map.put("action", "updateUserLevel");
        map.put("millsec", spendMill + "");
        // A final copy is needed so the anonymous callback can use this round's time as a
        // fallback.
        final long finalSpendMill = spendMill;
        // The failure branch is empty, so a failed request leaves the Qwzj figure at its "0.0"
        // placeholder.
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }


                JSONObject jsonObject = new JSONObject(result);
                // A missing status gives -1. Only a status of 0 updates the view.
                int realResult = JsonUtil.getIntInJson(jsonObject, "status", -1);
                if (realResult == 0) {
                    String level = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                    // An avg_time of "0" or an empty one falls back to this round's time. Any
                    // other value is parsed with parseLong, so the server must send whole
                    // milliseconds.
                    if (!TextUtils.isEmpty(level) && !"0".equals(level)) {
                        long cj = Long.parseLong(level);
                        mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(cj, 1));
                    } else {
                        mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(finalSpendMill, 1));
                    }
                }
            }
        });


        //上传成绩
        final String keyBestTime = "bestTime_mil_" + mStringGameType + "_" + bean.getGameMode();
        final String leveltype = levelType;
        final long cjMillis = spendMill;
        // The best-score query is sent only inside the upload's success callback. If the upload
        // does not succeed, the Wdzj figure stays "0.0" and the record icon is left untouched.
        SetUtil.upLoadCj(Setfg_zc_Activity.this, mStringGameType, leveltype, cjMillis, new ISuccess() {
            @Override
            public void onSuccess() {
                //排名更新
                SetUtil.queryUserCj(Setfg_zc_Activity.this, mStringGameType, leveltype, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        // bestCj is read as seconds and scaled to milliseconds. With bestCj "2.5"
                        // the best is 2500 ms, so a round of 2400 ms counts as a record. An empty
                        // bestCj also counts as a record.
                        if (TextUtils.isEmpty(bestCj) || cjMillis <= Float.parseFloat(bestCj) * 1000) {
                            //本地刷新
                            AccountManager.getInstance(Setfg_zc_Activity.this).putLong(keyBestTime, cjMillis);
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(cjMillis, 1));
                        } else {
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                            // Otherwise the server's best is shown, scaled back to milliseconds
                            // before formatting.
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(bestCj) * 1000), 1));
                        }
                    }
                });
            }
        });
    }


    /**
     * A failed round triggers nothing on this screen.
     */
    @Override
    public void onXlFailed(XlResultBean bean) {

    }

    @Override
    public void onXlDoAction(ActionBean pBean) {
        // A null action bean returns early.
        if (pBean == null) {
            return;
        }
        String action = pBean.getAction();

    }

    private void onPageViewClick(View v) {
        // mAntiShake comes from BaseActivity; a click it flags returns before any handling.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            // When the results panel is up with continue offered, back animates the panel out and
            // returns to the grid's start page. In every other case, including the no-TiLi panel,
            // back closes the activity.
            if (mSetfgView_zc.isShowPassLevel() && mTextStartAgainPassLevel.getVisibility() == View.VISIBLE) {

                Animation aa = AnimationUtils.loadAnimation(Setfg_zc_Activity.this, R.anim.splash_out);
                aa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLinearPassLevel.setVisibility(View.GONE);
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        // Runs only after the exit animation ends, so the grid is reset out of
                        // sight of the panel.
                        mSetfgView_zc.showStartPageWhenClickBack();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mLinearPassLevel.startAnimation(aa);
            } else {
                finish();
            }
        } else if (id == R.id.fl_select_grid) {
            // The selector does nothing while the grid view refuses game clicks.
            if (!mSetfgView_zc.ismBooleanCanGameClick()) {
                return;
            }

            mSetfgView_zc.setmBooleanCanGameClick(false);

            if (mSelectGridsPop == null) {
                mSelectGridsPop = new SelectZhaoChaGridsPop(this, mFrameSelectGrids, new SelectZhaoChaGridsPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int mode) {
                        // The popup checks the grid's click flag again at the moment an option is
                        // chosen, and ignores the choice if clicks are refused.
                        if (!mSetfgView_zc.ismBooleanCanGameClick()) {
                            return;
                        }

                        //记录当前的模式
                        AccountManager.getInstance(Setfg_zc_Activity.this).putInt(Key_Game_Mode, mode);

                        //模式切换
                        mSetfgView_zc.selectMode(mode);
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        mTextSelectNumOneLine.setText(mode + " x " + mode);
                    }
                });
            }

            mSelectGridsPop.showPop();


            mSetfgView_zc.setmBooleanCanGameClick(true);
        } else if (id == R.id.tv_start_again_passlevel) {
            // Disabled at once so repeated taps cannot restart twice during the exit animation.
            // The ad, VIP and HuYan paths set it clickable again before calling performClick.
            mTextStartAgainPassLevel.setClickable(false);

            Animation aa = AnimationUtils.loadAnimation(Setfg_zc_Activity.this, R.anim.splash_out);
            aa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinearPassLevel.setVisibility(View.GONE);
                    mFrameSelectGrids.setVisibility(View.VISIBLE);

                    // Starts a new round only after the panel is gone.
                    mSetfgView_zc.startAgain();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLinearPassLevel.startAnimation(aa);

        } else if (id == R.id.iv_finish_page_get_more_chance) {
            // Disabled while the ad plays; onFailed makes it clickable again so the user can
            // retry.
            mImageFinishPageGetMoreChance.setClickable(false);
            AdShowUtil.playJlAd(this, new AdPlayStatus() {
                @Override
                public void onSucess() {//观看成功之后
                    // A watched ad records the view with addAdTimes and calls clearTili, then
                    // triggers the continue path to start a new round.
                    TiLiUtil.addAdTimes(Setfg_zc_Activity.this, mStringGameType);
                    TiLiUtil.clearTili(Setfg_zc_Activity.this, mStringGameType);

                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    mImageFinishPageGetMoreChance.setClickable(true);
                }
            });
        } else if (id == R.id.ll_czvip) {

            // After the VIP flow completes, this restarts the round through continue and refreshes
            // the HuYan button. It hides the VIP badge and picks the on or off icon from the
            // current HuYan mode.
            MessageUtil.sendMsg("czVip", new Runnable() {
                @Override
                public void run() {
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();

                    if (mFrameHuYan != null) {
                        ImageView mImageHuYan = mFrameHuYan.findViewById(R.id.iv_hy);
                        ImageView img = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                        img.setVisibility(View.GONE);

                        if (HuYanManager.isHuYanMode(Setfg_zc_Activity.this)) {
                            mImageHuYan.setImageResource(R.mipmap.hy_hy_on);
                        } else {
                            mImageHuYan.setImageResource(R.mipmap.hyoff);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key reuses the back button's logic, including the return-to-start case.
        mImageBack.performClick();
    }

    @Override
    public void finish() {
        // Releases VibrateHelp, the SoundPool and the grid view after super.finish. The view is
        // null-checked, since finish may run before initView has assigned it.
        super.finish();
        VibrateHelp.release();
        SoundPoolUtil.getInstance().release();
        if (mSetfgView_zc != null) {
            mSetfgView_zc.release();
        }
    }
}
