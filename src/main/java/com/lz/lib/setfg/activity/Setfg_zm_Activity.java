/*
 * Runs one letter-grid game screen. It reads a tz mode and level from the launching Intent, sets
 * up the grid-size selector and a SetfgView_zm board, and receives the board's results through
 * IOnXlListener. In normal mode, a finished round fills the pass-level panel with a rating from
 * ResultRuleUtil, today's totals from TodayResultUtil and two figures fetched from the server,
 * then uses one TiLiUtil count and decides which replay, ad or VIP buttons to offer. With tz mode
 * 1, and on every failure, the result goes to TzFinishPageView, whose buttons replay or advance
 * the level under the separate "zm_tz" count. HuYanManager restyles both panels through
 * setHuYanUiStauts, which reuses the icon and hint cached by the last rating.
 */
package com.lz.lib.setfg.activity;

import android.os.Bundle;
import android.text.Html;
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
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.lib.setfg.utils.TodayResultUtil;
import com.lz.lib.setfg.view.SelectZiMuGridsPop;
import com.lz.lib.setfg.view.SetfgView_zm;
import com.lz.lib.setfg.view.TzFinishPageView;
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
import com.lz.public_library.utils.FloatShowUtil;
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

import okhttp3.Request;

import org.json.JSONObject;

/**
 * @ClassName: Setfg_zm_Activity
 * @Description: 字母方格主页面
 */
public class Setfg_zm_Activity extends BaseActivity implements IOnXlListener {

    /**
     * Game type key passed to TiLiUtil, ResultRuleUtil, TodayResultUtil, XlUtil, SetUtil,
     * HuYanManager and the server form, and also part of the best-time preference key. The tz
     * finish page uses the separate "zm_tz" key for its count instead.
     */
    private static final String mStringGameType = "zm";
    /**
     * AccountManager key under which normal mode remembers the last chosen grid side length, for
     * example 4 for a 4 x 4 board. When nothing is stored yet, 3 is used.
     */
    private static final String Key_Game_Mode = "gameModezm";

    private ImageView mImageBack;
    private LinearLayout mLinearRootPage;
    /**
     * Normal-mode pass-level panel. initView hides it, onXlSuccess shows it with the main_in
     * animation, and back or replay hide it again after splash_out. Its visibility is also what
     * the HuYan VIP callback checks before replaying.
     */
    private LinearLayout mLinearPassLevel;
    private TextView mTextMode;
    private TextView mTextSelectNumOneLine;
    private ImageView mImageSelectIcon;
    private FitSizeFrameLayout mFrameSelectGrids;
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    /**
     * Filler view made visible only when ResultRuleUtil.hasJieXi is false. Every rating branch
     * hides it again.
     */
    private View mViewEndPageNoJieXiKongBaiArea;
    private TextView mTextModeFenge;
    private TextView mTextPassLevelTime;
    private FitSizeTextView mTextStartAgainPassLevel;
    private SetfgView_zm mSetfgView_zm;
    private FrameLayout mFrameHuYan;
    private FrameLayout mFrameFloat;
    private ImageView mImageSuccessNoAgeIcon;
    private TextView mTextSuccessHasAgeDes;
    private LinearLayout mLinearSuccessHasAgeRule;
    private LinearLayout mLinearSuccessHasAgeJieXiArea;
    private TextView mTextEndSeeJieXiText;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;
    private ImageView mImageEndSeeJieXiIcon;
    private ImageView mImageBestTimeIcon;
    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    private TextView mTextHasAgeSuccessIntro;

    private TextView mTextResultFanYiText;
    private TextView mTextResultFanYiResult;
    private TextView mTextResultFanYiS;
    private TextView mTextResultShouSuText;
    private TextView mTextResultShouSuResult;
    private TextView mTextResultShouSuS;
    private TextView mTextResultBoDongText;
    private TextView mTextResultBoDongResult;
    private TextView mTextResultBoDongS;
    private TextView mTextResultErrorText;
    private TextView mTextResultErrorResult;
    private TextView mTextResultErrorCi;
    private TextView mTextResultWdzjText;
    private TextView mTextResultWdzjResult;
    private TextView mTextResultWdzjS;
    private TextView mTextResultQwzjText;
    private TextView mTextResultQwzjResult;
    private TextView mTextResultQwzjS;
    /**
     * Created on the first tap of the grid selector and reused afterwards, so its choice listener
     * is attached only once.
     */
    private SelectZiMuGridsPop mSelectGridsPop;
    private ImageView mImageFinishPageGetMoreChance;
    private FitSizeLinearLayout mLinearCzVip;
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageTodayAgvTime;
    private LinearLayout mLinearSuccessNoTiliBtns;
    private FitSizeFrameLayout mFrameSuccessResultDetail;
    private TextView mTextEndPageTodayDes1;
    private TextView mTextEndPageTodayDes2;
    private ImageView mImageSuccessHasAgeIcon;
    /**
     * Result panel for tz mode. It starts hidden and is shown by showTzResult, which onXlFailed
     * calls in either mode and onXlSuccess calls only for tz mode 1.
     */
    private TzFinishPageView mTzFinishPageView;

    /**
     * Read from the Intent extra tz_mode. Value 0 enables the grid selector and restores the
     * stored size, and value 1 sends successes to the tz finish page.
     */
    private int mIntTzMode = 0;
    /**
     * Current tz level from tz_level, default 1. In tz mode the grid side is level + 2, so level 1
     * plays 3 x 3 and level 3 plays 5 x 5. Only the next-level button changes it.
     */
    private int mIntTzLevel = 1;

