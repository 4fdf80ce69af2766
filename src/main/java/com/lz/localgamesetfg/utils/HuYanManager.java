/*
 * Keeps a stored on/off huyan flag in step with a button and with the colours and images a game
 * screen uses. linkHuYanBtn sets the button icons from canUseVip and the stored flag, sends the
 * starting look to the listener, and installs a click handler. getUiChangeResBean builds that look
 * for a screen type code, taking each value from Config.HuYanRes or Config.NormalRes. A user who
 * cannot use VIP gets a purchase float instead of a toggle, and a runnable left on the hosting
 * activity later re-clicks the button. The flag lives in SharedPreferencesUtil and is shared by
 * isHuYanMode and the button.
 */
package com.lz.localgamesetfg.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.ChengYuActivity;
import com.lz.localgamesetfg.activity.DuiZhanActivity;
import com.lz.localgamesetfg.activity.GameActivity;
import com.lz.localgamesetfg.activity.GuShiActivity;
import com.lz.localgamesetfg.activity.MRTZActivity;
import com.lz.localgamesetfg.activity.SuSuanActivity;
import com.lz.localgamesetfg.activity.ZhaoChaActivity;
import com.lz.localgamesetfg.activity.ZiMuActivity;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.bean.UiChangeResBean;
import com.lz.localgamesetfg.interfac.CustClickListener;
import com.lz.localgamesetfg.interfac.IOnBtnClick;
import com.lz.localgamesetfg.interfac.IOnHuYanChange;
import com.lz.public_library.utils.SharedPreferencesUtil;

/**
 * All members are static and there are no fields, so state lives only in SharedPreferencesUtil and
 * in the views, listener and activity captured by the click handler.
 */
public class HuYanManager {

    /**
     * Gives the effective mode: false whenever canUseVip fails, even if the stored flag is true,
     * so the stored flag alone never turns the mode on for a user without VIP.
     */
    public static boolean isHuYanMode(Context context) {
        if (!UserAccountUtil.canUseVip(context)) return false;
        return SharedPreferencesUtil.getInstance(context).getHuYanStatus();
    }


