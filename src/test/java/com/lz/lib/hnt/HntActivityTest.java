/*
 * Plays the three-disk Tower of Hanoi by tapping pillars: one illegal move, then the seven-move
 * solution. It checks disk positions, step counts, the end page, the stored best step count and
 * the uploaded time. A second game of nine moves must leave the best at seven. move taps the
 * source pillar and then the target pillar and advances the looper 400 ms so the move settles.
 * diskOn compares a disk's horizontal centre, taken from its translation, with the pillar's
 * centre, allowing one pixel.
 */
package com.lz.lib.hnt;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.lib.hnt.activity.HntActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 汉诺塔 (3 层): 点来源柱再点目标柱移动圆盘, 大盘不能压小盘; 全部移到第三根柱子通关,
 * 结束页显示层数、步数、用时, 上传用时, 保存最佳 (最少) 步数
 */
@RunWith(RobolectricTestRunner.class)
public class HntActivityTest {

    //3 层的最少走法: {来源柱, 目标柱}
    private static final int[][] SOLUTION = {{1, 3}, {1, 2}, {3, 2}, {1, 3}, {2, 1}, {2, 3}, {1, 3}};
    /**
     * Index 0 is a placeholder, so pillars are numbered 1 to 3 as in SOLUTION.
     */
    private static final int[] PILLARS = {0, R.id.fl_zhuzi1, R.id.fl_zhuzi2, R.id.fl_zhuzi3};

    private BackendServer server;
    private HntActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private void move(int from, int to) {
        activity.findViewById(PILLARS[from]).performClick();
        activity.findViewById(PILLARS[to]).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 圆盘 n 的中心是否在第 k 根柱子上 */
    private boolean diskOn(int n, int k) {
        // Disks are indexed 1 to 3 the same way, with tv_hnt_1 as the disk moved first.
        View disk = activity.findViewById(new int[]{0, R.id.tv_hnt_1, R.id.tv_hnt_2, R.id.tv_hnt_3}[n]);
        View pillar = activity.findViewById(PILLARS[k]);
        // The disk centre is translationX plus half its width, so the disk's left edge is taken as
        // 0.
        return Math.abs(disk.getTranslationX() + disk.getWidth() * 0.5f - (pillar.getLeft() + pillar.getWidth() * 0.5f)) <= 1;
    }

    @Test
    public void solvingThreeDisksShowsEndPageUploadsTimeAndKeepsFewestSteps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HntActivity.class).putExtra("mtype", "hnt");
        activity = Robolectric.buildActivity(HntActivity.class, intent).setup().get();
        // The extra idle lets layout give the views their sizes before centres are compared.
        ShadowLooper.idleMainLooper();
        assertEquals("3", text(R.id.tv_title_mode));
        assertTrue(diskOn(1, 1) && diskOn(2, 1) && diskOn(3, 1));

        // This is the first solution move, disk 1 to pillar 3, which leaves disk 2 on top of
        // pillar 1.
        move(1, 3);
        //大盘 2 不能放到小盘 1 上: 弹回原处, 步数不变
        move(1, 3);
        assertTrue(diskOn(2, 1));
        // Only the one legal move has been counted.
        assertEquals("1", text(R.id.tv_step));
        for (int i = 1; i < SOLUTION.length; i++) {
            move(SOLUTION[i][0], SOLUTION[i][1]);
        }
        assertTrue(diskOn(1, 3) && diskOn(2, 3) && diskOn(3, 3));
        // Right after solving, the best-step label shows this game's 7.
        assertEquals("7", text(R.id.tv_step_best));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        assertEquals(View.VISIBLE, flFloat.getVisibility());
        assertEquals("3", ((TextView) flFloat.findViewById(R.id.tv_finish_page_nandu)).getText().toString());
        assertEquals("7", ((TextView) flFloat.findViewById(R.id.tv_finish_page_step)).getText().toString());
        AccountManager accountManager = AccountManager.getInstance(activity);
        assertEquals(7, accountManager.getInt("hnt_best_step_3", 0));
        // The history entry for three disks is expected to be an empty string, not missing.
        assertEquals("", accountManager.getString("hnt_history_3", null));

        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("hnt", form.get("mtype"));
        assertEquals("3", form.get("leveltype"));
        //计时每秒加一, 8 次移动约 3 秒
        double sec = Double.parseDouble(form.get("timesec"));
        // Eight moves of 400 ms plus a 100 ms idle make about 3.3 s, and a per-second counter
        // gives a value from 3 up to but not including 4.
        assertTrue(sec >= 3 && sec < 4);

        //再来一局多走两步: 最佳步数仍是 7
        flFloat.findViewById(R.id.tv_finish_page_again).performClick();
        // Idling after Again lets the reset finish, so the step counter reads 0 again.
        ShadowLooper.idleMainLooper();
        assertEquals("0", text(R.id.tv_step));
        // Moving disk 1 out and back wastes two steps, so the game takes 2 + 7 = 9.
        move(1, 2);
        move(2, 1);
        for (int[] m : SOLUTION) {
            move(m[0], m[1]);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("9", ((TextView) flFloat.findViewById(R.id.tv_finish_page_step)).getText().toString());
        assertEquals("7", text(R.id.tv_step_best));
        // A worse result leaves the stored best at 7.
        assertEquals(7, accountManager.getInt("hnt_best_step_3", 0));
    }
}
