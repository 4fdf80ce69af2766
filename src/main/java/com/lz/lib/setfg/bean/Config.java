/*
 * Groups fixed constants into static nested classes: string key prefixes, short string codes for
 * game types, and two parallel palettes of colors and drawable ids. NormalRes and HuYanRes declare
 * the same 77 field names in the same order, so any name read from one class also resolves in the
 * other. The palette values are computed by Color.parseColor and resource lookups when each nested
 * class is first initialized, not at compile time. Nothing here holds instance state, and every
 * field is static final.
 */
package com.lz.lib.setfg.bean;

import android.graphics.Color;

import com.lz.lib.setfg.R;

/**
 * 基本配置信息
 */

public class Config {


    /**
     * Both key strings end in an underscore, so a suffix appended to either one keeps the shared
     * prefix and still gives a separate key per suffix. They are compile-time constants, so
     * callers get the literal inlined and must be recompiled if a value changes.
     */
    public static class Key{
        public static final String Key_Sound="sound_status_";

        public static final String Key_Set_Xl_Cnt="Key_Set_Xl_Cnt_";
    }

    /**
     * Each code is a short lowercase string and all fourteen are distinct, so equals() on a stored
     * code maps back to exactly one constant. GAME_TYPE_JINGDIAN ("jd") and GAME_TYPE_JIANDAN
     * ("jdan") share a prefix, so matching has to compare whole strings; startsWith("jd") would
     * hit both.
     */
    public static class GameMtype{
        public static final String GAME_TYPE_MRTZ="mrtz";

        public static final String GAME_TYPE_DALUAN="dl";
        public static final String GAME_TYPE_SUSUAN="ss";
        public static final String GAME_TYPE_JISHU="js";
        public static final String GAME_TYPE_CHENGYU="cy";
        public static final String GAME_TYPE_DUIZHAN="dz";
        public static final String GAME_TYPE_JINGDIAN="jd";
        public static final String GAME_TYPE_GUSHI="gs";
        public static final String GAME_TYPE_ZIMU="zm";
        public static final String GAME_TYPE_ZHAOCHA="zc";
        public static final String GAME_TYPE_MANGWAN="mw";
        public static final String GAME_TYPE_JIANDAN="jdan";//简单的加减乘除


        /**
         * These codes are plain string literals like the rest, so any of these constants can serve
         * as a case label in a switch on a String code.
         */
        public static final String GAME_TYPE_DADISHU="dds";
        public static final String GAME_TYPE_DAOXU="dx";
    }

    /**
     * Every Color_ field holds a packed ARGB int from Color.parseColor, which accepts "#RRGGBB"
     * (alpha set to 0xff, fully opaque) or "#AARRGGBB". A malformed string throws
     * IllegalArgumentException during class initialization, which surfaces as
     * ExceptionInInitializerError on first access to any field here. Res_ fields hold generated
     * drawable ids from R.mipmap.
     */
    public  static  class  NormalRes{
        /**
         * Because parseColor is a method call, these int fields are not compile-time constants.
         * They cannot appear as switch case labels and are read at run time, so callers see a
         * changed value without being recompiled.
         */
        public static final int Color_Root_Page=Color.parseColor("#ffffff");
        public static final int Res_Back_Img=R.mipmap.back;
        public static final int Color_QiPanConent1_bg=Color.parseColor("#d0d7ff");
        public static final int Color_QiPanConent2_bg=Color.parseColor("#e2e7ff");
        public static final int Color_Select_Des=Color.parseColor("#647bff");
        public static final int Color_Text_Grid_Normal=Color.parseColor("#647bff");
        public static final int Color_Bg_Grid_Normal=Color.parseColor("#e7ebff");
        /**
         * With eight hex digits, alpha comes first: 0x66 is 102 of 255, about 40 percent opacity.
         * It applies to #e7ebff, the same RGB as Color_Bg_Grid_Normal above, so the finished grid
         * background is the normal one drawn partly transparent over whatever lies beneath.
         */
        public static final int Color_Bg_Grid_Finish=Color.parseColor("#66e7ebff");
        public static final int Color_Bg_Grid_None=Color.parseColor("#f4f7ff");
        public static final int Color_Bg_Grid_Error=Color.parseColor("#fd9893");


