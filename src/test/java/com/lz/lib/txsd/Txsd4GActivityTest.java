/*
 * Robolectric test of the 4 by 4 picture sudoku, whose level comes from the replacement backend
 * and whose cells are PicGridViews with a status each. The board relays out every frame, so the
 * Choreographer stays paused and all waiting goes through nextFrame, one frame per step. Helpers
 * find the selected cell, tap an option by its icon and find a conflicting icon in the same row or
 * column. fillUntilConflict fills right answers until a wrong move becomes possible. One test
 * checks the rule dialog, that the board matches a fresh fetch of the same level, a single wrong
 * move and a win, and the other makes five wrong moves to fail.
 */
package com.lz.lib.txsd;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txsd.activity.Txsd4GActivity;
import com.lz.lib.txsd.view.PicGridView;
import com.lz.lib.txsd.view.PicOptionView;
import com.lz.lib.txsd.view.Tx4gRuleView;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.XlUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 图形数独: 关卡来自替换后端, 填错的格子显示为错, 填完显示结果页并上传; 错满5次失败
 * <p>
 * 棋盘显示时每一帧都重新布局 (PicGridView.onLayout 在布局中设置 iv_gb 的 LayoutParams, Android 把这次请求
 * 推到下一帧), 填错的格子无限摇摆。Robolectric 默认在 idle() 中立即执行每个请求的帧, 这样 idle() 永不返回
 * (布局警告日志无限增长直到内存耗尽)。所以暂停 Choreographer, 测试逐帧推进时钟 (nextFrame), 帧数有限。
 */
@RunWith(RobolectricTestRunner.class)
public class Txsd4GActivityTest {

    /**
     * Short aliases for the statuses the assertions compare: preset cells are Disabled, right
     * fills Filled, the active cell Selected and a wrong fill Wrong.
     */
    private static final PicGridView.PicGridViewStatus DISABLED = PicGridView.PicGridViewStatus.Disabled;
    private static final PicGridView.PicGridViewStatus FILLED = PicGridView.PicGridViewStatus.Filled;
    private static final PicGridView.PicGridViewStatus SELECTED = PicGridView.PicGridViewStatus.Selected;
    private static final PicGridView.PicGridViewStatus WRONG = PicGridView.PicGridViewStatus.Wrong;

    private BackendServer server;
    private Txsd4GActivity activity;
    /**
     * Assumed row-major: the level check compares grids[i] with row i / 4, column i % 4 of the
     * level data.
     */
    private PicGridView[] grids = new PicGridView[16];

    @Before
    public void setUp() throws Exception {
        // Paused before the activity is built, so even the first layout passes only run when the
        // test steps frames.
        ShadowChoreographer.setPaused(true);
        server = AppTestSupport.startBackendAndRegister();
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Txsd4GActivity.class,
                new Intent(app, Txsd4GActivity.class).putExtra("mtype", "tx_4g")).setup().get();
        View root = activity.findViewById(R.id.view_txsd_4g);
        for (int i = 0; i < 16; i++) {
            // Cells are looked up by name because their ids follow the numbered pattern pgv_pic_0
            // to pgv_pic_15.
            grids[i] = root.findViewById(root.getResources().getIdentifier("pgv_pic_" + i, "id", app.getPackageName()));
        }
        // The last cell gaining a status marks the board as built from the backend's level.
        waitFor(() -> grids[15].getGridStatus() != null);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private PicGridView selected() {
        for (PicGridView grid : grids) {
            if (grid.getGridStatus() == SELECTED) return grid;
        }
        // Null means no cell is selected, which the finishing loop reads as a full board.
        return null;
    }

    /** 推进一帧: 执行这一帧 (布局、动画) 和已投递的任务; 布局请求之后投递的任务排在布局屏障后, 帧执行后才执行 */
    private static void nextFrame() {
        // Moves the clock by Robolectric's simulated frame interval, so each call runs exactly one
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** 逐帧等待网络回调等条件 (最多 10 秒) */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each poll advances one frame before checking, so waiting never runs an unbounded number
        // of frames.
        AppTestSupport.idleUntil(() -> {
            nextFrame();
            return condition.call();
        });
    }

    /** 点击一个视图, 并执行游戏因此投递的任务 (如填错格子的摇摆动画) */
    private void tap(View view) {
        view.performClick();
        // One frame after the click runs the tasks the click posted, such as the wrong-cell shake.
        nextFrame();
    }

    private void choose(int iconRes) {
        LinearLayout options = activity.findViewById(R.id.ll_options);
        // Options are matched by icon resource, not by position, so their order does not matter.
        for (int i = 0; i < options.getChildCount(); i++) {
            PicOptionView option = (PicOptionView) options.getChildAt(i);
            if (option.getIconRes() == iconRes) {
                tap(option);
                return;
            }
        }
        throw new AssertionError("no option " + iconRes);
    }

    /** 同行或同列已显示的图形中, 与选中格子的答案不同的一个 (填入即错); 没有则为 0 */
    private int conflictFor(PicGridView cell) {
        int index = cell.getGridIndex();
        for (PicGridView grid : grids) {
            int i = grid.getGridIndex();
            // Index 6 is row 1, column 2, so it shares a line with indices 4 to 7 and with 2, 10
            // and 14.
            boolean line = i / 4 == index / 4 || i % 4 == index % 4;
            // Only visible pictures count, preset or already filled; the first one found in the
            // same row or column is returned.
            if (grid != cell && line && (grid.getGridStatus() == DISABLED || grid.getGridStatus() == FILLED)) {
                return grid.getIconRes();
            }
        }
        return 0;
    }

