/*
 * Robolectric tests for the idiom game. Each test starts its own backend with a registered user
 * and opens the page through SetfgTesting.open. It then waits until the idioms, which load
 * asynchronously, reveal the start button. Free play follows the hint text with one wrong tap,
 * checks the pass page, then picks a birth year on the wheel to get an age-based rating. Challenge
 * play wins once, then restarts and lets the time limit run out. The mode popup test checks that
 * the board and idiom count grow together.
 */
package com.lz.lib.setfg;

import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import com.lz.lib.setfg.activity.Setfg_cy_Activity;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.public_library.utils.AccountManager;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.lz.lib.setfg.SetfgTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 成语: 按成语的顺序点完打乱的字 (模式 m 为 m+1 个成语, 4 x (m+1) 个格子)
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgCyActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A backend is started before every test and stopped in tearDown, so uploads from one test
        // never reach the checks of another.
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 成语从 assets 中异步读取, 读完后出现开始按钮 */
    private static Setfg_cy_Activity openCy(int tzMode) throws Exception {
        Setfg_cy_Activity a = open(Setfg_cy_Activity.class, "cy", tzMode, 1);
        AppTestSupport.idleUntil(() -> shown(a, R.id.tv_start));
        return a;
    }

    @Test
    public void freePlayReachesEndPageAndKeepsBest() throws Exception {
        Setfg_cy_Activity a = openCy(0);
        assertEquals("4 x 4", text(a, R.id.tv_select_num_oneline));
        // 显示四个四字成语, 第一个字就是第一个提示
        String idioms = text(a, R.id.tv_chengyu).replaceAll("\\s", "");
        assertEquals(16, idioms.length());
        seedBest(a, "bestTime_mil_cy_4 x 4");
        start(a.findViewById(R.id.tv_start));
        assertEquals(idioms.substring(0, 1), text(a, R.id.tv_tishi));
        // One deliberate wrong tap before following the hint, which is why checkFreeWin is told to
        // expect 1 error.
        playByHint(a, R.id.tv_tishi, 1);
        long ms = checkFreeWin(a, server, "cy", "cy", "4", "bestTime_mil_cy_4 x 4", 1);

        // 没有年龄时没有评级: 查看解析, 在滚轮中选出生年份 (20 岁), 按年龄评级 (四个成语 20 岁 12 秒内为优秀)
        assertTrue(shown(a, R.id.ll_success_no_age_see_jiexi) && !shown(a, R.id.ll_success_has_age_jiexi_area));
        a.findViewById(R.id.ll_success_no_age_see_jiexi).performClick();
        WheelView wheel = a.findViewById(R.id.wheelview);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The test relies on the wheel's initial item being the one for which 20 items earlier
        // means age 20, as ResultRuleUtil.getAge confirms next.
        wheel.setCurrentItem(wheel.getCurrentItem() - 20);
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals(20, ResultRuleUtil.getAge(a));
        // The birth year is uploaded asynchronously, so the saveUserBirth request must be waited
        // for before its fields are read.
        AppTestSupport.idleUntil(() -> server.lastRequest("saveUserBirth") != null);
        assertEquals((Math.max(year, 2024) - 20) + "", server.lastRequest("saveUserBirth").get("birth"));
        // At one tap per 250 ms step, 1 wrong tap plus 16 right taps end 17 × 250 = 4250 ms after
        // start, well inside the 12 s the rating text depends on.
        assertTrue(ms < 12000);
        assertTrue(!shown(a, R.id.ll_success_no_age_see_jiexi) && shown(a, R.id.ll_success_has_age_jiexi_area));
        assertEquals("你真棒，继续保持哦！", text(a, R.id.tv_success_has_age_des));
    }

    @Test
    public void challengeWinsThenFailsWhenTimeRunsOut() throws Exception {
        Setfg_cy_Activity a = openCy(1);
        seedBest(a, "bestTime_mil_cy_4 x 4");
        start(a.findViewById(R.id.tv_start));
        playByHint(a, R.id.tv_tishi, 0);
        checkTzWin(a, server, "cy", "4", "bestTime_mil_cy_4 x 4");

        // 再来一局: 第一关限时 32 秒 (未设年龄按 18 岁), 到时即失败
        a.findViewById(R.id.tv_start_again_tz_page).performClick();
        // At 31 s after the restart the round has not failed yet; 1.5 s more crosses the 32 s
        // limit, and the result page then reports 32s.
        pass(31000);
        assertEquals(false, shown(a, R.id.iv_tz_failed_icon) && shown(a, R.id.view_tz_finish_page));
        pass(1500);
        checkTzFailed(a, "cy", 1, 0);
        assertEquals("32s", text(a, R.id.tv_tz_result_time));
    }

    @Test
    public void modePopChangesIdiomCount() throws Exception {
        Setfg_cy_Activity a = openCy(0);
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        // Mode 0 builds 4 × 4 = 16 cells; choosing six idioms rebuilds the board asynchronously to
        // 24 cells, hence idleUntil.
        assertEquals(16, board.getChildCount());
        choose(a, R.id.tv_num6);
        AppTestSupport.idleUntil(() -> board.getChildCount() == 24);
        assertEquals("4 x 6", text(a, R.id.tv_select_num_oneline));
        // Six idioms are stored as mode 5, following the rule that mode m holds m+1 idioms.
        assertEquals(5, AccountManager.getInstance(a).getInt("gameModecy", 0));
        assertEquals(24, text(a, R.id.tv_chengyu).replaceAll("\\s", "").length());
    }
}
