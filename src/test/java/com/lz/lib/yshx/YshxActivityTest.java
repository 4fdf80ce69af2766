/*
 * Robolectric tests that play the colour-confusion game: each question shows a colour word on a
 * coloured panel, and the player answers right or wrong. The test reads the game's private
 * COLOR_MAP by reflection so it can work out each correct answer itself. It answers the first
 * question wrongly on purpose and the rest correctly, with fixed virtual delays. It then checks
 * the per-attempt times including the penalty, the average, the stored best and the updateUserCj
 * upload sent to the local backend.
 */
package com.lz.lib.yshx;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.yshx.activity.YshxActivity;
import com.lz.lib.yshx.view.YshxView;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.TimeFormatUtil;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 颜色混淆: 文字说的颜色与方块颜色一致点"对", 否则点"错"; 5 次取平均用时, 答错罚时 1 秒
 */
@RunWith(RobolectricTestRunner.class)
public class YshxActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Backend with a registered user for each test, stopped in tearDown.
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /**
     * Advances the paused main looper by ms of virtual time so that timed game steps run
     * deterministically.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, which is how the test
     * tells the right and wrong marks apart.
     */
    private static int resId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wrongAnswerIsPenalisedThenRoundEndsWithAverageShownStoredAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 本地记着上次的最佳: 5 秒
        AccountManager.getInstance(app).putLong(YshxActivity.Key_Best_Level_Time, 5000);
        Intent intent = new Intent(app, YshxActivity.class).putExtra("mtype", "yshx");
        YshxActivity activity = Robolectric.buildActivity(YshxActivity.class, intent).setup().get();

        // 游戏自己的颜色表: 颜色名 -> 颜色
        Field field = YshxView.class.getDeclaredField("COLOR_MAP");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Integer> colors = (Map<String, Integer>) field.get(null);

        View panel = activity.findViewById(R.id.fl_color);
        TextView prompt = activity.findViewById(R.id.tvColorPrompt);
        ImageView mark = activity.findViewById(R.id.iv_ok);
        activity.findViewById(R.id.tv_btn_start).performClick();
        for (int test = 1; test <= 5; test++) {
            // 200 ms lets the next question appear before the panel is checked.
            idle(200);
            assertEquals(View.VISIBLE, panel.getVisibility());
            // The answer is "same" when the colour named by the prompt equals the panel's
            // ColorDrawable colour. The Integer from the map is unboxed for the == comparison.
            boolean same = colors.get(prompt.getText().toString()) == ((ColorDrawable) panel.getBackground()).getColor();
            // Only attempt 1 is answered wrongly.
            boolean answerRight = test > 1;
            // The answer comes 300 ms after the check, which the end page is expected to show as
            // about 300 ms for a correct attempt.
            idle(300);
            // When answerRight is true this clicks "dui" if the colours match and "cuo" if not;
            // when it is false the choice is inverted, which guarantees a wrong answer.
            activity.findViewById(same == answerRight ? R.id.iv_btn_dui : R.id.iv_btn_cuo).performClick();
            if (answerRight) {
                assertEquals(R.mipmap.yshx_play_img_right, resId(mark));
            } else {
                // 第 1 次故意答错: 显示错误和罚时
                assertEquals(R.mipmap.yshx_play_img_wrong, resId(mark));
                assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lost).getVisibility());
            }
            idle(1000);
        }

        // 结束页: 第 1 次用时含罚时 1 秒, 平均超过及格线 0.29 秒
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass_gk).getVisibility());
        int[] timeIds = {R.id.tv_click_time1, R.id.tv_click_time2, R.id.tv_click_time3, R.id.tv_click_time4, R.id.tv_click_time5};
        long sum = 0;
        for (int i = 0; i < timeIds.length; i++) {
            long ms = Math.round(Double.parseDouble(((TextView) activity.findViewById(timeIds[i])).getText().toString()) * 1000);
            // The windows are [1300, 1350) ms for attempt 1 (300 ms plus the 1 s penalty) and
            // [300, 350) ms for the rest, leaving room for scheduling slack.
            long expected = i == 0 ? 1300 : 300;
            assertTrue(ms >= expected && ms < expected + 50);
            sum += ms;
        }
        // For example, 1310 + 4 × 305 = 2530 gives 506 ms, shown as "0.506".
        long average = sum / 5;
        assertEquals(String.format("%.3f", average / 1000.0), ((TextView) activity.findViewById(R.id.tv_pass_gk_xlys)).getText().toString());
        assertEquals(com.lz.public_library.R.mipmap.public_jiayou, resId(activity.findViewById(R.id.iv_finish_page_icon)));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_day_wdxlcs)).getText().toString());
        assertEquals(1, XlUtil.getTotalXlTimes(activity, "yshx", ""));

        // 成绩上传成功后比较最佳: 本次快于 5 秒, 显示新纪录并存到本地
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.iv_pass_gk_xjl).getVisibility() == View.VISIBLE);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("yshx", form.get("mtype"));
        assertEquals("0", form.get("leveltype"));
        assertEquals(TimeFormatUtil.mil2Second(average, 2), form.get("timesec"));
        // The average beats the 5000 ms best stored before the round, so it replaces it locally.
        assertEquals(average, AccountManager.getInstance(activity).getLong(YshxActivity.Key_Best_Level_Time, 0));
    }
}
