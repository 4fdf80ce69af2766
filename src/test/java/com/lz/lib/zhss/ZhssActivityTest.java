/*
 * Robolectric tests of the number-grid puzzle, in which the digits 1–9 fill a 3×3 grid so that
 * three row equations and three column equations hold. The test reads the current puzzle from
 * local storage, where the activity saves it as JSON, to get the full solution and the pre-filled
 * cells. fits() checks any filling against the operators and results shown on screen. The first
 * test fills a wrong arrangement, corrects it and checks the end page, upload, counters and next
 * level. The second test reloads levels to see that every cell can be pre-filled.
 */
package com.lz.lib.zhss;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.lib.zhss.activity.ZhssActivity;
import com.lz.lib.zhss.bean.ZhssTmBean;
import com.lz.lib.zhss.view.ZhssView;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.XlUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 纵横算式: 把 1-9 填进九宫格, 使三个横向和三个纵向等式成立
 */
@RunWith(RobolectricTestRunner.class)
public class ZhssActivityTest {

    /**
     * Grid cells in row-major order, indices 0–8, matching the order of ZhssTmBean's number list.
     */
    private static final int[] CELLS = {R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4, R.id.tv_num5,
            R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_num9};
    /**
     * Digit keypad buttons; the button for digit d sits at index d - 1.
     */
    private static final int[] DIGITS = {R.id.tv_fillnum1, R.id.tv_fillnum2, R.id.tv_fillnum3, R.id.tv_fillnum4,
            R.id.tv_fillnum5, R.id.tv_fillnum6, R.id.tv_fillnum7, R.id.tv_fillnum8, R.id.tv_fillnum9};

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
        // The application is kept in a field because both tests and open() use it for intents and
        // stored data.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /**
     * Each call builds a new activity, which lets the first test check that a second page resumes
     * the same saved puzzle.
     */
    private ZhssActivity open() {
        Intent intent = new Intent(app, ZhssActivity.class).putExtra("mtype", "zhss");
        return Robolectric.buildActivity(ZhssActivity.class, intent).setup().get();
    }

    /** 玩家只能点可点的格子和数字 */
    private static void tap(ZhssActivity activity, int id) {
        View view = activity.findViewById(id);
        // Fails the test if the view cannot be clicked, so a tap on a pre-filled or locked cell is
        // caught rather than silently ignored.
        assertTrue(view.isClickable());
        view.performClick();
    }

