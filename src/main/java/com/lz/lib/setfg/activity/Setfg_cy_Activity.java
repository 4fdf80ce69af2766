/*
 * Runs the idiom grid training screen in one of two modes, normal or challenge, chosen by the
 * intent extras "tz_mode" and "tz_level". SetfgView_cy plays the round and reports back through
 * the IOnXlListener callbacks. A normal-mode success fills and animates in the pass page, consumes
 * stamina and records today's count and average. It then posts the time to the server for the
 * network-wide average and uploads and queries the personal best. Challenge mode, and every
 * failure report, goes instead to TzFinishPageView, whose buttons restart or advance the level
 * behind a stamina check. Eye-care mode changes arrive through HuYanManager and are pushed to this
 * page, the game view and the finish page together.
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
import com.lz.lib.setfg.view.SelectChengYuModePop;
import com.lz.lib.setfg.view.SetfgView_cy;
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
 * Acts as the game view's result listener, so onXlSuccess, onXlFailed and onXlDoAction are called
 * by SetfgView_cy once initView has registered this activity.
 */
public class Setfg_cy_Activity extends BaseActivity implements IOnXlListener {
    private LinearLayout mLinearRootPage;
    private ImageView mImageBack;
    private FitSizeFrameLayout mFrameSelectGrids;
    private TextView mTextSelectMode;
    private ImageView mImageSelectIcon;
    private SelectChengYuModePop mSelectChengYuPop;

    private LinearLayout mLinearPassLevel;
    private ImageView mImageSuccessHasAgeIcon;
    private ImageView mImageSuccessNoAgeIcon;
    private TextView mTextPassLevelTime;
    private TextView mTextHasAgeSuccessIntro;
    private TextView mTextSuccessHasAgeDes;
    private LinearLayout mLinearSuccessHasAgeRule;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;
    private LinearLayout mLinearSuccessHasAgeJieXiArea;
    private TextView mTextEndSeeJieXiText;
    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    private ImageView mImageBestTimeIcon;
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    private ImageView mImageEndSeeJieXiIcon;
    private FitSizeFrameLayout mFrameSuccessResultDetail;

    private TextView mTextResultFanYiText;
    private TextView mTextResultFanYiResult;
    private TextView mTextResultFanYiS;
    private TextView mTextResultBoDongText;
    private TextView mTextResultBoDongResult;
    private TextView mTextResultBoDongS;
    private TextView mTextResultWdzjText;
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
    private TextView mTextResultQwzjS;

    private TextView mTextEndPageTodayDes1;
    private TextView mTextEndPageTodayDes2;
    private TextView mTextEndPageTodayAgvTime;
    private TextView mTextEndPageTodayCnt;
    private FitSizeTextView mTextStartAgainPassLevel;
    private LinearLayout mLinearSuccessNoTiliBtns;
    private ImageView mImageFinishPageGetMoreChance;
    private FitSizeLinearLayout mLinearCzVip;

    private SetfgView_cy mSetfgView_cy;

    private FrameLayout mFrameFloat;//浮层

    private FrameLayout mFrameHuYan;//护眼


    /**
     * Last successful result from the game view, kept so that the later "see analysis" click can
     * rate it again after the age is entered; it stays null until the first success, and that
     * click returns early while it is null.
     */
    private XlResultBean mXlResultBean;
    /**
     * Stored mode for normal play, read with a default of 3; the idiom count is mode + 1, so the
     * default shows as "4 x 4" and mode 5 as "4 x 6".
     */
    private static final String Key_Game_Mode = "gameModecy";//游戏模式 3~6，成语个数为模式+1
    /**
     * Game type passed to every stamina, statistics and upload call; challenge-mode stamina uses
     * this value plus "_tz", so "cy" and "cy_tz" are counted separately.
     */
    private static final String mStringGameType = "cy";

    /**
     * Both description strings are kept so that setHuYanUiStauts can re-render the text in the
     * other color scheme; onXlSuccess resets them to "" each normal round, and while either is
     * empty the eye-care toggle leaves the text alone.
     */
    private String mStringEndPageJiaYouNormalDes;//更多加油吧的文字（护眼和不护眼分开）
    private String mStringEndPageJiaYouHuYanDes;//更多加油吧的文字（护眼和不护眼分开）
    /**
     * Resource ids of the rating icon for each scheme; 0 means no rating icon was chosen this
     * round, and setHuYanUiStauts then skips swapping the icon.
     */
    private int mIntEndPageHasAgeNormalIcon;//有年龄非护眼图标
    private int mIntEndPageHasAgeHuYanIcon;//有年龄护眼图标
    private View mViewEndPageNoJieXiKongBaiArea;//空白占位

    private TzFinishPageView mTzFinishPageView;//挑战模式结束页