        /**
         * From here on the names follow the same order as in HuYanRes, so an entry added here can
         * be matched by position in the other class.
         */
        public static final int Color_DuiZhan_Bg_Start_Btn=Color.parseColor("#73d281");
        public static final int Color_DuiZhan_Text_Start_Btn=Color.parseColor("#ffffff");
        public static final int Color_DuiZhan_Text_Des_Start_Notili=Color.parseColor("#9fa3b7");
        /**
         * This has the same value as Color_DuiZhan_Bg_Start_Btn (#73d281), so the two can be told
         * apart only by name, not by comparing their ints.
         */
        public static final int Color_DuiZhan_Bg_Start_Notili_More_Chance=Color.parseColor("#73d281");
        public static final int Color_DuiZhan_Bg_Start_Notili_Vip=Color.parseColor("#ffa665");
        public static final int Color_DuiZhan_Bg_Start_Blue=Color.parseColor("#647bff");
        public static final int Color_DuiZhan_Bg_Start_Djs=Color.parseColor("#9fadff");
        public static final int Color_DuiZhan_Text_Start_Djs=Color.parseColor("#ffffff");
        public static final int Res_DuiZhan_Win_Img=R.mipmap.sl_red;
        public static final int Res_DuiZhan_Failed_Img=R.mipmap.zb_green;
        public static final int Res_DuiZhan_End_Use_Time_Des_Img=R.mipmap.toptime_bg;
        public static final int Color_DuiZhan_End_Text_Des_Use_Time=Color.parseColor("#8c9dff");
        public static final int Color_DuiZhan_End_Bg_Continue_Btn=Color.parseColor("#647bff");
        public static final int Res_DuiZhan_End_More_Chance_Btn=R.mipmap.btnmore;
        public static final int Color_DuiZhan_End_Czvip_Btn=Color.parseColor("#ffb940");
        public static final int Res_Pop_Bg_Img=R.mipmap.select_bg;
        public static final int Color_Pop_Line=Color.parseColor("#eaedff");
        public static final int Color_Select_Line=Color.parseColor("#b8c3ff");
        public static final int Res_Select_Arrow=R.mipmap.next;
        public static final int Color_Game_Start_Text_Des=Color.parseColor("#7f8dd6");
        public static final int Res_Game_Time_Icon=R.mipmap.time;
        public static final int Color_Text_Next_Num=Color.parseColor("#70d57e");
        public static final int Color_Text_Num_Before_Start=Color.parseColor("#bfc9ff");
        public static final int Res_Game_Start_No_Tili_Icon=R.mipmap.get2;
        public static final int Res_Game_Pass_Icon=R.mipmap.play_imgs_succed;
        public static final int Res_Game_Failed_Icon=R.mipmap.tzsb_z;
        public static final int Color_Game_Pass_My_Time=Color.parseColor("#515677");
        public static final int Res_Game_Pass_Jilu_icon=R.mipmap.newtop;
        public static final int Color_Game_Pass_Bg=Color.parseColor("#FFFFFF");
        public static final int Res_Game_Pass_Info_Img=R.mipmap.succeed_bg_cj;
        public static final int Res_Game_Pass_More_Chance =R.mipmap.tzw_an;
        public static final int Color_Game_DaLun_Grid_Bg_Blue=Color.parseColor("#8597ff");
        public static final int Color_Game_DaLun_Grid_Bg_Yellow=Color.parseColor("#ffd06c");
        public static final int Color_Game_DaLun_Grid_Bg_Red=Color.parseColor("#fa9c6e");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Blue=Color.parseColor("#ced5ff");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Yellow=Color.parseColor("#ffecc4");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Red=Color.parseColor("#fdd7c5");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Gray=Color.parseColor("#e7ebff");
        public static final int Color_Game_Before_Start_DaLun_Grid_Blue_Text=Color.parseColor("#f0f2ff");
        public static final int Color_Game_Before_Start_DaLun_Grid_Yellow_Text=Color.parseColor("#fff9ed");
        public static final int Color_Game_Before_Start_DaLun_Grid_Red_Text=Color.parseColor("#fef3ee");
        public static final int Color_Game_Before_Start_DaLun_Grid_Gray_Text=Color.parseColor("#b9c4ff");
        public static final int Color_Gushi_Content_Bg=Color.parseColor("#606cac");
        public static final int Color_Gushi_Title=Color.parseColor("#e6eaff");
        public static final int Color_Gushi_Author=Color.parseColor("#7bdd89");
        public static final int Color_Gushi_Content_Text=Color.parseColor("#ffffff");
        public static final int Color_Gushi_Des_Text=Color.parseColor("#bdc1d1");
        public static final int Color_End_Page_Tzcg_Text=Color.parseColor("#a8b2f4");
        public static final int Color_End_Page_Result_Total_Bg_Color=Color.parseColor("#f5f7ff");
        public static final int Color_End_Page_Result_Total_Bg_Stroke_Color=Color.parseColor("#cdd6f7");
        public static final int Color_End_Page_Result_Detail_Bg_Color=Color.parseColor("#ffffff");
        public static final int Color_End_Page_Result_Detail_Bg_Stroke_Color=Color.parseColor("#cdd6f7");
        public static final int Color_End_Page_See_JieXi_Text_Color=Color.parseColor("#647bff");
        public static final int Res_End_Page_See_JieXi_Icon=R.mipmap.play_btn_go;
        public static final int Color_End_Page_Result_Text_Color=Color.parseColor("#818497");
        public static final int Color_End_Page_Result_Result_Color=Color.parseColor("#40466d");
        public static final int Color_End_Page_Result_Error_Color=Color.parseColor("#f9848c");
        public static final int Color_End_Page_Today_Result_Text_Color=Color.parseColor("#5cc46b");
        public static final int Color_End_Page_See_Rank_Text_Color=Color.parseColor("#8d90a3");
        public static final int Res_End_Page_See_Rank_Icon=R.mipmap.play_icon_top;