    /**
     * Needs non-null activity, button and float container and a non-empty mtype; otherwise it
     * returns without touching any view or calling the listener. The button layout must contain
     * the R.id.iv_hy and R.id.iv_vip_hy image views, which the click handler captures. Calling it
     * again on the same button replaces the earlier click listener.
     */
    public static void linkHuYanBtn(final Activity activity, final String mtype, final FrameLayout flHuYanBtn, final FrameLayout flFloat, final IOnHuYanChange iOnHuYanChange) {
        if (activity == null || flHuYanBtn == null || TextUtils.isEmpty(mtype))
            return;
        if (flFloat == null) return;
        // The button is shown only after every input has passed the checks above.
        flHuYanBtn.setVisibility(View.VISIBLE);
        final ImageView ivHuYan = (ImageView) flHuYanBtn.findViewById(R.id.iv_hy);
        final ImageView ivHyVip = (ImageView) flHuYanBtn.findViewById(R.id.iv_vip_hy);
        // Starts false so that a user without VIP is both stored and reported as mode off.
        boolean isHuyanMode = false;
        // Without VIP the stored flag is forced to false, so a flag set earlier is cleared, and
        // the VIP badge is shown on the button.
        if (!UserAccountUtil.canUseVip(activity)) {
            ivHuYan.setImageResource(R.mipmap.hyon);
            ivHyVip.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.getInstance(activity).setHuYanStatus(isHuyanMode);
        } else {
            ivHyVip.setVisibility(View.GONE);
            // With VIP the stored flag decides both the icon and the state sent to the listener.
            isHuyanMode = SharedPreferencesUtil.getInstance(activity).getHuYanStatus();
            if (isHuyanMode) {
                ivHuYan.setImageResource(R.mipmap.hy_hy_on);
            } else {
                ivHuYan.setImageResource(R.mipmap.hyoff);
            }
        }
        // The listener receives the starting look once, at link time and before any click; mtype
        // is non-empty here, so the bean is never null.
        if (iOnHuYanChange != null) {
            iOnHuYanChange.onHuYanChange(getUiChangeResBean(mtype, isHuyanMode));
        }
        // Each click checks canUseVip again instead of reusing the state read at link time, so a
        // user who gains VIP later reaches the toggle branch without relinking.
        flHuYanBtn.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!UserAccountUtil.canUseVip(activity)) {
                    // Non-VIP clicks show the float inside flFloat, and the float reports the
                    // pressed button back through IOnBtnClick.
                    FloatShowUtil.showHuYanFloat(activity, flFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objects) {
                            if (objects == null || objects.length < 0)
                                return;
                            // The first argument must be an Integer, unboxed here to the tag. Only
                            // tag 0 starts the VIP purchase path; any other tag leaves everything
                            // unchanged.
                            int tag = (int) objects[0];
                            if (tag == 0) {
                                // The runnable is handed to whichever listed activity type hosts
                                // the button, and this happens before the czVip click below, so it
                                // is in place before the purchase flow begins. An activity of any
                                // other type gets no runnable, but the czVip click is still sent.
                                if (activity instanceof DuiZhanActivity) {
                                    ((DuiZhanActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Hides the badge and replays a click. If canUseVip
                                            // now holds, the click takes the toggle branch; the
                                            // flag was stored false at link time, so the mode
                                            // turns on. Example: flag false, VIP now usable,
                                            // performClick stores true and sends a bean built from
                                            // Config.HuYanRes.
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                            if (iOnHuYanChange != null) {
                                                iOnHuYanChange.onHuYanOpenVipSuccess();
                                            }
                                        }
                                    });
                                } else if (activity instanceof GameActivity) {
                                    ((GameActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                            if (iOnHuYanChange != null) {
                                                iOnHuYanChange.onHuYanOpenVipSuccess();
                                            }
                                        }
                                    });
                                } else if (activity instanceof ZiMuActivity) {
                                    ((ZiMuActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        // For ZiMuActivity the runnable hides the badge and
                                        // re-clicks, but onHuYanOpenVipSuccess is not called,
                                        // unlike the other activity types.
                                        @Override
                                        public void run() {
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                        }
                                    });
                                } else if (activity instanceof GuShiActivity) {
                                    ((GuShiActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                            if (iOnHuYanChange != null) {
                                                iOnHuYanChange.onHuYanOpenVipSuccess();
                                            }
                                        }
                                    });
                                } else if (activity instanceof ChengYuActivity) {
                                    ((ChengYuActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                            if (iOnHuYanChange != null) {
                                                iOnHuYanChange.onHuYanOpenVipSuccess();
                                            }
                                        }
                                    });
                                } else if (activity instanceof SuSuanActivity) {
                                    ((SuSuanActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                            if (iOnHuYanChange != null) {
                                                iOnHuYanChange.onHuYanOpenVipSuccess();
                                            }
                                        }
                                    });
                                } else if (activity instanceof ZhaoChaActivity) {
                                    ((ZhaoChaActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                            if (iOnHuYanChange != null) {
                                                iOnHuYanChange.onHuYanOpenVipSuccess();
                                            }
                                        }
                                    });
                                } else if (activity instanceof MRTZActivity) {
                                    ((MRTZActivity) activity).setmRunnableAfterCzVIP(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivHyVip.setVisibility(View.GONE);
                                            flHuYanBtn.performClick();
                                            if (iOnHuYanChange != null) {
                                                iOnHuYanChange.onHuYanOpenVipSuccess();
                                            }
                                        }
                                    });
                                }

                                // Starts the VIP purchase through ClickUtil with method czVip,
                                // after the runnable has been registered above.
                                ClickBean bean = new ClickBean();
                                bean.setMethod("czVip");
                                ClickUtil.click(activity, bean);
                            }
                        }
                    });
                } else {
                    // Toggle: the icon is set for the new state, the negated flag is saved, then
                    // the listener gets the bean for the new state. Example: stored true gives
                    // icon hyoff, stored false and a bean from Config.NormalRes.
                    boolean isHuyanMode = SharedPreferencesUtil.getInstance(activity).getHuYanStatus();
                    if (isHuyanMode) {
                        ivHuYan.setImageResource(R.mipmap.hyoff);
                    } else {
                        ivHuYan.setImageResource(R.mipmap.hy_hy_on);
                    }
                    // Saved before the listener runs, so isHuYanMode already returns the new state
                    // inside onHuYanChange.
                    SharedPreferencesUtil.getInstance(activity).setHuYanStatus(!isHuyanMode);
                    if (iOnHuYanChange != null) {
                        iOnHuYanChange.onHuYanChange(getUiChangeResBean(mtype, !isHuyanMode));
                    }

                }
            }
        });
    }


    /**
     * Returns null for an empty mtype. Each value comes from Config.HuYanRes when isHuyanMode is
     * true and from Config.NormalRes otherwise, so both must define every constant used here. The
     * two type checks are exclusive, because dz is not in the second list. Any other non-empty
     * code returns a bean on which no setter was called.
     */
    private static UiChangeResBean getUiChangeResBean(String mtype, boolean isHuyanMode) {
        if (TextUtils.isEmpty(mtype))
            return null;
        UiChangeResBean uiChangeResBean = new UiChangeResBean();
        // dz fills the page, mode selection, start button, no-tili, countdown and battle-end
        // values. Fields set only by the game list, such as game-pass, gushi and end-page values,
        // stay unset for dz.
        if ("dz".equals(mtype)) {
            uiChangeResBean.setRootPageColor(isHuyanMode ? Config.HuYanRes.Color_Root_Page : Config.NormalRes.Color_Root_Page);
            uiChangeResBean.setBackImgRes(isHuyanMode ? Config.HuYanRes.Res_Back_Img : Config.NormalRes.Res_Back_Img);
            //选择模式
            uiChangeResBean.setSelectModeArrowRes(isHuyanMode ? Config.HuYanRes.Res_Select_Arrow : Config.NormalRes.Res_Select_Arrow);
            uiChangeResBean.setQiPanContent1BgColor(isHuyanMode ? Config.HuYanRes.Color_QiPanConent1_bg : Config.NormalRes.Color_QiPanConent1_bg);
            uiChangeResBean.setQiPanContent2BgColor(isHuyanMode ? Config.HuYanRes.Color_QiPanConent2_bg : Config.NormalRes.Color_QiPanConent2_bg);
            uiChangeResBean.setDesTextColor(isHuyanMode ? Config.HuYanRes.Color_Select_Des : Config.NormalRes.Color_Select_Des);

            //对战开始按钮
            uiChangeResBean.setStartBtnBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
            uiChangeResBean.setStartBtnTextColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn);

            //无体力按钮
            uiChangeResBean.setStartNoTiliDesTextColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Text_Des_Start_Notili : Config.NormalRes.Color_DuiZhan_Text_Des_Start_Notili);
            uiChangeResBean.setStartNoTiliMoreChanceBtnBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Notili_More_Chance : Config.NormalRes.Color_DuiZhan_Bg_Start_Notili_More_Chance);
            uiChangeResBean.setStartNoTiliCzvipBtnBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Notili_Vip : Config.NormalRes.Color_DuiZhan_Bg_Start_Notili_Vip);
            uiChangeResBean.setStartNoTiliBlueBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Blue : Config.NormalRes.Color_DuiZhan_Bg_Start_Blue);

            //对战倒计时
            uiChangeResBean.setDuiZhanDjsBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Djs : Config.NormalRes.Color_DuiZhan_Bg_Start_Djs);
            uiChangeResBean.setDuiZhanDjsTextColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs);

            //对战结束
            uiChangeResBean.setDuiZhanWinImgRes(isHuyanMode ? Config.HuYanRes.Res_DuiZhan_Win_Img : Config.NormalRes.Res_DuiZhan_Win_Img);
            uiChangeResBean.setDuiZhanFailedImgRes(isHuyanMode ? Config.HuYanRes.Res_DuiZhan_Failed_Img : Config.NormalRes.Res_DuiZhan_Failed_Img);
            uiChangeResBean.setDuiZhanEndUseTimeDesImgRes(isHuyanMode ? Config.HuYanRes.Res_DuiZhan_End_Use_Time_Des_Img : Config.NormalRes.Res_DuiZhan_End_Use_Time_Des_Img);
            uiChangeResBean.setDuiZhanEndUseTimeDesTextColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_End_Text_Des_Use_Time : Config.NormalRes.Color_DuiZhan_End_Text_Des_Use_Time);
            uiChangeResBean.setGridBgNoneColor(isHuyanMode ? Config.HuYanRes.Color_Bg_Grid_None : Config.NormalRes.Color_Bg_Grid_None);
            uiChangeResBean.setEndBgContinueBtn(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
            uiChangeResBean.setEndMoreChanceBtnRes(isHuyanMode ? Config.HuYanRes.Res_DuiZhan_End_More_Chance_Btn : Config.NormalRes.Res_DuiZhan_End_More_Chance_Btn);
            uiChangeResBean.setEndCzvipBtnBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_End_Czvip_Btn : Config.NormalRes.Color_DuiZhan_End_Czvip_Btn);

        }
        // The twelve game codes all get one shared set of values. That set reuses several DuiZhan
        // constants (start button, continue button, czvip button), so changing those constants
        // changes dz and these games alike.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dl".equals(mtype) || "mw".equals(mtype)
                || "zm".equals(mtype) || "gs".equals(mtype) || "cy".equals(mtype) || "ss".equals(mtype)
                || "zc".equals(mtype) || "mrtz".equals(mtype) || "dx".equals(mtype) || "dds".equals(mtype)) {
            // Root page colour and back image use the same constants as the dz case.
            uiChangeResBean.setRootPageColor(isHuyanMode ? Config.HuYanRes.Color_Root_Page : Config.NormalRes.Color_Root_Page);
            uiChangeResBean.setBackImgRes(isHuyanMode ? Config.HuYanRes.Res_Back_Img : Config.NormalRes.Res_Back_Img);
            //选择模式
            uiChangeResBean.setSelectModeBgColor(isHuyanMode ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            uiChangeResBean.setDesTextColor(isHuyanMode ? Config.HuYanRes.Color_Select_Des : Config.NormalRes.Color_Select_Des);
            uiChangeResBean.setSelectModeLineColor(isHuyanMode ? Config.HuYanRes.Color_Select_Line : Config.NormalRes.Color_Select_Line);
            uiChangeResBean.setSelectModeArrowRes(isHuyanMode ? Config.HuYanRes.Res_Select_Arrow : Config.NormalRes.Res_Select_Arrow);
            //游戏开始
            uiChangeResBean.setGameStartDesTextColor(isHuyanMode ? Config.HuYanRes.Color_Game_Start_Text_Des : Config.NormalRes.Color_Game_Start_Text_Des);
            uiChangeResBean.setGameTimeIconRes(isHuyanMode ? Config.HuYanRes.Res_Game_Time_Icon : Config.NormalRes.Res_Game_Time_Icon);
            uiChangeResBean.setGameNextNumTextColor(isHuyanMode ? Config.HuYanRes.Color_Text_Next_Num : Config.NormalRes.Color_Text_Next_Num);
            //开始按钮
            uiChangeResBean.setStartBtnBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
            uiChangeResBean.setStartBtnTextColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn);
            uiChangeResBean.setEndBgContinueBtn(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);

            uiChangeResBean.setGamePassIconRes(isHuyanMode ? Config.HuYanRes.Res_Game_Pass_Icon : Config.NormalRes.Res_Game_Pass_Icon);
            uiChangeResBean.setGamePassMyTimeColor(isHuyanMode ? Config.HuYanRes.Color_Game_Pass_My_Time : Config.NormalRes.Color_Game_Pass_My_Time);
            uiChangeResBean.setGamePassXinJiLuIcon(isHuyanMode ? Config.HuYanRes.Res_Game_Pass_Jilu_icon : Config.NormalRes.Res_Game_Pass_Jilu_icon);
            uiChangeResBean.setGamePassPageBg(isHuyanMode ? Config.HuYanRes.Color_Game_Pass_Bg : Config.NormalRes.Color_Game_Pass_Bg);
            uiChangeResBean.setGamePassPageInfoImg(isHuyanMode ? Config.HuYanRes.Res_Game_Pass_Info_Img : Config.NormalRes.Res_Game_Pass_Info_Img);
            uiChangeResBean.setGamePassPageMoreChanceImg(isHuyanMode ? Config.HuYanRes.Res_Game_Pass_More_Chance : Config.NormalRes.Res_Game_Pass_More_Chance);

            // The czvip button colour is the same DuiZhan constant that dz uses.
            uiChangeResBean.setEndCzvipBtnBgColor(isHuyanMode ? Config.HuYanRes.Color_DuiZhan_End_Czvip_Btn : Config.NormalRes.Color_DuiZhan_End_Czvip_Btn);
            uiChangeResBean.setGameStartNotiliIconRes(isHuyanMode ? Config.HuYanRes.Res_Game_Start_No_Tili_Icon : Config.NormalRes.Res_Game_Start_No_Tili_Icon);

            //古诗页面
            uiChangeResBean.setGuShiContentBgColor(isHuyanMode ? Config.HuYanRes.Color_Gushi_Content_Bg : Config.NormalRes.Color_Gushi_Content_Bg);
            uiChangeResBean.setGuShiTitleTextColor(isHuyanMode ? Config.HuYanRes.Color_Gushi_Title : Config.NormalRes.Color_Gushi_Title);
            uiChangeResBean.setGuShiAuthorTextColor(isHuyanMode ? Config.HuYanRes.Color_Gushi_Author : Config.NormalRes.Color_Gushi_Author);
            uiChangeResBean.setGuShiContentTextColor(isHuyanMode ? Config.HuYanRes.Color_Gushi_Content_Text : Config.NormalRes.Color_Gushi_Content_Text);
            uiChangeResBean.setGuShiPageDesTextColor(isHuyanMode ? Config.HuYanRes.Color_Gushi_Des_Text : Config.NormalRes.Color_Gushi_Des_Text);
            //答案界面
            uiChangeResBean.setEndTzcgTextColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Tzcg_Text : Config.NormalRes.Color_End_Page_Tzcg_Text);
            uiChangeResBean.setEndResultTotalBgColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Result_Total_Bg_Color : Config.NormalRes.Color_End_Page_Result_Total_Bg_Color);
            uiChangeResBean.setEndResultTotalBgStrokeColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Result_Total_Bg_Stroke_Color : Config.NormalRes.Color_End_Page_Result_Total_Bg_Stroke_Color);
            uiChangeResBean.setEndResultDetailBgColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Result_Detail_Bg_Color : Config.NormalRes.Color_End_Page_Result_Detail_Bg_Color);
            uiChangeResBean.setEndResultDetailBgStrokeColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Result_Detail_Bg_Stroke_Color : Config.NormalRes.Color_End_Page_Result_Detail_Bg_Stroke_Color);
            uiChangeResBean.setEndSeeJieXiTextColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_See_JieXi_Text_Color : Config.NormalRes.Color_End_Page_See_JieXi_Text_Color);
            uiChangeResBean.setEndSeeJieXiIconRes(isHuyanMode ? Config.HuYanRes.Res_End_Page_See_JieXi_Icon : Config.NormalRes.Res_End_Page_See_JieXi_Icon);
            uiChangeResBean.setEndResultDetailTextColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Result_Text_Color : Config.NormalRes.Color_End_Page_Result_Text_Color);
            uiChangeResBean.setEndResultDetailResultColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Result_Result_Color : Config.NormalRes.Color_End_Page_Result_Result_Color);
            uiChangeResBean.setEndResultDetailErrorColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Result_Error_Color : Config.NormalRes.Color_End_Page_Result_Error_Color);
            uiChangeResBean.setEndResultTodayResultTextColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_Today_Result_Text_Color : Config.NormalRes.Color_End_Page_Today_Result_Text_Color);
            uiChangeResBean.setEndResultSeeRankTextColor(isHuyanMode ? Config.HuYanRes.Color_End_Page_See_Rank_Text_Color : Config.NormalRes.Color_End_Page_See_Rank_Text_Color);
            uiChangeResBean.setEndResultSeeRankIcon(isHuyanMode ? Config.HuYanRes.Res_End_Page_See_Rank_Icon : Config.NormalRes.Res_End_Page_See_Rank_Icon);

            //打地鼠
            uiChangeResBean.setDadishuLevelDesTextColor(isHuyanMode ? Config.HuYanRes.Color_Game_Dadishu_Level_Text : Config.NormalRes.Color_Game_Dadishu_Level_Text);

        }

        // Returned even when neither check matched, in which case the bean has no values set.
        return uiChangeResBean;
    }
}
