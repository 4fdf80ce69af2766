/*
 * Robolectric tests for the mental arithmetic game. Each question's answer is computed from the
 * question text by suanSuAnswer and tapped on the 25-cell board. One test answers ten addition and
 * subtraction questions after one wrong tap, then checks the free-play end page. The other
 * switches to multiplication and division and answers one question.
 */
package com.lz.lib.setfg;

import android.view.ViewGroup;

import com.lz.lib.setfg.activity.Setfg_ss_Activity;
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
 * 速算: 10 道题, 在 25 个格子中点出答案
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgSsActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private static String answer(Setfg_ss_Activity a) {
        return suanSuAnswer(text(a, R.id.tv_title_suansu));
    }

    @Test
    public void tenAnswersReachEndPageAndKeepBest() throws Exception {
        Setfg_ss_Activity a = open(Setfg_ss_Activity.class, "ss", null, 0);
        assertEquals("100以内加减法", text(a, R.id.tv_mode));
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        seedBest(a, "bestTime_mil_ss_jjf");
        start(a.findViewById(R.id.tv_start));
        assertEquals(25, board.getChildCount());
        // A wrong answer does not advance: the question number stays at 1.
        tap(otherGrid(board, answer(a)));
        assertEquals("1", text(a, R.id.tv_level_num));
        // The question number must equal i before the i-th correct answer, so each correct tap
        // moves exactly one question on.
        for (int i = 1; i <= 10; i++) {
            assertEquals(i + "", text(a, R.id.tv_level_num));
            tap(grid(board, answer(a)));
        }
        checkFreeWin(a, server, "ss", "ss", "1", "bestTime_mil_ss_jjf", 1);
    }

    @Test
    public void modePopSwitchesToMultiplyAndDivide() {
        Setfg_ss_Activity a = open(Setfg_ss_Activity.class, "ss", null, 0);
        choose(a, R.id.tv_ccf_cfkjb);
        assertEquals("表内乘除法", text(a, R.id.tv_mode));
        // Multiplication and division mode is stored as 4 under gameModess.
        assertEquals(4, AccountManager.getInstance(a).getInt("gameModess", 0));
        start(a.findViewById(R.id.tv_start));
        String question = text(a, R.id.tv_title_suansu);
        assertEquals(true, question.contains("×") || question.contains("÷"));
        // One correct answer moves on to question 2.
        tap(grid(a.findViewById(R.id.fl_qipan), answer(a)));
        assertEquals("2", text(a, R.id.tv_level_num));
    }
}
