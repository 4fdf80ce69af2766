/*
 * Starts the app's screens: IndexActivity for login or a chosen tab, IntroWanFanActivity for a
 * game type's intro, and one activity per game type code (mtype). The login and tab routes bring
 * back a running IndexActivity with the NEW_TASK and CLEAR_TOP flags, and tell it what to show
 * through the type extra. openMtypePage maps the mtype string to its activity class and adds the
 * tz_mode and tz_level extras for a subset of types.
 */
package com.lz.localgamesetfg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lz.lib.csdr.activity.CsdrActivity;
import com.lz.lib.czys.activity.CzysActivity;
import com.lz.lib.fhtk.activity.FhtkActivity;
import com.lz.lib.hnt.activity.HntActivity;
import com.lz.lib.jsfy.activity.JsfyActivity;
import com.lz.lib.jyds.activity.JydsActivity;
import com.lz.lib.kslx.activity.KslxActivity;
import com.lz.lib.kspp.activity.KsppActivity;
import com.lz.lib.ktjjf.activity.KtjjfActivity;
import com.lz.lib.mglx.activity.MglxActivity;
import com.lz.lib.setfg.activity.Setfg_cy_Activity;
import com.lz.lib.setfg.activity.Setfg_dds_Activity;
import com.lz.lib.setfg.activity.Setfg_dz_Activity;
import com.lz.lib.setfg.activity.Setfg_gs_Activity;
import com.lz.lib.setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity;
import com.lz.lib.setfg.activity.Setfg_ss_Activity;
import com.lz.lib.setfg.activity.Setfg_zc_Activity;
import com.lz.lib.setfg.activity.Setfg_zm_Activity;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.lib.sljy.activity.SljyActivity;
import com.lz.lib.ssdr.activity.SsdrActivity;
import com.lz.lib.szhrd.activity.SzHrdActivity;
import com.lz.lib.szkj.activity.SzkjActivity;
import com.lz.lib.szzh.activity.SzzhActivity;
import com.lz.lib.txbh.activity.TxbhActivity;
import com.lz.lib.txdy.activity.TxdyActivity;
import com.lz.lib.txsd.activity.Txsd4GActivity;
import com.lz.lib.txsj.activity.TxsjActivity;
import com.lz.lib.xzfk.activity.XzfkActivity;
import com.lz.lib.ysbh.activity.YsbhActivity;
import com.lz.lib.yshx.activity.YshxActivity;
import com.lz.lib.zhss.activity.ZhssActivity;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.activity.IntroWanFanActivity;
import com.lz.public_library.utils.AppManager;

public class PageUtils {
    /**
     * Values of the type extra that IndexActivity is started with.
     */
    public static final String LOGIN = "login";
    public static final String MENU = "menu";

    /**
     * Does nothing when the registered IndexActivity already reports its login view as shown, so a
     * second login request is not stacked on the first.
     */
    public static void turnLogin(Context Context) {
        if (Context == null) {
            return;
        }
        Activity topActivity = AppManager.getInstance().getActivity(IndexActivity.class);
        if (topActivity != null) {
            IndexActivity top_Activity = (IndexActivity) topActivity;
            if (top_Activity.isShowLogin()) {
                return;
            }
        }

        Intent intent = new Intent(Context, IndexActivity.class);
        intent.putExtra("type", LOGIN);
        // NEW_TASK lets a non-activity context start the page, and CLEAR_TOP finishes activities
        // above an existing IndexActivity so that it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Context.startActivity(intent);
    }

