/*
 * Runs one round-based grid game inside a game view and shows its result screens, with the game
 * type and mode taken from the launching intent. In free mode the user picks the grid size, which
 * is saved per type. In challenge mode the grid size is the level plus two, and results go to a
 * separate finish page that offers a retry or the next level. The game view reports back through
 * the IOnXlListener callbacks, which rate the time, spend stamina, update today's counts and send
 * the time to a server. Eye-care theme changes repaint every view through one method, and initView
 * must bind all views before any callback arrives.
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
import com.lz.lib.setfg.view.SelectGridsPop;
import com.lz.lib.setfg.view.SetfgView_jd_jdan_dl_dx_mw;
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
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Registered as the game view's listener in initView, so that view calls onXlSuccess, onXlFailed
 * and onXlDoAction. The fields below are shared by the result screens, the click handler and the
 * eye-care repaint.
 */
public class Setfg_jd_jdan_dl_dx_mw_Activity extends BaseActivity implements IOnXlListener {

    /**
     * Root container whose background is repainted by setHuYanUiStauts.
     */
    private LinearLayout mLinearRootPage;

    /**
     * Button group shown on the free-mode result page only when stamina has run out; its click
     * sends the "czVip" message and then restarts a round.
     */
    private FitSizeLinearLayout mLinearCzVip;
    /**
     * Challenge-mode finish page; it is hidden at start and shown by showTzResult, and its button
     * callback reports 0 for retry or 1 for the next level.
     */
    private TzFinishPageView mTzFinishPageView;

    private ImageView mImageBack;//返回
    private ImageView mImageSelectIcon;//模式选择图标
    private TextView mTextSelectNumOneLine;//选择一行字
    private TextView mTextMode, mTextModeFenge;//标题-模式/分割线
    private FrameLayout mFrameContentPage, mFrameFloat,
            mFrameHuYan;//内容-游戏View/浮层/护眼
    private FitSizeFrameLayout mFrameSelectGrids, mFrameSuccessResultTotal,
            mFrameSuccessResultDetail;//选择格子/结果页总、结果页详情

    private ImageView mImageSuccessHasAgeIcon, mImageSuccessNoAgeIcon,
            mImageBestTimeIcon, mImageEndSeeJieXiIcon, mImageFinishPageGetMoreChance;//年龄显示图标/没年龄显示图标/最佳图标/结果页查看解析图标/结果页领取icon
    private FitSizeTextView mTextStartAgainPassLevel;//再来一次
    private TextView mTextEndPageYouXiuRule, mTextEndPageLiangHaoRule,
            mTextEndPageHeGeRule, mTextEndSeeJieXiText;//结果页 优秀/良好/合格/解析
    private TextView mTextPassLevelTime, mTextHasAgeSuccessIntro, mTextSuccessHasAgeDes;//结果页 成绩/成功+/成功年龄后描述
    private LinearLayout mLinearPassLevel, mLinearSuccessHasAgeRule;//过关/过关成功年龄后-段位显示组
    private LinearLayout mLinearSuccessHasAgeJieXiArea,
            mLinearSuccessNoTiliBtns;//过关-有解析区域/过关没体力-按钮区域
    private View mViewEndPageNoJieXiKongBaiArea;//过关-没解析-空白处

    private LinearLayout mLinearSuccessNoAgeSeeJieXi;//过关未解析-查看解析LinearLayout
    /**
     * Rating icon for the normal theme, chosen together with the rating. 0 means no rating icon is
     * held, and setHuYanUiStauts swaps icons only when both this and the eye-care icon are
     * non-zero.
     */
    private int mIntEndPageHasAgeNormalIcon;
    private int mIntEndPageHasAgeHuYanIcon;
    /**
     * HTML text telling how far the time is from the top rating. It is left empty after a NONE,
     * YOU_XIU or unrated round, and then setHuYanUiStauts does not rewrite the description.
     */
    private String mStringEndPageJiaYouNormalDes;
    private String mStringEndPageJiaYouHuYanDes;//普通模式和护眼模式下-往上加油
    /**
     * Type key from the "mtype" extra. It picks the title, forms the storage keys for grid size,
     * stamina and best time, and is mapped to the server's mtype value. An empty extra ends the
     * activity in initView.
     */
    private String mStringGameType;

    //结果页详情
    private TextView mTextResultFanYiText, mTextResultFanYiResult,
            mTextResultFanYiS;//反映时间
    private TextView mTextResultErrorText, mTextResultErrorResult,
            mTextResultErrorCi;//错误
    private TextView mTextResultBoDongText, mTextResultBoDongResult,
            mTextResultBoDongS;//波动
    private TextView mTextResultShouSuText, mTextResultShouSuResult,
            mTextResultShouSuS;//手速
    private TextView mTextResultWdzjText, mTextResultWdzjResult, mTextResultWdzjS;//个人最佳
    private TextView mTextResultQwzjText, mTextResultQwzjResult, mTextResultQwzjS;//全网最佳
    private TextView mTextEndPageTodayDes1, mTextEndPageTodayDes2,
            mTextEndPageTodayCnt, mTextEndPageTodayAgvTime;//结果页视图展示

