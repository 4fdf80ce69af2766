/*
 * Tests the number-memory game, in which the cells of level n show the numbers 1..n and must be
 * tapped in order after clicking "remember". numbersShown maps each number to its cell view, and
 * playLevel clears a level with those views. One test checks the prompt shown before "remember" is
 * clicked, clears three levels and then taps out of order on level 4. It checks the cell colours,
 * the finish-page score, the upload and the pass count. The other test clears all 36 levels and
 * checks the clear page, the upload and that the counters rise by only one.
 */
package com.lz.lib.szkj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.lib.szkj.activity.SzkjActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 数字快记: 记住数字的位置后按 1..n 的顺序点, 点错结束; 结束页显示成绩, 成绩发到后端
 */
@RunWith(RobolectricTestRunner.class)
public class SzkjActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private static Activity openAndStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SzkjActivity.class).putExtra("mtype", "szkj");
        Activity activity = Robolectric.buildActivity(SzkjActivity.class, intent).setup().get();
        activity.findViewById(R.id.fl_startpage_btn).performClick();
        // A second of looper time lets the first level be laid out before its numbers are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return activity;
    }

    /** 记下棋盘上显示的数字: 下标为数字, 值为格子 */
    private static View[] numbersShown(Activity activity) {
        ViewGroup qiPan = activity.findViewById(R.id.fl_qipan);
        // 37 slots hold numbers up to 36, which is the highest level reached in the full-clear
        // test.
        View[] grids = new View[37];
        int max = 0;
        for (int i = 0; i < qiPan.getChildCount(); i++) {
            TextView grid = (TextView) qiPan.getChildAt(i);
            // Only visible cells are read, and each of them must show a number.
            if (grid.getVisibility() == View.VISIBLE) {
                int number = Integer.parseInt(grid.getText().toString());
                grids[number] = grid;
                max = Math.max(max, number);
            }
        }
        View[] result = new View[max + 1];
        // The array is trimmed so that its length minus one is the highest number, and index 0
        // stays null.
        System.arraycopy(grids, 0, result, 0, max + 1);
        return result;
    }

    /** 记住一关的数字, 点 "记住了", 再按顺序点完 */
    private static void playLevel(Activity activity) {
        // The cells are captured while their numbers are still readable; the views are then kept
        // and clicked in order after "remember".
        View[] grids = numbersShown(activity);
        activity.findViewById(R.id.tv_jizhule_btn).performClick();
        for (int n = 1; n < grids.length; n++) {
            grids[n].performClick();
        }
    }

    @Test
    public void wrongOrderEndsWithLevelsPassedOnFinishPageAndUpload() throws Exception {
        Activity activity = openAndStart();
        // 没点 "记住了" 就点数字: 提示先点, 数字仍显示
        View[] grids = numbersShown(activity);
        // Level 1 shows the single number 1, so the array has length 2.
        assertEquals(2, grids.length);
        grids[1].performClick();
        assertEquals("请先点击\"记住了\"按钮", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) grids[1]).getText().toString());

        for (int level = 1; level <= 3; level++) {
            playLevel(activity);
        }
        // 第 4 关点对 1 后点了 3: 点过的格子显示数字, 没点的仍是浅色; 结束, 成绩是过了的 3 关
        grids = numbersShown(activity);
        // Level 4 shows 1..4, so the array has length 5.
        assertEquals(5, grids.length);
        activity.findViewById(R.id.tv_jizhule_btn).performClick();
        grids[1].performClick();
        assertEquals("1", ((TextView) grids[1]).getText().toString());
        // A tapped cell is fully opaque, while an untapped one has the same colour at alpha 0x80.
        assertEquals(0xff05a1ff, ((GradientDrawable) grids[1].getBackground()).getColor().getDefaultColor());
        assertEquals(0x8005a1ff, ((GradientDrawable) grids[2].getBackground()).getColor().getDefaultColor());
        // Number 2 is skipped, so this tap is out of order and ends the game.
        grids[3].performClick();

        assertEquals("3", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_my_result)).getText().toString());
        // The best score is filled in asynchronously after the score, so the test waits for it.
        AppTestSupport.idleUntil(() -> "3".equals(((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_best_result)).getText().toString()));
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("szkj", form.get("mtype"));
        assertEquals("3", form.get("rightcnt"));
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_szkj_", 0));
    }

    /** 36 关全过: 显示通关页, 上传 36, 训练次数只记一次 */
    @Test
    public void fullClearShowsPassPageAndCountsOnce() throws Exception {
        Activity activity = openAndStart();
        for (int level = 1; level <= 36; level++) {
            playLevel(activity);
        }
        // After the 36th level, the clear page is shown instead of the finish page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tongguan_page).getVisibility());
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        assertEquals("36", server.lastRequest("updateUserCj").get("rightcnt"));
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_szkj_", 0));
        // The day's training count rises by one for the whole session, not once for each of the 36
        // levels.
        assertEquals(1, AccountManager.getInstance(activity).getInt("public_lib_todayAddTimesKey_szkj_", 0));
    }
}
