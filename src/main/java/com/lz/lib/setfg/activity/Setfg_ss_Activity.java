/*
 * Runs one mental-arithmetic practice screen: the embedded SetfgView_ss plays the rounds and
 * reports each finished one through the IOnXlListener callbacks, and this activity turns it into a
 * result overlay. The chosen mode is stored as an int under Key_Game_Mode, shown as a label in the
 * selector and passed to the game view. The same mode comes back as a string in XlResultBean and
 * picks the stats bucket, the server level type and the local best-time key. A finished round
 * spends one tili, updates local daily and total counts, posts the time to the server, and fills
 * the network-average and personal-best cells later, from async callbacks. Eye-care theme changes
 * reach this activity and the game view through one HuYanManager callback.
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
import com.lz.lib.setfg.view.SelectSuSuanModePop;
import com.lz.lib.setfg.view.SetfgView_ss;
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

import okhttp3.Request;

import org.json.JSONObject;

/**
 * onXlSuccess drives the whole result overlay; the other two listener callbacks do no visible work
 * here.
 */
public class Setfg_ss_Activity extends BaseActivity implements IOnXlListener {


    private LinearLayout mLinearRootPage;
    private ImageView mImageBack;

    private FrameLayout mFrameFloat;
    private FrameLayout mFrameHuYan;

    private TextView mTextMode;
    private TextView mTextSelectMode;
    private TextView mTextModeFenge;
    private ImageView mImageSelectIcon;
    private FitSizeFrameLayout mFrameSelectGrids;

    private TextView mTextHasAgeSuccessIntro;

    /**
     * Root of the result overlay. initView starts it GONE, and the VIP callback in initView reads
     * its visibility to decide whether a result page is showing.
     */
    private LinearLayout mLinearPassLevel;
    private FitSizeFrameLayout mFrameSuccessResultTotal;

    private ImageView mImageSuccessHasAgeIcon;
    private ImageView mImageSuccessNoAgeIcon;
    private View mViewEndPageNoJieXiKongBaiArea;


    private TextView mTextPassLevelTime;

    private TextView mTextSuccessHasAgeDes;
    private LinearLayout mLinearSuccessHasAgeRule;

    private ImageView mImageBestTimeIcon;

    private LinearLayout mLinearSuccessHasAgeJieXiArea;

    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    private ImageView mImageEndSeeJieXiIcon;
    private TextView mTextEndSeeJieXiText;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;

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
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageTodayAgvTime;

    private FitSizeTextView mTextStartAgainPassLevel;

    private LinearLayout mLinearSuccessNoTiliBtns;

    private ImageView mImageFinishPageGetMoreChance;
    private FitSizeLinearLayout mLinearCzVip;

    /**
     * Game-type key shared by tili counting, daily and total stats, the eye-care link, the score
     * upload and the server's mtype field. Changing it makes this screen read and write under
     * different stored keys.
     */
    private static final String mStringGameType = "ss";

    private SetfgView_ss mSetfgView_ss;

    /**
     * Built on the first tap of the mode selector and reused after that, so its selection listener
     * is registered only once.
     */
    private SelectSuSuanModePop mSelectGridsPop;

    /**
     * Preference key holding the chosen mode as an int. Values 3 to 6 each get their own label,
     * and any other value falls to the last label.
     */
    private static final String Key_Game_Mode = "gameModess";


