/*
 * Robolectric tests for the find-the-different-characters screen. Each test gets a fresh backend
 * from AppTestSupport, opens the activity through the shared SetfgTesting helpers and waits for
 * the board to fill. One test plays a 3x3 round by tapping every cell whose text differs from the
 * target and then hands the result to checkFreeWin. The other checks that picking 6 rebuilds the
 * board and updates the find count, and that the side length is persisted.
 */
package com.lz.lib.setfg;

import android.view.View;
import android.view.ViewGroup;

import com.lz.lib.setfg.activity.Setfg_zc_Activity;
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
 * 找不同: 在目标字中找出 N x N / 4 个形近字
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgZcActivityTest {

    /**
     * Started before each test and stopped after it, so no state on the backend carries over
     * between tests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 形近字从 assets 中异步读取, 读完才能开始 */
    private static Setfg_zc_Activity openZc() throws Exception {
        Setfg_zc_Activity a = open(Setfg_zc_Activity.class, "zc", null, 0);
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        // Without this wait the board would still be empty, and the cell lookups below would find
        // nothing to tap.
        AppTestSupport.idleUntil(() -> board.getChildCount() > 0);
        return a;
    }

    @Test
    public void findingAllDifferentCharactersReachesEndPageAndKeepsBest() throws Exception {
        Setfg_zc_Activity a = openZc();
        assertEquals("3 x 3", text(a, R.id.tv_select_num_oneline));
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        // Seeds a stored best under the same key that checkFreeWin is given at the end, so the
        // round's result is checked against a known prior value.
        seedBest(a, "bestTime_mil_zc_3 x 3");
        start(a.findViewById(R.id.tv_start));
        String target = text(a, R.id.tv_current_level_text);
        assertEquals(1, target.length());
        // The total follows N x N / 4 with integer division: 3 x 3 = 9 cells gives 9 / 4 = 2.
        assertEquals(" / 2", text(a, R.id.tv_total_find_num));
        // 点目标字是错的
        tap(grid(board, target));
        // The loop stops as soon as the pass layout is visible, so no cell is tapped after the
        // round has ended.
        for (int i = 0; i < board.getChildCount() && !shown(a, R.id.ll_pass_level); i++) {
            View cell = board.getChildAt(i);
            String s = gridText(cell);
            if (!s.equals(target)) {
                tap(cell);
                // Each correct tap must either end the round or mark that cell with its icon.
                assertTrue(shown(a, R.id.ll_pass_level) || cell.findViewById(R.id.zc_grid_icon).getVisibility() == View.VISIBLE);
            }
        }
        checkFreeWin(a, server, "zc", "zc", "3", "bestTime_mil_zc_3 x 3", 1);
    }

    @Test
    public void gridPopChangesBoardAndCount() throws Exception {
        Setfg_zc_Activity a = openZc();
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        // The board opens at 3 x 3 by default, which is 9 cells.
        assertEquals(9, board.getChildCount());
        choose(a, R.id.tv_num6);
        assertEquals(36, board.getChildCount());
        assertEquals("6 x 6", text(a, R.id.tv_select_num_oneline));
        // 6 x 6 = 36 cells, and 36 / 4 = 9 characters to find.
        assertEquals(" / 9", text(a, R.id.tv_total_find_num));
        // The stored value is the side length, 6, not the cell count.
        assertEquals(6, AccountManager.getInstance(a).getInt("gameModezc", 0));
    }
}
