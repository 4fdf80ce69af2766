/*
 * Keeps a running count and a summed duration for the current day in shared preferences. The keys
 * are built from the prefix and isNumberOrWord. A date string stored next to them decides whether
 * the stored values still belong to today.
 */
package com.lz.lib.setfg.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lz.public_library.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TodayResultUtil {
    /**
     * Holds the two values that addTodayTimesAndTime returns. It does not read or write
     * preferences itself.
     */
    public static class TodayResultBean{
        private int todayTimes;
        private long todayTotalSpendTime;

        public int getTodayTimes() {
            return todayTimes;
        }

        public void setTodayTimes(int todayTimes) {
            this.todayTimes = todayTimes;
        }

        public long getTodayTotalSpendTime() {
            return todayTotalSpendTime;
        }

        public void setTodayTotalSpendTime(long todayTotalSpendTime) {
            this.todayTotalSpendTime = todayTotalSpendTime;
        }
    }

    /**
     * Returns null and writes nothing when context is null. Otherwise each call counts as one. For
     * example, stored values of 2 and 300 with today's date plus a spendTime of 50 give 3 and 350.
     * If the stored date is older, the result is 1 and 50.
     */
    public static TodayResultBean addTodayTimesAndTime(Context context,String prefix,String isNumberOrWord,long spendTime){
        if(context == null){
            return null;
        }
        TodayResultBean todayResultBean = new TodayResultBean();
        String todayTimesKey = "todayTimesKey_" + prefix + "_" + isNumberOrWord;
        String todayTotalTimeKey = "todayTotalTimeKey_" + prefix + "_" + isNumberOrWord;
        String todayTimesDateKey = "todayTimesDateKey_" + prefix + "_" + isNumberOrWord;


        int todayTimes = SharedPreferencesUtil.getInstance(context).getInt(todayTimesKey, 0);//今天的次数
        long todayTotalTime = SharedPreferencesUtil.getInstance(context).getLong(todayTotalTimeKey, 0);
        String storeDate = SharedPreferencesUtil.getInstance(context).getString(todayTimesDateKey,"");

        // The format has day precision in the device's default time zone, so the reset happens at
        // local midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowData = format.format(new Date());
        // An empty stored date, as on the first call for these keys, skips the reset and keeps the
        // stored values, which default to 0.
        if(!TextUtils.isEmpty(storeDate)){
            if(!nowData.equals(storeDate)){
                //不是今天
                todayTimes = 0;
                todayTotalTime = 0;
            }
        }

        todayTimes = todayTimes + 1;
        todayTotalTime = todayTotalTime + spendTime;

        SharedPreferencesUtil.getInstance(context).putInt(todayTimesKey,todayTimes);
        SharedPreferencesUtil.getInstance(context).putLong(todayTotalTimeKey,todayTotalTime);
        // The date is rewritten on every call, so later calls on the same day keep adding to the
        // totals.
        SharedPreferencesUtil.getInstance(context).putString(todayTimesDateKey,nowData);
        todayResultBean.setTodayTimes(todayTimes);
        todayResultBean.setTodayTotalSpendTime(todayTotalTime);
        return todayResultBean;
    }
}
