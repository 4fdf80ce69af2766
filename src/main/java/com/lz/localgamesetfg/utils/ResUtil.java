/*
 * Static lookup tables keyed by a short mtype string map each training game to its large and small
 * icons, intro image, display name, scene key and explanatory text. The same keys route difficulty
 * and best-score requests to per-game utility classes. getAllMtypeByPlanType groups mtypes by plan
 * type, and getXlItemBeanByMtype combines the name, icon and scene lookups into one list-item
 * bean. No state is shared, so any method can be called alone and in any order. Unknown keys
 * return a default resource, an empty string or an empty list, or make no call; only
 * getNanDuBydifflevel can throw, when it parses its level.
 */
package com.lz.localgamesetfg.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lib.csdr.utils.CsdrUtil;
import com.lz.lib.czys.utils.CzysUtil;
import com.lz.lib.fhtk.utils.FhtkUtil;
import com.lz.lib.hnt.utils.HntUtil;
import com.lz.lib.jsfy.utils.JsfyUtil;
import com.lz.lib.jyds.utils.JydsUtil;
import com.lz.lib.kslx.utils.KslxUtil;
import com.lz.lib.kspp.utils.KsppUtil;
import com.lz.lib.ktjjf.utils.KtjjfUtil;
import com.lz.lib.mglx.utils.MglxUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.lib.sljy.utils.SljyUtil;
import com.lz.lib.ssdr.utils.SsdrUtil;
import com.lz.lib.szhrd.utils.SzhrdUtil;
import com.lz.lib.szkj.utils.SzkjUtil;
import com.lz.lib.szzh.utils.SzzhUtil;
import com.lz.lib.txbh.utils.TxbhUtil;
import com.lz.lib.txdy.utils.TxdyUtil;
import com.lz.lib.txsd.util.TxsdUtil;
import com.lz.lib.txsj.utils.TxsjUtil;
import com.lz.lib.xzfk.utils.XzfkUtil;
import com.lz.lib.ysbh.utils.YsbhUtil;
import com.lz.lib.yshx.utils.YshxUtil;
import com.lz.lib.zhss.utils.ZhssUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.AllXlItemBean;
import com.lz.public_library.interfac.IOnGetBestCj;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods with no fields. The mtype keys in every table must stay in step:
 * adding a game means adding a branch to each lookup below and to the plan-type list in
 * getAllMtypeByPlanType.
 */
public class ResUtil {
    /**
     * Returns the large icon drawable id for an mtype by walking an if/else chain of string
     * comparisons. The first match wins, and the result is the id fixed at build time in R.mipmap.
     */
    public static int getResIconByMtype(String mtype) {
        // The initial value is the fallback for any unmatched key, including null, so the method
        // never returns 0 or an unset id.
        int img_set_jd = R.mipmap.img_set_jd;
        // Comparing the literal to mtype, rather than calling mtype.equals, lets a null mtype fall
        // through every branch without a NullPointerException. The "jd" branch reassigns the same
        // id it already holds, so it only keeps the table complete.
        if ("jd".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_jd;
        } else if ("jdan".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_jiandan;
        } else if ("dx".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_dx;
        } else if ("dl".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_dl;
        } else if ("js".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_qs;
        } else if ("zm".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_zm;
        } else if ("cy".equals(mtype)) {
            img_set_jd = R.mipmap.img_ser_cy;
        }  else if ("gs".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_gs;
        } else if ("ss".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_ss;
        } else if ("zc".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_zc;
        } else if ("mw".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_mw;
        } else if ("dz".equals(mtype)) {
            img_set_jd = R.mipmap.img_set_dz;
        }else if ("jyds".equals(mtype)) {
            img_set_jd = R.mipmap.img_jyl_jyds;
        }else if ("xzfk".equals(mtype)) {
            img_set_jd = R.mipmap.img_jyl_xzfk;
        }else if ("szkj".equals(mtype)) {
            img_set_jd = R.mipmap.img_jyl_szkj;
        }else if ("sljy".equals(mtype)) {
            img_set_jd = R.mipmap.img_jyl_sljy;
        }else if ("kspp".equals(mtype)) {
            img_set_jd = R.mipmap.img_jyl_kspp;
        }else if ("txsj".equals(mtype)) {
            img_set_jd = R.mipmap.img_jyl_txsj;
        }else if ("txbh".equals(mtype)) {
            img_set_jd = R.mipmap.img_ljl_txbh;
        }else if ("tx_4g".equals(mtype)) {
            img_set_jd = R.mipmap.img_ljl_txsd;
        }else if ("hnt".equals(mtype)) {
            img_set_jd = R.mipmap.img_ljl_hnt;
        }else if ("mglx".equals(mtype)) {
            img_set_jd = R.mipmap.img_ljl_mglx;
        }else if ("zhss".equals(mtype)) {
            img_set_jd = R.mipmap.img_ljl_zhss;
        }else if ("szhrd".equals(mtype)) {
            img_set_jd = R.mipmap.img_ljl_szhrd;
        }else if ("dds".equals(mtype)) {
            img_set_jd = R.mipmap.img_fyl_dds;
        }else if ("ysbh".equals(mtype)) {
            img_set_jd = R.mipmap.img_fyl_ysbh;
        }else if ("jsfy".equals(mtype)) {
            img_set_jd = R.mipmap.img_fyl_jsfy;
        }else if ("czys".equals(mtype)) {
            img_set_jd = R.mipmap.img_fyl_czys;
        }else if ("yshx".equals(mtype)) {
            img_set_jd = R.mipmap.img_fyl_yshx;
        }else if ("txdy".equals(mtype)) {
            img_set_jd = R.mipmap.img_fyl_txdy;
        }else if ("ktjjf".equals(mtype)) {
            img_set_jd = R.mipmap.img_jsl_ktjjf;
        }else if ("kslx".equals(mtype)) {
            img_set_jd = R.mipmap.img_jsl_kslx;
        }else if ("ssdr".equals(mtype)) {
            img_set_jd = R.mipmap.img_jsl_ssdr;
        }else if ("fhtk".equals(mtype)) {
            img_set_jd = R.mipmap.img_jsl_fhtk;
        }else if ("szzh".equals(mtype)) {
            img_set_jd = R.mipmap.img_jsl_szzh;
        }else if ("csdr".equals(mtype)) {
            img_set_jd = R.mipmap.img_jsl_csdr;
        }
        // For example, "csdr" returns img_jsl_csdr, while "abc" or null returns the img_set_jd
        // fallback.
        return img_set_jd;
    }