    /**
     * Created on the first grid-selector tap and reused afterwards, so its value callback keeps
     * working against this activity's fields.
     */
    private SelectGridsPop mSelectGridsPop;
    /**
     * Storage key for the last chosen free-mode grid size: "gameMode" plus the type, e.g.
     * "gameModejd" for type "jd". initView reads it with a default of 3, and it is written when
     * the user picks a size.
     */
    private String mStringGameModeKey = "";

    /**
     * All clickable views share this listener, so every tap goes through onPageViewClick and its
     * anti-shake check.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Game view holding the grid; it stays null until initView creates it, which is why finish
     * checks it before calling release.
     */
    private com.lz.lib.setfg.view.SetfgView_jd_jdan_dl_dx_mw mSetfgView;


    private int mIntTzMode;//1是tz模式，0是普通模式
    /**
     * Current challenge level, from the "tz_level" extra with a default of 1. The grid side is
     * always this plus two, so level 1 gives 3 x 3 and level 4 gives 6 x 6.
     */
    private int mIntTzLevel = 1;
    /**
     * Last result passed to onXlSuccess. After the user enters an age, the age float on the result
     * page rates this result again, and it returns early while this is null.
     */
    private XlResultBean mXlResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates the layout and hands off to initView, which does all binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_jdan_dl_dx_mw);

        initView();
    }


    /**
     * Reads the intent, binds views and listeners, and creates the game view, which is added to
     * the content frame last, after its listener and eye-care link are set. When no type extra is
     * given it ends the activity at once and leaves every other field unset.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        // A tz_mode of 0 is free mode; any other value makes the grid size come from the level,
        // further below.
        mIntTzMode = getIntent().getIntExtra("tz_mode", 0);
        mIntTzLevel = getIntent().getIntExtra("tz_level", 1);
        mStringGameType = getIntent().getStringExtra("mtype");
        if (TextUtils.isEmpty(mStringGameType)) {
            finish();
            return;
        }
        mStringGameModeKey = "gameMode" + mStringGameType;

        mFrameFloat = findViewById(R.id.fl_float);

        mTextMode = (TextView) findViewById(R.id.tv_mode);
        // An unknown type key leaves the title text as the layout defines it, while the key itself
        // is still used as given everywhere else.
        if (mStringGameType.equals("jd")) {
            mTextMode.setText("经典");
        } else if (mStringGameType.equals("jdan")) {
            mTextMode.setText("简单");
        } else if (mStringGameType.equals("dl")) {
            mTextMode.setText("打乱");
        } else if (mStringGameType.equals("mw")) {
            mTextMode.setText("盲玩");
        } else if (mStringGameType.equals("dx")) {
            mTextMode.setText("倒序");
        } else if (mStringGameType.equals("js")) {
            mTextMode.setText("奇数");
        }

        mLinearRootPage = (LinearLayout) findViewById(R.id.ll_root);

        mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mFrameSelectGrids = (FitSizeFrameLayout) findViewById(R.id.fl_select_grid);
        mTextSelectNumOneLine = (TextView) findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = (TextView) findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = (ImageView) findViewById(R.id.iv_select_mode);
        mFrameHuYan = (FrameLayout) findViewById(R.id.fl_hy);
        // Only free mode lets the user change the grid size: the click listener is attached and
        // the arrow shown here. Challenge mode hides the arrow and never attaches the listener.
        if (mIntTzMode == 0) {
            mFrameSelectGrids.setOnClickListener(mClickListener);
            mFrameSelectGrids.setClickable(true);
            mImageSelectIcon.setVisibility(View.VISIBLE);
        } else {
            mImageSelectIcon.setVisibility(View.GONE);
            mFrameSelectGrids.setClickable(false);
        }

        mLinearPassLevel = (LinearLayout) findViewById(R.id.ll_pass_level);
        mLinearPassLevel.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro = (TextView) findViewById(R.id.tv_has_age_sucess_intro);
        mFrameSuccessResultTotal = (FitSizeFrameLayout) findViewById(R.id.fl_success_result_total);
        mImageSuccessHasAgeIcon = (ImageView) findViewById(R.id.iv_success_has_age_icon);
        mImageSuccessNoAgeIcon = (ImageView) findViewById(R.id.iv_success_no_age_icon);
        mViewEndPageNoJieXiKongBaiArea = findViewById(R.id.view_end_page_no_jiexi_kongbai_area);
        mTextPassLevelTime = (TextView) findViewById(R.id.tv_level_pass_time);
        mTextSuccessHasAgeDes = (TextView) findViewById(R.id.tv_success_has_age_des);
        mLinearSuccessHasAgeRule = (LinearLayout) findViewById(R.id.ll_success_has_age_rule);
        mImageBestTimeIcon = (ImageView) findViewById(R.id.iv_best_time_icon);
        mLinearSuccessNoAgeSeeJieXi = (LinearLayout) findViewById(R.id.ll_success_no_age_see_jiexi);
        mLinearSuccessNoAgeSeeJieXi.setOnClickListener(mClickListener);//没有年龄查看解析（点击弹出年龄选择浮层）

        mLinearSuccessHasAgeJieXiArea = (LinearLayout) findViewById(R.id.ll_success_has_age_jiexi_area);
        mTextEndSeeJieXiText = (TextView) findViewById(R.id.tv_end_see_jiexi);
        mTextEndPageYouXiuRule = (TextView) findViewById(R.id.tv_end_youxiu_rule);
        mTextEndPageLiangHaoRule = (TextView) findViewById(R.id.tv_end_lianghao_rule);
        mTextEndPageHeGeRule = (TextView) findViewById(R.id.tv_end_hege_rule);
        mImageEndSeeJieXiIcon = (ImageView) findViewById(R.id.iv_end_see_jiexi_icon);
        mFrameSuccessResultDetail = (FitSizeFrameLayout) findViewById(R.id.fl_success_result_detail);
        mTextResultFanYiText = (TextView) findViewById(R.id.tv_result_fanyin_text);
        mTextResultFanYiResult = (TextView) findViewById(R.id.tv_result_fanyin_result);
        mTextResultFanYiS = (TextView) findViewById(R.id.tv_result_fanyin_s);

        mTextResultBoDongText = (TextView) findViewById(R.id.tv_result_bodong_text);
        mTextResultBoDongResult = (TextView) findViewById(R.id.tv_result_bodong_result);
        mTextResultBoDongS = (TextView) findViewById(R.id.tv_result_bodong_s);

        mTextResultWdzjText = (TextView) findViewById(R.id.tv_result_wdzj_text);
        mTextResultWdzjResult = (TextView) findViewById(R.id.tv_result_wdzj_result);
        mTextResultWdzjS = (TextView) findViewById(R.id.tv_result_wdzj_s);

        mTextResultShouSuText = (TextView) findViewById(R.id.tv_result_shousu_text);
        mTextResultShouSuResult = (TextView) findViewById(R.id.tv_result_shousu_result);
        mTextResultShouSuS = (TextView) findViewById(R.id.tv_result_shousu_s);

        mTextResultErrorText = (TextView) findViewById(R.id.tv_result_error_text);
        mTextResultErrorResult = (TextView) findViewById(R.id.tv_result_error_result);
        mTextResultErrorCi = (TextView) findViewById(R.id.tv_result_error_ci);

        mTextResultQwzjText = (TextView) findViewById(R.id.tv_result_qwzj_text);
        mTextResultQwzjResult = (TextView) findViewById(R.id.tv_result_qwzj_result);
        mTextResultQwzjS = (TextView) findViewById(R.id.tv_result_qwzj_s);
        mTextEndPageTodayDes1 = (TextView) findViewById(R.id.tv_end_page_today_des1);
        mTextEndPageTodayDes2 = (TextView) findViewById(R.id.tv_end_page_today_des2);
        mTextEndPageTodayCnt = (TextView) findViewById(R.id.tv_end_page_today_cnt);
        mTextEndPageTodayAgvTime = (TextView) findViewById(R.id.tv_end_page_today_agv_time);
        mTextStartAgainPassLevel = (FitSizeTextView) findViewById(R.id.tv_start_again_passlevel);
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);

        mLinearSuccessNoTiliBtns = (LinearLayout) findViewById(R.id.ll_success_notili_btns);

        mImageFinishPageGetMoreChance = (ImageView) findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);

        mLinearCzVip = (FitSizeLinearLayout) findViewById(R.id.ll_czvip);
        mLinearCzVip.setOnClickListener(mClickListener);
        mTzFinishPageView = (TzFinishPageView) findViewById(R.id.view_tz_finish_page);
        mTzFinishPageView.setVisibility(View.GONE);
        // Handles the finish page's buttons. objects[0] must be an Integer because the cast
        // unboxes it. 0 replays the same level, 1 moves to the next one, and any other value or an
        // empty array does nothing.
        mTzFinishPageView.setOnBtnClick(new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                if (objects == null || objects.length <= 0) {
                    return;
                }
                int result = (int) objects[0];
                if (result == 0) {
                    // Used by both paths below, so the direct case and the after-purchase case run
                    // the same restart: hide the finish page, show the selector bar and start a
                    // new round.
                    Runnable againRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mTzFinishPageView.setVisibility(View.GONE);
                            mFrameSelectGrids.setVisibility(View.VISIBLE);
                            mSetfgView.startAgain();
                        }
                    };
                    // Challenge stamina uses its own key, the type plus "_tz", separate from
                    // free-mode stamina. Without stamina the no-stamina float is shown and the
                    // restart waits for the "czVip" message callback.
                    if (TiLiUtil.hasTili(Setfg_jd_jdan_dl_dx_mw_Activity.this, mStringGameType + "_tz")) {
                        againRunnable.run();
                    } else {
                        FloatShowUtil.showNoTiliFloatVip(Setfg_jd_jdan_dl_dx_mw_Activity.this, mFrameFloat, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objects) {
                                // This runnable runs when the message is handled. It hides and
                                // empties the float first, so the float does not cover the
                                // restarted round.
                                MessageUtil.sendMsg("czVip", new Runnable() {
                                    @Override
                                    public void run() {
                                        mFrameFloat.setVisibility(View.GONE);
                                        mFrameFloat.removeAllViews();
                                        againRunnable.run();
                                    }
                                });
                            }
                        });
                    }
                } else if (result == 1) {
                    // At the last level the next-level request is dropped without feedback; e.g.
                    // with a total of 6 levels, a request made at level 6 returns here.
                    if (mIntTzLevel >= SetUtil.getTzTotalLevelCnt(mStringGameType)) {
                        return;
                    }
                    Runnable nextLevelRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The level is raised before the grid is computed, so moving on from
                            // level 2 gives level 3 and a 5 x 5 grid, and the selector label is
                            // kept in step with the game view.
                            mIntTzLevel++;
                            int gridsCnt = mIntTzLevel + 2;
                            mSetfgView.selectMode(gridsCnt);
                            mTextSelectNumOneLine.setText(gridsCnt + " x " + gridsCnt);
                            mTzFinishPageView.setVisibility(View.GONE);
                            mFrameSelectGrids.setVisibility(View.VISIBLE);
                        }
                    };
                    // Same challenge-stamina gate as the retry path, with the level change
                    // deferred to the purchase callback when no stamina is left.
                    if (TiLiUtil.hasTili(Setfg_jd_jdan_dl_dx_mw_Activity.this, mStringGameType + "_tz")) {
                        nextLevelRunnable.run();
                    } else {
                        FloatShowUtil.showNoTiliFloatVip(Setfg_jd_jdan_dl_dx_mw_Activity.this, mFrameFloat, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objects) {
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

        mFrameContentPage = (FrameLayout) findViewById(R.id.fl_content_page);
        mSetfgView = new com.lz.lib.setfg.view.SetfgView_jd_jdan_dl_dx_mw(mStringGameType, this);
        // The game view starts with clicks allowed, and the grid-selector handler reads and
        // toggles this same flag.
        mSetfgView.setmBooleanCanGameClick(true);
        mSetfgView.setOnXlListener(this);
        // Challenge mode derives the side from the level, while free mode restores the last saved
        // side and falls back to 3 when none is stored.
        int gridsCount = 3;
        if (mIntTzMode != 0) {
            gridsCount = mIntTzLevel + 2;//关数为1显示3*3
        } else {
            gridsCount = AccountManager.getInstance(this).getInt(mStringGameModeKey, 3);
        }
        mTextSelectNumOneLine.setText(gridsCount + " x " + gridsCount);
        // The game view gets the mode, the level and the grid side together. In free mode the
        // level is still passed with its extra or default value.
        mSetfgView.initLevel(mIntTzMode, mIntTzLevel, gridsCount);
        // Connects the eye-care button in mFrameHuYan, and every theme change repaints both this
        // activity and the game view with the same resource bean.
        HuYanManager.linkHuYanBtn(this, mStringGameType, mFrameHuYan, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean uiChangeResBean) {
                setHuYanUiStauts(uiChangeResBean);
                mSetfgView.setHuYanUiStauts(uiChangeResBean);
            }

            @Override
            public void onHuYanOpenVip(Runnable cancel) {

                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        if (cancel != null) {
                            cancel.run();
                        }

                        if (mLinearPassLevel.getVisibility() == View.VISIBLE) {
                            mTextStartAgainPassLevel.setClickable(true);
                            mTextStartAgainPassLevel.performClick();
                        }
                    }
                });
            }
        });
        // A width and height of -1 are MATCH_PARENT, so the game view fills the content frame.
        mFrameContentPage.addView(mSetfgView, -1, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the game view check its time state each time the activity comes back to the
        // foreground.
        mSetfgView.checkTimeLegalWhenOnresume();
    }

    private void setHuYanUiStauts(UiChangeResBean resBean) {
        // Applies one theme resource bean to every themed view, and a null bean changes nothing.
        // The rating icon and gap text are redrawn only while the game view reports the pass page,
        // so a theme change in the middle of a round leaves them alone.
        if (resBean == null) {
            return;
        }
        mLinearRootPage.setBackgroundColor(resBean.getRootPageColor());
        mImageBack.setImageResource(resBean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(resBean.getSelectModeBgColor());

        mTextMode.setTextColor(resBean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(resBean.getDesTextColor());

        mTextModeFenge.setTextColor(resBean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(resBean.getSelectModeArrowRes());

        mLinearPassLevel.setBackgroundColor(resBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(resBean.getGamePassIconRes());

        mFrameSuccessResultTotal.setBackgroundColor(resBean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1.0F), resBean.getEndResultTotalBgStrokeColor());

        //1. 完成设置拿解析的字体
        mTextHasAgeSuccessIntro.setTextColor(resBean.getEndTzcgTextColor());
        //2. 底下查看详细分析的字体
        mTextEndSeeJieXiText.setTextColor(resBean.getEndSeeJieXiTextColor());
        //3. 成功不用加油
        mTextSuccessHasAgeDes.setTextColor(resBean.getEndSeeJieXiTextColor());
        if (mSetfgView.isShowPassLevel()) {//更新关卡加油描述
            // Both theme versions of the gap text must be present. They are empty after an unrated
            // or top-rated round, and then the current text stays as it is.
            if (TextUtils.isEmpty(mStringEndPageJiaYouHuYanDes) || TextUtils.isEmpty(mStringEndPageJiaYouNormalDes)) {
            } else {
                if (HuYanManager.isHuYanMode(this)) {//护眼模式下
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
                } else {
                    mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
                }
            }
        }
        //4. 等第字
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            // Every child of the rule row is cast to TextView, so a non-text child in that layout
            // would throw ClassCastException here.
            TextView textView = (TextView) mLinearSuccessHasAgeRule.getChildAt(i);
            textView.setTextColor(resBean.getEndTzcgTextColor());
        }
        //5. 设置图标（动态设置，有可能护眼模式打开后，图标改变了）
        if (mSetfgView.isShowPassLevel()) {
            if (mIntEndPageHasAgeHuYanIcon == 0 || mIntEndPageHasAgeNormalIcon == 0) {
            } else {
                if (HuYanManager.isHuYanMode(this)) {
                    mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeHuYanIcon);
                } else {
                    mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeNormalIcon);
                }
            }
        }

        //完成后的界面
        mTextResultFanYiText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(resBean.getEndResultDetailResultColor());

        mTextResultBoDongText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(resBean.getEndResultDetailResultColor());

        mTextResultWdzjText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(resBean.getEndResultDetailResultColor());

        mTextResultShouSuText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(resBean.getEndResultDetailResultColor());

        mTextResultErrorText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(resBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(resBean.getEndResultDetailErrorColor());

        mTextResultQwzjText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(resBean.getEndResultDetailResultColor());

        mTextEndPageTodayDes1.setTextColor(resBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(resBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(resBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(resBean.getEndResultTodayResultTextColor());
        mFrameSuccessResultDetail.setBackgroundColor(resBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1.0F), resBean.getEndResultDetailBgStrokeColor());

        //查看解析
        mImageEndSeeJieXiIcon.setImageResource(resBean.getEndSeeJieXiIconRes());

        //过关
        mTextPassLevelTime.setTextColor(resBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(resBean.getGamePassXinJiLuIcon());
        //再来一次按钮
        mTextStartAgainPassLevel.setBackgroundColor(resBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(resBean.getStartBtnTextColor());

        mImageFinishPageGetMoreChance.setImageResource(resBean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(resBean.getEndCzvipBtnBgColor());

        // The challenge finish page has its own themed views and repaints them through its own
        // method.
        mTzFinishPageView.setHuYanUiStauts(resBean);


    }

    private void onPageViewClick(final View view) {
        // Taps rejected by the inherited mAntiShake check are dropped before the view id is read.
        // This also applies to the performClick calls made from other callbacks.
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Back returns to the game's start page only when the free-mode result page is showing
            // with its start-again button. In every other case, including the no-stamina result
            // page, back ends the activity.
            if (mSetfgView.isShowPassLevel() && mTextStartAgainPassLevel.getVisibility() == View.VISIBLE && mLinearPassLevel.getVisibility() == View.VISIBLE) {
                // The splash_out animation plays on the result page, and the page is hidden only
                // when it ends, so the view swap waits for the animation.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLinearPassLevel.setVisibility(View.GONE);
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        mSetfgView.showStartPageWhenClickBack();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mLinearPassLevel.startAnimation(animation);
            } else {
                finish();
            }
        } else if (id == R.id.fl_select_grid) {
            // The game view's click flag guards the selector, and while it is false the picker
            // does not open.
            if (!mSetfgView.ismBooleanCanGameClick()) {
                return;
            }
            // The flag is cleared while the popup is built and shown, then set back to true right
            // after showPop returns.
            mSetfgView.setmBooleanCanGameClick(false);
            if (mSelectGridsPop == null) {
                mSelectGridsPop = new SelectGridsPop(this, mFrameSelectGrids, new SelectGridsPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int value) {
                        // A size chosen while the game view refuses clicks is ignored. Otherwise
                        // it is saved under mStringGameModeKey, applied to the game view and
                        // written into the label, e.g. 5 gives "5 x 5".
                        if (!mSetfgView.ismBooleanCanGameClick()) {
                            return;
                        }
                        AccountManager.getInstance(Setfg_jd_jdan_dl_dx_mw_Activity.this).putInt(mStringGameModeKey, value);
                        mSetfgView.selectMode(value);
                        mTextSelectNumOneLine.setText(value + " x " + value);
                    }
                });
            }
            mSelectGridsPop.showPop(mStringGameType);
            mSetfgView.setmBooleanCanGameClick(true);

        } else if (id == R.id.tv_start_again_passlevel) {
            // Made unclickable right away, so a second tap during the fade-out cannot start two
            // rounds. onXlSuccess makes it clickable again when it builds the next result page.
            mTextStartAgainPassLevel.setClickable(false);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinearPassLevel.setVisibility(View.GONE);
                    mFrameSelectGrids.setVisibility(View.VISIBLE);
                    mSetfgView.startAgain();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mLinearPassLevel.startAnimation(animation);
        } else if (id == R.id.iv_finish_page_get_more_chance) {
            // Disabled while the reward ad plays. It is re-enabled only on failure, because on
            // success the page closes through the start-again click.
            mImageFinishPageGetMoreChance.setClickable(false);
            AdShowUtil.playJlAd(this, new AdPlayStatus() {
                @Override
                public void onSucess() {
                    // After a watched ad the ad count for this type is raised and
                    // TiLiUtil.clearTili is called for it. The round then restarts through the
                    // start-again button, which is made clickable first because the no-stamina
                    // page disabled it.
                    TiLiUtil.addAdTimes(Setfg_jd_jdan_dl_dx_mw_Activity.this, mStringGameType);
                    TiLiUtil.clearTili(Setfg_jd_jdan_dl_dx_mw_Activity.this, mStringGameType);
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    mImageFinishPageGetMoreChance.setClickable(true);
                }
            });
        } else if (id == R.id.ll_success_no_age_see_jiexi) {
            // Needs a finished result to rate, so before the first success this tap does nothing.
            if (mXlResultBean == null) {
                return;
            }
            com.lz.lib.setfg.utils.FloatShowUtil.showSetAgeFloat(this, mFrameFloat, true, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    if (objects == null || objects.length <= 0) {
                        return;
                    }
                    // The float reports the chosen age as an Integer in objects[0], and the age is
                    // stored through ResultRuleUtil before the stored result is rated again.
                    int age = (int) objects[0];
                    ResultRuleUtil.setAge(Setfg_jd_jdan_dl_dx_mw_Activity.this, age);
                    if (ResultRuleUtil.hasJieXi(mStringGameType)) {
                        long cj = 0;
                        // A negative spend time is rated as 0 ms.
                        if (mXlResultBean.getSpendTime() < 0) {
                        } else {
                            cj = mXlResultBean.getSpendTime();
                        }
                        // Rates the stored result by its own type and grid mode, then fills the
                        // same widgets as onXlSuccess. The branches match that method, except that
                        // the gap text here has no leading space or bold tag.
                        ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(Setfg_jd_jdan_dl_dx_mw_Activity.this, mXlResultBean.getMtype(), mXlResultBean.getGameMode(), cj);
                        ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
                        long jiaYouTime = resultTypeBean.getCutYouXiuTime();
                        String fanYinRule = resultTypeBean.getYouXiuRule();
                        String liangRule = resultTypeBean.getLiangHaoRule();
                        String heRule = resultTypeBean.getHeGeRule();
                        // NONE keeps the age row visible, so the user can open this float again.
                        if (resultType == ResultRuleUtil.ResultType.NONE) {//没拿解析
                            mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                            mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                            mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
                            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                            mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                        } else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                            mTextEndPageYouXiuRule.setText(fanYinRule);
                            mTextEndPageLiangHaoRule.setText(liangRule);
                            mTextEndPageHeGeRule.setText(heRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                            // The same gap text is built twice with different highlight colors,
                            // one per theme. Both are stored so setHuYanUiStauts can switch
                            // between them later, and the one for the current theme is shown now.
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                            if (HuYanManager.isHuYanMode(Setfg_jd_jdan_dl_dx_mw_Activity.this)) {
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
                            mTextEndPageYouXiuRule.setText(fanYinRule);
                            mTextEndPageLiangHaoRule.setText(liangRule);
                            mTextEndPageHeGeRule.setText(heRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                            if (HuYanManager.isHuYanMode(Setfg_jd_jdan_dl_dx_mw_Activity.this)) {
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
                            mTextEndPageYouXiuRule.setText(fanYinRule);
                            mTextEndPageLiangHaoRule.setText(liangRule);
                            mTextEndPageHeGeRule.setText(heRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                            mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font>，继续加油吧!";
                            mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font>，继续加油吧!";
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                            if (HuYanManager.isHuYanMode(Setfg_jd_jdan_dl_dx_mw_Activity.this)) {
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
                            // The top rating has no gap text, so only the icon is set and the
                            // description becomes fixed praise text.
                            mTextEndPageYouXiuRule.setText(fanYinRule);
                            mTextEndPageLiangHaoRule.setText(liangRule);
                            mTextEndPageHeGeRule.setText(heRule);
                            mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_yx;
                            mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_yx;
                            mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                            mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                            if (HuYanManager.isHuYanMode(Setfg_jd_jdan_dl_dx_mw_Activity.this)) {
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
        } else if (id == R.id.ll_czvip) {
            // After the VIP flow completes, the result page is closed and a new round started. The
            // eye-care button then loses its VIP badge, and its icon is set to match whether
            // eye-care mode is on.
            MessageUtil.sendMsg("czVip", new Runnable() {
                @Override
                public void run() {
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();

                    if (mFrameHuYan != null) {
                        // Both image ids are looked up inside the eye-care container, so whatever
                        // is placed there must contain iv_hy and iv_vip_hy.
                        final ImageView imageView = mFrameHuYan.findViewById(R.id.iv_hy);
                        ImageView imageVip = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                        imageVip.setVisibility(View.GONE);
                        if (HuYanManager.isHuYanMode(Setfg_jd_jdan_dl_dx_mw_Activity.this)) {
                            imageView.setImageResource(R.mipmap.hy_hy_on);
                        } else {
                            imageView.setImageResource(R.mipmap.hyoff);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the back button, including the anti-shake check and
        // the return to the start page.
        mImageBack.performClick();
    }

    @Override
    public void finish() {
        // Releases vibration, the sound pool and the game view after the activity is marked
        // finished. The null check covers the case where initView ended before creating the view.
        super.finish();
        VibrateHelp.release();
        SoundPoolUtil.getInstance().release();
        if (mSetfgView != null) {
            mSetfgView.release();
        }
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        if (xlResultBean == null) {
            return;
        }
        mFrameSelectGrids.setVisibility(View.GONE);
        mXlResultBean = xlResultBean;
        if (mIntTzMode == 1) {
            showTzResult(xlResultBean, true);
        } else {
            // Clears the previous round's rating state, so a later theme change cannot reapply an
            // old icon or gap text when this round rates NONE or has no rating.
            mIntEndPageHasAgeNormalIcon = 0;
            mIntEndPageHasAgeHuYanIcon = 0;
            mStringEndPageJiaYouNormalDes = "";
            mStringEndPageJiaYouHuYanDes = "";
            if (ResultRuleUtil.hasJieXi(mStringGameType)) {
                long cj = 0;
                // A negative spend time is treated as 0 ms for the rating.
                if (xlResultBean.getSpendTime() < 0) {
                } else {
                    cj = xlResultBean.getSpendTime();
                }
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, mStringGameType, xlResultBean.getGameMode(), cj);
                ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
                long jiaYouTime = resultTypeBean.getCutYouXiuTime();
                String fanYinRule = resultTypeBean.getYouXiuRule();
                String liangRule = resultTypeBean.getLiangHaoRule();
                String heRule = resultTypeBean.getHeGeRule();
                // The plain pass icon shows together with the row whose tap opens the age float,
                // while the rating area stays hidden.
                if (resultType == ResultRuleUtil.ResultType.NONE) {//没拿解析
                    mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                    mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                    mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
                    mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                    mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                    mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                } else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                    mTextEndPageYouXiuRule.setText(fanYinRule);
                    mTextEndPageLiangHaoRule.setText(liangRule);
                    mTextEndPageHeGeRule.setText(heRule);
                    mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                    mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                    // Gap text built from the milliseconds still to cut to reach the top rating,
                    // formatted with one decimal. There is one string per theme, and they differ
                    // only in highlight color.
                    mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font></b>，继续加油吧!";
                    mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font></b>，继续加油吧!";
                    mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                    mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                    if (HuYanManager.isHuYanMode(this)) {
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
                    mTextEndPageYouXiuRule.setText(fanYinRule);
                    mTextEndPageLiangHaoRule.setText(liangRule);
                    mTextEndPageHeGeRule.setText(heRule);
                    mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                    mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;
                    mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font></b>，继续加油吧!";
                    mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font></b>，继续加油吧!";
                    mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                    mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                    if (HuYanManager.isHuYanMode(this)) {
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
                    mTextEndPageYouXiuRule.setText(fanYinRule);
                    mTextEndPageLiangHaoRule.setText(liangRule);
                    mTextEndPageHeGeRule.setText(heRule);
                    mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                    mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                    mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font></b>，继续加油吧!";
                    mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(jiaYouTime, 1) + "s" + "</font></b>，继续加油吧!";
                    mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                    mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                    if (HuYanManager.isHuYanMode(this)) {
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
                    mTextEndPageYouXiuRule.setText(fanYinRule);
                    mTextEndPageLiangHaoRule.setText(liangRule);
                    mTextEndPageHeGeRule.setText(heRule);
                    mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_yx;
                    mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_yx;
                    mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                    mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                    if (HuYanManager.isHuYanMode(this)) {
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
            } else {
                // Types without rating rules get no age row and no rating area, only the plain
                // pass icon with the blank spacer in their place.
                mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);
            }

            // Stamina for the type is cut before the check, so the round that uses up the last of
            // it already shows the no-stamina buttons.
            TiLiUtil.cutTili(this, mStringGameType);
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

                // The more-chance ad icon is offered only when the float type is not VIP. In the
                // VIP case only the VIP button group can be tapped.
                if (TiLiUtil.checkFloatType(this, mStringGameType) == TiLiUtil.TiliFloatType.VIP) {
                    mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                    mImageFinishPageGetMoreChance.setClickable(false);
                } else {
                    mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                    mImageFinishPageGetMoreChance.setClickable(true);
                }
            }
            // The page is made visible before main_in starts so the animation has a view to draw,
            // and the end listener only sets it visible again.
            mLinearPassLevel.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.main_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
            mLinearPassLevel.startAnimation(animation);

            // Placeholders are written first. The personal-best and world-best fields keep them
            // until the server replies arrive, or for good if a request fails.
            mTextPassLevelTime.setText("0.00s");
            mTextResultFanYiResult.setText("0.0");
            mTextResultShouSuResult.setText("0.0");
            mTextResultBoDongResult.setText("0.0");
            mTextResultErrorResult.setText("0");
            mTextResultWdzjResult.setText("0.0");
            mTextResultQwzjResult.setText("0.0");

            final long finishMils;
            // A negative time is clamped to 0 ms for stats, display and upload.
            if (xlResultBean.getSpendTime() < 0) {
                finishMils = 0;
            } else {
                finishMils = xlResultBean.getSpendTime();
            }

            // Adds this round to today's count and total time and returns the new totals. The
            // average is the total divided by the count in whole milliseconds, e.g. 10001 ms over
            // 3 rounds gives 3333 ms before formatting.
            TodayResultUtil.TodayResultBean todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, mStringGameType, xlResultBean.getGameMode(), finishMils);
            if (todayResultBean != null) {
                mTextEndPageTodayCnt.setText(todayResultBean.getTodayTimes() + "");
                mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
            }

            mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getTime_fanying(), 1));
            mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getShousu(), 1));
            mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(xlResultBean.getBodong(), 1));
            mTextResultErrorResult.setText(xlResultBean.getErrorCnt() + "");
            // The headline time uses two decimals, while the detail values use one.
            mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(finishMils, 2) + "s");
            // Lifetime and today play counts are raised per type and grid mode.
            XlUtil.addTotalXlTimes(this, mStringGameType, xlResultBean.getGameMode());
            XlUtil.addTodayXlTimes(this, mStringGameType, xlResultBean.getGameMode());


            Map<String, String> params = new HashMap<>();
            // Maps the local type key to the server's mtype value. Only "jdan" is renamed, to
            // "pt", and an unknown type is sent as "jd".
            if (mStringGameType.equals("jdan")) {
                params.put("mtype", "pt");
            } else if (mStringGameType.equals("jd")) {
                params.put("mtype", "jd");
            } else if (mStringGameType.equals("dl")) {
                params.put("mtype", "dl");
            } else if (mStringGameType.equals("mw")) {
                params.put("mtype", "mw");
            } else if (mStringGameType.equals("dx")) {
                params.put("mtype", "dx");
            } else if (mStringGameType.equals("js")) {
                params.put("mtype", "js");
            } else {
                params.put("mtype", "jd");
            }

            // Turns the grid mode label into the server's level number: "3 x 3" through "8 x 8"
            // give "3" to "8". Any other label, including null, gives "3"; e.g. "6 x 6" gives "6"
            // and "9 x 9" gives "3".
            String levelType = xlResultBean.getGameMode();
            if ("3 x 3".equals(levelType)) {
                levelType = "3";
            } else if ("4 x 4".equals(levelType)) {
                levelType = "4";
            } else if ("5 x 5".equals(levelType)) {
                levelType = "5";
            } else if ("6 x 6".equals(levelType)) {
                levelType = "6";
            } else if ("7 x 7".equals(levelType)) {
                levelType = "7";
            } else if ("8 x 8".equals(levelType)) {
                levelType = "8";
            } else {
                levelType = "3";
            }
            params.put("leveltype", levelType);
            params.put("action", "updateUserLevel");
            params.put("millsec", finishMils + "");
            // Copied into a final local so the callback below can capture it.
            final long spendTime = finishMils;
            // A failed request leaves the world-best field at its placeholder. On status 0,
            // avg_time is parsed as a long and formatted like the other millisecond values, and
            // when it is empty or "0" the user's own time is shown instead.
            HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestFailure(Request request, IOException e) {
                }

                @Override
                public void requestSuccess(String result) throws Exception {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    int status = JsonUtil.getIntInJson(object, "status", -1);
                    if (status == 0) {
                        String qwTime = JsonUtil.getStringInJson(object, "avg_time", "");
                        if (TextUtils.isEmpty(qwTime) || "0".equals(qwTime)) {
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                        } else {
                            long qwTimeCj = Long.parseLong(qwTime);
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(qwTimeCj, 1));
                        }

                    }
                }
            });

            // levelType is reassigned above, so it is not effectively final. These final copies
            // let the anonymous callbacks capture it along with the other values.
            final String gameMode = xlResultBean.getGameMode();
            // Local best-time key per type and grid mode, e.g. "bestTime_mil_jd_4 x 4".
            final String keyBestTime = "bestTime_mil_" + mStringGameType + "_" + gameMode;
            final String leveltype = levelType;
            final long cjMils = finishMils;
            // The time is uploaded first, and the stored best is queried only inside the upload's
            // success callback.
            SetUtil.upLoadCj(this, mStringGameType, leveltype, cjMils, new ISuccess() {
                @Override
                public void onSuccess() {
                    SetUtil.queryUserCj(Setfg_jd_jdan_dl_dx_mw_Activity.this, mStringGameType, leveltype, new IOnGetBestCj() {
                        @Override
                        public void onBestCj(String cj) {
                            // An empty reply means there is no best on record, so this round
                            // counts as the best: it is saved locally and the new-record icon is
                            // shown.
                            if (TextUtils.isEmpty(cj)) {
                                AccountManager.getInstance(Setfg_jd_jdan_dl_dx_mw_Activity.this).putLong(keyBestTime, cjMils);
                                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(cjMils, 1));
                                return;
                            }
                            // The reply is in seconds and is scaled to milliseconds, and a tie
                            // counts as a new best. For "2.5" the limit is 2500 ms, so 2400 ms or
                            // 2500 ms is a new best, while 2600 ms hides the icon and shows the
                            // stored 2500 ms.
                            if (cjMils <= Float.parseFloat(cj) * 1000) {
                                AccountManager.getInstance(Setfg_jd_jdan_dl_dx_mw_Activity.this).putLong(keyBestTime, cjMils);
                                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(cjMils, 1));
                            } else {
                                mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(cj) * 1000), 1));
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Used for both outcomes in challenge mode. It spends challenge stamina under the type plus
     * "_tz", then shows the finish page with the current level and whether the round was won.
     */
    private void showTzResult(XlResultBean bean, boolean isSuccess) {
        TiLiUtil.cutTili(this, mStringGameType + "_tz");
        mTzFinishPageView.setVisibility(View.VISIBLE);
        mTzFinishPageView.showTzResult(bean, mStringGameType, mIntTzLevel, isSuccess);
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        // Every failure goes to the challenge finish page with isSuccess false, whatever the mode.
        showTzResult(xlResultBean, false);
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        if (actionBean == null) {
            return;
        }
        actionBean.getAction();

    }
}
