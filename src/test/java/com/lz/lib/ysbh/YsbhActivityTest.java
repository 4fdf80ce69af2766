/*
 * Robolectric tests that play the colour-change reaction game through its views, with a local
 * backend from AppTestSupport receiving the score upload. Each test builds the activity with an
 * "mtype" extra and clicks start. It then moves the main looper's virtual clock with idle, so the
 * timed colour change, the penalty banner and the end page appear at fixed points. The first test
 * checks each attempt's time, the average, the stored best and the updateUserCj form. The second
 * spends the only stamina point of a configured scene and checks that the ad button restores it.
 */
package com.lz.lib.ysbh;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.ysbh.activity.YsbhActivity;
import com.lz.public_library.bean.TiliBean;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.TiLiUtil;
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

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 颜色变化: 方块变色后点按钮, 5 次取平均反应用时; 变色前点击罚时 1 秒
 */
@RunWith(RobolectricTestRunner.class)
public class YsbhActivityTest {

    /**
     * Background colour of the square while the player must still wait; the polling loop treats
     * any other GradientDrawable colour as the moment the square has changed.
     */
    private static final int WAIT_COLOR = 0xFFE2F0FD;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend with a registered user is started for every test and stopped in
        // tearDown, so uploads and stored scores never leak from one test into the next.
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /**
     * Runs every main-looper task due within the next ms of virtual time; all timing in these
     * tests comes from this rather than from real sleeps, so reaction times are exact.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void earlyTapIsPenalisedThenRoundEndsWithAverageShownStoredAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 本地记着上次的最佳: 5 秒
        AccountManager.getInstance(app).putLong(YsbhActivity.Key_Best_Level_Time, 5000);
        // The "mtype" extra names the game; setup() takes the activity through create, start and
        // resume, so its views are laid out and clickable.
        Intent intent = new Intent(app, YsbhActivity.class).putExtra("mtype", "ysbh");
        YsbhActivity activity = Robolectric.buildActivity(YsbhActivity.class, intent).setup().get();

        View color = activity.findViewById(R.id.fz_color);
        View click = activity.findViewById(R.id.iv_btn_click);
        activity.findViewById(R.id.tv_btn_start).performClick();
        assertEquals(View.VISIBLE, click.getVisibility());

        // 第 1 次: 还没变色就点, 显示罚时
        click.performClick();
        // The banner appears at once on an early tap and is gone one second later, and the
        // progress counter reads "2", so the penalised tap still counts as attempt 1.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lost).getVisibility());
        idle(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_lost).getVisibility());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());

        // 第 2-5 次: 等到变色 (1-5 秒, 整秒) 后 200 毫秒点击
        for (int test = 2; test <= 5; test++) {
            int waited = 0;
            // The change falls on a whole second between 1 and 5, so polling in one-second steps
            // needs at most five steps; assertTrue fails the test if the colour takes longer.
            while (((GradientDrawable) color.getBackground()).getColor().getDefaultColor() == WAIT_COLOR) {
                idle(1000);
                assertTrue(++waited <= 5);
            }
            // Tapping 200 ms after the change gives a reaction time of about 0.2 s, which is
            // checked later against the 200–289 ms window.
            idle(200);
            click.performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_ok).getVisibility());
            // One more second lets the iv_ok mark clear and the next attempt start before the loop
            // polls again.
            idle(1000);
        }

        // 结束页: 各次用时 (第 1 次罚时 1 秒, 其余约 0.2 秒) 与平均, 平均超过及格线 0.29 秒
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass_gk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_conent_root).getVisibility());
        int[] timeIds = {R.id.tv_click_time1, R.id.tv_click_time2, R.id.tv_click_time3, R.id.tv_click_time4, R.id.tv_click_time5};
        long sum = 0;
        for (int i = 0; i < timeIds.length; i++) {
            // The shown seconds are parsed and rounded to milliseconds, so "0.213" becomes 213.
            long ms = Math.round(Double.parseDouble(((TextView) activity.findViewById(timeIds[i])).getText().toString()) * 1000);
            // Attempt 1 must be exactly 1000 ms, because the penalty replaces its time. The others
            // must be at least 200 ms and below 290 ms, the pass line shown on the end page.
            assertTrue(i == 0 ? ms == 1000 : ms >= 200 && ms < 290);
            sum += ms;
        }
        // Integer division. For example, 1000 + 4 × 210 = 1840 gives 368 ms, which is formatted
        // "0.368" to match the three-decimal text on the page.
        long average = sum / 5;
        assertEquals(String.format("%.3f", average / 1000.0), ((TextView) activity.findViewById(R.id.tv_pass_gk_xlys)).getText().toString());
        // The 1 s penalty pushes the average above the 0.29 s pass line, which is why the finish
        // icon is public_jiayou.
        assertEquals("0.29", ((TextView) activity.findViewById(R.id.tv_cktime)).getText().toString());
        assertEquals(com.lz.public_library.R.mipmap.public_jiayou,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_finish_page_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_day_wdxlcs)).getText().toString());
        // The finished round is counted once, both on screen for today and in XlUtil's stored
        // total for "ysbh".
        assertEquals(1, XlUtil.getTotalXlTimes(activity, "ysbh", ""));

        // 成绩上传成功后比较最佳: 本次快于 5 秒, 显示新纪录并存到本地
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.iv_pass_gk_xjl).getVisibility() == View.VISIBLE);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("ysbh", form.get("mtype"));
        assertEquals("0", form.get("leveltype"));
        // timesec carries the average in seconds, converted with the same helper and two decimals.
        assertEquals(TimeFormatUtil.mil2Second(average, 2), form.get("timesec"));
        // The 5000 ms best stored before the round is slower than this average, so the average
        // replaces it.
        assertEquals(average, AccountManager.getInstance(activity).getLong(YsbhActivity.Key_Best_Level_Time, 0));
    }

    @Test
    public void restartWithoutStaminaAsksForAdThenAdRestoresStaminaAndRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        // 体力: 每天 1 次, 每天可看 1 次广告恢复
        TiliBean bean = new TiliBean();
        // tl_num 1 and tl_reset_day 1 give one play per day; day_max_ad_times 1 and max_ad_times 5
        // allow one restoring ad per day and five in all.
        bean.setScene("tl_ysbh");
        bean.setTl_num("1");
        bean.setTl_reset_day("1");
        bean.setDay_max_ad_times("1");
        bean.setMax_ad_times("5");
        // This single bean becomes the whole stamina configuration, so TiLiUtil reads only scene
        // "tl_ysbh".
        AccountManager.getInstance(app).setmListTiliBeans(Collections.singletonList(bean));
        Intent intent = new Intent(app, YsbhActivity.class).putExtra("mtype", "ysbh");
        YsbhActivity activity = Robolectric.buildActivity(YsbhActivity.class, intent).setup().get();

        // 一局 (每次都点早了), 用掉体力
        activity.findViewById(R.id.tv_btn_start).performClick();
        // Each tap lands before the colour change, so all five attempts are 1 s penalties and the
        // average shows "1.000".
        for (int test = 1; test <= 5; test++) {
            activity.findViewById(R.id.iv_btn_click).performClick();
            idle(1000);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass_gk).getVisibility());
        assertEquals("1.000", ((TextView) activity.findViewById(R.id.tv_pass_gk_xlys)).getText().toString());
        // Finishing the round spent the scene's only stamina point.
        assertFalse(TiLiUtil.hasTili(app, "tl_ysbh"));

        // 再来一次: 没有体力, 不开始, 弹出看广告/开通会员
        ViewGroup floatLayer = activity.findViewById(R.id.fl_float);
        // With no stamina, restart does not begin a round: the float layer opens and the end page
        // stays visible.
        activity.findViewById(R.id.tv_btn_restart).performClick();
        assertEquals(View.VISIBLE, floatLayer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass_gk).getVisibility());

        // 看完广告: 体力恢复, 浮层关闭, 回到开始页
        floatLayer.findViewById(R.id.fl_more_chance).performClick();
        assertEquals(View.GONE, floatLayer.getVisibility());
        assertEquals(0, floatLayer.getChildCount());
        assertTrue(TiLiUtil.hasTili(app, "tl_ysbh"));
        // The day's single ad is now used, so the next stamina float offers the VIP option.
        assertEquals(TiLiUtil.TiliFloatType.VIP, TiLiUtil.checkFloatType(app, "tl_ysbh"));
        // Back on the start page with the end page hidden, so a new round can begin.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pass_gk).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_btn_start).getVisibility());
    }
}