    /**
     * Same key set and branch order as getResIconByMtype, but each branch returns the s_-prefixed
     * small variant. getXlItemBeanByMtype picks between the two methods with its isSmall flag, so
     * both tables must list the same mtypes.
     */
    public static int getSmallResIconByMtype(String mtype) {
        // Unmatched or null keys get the small jd icon, which mirrors the large-icon fallback.
        int s_img_set_jd = R.mipmap.s_img_set_jd;
        if ("jd".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_jd;
        } else if ("jdan".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_jiandan;
        } else if ("dx".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_dx;
        } else if ("dl".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_dl;
        } else if ("js".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_qs;
        } else if ("zm".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_zm;
        } else if ("cy".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_ser_cy;
        }  else if ("gs".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_gs;
        } else if ("ss".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_ss;
        }else if ("zc".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_zc;
        }else if ("mw".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_mw;
        }else if ("dz".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_set_dz;
        }else if ("jyds".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jyl_jyds;
        }else if ("xzfk".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jyl_xzfk;
        }else if ("szkj".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jyl_szkj;
        }else if ("sljy".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jyl_sljy;
        }else if ("kspp".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jyl_kspp;
        }else if ("txsj".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jyl_txsj;
        }else if ("txbh".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_ljl_txbh;
        }else if ("tx_4g".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_ljl_txsd;
        }else if ("hnt".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_ljl_hnt;
        }else if ("mglx".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_ljl_mglx;
        }else if ("zhss".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_ljl_zhss;
        }else if ("szhrd".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_ljl_szhrd;
        }else if ("dds".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_fyl_dds;
        }else if ("ysbh".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_fyl_ysbh;
        }else if ("jsfy".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_fyl_jsfy;
        }else if ("czys".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_fyl_czys;
        }else if ("yshx".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_fyl_yshx;
        }else if ("txdy".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_fyl_txdy;
        }else if ("ktjjf".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jsl_ktjjf;
        }else if ("kslx".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jsl_kslx;
        }else if ("ssdr".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jsl_ssdr;
        }else if ("fhtk".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jsl_fhtk;
        }else if ("szzh".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jsl_szzh;
        }else if ("csdr".equals(mtype)) {
            s_img_set_jd = R.mipmap.s_img_jsl_csdr;
        }
        return s_img_set_jd;
    }

    /**
     * Returns the intro image id for an mtype. The first fifteen keys and several later ones use
     * numbered game_about_N images, and the rest use images suffixed with their own key. Unknown
     * or null keys return game_about_1.
     */
    public static int getResIntroIconByMtype(String mtype) {
        // The default is also the "jd" result, so an unrecognised key shows the same intro image
        // as "jd".
        int game_about_1 = R.mipmap.game_about_1;
        if ("jd".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_1;
        } else if ("jdan".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_2;
        } else if ("dx".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_3;
        } else if ("dl".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_4;
        } else if ("js".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_5;
        } else if ("zm".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_6;
        } else if ("cy".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_7;
        }  else if ("gs".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_8;
        } else if ("ss".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_9;
        } else if ("zc".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_10;
        } else if ("mw".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_11;
        } else if ("dz".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_12;
        }  else if ("jyds".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_13;
        }else if ("xzfk".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_14;
        } else if ("szkj".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_15;
        } else if ("sljy".equals(mtype)) {
            // From here, numbered and key-suffixed image names alternate, so the number does not
            // follow the branch position. For example, "txbh" maps to game_about_16 even though it
            // is the nineteenth branch.
            game_about_1 = R.mipmap.game_about_sljy;
        }  else if ("kspp".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_kspp;
        }  else if ("txsj".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_txsj;
        }  else if ("txbh".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_16;
        }else if ("tx_4g".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_17;
        } else if ("hnt".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_18;
        }   else if ("mglx".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_mglx;
        } else if ("zhss".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_zhss;
        } else if ("szhrd".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_szhrd;
        }  else if ("dds".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_19;
        } else if ("ysbh".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_20;
        } else if ("jsfy".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_21;
        } else if ("czys".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_czys;
        } else if ("yshx".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_yshx;
        } else if ("txdy".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_txdy;
        } else if ("ktjjf".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_22;
        } else if ("kslx".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_23;
        } else if ("ssdr".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_24;
        } else if ("fhtk".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_fhtk;
        } else if ("szzh".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_szzh;
        } else if ("csdr".equals(mtype)) {
            game_about_1 = R.mipmap.game_about_csdr;
        }
        return game_about_1;
    }

    /**
     * Builds a new, mutable list of the mtypes in one plan type, in the order the branches add
     * them. "setfg" yields 12 keys, and "jyl", "ljl", "fyl" and "jsl" yield 6 each.
     */
    public static List<String> getAllMtypeByPlanType(String planType) {
        // A fresh list is created on every call, so callers may add to or remove from it without
        // affecting later calls.
        List<String> mtypes = new ArrayList<>();
        // An unknown or null planType matches no branch and returns the empty list rather than
        // null, so callers can iterate without checking.
        if ("setfg".equals(planType)) {
            mtypes.add("jd");
            mtypes.add("jdan");
            mtypes.add("dx");
            mtypes.add("dl");
            mtypes.add("js");
            mtypes.add("zm");
            mtypes.add("cy");
            mtypes.add("gs");
            mtypes.add("ss");
            mtypes.add("zc");
            mtypes.add("mw");
            mtypes.add("dz");
        }else if ("jyl".equals(planType)) {
            mtypes.add("jyds");
            mtypes.add("xzfk");
            mtypes.add("szkj");
            mtypes.add("sljy");
            mtypes.add("kspp");
            mtypes.add("txsj");
        }else if ("ljl".equals(planType)) {
            mtypes.add("txbh");
            mtypes.add("tx_4g");
            mtypes.add("hnt");
            mtypes.add("mglx");
            mtypes.add("zhss");
            mtypes.add("szhrd");
        }else if ("fyl".equals(planType)) {
            mtypes.add("dds");
            mtypes.add("ysbh");
            mtypes.add("jsfy");
            mtypes.add("czys");
            mtypes.add("yshx");
            mtypes.add("txdy");
        }else if ("jsl".equals(planType)) {
            mtypes.add("ktjjf");
            mtypes.add("kslx");
            mtypes.add("ssdr");
            mtypes.add("fhtk");
            mtypes.add("szzh");
            mtypes.add("csdr");
        }
        // The order here is the display order any caller gets; for example, "jsl" returns ktjjf,
        // kslx, ssdr, fhtk, szzh, csdr.
        return mtypes;
    }