    /** 填对选中的格子, 直到可以填错一次 (最多16步) */
    private PicGridView fillUntilConflict() {
        for (int moves = 0; moves < 16; moves++) {
            PicGridView cell = selected();
            assertNotNull("no cell selected after " + moves + " right fills", cell);
            // Stops as soon as the selected cell has a visible conflict, leaving it selected for
            // the wrong fill.
            if (conflictFor(cell) != 0) return cell;
            // Filling the cell's own icon is the right answer; the next pass expects the game to
            // have selected another cell.
            choose(cell.getIconRes());
            assertEquals("a right fill counts as right", FILLED, cell.getGridStatus());
        }
        throw new AssertionError("no cell to fill wrongly within 16 moves");
    }

    private String floatText(int id) {
        return ((TextView) activity.findViewById(R.id.fl_float).findViewById(id)).getText().toString();
    }

    private int floatIcon() {
        ImageView icon = activity.findViewById(R.id.fl_float).findViewById(com.lz.public_library.R.id.iv_icon);
        // The resource the finish icon was created from tells the success page from the failure
        // page.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelFromBackendSolvedWithOneWrongMove() throws Exception {
        // 规则说明可以打开和关闭
        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        // Opening the rule adds a Tx4gRuleView as fl_float's first child; closing it leaves
        // fl_float empty.
        tap(activity.findViewById(R.id.btn_rule));
        assertTrue(flFloat.getChildAt(0) instanceof Tx4gRuleView);
        tap(flFloat.findViewById(R.id.btn_close));
        assertEquals(0, flFloat.getChildCount());

        // 关卡就是替换后端给出的这一关: 预置格子和相同数字的图形一致
        Map<String, String> query = server.lastRequest("queryLevelConfig");
        assertEquals("tx_4g", query.get("mtype"));
        // One-element array so the anonymous callback can hand its result back to the test.
        String[] body = new String[1];
        Map<String, String> again = new HashMap<>();
        again.put("action", "queryLevelConfig");
        again.put("mtype", "tx_4g");
        again.put("level", query.get("level"));
        // Repeats the activity's own request with the same mtype and level, so the same level data
        // is fetched again for comparison.
        HttpUtil.getInstance().postFormRequest(activity, "https://api.example//miniapp/yesd/yesd.ashx", again, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) {
                body[0] = result;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
        waitFor(() -> body[0] != null);
        JSONArray rows = new JSONObject(body[0]).getJSONObject("levelData").getJSONArray("grids");
        // Numbers 1 to 4 index this array and slot 0 stays unused; the first cell with a number
        // fixes its icon, so if cell 0 has num 3 and icon A, every other num 3 cell must show A.
        int[] iconOfNum = new int[5];
        for (int i = 0; i < 16; i++) {
            JSONObject cell = rows.getJSONArray(i / 4).getJSONObject(i % 4);
            int num = cell.getInt("num");
            if (iconOfNum[num] == 0) iconOfNum[num] = grids[i].getIconRes();
            assertEquals(iconOfNum[num], grids[i].getIconRes());
            // Cells with show 1 are presets and must be Disabled; all others must not be.
            assertEquals(cell.getInt("show") == 1, grids[i].getGridStatus() == DISABLED);
        }

        // 错误: 填入同行或同列已有的图形, 格子变为填错, 错误次数加1
        PicGridView cell = fillUntilConflict();
        choose(conflictFor(cell));
        assertEquals(WRONG, cell.getGridStatus());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_wrong_cnt)).getText().toString());
        // 改正填错的格子, 再填完其余的格子
        tap(cell);
        // Each pass fills the selected cell correctly until no cell is selected; 16, the board
        // size, caps the loop.
        for (int moves = 0; selected() != null; moves++) {
            assertTrue("board not finished within 16 moves", moves < 16);
            choose(selected().getIconRes());
        }

        assertEquals(com.lz.public_library.R.mipmap.public_tzcg, floatIcon());
        assertEquals("1", floatText(com.lz.public_library.R.id.tv_finish_error_times));
        // The total error label reads /5, the limit at which the level fails.
        assertEquals("/5", floatText(com.lz.public_library.R.id.tv_finish_totam_error_times));
        assertEquals(1, XlUtil.getTotalXlTimes(activity, "tx_4g", ""));
        waitFor(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> sent = server.lastRequest("updateUserCj");
        assertEquals("tx_4g", sent.get("mtype"));
        assertEquals("1", sent.get("wrongcnt"));
    }

    @Test
    public void fiveWrongMovesFailTheLevel() throws Exception {
        // Each pass fills right until a conflict exists and then fills wrongly; the fifth wrong
        // fill ends the level.
        for (int i = 0; i < 5; i++) {
            PicGridView cell = fillUntilConflict();
            choose(conflictFor(cell));
            assertEquals(WRONG, cell.getGridStatus());
        }
        assertEquals(com.lz.public_library.R.mipmap.public_tzsb, floatIcon());
        assertEquals("5", floatText(com.lz.public_library.R.id.tv_finish_error_times));
        // Failure hides the board behind the finish page.
        assertEquals(View.GONE, activity.findViewById(R.id.view_txsd_4g).getVisibility());
        waitFor(() -> server.lastRequest("updateUserCj") != null);
        assertEquals("5", server.lastRequest("updateUserCj").get("wrongcnt"));
    }
}
