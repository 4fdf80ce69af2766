/*
 * Robolectric tests for the letter-order screen. A fresh backend is started and registered for
 * each test, and the activity is opened through the SetfgTesting helpers. The test opened with
 * third argument 0 finishes through checkFreeWin. The test opened with 1 finishes through
 * checkTzWin and also checks a per-level win counter. A third test checks that choosing 4 rebuilds
 * the board and persists the size.
 */
package com.lz.lib.setfg;

import android.view.ViewGroup;

import com.lz.lib.setfg.activity.Setfg_zm_Activity;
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
 * 字母: 按 A、B、C… 的顺序点完格子
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgZmActivityTest {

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
    public void freePlayReachesEndPageAndKeepsBest() throws Exception {
        Setfg_zm_Activity a = open(Setfg_zm_Activity.class, "zm", 0, 1);
        // Before start, the hint view shows the first letter to tap.
        assertEquals("A", text(a, R.id.tv_next_num));
        seedBest(a, "bestTime_mil_zm_3 x 3");
        start(a.findViewById(R.id.tv_start));
        // The view passed in is the one that just showed "A", so the playing helper is driven by
        // the on-screen hint.
        playByHint(a, R.id.tv_next_num, 1);
        checkFreeWin(a, server, "zm", "zm", "3", "bestTime_mil_zm_3 x 3", 1);
    }

    @Test
    public void challengeWinIsCountedTowardsNextLevel() throws Exception {
        Setfg_zm_Activity a = open(Setfg_zm_Activity.class, "zm", 1, 1);
        seedBest(a, "bestTime_mil_zm_3 x 3");
        start(a.findViewById(R.id.tv_start));
        playByHint(a, R.id.tv_next_num, 0);
        checkTzWin(a, server, "zm", "3", "bestTime_mil_zm_3 x 3");
        // The counter defaults to 0, so reading 1 proves the challenge win was stored under this
        // exact key.
        assertEquals(1, AccountManager.getInstance(a).getInt("tz_lxcg_cnt_zm_1_", 0));
    }

    @Test
    public void gridPopChangesBoard() {
        Setfg_zm_Activity a = open(Setfg_zm_Activity.class, "zm", 0, 1);
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        // The default board is 3 x 3, which is 9 cells.
        assertEquals(9, board.getChildCount());
        choose(a, R.id.tv_num4);
        // A 4 x 4 board has 16 cells.
        assertEquals(16, board.getChildCount());
        assertEquals("4 x 4", text(a, R.id.tv_select_num_oneline));
        // As on the other setfg screen, the mode key stores the side length, 4.
        assertEquals(4, AccountManager.getInstance(a).getInt("gameModezm", 0));
    }
}