    /**
     * An empty tabid is dropped, while tagid is passed on as given, null included.
     */
    public static void selectPage(Context Context, String tabid, String tagid) {
        if (Context == null) {
            return;
        }
        if (TextUtils.isEmpty(tabid)) {
            return;
        }
        Intent intent = new Intent(Context, IndexActivity.class);
        intent.putExtra("type", MENU);
        intent.putExtra("tabid", tabid);
        intent.putExtra("tagid", tagid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Context.startActivity(intent);
    }

    /**
     * The context must be non-null, since it is used directly to build the Intent and start the
     * page.
     */
    public static void openMtypeIntroPage(Context mactivity, String mytpe) {
        Intent intent = new Intent(mactivity, IntroWanFanActivity.class);
        intent.putExtra("mtype", mytpe);
        mactivity.startActivity(intent);
    }

    /**
     * An unmatched or null mtype returns without navigating. Six codes (jd, jdan, dl, dx, mw, js)
     * share one activity class, and only the mtype extra differs between them.
     */
    public static void openMtypePage(Context mactivity, String mtype, int lockStatus) {
        Class pageClass = null;
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dl".equals(mtype) || "dx".equals(mtype) ||
                "mw".equals(mtype) || "js".equals(mtype)) {
            pageClass = Setfg_jd_jdan_dl_dx_mw_Activity.class;
        } else if ("zm".equals(mtype)) {
            pageClass = Setfg_zm_Activity.class;
        } else if ("cy".equals(mtype)) {
            pageClass = Setfg_cy_Activity.class;
        } else if ("gs".equals(mtype)) {
            pageClass = Setfg_gs_Activity.class;
        } else if ("ss".equals(mtype)) {
            pageClass = Setfg_ss_Activity.class;
        } else if ("zc".equals(mtype)) {
            pageClass = Setfg_zc_Activity.class;
        } else if ("dz".equals(mtype)) {
            pageClass = Setfg_dz_Activity.class;
        } else if ("jyds".equals(mtype)) {
            pageClass = JydsActivity.class;
        } else if ("xzfk".equals(mtype)) {
            pageClass = XzfkActivity.class;
        } else if ("szkj".equals(mtype)) {
            pageClass = SzkjActivity.class;
        } else if ("sljy".equals(mtype)) {
            pageClass = SljyActivity.class;
        } else if ("kspp".equals(mtype)) {
            pageClass = KsppActivity.class;
        } else if ("txsj".equals(mtype)) {
            pageClass = TxsjActivity.class;
        } else if ("txbh".equals(mtype)) {
            pageClass = TxbhActivity.class;
        } else if ("tx_4g".equals(mtype)) {
            pageClass = Txsd4GActivity.class;
        } else if ("hnt".equals(mtype)) {
            pageClass = HntActivity.class;
        } else if ("zhss".equals(mtype)) {
            pageClass = ZhssActivity.class;
        } else if ("mglx".equals(mtype)) {
            pageClass = MglxActivity.class;
        } else if ("szhrd".equals(mtype)) {
            pageClass = SzHrdActivity.class;
        } else if ("dds".equals(mtype)) {
            pageClass = Setfg_dds_Activity.class;
        } else if ("ysbh".equals(mtype)) {
            pageClass = YsbhActivity.class;
        } else if ("jsfy".equals(mtype)) {
            pageClass = JsfyActivity.class;
        } else if ("czys".equals(mtype)) {
            pageClass = CzysActivity.class;
        } else if ("yshx".equals(mtype)) {
            pageClass = YshxActivity.class;
        } else if ("txdy".equals(mtype)) {
            pageClass = TxdyActivity.class;
        } else if ("ktjjf".equals(mtype)) {
            pageClass = KtjjfActivity.class;
        } else if ("kslx".equals(mtype)) {
            pageClass = KslxActivity.class;
        } else if ("ssdr".equals(mtype)) {
            pageClass = SsdrActivity.class;
        } else if ("fhtk".equals(mtype)) {
            pageClass = FhtkActivity.class;
        } else if ("szzh".equals(mtype)) {
            pageClass = SzzhActivity.class;
        } else if ("csdr".equals(mtype)) {
            pageClass = CsdrActivity.class;
        }

        if (pageClass == null) {
            return;
        }
        Intent intent = new Intent(mactivity, pageClass);
        // By this point mtype has matched one of the codes above, so it is always attached.
        if (!TextUtils.isEmpty(mtype)) {
            intent.putExtra("mtype", mtype);
        }
        // Only these eight codes get the tz extras, and mw shares jd's activity but is sent
        // without them. Example: cy with lockStatus 1 sends tz_mode 1 plus tz_level from
        // SetUtil.getTzCurrentLevel(context, "cy"), while mw sends only mtype.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dl".equals(mtype) || "dx".equals(mtype) || "cy".equals(mtype) ||
                "gs".equals(mtype) || "js".equals(mtype) || "zm".equals(mtype)) {
            intent.putExtra("tz_mode", lockStatus);
            intent.putExtra("tz_level", SetUtil.getTzCurrentLevel(mactivity, mtype));
        }
        mactivity.startActivity(intent);
    }
}
