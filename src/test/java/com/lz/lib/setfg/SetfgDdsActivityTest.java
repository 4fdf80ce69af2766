/*
 * Robolectric tests for the whack-a-mole game, opened without challenge extras. One test plays to
 * 20 hits by tapping, at each step, whichever unclicked cell currently shows a mole, then runs the
 * shared free-play end-page checks. The other changes the grid size from the popup.
 */
package com.lz.lib.setfg;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.lib.setfg.activity.Setfg_dds_Activity;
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
 * 打地鼠: 打中 20 只地鼠
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgDdsActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 有地鼠 (有图) 的格子; 没有时为 null */
    private static ImageView mole(ViewGroup board, boolean withMole) {
        for (int i = 0; i < board.getChildCount(); i++) {
            ImageView cell = (ImageView) board.getChildAt(i);
            // Only cells whose dds_grid_click_tag is 0 qualify; the unboxing cast throws if a cell
            // has no tag, so every cell must carry one.
            if ((cell.getDrawable() != null) == withMole && (int) cell.getTag(R.id.dds_grid_click_tag) == 0) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void twentyHitsReachEndPageAndKeepBest() throws Exception {
        Setfg_dds_Activity a = open(Setfg_dds_Activity.class, "dds", null, 0);
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        seedBest(a, "bestTime_mil_dds_3 x 3");
        start(a.findViewById(R.id.tv_start));
        // The first tap lands on an empty cell, giving the single error that checkFreeWin expects.
        tap(mole(board, false));
        // 每次点这时露出来的地鼠, 没有就等下一只
        int guard = 0;
        // Each pass advances the clock one tap slot; when no mole is up, tapIfAny just waits that
        // slot. The guard fails the test after 399 passes without reaching the pass page.
        while (!shown(a, R.id.ll_pass_level)) {
            tapIfAny(() -> mole(board, true));
            assertTrue("太久没有地鼠", ++guard < 400);
        }
        assertEquals("20", text(a, R.id.tv_right_cnt));
        checkFreeWin(a, server, "dds", "dds", "3", "bestTime_mil_dds_3 x 3", 1);
    }

    @Test
    public void gridPopChangesBoard() {
        Setfg_dds_Activity a = open(Setfg_dds_Activity.class, "dds", null, 0);
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        choose(a, R.id.tv_num5);
        // choose already advanced the clock 100 ms, enough for the board to hold the 25 cells of a
        // 5 x 5 grid.
        assertEquals(25, board.getChildCount());
        assertEquals("5 x 5", text(a, R.id.tv_select_num_oneline));
        assertEquals(5, AccountManager.getInstance(a).getInt("gameModedds", 0));
    }
}
