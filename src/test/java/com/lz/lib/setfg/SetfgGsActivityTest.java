/*
 * Robolectric tests for the poem game. The page reads poems from assets asynchronously, so openGs
 * waits for the start button. Free play and challenge both play by following the hint text, free
 * play with one wrong tap and challenge with none, then reuse the shared end-page checks. The mode
 * popup switches from five-character to seven-character poems and a larger board.
 */
package com.lz.lib.setfg;

import android.view.ViewGroup;

import com.lz.lib.setfg.activity.Setfg_gs_Activity;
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
import static org.junit.Assert.assertTrue;

/**
 * 古诗: 按诗句的顺序点完打乱的字 (五言 4 x 5, 七言 4 x 7)
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgGsActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 古诗从 assets 中异步读取, 读完后出现开始按钮 */
    private static Setfg_gs_Activity openGs(int tzMode) throws Exception {
        Setfg_gs_Activity a = open(Setfg_gs_Activity.class, "gs", tzMode, 1);
        AppTestSupport.idleUntil(() -> shown(a, R.id.tv_start));
        return a;
    }

    @Test
    public void freePlayReachesEndPageAndKeepsBest() throws Exception {
        Setfg_gs_Activity a = openGs(0);
        assertEquals("五言古诗", text(a, R.id.tv_select_num_oneline));
        // 显示的是一首五言诗: 四句, 每句五字加一个标点
        assertEquals(24, text(a, R.id.tv_gushi_content1).length() + text(a, R.id.tv_gushi_content2).length());
        seedBest(a, "bestTime_mil_gs_5y");
        start(a.findViewById(R.id.tv_start));
        // The first hint is the first character of the poem.
        assertEquals(text(a, R.id.tv_gushi_content1).substring(0, 1), text(a, R.id.tv_tishi));
        playByHint(a, R.id.tv_tishi, 1);
        checkFreeWin(a, server, "gs", "gs", "5", "bestTime_mil_gs_5y", 1);
    }

    @Test
    public void challengeWinIsCounted() throws Exception {
        Setfg_gs_Activity a = openGs(1);
        // In challenge mode the mode-selection icon is hidden.
        assertTrue(!shown(a, R.id.iv_select_mode));
        seedBest(a, "bestTime_mil_gs_5y");
        start(a.findViewById(R.id.tv_start));
        playByHint(a, R.id.tv_tishi, 0);
        checkTzWin(a, server, "gs", "5", "bestTime_mil_gs_5y");
    }

    @Test
    public void modePopSwitchesToSevenCharacterPoems() throws Exception {
        Setfg_gs_Activity a = openGs(0);
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        // Five-character mode has 4 × 5 = 20 cells; seven-character mode has 4 × 7 = 28, built
        // asynchronously.
        assertEquals(20, board.getChildCount());
        choose(a, R.id.tv_qiyan);
        AppTestSupport.idleUntil(() -> board.getChildCount() == 28);
        assertEquals("七言古诗", text(a, R.id.tv_select_num_oneline));
        // Seven-character mode is stored as 4 under gameModegs.
        assertEquals(4, AccountManager.getInstance(a).getInt("gameModegs", 0));
    }
}