    /**
     * Returns the scene key stored on the item bean. Matched non-setfg keys get "tl_" prepended,
     * so "tx_4g" becomes "tl_tx_4g". Any other value, including unknown text and null, is returned
     * unchanged.
     */
    public static String getTlSceneByMtype(String mtype) {
        // Schulte modes and dds keep the mtype itself as their scene
        String tlScene = mtype;
        // The empty branches match keys only to stop the chain early; they leave tlScene as the
        // mtype.
        if ("jd".equals(mtype)) {
        } else if ("jdan".equals(mtype)) {
        } else if ("dx".equals(mtype)) {
        } else if ("dl".equals(mtype)) {
        } else if ("js".equals(mtype)) {
        } else if ("zm".equals(mtype)) {
        } else if ("cy".equals(mtype)) {
        }  else if ("gs".equals(mtype)) {
        } else if ("ss".equals(mtype)) {
        } else if ("zc".equals(mtype)) {
        } else if ("mw".equals(mtype)) {
        } else if ("dz".equals(mtype)) {
        } else if ("jyds".equals(mtype)) {
            tlScene = "tl_jyds";
        }else if ("xzfk".equals(mtype)) {
            tlScene = "tl_xzfk";
        }else if ("szkj".equals(mtype)) {
            tlScene = "tl_szkj";
        }else if ("sljy".equals(mtype)) {
            tlScene = "tl_sljy";
        }  else if ("kspp".equals(mtype)) {
            tlScene = "tl_kspp";
        }  else if ("txsj".equals(mtype)) {
            tlScene = "tl_txsj";
        }  else if ("txbh".equals(mtype)) {
            tlScene = "tl_txbh";
        }else if ("tx_4g".equals(mtype)) {
            tlScene = "tl_tx_4g";
        } else if ("hnt".equals(mtype)) {
            tlScene = "tl_hnt";
        }   else if ("mglx".equals(mtype)) {
            tlScene = "tl_mglx";
        } else if ("zhss".equals(mtype)) {
            tlScene = "tl_zhss";
        } else if ("szhrd".equals(mtype)) {
            tlScene = "tl_szhrd";
        }  else if ("dds".equals(mtype)) {
        } else if ("ysbh".equals(mtype)) {
            tlScene = "tl_ysbh";
        } else if ("jsfy".equals(mtype)) {
            tlScene = "tl_jsfy";
        } else if ("czys".equals(mtype)) {
            tlScene = "tl_czys";
        } else if ("yshx".equals(mtype)) {
            tlScene = "tl_yshx";
        } else if ("txdy".equals(mtype)) {
            tlScene = "tl_txdy";
        } else if ("ktjjf".equals(mtype)) {
            tlScene = "tl_ktjjf";
        } else if ("kslx".equals(mtype)) {
            tlScene = "tl_kslx";
        } else if ("ssdr".equals(mtype)) {
            tlScene = "tl_ssdr";
        } else if ("fhtk".equals(mtype)) {
            tlScene = "tl_fhtk";
        } else if ("szzh".equals(mtype)) {
            tlScene = "tl_szzh";
        } else if ("csdr".equals(mtype)) {
            tlScene = "tl_csdr";
        }
        // A null mtype returns null here, not an empty string, unlike getNameByMtype.
        return tlScene;
    }

    /**
     * Returns the Chinese display name for an mtype, for example "经典舒尔特" for "jd".
     * getXlItemBeanByMtype uses it as the item's class name.
     */
    public static String getNameByMtype(String mtype){
        // Unknown or null keys return this empty string, so callers that show the name get blank
        // text rather than null.
        String name = "";
        if ("jd".equals(mtype)) {
            name = "经典舒尔特";
        } else if ("jdan".equals(mtype)) {
            name = "简单舒尔特";
        } else if ("dx".equals(mtype)) {
            name = "倒序舒尔特";
        } else if ("dl".equals(mtype)) {
            name = "打乱舒尔特";
        } else if ("js".equals(mtype)) {
            name = "奇数舒尔特";
        } else if ("zm".equals(mtype)) {
            name = "字母舒尔特";
        } else if ("cy".equals(mtype)) {
            name = "成语舒尔特";
        }  else if ("gs".equals(mtype)) {
            name = "古诗舒尔特";
        } else if ("ss".equals(mtype)) {
            name = "速算舒尔特";
        } else if ("zc".equals(mtype)) {
            name = "找茬舒尔特";
        } else if ("mw".equals(mtype)) {
            name = "盲玩舒尔特";
        } else if ("dz".equals(mtype)) {
            name = "对战舒尔特";
        }else if ("jyds".equals(mtype)) {
            name = "记忆大师";
        }else if ("xzfk".equals(mtype)) {
            name = "旋转方块";
        }else if ("szkj".equals(mtype)) {
            name = "数字空间";
        }else if ("sljy".equals(mtype)) {
            name = "数量记忆";
        }  else if ("kspp".equals(mtype)) {
            name = "快速匹配";
        }  else if ("txsj".equals(mtype)) {
            name = "图形速记";
        }  else if ("txbh".equals(mtype)) {
            name = "图形变换";
        }else if ("tx_4g".equals(mtype)) {
            name = "图形数独";
        } else if ("hnt".equals(mtype)) {
            name = "汉诺塔";
        }   else if ("mglx".equals(mtype)) {
            name = "迷宫连线";
        } else if ("zhss".equals(mtype)) {
            name = "纵横算式";
        } else if ("szhrd".equals(mtype)) {
            name = "数字华容道";
        } else if ("dds".equals(mtype)) {
            name = "打地鼠";
        } else if ("ysbh".equals(mtype)) {
            name = "颜色变化";
        } else if ("jsfy".equals(mtype)) {
            name = "计时反应";
        } else if ("czys".equals(mtype)) {
            name = "查找颜色";
        } else if ("yshx".equals(mtype)) {
            name = "颜色混淆";
        } else if ("txdy".equals(mtype)) {
            name = "图形对应";
        } else if ("ktjjf".equals(mtype)) {
            name = "看图加减法";
        } else if ("kslx".equals(mtype)) {
            name = "口算练习";
        } else if ("ssdr".equals(mtype)) {
            name = "算数达人";
        } else if ("fhtk".equals(mtype)) {
            name = "符号填空";
        } else if ("szzh".equals(mtype)) {
            name = "数字之和";
        } else if ("csdr".equals(mtype)) {
            name = "拆数达人";
        }
        // Each of the 34 keys handled across the other tables has a name here, so a game added
        // without a branch shows an empty label.
        return name;
    }

