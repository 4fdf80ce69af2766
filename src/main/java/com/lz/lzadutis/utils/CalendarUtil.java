/*
 * Date helper that compares two millisecond timestamps by calendar day.
 */
package com.lz.lzadutis.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public class CalendarUtil {

    /**
     * 两个时间戳 (毫秒) 是否在同一天
     */
    public static boolean isSameData(long timeMil1, long timeMil2) {
        // Uses the default time zone and compares year and day of year. For example, 23:59 and
        // 00:01 of the next day differ, and Dec 31 vs Jan 1 differ by year.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeMil1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timeMil2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}
