/*
 * Keeps a HuYan flag under Key_HuYan through AccountManager and turns it into sets of UI
 * resources. isHuYanMode reports the flag only while the account can use VIP. linkHuYanBtn shows a
 * toggle button and matches its icons to the flag, forcing the flag off for non-VIP accounts, then
 * sends the first resource bean to the listener. After that, a click either flips and saves the
 * flag, or opens FloatShowUtil's VIP prompt for a non-VIP account. getUiChangeResBean maps a
 * page-type code plus the flag to a UiChangeResBean filled from Config.HuYanRes or
 * Config.NormalRes.
 */
package com.lz.lib.setfg.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.interfac.IOnHuYanChange;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AccountManager;

public class HuYanManager {

    /**
     * Key of the boolean flag in AccountManager storage; isHuYanMode reads it and linkHuYanBtn
     * reads and writes it.
     */
    public static final String Key_HuYan = "huyan_status_";

    /**
     * True only when VIP is usable and the stored flag is true; a non-VIP account gets false
     * whatever is stored.
     */
    public static boolean isHuYanMode(Context context) {
        if (!AccountManager.getInstance(context).canUseVip()) {
            return false;
        }
        return AccountManager.getInstance(context).getBoolean(Key_HuYan, false);
    }

    //关联布局中护眼模式按钮
    public static void linkHuYanBtn(Activity activity,
                                    String mtype,
                                    FrameLayout flHuYanBtn,
                                    IOnHuYanChange iOnHuYanChange) {
        if (activity == null || flHuYanBtn == null) {
            return;
        }
        // With an empty type code the button's visibility and listener are left untouched and no
        // callback fires.
        if (TextUtils.isEmpty(mtype)) {
            return;
        }
        flHuYanBtn.setVisibility(View.VISIBLE);
        ImageView ivHuYan = flHuYanBtn.findViewById(R.id.iv_hy);
        ImageView ivHyVip = flHuYanBtn.findViewById(R.id.iv_vip_hy);
        //1:页面初始化状态
        boolean huyan;
        // For a non-VIP account the button shows the locked icon with the VIP badge, and false is
        // written back to storage. A flag left on from an earlier VIP period is therefore cleared.
        if (!AccountManager.getInstance(activity).canUseVip()) {
            ivHuYan.setImageResource(R.mipmap.hyon);
            ivHyVip.setVisibility(View.VISIBLE);
            huyan = false;
            AccountManager.getInstance(activity).putBoolean(Key_HuYan, huyan);
        } else {
            ivHyVip.setVisibility(View.GONE);
            // For a VIP account the badge is hidden and the icon follows the stored flag.
            huyan = AccountManager.getInstance(activity).getBoolean(Key_HuYan, false);
            if (huyan) {
                ivHuYan.setImageResource(R.mipmap.hy_hy_on);
            } else {
                ivHuYan.setImageResource(R.mipmap.hyoff);
            }
        }
        // The listener gets the starting bean at once, so the page is coloured before any click.
        if (iOnHuYanChange != null) {
            iOnHuYanChange.onHuYanChange(getUiChangeResBean(mtype, huyan));
        }
        //2.添加监听
        flHuYanBtn.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View v) {
                // VIP is checked again at click time, because it may change after the button was
                // linked.
                if (!AccountManager.getInstance(activity).canUseVip()) {
                    FloatShowUtil.showHuYanFloat(activity, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... args) {
                            if (args == null || args.length < 1) {
                                return;
                            }
                            // Only action code 0, sent by the prompt's open button, leads on to
                            // the VIP request; any other code does nothing.
                            int type = (Integer) args[0];
                            if (type != 0) {
                                return;
                            }
                            if (iOnHuYanChange != null) {
                                // The listener runs the VIP opening and calls this Runnable when
                                // done. The Runnable hides the badge and clicks the button again,
                                // which re-enters this listener. If VIP is now usable, the toggle
                                // branch below flips the flag; if not, the prompt appears once
                                // more.
                                iOnHuYanChange.onHuYanOpenVip(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivHyVip.setVisibility(View.GONE);
                                        flHuYanBtn.performClick();
                                    }
                                });
                            }
                        }
                    });
                    return;
                }
                // The stored flag is read again rather than the value captured at link time, so
                // changes made elsewhere are respected.
                boolean huyan = AccountManager.getInstance(activity).getBoolean(Key_HuYan, false);
                // The icon shows the state after the flip: stored true shows the off icon, stored
                // false shows the on icon.
                if (huyan) {
                    ivHuYan.setImageResource(R.mipmap.hyoff);
                } else {
                    ivHuYan.setImageResource(R.mipmap.hy_hy_on);
                }
                // The inverted value is saved and then sent to the listener, so storage, icon and
                // page colours stay in agreement.
                AccountManager.getInstance(activity).putBoolean(Key_HuYan, !huyan);
                if (iOnHuYanChange != null) {
                    iOnHuYanChange.onHuYanChange(getUiChangeResBean(mtype, !huyan));
                }
            }
        });
    }

    //获取护眼或正常模式
    public static UiChangeResBean getUiChangeResBean(String mtype, boolean isHuYan) {
        // An empty code gives null; linkHuYanBtn returns before getting here with an empty code,
        // so its listener never receives null from this path.
        if (TextUtils.isEmpty(mtype)) {
            return null;
        }
        // A code that matches neither branch below returns a bean on which no setter has been
        // called.
        UiChangeResBean bean = new UiChangeResBean();
        // These codes are checked by two separate ifs, but no code appears in both, so at most one
        // branch fills the bean. Only dz sets the QiPan, countdown, win/failed image and
        // empty-grid entries.
        if ("dz".equals(mtype)) {
            // Every value in both branches is picked by the same isHuYan ternary, so a bean never
            // mixes HuYanRes and NormalRes entries.
            bean.setRootPageColor(isHuYan ? Config.HuYanRes.Color_Root_Page : Config.NormalRes.Color_Root_Page);
            bean.setBackImgRes(isHuYan ? Config.HuYanRes.Res_Back_Img : Config.NormalRes.Res_Back_Img);
            bean.setSelectModeArrowRes(isHuYan ? Config.HuYanRes.Res_Select_Arrow : Config.NormalRes.Res_Select_Arrow);
            bean.setQiPanContent1BgColor(isHuYan ? Config.HuYanRes.Color_QiPanConent1_bg : Config.NormalRes.Color_QiPanConent1_bg);
            bean.setQiPanContent2BgColor(isHuYan ? Config.HuYanRes.Color_QiPanConent2_bg : Config.NormalRes.Color_QiPanConent2_bg);
            bean.setDesTextColor(isHuYan ? Config.HuYanRes.Color_Select_Des : Config.NormalRes.Color_Select_Des);
            bean.setStartBtnBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
            bean.setStartBtnTextColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn);
            bean.setStartNoTiliDesTextColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Text_Des_Start_Notili : Config.NormalRes.Color_DuiZhan_Text_Des_Start_Notili);
            bean.setStartNoTiliMoreChanceBtnBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Notili_More_Chance : Config.NormalRes.Color_DuiZhan_Bg_Start_Notili_More_Chance);
            bean.setStartNoTiliCzvipBtnBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Notili_Vip : Config.NormalRes.Color_DuiZhan_Bg_Start_Notili_Vip);
            bean.setStartNoTiliBlueBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Blue : Config.NormalRes.Color_DuiZhan_Bg_Start_Blue);
            bean.setDuiZhanDjsBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Djs : Config.NormalRes.Color_DuiZhan_Bg_Start_Djs);
            bean.setDuiZhanDjsTextColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs);
            bean.setDuiZhanWinImgRes(isHuYan ? Config.HuYanRes.Res_DuiZhan_Win_Img : Config.NormalRes.Res_DuiZhan_Win_Img);
            bean.setDuiZhanFailedImgRes(isHuYan ? Config.HuYanRes.Res_DuiZhan_Failed_Img : Config.NormalRes.Res_DuiZhan_Failed_Img);
            bean.setDuiZhanEndUseTimeDesImgRes(isHuYan ? Config.HuYanRes.Res_DuiZhan_End_Use_Time_Des_Img : Config.NormalRes.Res_DuiZhan_End_Use_Time_Des_Img);
            bean.setDuiZhanEndUseTimeDesTextColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_End_Text_Des_Use_Time : Config.NormalRes.Color_DuiZhan_End_Text_Des_Use_Time);
            bean.setGridBgNoneColor(isHuYan ? Config.HuYanRes.Color_Bg_Grid_None : Config.NormalRes.Color_Bg_Grid_None);
            bean.setEndBgContinueBtn(isHuYan ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
            bean.setEndMoreChanceBtnRes(isHuYan ? Config.HuYanRes.Res_DuiZhan_End_More_Chance_Btn : Config.NormalRes.Res_DuiZhan_End_More_Chance_Btn);
            bean.setEndCzvipBtnBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_End_Czvip_Btn : Config.NormalRes.Color_DuiZhan_End_Czvip_Btn);
        }

        // These thirteen codes share one resource set. A new page code has to be added here or to
        // the dz branch, or it gets an empty bean.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dl".equals(mtype) || "mw".equals(mtype) || "zm".equals(mtype) ||
                "gs".equals(mtype) || "cy".equals(mtype) || "ss".equals(mtype) || "zc".equals(mtype) || "mrtz".equals(mtype) ||
                "dx".equals(mtype) || "dds".equals(mtype) || "js".equals(mtype)) {
            // The root page, back image, arrow, description, start button, continue button and
            // czvip entries are set the same way as in the dz branch.
            bean.setRootPageColor(isHuYan ? Config.HuYanRes.Color_Root_Page : Config.NormalRes.Color_Root_Page);
            bean.setBackImgRes(isHuYan ? Config.HuYanRes.Res_Back_Img : Config.NormalRes.Res_Back_Img);
            // The select-mode background uses the grid-normal colour from Config, not a separate
            // select colour.
            bean.setSelectModeBgColor(isHuYan ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            bean.setDesTextColor(isHuYan ? Config.HuYanRes.Color_Select_Des : Config.NormalRes.Color_Select_Des);
            bean.setSelectModeLineColor(isHuYan ? Config.HuYanRes.Color_Select_Line : Config.NormalRes.Color_Select_Line);
            bean.setSelectModeArrowRes(isHuYan ? Config.HuYanRes.Res_Select_Arrow : Config.NormalRes.Res_Select_Arrow);
            bean.setGameStartDesTextColor(isHuYan ? Config.HuYanRes.Color_Game_Start_Text_Des : Config.NormalRes.Color_Game_Start_Text_Des);

            // The game-time icon and next-number colour are set only for this group of codes, not
            // for dz.
            bean.setGameTimeIconRes(isHuYan ? Config.HuYanRes.Res_Game_Time_Icon : Config.NormalRes.Res_Game_Time_Icon);
            bean.setGameNextNumTextColor(isHuYan ? Config.HuYanRes.Color_Text_Next_Num : Config.NormalRes.Color_Text_Next_Num);
            //游戏结束
            bean.setStartBtnBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
            bean.setStartBtnTextColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn);
            bean.setEndBgContinueBtn(isHuYan ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
            bean.setGamePassIconRes(isHuYan ? Config.HuYanRes.Res_Game_Pass_Icon : Config.NormalRes.Res_Game_Pass_Icon);
            bean.setGameFailedIconRes(isHuYan ? Config.HuYanRes.Res_Game_Failed_Icon : Config.NormalRes.Res_Game_Failed_Icon);
            bean.setGamePassMyTimeColor(isHuYan ? Config.HuYanRes.Color_Game_Pass_My_Time : Config.NormalRes.Color_Game_Pass_My_Time);
            bean.setGamePassXinJiLuIcon(isHuYan ? Config.HuYanRes.Res_Game_Pass_Jilu_icon : Config.NormalRes.Res_Game_Pass_Jilu_icon);
            bean.setGamePassPageBg(isHuYan ? Config.HuYanRes.Color_Game_Pass_Bg : Config.NormalRes.Color_Game_Pass_Bg);
            bean.setGamePassPageInfoImg(isHuYan ? Config.HuYanRes.Res_Game_Pass_Info_Img : Config.NormalRes.Res_Game_Pass_Info_Img);
            bean.setGamePassPageMoreChanceImg(isHuYan ? Config.HuYanRes.Res_Game_Pass_More_Chance : Config.NormalRes.Res_Game_Pass_More_Chance);
            bean.setEndCzvipBtnBgColor(isHuYan ? Config.HuYanRes.Color_DuiZhan_End_Czvip_Btn : Config.NormalRes.Color_DuiZhan_End_Czvip_Btn);
            bean.setGameStartNotiliIconRes(isHuYan ? Config.HuYanRes.Res_Game_Start_No_Tili_Icon : Config.NormalRes.Res_Game_Start_No_Tili_Icon);
            // The GuShi colours are set for every code in this group, not just one of them; pages
            // that have no such views just ignore them.
            bean.setGuShiContentBgColor(isHuYan ? Config.HuYanRes.Color_Gushi_Content_Bg : Config.NormalRes.Color_Gushi_Content_Bg);
            bean.setGuShiTitleTextColor(isHuYan ? Config.HuYanRes.Color_Gushi_Title : Config.NormalRes.Color_Gushi_Title);
            bean.setGuShiAuthorTextColor(isHuYan ? Config.HuYanRes.Color_Gushi_Author : Config.NormalRes.Color_Gushi_Author);
            bean.setGuShiContentTextColor(isHuYan ? Config.HuYanRes.Color_Gushi_Content_Text : Config.NormalRes.Color_Gushi_Content_Text);
            bean.setGuShiPageDesTextColor(isHuYan ? Config.HuYanRes.Color_Gushi_Des_Text : Config.NormalRes.Color_Gushi_Des_Text);
            //结果页面颜色
            bean.setEndTzcgTextColor(isHuYan ? Config.HuYanRes.Color_End_Page_Tzcg_Text : Config.NormalRes.Color_End_Page_Tzcg_Text);
            bean.setEndResultTotalBgColor(isHuYan ? Config.HuYanRes.Color_End_Page_Result_Total_Bg_Color : Config.NormalRes.Color_End_Page_Result_Total_Bg_Color);
            bean.setEndResultTotalBgStrokeColor(isHuYan ? Config.HuYanRes.Color_End_Page_Result_Total_Bg_Stroke_Color : Config.NormalRes.Color_End_Page_Result_Total_Bg_Stroke_Color);
            bean.setEndResultDetailBgColor(isHuYan ? Config.HuYanRes.Color_End_Page_Result_Detail_Bg_Color : Config.NormalRes.Color_End_Page_Result_Detail_Bg_Color);
            bean.setEndResultDetailBgStrokeColor(isHuYan ? Config.HuYanRes.Color_End_Page_Result_Detail_Bg_Stroke_Color : Config.NormalRes.Color_End_Page_Result_Detail_Bg_Stroke_Color);
            bean.setEndSeeJieXiTextColor(isHuYan ? Config.HuYanRes.Color_End_Page_See_JieXi_Text_Color : Config.NormalRes.Color_End_Page_See_JieXi_Text_Color);
            bean.setEndSeeJieXiIconRes(isHuYan ? Config.HuYanRes.Res_End_Page_See_JieXi_Icon : Config.NormalRes.Res_End_Page_See_JieXi_Icon);
            bean.setEndResultDetailTextColor(isHuYan ? Config.HuYanRes.Color_End_Page_Result_Text_Color : Config.NormalRes.Color_End_Page_Result_Text_Color);
            bean.setEndResultDetailResultColor(isHuYan ? Config.HuYanRes.Color_End_Page_Result_Result_Color : Config.NormalRes.Color_End_Page_Result_Result_Color);
            bean.setEndResultDetailErrorColor(isHuYan ? Config.HuYanRes.Color_End_Page_Result_Error_Color : Config.NormalRes.Color_End_Page_Result_Error_Color);
            bean.setEndResultSeeRankTextColor(isHuYan ? Config.HuYanRes.Color_End_Page_See_Rank_Text_Color : Config.NormalRes.Color_End_Page_See_Rank_Text_Color);
            bean.setEndResultTodayResultTextColor(isHuYan ? Config.HuYanRes.Color_End_Page_Today_Result_Text_Color : Config.NormalRes.Color_End_Page_Today_Result_Text_Color);
            bean.setEndResultSeeRankIcon(isHuYan ? Config.HuYanRes.Res_End_Page_See_Rank_Icon : Config.NormalRes.Res_End_Page_See_Rank_Icon);
            //开始页面颜色
            bean.setDadishuLevelDesTextColor(isHuYan?Config.HuYanRes.Color_Game_Dadishu_Level_Text:Config.NormalRes.Color_Game_Dadishu_Level_Text);
            bean.setEndResultDaDiShuTopBg(isHuYan?Config.HuYanRes.Res_Game_Dadishu_Top_Bg:Config.NormalRes.Res_Game_Dadishu_Top_Bg);
            bean.setEndResultDaDiShuTopIcon(isHuYan?Config.HuYanRes.Res_Game_Dadishu_Top_Icon:Config.NormalRes.Res_Game_Dadishu_Top_Icon);
            //进度条的颜色
            bean.setTzProgressColor(isHuYan?Config.HuYanRes.Color_Tz_Progress:Config.NormalRes.Color_Tz_Progress);
            bean.setTzProgressBgColor(isHuYan?Config.HuYanRes.Color_Tz_Progress_Bg:Config.NormalRes.Color_Tz_Progress_Bg);
            bean.setTzDesColor(isHuYan?Config.HuYanRes.Color_Tz_Result_Des:Config.NormalRes.Color_Tz_Result_Des);
        }


        // The bean is new on each call, so a caller may keep or change it without touching other
        // callers' beans.
        return bean;
    }

}
