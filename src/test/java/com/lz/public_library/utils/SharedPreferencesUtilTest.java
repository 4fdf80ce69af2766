/*
 * Checks that clearing data for the current user resets a stored pass count back to zero.
 */
package com.lz.public_library.utils;

import android.content.Context;

import com.lz.testsupport.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 清除数据: 当前用户每个游戏的成绩和闯关次数都恢复为默认值
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    @Test
    public void clearDataResetsThePassCountOfEachLevel() {
        AppTestSupport.resetSingletons();
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(context);
        util.setUserid("1001");
        // Stores a count of 3 for game ss, level 5, so the zero read after clearData shows a reset
        // and not a value that was never set.
        util.setPassLevelCnt("ss", "5", 3);

        util.clearData();

        assertEquals(0, util.getPassLevelCnt("ss", "5"));
    }
}