        public static final int Color_Game_Dadishu_Level_Text=Color.parseColor("#8c9dff");

        /**
         * These two ids come from com.lz.public_library.R and are written fully qualified because
         * the imported R is com.lz.lib.setfg.R. Both classes are named R, so importing the second
         * one would clash.
         */
        public static final int Res_Game_Dadishu_Top_Bg= com.lz.public_library.R.mipmap.public_play_txrz_okbg;
        public static final int Res_Game_Dadishu_Top_Icon= com.lz.public_library.R.mipmap.public_tzcg;
        public static final int Color_Tz_Progress=Color.parseColor("#8a9cff");
        public static final int Color_Tz_Progress_Bg=Color.parseColor("#e6ebff");
        public static final int Color_Tz_Result_Des=Color.parseColor("#8799ff");
    }

    /**
     * Mirrors NormalRes name for name with a second set of values, for example the page color
     * #f0ebd8 in place of #ffffff. Reading a field from this class instead of NormalRes changes
     * the look without touching other code. This class is initialized separately, so its
     * parseColor calls run only when one of its own fields is first read.
     */
    public static class HuYanRes{
        public static final int Color_Root_Page=Color.parseColor("#f0ebd8");
        public static final int Res_Back_Img= R.mipmap.back_hy;
        public static final int Color_QiPanConent1_bg=Color.parseColor("#c4c6d6");
        public static final int Color_QiPanConent2_bg=Color.parseColor("#d5d5d6");
        public static final int Color_Select_Des=Color.parseColor("#5e71d6");
        public static final int Color_Text_Grid_Normal=Color.parseColor("#5e71d6");
        public static final int Color_Bg_Grid_Normal=Color.parseColor("#d9d9d6");
        /**
         * The same alpha rule as in NormalRes applies: 0x66 (about 40 percent) over #d9d9d6, which
         * is the RGB of Color_Bg_Grid_Normal just above.
         */
        public static final int Color_Bg_Grid_Finish=Color.parseColor("#66d9d9d6");
        public static final int Color_Bg_Grid_None=Color.parseColor("#e6e4d5");
        public static final int Color_Bg_Grid_Error=Color.parseColor("#ee8c7b");

