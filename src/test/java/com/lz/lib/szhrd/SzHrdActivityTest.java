/*
 * Tests the 3x3 sliding-number puzzle. The test reads the board from the tiles' layout margins,
 * finds a shortest solution by breadth-first search, and plays it with press-and-release touch
 * events while idling the looper. It checks that a tile outside the blank's row and column does
 * not move, and that the finish time does not exceed the real elapsed time. It also checks the
 * upload and the stored pass count. Finally it plays an "again" round and checks that its time
 * counts only from the restart.
 */
package com.lz.lib.szhrd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.lib.szhrd.activity.SzHrdActivity;
import com.lz.public_library.utils.AccountManager;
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
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 数字华容道 3x3: 点开始后打乱, 按下方块滑动 (抬起不滑回) 还原, 结束页显示用时, 成绩发到后端; 再来一局重新计时
 */
@RunWith(RobolectricTestRunner.class)
public class SzHrdActivityTest {

    /**
     * The solved layout, with '0' for the blank in the bottom-right corner.
     */
    private static final String GOAL = "123456780";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 盘面上的 9 个方块 (背景格之后的 9 个) */
    private static List<TextView> tiles(Activity activity) {
        ViewGroup panMian = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hrdview)).getChildAt(0);
        List<TextView> tiles = new ArrayList<>();
        // Indices 9 to 17 are the nine tiles, the blank tile included.
        for (int i = 9; i < 18; i++) {
            tiles.add((TextView) panMian.getChildAt(i));
        }
        return tiles;
    }

    /** 按方块的位置读出盘面, 空格记为 0 */
    private static String board(Activity activity) {
        List<TextView> tiles = tiles(activity);
        // Each axis has exactly three distinct margins, because the nine tiles fill all nine
        // positions.
        TreeSet<Integer> lefts = new TreeSet<>(), tops = new TreeSet<>();
        for (TextView tile : tiles) {
            lefts.add(((FrameLayout.LayoutParams) tile.getLayoutParams()).leftMargin);
            tops.add(((FrameLayout.LayoutParams) tile.getLayoutParams()).topMargin);
        }
        char[] board = new char[9];
        for (TextView tile : tiles) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tile.getLayoutParams();
            // The number of smaller distinct margins is the row or column index; for example, with
            // lefts {0, 100, 200}, a margin of 200 gives column 2.
            int col = lefts.headSet(params.leftMargin).size(), row = tops.headSet(params.topMargin).size();
            // The blank tile has empty text and is stored as '0'.
            board[row * 3 + col] = tile.getText().length() == 0 ? '0' : tile.getText().charAt(0);
        }
        return new String(board);
    }

    /** 广度优先: 依次要点的方块 */
    private static List<Character> solve(String from) {
        Map<String, String> previous = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        // The map serves both as the visited set and as the parent link for each state; the start
        // state has no parent.
        previous.put(from, null);
        queue.add(from);
        // The search stops as soon as the goal state has been discovered.
        while (!previous.containsKey(GOAL)) {
            String state = queue.poll();
            int blank = state.indexOf('0');
            // Neighbours are the cells above, below, left and right of the blank. Left and right
            // moves are blocked at the board edges with -1, and the range check below drops every
            // out-of-board index.
            for (int next : new int[]{blank - 3, blank + 3, blank % 3 > 0 ? blank - 1 : -1, blank % 3 < 2 ? blank + 1 : -1}) {
                if (next < 0 || next > 8) continue;
                char[] moved = state.toCharArray();
                // The tile at next slides into the blank, and the blank takes its place.
                moved[blank] = moved[next];
                moved[next] = '0';
                String after = new String(moved);
                if (!previous.containsKey(after)) {
                    previous.put(after, state);
                    queue.add(after);
                }
            }
        }
        List<Character> taps = new ArrayList<>();
        for (String state = GOAL; previous.get(state) != null; state = previous.get(state)) {
            // The tile tapped at each step sits, in the previous state, where the blank is now.
            // For example, going from 123456708 to 123456780 means tapping 8.
            taps.add(previous.get(state).charAt(state.indexOf('0')));
        }
        // The path was collected from the goal backwards, so it is reversed into tap order.
        Collections.reverse(taps);
        return taps;
    }

    /** 手指按下方块, 滑动结束后才抬起 */
    private static void tap(Activity activity, char number) {
        // Tiles are found by their text, so '0' matches nothing and the call then does nothing.
        for (TextView tile : tiles(activity)) {
            if (tile.getText().toString().equals("" + number)) {
                long down = SystemClock.uptimeMillis();
                tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                // The up event reuses the down time, so both events belong to one gesture.
                tile.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return;
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 还原盘面, 返回结束页上的用时 (毫秒) */
    private static long solveAndReadTime(Activity activity) {
        List<Character> taps = solve(board(activity));
        for (char number : taps) {
            tap(activity, number);
        }
        assertEquals(GOAL, board(activity));
        // Each solution move is one tap, so the step counter must equal the number of taps.
        assertEquals("" + taps.size(), text(activity, R.id.tv_level_steps));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The finish page shows seconds, which are converted to milliseconds; for example, "2.35"
        // gives 2350.
        return Math.round(Double.parseDouble(text(activity, com.lz.public_library.R.id.tv_finish_page_time)) * 1000);
    }

    @Test
    public void slidingBackToOrderShowsTimeUploadsAndAgainRestartsTheClock() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SzHrdActivity.class).putExtra("mtype", "szhrd");
        Activity activity = Robolectric.buildActivity(SzHrdActivity.class, intent).setup().get();
        assertEquals(GOAL, board(activity));
        // The real time is taken before the start click, so the shown time can be bounded from
        // above.
        long start1 = System.currentTimeMillis();
        TextView startBtn = (TextView) ((ViewGroup) activity.findViewById(R.id.hrdview)).getChildAt(1);
        assertEquals("开始挑战", startBtn.getText().toString());
        startBtn.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_level_info).getVisibility());

        // 点一个不在空格同行同列的方块: 不动, 不计步
        String board = board(activity);
        int blank = board.indexOf('0');
        // Moves one step down and one step right, wrapping around, so the chosen tile differs from
        // the blank in both row and column. For example, a blank at 8 gives 0.
        int away = (blank / 3 + 1) % 3 * 3 + (blank % 3 + 1) % 3;
        tap(activity, board.charAt(away));
        assertEquals(board, board(activity));
        assertEquals("0", text(activity, R.id.tv_level_steps));

        long time1 = solveAndReadTime(activity);
        // The shown time cannot exceed the real time since the start click.
        assertTrue(time1 <= System.currentTimeMillis() - start1);
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("szhrd", form.get("mtype"));
        assertEquals("3", form.get("leveltype"));
        // The uploaded timesec is the exact text shown on the finish page.
        assertEquals(text(activity, com.lz.public_library.R.id.tv_finish_page_time), form.get("timesec"));
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_szhrd_3", 0));

        // 再来一局: 用时从这一局开始算
        Thread.sleep(300);
        long start2 = System.currentTimeMillis();
        activity.findViewById(com.lz.public_library.R.id.tv_finish_page_again).performClick();
        long time2 = solveAndReadTime(activity);
        // A 5 ms margin allows for clock reads taken at slightly different moments.
        assertTrue(time2 + " > " + (System.currentTimeMillis() - start2), time2 <= System.currentTimeMillis() - start2 + 5);
    }
}
