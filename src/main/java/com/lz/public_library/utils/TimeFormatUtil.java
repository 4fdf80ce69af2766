/*
 * Formats durations as text: milliseconds as decimal seconds rounded half-up, or as zero-padded
 * clock strings with or without a millisecond part. Both clock formats leave out the hour field
 * when it is zero.
 */
package com.lz.public_library.utils;

import java.math.BigDecimal;

public class TimeFormatUtil {

    /**
     * 毫秒转换为秒，按指定小数位数四舍五入
     *
     * @param ms 毫秒
     * @return
     */
    public static String mil2Second(long ms, int pointNumber) {
        // Trailing zeros are kept, so 1500 ms at 2 places gives "1.50".
        return mil2Second(ms, pointNumber, false);
    }

    /**
     * 毫秒转换为秒，按指定小数位数四舍五入，可去掉末尾的0
     *
     * @param ms 毫秒
     * @return
     */
    public static String mil2Second(long ms, int pointNumber, boolean isRemoveEmptyPoint) {
        double time = ms * 1.0 / 1000;
        // HALF_UP rounding to pointNumber decimals: 1234 ms at 2 places gives "1.23", and 1236 ms
        // gives "1.24".
        String result = new BigDecimal(time).setScale(pointNumber, BigDecimal.ROUND_HALF_UP).toString();
        if (isRemoveEmptyPoint) {
            BigDecimal bigDecimal = new BigDecimal(result);
            // toPlainString keeps the result out of exponent form: 20000 ms at 1 place gives
            // "20.0", which strips to 2E+1 but prints as "20".
            result = bigDecimal.stripTrailingZeros().toPlainString();
        }
        return result;
    }


    public static String mil2TimeMil(long ms) {
        // Splits into whole hours, minutes within the hour, seconds within the minute and leftover
        // milliseconds; 3723456 ms gives 1 h, 2 min, 3 s and 456 ms.
        long second = ms / 1000;
        long hour = second / 3600;
        String hourStr = null;
        // Hours are padded to at least two digits, and 100 or more hours keep all their digits.
        if (hour < 10) {
            if (hour == 0) {
                hourStr = "00";
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        } else {
            hourStr = String.valueOf(hour);
        }
        long minute;
        String minuteStr = null;
        minute = second % 3600 / 60;
        if (minute < 10) {
            if (minute == 0) {
                minuteStr = "00";
            } else {
                minuteStr = "0" + String.valueOf(minute);
            }
        } else {
            minuteStr = String.valueOf(minute);
        }
        long sec;
        String secStr = null;
        sec = second % 60;
        if (sec < 10) {
            if (sec == 0) {
                secStr = "00";
            } else {
                secStr = "0" + String.valueOf(sec);
            }
        } else {
            secStr = String.valueOf(sec);
        }

        long millis = ms % 1000;
        String millisStr = null;
        // Milliseconds are padded to three digits: 7 becomes "007" and 45 becomes "045".
        if (millis < 10) {
            if (millis == 0) {
                millisStr = "000";
            } else {
                millisStr = "00" + String.valueOf(millis);
            }
        } else if (millis < 100) {
            millisStr = "0" + millis;
        } else {
            millisStr = String.valueOf(millis);
        }

        // 3723456 ms returns "01:02:03.456", while 65007 ms, under an hour, returns "01:05.007".
        if (hour > 0) {
            return hourStr + ":" + minuteStr + ":" + secStr + "." + millisStr;
        } else {
            return minuteStr + ":" + secStr + "." + millisStr;
        }
    }

    /**
     * 秒转化为 HH:mm:ss（不足一小时为 mm:ss）
     *
     * @param second
     * @return
     */
    public static String second2TimeSecond(long second) {

        long hour = second / 3600;
        String hourStr = null;
        if (hour < 10) {
            if (hour == 0) {
                hourStr = "00";
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        } else {
            hourStr = String.valueOf(hour);
        }
        long minute;
        String minuteStr = null;
        minute = second % 3600 / 60;
        if (minute < 10) {
            if (minute == 0) {
                minuteStr = "00";
            } else {
                minuteStr = "0" + String.valueOf(minute);
            }
        } else {
            minuteStr = String.valueOf(minute);
        }
        long sec;
        String secStr = null;
        sec = second % 60;
        if (sec < 10) {
            if (sec == 0) {
                secStr = "00";
            } else {
                secStr = "0" + String.valueOf(sec);
            }
        } else {
            secStr = String.valueOf(sec);
        }

        // 3661 s returns "01:01:01", while 59 s returns "00:59".
        if (hour > 0) {
            return hourStr + ":" + minuteStr + ":" + secStr;
        } else {
            return minuteStr + ":" + secStr;
        }

    }
}