    /**
     * One listener serves every clickable view here. It passes the view to onPageViewClick, which
     * dispatches by id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ss);
        // initView looks up views by id, so it must run after setContentView has inflated the
        // layout.
        initView();
    }

    /**
     * Hides the system UI and sets a translucent status bar with dark font, then binds views and
     * click handlers. It then restores the saved mode into both the label and the game view, and
     * links the eye-care button.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        mLinearRootPage = (LinearLayout) findViewById(R.id.ll_root);
        mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mFrameSelectGrids = (FitSizeFrameLayout) findViewById(R.id.fl_select_grid);
        mTextSelectMode = (TextView) findViewById(R.id.tv_mode);
        mTextModeFenge = (TextView) findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = (ImageView) findViewById(R.id.iv_select_mode);
        mTextMode = (TextView) findViewById(R.id.tv_mtype);

        mFrameSelectGrids.setOnClickListener(mClickListener);

        mLinearPassLevel = (LinearLayout) findViewById(R.id.ll_pass_level);
        // Starts hidden, so the VIP callback below skips the restart until a round has finished.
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
        mLinearSuccessNoAgeSeeJieXi.setOnClickListener(mClickListener);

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

        mSetfgView_ss = (SetfgView_ss) findViewById(R.id.view_set_ss);
        // The game view reports finished rounds back to this activity through onXlSuccess.
        mSetfgView_ss.setOnXlListener(this);

        // Defaults to 3 when nothing is saved, so a first launch gets mode 3's label and level. A
        // stored 7 would show the last label and still call initLevel(7).
        int type = AccountManager.getInstance(this).getInt(Key_Game_Mode, 3);
        if (type == 3) {
            mTextSelectMode.setText("100以内加减法");
        } else if (type == 4) {
            mTextSelectMode.setText("表内乘除法");
        } else if (type == 5) {
            mTextSelectMode.setText("混合运算");
        } else if (type == 6) {
            mTextSelectMode.setText("30以内加减法");
        } else {
            mTextSelectMode.setText("50以内加减法");
        }
        // The game view gets the same int that chose the label, which keeps the label and the
        // level in step.
        mSetfgView_ss.initLevel(type);

        mFrameHuYan = (FrameLayout) findViewById(R.id.fl_hy);
        // One callback applies the theme bean to this activity's views and forwards the same bean
        // to the game view, so both always switch theme together.
        HuYanManager.linkHuYanBtn(this, mStringGameType, mFrameHuYan, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean bean) {
                setHuYanUiStauts(bean);
                mSetfgView_ss.setHuYanUiStauts(bean);
            }

            @Override
            public void onHuYanOpenVip(Runnable mLisener4CzVip) {
                // The "czVip" message carries a runnable that runs on top-up. It first runs the
                // manager's own runnable, then restarts a round only if the result overlay is
                // visible, because during play there is nothing to restart.
                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        if (mLisener4CzVip != null) {
                            mLisener4CzVip.run();
                        }
                        if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        // The start button is made clickable again before performClick, because
                        // onXlSuccess or an earlier restart may have left it unclickable.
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
        // Lets the game view re-check its timing each time the screen returns to the foreground.
        mSetfgView_ss.checkTimeLegalWhenOnresume();
    }

    /**
     * Copies every themed color and image from the bean onto the views. A null bean leaves the
     * current look untouched.
     */
    private void setHuYanUiStauts(UiChangeResBean UiChangeResBean) {
        if (UiChangeResBean == null) {
            return;
        }

        mLinearRootPage.setBackgroundColor(UiChangeResBean.getRootPageColor());
        mImageBack.setImageResource(UiChangeResBean.getBackImgRes());

        mFrameSelectGrids.setBackgroundColor(UiChangeResBean.getSelectModeBgColor());
        mTextMode.setTextColor(UiChangeResBean.getDesTextColor());
        mTextSelectMode.setTextColor(UiChangeResBean.getDesTextColor());
        mTextModeFenge.setTextColor(UiChangeResBean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(UiChangeResBean.getSelectModeArrowRes());

        mLinearPassLevel.setBackgroundColor(UiChangeResBean.getGamePassPageBg());

        mImageSuccessNoAgeIcon.setImageResource(UiChangeResBean.getGamePassIconRes());

        mFrameSuccessResultTotal.setBackgroundColor(UiChangeResBean.getEndResultTotalBgColor());
        // The 1dp border width goes through the screen-fitting converter, so it scales like the
        // rest of the layout.
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1f), UiChangeResBean.getEndResultTotalBgStrokeColor());

        mTextHasAgeSuccessIntro.setTextColor(UiChangeResBean.getEndTzcgTextColor());

        mTextEndSeeJieXiText.setTextColor(UiChangeResBean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(UiChangeResBean.getEndSeeJieXiTextColor());

        // Each child of the rule layout is cast to TextView, so adding any other view type there
        // makes this loop throw ClassCastException.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            TextView item = (TextView) mLinearSuccessHasAgeRule.getChildAt(i);
            item.setTextColor(UiChangeResBean.getEndTzcgTextColor());
        }

