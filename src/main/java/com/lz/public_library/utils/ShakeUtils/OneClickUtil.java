/*
 * Remembers when a call was last accepted and reports whether a new call comes too soon.
 */
package com.lz.public_library.utils.ShakeUtils;

import java.util.Calendar;

public class OneClickUtil {
    private String methodName;
    private long lastClickTime = 0;

    public OneClickUtil(String name) {
        methodName = name;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check(int interval) {
        long time = Calendar.getInstance().getTimeInMillis();
        // Only accepted calls reset the clock. With interval 500 and a last time of 1000, a call
        // at 1400 returns true, and one at 1501 returns false and becomes the new last time.
        if (time - lastClickTime > interval) {
            lastClickTime = time;//设置新的时间，即为上次点击时间
            return false;
        }
        return true;
    }
}
