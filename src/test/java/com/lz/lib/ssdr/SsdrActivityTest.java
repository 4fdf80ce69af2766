/*
 * Plays the true-or-false arithmetic game by reading each shown statement and working out its
 * truth in the test. answer then clicks the right or wrong button so that the reply is correct or
 * incorrect on purpose. The first test answers one question wrongly and nine correctly, checks the
 * counters and the red text, and then checks the finish page, the stored pass count and the
 * uploaded counts. The second test seeds the shared Random that the game draws from and reloads a
 * level, so a known statement is shown and judged.
 */
package com.lz.lib.ssdr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.lz.lib.ssdr.activity.SsdrActivity;
import com.lz.lib.ssdr.view.SsdrView;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.RandomUtils;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 算式对错: 按界面上显示的算式判断对错, 10 题后结束页显示对错数, 成绩发到后端
 */
@RunWith(RobolectricTestRunner.class)
public class SsdrActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 按显示的 "a op b  比较符  c" 算出算式是否成立 */
    private static boolean statementHolds(Activity activity) {
        String left = ((TextView) activity.findViewById(R.id.tv_num1)).getText().toString();
        String symbol = ((TextView) activity.findViewById(R.id.tv_symbol)).getText().toString();
        int right = Integer.parseInt(((TextView) activity.findViewById(R.id.tv_num2)).getText().toString());
        // Splits on '+', '-' or 'x'; for example, "10x9" gives the parts 10 and 9.
        String[] parts = left.split("[+\\-x]");
        int a = Integer.parseInt(parts[0]), b = Integer.parseInt(parts[1]);
        // The operator is found with contains, and '+' is tested before '-'.
        int value = left.contains("+") ? a + b : left.contains("-") ? a - b : a * b;
        // Any symbol other than ">" or "=" is treated as "<". For example, 90 compared with 95
        // under ">" gives false.
        return ">".equals(symbol) ? value > right : "=".equals(symbol) ? value == right : value < right;
    }

    private static void answer(Activity activity, boolean rightAnswer) {
        boolean holds = statementHolds(activity);
        // Clicks "right" exactly when the statement's truth equals the wanted correctness: a false
        // statement answered correctly clicks "wrong".
        activity.findViewById(holds == rightAnswer ? R.id.iv_gamepage_right : R.id.iv_gamepage_wrong).performClick();
    }

    @Test
    public void tenQuestionsEndWithCountsOnFinishPageAndUpload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SsdrActivity.class).putExtra("mtype", "ssdr");
        Activity activity = Robolectric.buildActivity(SsdrActivity.class, intent).setup().get();
        TextView num1 = activity.findViewById(R.id.tv_num1);

        // 第一题故意答错: 错误数加一, 算式变红
        answer(activity, false);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_error_cnt)).getText().toString());
        assertEquals(Color.parseColor("#fe6466"), num1.getCurrentTextColor());
        // After one answer, the progress shows 1 of 10.
        assertEquals("1/10", ((TextView) activity.findViewById(R.id.tv_game_time)).getText().toString());
        for (int i = 1; i < 10; i++) {
            // Each answer is read from the screen only after a second has passed, so the next
            // statement is the one on display.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            answer(activity, true);
        }
        // After the tenth answer, this lets the finish page come up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals("10", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_total_cnt)).getText().toString());
        assertEquals("9", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_right_cnt)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_error_cnt)).getText().toString());
        // The rate is a percentage: 9 right out of 10 gives 90.
        assertEquals("90", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_rate)).getText().toString());
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_ssdr_", 0));
        // The upload finishes asynchronously, so the form is read only once the request has
        // arrived.
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("ssdr", form.get("mtype"));
        assertEquals("9", form.get("rightcnt"));
        assertEquals("1", form.get("wrongcnt"));
    }

    /** 出题时 10x10 被改成 10x9: 判定要按显示的 10x9 算 (随机数种子 3696 出 "10x9 > 95") */
    @Test
    public void loweredOperandIsJudgedAsShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SsdrActivity.class).putExtra("mtype", "ssdr");
        Activity activity = Robolectric.buildActivity(SsdrActivity.class, intent).setup().get();
        // Reflection reaches the static Random behind RandomUtils. Seeding it and then calling
        // loadLevel makes the next question's draws repeatable.
        Field random = RandomUtils.class.getDeclaredField("mRandom");
        random.setAccessible(true);
        ((Random) random.get(null)).setSeed(3696);
        ((SsdrView) activity.findViewById(R.id.view_ssdr)).loadLevel();
        assertEquals("10x9", ((TextView) activity.findViewById(R.id.tv_num1)).getText().toString());

        // Here 10 x 9 = 90 is not greater than 95, so a correct answer clicks "wrong", and that
        // counts as a right answer.
        answer(activity, true);
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_right_cnt)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_error_cnt)).getText().toString());
    }
}