    /**
     * The layout is set before initView because initView looks up every view in activity_zm by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zm);
        //设置初始化ui
        initView();
    }

    /**
     * @Title: initView
     * @Description: 设置初始化ui
     */
    private void initView() {
        //隐藏系统栏
        ScreenUtils.hideSystemUI(this);
        //状态栏透明
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        // A missing tz_mode extra falls back to normal mode 0, and a missing tz_level extra falls
        // back to 1.
        mIntTzMode = getIntent().getIntExtra("tz_mode", 0);
        // The level is read even in normal mode; there it only reaches initLevel and showTzResult.
        mIntTzLevel = getIntent().getIntExtra("tz_level", 1);
        //浮层
        mFrameFloat = findViewById(R.id.fl_float);
        //模式
        mTextMode = findViewById(R.id.tv_mode);
        //模式名称设置
        mTextMode.setText("字母");
        //根容器
        mLinearRootPage = findViewById(R.id.ll_root);
        //返回按钮
        mImageBack = findViewById(R.id.iv_back);
        //设置点击事件
        mImageBack.setOnClickListener(mClickListener);
        //选择模式
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        //宫格大小文本
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        //中间的分割线
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        //选择模式箭头
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        //护眼模式
        mFrameHuYan = findViewById(R.id.fl_hy);

        //如果是普通模式
        if (mIntTzMode == 0) {
            //普通模式：可点击选择宫格
            mFrameSelectGrids.setOnClickListener(mClickListener);
            //设置单击
            mFrameSelectGrids.setClickable(true);
            //设置可见
            mImageSelectIcon.setVisibility(View.VISIBLE);
        } else {
            //挑战模式
            //设置不可见
            mImageSelectIcon.setVisibility(View.GONE);
            //设置不可点击
            mFrameSelectGrids.setClickable(false);
        }
        //通关页面
        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        //默认隐藏
        mLinearPassLevel.setVisibility(View.GONE);
        //未设置年龄时的通关图标
        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);
        //结果总容器
        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);
        // Intro line above the rating. It is set INVISIBLE rather than GONE when no rating is
        // shown, so it keeps its space in the layout.
        mTextHasAgeSuccessIntro = findViewById(R.id.tv_has_age_sucess_intro);
        //已设置年龄时的评级图标
        mImageSuccessHasAgeIcon = findViewById(R.id.iv_success_has_age_icon);
        // Blank filler shown in place of the rating area when this game type has no JieXi rules.
        mViewEndPageNoJieXiKongBaiArea = findViewById(R.id.view_end_page_no_jiexi_kongbai_area);
        //通关用时
        mTextPassLevelTime = findViewById(R.id.tv_level_pass_time);
        //评级描述
        mTextSuccessHasAgeDes = findViewById(R.id.tv_success_has_age_des);
        //评级规则
        mLinearSuccessHasAgeRule = findViewById(R.id.ll_success_has_age_rule);
        //最好成绩图标
        mImageBestTimeIcon = findViewById(R.id.iv_best_time_icon);
        //未设置年龄：查看解析
        mLinearSuccessNoAgeSeeJieXi = findViewById(R.id.ll_success_no_age_see_jiexi);
        //点击
        mLinearSuccessNoAgeSeeJieXi.setOnClickListener(mClickListener);
        //评级面板
        mLinearSuccessHasAgeJieXiArea = findViewById(R.id.ll_success_has_age_jiexi_area);
        //查看评级
        mTextEndSeeJieXiText = findViewById(R.id.tv_end_see_jiexi);
        //优秀
        mTextEndPageYouXiuRule = findViewById(R.id.tv_end_youxiu_rule);
        //良好
        mTextEndPageLiangHaoRule = findViewById(R.id.tv_end_lianghao_rule);
        //合格
        mTextEndPageHeGeRule = findViewById(R.id.tv_end_hege_rule);
        //查看解析图标
        mImageEndSeeJieXiIcon = findViewById(R.id.iv_end_see_jiexi_icon);
        //结果详情面板
        mFrameSuccessResultDetail = findViewById(R.id.fl_success_result_detail);
        //反应
        mTextResultFanYiText = findViewById(R.id.tv_result_fanyin_text);
        //反应用时
        mTextResultFanYiResult = findViewById(R.id.tv_result_fanyin_result);
        //秒
        mTextResultFanYiS = findViewById(R.id.tv_result_fanyin_s);
        //波动
        mTextResultBoDongText = findViewById(R.id.tv_result_bodong_text);
        //波动自己用时
        mTextResultBoDongResult = findViewById(R.id.tv_result_bodong_result);
        // Unit label beside a result value. setHuYanUiStauts gives it the result colour, not the
        // label colour.
        mTextResultBoDongS = findViewById(R.id.tv_result_bodong_s);
        //完成总结：我的最佳成绩
        mTextResultWdzjText = findViewById(R.id.tv_result_wdzj_text);
        //完成总结：我的最佳成绩的秒数
        mTextResultWdzjResult = findViewById(R.id.tv_result_wdzj_result);
        mTextResultWdzjS = findViewById(R.id.tv_result_wdzj_s);
        //手速
        mTextResultShouSuText = findViewById(R.id.tv_result_shousu_text);
        //手速自己
        mTextResultShouSuResult = findViewById(R.id.tv_result_shousu_result);
        mTextResultShouSuS = findViewById(R.id.tv_result_shousu_s);
        //错误次数
        mTextResultErrorText = findViewById(R.id.tv_result_error_text);
        //错误：几次
        mTextResultErrorResult = findViewById(R.id.tv_result_error_result);
        // Unit label for the error count. It takes the error colour together with the count
        // itself.
        mTextResultErrorCi = findViewById(R.id.tv_result_error_ci);
        //完成总结：全网成绩
        mTextResultQwzjText = findViewById(R.id.tv_result_qwzj_text);
        //完成总结：全网成绩的秒数
        mTextResultQwzjResult = findViewById(R.id.tv_result_qwzj_result);
        mTextResultQwzjS = findViewById(R.id.tv_result_qwzj_s);
        //今日统计描述
        mTextEndPageTodayDes1 = findViewById(R.id.tv_end_page_today_des1);
        // Second half of the today description; both halves take the detail text colour.
        mTextEndPageTodayDes2 = findViewById(R.id.tv_end_page_today_des2);
        //今日次数
        mTextEndPageTodayCnt = findViewById(R.id.tv_end_page_today_cnt);
        //平均用时
        mTextEndPageTodayAgvTime = findViewById(R.id.tv_end_page_today_agv_time);
        //重新开始当前关卡
        mTextStartAgainPassLevel = findViewById(R.id.tv_start_again_passlevel);
        //设置点击事件
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);
        // Button row shown in place of the replay button when TiLiUtil reports no count left after
        // a round.
        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        // Ad button. onXlSuccess shows it only when the count is used up and
        // TiLiUtil.checkFloatType does not report VIP.
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);
        // VIP button. It is shown whenever the count is used up, and it replays the level once the
        // czVip message runnable runs.
        mLinearCzVip = findViewById(R.id.ll_czvip);
        mLinearCzVip.setOnClickListener(mClickListener);

        // The tz finish page stays hidden until showTzResult makes it visible.
        mTzFinishPageView = findViewById(R.id.view_tz_finish_page);
        mTzFinishPageView.setVisibility(View.GONE);

        // Handles the tz finish page buttons. The first param is an int action code: 0 replays the
        // same level and 1 moves to the next. Both actions check TiLiUtil.hasTili for "zm_tz"
        // first. Without count they show the VIP float and run the same action from the czVip
        // runnable.
        mTzFinishPageView.setOnBtnClick(new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {
                // Ignores a callback that carries no action code. Otherwise params[0] must be an
                // Integer, or the unboxing cast throws.
                if (params == null || params.length <= 0) {
                    return;
                }
                int intObj = (int) params[0];
                if (intObj == 0) {
                    // The replay action hides the tz page, brings back the selector bar and
                    // restarts the board at its current size.
                    final Runnable againRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mTzFinishPageView.setVisibility(View.GONE);
                            mFrameSelectGrids.setVisibility(View.VISIBLE);
                            mSetfgView_zm.startAgain();
                        }
                    };
                    // The "zm_tz" count is only checked here. showTzResult consumes it, so each
                    // replay costs one count when its result arrives.
                    if (TiLiUtil.hasTili(Setfg_zm_Activity.this, "zm_tz")) {
                        againRunnable.run();
                    } else {
                        // The VIP float is placed into mFrameFloat. Its button sends czVip, and
                        // the runnable handed to MessageUtil clears the float before replaying.
                        FloatShowUtil.showNoTiliFloatVip(Setfg_zm_Activity.this, mFrameFloat, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... params) {
                                MessageUtil.sendMsg("czVip", new Runnable() {
                                    @Override
                                    public void run() {
                                        // The float layer is both hidden and emptied, so the next
                                        // float starts from an empty container.
                                        mFrameFloat.setVisibility(View.GONE);
                                        mFrameFloat.removeAllViews();
                                        againRunnable.run();
                                    }
                                });
                            }
                        });
                    }
                } else if (intObj == 1) {
                    // At or past SetUtil.getTzTotalLevelCnt the next button does nothing. For
                    // example, with 5 levels a player on level 5 stays there.
                    if (mIntTzLevel >= SetUtil.getTzTotalLevelCnt(mStringGameType)) {
                        return;
                    }

                    // The level is raised before the size is computed. Moving on from level 2 (4 x
                    // 4) gives level 3 and a 5 x 5 board.
                    final Runnable nextLevelRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mIntTzLevel++;
                            int matrixSize = mIntTzLevel + 2;
                            // selectMode resizes the board, and the label keeps the same "N x N"
                            // text format the normal-mode selector writes.
                            mSetfgView_zm.selectMode(matrixSize);
                            mTextSelectNumOneLine.setText(matrixSize + " x " + matrixSize);
                            mTzFinishPageView.setVisibility(View.GONE);
                            mFrameSelectGrids.setVisibility(View.VISIBLE);
                        }
                    };

                    // Same count check as for replay, so advancing also needs a "zm_tz" count or
                    // the VIP route.
                    if (TiLiUtil.hasTili(Setfg_zm_Activity.this, "zm_tz")) {
                        nextLevelRunnable.run();
                    } else {
                        FloatShowUtil.showNoTiliFloatVip(Setfg_zm_Activity.this, mFrameFloat, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... params) {
                                MessageUtil.sendMsg("czVip", new Runnable() {
                                    @Override
                                    public void run() {
                                        mFrameFloat.setVisibility(View.GONE);
                                        mFrameFloat.removeAllViews();
                                        nextLevelRunnable.run();
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        //整个View
        mSetfgView_zm = findViewById(R.id.view_set_zm);
        // Registers this activity to receive onXlSuccess, onXlFailed and onXlDoAction from the
        // board.
        mSetfgView_zm.setOnXlListener(this);
        //宫格大小, 是4 x 4, 还是5 x 5
        int matrixSize;
        //如果是普通模式
        if (mIntTzMode == 0) {
            //拿到上次的模式
            matrixSize = AccountManager.getInstance(this).getInt(Key_Game_Mode, 3);
        } else {
            //如果是挑战模式：1 + 2 = 3级别
            matrixSize = mIntTzLevel + 2;
        }
        //设置中间字母数量,比如: 3 x 3
        mTextSelectNumOneLine.setText(matrixSize + " x " + matrixSize);
        // The board starts with the mode, level and side length chosen above. For example, a
        // stored 4 in normal mode shows "4 x 4", and tz level 1 shows "3 x 3".
        mSetfgView_zm.initLevel(mIntTzMode, mIntTzLevel, matrixSize); //设置当前关卡:

        //绑定护眼模式按钮
        HuYanManager.linkHuYanBtn(this, mStringGameType, mFrameHuYan, new IOnHuYanChange() {
            // Every HuYan change restyles this activity's views and then the board, both from the
            // same UiChangeResBean.
            @Override
            public void onHuYanChange(UiChangeResBean uiResBean) {
                //设置UI状态
                setHuYanUiStauts(uiResBean);
                //设置ui状态
                mSetfgView_zm.setHuYanUiStauts(uiResBean);
            }

            // Called when the HuYan toggle needs VIP. After the czVip runnable, the toggle's own
            // runnable runs first, if given. If the pass-level panel is showing, the level is then
            // replayed by re-enabling and clicking the replay button.
            @Override
            public void onHuYanOpenVip(final Runnable runnable) {
                //发送消息,打开会员
                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        //跑回调
                        if (runnable != null) {
                            runnable.run();
                        }
                        //如果通关布局不可见
                        if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                            // Nothing more to do while the pass-level panel is not visible.
                            return;
                        }
                        //通关布局可见
                        //重新开始当前关卡按钮设置可点击
                        mTextStartAgainPassLevel.setClickable(true);
                        //执行重新开始当前关卡
                        mTextStartAgainPassLevel.performClick();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is forwarded to the board through checkTimeLegalWhenOnresume.
        mSetfgView_zm.checkTimeLegalWhenOnresume();
    }

    /**
     * Rating hint and icon ids cached for both the normal and the HuYan look, so setHuYanUiStauts
     * can swap them when the mode toggles. onXlSuccess resets them to empty and 0 before rating. A
     * rating that sets no hint, such as YOU_XIU there, therefore leaves the hint text untouched on
     * toggle.
     */
    private String mStringEndPageJiaYouHuYanDes;
    private String mStringEndPageJiaYouNormalDes;
    private int mIntEndPageHasAgeNormalIcon;
    private int mIntEndPageHasAgeHuYanIcon;

    /**
     * @param bean
     * @Title: setHuYanUiStauts
     * @Description: 设置ui换肤参数
     */
    private void setHuYanUiStauts(UiChangeResBean bean) {
        // A null bean leaves every view as it is.
        if (bean == null) {
            return;
        }
        mLinearRootPage.setBackgroundColor(bean.getRootPageColor());
        mImageBack.setImageResource(bean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(bean.getSelectModeBgColor());
        mTextMode.setTextColor(bean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(bean.getDesTextColor());
        mTextModeFenge.setTextColor(bean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(bean.getSelectModeArrowRes());

        //关卡结束页面设置

        mLinearPassLevel.setBackgroundColor(bean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(bean.getGamePassIconRes());

        mFrameSuccessResultTotal.setBackgroundColor(bean.getEndResultTotalBgColor());
        // The stroke is 1 dp scaled by ScreenUtils.getFitScreenSizeDp2Px, the same width used for
        // the detail panel below.
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), bean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(bean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(bean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(bean.getEndSeeJieXiTextColor());

        // The hint is reapplied only while the board reports a pass-level page and both cached
        // strings are non-empty. A toggle before any rating therefore keeps the current text.
        if (mSetfgView_zm.isShowPassLevel() && !TextUtils.isEmpty(mStringEndPageJiaYouHuYanDes) && !TextUtils.isEmpty(mStringEndPageJiaYouNormalDes)) {
            if (HuYanManager.isHuYanMode(this)) {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
            } else {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
            }
        }

        // Each child of the rule row is cast to TextView, so only TextViews may be placed in that
        // layout.
        for (int m = 0; m < mLinearSuccessHasAgeRule.getChildCount(); m++) {
            ((TextView) mLinearSuccessHasAgeRule.getChildAt(m)).setTextColor(bean.getEndTzcgTextColor());
        }

        // Same guard for the icon: a zero resource id means no rating icon was chosen for this
        // round.
        if (mSetfgView_zm.isShowPassLevel() && mIntEndPageHasAgeHuYanIcon != 0 && mIntEndPageHasAgeNormalIcon != 0) {
            if (HuYanManager.isHuYanMode(this)) {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeHuYanIcon);
            } else {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeNormalIcon);
            }
        }

        // Labels take the detail text colour, values and their units take the result colour, and
        // the error row uses its own error colour.
        mTextResultFanYiText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(bean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(bean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(bean.getEndResultDetailResultColor());
        mTextEndPageTodayDes1.setTextColor(bean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(bean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(bean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(bean.getEndResultTodayResultTextColor());
        mFrameSuccessResultDetail.setBackgroundColor(bean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), bean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(bean.getEndSeeJieXiIconRes());

        // The pass time, new-record icon, replay button, ad image and VIP button make up the lower
        // part of the pass panel and follow the bean as well.
        mTextPassLevelTime.setTextColor(bean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(bean.getGamePassXinJiLuIcon());
        mTextStartAgainPassLevel.setBackgroundColor(bean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(bean.getStartBtnTextColor());

        mImageFinishPageGetMoreChance.setImageResource(bean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(bean.getEndCzvipBtnBgColor());

        // The tz finish page restyles itself from the same bean.
        mTzFinishPageView.setHuYanUiStauts(bean);
    }

    /**
     * @param view
     * @Title: onPageViewClick
     * @Description: 页面点击处理
     */
    private void onPageViewClick(View view) {
        //防止重复点击
        if (mAntiShake.check(view)) {
            // When mAntiShake.check reports a repeated click on the view, the click is dropped.
            return;
        }
        //view id
        int intViewId = view.getId();
        //返回
        if (intViewId == R.id.iv_back) {
            //如果在通关页
            if (mSetfgView_zm.isShowPassLevel() && mTextStartAgainPassLevel.getVisibility() == View.VISIBLE) {
                //动画效果
                Animation setAnim = AnimationUtils.loadAnimation(Setfg_zm_Activity.this, R.anim.splash_out);
                //设置动画加载监听器
                setAnim.setAnimationListener(new Animation.AnimationListener() {
                    // Back animates out only while the board shows its pass page and the replay
                    // button is visible. In every other case, including a used-up count, back
                    // finishes the activity. When splash_out ends, the panel hides, the selector
                    // bar returns and the board shows its start page.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //关卡结束布局
                        mLinearPassLevel.setVisibility(View.GONE);
                        //设置选择调整的布局
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        //返回开始界面
                        mSetfgView_zm.showStartPageWhenClickBack();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });
                //启动动画
                mLinearPassLevel.startAnimation(setAnim);
            } else {
                //否则finish
                //结束Activity
                finish();
            }

        } //如果点击的是选择字母个数的按钮
        else if (intViewId == R.id.fl_select_grid) {
            //判断是否能点击
            if (!mSetfgView_zm.ismBooleanCanGameClick()) {
                // The board's click flag works as a lock: while it is false, the selector ignores
                // taps. It is cleared while the pop is set up and set back to true after showPop.
                return;
            }
            //设置不能点击
            mSetfgView_zm.setmBooleanCanGameClick(false);
            //如果方格个数弹窗为空,则
            if (mSelectGridsPop == null) {
                //方格个数弹窗
                mSelectGridsPop = new SelectZiMuGridsPop(Setfg_zm_Activity.this, mFrameSelectGrids, new SelectZiMuGridsPop.PopWindowOnClickListener() {
                    // The choice is saved under Key_Game_Mode so the next normal-mode launch
                    // starts at that size, and selectMode resizes the board at once. For example,
                    // picking 5 stores 5 and shows "5 x 5".
                    @Override
                    public void onClick(int matrixSize) {
                        //判断是否能点击
                        if (!mSetfgView_zm.ismBooleanCanGameClick()) {
                            // A choice made while the board blocks clicks is dropped without being
                            // saved.
                            return;
                        }
                        //保存选择的模式
                        AccountManager.getInstance(Setfg_zm_Activity.this).putInt(Key_Game_Mode, matrixSize);
                        //恢复方格为选择结果大小
                        mSetfgView_zm.selectMode(matrixSize);
                        //设置调整布局可见
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        //设置字母个数,比如3 x 3 方格
                        mTextSelectNumOneLine.setText(matrixSize + " x " + matrixSize);
                    }

                });
            }
            //显示方格个数弹窗
            mSelectGridsPop.showPop();
            //启用点击
            mSetfgView_zm.setmBooleanCanGameClick(true);
        } //开始当前关卡
        else if (intViewId == R.id.tv_start_again_passlevel) {
            //设置不可点击
            mTextStartAgainPassLevel.setClickable(false);
            //过渡动画
            Animation setAnim = AnimationUtils.loadAnimation(Setfg_zm_Activity.this, R.anim.splash_out);
            //设置动画监听器
            setAnim.setAnimationListener(new Animation.AnimationListener() {
                // The replay button was made unclickable before this animation, so a second tap
                // cannot queue another restart. When splash_out ends, the panel hides, the
                // selector bar returns and the board restarts.
                @Override
                public void onAnimationEnd(Animation animation) {
                    //通关布局不可见
                    mLinearPassLevel.setVisibility(View.GONE);
                    //选择调整布局可见
                    mFrameSelectGrids.setVisibility(View.VISIBLE);
                    //重新开始
                    mSetfgView_zm.startAgain();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
            // The animation runs on the panel itself, and the panel stays visible until it ends.
            mLinearPassLevel.startAnimation(setAnim);
        } else if (intViewId == R.id.iv_finish_page_get_more_chance) {//通关页面：获取更多的游戏机会
            //无法点击
            mImageFinishPageGetMoreChance.setClickable(false);
            //播放广告
            AdShowUtil.playJlAd(this, new AdPlayStatus() {

                // After a finished ad, TiLiUtil.addAdTimes and TiLiUtil.clearTili are called for
                // "zm". The replay button is then enabled and clicked so the usual replay path
                // runs.
                @Override
                public void onSucess() {
                    //增加广告次数
                    TiLiUtil.addAdTimes(Setfg_zm_Activity.this, mStringGameType);
                    //清空原来的次数
                    TiLiUtil.clearTili(Setfg_zm_Activity.this, mStringGameType);
                    //设置开始按钮可点击
                    mTextStartAgainPassLevel.setClickable(true);
                    //模拟开始
                    mTextStartAgainPassLevel.performClick();
                }

                @Override
                public void onFailed() {
                    // A failed ad only re-enables the ad button, so it can be tried again.
                    super.onFailed();
                    //启用按键
                    mImageFinishPageGetMoreChance.setClickable(true);
                }
            });
        } else if (intViewId == R.id.ll_czvip) {//通关页面：充值VIP
            //充值VIP的动作
            MessageUtil.sendMsg("czVip", new Runnable() {
                // After czVip, the level is replayed through the replay button. The HuYan button's
                // VIP badge is then hidden and its icon set to match the current HuYan mode.
                @Override
                public void run() {
                    //启用
                    mTextStartAgainPassLevel.setClickable(true);
                    //模拟点击
                    mTextStartAgainPassLevel.performClick();
                    // iv_hy must be an ImageView inside mFrameHuYan, because it is cast. iv_vip_hy
                    // is hidden in both cases.
                    if (mFrameHuYan != null) {
                        //护眼模式图标
                        View tvHuyanIcon = mFrameHuYan.findViewById(R.id.iv_hy);
                        //VIP标识图标
                        View viewVipIcon = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                        //隐藏VIP标识
                        viewVipIcon.setVisibility(View.GONE);
                        if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                            ((ImageView) tvHuyanIcon).setImageResource(R.mipmap.hy_hy_on);
                        } else {
                            ((ImageView) tvHuyanIcon).setImageResource(R.mipmap.hyoff);
                        }
                    }
                }
            });
        } else if (intViewId == R.id.ll_success_no_age_see_jiexi) {
            // The see-JieXi link needs the result stored by onXlSuccess; before the first result
            // it does nothing.
            if (mXlResultBean == null) {
                return;
            }
            // Uses this library's FloatShowUtil, named in full because the public_library one is
            // imported. The float is placed in mFrameFloat and asks for an age.
            com.lz.lib.setfg.utils.FloatShowUtil.showSetAgeFloat(this, mFrameFloat, true, new IOnBtnClick() {
                @Override
                public void onClick(Object... params) {
                    if (params == null || params.length <= 0) {
                        return;
                    }
                    // params[0] is the chosen age as an Integer. It is saved through
                    // ResultRuleUtil.setAge before the rating is looked up.
                    int age = (int) params[0];
                    ResultRuleUtil.setAge(Setfg_zm_Activity.this, age);

                    // Without JieXi rules, nothing on the panel changes after the age is saved.
                    if (ResultRuleUtil.hasJieXi(mStringGameType)) {
                        long realTime = 0;
                        // A negative spend time is treated as 0 ms for the rating.
                        if (mXlResultBean.getSpendTime() >= 0) {
                            realTime = mXlResultBean.getSpendTime();
                        }

                        // ResultTypeBean carries the rating, the time in ms that the hint reports
                        // as the gap, and the three rule strings shown in the rule row.
                        ResultRuleUtil.ResultTypeBean typeBean = ResultRuleUtil.getResultTypeBean(Setfg_zm_Activity.this, mXlResultBean.getMtype(), mXlResultBean.getGameMode(), realTime);
                        ResultRuleUtil.ResultType resultType = typeBean.getResultType();
                        long cutYouXiuTime = typeBean.getCutYouXiuTime();
                        String youXiuRule = typeBean.getYouXiuRule();
                        String liangHaoRule = typeBean.getLiangHaoRule();
                        String heGeRule = typeBean.getHeGeRule();

                        // NONE keeps the no-age layout and still offers the see-JieXi link.
                        if (resultType == ResultRuleUtil.ResultType.NONE) {
                            mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                            mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                            mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
                            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                            mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                        } else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                            mTextEndPageYouXiuRule.setText(youXiuRule);
                            mTextEndPageLiangHaoRule.setText(liangHaoRule);
                            mTextEndPageHeGeRule.setText(heGeRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                            if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_bhg);
                                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                            } else {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_bhg);
                                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                            }
                            mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                            mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                        } else if (resultType == ResultRuleUtil.ResultType.HE_GE) {
                            mTextEndPageYouXiuRule.setText(youXiuRule);
                            mTextEndPageLiangHaoRule.setText(liangHaoRule);
                            mTextEndPageHeGeRule.setText(heGeRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                            if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_hg);
                                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                            } else {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_hg);
                                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                            }
                            mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                            mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                        } else if (resultType == ResultRuleUtil.ResultType.LIANG_HAO) {
                            mTextEndPageYouXiuRule.setText(youXiuRule);
                            mTextEndPageLiangHaoRule.setText(liangHaoRule);
                            mTextEndPageHeGeRule.setText(heGeRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                            if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_lh);
                                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                            } else {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_lh);
                                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                            }
                            mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                            mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                        } else if (resultType == ResultRuleUtil.ResultType.YOU_XIU) {
                            mTextEndPageYouXiuRule.setText(youXiuRule);
                            mTextEndPageLiangHaoRule.setText(liangHaoRule);
                            mTextEndPageHeGeRule.setText(heGeRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_yx;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_yx;
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                            if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_yx);
                            } else {
                                mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_yx);
                            }
                            mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                            mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                            mTextSuccessHasAgeDes.setText("你真棒，继续保持哦！");
                        }
                    }
                }
            });
        }
    }

    /**
     * @Fields mClickListener : 活动通用的点击监听器
     */
    private CustClickListener mClickListener = new CustClickListener() {
        // Shared by every clickable view on the page. CustClickListener hands each click to
        // onPageViewClick, which dispatches on the view id.
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * @Title: onBackPressed
     * @Description: 系统返回键按返回按钮处理
     */
    @Override
    public void onBackPressed() {
        // System back takes the same path as the on-screen back button, including the repeat-click
        // check and the animated return from the pass panel.
        mImageBack.performClick();
    }

    @Override
    public void finish() {
        // After super.finish(), the shared vibration and sound helpers are released and the board
        // releases its own resources. The null check covers a board that was never bound.
        super.finish();
        //释放震动工具
        VibrateHelp.release();
        //释放音效播放器
        SoundPoolUtil.getInstance().release();
        if (mSetfgView_zm != null) {
            mSetfgView_zm.release();
        }
    }

    /**
     * Last result delivered to onXlSuccess, read later by the see-JieXi age flow. It stays null
     * until the first success, which keeps that flow inactive.
     */
    private XlResultBean mXlResultBean;

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // A null result is ignored. Otherwise the selector bar is hidden and the result stored
        // before branching on tz mode.
        if (xlResultBean == null) {
            return;
        }

        mFrameSelectGrids.setVisibility(View.GONE);
        //保存结果
        mXlResultBean = xlResultBean;

        // Tz mode 1 hands the result to the tz finish page and skips all the normal-mode work
        // below: the "zm" count, the totals and both uploads.
        if (mIntTzMode == 1) {
            showTzResult(xlResultBean, true);
            return;
        }
        // Cached rating resources are reset first, so setHuYanUiStauts never shows a previous
        // round's rating when this round sets none.
        mIntEndPageHasAgeNormalIcon = 0;
        mIntEndPageHasAgeHuYanIcon = 0;
        mStringEndPageJiaYouNormalDes = "";
        mStringEndPageJiaYouHuYanDes = "";

        // Without JieXi rules for "zm", the panel shows the plain pass icon and the blank filler,
        // and offers no age prompt.
        if (!ResultRuleUtil.hasJieXi(mStringGameType)) {
            mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
            mImageSuccessHasAgeIcon.setVisibility(View.GONE);
            mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
            mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);
        } else {
            long realTime = 0;
            // A negative spend time counts as 0 ms here and again below, for the today totals, the
            // upload and the shown time.
            if (xlResultBean.getSpendTime() < 0) {
                realTime = 0;
            } else {
                realTime = xlResultBean.getSpendTime();
            }

            // Rated by game type, the board's game mode text (such as "4 x 4") and the time in ms.
            ResultRuleUtil.ResultTypeBean typeBean = ResultRuleUtil.getResultTypeBean(Setfg_zm_Activity.this, mStringGameType, xlResultBean.getGameMode(), realTime);
            ResultRuleUtil.ResultType resultType = typeBean.getResultType();
            long cutYouXiuTime = typeBean.getCutYouXiuTime();
            String youXiuRule = typeBean.getYouXiuRule();
            String liangHaoRule = typeBean.getLiangHaoRule();
            String heGeRule = typeBean.getHeGeRule();

            // NONE keeps the plain icon and offers the see-JieXi link, which opens the age prompt.
            if (resultType == ResultRuleUtil.ResultType.NONE) {
                mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_bhg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_bhg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.HE_GE) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_hg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_hg);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.LIANG_HAO) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_lh);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_lh);
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            } else if (resultType == ResultRuleUtil.ResultType.YOU_XIU) {
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);
                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_yx;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_yx;
                mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);

                if (HuYanManager.isHuYanMode(Setfg_zm_Activity.this)) {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_yx);
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_yx);
                }
                mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                mTextSuccessHasAgeDes.setText(" 你真棒，继续保持哦！");
            }
        }

        // One "zm" count is taken after each normal-mode round, and the check right after it
        // decides the buttons. If this round used the last count, hasTili returns false and the ad
        // or VIP buttons replace replay.
        TiLiUtil.cutTili(this, mStringGameType);

        // With count left, only the replay button is offered. The ad and VIP buttons are hidden
        // and also made unclickable.
        if (TiLiUtil.hasTili(this, mStringGameType)) {
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);
            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);

            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);

            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);

        } else {
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);
            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);

            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);

            // When TiLiUtil.checkFloatType reports VIP, the ad button is withheld and only the VIP
            // button remains.
            if (TiLiUtil.checkFloatType(this, mStringGameType) == TiLiUtil.TiliFloatType.VIP) {
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }

        // The panel is made visible before main_in starts so the animation has a visible view to
        // play on; onAnimationEnd sets it visible again.
        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation setAnim = AnimationUtils.loadAnimation(Setfg_zm_Activity.this, R.anim.main_in);
        setAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mLinearPassLevel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        mLinearPassLevel.startAnimation(setAnim);

        // Placeholders shown until the values below and the two server callbacks overwrite them.
        mTextPassLevelTime.setText("0.00s");

        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        // The all-network figure stays at 0.0 if the request fails, the reply is empty or the
        // status is not 0.
        mTextResultQwzjResult.setText("0.0");

        long realTime = 0;
        if (xlResultBean.getSpendTime() < 0) {
            realTime = 0;
        } else {
            realTime = xlResultBean.getSpendTime();
        }

        // Adds this round to today's count and total for this game mode. The shown average is
        // total divided by count, in seconds: for example, 3 rounds totalling 30000 ms average
        // 10000 ms. A null bean leaves both today fields unchanged.
        TodayResultUtil.TodayResultBean todayResultBean = TodayResultUtil.addTodayTimesAndTime(Setfg_zm_Activity.this, mStringGameType, xlResultBean.getGameMode(), realTime);
        if (todayResultBean != null) {
            mTextEndPageTodayCnt.setText("" + todayResultBean.getTodayTimes());
            mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
        }

        // Per-round figures from the board are in ms and formatted with one decimal; the error
        // count is shown as a plain number.
        mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getTime_fanying(), 1));
        mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getShousu(), 1));
        mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getBodong(), 1));
        mTextResultErrorResult.setText("" + xlResultBean.getErrorCnt());

        // The total and today play counters for this game mode go up once per normal-mode success.
        XlUtil.addTotalXlTimes(Setfg_zm_Activity.this, mStringGameType, xlResultBean.getGameMode());
        XlUtil.addTodayXlTimes(Setfg_zm_Activity.this, mStringGameType, xlResultBean.getGameMode());

        // The pass time uses two decimals, matching the 0.00s placeholder, while the detail
        // figures use one.
        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(realTime, 2) + "s");

        final long spendMsForBest = realTime;
        // Per-mode preference key for the best time, for example "bestTime_mil_zm_4 x 4" for a 4 x
        // 4 round.
        final String keyBestTime = "bestTime_mil_" + mStringGameType + "_" + xlResultBean.getGameMode();
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", mStringGameType);
        // Maps the game mode text to the side length sent as leveltype. "3 x 3" through "7 x 7"
        // give "3" through "7", and any other text falls back to "3".
        String leveltype = "3";
        if ("3 x 3".equals(xlResultBean.getGameMode())) {
            leveltype = "3";
        } else if ("4 x 4".equals(xlResultBean.getGameMode())) {
            leveltype = "4";
        } else if ("5 x 5".equals(xlResultBean.getGameMode())) {
            leveltype = "5";
        } else if ("6 x 6".equals(xlResultBean.getGameMode())) {
            leveltype = "6";
        } else if ("7 x 7".equals(xlResultBean.getGameMode())) {
            leveltype = "7";
        } else {
            leveltype = "3";
        }
        params.put("leveltype", leveltype);
        // Form fields are mtype, leveltype, action updateUserLevel and millsec, which is the spend
        // time in ms as text.
        params.put("action", "updateUserLevel");
        params.put("millsec", realTime + "");
        final long spendTime = realTime;
        // Posts the round to the server; the reply feeds only the all-network figure.
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if(TextUtils.isEmpty(result)){
                    return;
                }
                JSONObject json = new JSONObject(result);
                // Any status other than 0, or a missing one read as -1, leaves the placeholder.
                int status = JsonUtil.getIntInJson(json,"status",-1);
                if(status != 0){
                    return;
                }
                String avg_time = JsonUtil.getStringInJson(json,"avg_time","");
                // A missing or "0" avg_time shows this round's own time instead. Otherwise
                // avg_time is parsed as ms, and Long.parseLong throws on non-numeric text.
                if(TextUtils.isEmpty(avg_time) || "0".equals(avg_time)){
                    mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                }else{
                    long time = Long.parseLong(avg_time);
                    mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(time, 1));
                }
            }
            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });


        final String leveltype2 = leveltype;
        // The best-time query runs only after SetUtil.upLoadCj reports success. If the upload
        // never succeeds, the personal-best row keeps its 0.0 placeholder and the icon is left as
        // it was.
        SetUtil.upLoadCj(this, mStringGameType, leveltype,spendMsForBest, new ISuccess() {
            @Override
            public void onSuccess() {
                SetUtil.queryUserCj(Setfg_zm_Activity.this, mStringGameType, leveltype2, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        // bestCj is in seconds and is scaled to ms for the comparison. For
                        // example, "12.5" becomes 12500 ms, so a 12000 ms round, or a tie, counts
                        // as a best: it is stored under keyBestTime and the icon is shown. An
                        // empty bestCj also counts as a best.
                        if(TextUtils.isEmpty(bestCj) || spendMsForBest <= Float.parseFloat(bestCj) * 1000){
                            AccountManager.getInstance(Setfg_zm_Activity.this).putLong(keyBestTime,spendMsForBest);
                            //设置图标可见
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            //设置成绩文本
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(spendMsForBest, 1));
                        }else{
                            // Otherwise the icon is hidden but keeps its space, and the server's
                            // best, converted to ms, is shown.
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                            //设置成绩文本
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(bestCj) * 1000), 1));
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared by tz-mode successes and every failure. It takes one "zm_tz" count, then shows the
     * finish page with the current level and the success flag.
     */
    private void showTzResult(XlResultBean bean, boolean isSuccess) {
        TiLiUtil.cutTili(this, "zm_tz");
        mTzFinishPageView.setVisibility(View.VISIBLE);
        mTzFinishPageView.showTzResult(bean, mStringGameType, mIntTzLevel, isSuccess);
    }

    @Override
    public void onXlFailed(XlResultBean resultBean) {
        // Failures always go to the tz finish page, whatever the tz mode.
        showTzResult(resultBean, false);
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        // Null actions are ignored.
        if (actionBean == null) {
            return;
        }

        actionBean.getAction();

    }
}