        public static final int Color_DuiZhan_Bg_Start_Btn=Color.parseColor("#7cc26c");
        /**
         * Here the text color equals Color_Root_Page (#f0ebd8), while NormalRes uses #ffffff for
         * both. In each palette, the start button text matches the page background.
         */
        public static final int Color_DuiZhan_Text_Start_Btn=Color.parseColor("#f0ebd8");
        public static final int Color_DuiZhan_Text_Des_Start_Notili=Color.parseColor("#96969a");
        public static final int Color_DuiZhan_Bg_Start_Notili_More_Chance=Color.parseColor("#7cc26c");
        public static final int Color_DuiZhan_Bg_Start_Notili_Vip=Color.parseColor("#f09955");
        public static final int Color_DuiZhan_Bg_Start_Blue=Color.parseColor("#697bd8");
        public static final int Color_DuiZhan_Bg_Start_Djs=Color.parseColor("#969fd6");
        public static final int Color_DuiZhan_Text_Start_Djs=Color.parseColor("#f0ebd8");
        public static final int Res_DuiZhan_Win_Img=R.mipmap.sl_red_hy;
        public static final int Res_DuiZhan_Failed_Img=R.mipmap.zb_green_hy;
        public static final int Res_DuiZhan_End_Use_Time_Des_Img=R.mipmap.bc_bg_hy;
        public static final int Color_DuiZhan_End_Text_Des_Use_Time=Color.parseColor("#5e71d6");
        public static final int Color_DuiZhan_End_Bg_Continue_Btn=Color.parseColor("#5e71d6");
        public static final int Res_DuiZhan_End_More_Chance_Btn=R.mipmap.btnmore_hy;
        public static final int Color_DuiZhan_End_Czvip_Btn=Color.parseColor("#f09955");
        public static final int Res_Pop_Bg_Img=R.mipmap.select_bg_hy;
        public static final int Color_Pop_Line=Color.parseColor("#dbdad6");
        public static final int Color_Select_Line=Color.parseColor("#93a0e1");
        public static final int Res_Select_Arrow=R.mipmap.next_hy;
        public static final int Color_Game_Start_Text_Des=Color.parseColor("#7d8dd6");
        public static final int Res_Game_Time_Icon=R.mipmap.time_hy;
        public static final int Color_Text_Next_Num=Color.parseColor("#7cc26c");
        public static final int Color_Text_Num_Before_Start=Color.parseColor("#b4b9d6");
        public static final int Res_Game_Start_No_Tili_Icon=R.mipmap.get2_hy;
        public static final int Res_Game_Pass_Icon=R.mipmap.playhy_img_succed;
        public static final int Res_Game_Failed_Icon=R.mipmap.tzsb_hy;
        public static final int Color_Game_Pass_My_Time=Color.parseColor("#4c4f65");
        public static final int Res_Game_Pass_Jilu_icon= R.mipmap.newtop_hy;
        public static final int Color_Game_Pass_Bg=Color.parseColor("#f0ebd8");
        public static final int Res_Game_Pass_Info_Img=R.mipmap.succeed_bg_hy;
        /**
         * Unlike the Res_ entries around it, this one reuses R.mipmap.tzw_an, the same drawable as
         * in NormalRes, so both palettes show an identical image here.
         */
        public static final int Res_Game_Pass_More_Chance =R.mipmap.tzw_an;
        public static final int Color_Game_DaLun_Grid_Bg_Blue=Color.parseColor("#7d8bd6");
        public static final int Color_Game_DaLun_Grid_Bg_Yellow=Color.parseColor("#f0c05b");
        public static final int Color_Game_DaLun_Grid_Bg_Red=Color.parseColor("#eb905c");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Blue=Color.parseColor("#d9d9d6");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Yellow=Color.parseColor("#f0e3be");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Red=Color.parseColor("#efd9be");
        public static final int Color_Game_Pass_DaLun_Grid_Bg_Gray=Color.parseColor("#e7e4d6");
        public static final int Color_Game_Before_Start_DaLun_Grid_Blue_Text=Color.parseColor("#cccdd6");
        public static final int Color_Game_Before_Start_DaLun_Grid_Yellow_Text=Color.parseColor("#f0ebd8");
        public static final int Color_Game_Before_Start_DaLun_Grid_Red_Text=Color.parseColor("#efdac1");
        public static final int Color_Game_Before_Start_DaLun_Grid_Gray_Text=Color.parseColor("#aeb5d6");
        public static final int Color_Gushi_Content_Bg=Color.parseColor("#5a6490");
        public static final int Color_Gushi_Title=Color.parseColor("#f0ebd6");
        public static final int Color_Gushi_Author=Color.parseColor("#7cc26c");
        public static final int Color_Gushi_Content_Text=Color.parseColor("#f0ebd6");
        public static final int Color_Gushi_Des_Text=Color.parseColor("#b2b2af");
        public static final int Color_End_Page_Tzcg_Text=Color.parseColor("#9ea4cf");
        public static final int Color_End_Page_Result_Total_Bg_Color=Color.parseColor("#e7e4d8");
        public static final int Color_End_Page_Result_Total_Bg_Stroke_Color=Color.parseColor("#9ea4cf");
        public static final int Color_End_Page_Result_Detail_Bg_Color=Color.parseColor("#f0ebd8");
        public static final int Color_End_Page_Result_Detail_Bg_Stroke_Color=Color.parseColor("#c1c5d1");
        public static final int Color_End_Page_See_JieXi_Text_Color=Color.parseColor("#5e71d8");
        public static final int Res_End_Page_See_JieXi_Icon=R.mipmap.playhy_btn_go;
        public static final int Color_End_Page_Result_Text_Color=Color.parseColor("#797a80");
        public static final int Color_End_Page_Result_Result_Color=Color.parseColor("#3c415c");
        public static final int Color_End_Page_Result_Error_Color=Color.parseColor("#ea7a77");
        public static final int Color_End_Page_Today_Result_Text_Color=Color.parseColor("#57b55b");
        public static final int Color_End_Page_See_Rank_Text_Color=Color.parseColor("#85858a");
        public static final int Res_End_Page_See_Rank_Icon=R.mipmap.playhy_icon_top;

        public static final int Color_Game_Dadishu_Level_Text=Color.parseColor("#a5abca");

        /**
         * Like the matching NormalRes entries, these come from com.lz.public_library.R and need
         * the full class name, since the imported R belongs to com.lz.lib.setfg.
         */
        public static final int Res_Game_Dadishu_Top_Bg= com.lz.public_library.R.mipmap.public_play_txrz_okbg_hy;
        public static final int Res_Game_Dadishu_Top_Icon= com.lz.public_library.R.mipmap.public_tzcg_hy;
        public static final int Color_Tz_Progress=Color.parseColor("#9da7df");
        public static final int Color_Tz_Progress_Bg=Color.parseColor("#d9d9d6");
        public static final int Color_Tz_Result_Des=Color.parseColor("#5e71d8");
    }
}