        mTextResultFanYiText.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(UiChangeResBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(UiChangeResBean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(UiChangeResBean.getEndResultDetailResultColor());
        mTextEndPageTodayDes1.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(UiChangeResBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(UiChangeResBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(UiChangeResBean.getEndResultTodayResultTextColor());

        mFrameSuccessResultDetail.setBackgroundColor(UiChangeResBean.getEndResultDetailBgColor());
        // The detail panel border uses the same 1dp fitted width as the total panel above.
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1f), UiChangeResBean.getEndResultDetailBgStrokeColor());

        mImageEndSeeJieXiIcon.setImageResource(UiChangeResBean.getEndSeeJieXiIconRes());

        mTextPassLevelTime.setTextColor(UiChangeResBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(UiChangeResBean.getGamePassXinJiLuIcon());

        mTextStartAgainPassLevel.setBackgroundColor(UiChangeResBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(UiChangeResBean.getStartBtnTextColor());


        mImageFinishPageGetMoreChance.setImageResource(UiChangeResBean.getGamePassPageMoreChanceImg());

        mLinearCzVip.setBackgroundColor(UiChangeResBean.getEndCzvipBtnBgColor());
    }

    /**
     * Routes clicks by view id. mAntiShake, inherited from BaseActivity, drops a view's click when
     * its check returns true.
     */
    private void onPageViewClick(View view) {

        if (mAntiShake.check(view)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_select_grid) {

            // Mode switching is refused while the game view reports it cannot take clicks. The
            // flag is set false while the popup is built and shown, then set back to true once
            // showPop returns.
            if (!mSetfgView_ss.ismBooleanCanGameClick()) {
                return;
            }
            mSetfgView_ss.setmBooleanCanGameClick(false);

            if (mSelectGridsPop == null) {
                mSelectGridsPop = new SelectSuSuanModePop(this, mFrameSelectGrids, new SelectSuSuanModePop.PopWindowOnClickListener() {

                    @Override
                    public void onClick(int modeName) {
                        // Checked again when a mode is picked, because the game view may have
                        // changed the flag while the popup was open.
                        if (!mSetfgView_ss.ismBooleanCanGameClick()) {
                            return;
                        }
                        // Saved before selectMode, so the next onCreate restores the mode just
                        // picked.
                        AccountManager.getInstance(Setfg_ss_Activity.this).putInt(Key_Game_Mode, modeName);
                        mSetfgView_ss.selectMode(modeName);

                        // Makes sure the selector is shown again, since onXlSuccess hides it.
                        mFrameSelectGrids.setVisibility(View.VISIBLE);

                        // Same int-to-label mapping as initView; any value other than 3 to 6 gets
                        // the last label.
                        if (modeName == 3) {
                            mTextSelectMode.setText("100以内加减法");
                        } else if (modeName == 4) {
                            mTextSelectMode.setText("表内乘除法");
                        } else if (modeName == 5) {
                            mTextSelectMode.setText("混合运算");
                        } else if (modeName == 6) {
                            mTextSelectMode.setText("30以内加减法");
                        } else {
                            mTextSelectMode.setText("50以内加减法");
                        }
                    }
                });
            }
            mSelectGridsPop.showPop();
            mSetfgView_ss.setmBooleanCanGameClick(true);
        } else if (id == R.id.tv_start_again_passlevel) {
            // Disabled at once so a second tap during the fade-out cannot queue another restart.
            // onXlSuccess or the ad and VIP paths re-enable it.
            mTextStartAgainPassLevel.setClickable(false);

            Animation mAnimOut = AnimationUtils.loadAnimation(this, R.anim.splash_out);
            mAnimOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only after the out animation ends are the overlay hidden, the mode selector
                    // restored and a new round started in the game view, so the fade stays
                    // visible.
                    mLinearPassLevel.setVisibility(View.GONE);
                    mFrameSelectGrids.setVisibility(View.VISIBLE);
                    mSetfgView_ss.startAgain();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            mLinearPassLevel.startAnimation(mAnimOut);

        } else if (id == R.id.iv_finish_page_get_more_chance) {
            // Disabled while the rewarded ad plays. Only a failed ad re-enables it; a successful
            // ad leads into the restart path instead.
            mImageFinishPageGetMoreChance.setClickable(false);

            AdShowUtil.playJlAd(Setfg_ss_Activity.this, new AdPlayStatus() {

                @Override
                public void onSucess() {
                    // Records the watched ad and calls clearTili for this game type, then goes
                    // through the same restart click as the start button.
                    TiLiUtil.addAdTimes(Setfg_ss_Activity.this, mStringGameType);
                    TiLiUtil.clearTili(Setfg_ss_Activity.this, mStringGameType);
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
            // The receiver of "czVip" runs this runnable after a top-up. It restarts through the
            // start button, then refreshes the eye-care button icons.
            MessageUtil.sendMsg("czVip", new Runnable() {
                @Override
                public void run() {
                    // 充值成功，立即体验的操作
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                    // 刷新护眼按钮状态
                    if (mFrameHuYan != null) {
                        // Both icons are found by id inside the eye-care frame. The VIP badge is
                        // hidden, and the main icon follows the current eye-care mode.
                        ImageView mImageHy = (ImageView) mFrameHuYan.findViewById(R.id.iv_hy);
                        // 去掉外层vip icon
                        ImageView mImageVip = (ImageView) mFrameHuYan.findViewById(R.id.iv_vip_hy);
                        mImageVip.setVisibility(View.GONE);
                        // 设置icon状态
                        if (HuYanManager.isHuYanMode(Setfg_ss_Activity.this)) {
                            mImageHy.setImageResource(R.mipmap.hy_hy_on);
                        } else {
                            mImageHy.setImageResource(R.mipmap.hyoff);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // After the activity finishes, vibration, the shared sound pool instance and the game view
        // are released. The game view is null-checked before use.
        super.finish();
        VibrateHelp.release();
        SoundPoolUtil.getInstance().release();
        if (mSetfgView_ss != null) {
            mSetfgView_ss.release();
        }
    }

    @Override
    public void onXlDoAction(ActionBean mActionBean) {
        if (mActionBean == null) return;
        mActionBean.getAction();
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
    }


    @Override
    public void onXlSuccess(XlResultBean xlResultBeanArr) {
        // A null result is ignored, and the game view's state is left as it is.
        if (xlResultBeanArr == null) return;

        // Hides the mode selector until the next restart and uses the no-age layout variant. The
        // no-age icon is shown, the has-age icon, intro and analysis areas are hidden, and the
        // blank spacer takes their place.
        mFrameSelectGrids.setVisibility(View.GONE);
        mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
        mImageSuccessHasAgeIcon.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
        mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);

        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);

        // Spends one tili for this round before checking what is left. With tili left only the
        // restart button shows; with none, the top-up and (for non-VIP float types) ad buttons
        // show instead.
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

            // With the VIP float type the ad button stays hidden, and the top-up button is the
            // only way on.
            if (TiLiUtil.TiliFloatType.VIP == TiLiUtil.checkFloatType(Setfg_ss_Activity.this, mStringGameType)) {
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }

        }

        // Made visible before the main_in animation starts, so the overlay animates in rather than
        // popping.
        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation mAnimOut = AnimationUtils.loadAnimation(this, R.anim.main_in);
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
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

        mLinearPassLevel.startAnimation(mAnimOut);

        // Placeholders are written first. The network-average and personal-best cells keep "0.0"
        // until their async callbacks fill them, and keep it if those calls fail.
        String initStr = "0.00s";
        mTextPassLevelTime.setText(initStr);

        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");


        // A negative spend time is clamped to 0, so the stats, the server and the best-time
        // comparison never get a negative value.
        long spendTime = xlResultBeanArr.getSpendTime();
        if (spendTime < 0) {
            spendTime = 0;
        } else {
            spendTime = xlResultBeanArr.getSpendTime();
        }

        // gameMode is compared as a string. A mode of "3" to "6" picks its own bucket, and
        // anything else, including null, falls into "jjf_50".
        String gameMode = xlResultBeanArr.getGameMode();
        String type = "";
        TodayResultUtil.TodayResultBean mTodayResultBean = null;


        if ("3".equals(gameMode)) {
            type = "jjf";
            // Adds this round to today's count and total time for the game type and bucket, and
            // returns the updated totals that feed the "today" cells.
            mTodayResultBean = TodayResultUtil.addTodayTimesAndTime(this, mStringGameType, "jjf", spendTime);
        } else if ("4".equals(gameMode)) {
            type = "ccf";
            mTodayResultBean = TodayResultUtil.addTodayTimesAndTime(this, mStringGameType, type, spendTime);
        } else if ("5".equals(gameMode)) {
            type = "hhys";
            mTodayResultBean = TodayResultUtil.addTodayTimesAndTime(this, mStringGameType, type, spendTime);
        } else if ("6".equals(gameMode)) {
            type = "jjf_30";
            mTodayResultBean = TodayResultUtil.addTodayTimesAndTime(this, mStringGameType, type, spendTime);
        } else {
            type = "jjf_50";
            mTodayResultBean = TodayResultUtil.addTodayTimesAndTime(this, mStringGameType, type, spendTime);
        }

        // Total and daily practice counts are kept per bucket, using the same type string as the
        // daily time stats.
        XlUtil.addTotalXlTimes(this, mStringGameType, type);
        XlUtil.addTodayXlTimes(this, mStringGameType, type);

        if (mTodayResultBean != null) {
            mTextEndPageTodayCnt.setText("" + mTodayResultBean.getTodayTimes());
            // The average is total milliseconds divided by count with integer division. For
            // example 10001 ms over 3 rounds gives 3333 ms before it is formatted to one decimal.
            mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(mTodayResultBean.getTodayTotalSpendTime() / mTodayResultBean.getTodayTimes(), 1) + "s");
        }

        // Reaction, speed and fluctuation come from the bean in milliseconds and are shown to one
        // decimal. The error count is shown raw, and the round time to two decimals.
        mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(xlResultBeanArr.getTime_fanying(), 1));
        mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(xlResultBeanArr.getShousu(), 1));
        mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(xlResultBeanArr.getBodong(), 1));
        mTextResultErrorResult.setText("" + xlResultBeanArr.getErrorCnt());
        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");


        // Form for the level update sent to the server: game type, level type, action name, and
        // the clamped time in milliseconds.
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("mtype", mStringGameType);
        String levelType = "";
        // Maps mode to server level type: "3" to "1", "4" to "2", "5" to "3", "6" to "4", and
        // anything else to "5".
        if ("3".equals(gameMode)) {
            levelType = "1";
        } else if ("4".equals(gameMode)) {
            levelType = "2";
        } else if ("5".equals(gameMode)) {
            levelType = "3";
        } else if ("6".equals(gameMode)) {
            levelType = "4";
        } else {
            levelType = "5";
        }

        mParam.put("leveltype", levelType);
        mParam.put("action", "updateUserLevel");
        mParam.put("millsec", "" + spendTime);

        // Final copy so the anonymous callback can show the player's own time as a fallback.
        final long fspendTime = spendTime;

        HttpUtil.getInstance().postFormRequest(Setfg_ss_Activity.this, "https://app.example//miniapp/setfg/setfg.ashx", mParam, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JSONObject mJSONObject = new JSONObject(result);
                // status defaults to -1 when missing, so only an explicit 0 updates the
                // network-average cell.
                int status = JsonUtil.getIntInJson(mJSONObject, "status", -1);
                // 查询全网平均用时
                if (status == 0) {
                    String avg_time = JsonUtil.getStringInJson(mJSONObject, "avg_time", "");
                    // An empty or "0" avg_time counts as no average, and the player's own time is
                    // shown instead. A non-integer value makes Long.parseLong throw out of
                    // requestSuccess.
                    if (!TextUtils.isEmpty(avg_time) && !"0".equals(avg_time)) {
                        long queryTime = Long.parseLong(avg_time);
                        mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(queryTime, 1));
                    } else {
                        mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(fspendTime, 1));
                    }
                }
            }

            // On failure nothing changes, so the network-average cell keeps its "0.0" placeholder.
            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });


        // Local best-time key per mode, using the same fallback as the buckets: any mode other
        // than "3" to "6" uses the jjf_50 key.
        String keyBestTime = "3".equals(gameMode) ? "bestTime_mil_ss_jjf" :
                "4".equals(gameMode) ? "bestTime_mil_ss_ccf" :
                        "5".equals(gameMode) ? "bestTime_mil_ss_hhys" :
                                "6".equals(gameMode) ? "bestTime_mil_ss_jjf_30" : "bestTime_mil_ss_jjf_50";


        // Final copies for capture by the nested anonymous callbacks below.
        final String fLevelType = levelType;
        final long upLoadSpendTime = spendTime;


        // The best score is queried only after the upload reports success. If the upload fails,
        // the best-time icon and personal-best cell stay untouched.
        SetUtil.upLoadCj(Setfg_ss_Activity.this, mStringGameType, levelType, spendTime, new ISuccess() {
            @Override
            public void onSuccess() {
                SetUtil.queryUserCj(Setfg_ss_Activity.this, mStringGameType, fLevelType, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String userCurrBestTime) {
                        // The server best is in seconds, so it is multiplied by 1000 to compare
                        // with milliseconds. For "2.35" the limit is 2350 ms, so a 2300 ms run (or
                        // a tie) counts as a record; an empty best also counts as one.
                        if (TextUtils.isEmpty(userCurrBestTime) || upLoadSpendTime <= Float.parseFloat(userCurrBestTime) * 1000) {
                            // On a record, this run's time is stored under the mode's local key,
                            // the record icon is shown, and the run's own time fills the
                            // personal-best cell.
                            AccountManager.getInstance(Setfg_ss_Activity.this).putLong(keyBestTime, upLoadSpendTime);
                            mImageBestTimeIcon.setVisibility(View.VISIBLE);
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(upLoadSpendTime, 1));
                        } else {
                            // INVISIBLE rather than GONE keeps the icon's space, so the layout
                            // does not shift. The server's best, converted back to milliseconds,
                            // fills the cell.
                            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second((long) (Float.parseFloat(userCurrBestTime) * 1000), 1));
                        }
                    }
                });
            }
        });
    }

}
