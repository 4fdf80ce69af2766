/*
 * Plays the five-try reaction test. The first try waits out the 5-second countdown and is charged
 * 1 second. The other four tap after about 1.25 seconds and are charged the time left, which the
 * test works out from the view's private reactionStartTime by reflection. It then checks the pass
 * page, the average against a seeded 4.5-second best, the record mark, the stored best and the
 * uploaded average. idle advances the main looper so timed callbacks run.
 */
package com.lz.lib.jsfy;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.jsfy.activity.JsfyActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 极速反应: 5 次, 倒计时 5 秒内点击记下剩余时间, 超时记 1 秒并提示; 通关页显示每次和平均, 上传平均并保存更好的成绩
 */
@RunWith(RobolectricTestRunner.class)
public class JsfyActivityTest {

    private BackendServer server;
    private JsfyActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void fiveTestsWithOneTimeoutShowTimesUploadAverageAndStoreBest() throws Exception {
        //之前的最佳成绩 4.5 秒
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).putLong(JsfyActivity.Key_Best_Level_Time, 4500);
        // The seeded 4500 ms best is above what this run averages, so a new record is expected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsfyActivity.class).putExtra("mtype", "jsfy");
        activity = Robolectric.buildActivity(JsfyActivity.class, intent).setup().get();
        View button = activity.findViewById(R.id.tv_btn_click);
        View jsfyView = activity.findViewById(R.id.view_jsfy);
        assertEquals("开始", text(R.id.tv_btn_click));

        button.performClick();
        // After 200 ms the countdown is running and the button has switched to its click label.
        idle(200);
        //第一次等到倒计时结束才点: 超时, 记 1 秒
        assertEquals("点击", text(R.id.tv_btn_click));
        // 5100 ms runs past the 5000 ms countdown, which leaves the display at 0.000.
        idle(5100);
        assertEquals("0.000", text(R.id.tv_djs_time));
        button.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lost).getVisibility());
        idle(1000);
        // The timed-out try counts as 1000 ms toward the sum.
        long sum = 1000;
        for (int i = 2; i <= 5; i++) {
            assertEquals("下一题", text(R.id.tv_btn_click));
            button.performClick();
            idle(200);
            assertEquals(String.valueOf(i), text(R.id.tv_progress));
            //约 1.25 秒后点击, 记下剩余时间
            idle(1250);
            long start = ReflectionHelpers.getField(jsfyView, "reactionStartTime");
            // Remaining time is 5000 minus the time since reactionStartTime: 1250 ms elapsed
            // leaves 3750 ms, shown as 3.750.
            long remain = 5000 - (SystemClock.elapsedRealtime() - start);
            button.performClick();
            assertEquals(String.format("%.3f", remain / 1000.0), text(R.id.tv_djs_time));
            // The timeout notice is hidden again on a try tapped in time.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_lost).getVisibility());
            sum += remain;
            // One second of looper time lets the button turn to its next-question label, or lets
            // the pass page show after the fifth try.
            idle(1000);
        }

        // This is integer division over five tries: 1000 + 4 × 3750 = 16000 gives 3200 ms, below
        // the seeded 4500.
        long avg = sum / 5;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass_gk).getVisibility());
        // The first try shows its 1-second charge.
        assertEquals("1.000", text(R.id.tv_click_time1));
        assertEquals(String.format("%.3f", avg / 1000.0), text(R.id.tv_pass_gk_xlys));
        assertEquals("1", text(R.id.tv_day_wdxlcs));
        // For this average the keep-going icon is expected.
        assertEquals(com.lz.public_library.R.mipmap.public_jiayou,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_finish_page_icon)).getDrawable()).getCreatedFromResId());

        //平均值比之前的最佳小: 显示新纪录并保存
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.iv_pass_gk_xjl).getVisibility() == View.VISIBLE);
        // The new average replaced the seeded 4500 as the stored best.
        assertEquals(avg, AccountManager.getInstance(activity).getLong(JsfyActivity.Key_Best_Level_Time, 0));
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("jsfy", form.get("mtype"));
        // The uploaded time is the average passed through mil2Second with 2 as its second
        // argument.
        assertEquals(TimeFormatUtil.mil2Second(avg, 2), form.get("timesec"));
    }
}
