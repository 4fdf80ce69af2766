/*
 * Robolectric tests for TiLiUtil stamina rules. setUp configures a pool scene tl_setfg with 2
 * plays, reset day 1 and one ad restore per day, plus a child scene jd that draws from the pool.
 * One test uses up the pool, restores it once with an ad, and then sees VIP as the only offer. The
 * other checks that the VIP flag lifts the limit only together with the setIsWxLogin flag.
 */
package com.lz.public_library.utils;

import android.content.Context;

import com.lz.public_library.bean.TiliBean;
import com.lz.testsupport.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 体力: 每个场景 (或父场景) 的次数用完后不能再玩, 看广告恢复, 广告次数用完只能开会员, 会员不受限
 */
@RunWith(RobolectricTestRunner.class)
public class TiLiUtilTest {

    private Context mContext;

    @Before
    public void setUp() {
        // Fresh singletons keep counts and flags from an earlier test out of this one.
        AppTestSupport.resetSingletons();
        mContext = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.getInstance(mContext).setUserid("1001");
        TiliBean pool = new TiliBean();
        pool.setScene("tl_setfg");
        pool.setTl_num("2");
        pool.setTl_reset_day("1");
        pool.setDay_max_ad_times("1");
        TiliBean child = new TiliBean();
        child.setScene("jd");
        child.setParent_scene("tl_setfg");
        AccountManager.getInstance(mContext).setmListTiliBeans(Arrays.asList(pool, child));
    }

    @Test
    public void staminaRunsOutThenAnAdRestoresItOnceThenOnlyVip() {
        assertTrue(TiLiUtil.hasTili(mContext, "jd"));
        TiLiUtil.cutTili(mContext, "jd");
        // One cut through the child and one through the parent use up the pool's 2 plays.
        TiLiUtil.cutTili(mContext, "tl_setfg");
        //子场景和父场景用同一份体力
        assertFalse(TiLiUtil.hasTili(mContext, "jd"));
        // The child reports the pool's configured count of 2.
        assertEquals(2, TiLiUtil.getDefaultTiliCnt(mContext, "jd"));
        assertEquals(TiLiUtil.TiliFloatType.AD, TiLiUtil.checkFloatType(mContext, "jd"));

        // Recording the ad and clearing the used count give the stamina back.
        TiLiUtil.addAdTimes(mContext, "jd");
        TiLiUtil.clearTili(mContext, "jd");
        assertTrue(TiLiUtil.hasTili(mContext, "jd"));
        //今天的广告次数用完了
        assertEquals(TiLiUtil.TiliFloatType.VIP, TiLiUtil.checkFloatType(mContext, "jd"));

        //没有配置的场景不限
        assertTrue(TiLiUtil.hasTili(mContext, "no_such_scene"));
    }

    @Test
    public void onlyALoggedInVipIsNotLimited() {
        TiLiUtil.cutTili(mContext, "jd");
        // Two cuts use up the shared pool of 2.
        TiLiUtil.cutTili(mContext, "jd");
        SharedPreferencesUtil.getInstance(mContext).setIsVip(true);
        //没有微信登录的会员标记不算
        assertFalse(TiLiUtil.hasTili(mContext, "jd"));
        SharedPreferencesUtil.getInstance(mContext).setIsWxLogin(true);
        assertTrue(TiLiUtil.hasTili(mContext, "jd"));
        TiLiUtil.cutTili(mContext, "jd");
        // A logged-in VIP still has stamina after a further cut.
        assertTrue(TiLiUtil.hasTili(mContext, "jd"));
    }
}
