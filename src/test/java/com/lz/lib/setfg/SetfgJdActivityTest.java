/*
 * Robolectric tests for the single activity behind the classic, simple, shuffled, reverse, blind
 * and odd modes, chosen by the mtype extra. Free play runs every mode in turn. The challenge tests
 * cover a win followed by a loss on wrong taps, and the unlock of level two by a third consecutive
 * win with no further unlock on a fourth. A last test changes the grid size. Every board is played
 * by following the next-number text.
 */
package com.lz.lib.setfg;

import android.view.ViewGroup;

import com.lz.lib.setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.public_library.utils.AccountManager;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lz.lib.setfg.SetfgTesting.*;
import static org.junit.Assert.assertEquals;

/**
 * 经典、简单、打乱、倒序、盲玩、奇数 (一个页面): 按“下一个”的数字点完 3 x 3 的格子
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgJdActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    @Test
    public void everyOrderModeFreePlayReachesEndPageAndKeepsBest() throws Exception {
        // Each pair is the mtype passed to the page and the mtype expected in the level upload;
        // only jdan differs, uploading as pt.
        String[][] modes = {{"jd", "jd"}, {"jdan", "pt"}, {"dl", "dl"}, {"dx", "dx"}, {"mw", "mw"}, {"js", "js"}};
        for (String[] mode : modes) {
            // A new activity for each mode against the same backend; checkFreeWin reads the latest
            // uploads, which belong to the mode just played.
            Setfg_jd_jdan_dl_dx_mw_Activity a = open(Setfg_jd_jdan_dl_dx_mw_Activity.class, mode[0], 0, 1);
            assertEquals("3 x 3", text(a, R.id.tv_select_num_oneline));
            String first = text(a, R.id.tv_next_num);
            // Reverse mode counts down, so its first hint is 9; the other modes start at 1.
            assertEquals("dx".equals(mode[0]) ? "9" : "1", first);
            seedBest(a, "bestTime_mil_" + mode[0] + "_3 x 3");
            start(a.findViewById(R.id.tv_start));
            // One wrong tap first, matching errors = 1 in the check below.
            playByHint(a, R.id.tv_next_num, 1);
            // 简单模式上传等级时 mtype 为 pt, 成绩仍为 jdan
            checkFreeWin(a, server, mode[1], mode[0], "3", "bestTime_mil_" + mode[0] + "_3 x 3", 1);
        }
    }

    @Test
    public void challengeWinsThenFailsOnTooManyWrongTaps() throws Exception {
        Setfg_jd_jdan_dl_dx_mw_Activity a = open(Setfg_jd_jdan_dl_dx_mw_Activity.class, "jd", 1, 1);
        seedBest(a, "bestTime_mil_jd_3 x 3");
        start(a.findViewById(R.id.tv_start));
        playByHint(a, R.id.tv_next_num, 0);
        checkTzWin(a, server, "jd", "3", "bestTime_mil_jd_3 x 3");
        // The consecutive-win counter for jd level 1 is kept under tz_lxcg_cnt_jd_1_.
        assertEquals(1, AccountManager.getInstance(a).getInt("tz_lxcg_cnt_jd_1_", 0));

        // 再来一局: 第一关只能错 1 次, 错第 2 次即失败
        a.findViewById(R.id.tv_start_again_tz_page).performClick();
        pass(100);
        // Two wrong taps: the second exceeds the one error level 1 allows and ends the round.
        // checkTzFailed then expects 2 errors and the counter reset to 0.
        playByHint(a, R.id.tv_next_num, 2);
        checkTzFailed(a, "jd", 1, 2);
    }

    @Test
    public void gridPopChangesBoard() {
        Setfg_jd_jdan_dl_dx_mw_Activity a = open(Setfg_jd_jdan_dl_dx_mw_Activity.class, "jd", 0, 1);
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        assertEquals(9, board.getChildCount());
        choose(a, R.id.tv_num5);
        assertEquals(25, board.getChildCount());
        assertEquals("5 x 5", text(a, R.id.tv_select_num_oneline));
        assertEquals(5, AccountManager.getInstance(a).getInt("gameModejd", 0));
    }

    @Test
    public void moreChallengeWinsAfterTheThirdUnlockOnlyTheNextLevel() throws Exception {
        Setfg_jd_jdan_dl_dx_mw_Activity a = open(Setfg_jd_jdan_dl_dx_mw_Activity.class, "jd", 1, 1);
        // 第一关已连续成功 2 次, 第 3 次成功解锁第二关
        AccountManager.getInstance(a).putInt("tz_lxcg_cnt_jd_1_", 2);
        start(a.findViewById(R.id.tv_start));
        playByHint(a, R.id.tv_next_num, 0);
        assertEquals("3", text(a, R.id.tv_tz_result_lxcg_cnt));
        assertEquals(2, SetUtil.getTzCurrentLevel(a, "jd"));

        // 再来一局第一关, 第 4 次成功不再解锁第三关
        a.findViewById(R.id.tv_start_again_tz_page).performClick();
        pass(100);
        playByHint(a, R.id.tv_next_num, 0);
        assertEquals("4", text(a, R.id.tv_tz_result_lxcg_cnt));
        // After the fourth win both the current level and the highest unlocked level stay at 2.
        assertEquals(2, SetUtil.getTzCurrentLevel(a, "jd"));
        assertEquals(2, SetUtil.getTzMaxUnlockLevel(a, "jd"));
    }
}
