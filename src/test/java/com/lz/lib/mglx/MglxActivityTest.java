/*
 * Walks the maze activity under Robolectric against a backend started and stopped around each
 * test. shapes maps each of the 25 cells to its shape's position in the four-shape reference
 * order. findPath searches depth-first from the start mark to the end mark, moving down, left or
 * right onto a cell whose shape comes next in that order, with 3 wrapping to 0. The first test
 * makes one wrong move, then follows the route and checks the upload and the finish time; the
 * second test undoes a step and restarts straight away.
 */
package com.lz.lib.mglx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.mglx.activity.MglxActivity;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 迷宫路线: 从起点按参考顺序的图形走到终点 (只能向左、右、下), 结束页显示用时, 成绩发到后端
 */
@RunWith(RobolectricTestRunner.class)
public class MglxActivityTest {

    /**
     * Cells are numbered row by row, so cell c sits in row c / SIZE and column c % SIZE.
     */
    private static final int SIZE = 5;

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 每个格子的图形在参考顺序中的位置 */
    private static int[] shapes(Activity activity, ViewGroup cells) {
        List<Drawable.ConstantState> order = new ArrayList<>();
        for (int id : new int[]{R.id.iv_cankao_img1, R.id.iv_cankao_img2, R.id.iv_cankao_img3, R.id.iv_cankao_img4}) {
            order.add(((ImageView) activity.findViewById(id)).getDrawable().getConstantState());
        }
        int[] shapes = new int[SIZE * SIZE];
        for (int i = 0; i < shapes.length; i++) {
            // Each cell's shape must be one of the four reference images; otherwise indexOf
            // returns -1 and the assertion fails.
            shapes[i] = order.indexOf(((ImageView) cells.getChildAt(i).findViewById(R.id.iv_grid_xz)).getDrawable().getConstantState());
            assertTrue(shapes[i] >= 0);
        }
        return shapes;
    }

    private static int markedCell(ViewGroup cells, int markId) {
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (cells.getChildAt(i).findViewById(markId).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        // Thrown when no cell shows the mark, which fails the test.
        throw new AssertionError("no mark");
    }

    /** 可走的下一格: 下、左、右 */
    private static List<Integer> neighbours(int cell) {
        List<Integer> next = new ArrayList<>();
        // For cell 7 (row 1, column 2) this gives 12, 6 and 8; there is never an upward move, and
        // a cell on the left or right edge loses that side.
        if (cell + SIZE < SIZE * SIZE) next.add(cell + SIZE);
        if (cell % SIZE > 0) next.add(cell - 1);
        if (cell % SIZE < SIZE - 1) next.add(cell + 1);
        return next;
    }

    /** 深度优先找一条图形按顺序循环的路线 */
    private static boolean findPath(int[] shapes, int cell, int end, List<Integer> path) {
        // path is shared by the whole recursion: a cell is added on entry and removed when no
        // continuation reaches end, so a true result leaves the full route from start to end in
        // it.
        path.add(cell);
        if (cell == end) {
            return true;
        }
        for (int next : neighbours(cell)) {
            // A move is allowed only onto an unvisited neighbour whose shape follows the current
            // one, for example shape 3 followed by shape 0.
            if (!path.contains(next) && shapes[next] == (shapes[cell] + 1) % 4 && findPath(shapes, next, end, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }

    private static int backgroundColor(View cell) {
        // Requires the container's background to be a GradientDrawable and returns the default
        // colour of its colour state list.
        return ((GradientDrawable) cell.findViewById(R.id.ll_grid_container).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void walkingTheShapeOrderToTheEndShowsTimeAndUploads() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MglxActivity.class).putExtra("mtype", "mglx");
        Activity activity = Robolectric.buildActivity(MglxActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_btn_start).performClick();
        ViewGroup cells = activity.findViewById(R.id.ll_gz_list);
        int[] shapes = shapes(activity, cells);
        int start = markedCell(cells, R.id.iv_qidian), end = markedCell(cells, R.id.iv_zhongdian);
        List<Integer> path = new ArrayList<>();
        assertTrue(Arrays.toString(shapes), findPath(shapes, start, end, path));

        cells.getChildAt(start).performClick();
        // 走错: 下一格的图形不对 (没有时点一个不相邻的格子), 这一格不会被选中
        int wrong = SIZE * (SIZE - 1);
        for (int next : neighbours(start)) {
            if (shapes[next] != (shapes[start] + 1) % 4) {
                wrong = next;
            }
        }
        cells.getChildAt(wrong).performClick();
        idle(400);
        // The wrongly clicked cell keeps the #efefef background while the start cell keeps the
        // #a2daec one.
        assertEquals(Color.parseColor("#efefef"), backgroundColor(cells.getChildAt(wrong)));
        assertEquals(Color.parseColor("#a2daec"), backgroundColor(cells.getChildAt(start)));

        for (int i = 1; i < path.size(); i++) {
            // Index 0 is the start cell, which was already clicked, so the walk continues from
            // index 1.
            cells.getChildAt(path.get(i)).performClick();
        }
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("mglx", form.get("mtype"));
        // 3 s of looper time pass before the finish page is read; its time text must equal the
        // uploaded timesec string.
        idle(3000);
        assertEquals(form.get("timesec"), ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_time)).getText().toString());
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_mglx_", 0));
    }

    @Test
    public void restartRightAfterUndoingAStepKeepsTheGame() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MglxActivity.class).putExtra("mtype", "mglx");
        Activity activity = Robolectric.buildActivity(MglxActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_btn_start).performClick();
        ViewGroup cells = activity.findViewById(R.id.ll_gz_list);
        List<Integer> path = new ArrayList<>();
        assertTrue(findPath(shapes(activity, cells), markedCell(cells, R.id.iv_qidian), markedCell(cells, R.id.iv_zhongdian), path));
        // Clicks the first three cells of the route, so the route found must have at least three
        // cells.
        for (int i = 0; i < 3; i++) {
            cells.getChildAt(path.get(i)).performClick();
        }
        idle(400);
        // 点已选的第 2 格回退, 回退还没走完就点重置
        cells.getChildAt(path.get(1)).performClick();
        activity.findViewById(R.id.tv_btn_restart).performClick();
        // After the restart and one second of looper time, the undone second cell must show the
        // #efefef background.
        idle(1000);
        assertEquals(Color.parseColor("#efefef"), backgroundColor(cells.getChildAt(path.get(1))));
    }
}