    /**
     * Requests the user's best result for an mtype from the utility class that owns that game. The
     * result reaches the caller only through onGetBestCj, and nothing is returned. Whether the
     * callback runs synchronously depends on the called utility.
     */
    public static void getBestCjByMtype(Context context, String mtype, IOnGetBestCj onGetBestCj) {
        // These twelve keys share SetUtil, which needs a level type in addition to the mtype. The
        // set differs from the one in the difficulty methods below, which also include "dz". Any
        // mtype that matches no branch in this method makes no call, so its callback is never
        // invoked.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dds".equals(mtype) || "dl".equals(mtype) || "js".equals(mtype) || "zm".equals(mtype) || "zc".equals(mtype) || "dx".equals(mtype) || "mw".equals(mtype) || "cy".equals(mtype) || "ss".equals(mtype) || "gs".equals(mtype)) {
            // Step one reads the current game mode for this mtype through the context, so the
            // query matches the mode the user has selected now.
            int gameMode = SetUtil.getGameModeByMtype(context, mtype);
            // Step two turns the mode into a level type. This needs the mode from the line above,
            // so the two calls cannot be swapped.
            String levelType = SetUtil.getLevelTypeByGameMode(mtype, gameMode);
            // Step three queries the stored result for that mtype and level, passing the caller's
            // callback straight through.
            SetUtil.queryUserCj(context, mtype, levelType, onGetBestCj);
        } else if ("hnt".equals(mtype)) {
            HntUtil.queryUserCj(context, onGetBestCj);
        } else if ("mglx".equals(mtype)) {
            MglxUtil.queryUserCj(context, onGetBestCj);
        } else if ("zhss".equals(mtype)) {
            ZhssUtil.queryUserCj(context, onGetBestCj);
        } else if ("szhrd".equals(mtype)) {
            SzhrdUtil.queryUserCj(context, onGetBestCj);
        } else if ("jsfy".equals(mtype)) {
            JsfyUtil.queryUserCj(context, onGetBestCj);
        } else if ("czys".equals(mtype)) {
            CzysUtil.queryUserCj(context, onGetBestCj);
        } else if ("yshx".equals(mtype)) {
            YshxUtil.queryUserCj(context, onGetBestCj);
        } else if ("txdy".equals(mtype)) {
            TxdyUtil.queryUserCj(context, onGetBestCj);
        } else if ("jyds".equals(mtype)) {
            JydsUtil.queryUserCj(context, onGetBestCj);
        } else if ("txbh".equals(mtype)) {
            TxbhUtil.queryUserCj(context, onGetBestCj);
        } else if ("tx_4g".equals(mtype)) {
            // The "tx_4g" key is served by TxsdUtil, following the txsd naming seen in the icon
            // tables.
            TxsdUtil.queryUserCj(context, onGetBestCj);
        } else if ("xzfk".equals(mtype)) {
            XzfkUtil.queryUserCj(context, onGetBestCj);
        } else if ("ysbh".equals(mtype)) {
            YsbhUtil.queryUserCj(context, onGetBestCj);
        } else if ("szkj".equals(mtype)) {
            SzkjUtil.queryUserCj(context, onGetBestCj);
        } else if ("sljy".equals(mtype)) {
            SljyUtil.queryUserCj(context, onGetBestCj);
        } else if ("kspp".equals(mtype)) {
            KsppUtil.queryUserCj(context, onGetBestCj);
        } else if ("txsj".equals(mtype)) {
            TxsjUtil.queryUserCj(context, onGetBestCj);
        } else if("szzh".equals(mtype)){
            SzzhUtil.queryUserCj(context, onGetBestCj);
        }
    }

    /**
     * Returns the difficulty label currently in effect for an mtype. The label is read from the
     * matching utility. Some calls receive the context and others take no arguments. Unknown keys
     * return an empty string.
     */
    public static String getNanDuByMtype(Context context, String mtype) {
        // Empty string is the fallback whenever no branch matches, including null mtype.
        String nanDu = "";
        // Thirteen keys, including "dz" and "dds", go to SetUtil, which picks the label from the
        // mtype itself.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dds".equals(mtype) || "dl".equals(mtype) || "js".equals(mtype) || "zm".equals(mtype) || "zc".equals(mtype) || "dx".equals(mtype) || "mw".equals(mtype) || "dz".equals(mtype) || "cy".equals(mtype) || "ss".equals(mtype) || "gs".equals(mtype)) {

            nanDu = SetUtil.getNanDuByMtype(context, mtype);
        } else if ("hnt".equals(mtype)) {
            // hnt, szhrd, jyds, szzh, kspp and xzfk are passed the context. Their labels are the
            // ones that the two methods below instead derive from a game mode or level.
            nanDu = HntUtil.getNanDu(context);
        } else if ("mglx".equals(mtype)) {
            // This and the other no-argument calls give the utility no mode or level input.
            // getNanDuByGameMode and getNanDuBydifflevel make the same calls for these games.
            nanDu = MglxUtil.getNanDu();
        } else if ("zhss".equals(mtype)) {
            nanDu = ZhssUtil.getNanDu();
        } else if ("szhrd".equals(mtype)) {
            nanDu = SzhrdUtil.getNanDu(context);
        } else if ("jsfy".equals(mtype)) {
            nanDu = JsfyUtil.getNanDu();
        } else if ("czys".equals(mtype)) {
            nanDu = CzysUtil.getNanDu();
        } else if ("yshx".equals(mtype)) {
            nanDu = YshxUtil.getNanDu();
        } else if ("txdy".equals(mtype)) {
            nanDu = TxdyUtil.getNanDu();
        } else if ("jyds".equals(mtype)) {
            nanDu = JydsUtil.getNanDu(context);
        }  else if ("kslx".equals(mtype)) {
            nanDu = KslxUtil.getNanDu();
        } else if ("ktjjf".equals(mtype)) {
            nanDu = KtjjfUtil.getNanDu();
        } else if ("ssdr".equals(mtype)) {
            nanDu = SsdrUtil.getNanDu();
        } else if ("fhtk".equals(mtype)) {
            nanDu = FhtkUtil.getNanDu();
        } else if ("szzh".equals(mtype)) {
            nanDu = SzzhUtil.getNanDu(context);
        } else if ("csdr".equals(mtype)) {
            nanDu = CsdrUtil.getNanDu();
        } else if ("szkj".equals(mtype)) {
            nanDu = SzkjUtil.getNanDu();
        } else if ("sljy".equals(mtype)) {
            nanDu = SljyUtil.getNanDu();
        } else if ("kspp".equals(mtype)) {
            nanDu = KsppUtil.getNanDu(context);
        } else if ("txsj".equals(mtype)) {
            nanDu = TxsjUtil.getNanDu();
        } else if ("txbh".equals(mtype)) {
            nanDu = TxbhUtil.getNanDu();
        } else if ("tx_4g".equals(mtype)) {
            nanDu = TxsdUtil.getNanDu();
        } else if ("xzfk".equals(mtype)) {
            nanDu = XzfkUtil.getNanDu(context);
        } else if ("ysbh".equals(mtype)) {
            nanDu = YsbhUtil.getNanDu();
        }
        // The result is whatever string the utility returned; this method does not check or change
        // it.
        return nanDu;
    }

    /**
     * Builds one list item for an mtype by combining three lookups from this class: the display
     * name, one of the two icon sizes and the scene key. An unknown key still produces a bean,
     * with an empty name, the jd fallback icon and the key itself as scene.
     */
    public static AllXlItemBean getXlItemBeanByMtype(String mType,boolean isSmall){
        AllXlItemBean allXlItemBean = new AllXlItemBean();
        // Every bean built here gets item type 0; the method never sets any other type.
        allXlItemBean.setItemType(0);
        allXlItemBean.setClassName(ResUtil.getNameByMtype(mType));
        // isSmall only chooses between the s_ and the full-size icon tables; all other fields do
        // not depend on it.
        if (isSmall) {
            allXlItemBean.setIconRes(ResUtil.getSmallResIconByMtype(mType));
        }else {
            allXlItemBean.setIconRes(ResUtil.getResIconByMtype(mType));
        }
        allXlItemBean.setMtype(mType);
        // For the twelve setfg keys and "dds", the scene equals the mtype set on the line above,
        // because getTlSceneByMtype returns them unchanged.
        allXlItemBean.setTlScene(ResUtil.getTlSceneByMtype(mType));
        return allXlItemBean;
    }

    /**
     * Returns the difficulty label for an mtype at a given gameMode. The game mode takes effect
     * only for SetUtil and for the six games with a getNanDuByGameMode method. All other games
     * ignore it and return their fixed getNanDu() label.
     */
    public static String getNanDuByGameMode(String mtype,int gameMode) {
        String nanDu = "";
        // The key set matches getNanDuByMtype's first branch, so the two methods agree on which
        // games SetUtil handles.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dds".equals(mtype) || "dl".equals(mtype) || "js".equals(mtype) || "zm".equals(mtype) || "zc".equals(mtype) || "dx".equals(mtype) || "mw".equals(mtype) || "dz".equals(mtype) || "cy".equals(mtype) || "ss".equals(mtype) || "gs".equals(mtype)) {

            // gameMode is passed unchanged here, whereas getNanDuBydifflevel adds 3 before making
            // this same call.
            nanDu = SetUtil.getNanDuByMtypeAndGameMode(mtype,gameMode);
        } else if ("hnt".equals(mtype)) {
            // hnt, szhrd, jyds, szzh, kspp and xzfk are the games whose label depends on gameMode
            // here.
            nanDu = HntUtil.getNanDuByGameMode(gameMode);
        } else if ("mglx".equals(mtype)) {
            // mglx and the other fixed-label games return the same result for every gameMode
            // value.
            nanDu = MglxUtil.getNanDu();
        } else if ("zhss".equals(mtype)) {
            nanDu = ZhssUtil.getNanDu();
        } else if ("szhrd".equals(mtype)) {
            nanDu = SzhrdUtil.getNanDuByGameMode(gameMode);
        } else if ("jsfy".equals(mtype)) {
            nanDu = JsfyUtil.getNanDu();
        } else if ("czys".equals(mtype)) {
            nanDu = CzysUtil.getNanDu();
        } else if ("yshx".equals(mtype)) {
            nanDu = YshxUtil.getNanDu();
        } else if ("txdy".equals(mtype)) {
            nanDu = TxdyUtil.getNanDu();
        } else if ("jyds".equals(mtype)) {
            nanDu = JydsUtil.getNanDuByGameMode(gameMode);
        }  else if ("kslx".equals(mtype)) {
            nanDu = KslxUtil.getNanDu();
        } else if ("ktjjf".equals(mtype)) {
            nanDu = KtjjfUtil.getNanDu();
        } else if ("ssdr".equals(mtype)) {
            nanDu = SsdrUtil.getNanDu();
        } else if ("fhtk".equals(mtype)) {
            nanDu = FhtkUtil.getNanDu();
        } else if ("szzh".equals(mtype)) {
            nanDu = SzzhUtil.getNanDuByGameMode(gameMode);
        } else if ("csdr".equals(mtype)) {
            nanDu = CsdrUtil.getNanDu();
        } else if ("szkj".equals(mtype)) {
            nanDu = SzkjUtil.getNanDu();
        } else if ("sljy".equals(mtype)) {
            nanDu = SljyUtil.getNanDu();
        } else if ("kspp".equals(mtype)) {
            nanDu = KsppUtil.getNanDuByGameMode(gameMode);
        } else if ("txsj".equals(mtype)) {
            nanDu = TxsjUtil.getNanDu();
        } else if ("txbh".equals(mtype)) {
            nanDu = TxbhUtil.getNanDu();
        } else if ("tx_4g".equals(mtype)) {
            nanDu = TxsdUtil.getNanDu();
        } else if ("xzfk".equals(mtype)) {
            nanDu = XzfkUtil.getNanDuByGameMode(gameMode);
        } else if ("ysbh".equals(mtype)) {
            nanDu = YsbhUtil.getNanDu();
        }
        // Unknown mtypes return an empty string whatever gameMode is.
        return nanDu;
    }

    /**
     * Returns the difficulty label for an mtype given its level as a string. The SetUtil games
     * turn the level into a game mode, and the six level-aware utilities receive it as text. All
     * other games return their fixed label.
     */
    public static String getNanDuBydifflevel(String mtype, String difflevel) {
        String nanDu = "";
        // A null or empty level is replaced with "0", so the parse below and the utilities always
        // receive a numeric-looking string in that case.
        if(TextUtils.isEmpty(difflevel)){
            difflevel = "0";
        }
        // Same thirteen keys as in getNanDuByGameMode; the level-to-mode conversion below applies
        // only to them.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dds".equals(mtype) ||
                "dl".equals(mtype) || "js".equals(mtype) || "zm".equals(mtype) || "zc".equals(mtype) || "dx".equals(mtype) || "mw".equals(mtype) || "dz".equals(mtype) || "cy".equals(mtype) || "ss".equals(mtype) || "gs".equals(mtype)) {
            // The level becomes a SetUtil game mode by adding 3. For example, an empty level
            // becomes "0", then 0 + 3 = 3, and "2" becomes 5. A level that is not an integer makes
            // Integer.parseInt throw NumberFormatException, which this method does not catch.
            nanDu = SetUtil.getNanDuByMtypeAndGameMode(mtype,Integer.parseInt(difflevel)+3);
        } else if ("hnt".equals(mtype)) {
            // The six level-aware games get difflevel as a string without the +3 shift. For
            // example, "2" reaches HntUtil as "2", and a non-numeric value is passed on without
            // being parsed here.
            nanDu = HntUtil.getNanDuBydifflevel(difflevel);
        } else if ("mglx".equals(mtype)) {
            // For this and the other fixed-label games, difflevel is not used, so a non-numeric
            // level does not throw when the mtype is one of them.
            nanDu = MglxUtil.getNanDu();
        } else if ("zhss".equals(mtype)) {
            nanDu = ZhssUtil.getNanDu();
        } else if ("szhrd".equals(mtype)) {
            nanDu = SzhrdUtil.getNanDuBydifflevel(difflevel);
        } else if ("jsfy".equals(mtype)) {
            nanDu = JsfyUtil.getNanDu();
        } else if ("czys".equals(mtype)) {
            nanDu = CzysUtil.getNanDu();
        } else if ("yshx".equals(mtype)) {
            nanDu = YshxUtil.getNanDu();
        } else if ("txdy".equals(mtype)) {
            nanDu = TxdyUtil.getNanDu();
        } else if ("jyds".equals(mtype)) {
            nanDu = JydsUtil.getNanDuBydifflevel(difflevel);
        }  else if ("kslx".equals(mtype)) {
            nanDu = KslxUtil.getNanDu();
        } else if ("ktjjf".equals(mtype)) {
            nanDu = KtjjfUtil.getNanDu();
        } else if ("ssdr".equals(mtype)) {
            nanDu = SsdrUtil.getNanDu();
        } else if ("fhtk".equals(mtype)) {
            nanDu = FhtkUtil.getNanDu();
        } else if ("szzh".equals(mtype)) {
            nanDu = SzzhUtil.getNanDuBydifflevel(difflevel);
        } else if ("csdr".equals(mtype)) {
            nanDu = CsdrUtil.getNanDu();
        } else if ("szkj".equals(mtype)) {
            nanDu = SzkjUtil.getNanDu();
        } else if ("sljy".equals(mtype)) {
            nanDu = SljyUtil.getNanDu();
        } else if ("kspp".equals(mtype)) {
            nanDu = KsppUtil.getNanDuBydifflevel(difflevel);
        } else if ("txsj".equals(mtype)) {
            nanDu = TxsjUtil.getNanDu();
        } else if ("txbh".equals(mtype)) {
            nanDu = TxbhUtil.getNanDu();
        } else if ("tx_4g".equals(mtype)) {
            nanDu = TxsdUtil.getNanDu();
        } else if ("xzfk".equals(mtype)) {
            nanDu = XzfkUtil.getNanDuBydifflevel(difflevel);
        } else if ("ysbh".equals(mtype)) {
            nanDu = YsbhUtil.getNanDu();
        }
        // Unknown mtypes return an empty string after the difflevel default has been applied.
        return nanDu;
    }

    /**
     * Returns Chinese explanatory text about what a game trains, shown for an mtype. Several
     * mtypes share one text, and unknown keys return an empty string.
     */
    public static String getXlylStringByMtype(String mtype){
        // The empty string is the result for null or any key outside the branches below.
        String strReturn = "";
        // These twelve setfg keys share one text; "dds", though grouped with them in the
        // difficulty methods, gets its own text further down.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dx".equals(mtype) || "dl".equals(mtype)
                || "js".equals(mtype) || "zm".equals(mtype) || "cy".equals(mtype) || "gs".equals(mtype)
                || "zc".equals(mtype) || "dz".equals(mtype) || "mw".equals(mtype) || "ss".equals(mtype)) {
            // The concatenation joins paragraphs with "\n" only inside the string, so the caller's
            // view controls any further spacing.
            strReturn = "舒尔特方格训练利用了选择性注意的原理。训练者需要把有限的专注力集中在方格上，忽略周围其他无关的干扰因素。通过这种训练，能够更好地增强选择性注意的能力，从而提高在复杂环境中的专注力。\n" +
                    "从视觉感知的角度来看，舒尔特方格训练可以优化训练者的视觉扫描策略。人眼在搜索目标时，视线并不是随意无序移动的，而是会按照一定的模式来搜索。通过反复练习舒尔特方格，训练者能够逐渐形成更加高效的视觉扫描路径。";
        } else if ("jyds".equals(mtype)) {
            strReturn = "信息要进入记忆系统，首先需要经过编码过程。通过视觉方式帮助用户编码信息，通过多次重复，信息会在大脑中形成更稳定的记忆痕迹，从而更容易被提取。\n" +
                    "联想是记忆的重要方式之一。通过将信息与其他已有的知识或情感联系起来，帮助更好地记住信息。\n" +
                    "记忆力训练通常需要集中专注力，在训练记忆的同时也锻炼了专注力，专注力的集中程度直接影响记忆的效果。";
        } else if ("xzfk".equals(mtype)){
        strReturn = "通过激活大脑的空间认知网络（顶叶、海马体）、整合视觉 - 动觉记忆（工作记忆子系统），并借助前额叶的策略规划与神经可塑性机制，实现记忆力的系统性强化。其独特之处在于将抽象的记忆任务转化为具身的空间 - 动作交互，既利用了人类对动态空间信息的天然敏感，又通过重复性训练重塑神经结构，最终达到提升记忆效率的目的。";
        } else if ("szkj".equals(mtype)){
            strReturn = "大脑海马体是处理空间记忆的核心区域，负责编码环境中的位置、方向和空间关系。\n" +
                    "将数字与具体空间位置绑定后，海马体可通过处理空间信息间接强化数字记忆，形成更牢固的神经连接。\n" +
                    "长期进行数字空间训练可增强海马体与前额叶皮层的神经连接。研究显示，伦敦出租车司机因长期记忆复杂路线，其海马体体积比普通人更大，这证明空间记忆训练可促进大脑结构的适应性改变。";
        }  else if ("sljy".equals(mtype)){
        strReturn = "数量记忆本质上是基于认知心理学、神经科学对人类记忆机制的研究，通过优化信息处理的关键环节（编码、存储、提取），结合大脑的可塑性特点，实现记忆能力的提升。\n" +
                "数量记忆的科学训练并非 “死记硬背”，而是通过优化编码策略、强化存储规律、建立提取线索，结合大脑的可塑性，系统性提升信息处理的效率和稳定性。";
        }  else if ("kspp".equals(mtype)){
        strReturn = "快速匹配本质上是通过 “记位置 - 记图案 - 快速比对” 的循环任务，针对性锻炼工作记忆的实时处理能力、情境记忆的关联编码能力、注意力的精准调控能力，并借助神经可塑性强化大脑中 “视觉 - 空间 - 记忆” 网络的协同效率，最终实现反应速度、准确性和记忆效率的提升。这与日常生活中 “记物品位置”“快速识别相似事物” 等能力高度相关，因此具有较强的实用迁移价值。";
        }  else if ("txsj".equals(mtype)){
        strReturn = "图形速记核心是通过 “视觉信息的即时编码 - 序列记忆维持 - 动态更新” 的循环任务，针对性锻炼大脑的视觉工作记忆、序列记忆能力及信息加工效率。最终实现视觉工作记忆容量扩展、序列记忆效率提升、注意力调控精准度增强的综合效果。这种训练与日常生活中 “快速记路、记物品摆放、记步骤” 等能力高度相关，因此具有很强的实用迁移价值。";
        } else if ("txbh".equals(mtype)){
            strReturn = "图形的规律基于大脑的认知机制。大脑在处理视觉信息时，会自动寻找规律和模式，以便更好地理解和记忆这些信息。这种寻找规律的过程有助于大脑的神经网络建立更有效的连接，从而提高认知能力。\n" +
                    "大脑的视觉感知系统会识别图形的形状等基本特征，并通过模式识别机制寻找规律。在寻找规律的过程中，工作记忆系统会暂时存储和处理信息，帮助大脑进行逻辑推理。通过这种训练，工作记忆的容量和效率可以得到提升，同时能帮助大脑在面对复杂信息时，快速找到解决方案。";
        }  else if ("tx_4g".equals(mtype)){
        strReturn = "图形数独中存在一定的模式和规律，玩家需要通过观察和分析已有的图形分布，识别出这些模式，并运用归纳推理来推断其他空格的图形。这种模式识别和归纳推理能力是人类认知的重要组成部分，对于理解复杂系统、预测趋势等具有重要意义\n" +
                "大脑具有神经可塑性，图形数独训练能够激活与逻辑思维、数字处理和空间认知相关的大脑区域。\n" +
                "当玩家全身心投入到图形数独游戏中，达到一种专注、忘我的状态时，有助于提高玩家的学习效果和记忆保持度，使其在图形数独训练中获得更好的成果。";
        }
        else if ("hnt".equals(mtype)){
        strReturn = "汉诺塔是一种有效的认知训练工具，能够显著提升逻辑思维能力、问题解决能力、规划能力、注意力集中能力。\n" +
                "汉诺塔问题可以通过递归的方法来解决，递归的核心是分治法，即将一个复杂的问题分解为若干个较简单的小问题。通过这种方式，玩家能够逐步找到问题的解决方案。\n" +
                "汉诺塔训练能够激活大脑的多个区域，如前额叶皮层（负责规划和逻辑推理）和顶叶（负责空间认知和注意力）。通过反复训练，这些区域的神经网络会得到优化和加强，从而提高大脑的处理能力和效率。\n" +
                "汉诺塔的难度可以根据圆盘的数量进行调整，从而优化认知负荷。";
        } else if ("mglx".equals(mtype)){
            strReturn = "迷宫连线是通过 “规律识别 - 空间导航 - 执行控制” 的连贯任务，激活并强化 “枕叶 - 额叶（模式识别）、海马体 - 顶叶（空间认知）、前额叶（执行功能）” 的协同网络，最终实现模式推理精准度、空间导航效率、多任务工作记忆容量的综合提升。这种训练与 “按规则解决空间问题”（如地图导航、设备组装步骤）的现实需求高度契合，因此具有明确的实用价值。";
        } else if ("zhss".equals(mtype)){
        strReturn = "通过 “多约束运算 - 逻辑关联 - 动态验证” 的复合任务，系统性激活并强化大脑的数学运算能力、逻辑推理能力及工作记忆调控能力。\n" +
                "这种训练的迁移价值显著 —— 不仅能提升数学问题解决能力，还能强化 “在多重限制下寻找最优解” 的通用思维能力，适用于编程、规划、决策等复杂场景。";
        } else if ("szhrd".equals(mtype)){
        strReturn = "数字华容道的训练核心是通过 “空间关系操作 - 多步骤策略规划 - 动态记忆更新” 的复合任务，系统性激活并强化大脑的空间认知能力、逻辑推理能力及执行功能。\n" +
                "这种训练的迁移价值显著 —— 不仅能提升空间任务（如地图导航、机械组装）的表现，还能强化 “分解复杂问题、动态调整计划” 的通用思维能力，适用于编程、项目管理等需要系统规划的场景。";
        } else if ("dds".equals(mtype)) {
            strReturn = "当地鼠随机出现时，大脑的视觉皮层会迅速接收并处理这一视觉信号，然后将信息传递到大脑决策中心。这种快速的信息传递和处理过程能够锻炼大脑的神经通路效率，尤其在视觉反应与运动协调方面。\n" +
                    "用户需要在极短时间内判断地鼠的位置、出现时间，并迅速做出击打的决策。这种快速决策过程能够提高大脑的信息处理速度和决策能力。\n" +
                    "地鼠的随机性和不可预测性要求用户始终保持高度集中。同时用户需要在多个目标之间快速切换注意力，这种训练能够有效提升注意力的稳定性和快速切换能力。\n" +
                    "打地鼠通过视觉刺激、快速决策，科学地锻炼了用户的反应力和综合能力。";
        }
        else if ("ysbh".equals(mtype)) {
            strReturn = "颜色变换玩法通过视觉冲突刺激激活大脑的注意控制网络（前额叶、顶叶），通过快速颜色识别-反应执行强化神经传导通路（视觉皮层→运动皮层），并借助多巴胺奖赏与神经可塑性重塑脑结构，最终实现反应力的系统性提升。其核心价值在于将简单的颜色感知转化为“认知冲突-抑制控制-快速决策”的复合训练，同时调动视觉、注意、运动三大神经系统，形成多维度的反应力强化效应。";
        } else if ("jsfy".equals(mtype)) {
            strReturn = "计时反应玩法通过精确控制刺激 - 反应的时间间隔，激活大脑的 “内部时钟”（基底神经节）、运动计时网络（小脑）及决策系统（前额叶），其核心价值在于将抽象的 “反应速度” 转化为可量化、可训练的时间控制任务，通过科学的时间刺激范式实现反应力的系统性提升。";
        } else if ("czys".equals(mtype)) {
            strReturn = "通过对颜色信息的快速识别、筛选和响应，提升大脑处理视觉信号的效率。主要围绕视觉信息加工能力的强化、注意力的定向与转移训练、反应时的缩短与神经传导效率提升、工作记忆的短时负荷训练这四个方面展开，强化整体反应速度和精准度。";
        } else if ("yshx".equals(mtype)) {
            strReturn = "通过人为制造颜色信息的冲突或干扰，迫使大脑更高效地处理视觉信号并作出准确响应，主要基于冲突监测与抑制控制能力的强化、视觉信息的深度解析与优先级排序、反应时的精细化调控与神经同步性提升、元认知与策略调整能力的培养这四个核心机制，尤其适合锻炼在复杂环境中快速聚焦关键信息的能力。";
        } else if ("txdy".equals(mtype)) {
            strReturn = "通过让个体快速识别图形间的关联、匹配或转换规则，并作出对应反应。其原理主要围绕图形认知加工、规则提取与神经协调等机制展开，分别是图形特征的快速解析与表征能力强化、规则提取与逻辑关联的即时构建、反应决策的精细化与神经同步性提升、 工作记忆的动态负荷与信息更新这四个方面，尤其适合锻炼空间认知、逻辑推理与动态反应的综合素养。";
        } else if ("ktjjf".equals(mtype) || "kslx".equals(mtype) || "ssdr".equals(mtype) || "fhtk".equals(mtype) || "szzh".equals(mtype) || "csdr".equals(mtype)) {
            strReturn = "皮亚杰的认知发展理论指出儿童的认知发展分为不同阶段，其中的具体运算阶段（7-11岁）时，儿童借助具体的物体或情境可以帮助儿童理解抽象概念，从而进行逻辑运算，其中加减法训练可以更好地帮助儿童发展逻辑思维能力。\n" +
                    "具体的加减法训练主要涉及大脑的工作记忆系统，该系统负责在短时间内存储和处理信息。通过训练，工作记忆的容量和效率可以得到提升。\n" +
                    "儿童在训练过程中，基底神经节参与习惯的形成，培养对于数学运算中的习惯性步骤的理解和使用。通过重复练习，加减法的运算步骤可以变得自动化，从而提高计算速度和准确性。";
        }
        // The returned text is a constant, so repeated calls for the same mtype give equal
        // strings.
        return strReturn;
    }

    /**
     * Picks the circular progress image for a plan of planCount items with dayIndex items done.
     * Each count from 2 to 6 has its own image set, and any other count falls back to a default.
     */
    public static int getCircleProgressPic(int dayIndex,int planCount){
        // Within each count, a dayIndex above the last listed value, or a negative one, takes the
        // final else and gets that set's last image. For example, planCount 3 with dayIndex 2
        // gives others3_2, while dayIndex 7 or -1 gives others3_3.
        if (planCount == 2) {
            // dayIndex is compared from 0 upward, so index 0 selects the image for nothing done.
            if (dayIndex == 0) {
                return R.mipmap.index_plan_others2_0;
            } else if (dayIndex == 1) {
                return R.mipmap.index_plan_others2_1;
            } else {
                return R.mipmap.index_plan_others2_2;
            }
        }else if (planCount == 3) {
            if (dayIndex == 0) {
                return R.mipmap.index_plan_others3_0;
            } else if (dayIndex == 1) {
                return R.mipmap.index_plan_others3_1;
            } else if (dayIndex == 2) {
                return R.mipmap.index_plan_others3_2;
            } else {
                return R.mipmap.index_plan_others3_3;
            }
        }else if (planCount == 4) {
            if (dayIndex == 0) {
                return R.mipmap.index_plan_others4_0;
            } else if (dayIndex == 1) {
                return R.mipmap.index_plan_others4_1;
            } else if (dayIndex == 2) {
                return R.mipmap.index_plan_others4_2;
            } else if (dayIndex == 3) {
                return R.mipmap.index_plan_others4_3;
            } else {
                return R.mipmap.index_plan_others4_4;
            }
        }else if (planCount == 5) {
            if (dayIndex == 0) {
                return R.mipmap.index_plan_others5_0;
            } else if (dayIndex == 1) {
                return R.mipmap.index_plan_others5_1;
            } else if (dayIndex == 2) {
                return R.mipmap.index_plan_others5_2;
            } else if (dayIndex == 3) {
                return R.mipmap.index_plan_others5_3;
            } else if (dayIndex == 4) {
                return R.mipmap.index_plan_others5_4;
            } else {
                return R.mipmap.index_plan_others5_5;
            }
        }else if (planCount == 6) {
            if (dayIndex == 0) {
                return R.mipmap.index_plan_others6_0;
            } else if (dayIndex == 1) {
                return R.mipmap.index_plan_others6_1;
            } else if (dayIndex == 2) {
                return R.mipmap.index_plan_others6_2;
            } else if (dayIndex == 3) {
                return R.mipmap.index_plan_others6_3;
            } else if (dayIndex == 4) {
                return R.mipmap.index_plan_others6_4;
            } else if (dayIndex == 5) {
                return R.mipmap.index_plan_others6_4;
            } else {
                return R.mipmap.index_plan_others6_5;
            }
        }
        // A planCount outside 2 to 6, such as 0, 1 or 7, returns others2_2, which is the same
        // image that planCount 2 gives at its last index.
        return R.mipmap.index_plan_others2_2;
    }
}
