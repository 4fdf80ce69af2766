/*
 * Drives the number-sum game in a Robolectric activity against a local backend started for each
 * test. The test plays ten questions, overshooting the target on the first and hitting it exactly
 * on the other nine. It then checks the end-page counts, the stored pass count and the uploaded
 * score form. grids collects the six number buttons, num parses a button's text, and findClicks
 * searches depth first for a click order that reaches the required kind of sum.
 */
package com.lz.lib.csdr;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.lib.csdr.activity.CsdrActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 凑数达人: 选出和等于目标数的数字, 10 题一轮; 和超过目标判错, 结束页显示对错数并上传成绩
 */
@RunWith(RobolectricTestRunner.class)
public class CsdrActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend with a registered account, and tearDown stops it.
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 当前题目的 6 个数字按钮 */
    private static List<TextView> grids(CsdrActivity activity) {
        FrameLayout container = activity.findViewById(R.id.fl_answer_btns_container);
        List<TextView> list = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Each child of the container is taken to hold one tv_grid, which carries the number
            // shown on that button.
            list.add((TextView) container.getChildAt(i).findViewById(R.id.tv_grid));
        }
        return list;
    }

    private static int num(TextView tv) {
        return Integer.parseInt(tv.getText().toString());
    }

    /**
     * 找一个点击顺序: overSum 为 false 时和正好等于目标, 为 true 时中途从不等于目标、最后超过目标
     */
    private static List<TextView> findClicks(List<TextView> grids, int target, boolean overSum, List<TextView> picked, int sum) {
        // In overshoot mode a partial sum equal to the target falls through to the next check and
        // is rejected. The round therefore never hits the target before going over. Example:
        // target 7 with buttons 3 and 5 returns [3, 5], since 3 stays below 7 and 8 is above it.
        if (!overSum && sum == target || overSum && sum > target) {
            return new ArrayList<>(picked);
        }
        // A sum at or past the target that did not match above can't be extended, because the
        // numbers only add up.
        if (sum >= target) {
            return null;
        }
        for (TextView tv : grids) {
            // picked holds views, not numbers, so each button is used once even when two show the
            // same value.
            if (picked.contains(tv)) continue;
            picked.add(tv);
            List<TextView> found = findClicks(grids, target, overSum, picked, sum + num(tv));
            // The choice is undone before the next button is tried, so picked always equals the
            // current path.
            picked.remove(picked.size() - 1);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void roundWithOneOverSumEndsOnRightErrorPageAndUploadsCounts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CsdrActivity.class).putExtra("mtype", "csdr");
        CsdrActivity activity = Robolectric.buildActivity(CsdrActivity.class, intent).setup().get();
        TextView result = activity.findViewById(R.id.tv_result);
        TextView num1 = activity.findViewById(R.id.tv_num1);
        TextView num2 = activity.findViewById(R.id.tv_num2);
        TextView denghao = activity.findViewById(R.id.tv_denghao);

        for (int q = 0; q < 10; q++) {
            List<TextView> grids = grids(activity);
            assertEquals(6, grids.size());
            int target = Integer.parseInt(result.getText().toString());
            // q == 0 asks for the overshooting order, and the rest ask for an exact sum.
            List<TextView> clicks = findClicks(grids, target, q == 0, new ArrayList<TextView>(), 0);
            assertNotNull(clicks);
            for (TextView tv : clicks) {
                tv.performClick();
            }
            if (q == 0) {
                //第一题故意选多: 判错, 选中的数字变红, 显示 "目标 ≠ 选中的算式"
                assertEquals("≠", denghao.getText().toString());
                // On a wrong answer the target is moved into num1 and the chosen numbers go to the
                // other side of ≠.
                assertEquals(String.valueOf(target), num1.getText().toString());
                for (TextView tv : clicks) {
                    assertEquals(R.mipmap.csdr_play_bg_red, shadowOf(tv.getBackground()).getCreatedFromResId());
                }
                assertEquals("1", ((TextView) activity.findViewById(R.id.tv_error_cnt)).getText().toString());
            } else {
                assertEquals("=", denghao.getText().toString());
                int sum = 0;
                // num2 shows the chosen numbers joined by +, for example 2+5, and they must add up
                // to the target.
                for (String part : num2.getText().toString().split("\\+")) sum += Integer.parseInt(part);
                assertEquals(target, sum);
            }
            // The progress label counts answered questions out of ten, so it reads 1/10 after the
            // first.
            assertEquals((q + 1) + "/10", ((TextView) activity.findViewById(R.id.tv_game_time)).getText().toString());
            // One second of looper time lets the activity move to the next question before the
            // buttons are read again.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }

        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        assertEquals(View.VISIBLE, flFloat.getVisibility());
        assertEquals("10", ((TextView) flFloat.findViewById(R.id.tv_finish_page_total_cnt)).getText().toString());
        // The nine exact questions count as right, and the single overshoot is the only error.
        assertEquals("9", ((TextView) flFloat.findViewById(R.id.tv_finish_page_right_cnt)).getText().toString());
        assertEquals("1", ((TextView) flFloat.findViewById(R.id.tv_finish_page_error_cnt)).getText().toString());
        // The rate is right answers as a percentage of ten: 9 of 10 gives 90.
        assertEquals("90", ((TextView) flFloat.findViewById(R.id.tv_finish_page_rate)).getText().toString());
        // One finished round raises the stored csdr pass count from 0 to 1.
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_csdr_", 0));

        // The upload is asynchronous, so the test waits until the backend has recorded it.
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("csdr", form.get("mtype"));
        assertEquals("9", form.get("rightcnt"));
        assertEquals("1", form.get("wrongcnt"));
    }
}
