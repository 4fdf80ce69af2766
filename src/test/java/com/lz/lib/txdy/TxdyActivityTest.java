/*
 * Robolectric test of the shape-matching reaction game, where the player taps only when the left
 * and right pictures show the same drawable, five times per round. Pictures are compared by the
 * resource id their drawable was created from. The Choreographer is paused in setUp and resumed in
 * tearDown, so animations advance only as idle moves the main-looper clock. One tap is made on a
 * mismatch on purpose to check the one-second penalty, and the rest wait a second at a time for a
 * match. The finish page, the stored best time and the uploaded average are then checked against
 * times read back from the screen.
 */
package com.lz.lib.txdy;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.txdy.activity.TxdyActivity;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 图形对应: 5次在左右图形相同时点击, 结束页显示每次和平均反应用时, 平均用时上传, 新纪录保存在本地
 */
@RunWith(RobolectricTestRunner.class)
public class TxdyActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
        // 动画按时钟推进, 不自动快进 (图形每秒变化时可以点击)
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Unpausing restores Robolectric's global default so later test classes do not inherit the
        // paused Choreographer.
        ShadowChoreographer.setPaused(false);
        AppTestSupport.stopBackend(server);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int res(ImageView view) {
        // Returns 0 when no picture is shown, which the wait loop treats as not ready yet.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(TxdyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fiveReactionsShowTheirTimesAndTheAverageIsStoredAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 以前的最佳成绩 5 秒
        AccountManager.getInstance(app).putLong(TxdyActivity.Key_Best_Level_Time, 5000);
        TxdyActivity activity = Robolectric.buildActivity(TxdyActivity.class,
                new Intent(app, TxdyActivity.class).putExtra("mtype", "txdy")).setup().get();
        ImageView left = activity.findViewById(R.id.iv_left_img);
        ImageView right = activity.findViewById(R.id.iv_right_img);
        View lost = activity.findViewById(R.id.ll_lost);
        activity.findViewById(R.id.tv_btn_start).performClick();

        // One entry per attempt: 1000 for the penalised wrong tap, and 0 as a placeholder for a
        // right tap whose real time is read later from the screen.
        List<Long> times = new ArrayList<>();
        boolean wrongDone = false;
        for (int test = 1; test <= 5; test++) {
            // 等这一次的第一组图形出现
            for (int k = 0; k < 30 && !(("" + test).equals(text(activity, R.id.tv_progress)) && res(left) != 0); k++) {
                idle(100);
            }
            assertEquals("" + test, text(activity, R.id.tv_progress));
            // Waits whole seconds for the pictures to match; only the first mismatch of the whole
            // round is spent on the deliberate wrong tap, which ends that attempt through break.
            while (res(left) != res(right)) {
                if (!wrongDone) {
                    // 错误: 图形不同时点击, 显示"不相同"并罚1秒
                    activity.findViewById(R.id.iv_btn_click).performClick();
                    assertEquals(View.VISIBLE, lost.getVisibility());
                    times.add(1000L);
                    wrongDone = true;
                    break;
                }
                idle(1000);
            }
            // Fewer entries than the attempt number means this attempt did not use the wrong tap,
            // so a right tap is made now.
            if (times.size() < test) {
                activity.findViewById(R.id.iv_btn_click).performClick();
                times.add(0L);
                // 合并动画后显示"正确"
                for (int k = 0; k < 10 && activity.findViewById(R.id.iv_ok).getVisibility() != View.VISIBLE; k++) {
                    idle(100);
                }
                assertEquals(View.GONE, lost.getVisibility());
                assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_ok).getVisibility());
            }
        }
        // 2500 ms lets the last feedback finish and the finish page appear.
        idle(2500);

        assertTrue(wrongDone);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass_gk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_conent_root).getVisibility());
        // 每次的反应用时 (答错的那次罚1秒) 和平均用时
        int[] ids = {R.id.tv_click_time1, R.id.tv_click_time2, R.id.tv_click_time3, R.id.tv_click_time4, R.id.tv_click_time5};
        long sum = 0;
        for (int i = 0; i < 5; i++) {
            // The per-attempt labels show seconds; multiplying by 1000 and rounding gives
            // milliseconds, so 1.000 becomes 1000.
            long ms = Math.round(Double.parseDouble(text(activity, ids[i])) * 1000);
            if (times.get(i) == 1000L) {
                assertEquals(1000L, ms);
            }
            sum += ms;
        }
        // Integer division, so a sum of 1003 gives an average of 200 ms, shown as 0.200.
        long avg = sum / 5;
        assertEquals(String.format(Locale.getDefault(), "%.3f", avg / 1000.0), text(activity, R.id.tv_pass_gk_xlys));
        // An average above 500 ms gets the keep-going icon, otherwise the success icon.
        assertEquals(avg > 500 ? com.lz.public_library.R.mipmap.public_jiayou : com.lz.public_library.R.mipmap.public_tzcg,
                res((ImageView) activity.findViewById(R.id.iv_finish_page_icon)));
        assertEquals("1", text(activity, R.id.tv_day_wdxlcs));

        // 比以前的最佳成绩好: 显示新纪录并保存
        View best = activity.findViewById(R.id.iv_pass_gk_xjl);
        // The new-record badge is polled for before the stored best is read, since it appears only
        // after asynchronous work.
        AppTestSupport.idleUntil(() -> best.getVisibility() == View.VISIBLE);
        assertEquals(avg, AccountManager.getInstance(app).getLong(TxdyActivity.Key_Best_Level_Time, 0));
        Map<String, String> sent = server.lastRequest("updateUserCj");
        assertEquals("txdy", sent.get("mtype"));
        assertEquals(TimeFormatUtil.mil2Second(avg, 2), sent.get("timesec"));
    }
}
