/*
 * Plays the picture add and subtract activity for ten questions under Robolectric, against a
 * backend started and stopped around each test. answer parses the equation in tv_shizi and checks
 * its result against the picture count from pictured. It then clicks an option whose text equals
 * the result, or differs from it. The first question is answered wrongly and the other nine
 * correctly. The test then checks the finish page counts and rate, the stored counter and the
 * uploaded form.
 */
package com.lz.lib.ktjjf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lz.lib.ktjjf.activity.KtjjfActivity;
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
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 看图加减法: 按算式选答案, 10 题后结束页显示对错数, 成绩发到后端
 */
@RunWith(RobolectricTestRunner.class)
public class KtjjfActivityTest {

    private static final int[] ANSWERS = {R.id.tv_click_answer1, R.id.tv_click_answer2, R.id.tv_click_answer3};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 图上的个数: 显示的水果减去划掉的水果 */
    private static int pictured(Activity activity) {
        int count = 0;
        // Looks up iv_icon1..10 and iv__bg_icon1..10 by name; each shown icon adds one and each
        // shown crossed-out overlay subtracts one, so 7 icons with 3 overlays give 4.
        for (int i = 1; i <= 10; i++) {
            if (activity.findViewById(activity.getResources().getIdentifier("iv_icon" + i, "id", activity.getPackageName())).isShown()) {
                count++;
            }
            if (activity.findViewById(activity.getResources().getIdentifier("iv__bg_icon" + i, "id", activity.getPackageName())).isShown()) {
                count--;
            }
        }
        return count;
    }

    /** 点一个答案: right 为 true 时点算式的结果 (和图上的个数一致), 否则点另一个 */
    private static void answer(Activity activity, boolean right) {
        String shiZi = ((TextView) activity.findViewById(R.id.tv_shizi)).getText().toString();
        // For "8-3=", removing "=" and splitting on + or - gives ["8","3"]; the parse relies on
        // exactly two unsigned operands.
        String[] nums = shiZi.replace("=", "").split("[+\\-]");
        int a = Integer.parseInt(nums[0]), b = Integer.parseInt(nums[1]);
        int result = shiZi.contains("+") ? a + b : a - b;
        // Fails with the equation as its message when the picture count disagrees with the
        // arithmetic.
        assertEquals(shiZi, result, pictured(activity));
        for (int id : ANSWERS) {
            TextView textView = activity.findViewById(id);
            // Clicks the first of the three options whose text matches the result when right is
            // true, or the first that does not match when right is false; if no option qualifies,
            // nothing is clicked.
            if (("" + result).equals(textView.getText().toString()) == right) {
                textView.performClick();
                return;
            }
        }
    }

    @Test
    public void tenQuestionsEndWithCountsOnFinishPageAndUpload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KtjjfActivity.class).putExtra("mtype", "ktjjf");
        Activity activity = Robolectric.buildActivity(KtjjfActivity.class, intent).setup().get();

        // 第一题选错: 答案变红, 没有对勾, 错误数加一
        answer(activity, false);
        assertEquals(Color.parseColor("#ff827c"), ((TextView) activity.findViewById(R.id.tv_answer)).getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_right_icon).getVisibility());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_error_cnt)).getText().toString());
        for (int i = 1; i < 10; i++) {
            // One second of looper time before each answer lets the next question come on screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            answer(activity, true);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right_icon).getVisibility());
        }
        assertEquals("9", ((TextView) activity.findViewById(R.id.tv_right_cnt)).getText().toString());
        // One more second after the tenth answer brings up the finish page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals("9", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_right_cnt)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_error_cnt)).getText().toString());
        // 9 right out of 10 is shown as the rate 90.
        assertEquals("90", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_rate)).getText().toString());
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_ktjjf_", 0));
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("ktjjf", form.get("mtype"));
        assertEquals("9", form.get("rightcnt"));
        assertEquals("1", form.get("wrongcnt"));
    }
}