    private static String text(ZhssActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 按界面上的符号和结果检查一种填法 */
    private static boolean fits(ZhssActivity activity, int[] nums) {
        // Index triples for the three rows, then the three columns, of the row-major grid.
        int[][] lines = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}};
        String[] results = {"tv_row_result1", "tv_row_result2", "tv_row_result3", "tv_col_result1", "tv_col_result2", "tv_col_result3"};
        for (int l = 0; l < 6; l++) {
            // Rows use the id names tv_row1–3 and columns use tv_col1–3; l - 2 maps l = 3..5 to
            // 1..3.
            String prefix = l < 3 ? "tv_row" + (l + 1) : "tv_col" + (l - 2);
            int value = nums[lines[l][0]];
            for (int j = 1; j < 3; j++) {
                String symbol = text(activity, id(activity, prefix + "_symbol" + j));
                // Applied left to right, and any symbol other than "+" is treated as minus. For
                // example, nums 3, 5, 2 with "+" then "-" give 3 + 5 - 2 = 6.
                value += "+".equals(symbol) ? nums[lines[l][j]] : -nums[lines[l][j]];
            }
            // One line that misses its shown result rejects the whole filling.
            if (value != Integer.parseInt(text(activity, id(activity, results[l])))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up an id from its resource name at runtime, because the symbol and result names are
     * built as strings.
     */
    private static int id(ZhssActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void wrongFillIsShownThenRightFillFinishesWithTimeShownStoredAndSent() throws Exception {
        ZhssActivity activity = open();
        assertEquals("1", text(activity, R.id.tv_level));
        // Two seconds of virtual time move the level timer to "00:02".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", text(activity, R.id.tv_level_time));

        // 当前题目存在本地, 再打开页面接着做同一题
        String saved = AccountManager.getInstance(app).getString("Key_History_Data_zhss", "");
        // The saved JSON gives the full solution (getListNums) and the indices of the pre-filled
        // cells.
        ZhssTmBean bean = new Gson().fromJson(saved, ZhssTmBean.class);
        // A second activity shows the same first-row result, which means the page resumes the
        // saved puzzle rather than generating a new one.
        assertEquals(text(activity, R.id.tv_row_result1), text(open(), R.id.tv_row_result1));

        int[] solution = new int[9];
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            solution[i] = bean.getListNums().get(i);
            if (bean.getListDefaultFillIndex().contains(i)) {
                // A pre-filled cell must already show its solution digit; every other cell is
                // collected as one the player must fill.
                assertEquals("" + solution[i], text(activity, CELLS[i]));
            } else {
                empty.add(i);
            }
        }
        // Sanity check that the stored solution satisfies every equation shown on screen.
        assertTrue(fits(activity, solution));

        // 错误填法: 交换两个空格的数字, 使等式不成立
        int a = -1, b = -1;
        // Some swaps of two empty cells can still satisfy all six lines, so the loop tries pairs
        // in order and stops at the first pair whose swap breaks an equation.
        for (int i = 0; i < empty.size() && a < 0; i++) {
            for (int j = i + 1; j < empty.size() && a < 0; j++) {
                int[] swapped = solution.clone();
                swapped[empty.get(i)] = solution[empty.get(j)];
                swapped[empty.get(j)] = solution[empty.get(i)];
                if (!fits(activity, swapped)) {
                    a = empty.get(i);
                    b = empty.get(j);
                }
            }
        }
        // At least one breaking pair must exist, or no wrong filling is possible.
        assertTrue(a >= 0);
        for (int cell : empty) {
            // Cells a and b receive each other's digits; every other empty cell gets its correct
            // digit.
            int value = cell == a ? solution[b] : cell == b ? solution[a] : solution[cell];
            // Each cell is filled by selecting it and then pressing the digit button.
            tap(activity, CELLS[cell]);
            tap(activity, DIGITS[value - 1]);
        }
        // Once the grid is full but wrong, the error icon shows and the end float stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_error_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_float).getVisibility());

        // 改正: 点两个格子清空, 再填上对的数字
        tap(activity, CELLS[a]);
        tap(activity, CELLS[b]);
        tap(activity, DIGITS[solution[b] - 1]);
        tap(activity, CELLS[a]);
        tap(activity, DIGITS[solution[a] - 1]);
        // The grid is now correct, so the error icon is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_error_icon).getVisibility());

        // 结束页: 通关图标和用时; 成绩发给后端, 训练次数记在本地
        View end = activity.findViewById(R.id.fl_float);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(com.lz.public_library.R.mipmap.public_tzcg,
                shadowOf(((ImageView) end.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        // The score upload is asynchronous; the test waits until the backend has recorded it.
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("zhss", form.get("mtype"));
        assertEquals("0", form.get("leveltype"));
        // The time on the end page must be the same string the app sent as timesec.
        assertEquals(form.get("timesec"), ((TextView) end.findViewById(R.id.tv_finish_page_time)).getText().toString());
        assertEquals(1, XlUtil.getTotalXlTimes(app, "zhss", ""));
        assertEquals(1, XlUtil.getTodayXlTimes(app, "zhss", ""));

        // 再来一次: 下一关
        end.findViewById(R.id.tv_finish_page_again).performClick();
        // "Again" hides the end float and moves on to level 2 rather than replaying level 1.
        assertEquals(View.GONE, end.getVisibility());
        assertEquals("2", text(activity, R.id.tv_level));
    }

    @Test
    public void anyOfTheNineCellsCanBePreFilled() {
        ZhssActivity activity = open();
        ZhssView view = activity.findViewById(R.id.view_zhss_id);
        Set<Integer> preFilled = new TreeSet<>();
        for (int level = 0; level < 60; level++) {
            // Each loadLevel("") call produces a new puzzle; 60 of them give every cell many
            // chances to be pre-filled.
            view.loadLevel("");
            for (int i = 0; i < 9; i++) {
                if (!text(activity, CELLS[i]).isEmpty()) {
                    preFilled.add(i);
                }
            }
        }
        // The TreeSet drops duplicate indices, so a size of 9 means each index 0–8 was pre-filled
        // at least once.
        assertEquals(9, preFilled.size());
    }
}
