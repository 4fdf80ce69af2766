/*
 * Keeps a per-scene usage quota that renews every few days and lets watched ads restore it. Every
 * public method first turns the scene into a pool bean with getPoolBean, which prefers the parent
 * scene's configuration. All counters are stored in AccountManager under that bean's scene name,
 * so child scenes share their parent's counts. getUsed opens a new period and zeroes the counter
 * once the stored start is missing or old enough; hasTili, cutTili and clearTili work on that
 * counter, while addAdTimes and checkFloatType work on the total and per-day ad counts.
 */
package com.lz.public_library.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lz.public_library.bean.TiliBean;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 体力: 每个场景 (或它的父场景) 每 tl_reset_day 天有 tl_num 次, 会员不受限;
 * 看广告可以恢复体力, 每天最多 day_max_ad_times 次, 累计最多 max_ad_times 次, 超过后只能开通会员
 * 场景配置由 IndexActivity 从服务器取得后放在 AccountManager 中, 没有配置的场景不限体力
 */
public class TiLiUtil {

    public enum TiliFloatType {
        AD, VIP
    }

    /**
     * Gives null for a null context, an empty scene, or when AccountManager has neither a parent
     * nor an own configuration. hasTili then reports quota available, cutTili does nothing and
     * checkFloatType picks VIP.
     */
    private static TiliBean getPoolBean(Context context, String scene) {
        if (context == null || TextUtils.isEmpty(scene)) {
            return null;
        }
        AccountManager accountManager = AccountManager.getInstance(context);
        TiliBean parent = accountManager.getParentScene(scene);
        return parent != null ? parent : accountManager.getCurrentScene(scene);
    }

    /**
     * Catches every exception, so " 3 " gives 3, while null or "abc" gives defValue.
     */
    private static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * Day number in local time: the zone offset is added before dividing by a day's milliseconds,
     * so the count turns over at local midnight rather than UTC midnight.
     */
    private static long today() {
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    /**
     * 本周期已用的体力, 周期过了就重新计数
     */
    private static int getUsed(Context context, TiliBean bean) {
        AccountManager accountManager = AccountManager.getInstance(context);
        String scene = bean.getScene();
        // A reset period that is 0, negative or unparsable becomes 1 day.
        int resetDay = Math.max(1, parseInt(bean.getTl_reset_day(), 1));
        long periodStart = accountManager.getLong("tili_period_" + scene, -1);
        // Example: with the period started on day 100 and resetDay 3, the count is kept on day
        // 102, but on day 103 (103 - 100 >= 3) a new period starts at 0. A missing start (-1)
        // always opens a new period.
        if (periodStart < 0 || today() - periodStart >= resetDay) {
            accountManager.putLong("tili_period_" + scene, today());
            accountManager.putInt("tili_used_" + scene, 0);
            return 0;
        }
        return accountManager.getInt("tili_used_" + scene, 0);
    }

    public static boolean hasTili(Context context, String scene) {
        TiliBean bean = getPoolBean(context, scene);
        if (bean == null || AccountManager.getInstance(context).canUseVip()) {
            return true;
        }
        // The limit comes from getDefaultTiliCnt, which resolves the same pool bean. With tl_num 3
        // and 3 used this gives false; with tl_num missing, the limit is 0 and this is always
        // false.
        return getUsed(context, bean) < getDefaultTiliCnt(context, scene);
    }

    public static void cutTili(Context context, String scene) {
        TiliBean bean = getPoolBean(context, scene);
        if (bean == null || AccountManager.getInstance(context).canUseVip()) {
            return;
        }
        // getUsed runs first so an expired period is reset before the increment; otherwise the new
        // use would be added to the old period's count.
        int used = getUsed(context, bean);
        AccountManager.getInstance(context).putInt("tili_used_" + bean.getScene(), used + 1);
    }

    /**
     * 看完广告后恢复体力
     */
    public static void clearTili(Context context, String scene) {
        TiliBean bean = getPoolBean(context, scene);
        if (bean == null) {
            return;
        }
        // Called only for its side effect: it starts a fresh period if the old one has expired, so
        // the 0 written next belongs to the current period. Unlike cutTili, this runs for VIP
        // users too.
        getUsed(context, bean);
        AccountManager.getInstance(context).putInt("tili_used_" + bean.getScene(), 0);
    }

    /**
     * 记录看了一次广告
     */
    public static void addAdTimes(Context context, String scene) {
        TiliBean bean = getPoolBean(context, scene);
        if (bean == null) {
            return;
        }
        AccountManager accountManager = AccountManager.getInstance(context);
        String scene_ = bean.getScene();
        accountManager.putInt("tili_ad_total_" + scene_, accountManager.getInt("tili_ad_total_" + scene_, 0) + 1);
        // The per-day key includes the day number, so each day starts from 0 with no reset step,
        // and earlier days' keys are never removed here.
        accountManager.putInt("tili_ad_day_" + scene_ + "_" + today(), getTodayAdTimes(context, scene_) + 1);
    }

    /**
     * Expects the pool bean's scene name, not the caller's scene.
     */
    private static int getTodayAdTimes(Context context, String poolScene) {
        return AccountManager.getInstance(context).getInt("tili_ad_day_" + poolScene + "_" + today(), 0);
    }

    /**
     * 每个周期的体力数
     */
    public static int getDefaultTiliCnt(Context context, String scene) {
        TiliBean bean = getPoolBean(context, scene);
        if (bean == null) {
            return 0;
        }
        return parseInt(bean.getTl_num(), 0);
    }

    /**
     * 体力用完时的弹框: 还能看广告时给广告, 否则只给会员
     */
    public static TiliFloatType checkFloatType(Context context, String scene) {
        TiliBean bean = getPoolBean(context, scene);
        if (bean == null) {
            return TiliFloatType.VIP;
        }
        AccountManager accountManager = AccountManager.getInstance(context);
        // A missing or unparsable day limit becomes 0, which makes the check below always choose
        // VIP. A total limit of 0 or less means there is no total cap.
        int dayMax = parseInt(bean.getDay_max_ad_times(), 0);
        int totalMax = parseInt(bean.getMax_ad_times(), 0);
        int total = accountManager.getInt("tili_ad_total_" + bean.getScene(), 0);
        // Example: with dayMax 2 and totalMax 5, 1 ad today and 5 in total gives VIP because the
        // total cap is reached, while 1 today and 4 in total gives AD.
        if (getTodayAdTimes(context, bean.getScene()) >= dayMax || (totalMax > 0 && total >= totalMax)) {
            return TiliFloatType.VIP;
        }
        return TiliFloatType.AD;
    }
}
