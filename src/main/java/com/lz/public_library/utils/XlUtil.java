/*
 * Keeps per-type, per-level counters in AccountManager storage: a daily count that resets when the
 * stored date differs from today, and a running total that never resets. The add methods
 * increment, store and return the new count. The get methods only read, except that a stale daily
 * count is zeroed in storage.
 */
package com.lz.public_library.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XlUtil {

    /**
     * 添加每日进度
     *
     * @param context
     * @param typeId
     * @param levelId
     * @return
     */
    public static int addTodayXlTimes(Context context, String typeId, String levelId) {
        String todayAddTimesKey = "public_lib_todayAddTimesKey_" + typeId + "_" + levelId;
        // This date key depends on typeId only, so every level of a type shares one date, and the
        // reset check compares against the day any level of that type last incremented.
        String todayAddTimesDateKey = "public_lib_todayAddTimesDateKey_" + typeId;
        int value = AccountManager.getInstance(context).getInt(todayAddTimesKey, 0);
        String dateStr = AccountManager.getInstance(context).getString(todayAddTimesDateKey, "");

        // Today is formatted in the device's default time zone; an empty stored date means there
        // is no earlier record, so the stored count is kept.
        String todayDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!TextUtils.isEmpty(dateStr)) {
            if (!todayDateStr.equals(dateStr)) {
                value = 0;
            }
        }
        value++;
        AccountManager.getInstance(context).putInt(todayAddTimesKey, value);
        AccountManager.getInstance(context).putString(todayAddTimesDateKey, todayDateStr);
        // Reads back the count just stored, so the result equals value.
        return AccountManager.getInstance(context).getInt(todayAddTimesKey, 1);
    }

    /**
     * 获取今日进度
     *
     * @param context
     * @param typeId
     * @param levelId
     * @return
     */
    public static int getTodayXlTimes(Context context, String typeId, String levelId) {
        String todayAddTimesKey = "public_lib_todayAddTimesKey_" + typeId + "_" + levelId;
        String todayAddTimesDateKey = "public_lib_todayAddTimesDateKey_" + typeId;
        int value = AccountManager.getInstance(context).getInt(todayAddTimesKey, 0);
        String dateStr = AccountManager.getInstance(context).getString(todayAddTimesDateKey, "");

        String todayDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!TextUtils.isEmpty(dateStr)) {
            if (!todayDateStr.equals(dateStr)) {
                value = 0;
                // Only the count is reset; the date key is left for addTodayXlTimes to update.
                AccountManager.getInstance(context).putInt(todayAddTimesKey, value);
            }
        }
        return value;
    }

    /**
     * 添加总进度
     *
     * @param context
     * @param typeId
     * @param levelId
     * @return
     */
    public static int addTotalXlTimes(Context context, String typeId, String levelId) {
        // Same key as getTotalXlTimes; it carries no date, so this count keeps growing across
        // days.
        String todayAddTimesKey = "passlevel_cnt_" + typeId + "_" + levelId;
        int value = AccountManager.getInstance(context).getInt(todayAddTimesKey, 0);
        value++;
        AccountManager.getInstance(context).putInt(todayAddTimesKey, value);
        return value;
    }


    /**
     * 获取总进度
     *
     * @param context
     * @param typeId
     * @param levelId
     * @return
     */
    public static int getTotalXlTimes(Context context, String typeId, String levelId) {
        String todayAddTimesKey = "passlevel_cnt_" + typeId + "_" + levelId;
        int value = AccountManager.getInstance(context).getInt(todayAddTimesKey, 0);
        return value;
    }
}