    /**
     * Every clickable view registered in initView shares this one listener, so all page clicks
     * funnel into onPageViewClick and its anti-shake check.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    //0是正常模式，1是关卡模式
    private int mIntTzMode = 0;
    /**
     * Current challenge level, taken from the intent and raised only by the "next level" runnable;
     * the grid mode for a level is level + 2, so level 1 plays 4 idioms.
     */
    private int mIntTzLevel = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cy);
        // initView runs after setContentView because every findViewById inside it needs the
        // inflated layout.
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        // Both extras are read before any view is wired, because the mode decides whether the mode
        // selector is clickable and which game mode the view starts with.
        mIntTzMode = getIntent().getIntExtra("tz_mode", 0);
        mIntTzLevel = getIntent().getIntExtra("tz_level", 1);

        mFrameFloat = findViewById(R.id.fl_float);
        mLinearRootPage = findViewById(R.id.ll_root);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectMode = findViewById(R.id.tv_select_num_oneline);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        // Only normal mode registers the click listener on the mode selector and shows its arrow,
        // letting the player change the idiom count.
        if (mIntTzMode == 0) {
            mFrameSelectGrids.setOnClickListener(mClickListener);
            mFrameSelectGrids.setClickable(true);
            mImageSelectIcon.setVisibility(View.VISIBLE);
        } else {
            //关卡模式 不能选择模式
            mImageSelectIcon.setVisibility(View.GONE);
            // In challenge mode the mode follows the level, so the selector gets no listener and
            // is made unclickable.
            mFrameSelectGrids.setClickable(false);
        }


        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        // The pass page starts hidden and is shown only by onXlSuccess, which animates it in.
        mLinearPassLevel.setVisibility(View.GONE);

        mTextHasAgeSuccessIntro = findViewById(R.id.tv_has_age_sucess_intro);
        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);
        mImageSuccessHasAgeIcon = findViewById(R.id.iv_success_has_age_icon);
        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);
        mViewEndPageNoJieXiKongBaiArea = findViewById(R.id.view_end_page_no_jiexi_kongbai_area);

        mTextPassLevelTime = findViewById(R.id.tv_level_pass_time);
        mTextSuccessHasAgeDes = findViewById(R.id.tv_success_has_age_des);
        mLinearSuccessHasAgeRule = findViewById(R.id.ll_success_has_age_rule);
        mImageBestTimeIcon = findViewById(R.id.iv_best_time_icon);

        mLinearSuccessNoAgeSeeJieXi = findViewById(R.id.ll_success_no_age_see_jiexi);
        // The "see analysis" link is clickable from the start; the handler itself checks that a
        // result exists.
        mLinearSuccessNoAgeSeeJieXi.setOnClickListener(mClickListener);

        mLinearSuccessHasAgeJieXiArea = findViewById(R.id.ll_success_has_age_jiexi_area);
        mTextEndSeeJieXiText = findViewById(R.id.tv_end_see_jiexi);
        mTextEndPageYouXiuRule = findViewById(R.id.tv_end_youxiu_rule);
        mTextEndPageLiangHaoRule = findViewById(R.id.tv_end_lianghao_rule);
        mTextEndPageHeGeRule = findViewById(R.id.tv_end_hege_rule);
        mImageEndSeeJieXiIcon = findViewById(R.id.iv_end_see_jiexi_icon);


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
        // The restart button is also triggered in code through performClick after an ad, a VIP
        // purchase or an eye-care VIP purchase, so its clickable flag gates those paths as well.
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);

        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        // The "more chances" ad button and the VIP button are wired here, but onXlSuccess decides
        // per round whether each is visible and clickable.
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);
        mLinearCzVip = findViewById(R.id.ll_czvip);
        mLinearCzVip.setOnClickListener(mClickListener);

        mTzFinishPageView = findViewById(R.id.view_tz_finish_page);
        // The challenge finish page stays hidden until showTzResult; its button callback below
        // receives an int code as the first argument.
        mTzFinishPageView.setVisibility(View.GONE);
        mTzFinishPageView.setOnBtnClick(new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // A callback with no arguments carries no button code and is ignored.
                if (objects == null || objects.length <= 0) {
                    return;
                }
                // Code 0 replays the same level and code 1 advances one level; any other value
                // does nothing.
                int s = (int) objects[0];
                if (s == 0) {
                    //再来一局
                    Runnable againRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Hides the finish page and shows the mode label again before the view
                            // restarts, so the page state matches a fresh round.
                            mTzFinishPageView.setVisibility(View.GONE);
                            mFrameSelectGrids.setVisibility(View.VISIBLE);
                            mSetfgView_cy.startAgain();
                        }
                    };
                    // Challenge stamina is checked under the "cy_tz" key, separate from
                    // normal-mode stamina, so running out in one mode does not block the other.
                    if (TiLiUtil.hasTili(Setfg_cy_Activity.this, mStringGameType + "_tz")) {
                        //如果有体力 直接再来一局
                        againRunnable.run();
                    } else {
                        //没有体力 弹出开通会员浮层
                        FloatShowUtil.showNoTiliFloatVip(Setfg_cy_Activity.this, mFrameFloat, new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objects) {
                                // The float is cleared and the round restarted only inside the
                                // runnable handed with the "czVip" message, so nothing happens
                                // until that message's handler runs it.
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

                } else if (s == 1) {
                    //下一关
                    if (mIntTzLevel >= SetUtil.getTzTotalLevelCnt(mStringGameType)) {
                        //已经是最后一关
                    } else {
                        //没有通关 去下一关
                        Runnable nextLevelRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The level is raised inside the runnable, so it changes only when
                                // the player actually proceeds, not when the stamina float is
                                // merely shown.
                                mIntTzLevel++;
                                // Mode follows level + 2, as in initView: level 1 to 2 gives mode
                                // 4 and the label "4 x 5".
                                int mode = mIntTzLevel + 2;
                                mSetfgView_cy.selectMode(mode);
                                mTextSelectMode.setText("4 x " + (mode + 1));
                                mTzFinishPageView.setVisibility(View.GONE);
                                mFrameSelectGrids.setVisibility(View.VISIBLE);
                            }
                        };
                        // Same stamina gate as the replay path, under the challenge key.
                        if (TiLiUtil.hasTili(Setfg_cy_Activity.this, mStringGameType + "_tz")) {
                            //如果有体力 直接进入下一关
                            nextLevelRunnable.run();
                        } else {
                            //没有体力 弹出开通会员浮层
                            FloatShowUtil.showNoTiliFloatVip(Setfg_cy_Activity.this, mFrameFloat, new IOnBtnClick() {
                                @Override
                                public void onClick(Object... objects) {
                                    MessageUtil.sendMsg("czVip", new Runnable() {
                                        @Override
                                        public void run() {
                                            mFrameFloat.setVisibility(View.GONE);
                                            mFrameFloat.removeAllViews();
                                            // After the VIP flow completes, the float is removed
                                            // first so the next level is not covered by it.
                                            nextLevelRunnable.run();
                                        }
                                    });
                                }
                            });
                        }

                    }

                }
            }
        });


        mSetfgView_cy = findViewById(R.id.view_set_cy);
        // The listener is registered before initLevel, so results from the first round reach this
        // activity.
        mSetfgView_cy.setOnXlListener(this);


        int gameMode;
        // Normal mode restores the last chosen mode from AccountManager, while challenge mode
        // derives it from the level, e.g. level 3 gives mode 5.
        if (mIntTzMode == 0) {
            gameMode = AccountManager.getInstance(this).getInt(Key_Game_Mode, 3);
        } else {
            gameMode = mIntTzLevel + 2;
        }
        // The label shows 4 rows by idiom count, i.e. gameMode + 1 columns.
        mTextSelectMode.setText("4 x " + (gameMode + 1));
        // Passes both the play mode and the level so the view can set up either a normal or a
        // challenge round.
        mSetfgView_cy.initLevel(mIntTzMode, mIntTzLevel, gameMode);

        mFrameHuYan = findViewById(R.id.fl_hy);
        // HuYanManager owns the eye-care button; this page only reacts to its two callbacks.
        HuYanManager.linkHuYanBtn(this, mStringGameType, mFrameHuYan, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean uiChangeResBean) {
                // The same UiChangeResBean is applied to this page and then to the game view,
                // keeping both color schemes in step.
                setHuYanUiStauts(uiChangeResBean);
                mSetfgView_cy.setHuYanUiStauts(uiChangeResBean);
            }

            @Override
            public void onHuYanOpenVip(Runnable runnable) {
                // Opening eye-care requires VIP; the runnable from HuYanManager runs only after
                // the "czVip" message handler calls back.
                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        // The runnable from HuYanManager may be null and is then skipped.
                        if (runnable != null) {
                            runnable.run();
                        }
                        // The restart is triggered only when the pass page is showing, because
                        // restarting is that page's action.
                        if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        // The button may have been made unclickable in onXlSuccess when stamina
                        // ran out, so it is re-enabled before performClick.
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
        // Each time the activity resumes, the game view is asked to run its time-legality check.
        mSetfgView_cy.checkTimeLegalWhenOnresume();
    }

    //设置护眼的ui状态
    private void setHuYanUiStauts(UiChangeResBean uiChangeResBean) {
        // A null bean leaves the current colors unchanged.
        if (uiChangeResBean == null) {
            return;
        }
        //根布局背景
        mLinearRootPage.setBackgroundColor(uiChangeResBean.getRootPageColor());
        mImageBack.setImageResource(uiChangeResBean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(uiChangeResBean.getSelectModeBgColor());
        mTextSelectMode.setTextColor(uiChangeResBean.getDesTextColor());
        mImageSelectIcon.setImageResource(uiChangeResBean.getSelectModeArrowRes());
        mLinearPassLevel.setBackgroundColor(uiChangeResBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(uiChangeResBean.getGamePassIconRes());

        //结果汇总背景
        mFrameSuccessResultTotal.setBackgroundColor(uiChangeResBean.getEndResultTotalBgColor());
        // The stroke width is 1 dp scaled by ScreenUtils to the screen.
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), uiChangeResBean.getEndResultTotalBgStrokeColor());

        //恭喜通关文字
        mTextHasAgeSuccessIntro.setTextColor(uiChangeResBean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(uiChangeResBean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(uiChangeResBean.getEndSeeJieXiTextColor());
        // The description is re-rendered only while the pass page is up and both strings were
        // built this round, i.e. for the three ratings below excellent; the excellent text is set
        // once and is the same in both schemes.
        if (mSetfgView_cy.isShowPassLevel() && !TextUtils.isEmpty(mStringEndPageJiaYouHuYanDes) && !TextUtils.isEmpty(mStringEndPageJiaYouNormalDes)) {
            if (HuYanManager.isHuYanMode(this)) {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouHuYanDes));
            } else {
                mTextSuccessHasAgeDes.setText(Html.fromHtml(mStringEndPageJiaYouNormalDes));
            }
        }

        //结果解析文字
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            // Every child of the rule container is cast to TextView, so the layout must hold only
            // TextViews there.
            TextView textView = (TextView) mLinearSuccessHasAgeRule.getChildAt(i);
            textView.setTextColor(uiChangeResBean.getEndTzcgTextColor());
        }

        // The rating icon is swapped only when onXlSuccess or the analysis flow chose icons this
        // round; zero ids mean no rating and leave the no-age icon as is.
        if (mSetfgView_cy.isShowPassLevel() && mIntEndPageHasAgeHuYanIcon != 0 && mIntEndPageHasAgeNormalIcon != 0) {
            if (HuYanManager.isHuYanMode(this)) {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeHuYanIcon);
            } else {
                mImageSuccessHasAgeIcon.setImageResource(mIntEndPageHasAgeNormalIcon);
            }
        }


        //结果详情
        mTextResultFanYiText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultBoDongText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultWdzjText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultShouSuText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextResultErrorText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(uiChangeResBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(uiChangeResBean.getEndResultDetailErrorColor());

        mTextResultQwzjText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());

        mTextEndPageTodayDes1.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(uiChangeResBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(uiChangeResBean.getEndResultTodayResultTextColor());

        mFrameSuccessResultDetail.setBackgroundColor(uiChangeResBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), uiChangeResBean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(uiChangeResBean.getEndSeeJieXiIconRes());

        mTextPassLevelTime.setTextColor(uiChangeResBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(uiChangeResBean.getGamePassXinJiLuIcon());
        mTextStartAgainPassLevel.setBackgroundColor(uiChangeResBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(uiChangeResBean.getStartBtnTextColor());

        mImageFinishPageGetMoreChance.setImageResource(uiChangeResBean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(uiChangeResBean.getEndCzvipBtnBgColor());
        // The challenge finish page gets the same bean so it follows the current scheme even while
        // hidden.
        mTzFinishPageView.setHuYanUiStauts(uiChangeResBean);
    }

    private void onPageViewClick(View v) {
        // A click that mAntiShake.check reports as repeated is dropped before any handling.
        if (mAntiShake.check(v)) {
            return;
        }
        int resId = v.getId();
        // Back finishes the activity, which also runs the release calls in finish.
        if (resId == R.id.iv_back) {
            finish();
        } else if (resId == R.id.fl_select_grid) {
            //出现选择格式的弹窗
            if (!mSetfgView_cy.ismBooleanCanGameClick()) {
                return;
            }
            // The game is blocked from taking clicks while the popup is being created and shown,
            // then unblocked.
            mSetfgView_cy.setmBooleanCanGameClick(false);
            // The popup is created on first use and reused afterwards; its callback closes over
            // this activity.
            if (mSelectChengYuPop == null) {
                mSelectChengYuPop = new SelectChengYuModePop(this, mFrameSelectGrids, new SelectChengYuModePop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int mode) {
                        // A mode pick is ignored while the game view is not accepting clicks.
                        if (!mSetfgView_cy.ismBooleanCanGameClick()) {
                            return;
                        }
                        // The chosen mode is saved first so the next launch in normal mode
                        // restores it in initView.
                        AccountManager.getInstance(Setfg_cy_Activity.this).putInt(Key_Game_Mode, mode);
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        mSetfgView_cy.selectMode(mode);
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        mTextSelectMode.setText("4 x " + (mode + 1));
                    }
                });
            }
            // showPop is called on every selector click; the game view is unblocked right after.
            mSelectChengYuPop.showPop();
            mSetfgView_cy.setmBooleanCanGameClick(true);
        } else if (resId == R.id.tv_start_again_passlevel) {
            // The button is disabled for the length of the exit animation, so a second tap cannot
            // start another restart.
            mTextStartAgainPassLevel.setClickable(false);
            //设置退出动画
            Animation outAnimation = AnimationUtils.loadAnimation(Setfg_cy_Activity.this, R.anim.splash_out);
            // The page is hidden and the round restarted only when the animation ends, so the
            // player sees the page slide out first.
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinearPassLevel.setVisibility(View.GONE);
                    mFrameSelectGrids.setVisibility(View.VISIBLE);
                    mSetfgView_cy.startAgain();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLinearPassLevel.startAnimation(outAnimation);

        } else if (resId == R.id.iv_finish_page_get_more_chance) {
            //看激励广告获取体力
            mImageFinishPageGetMoreChance.setClickable(false);
            // The ad button is disabled while the rewarded ad plays, so it cannot be requested
            // twice.
            AdShowUtil.playJlAd(Setfg_cy_Activity.this, new AdPlayStatus() {
                @Override
                public void onSucess() {
                    // On a completed ad, the ad view count is recorded and normal-mode stamina is
                    // cleared through TiLiUtil before the restart.
                    TiLiUtil.addAdTimes(Setfg_cy_Activity.this, mStringGameType);
                    TiLiUtil.clearTili(Setfg_cy_Activity.this, mStringGameType);
                    // The restart button was made unclickable when stamina ran out, so it is
                    // re-enabled before performClick runs the animated restart.
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    // A failed ad only re-enables the ad button; the pass page stays as it is.
                    mImageFinishPageGetMoreChance.setClickable(true);
                }
            });
        } else if (resId == R.id.ll_success_no_age_see_jiexi) {
            //查看解析
            if (mXlResultBean == null) {
                // Without a stored result there is nothing to rate, so the age float is not shown.
                return;
            }
            // This is the setfg package's FloatShowUtil, written in full because the public
            // library's FloatShowUtil is the one imported.
            com.lz.lib.setfg.utils.FloatShowUtil.showSetAgeFloat(this, mFrameFloat, true, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    if (objects == null || objects.length <= 0) {
                        return;
                    }
                    // The float returns the chosen age as its first argument, and it is saved
                    // before rating so that getResultTypeBean can use it.
                    int s = (int) objects[0];
                    //储存年龄
                    ResultRuleUtil.setAge(Setfg_cy_Activity.this, s);
                    // When this game type has no analysis rules, the age is still saved but the
                    // page is not changed.
                    if (!ResultRuleUtil.hasJieXi(mStringGameType)) {
                        return;
                    }
                    long spendTime;
                    // A negative spend time is treated as 0 ms before rating.
                    if (mXlResultBean.getSpendTime() < 0) {
                        spendTime = 0;
                    } else {
                        spendTime = mXlResultBean.getSpendTime();
                    }
                    // Rates by the game type stored in the result bean, while onXlSuccess passes
                    // mStringGameType.
                    ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(Setfg_cy_Activity.this, mXlResultBean.getMtype(), mXlResultBean.getGameMode(), spendTime);
                    ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
                    long cutYouXiuTime = resultTypeBean.getCutYouXiuTime();
                    String youXiuRule = resultTypeBean.getYouXiuRule();
                    String liangHaoRule = resultTypeBean.getLiangHaoRule();
                    String heGeRule = resultTypeBean.getHeGeRule();

                    //NONE 无评级结果
                    if (resultType == ResultRuleUtil.ResultType.NONE) {
                        // No rating is available for this age and mode, so the page keeps the
                        // plain pass icon and the "see analysis" link.
                        mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                        mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                        mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);

                        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                        mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                    }
                    //BU_HE_GE不合格 距离优秀还差多久
                    else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                        // The three threshold descriptions from ResultRuleUtil fill the rule rows
                        // shown under the rating.
                        mTextEndPageYouXiuRule.setText(youXiuRule);
                        mTextEndPageLiangHaoRule.setText(liangHaoRule);
                        mTextEndPageHeGeRule.setText(heGeRule);

                        mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                        mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                        // This path builds the description without the leading &nbsp; and bold
                        // tags that onXlSuccess adds; mil2Second with 1 decimal turns e.g. 2350 ms
                        // into the seconds value shown before "s".
                        mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                        mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";

                        // Visibility switches from the no-age layout to the rated one: rating icon
                        // and intro shown, link hidden, analysis area shown.
                        mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                        mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                        if (HuYanManager.isHuYanMode(Setfg_cy_Activity.this)) {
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
                    }
                    //HE_GE合格 距离优秀还差多久
                    else if (resultType == ResultRuleUtil.ResultType.HE_GE) {
                        mTextEndPageYouXiuRule.setText(youXiuRule);
                        mTextEndPageLiangHaoRule.setText(liangHaoRule);
                        mTextEndPageHeGeRule.setText(heGeRule);

                        // Pass rating: icons and text follow the same pattern as the fail rating,
                        // differing only in the icon pair.
                        mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                        mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;
                        mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                        mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";

                        mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                        mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                        if (HuYanManager.isHuYanMode(Setfg_cy_Activity.this)) {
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
                    }
                    //LIANG_HAO良好 距离优秀还差多久
                    else if (resultType == ResultRuleUtil.ResultType.LIANG_HAO) {
                        mTextEndPageYouXiuRule.setText(youXiuRule);
                        mTextEndPageLiangHaoRule.setText(liangHaoRule);
                        mTextEndPageHeGeRule.setText(heGeRule);

                        // Good rating: same layout as the two lower ratings, with its own icon
                        // pair.
                        mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                        mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                        mStringEndPageJiaYouHuYanDes = "距优秀还差<font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";
                        mStringEndPageJiaYouNormalDes = "距优秀还差<font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font>，继续加油吧!";

                        mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                        mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                        if (HuYanManager.isHuYanMode(Setfg_cy_Activity.this)) {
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
                    }
                    //YOU_XIU优秀 继续保持了
                    else if (resultType == ResultRuleUtil.ResultType.YOU_XIU) {
                        mTextEndPageYouXiuRule.setText(youXiuRule);
                        mTextEndPageLiangHaoRule.setText(liangHaoRule);
                        mTextEndPageHeGeRule.setText(heGeRule);

                        // For an excellent rating there is no time gap to show, so the description
                        // strings stay as reset in onXlSuccess and the text is fixed.
                        mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_yx;
                        mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_yx;
                        mImageSuccessNoAgeIcon.setVisibility(View.GONE);
                        mImageSuccessHasAgeIcon.setVisibility(View.VISIBLE);
                        if (HuYanManager.isHuYanMode(Setfg_cy_Activity.this)) {
                            mImageSuccessHasAgeIcon.setImageResource(R.mipmap.playhy_icon_yx);
                        } else {
                            mImageSuccessHasAgeIcon.setImageResource(R.mipmap.play_icon_yx);
                        }
                        mTextHasAgeSuccessIntro.setVisibility(View.VISIBLE);
                        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
                        mLinearSuccessHasAgeJieXiArea.setVisibility(View.VISIBLE);
                        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
                        // The description is set after the visibility changes and is the same in
                        // both color schemes.
                        mTextSuccessHasAgeDes.setText("你真棒，继续保持哦！");
                    }


                }
            });


        } else if (resId == R.id.ll_czvip) {
            //充值会员后重新开始 并刷新护眼按钮
            MessageUtil.sendMsg("czVip", new Runnable() {
                @Override
                public void run() {
                    // After a VIP purchase the restart button is re-enabled and clicked, so the
                    // round restarts through the animated path.
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                    // The eye-care button's icons are refreshed here because the VIP badge should
                    // no longer show.
                    if (mFrameHuYan != null) {
                        ImageView hy = mFrameHuYan.findViewById(R.id.iv_hy);
                        ImageView ivVipHy = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                        // The VIP badge is hidden and the icon set from the current eye-care
                        // state.
                        ivVipHy.setVisibility(View.GONE);
                        if (HuYanManager.isHuYanMode(Setfg_cy_Activity.this)) {
                            hy.setImageResource(R.mipmap.hy_hy_on);
                        } else {
                            hy.setImageResource(R.mipmap.hyoff);
                        }
                    }

                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Vibration, the shared sound pool and the game view are released on finish, so backing
        // out frees them before the activity goes away.
        VibrateHelp.release();
        SoundPoolUtil.getInstance().release();
        if (mSetfgView_cy != null) {
            mSetfgView_cy.release();
        }
    }


    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // A null result is ignored and the current page is left unchanged.
        if (xlResultBean == null) {
            return;
        }
        //游戏结束 隐藏选择
        mFrameSelectGrids.setVisibility(View.GONE);
        // The mode label is hidden for the end page and the result is kept for the later analysis
        // click.
        mXlResultBean = xlResultBean;

        // Challenge mode bypasses the normal end page entirely and uses its own stamina key.
        if (mIntTzMode == 1) {
            showTzResult(xlResultBean, true);
            return;
        }

        // The icon ids and description strings are reset each round, so the eye-care toggle cannot
        // re-apply a rating from the previous round.
        mIntEndPageHasAgeNormalIcon = 0;
        mIntEndPageHasAgeHuYanIcon = 0;
        mStringEndPageJiaYouNormalDes = "";
        mStringEndPageJiaYouHuYanDes = "";
        // Without analysis rules for this game type, the page shows the plain pass icon, no link,
        // and a blank spacer in place of the analysis area.
        if (!ResultRuleUtil.hasJieXi(mStringGameType)) {
            mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
            mImageSuccessHasAgeIcon.setVisibility(View.GONE);
            mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);

            mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
            mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
            mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);

        } else {
            long spendTime;
            // A negative spend time is treated as 0 ms, the same as the later statistics step.
            if (xlResultBean.getSpendTime() < 0) {
                spendTime = 0;
            } else {
                spendTime = xlResultBean.getSpendTime();
            }
            // The rating uses the game mode string from the result and the clamped spend time;
            // cutYouXiuTime is the gap to the excellent threshold in ms.
            ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, mStringGameType, xlResultBean.getGameMode(), spendTime);
            ResultRuleUtil.ResultType resultType = resultTypeBean.getResultType();
            long cutYouXiuTime = resultTypeBean.getCutYouXiuTime();
            String youXiuRule = resultTypeBean.getYouXiuRule();
            String liangHaoRule = resultTypeBean.getLiangHaoRule();
            String heGeRule = resultTypeBean.getHeGeRule();

            //NONE 无评级结果
            if (resultType == ResultRuleUtil.ResultType.NONE) {
                // With no rating, the "see analysis" link is shown so the player can enter an age,
                // which can then produce a rating.
                mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
                mImageSuccessHasAgeIcon.setVisibility(View.GONE);
                mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);

                mLinearSuccessNoAgeSeeJieXi.setVisibility(View.VISIBLE);
                mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
                mViewEndPageNoJieXiKongBaiArea.setVisibility(View.GONE);
            }
            //BU_HE_GE不合格 距离优秀还差多久
            else if (resultType == ResultRuleUtil.ResultType.BU_HE_GE) {
                // Fail rating: the rule rows, icons and "gap to excellent" text are filled; the
                // two strings differ only in the highlight color for each scheme.
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);

                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_bhg;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_bhg;
                // For example, a cutYouXiuTime of 1250 ms is shown in bold and green as the number
                // of seconds returned by mil2Second with 1 decimal.
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";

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
            }
            //HE_GE合格 距离优秀还差多久
            else if (resultType == ResultRuleUtil.ResultType.HE_GE) {
                // Pass rating: same layout as the fail rating, with the pass icon pair.
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);

                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_hg;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_hg;

                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";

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
            }
            //LIANG_HAO良好 距离优秀还差多久
            else if (resultType == ResultRuleUtil.ResultType.LIANG_HAO) {
                // Good rating: same layout, with the good icon pair.
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);

                mIntEndPageHasAgeNormalIcon = R.mipmap.play_icon_lh;
                mIntEndPageHasAgeHuYanIcon = R.mipmap.playhy_icon_lh;
                mStringEndPageJiaYouHuYanDes = "&nbsp;距优秀还差<b><font color=#57b55b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";
                mStringEndPageJiaYouNormalDes = "&nbsp;距优秀还差<b><font color=#5cc46b>" + TimeFormatUtil.mil2Second(cutYouXiuTime, 1) + "s</font></b>，继续加油吧!";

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
            }
            //YOU_XIU优秀 继续保持了
            else if (resultType == ResultRuleUtil.ResultType.YOU_XIU) {
                // Excellent rating: the icons are set but the description strings stay empty, so
                // the eye-care toggle will not overwrite the fixed text below.
                mTextEndPageYouXiuRule.setText(youXiuRule);
                mTextEndPageLiangHaoRule.setText(liangHaoRule);
                mTextEndPageHeGeRule.setText(heGeRule);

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
                // This text starts with a space, matching the &nbsp; that begins the other
                // ratings' text in this method.
                mTextSuccessHasAgeDes.setText(" 你真棒，继续保持哦！");
            }
        }

        //先减体力
        TiLiUtil.cutTili(Setfg_cy_Activity.this, mStringGameType);
        // Stamina is cut first and checked after, so the round just played counts: if it used the
        // last unit, the no-stamina buttons appear right away.
        if (TiLiUtil.hasTili(Setfg_cy_Activity.this, mStringGameType)) {
            //有体力
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);
            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);
            // With stamina left, only the restart button is visible and clickable; the ad and VIP
            // buttons are hidden and disabled.
            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);
        } else {
            //没有体力
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);
            // Without stamina, restart is hidden and disabled and the VIP button is always
            // offered.
            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);

            // checkFloatType decides whether the ad option also appears; when it returns VIP, only
            // the purchase is offered.
            if (TiLiUtil.checkFloatType(Setfg_cy_Activity.this, mStringGameType) == TiLiUtil.TiliFloatType.VIP) {
                //只能开通会员 隐藏看广告按钮
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                //展示看广告获取机会按钮
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }

        // The page is made visible before the enter animation starts so the animation is drawn,
        // and visibility is set again when the animation ends.
        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation inAnimation = AnimationUtils.loadAnimation(Setfg_cy_Activity.this, R.anim.main_in);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        mLinearPassLevel.startAnimation(inAnimation);
        // Placeholder values are set first; the local results below replace most of them, and the
        // network-average and personal-best fields are filled later by their callbacks.
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");

        long spendTime;
        if (xlResultBean.getSpendTime() < 0) {
            spendTime = 0;
        } else {
            spendTime = xlResultBean.getSpendTime();
        }
        //成语个数 = 模式 + 1, 格子为 4 x 成语个数
        String gameMode = xlResultBean.getGameMode();
        // The mode string from the result must be a parseable integer; mode "3" gives 4 idioms and
        // the key "4 x 4", which all three statistics calls share.
        int chengYuCnt = Integer.parseInt(gameMode) + 1;
        String levelKey = "4 x " + chengYuCnt;
        // The returned bean holds today's totals including this round, so the count it shows
        // already includes the current play.
        TodayResultUtil.TodayResultBean todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, mStringGameType, levelKey, spendTime);
        XlUtil.addTotalXlTimes(this, mStringGameType, levelKey);
        XlUtil.addTodayXlTimes(this, mStringGameType, levelKey);
        if (todayResultBean != null) {
            mTextEndPageTodayCnt.setText(todayResultBean.getTodayTimes() + "");
            // The average is the total ms divided by today's count, e.g. 36000 ms over 3 plays
            // gives 12000 ms, shown through mil2Second as seconds.
            mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
        }


        // Reaction, hand speed and fluctuation come from the result in ms and are shown with 1
        // decimal; the error count is shown as a plain integer.
        mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(mXlResultBean.getTime_fanying(), 1));
        mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(mXlResultBean.getShousu(), 1));
        mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(mXlResultBean.getBodong(), 1));
        mTextResultErrorResult.setText(mXlResultBean.getErrorCnt() + "");
        // The pass time alone is shown with 2 decimals, matching the "0.00s" placeholder.
        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");


        //上传成绩并获取全网平均用时
        HashMap<String, String> params = new HashMap<>();
        params.put("mtype", mStringGameType);
        // The server's level type is the idiom count, not the mode, e.g. "4" for mode 3.
        String leveltype = chengYuCnt + "";
        params.put("leveltype", leveltype);
        params.put("action", "updateUserLevel");
        params.put("millsec", spendTime + "");

        // The form POST both records this time and returns the network-wide average; a failed
        // request leaves the "0.0" placeholder.
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject allObj = new JSONObject(result);
                // A missing status is read as -1, so only an explicit 0 updates the field.
                int status = JsonUtil.getIntInJson(allObj, "status", -1);
                if (status == 0) {
                    String qwzj = JsonUtil.getStringInJson(allObj, "avg_time", "");
                    // An empty or "0" average falls back to the player's own time, so the field
                    // never shows zero after a good response.
                    if (TextUtils.isEmpty(qwzj) || "0".equals(qwzj)) {
                        mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                    } else {
                        // The average is parsed as whole milliseconds before formatting.
                        long queryQwzj = Long.parseLong(qwzj);
                        mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(queryQwzj, 1));
                    }
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

        // The local best-time key combines game type and level key, e.g. "bestTime_mil_cy_4 x 4".
        String keyBestTime = "bestTime_mil_" + mStringGameType + "_" + levelKey;
        long cjMillis = spendTime;
        // The best is queried only after the upload succeeds, so the server's best already
        // includes this round.
        SetUtil.upLoadCj(this, mStringGameType, leveltype, cjMillis, new ISuccess() {
            @Override
            public void onSuccess() {
                SetUtil.queryUserCj(Setfg_cy_Activity.this, mStringGameType, leveltype, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String time) {
                        // The server's best is in seconds as a string: with "12.5" the limit is
                        // 12500 ms, so 12000 ms counts as a new best and 13000 ms does not; an
                        // empty value also counts as a new best.
                        if (TextUtils.isEmpty(time) || cjMillis <= Float.parseFloat(time) * 1000) {
                            //当前成绩是个人最好成绩
                            AccountManager.getInstance(Setfg_cy_Activity.this).putLong(keyBestTime, cjMillis);
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(cjMillis, 1));
                        } else {
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                            // Otherwise the server's best, converted back to ms, is shown and the
                            // record icon is hidden without freeing its space.
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(time) * 1000), 1));
                        }
                    }
                });
            }
        });
    }

    //关卡模式结果
    private void showTzResult(XlResultBean xlResultBean, boolean isSuc) {
        //先减体力
        TiLiUtil.cutTili(this, mStringGameType + "_tz");
        // Challenge stamina is cut before the finish page is shown, whether the round succeeded or
        // failed.
        mTzFinishPageView.setVisibility(View.VISIBLE);
        // The finish page gets the result, game type, current level and outcome, and reports its
        // replay or next-level choice through the callback set in initView.
        mTzFinishPageView.showTzResult(xlResultBean, mStringGameType, mIntTzLevel, isSuc);
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        // Every failure report goes to the challenge finish page with isSuc false, which also cuts
        // stamina under the "_tz" key.
        showTzResult(xlResultBean, false);
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        // A null action is ignored.
        if (actionBean == null) {
            return;
        }
        actionBean.getAction();
    }


}
