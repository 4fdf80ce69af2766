/*
 * Robolectric test of the picture memory game, where one new picture appears at a time and the
 * player must tap only pictures not tapped before. The tapped list records the cells already
 * tapped in this round. newGrid lets 200 ms of main-looper time pass and then returns the one
 * visible cell outside that list. One test taps 64 new pictures to win. The other taps three and
 * then an old one, which ends the round, and checks the vibration and the score upload, and that
 * starting again begins from the first picture.
 */
package com.lz.lib.txsj;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.txsj.activity.TxsjActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 图形速记: 每次点击新出现的图形; 64个全部记住时显示成功页, 点到出现过的图形时震动并结束, 成绩上传
 */
@RunWith(RobolectricTestRunner.class)
public class TxsjActivityTest {

    private BackendServer server;
    private TxsjActivity activity;
    private FrameLayout qipan;
    /**
     * Cells tapped in this round, in order, so index 1 is the second cell tapped.
     */
    private final List<View> tapped = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(TxsjActivity.class,
                new Intent(app, TxsjActivity.class).putExtra("mtype", "txsj")).setup().get();
        qipan = activity.findViewById(R.id.fl_qipan);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 等新图形出现, 返回显示着的、还没点过的那个格子 */
    private View newGrid() {
        // 200 ms lets the next picture appear after the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View found = null;
        for (int i = 0; i < qipan.getChildCount(); i++) {
            View grid = qipan.getChildAt(i);
            if (grid.getVisibility() == View.VISIBLE && !tapped.contains(grid)) {
                // A second untapped visible cell means more than one new picture is showing, which
                // fails the test.
                assertNull(found);
                found = grid;
            }
        }
        // found is null when no new cell is visible, which ends the test with an exception here.
        assertTrue(((ImageView) found.findViewById(R.id.txsj_iv_grid_id)).getDrawable() != null);
        return found;
    }

    private void tapNew(int count) {
        for (int i = 0; i < count; i++) {
            View grid = newGrid();
            grid.performClick();
            // Recorded after the click so the next search skips this cell.
            tapped.add(grid);
        }
    }

    @Test
    public void rememberingAll64ShowsTheSuccessPageAndUploads() throws Exception {
        activity.findViewById(R.id.fl_startpage_btn).performClick();
        tapNew(64);

        // The level title counts the pictures shown, 64 once every one was remembered.
        assertEquals("64", text(R.id.tv_level_title));
        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        assertEquals("64", ((TextView) flFloat.findViewById(com.lz.public_library.R.id.tv_finish_page_my_result)).getText().toString());
        TextView best = flFloat.findViewById(com.lz.public_library.R.id.tv_finish_page_best_result);
        // The best result is polled because it changes only after asynchronous work, and the
        // upload is read after it.
        AppTestSupport.idleUntil(() -> "64".equals(best.getText().toString()));
        Map<String, String> sent = server.lastRequest("updateUserCj");
        assertEquals("txsj", sent.get("mtype"));
        assertEquals("64", sent.get("rightcnt"));
        assertEquals(1, XlUtil.getTotalXlTimes(activity, "txsj", ""));
    }

    @Test
    public void tappingAnOldPictureVibratesEndsTheRoundAndAgainStartsOver() throws Exception {
        activity.findViewById(R.id.fl_startpage_btn).performClick();
        tapNew(3);
        // Waits for the fourth picture, so the title reads 4 while the score stays at 3 right
        // taps.
        newGrid();
        assertEquals("4", text(R.id.tv_level_title));
        // 错误: 点到已经点过的图形
        tapped.get(1).performClick();
        Vibrator vibrator = (Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // A 60 ms vibration marks the mistake.
        assertEquals(60, shadowOf(vibrator).getMilliseconds());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_game_page).getVisibility());
        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        assertEquals("3", ((TextView) flFloat.findViewById(com.lz.public_library.R.id.tv_finish_page_my_result)).getText().toString());
        TextView best = flFloat.findViewById(com.lz.public_library.R.id.tv_finish_page_best_result);
        AppTestSupport.idleUntil(() -> "3".equals(best.getText().toString()));
        assertEquals("3", server.lastRequest("updateUserCj").get("rightcnt"));

        // 再来一局: 回到开始页, 重新从第1个图形开始
        flFloat.findViewById(com.lz.public_library.R.id.tv_finish_page_again).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_start_page).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_title).getVisibility());
        activity.findViewById(R.id.fl_startpage_btn).performClick();
        // The game starts over, so the record of tapped cells is reset to match.
        tapped.clear();
        newGrid();
        assertEquals("1", text(R.id.tv_level_title));
    }
}
