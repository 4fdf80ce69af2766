/*
 * Shared helpers for the game-mode tests. open builds the launch intent and sets up the activity.
 * start records the fake-clock time of the start click, and tap/tapIfAny advance the main looper
 * to the next STEP boundary after that time before clicking, so each round lasts a whole number of
 * steps. elapsed, measured to the last tap, is what the check methods compare with the uploaded
 * milliseconds, alongside page texts, saved best times and counters. The start and last-tap times
 * are shared static state, so start must be called before the taps of each round are timed.
 */
package com.lz.lib.setfg;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.public_library.utils.AccountManager;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 舒尔特各模式测试的公共操作: 按 PageUtils 的方式打开页面, 点击, 在棋盘中按文字找格子,
 * 以及通关页、挑战结束页与替换后端收到的成绩的核对。
 * com.lz.lib.setfg 由 Robolectric 插桩 (robolectric.properties 的 instrumentedPackages), 应用取的
 * System.currentTimeMillis 走 Robolectric 的时钟, 所以一局的用时由测试中点击的时刻决定。
 */
public final class SetfgTesting {

    /** 两下点击之间的时间 (毫秒) */
    static final long STEP = 250;

    private SetfgTesting() {
    }

    /** PageUtils.openMtypePage 构造的 Intent; tzMode 为 null 时不带挑战参数 (mw/ss/zc/dz/dds) */
    static <T extends Activity> T open(Class<T> cls, String mtype, Integer tzMode, int tzLevel) {
        // tz_level is sent only together with tz_mode; when tzMode is null, tzLevel is ignored.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("mtype", mtype);
        if (tzMode != null) {
            intent.putExtra("tz_mode", tzMode.intValue()).putExtra("tz_level", tzLevel);
        }
        // setup drives the activity through create, start, resume and visible, so its views are
        // ready on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 让假时钟走 ms 毫秒 (其间到期的计时消息都会执行) */
    static void pass(long ms) {
        // Advances the paused main looper by ms of fake time, running every message that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Fake uptimes of the start click and the last tap; start resets only the first, and both
     * persist across rounds.
     */
    private static long sStartUptime, sLastTapUptime;

    /** 点开始按钮, 从这时起计时 */
    static void start(View startButton) {
        // Read before the click, because the click itself may move the fake clock.
        sStartUptime = SystemClock.uptimeMillis();
        startButton.performClick();
    }

    /** 玩家点一下: 时钟先走到开始后 STEP 的下一个整数倍 (点击本身可能让假时钟走几毫秒) */
    static void tap(View view) {
        assertNotNull("没有要点的格子", view);
        tapIfAny(() -> view);
    }

    /** 时钟走到下一个点击时刻后, 点这时找到的格子; 没有可点的返回 false */
    static boolean tapIfAny(Supplier<View> find) {
        long sinceStart = SystemClock.uptimeMillis() - sStartUptime;
        // Rounds up to the next STEP boundary since start. At 260 ms floorMod gives 10, so the
        // clock moves 240 ms to 500. Exactly at 500 it still moves a full step to 750, so two taps
        // never share a moment.
        pass(STEP - Math.floorMod(sinceStart, STEP));
        // The target is looked up only after time has passed, so a view that appears during the
        // wait, such as a mole, can be found.
        View view = find.get();
        if (view == null) {
            return false;
        }
        // The tap time is recorded just before the click; this is the moment elapsed measures to.
        sLastTapUptime = SystemClock.uptimeMillis();
        view.performClick();
        return true;
    }

    /** 从开始到最后一下点击的时间 */
    static long elapsed() {
        return sLastTapUptime - sStartUptime;
    }

    /**
     * 按“下一个”提示 (id 为 nextId 的文字) 点完一局: 先点错 wrongTaps 下, 再点提示的格子,
     * 直到出现通关页或挑战结束页
     */
    static void playByHint(Activity a, int nextId, int wrongTaps) {
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        TextView next = a.findViewById(nextId);
        for (int i = 0; i < wrongTaps; i++) {
            // A wrong tap goes to any non-blank cell whose text differs from the current hint.
            tap(otherGrid(board, next.getText().toString()));
        }
        // Loops until the practice pass page or the challenge end page appears; if no cell matches
        // the hint, tap fails its assertion instead of looping forever.
        while (!shown(a, R.id.ll_pass_level) && !shown(a, R.id.view_tz_finish_page)) {
            tap(grid(board, next.getText().toString()));
        }
    }

    /** 棋盘中文字 (去掉空白后) 为 text 的格子; 格子是 TextView, 或包着 TextView 的布局 */
    static View grid(ViewGroup board, String text) {
        for (int i = 0; i < board.getChildCount(); i++) {
            View child = board.getChildAt(i);
            // The first matching cell is returned; cells with duplicate text later on the board
            // are never reached.
            if (text.equals(gridText(child))) {
                return child;
            }
        }
        return null;
    }

    /** 文字不为空且不是 text 的一个格子 (点错的一下) */
    static View otherGrid(ViewGroup board, String text) {
        for (int i = 0; i < board.getChildCount(); i++) {
            String s = gridText(board.getChildAt(i));
            if (!s.isEmpty() && !s.equals(text)) {
                return board.getChildAt(i);
            }
        }
        throw new AssertionError("没有其他格子");
    }

    /**
     * Returns trimmed cell text. A non-TextView cell must be a ViewGroup or the cast throws, and
     * only its first direct TextView child is read. A layout with no TextView child counts as
     * blank.
     */
    public static String gridText(View grid) {
        if (grid instanceof TextView) {
            return ((TextView) grid).getText().toString().trim();
        }
        ViewGroup group = (ViewGroup) grid;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                return ((TextView) group.getChildAt(i)).getText().toString().trim();
            }
        }
        return "";
    }

    /** 速算题 "a + b = " / "a - b = " / "a × b = " / "a ÷ b = " 的答案 */
    public static String suanSuAnswer(String question) {
        // Splits on single spaces after trimming: "12 + 7 = " gives [12, +, 7, =], and the answer
        // is 19.
        String[] q = question.trim().split(" ");
        int x = Integer.parseInt(q[0]), y = Integer.parseInt(q[2]);
        switch (q[1]) {
            case "+": return (x + y) + "";
            case "-": return (x - y) + "";
            case "×": return (x * y) + "";
            // Any other operator is treated as division with integer truncation: "56 ÷ 8" gives 7.
            default: return (x / y) + "";
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        // Throws if the id is not in the activity's layout.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** 点开顶部的模式选择, 再点弹窗中的一项 */
    static void choose(Activity activity, int itemId) {
        activity.findViewById(R.id.fl_select_grid).performClick();
        // Takes the popup most recently shown in the application, which must be the mode menu just
        // opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(itemId).performClick();
        // Gives the page 100 ms of fake time to apply the choice.
        pass(100);
    }

    /** 毫秒显示为秒 (与应用一样由 double 四舍五入) */
    static String sec(long ms, int digits) {
        // Worked example of the HALF_UP rounding: 4250 ms gives 4.25 with two digits and 4.3 with
        // one.
        return new BigDecimal(ms / 1000.0).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 先存一个较慢的个人最好成绩 (60 秒): 应用把秒数转成 float 再乘 1000 与本次毫秒比较,
     * 与刚上传的同一成绩相比时可能因 float 误差判为不是新纪录, 所以用一个确定更慢的旧纪录
     */
    static void seedBest(Activity a, String bestKey) {
        // 60 000 ms is slower than the rounds these tests play, so each finished round replaces it
        // as the best.
        AccountManager.getInstance(a).putLong(bestKey, 60000L);
    }

    /**
     * 练习模式通关页 (之前用 seedBest 存过较慢的纪录): 等个人最好成绩返回后, 核对上传的 updateUserLevel /
     * updateUserCj、页面上的用时、全网均值 (只有这一次上传, 均值即本次)、新纪录及保存的最好成绩、错误次数; 返回用时 (毫秒)
     */
    static long checkFreeWin(Activity a, BackendServer server, String levelMtype, String mtype, String leveltype,
                             String bestKey, int errors) throws Exception {
        assertTrue("没有显示通关页", shown(a, R.id.ll_pass_level));
        // Waits until the best-time icon is shown and the global average has left "0.0", which
        // marks the backend replies as applied.
        AppTestSupport.idleUntil(() -> shown(a, R.id.iv_best_time_icon) && !"0.0".equals(text(a, R.id.tv_result_qwzj_result)));
        Map<String, String> level = server.lastRequest("updateUserLevel");
        assertEquals(levelMtype, level.get("mtype"));
        assertEquals(leveltype, level.get("leveltype"));
        long ms = Long.parseLong(level.get("millsec"));
        // The app's own start and end timestamps may differ slightly from the recorded start and
        // last tap, so one STEP of slack is allowed.
        assertTrue("用时 " + ms + " 不是这一局的时间 " + elapsed(), Math.abs(ms - elapsed()) < STEP);
        // The pass time has two decimals and an s, and the averages have one: 4250 ms shows as
        // "4.25s" and "4.3".
        assertEquals(sec(ms, 2) + "s", text(a, R.id.tv_level_pass_time));
        assertEquals(sec(ms, 1), text(a, R.id.tv_result_qwzj_result));
        assertEquals(sec(ms, 1), text(a, R.id.tv_result_wdzj_result));
        assertEquals(errors + "", text(a, R.id.tv_result_error_result));
        Map<String, String> cj = server.lastRequest("updateUserCj");
        assertEquals(mtype, cj.get("mtype"));
        assertEquals(leveltype, cj.get("leveltype"));
        assertEquals(sec(ms, 2), cj.get("timesec"));
        // The round's time replaces the 60 000 ms seeded earlier.
        assertEquals(ms, AccountManager.getInstance(a).getLong(bestKey, 0));
        assertEquals("1", text(a, R.id.tv_end_page_today_cnt));
        return ms;
    }

    /** 挑战成功的结束页 (之前用 seedBest 存过较慢的纪录): 核对用时、连续成功次数、上传的成绩与保存的最好成绩; 返回用时 (毫秒) */
    static long checkTzWin(Activity a, BackendServer server, String mtype, String leveltype, String bestKey) throws Exception {
        assertTrue("没有显示挑战结束页", shown(a, R.id.view_tz_finish_page));
        assertTrue(shown(a, R.id.iv_tz_success_icon));
        // Waits until both averages have replaced their "--" placeholders.
        AppTestSupport.idleUntil(() -> !"--".equals(text(a, R.id.tv_tz_result_wdzj_result))
                && !"--".equals(text(a, R.id.tv_tz_result_qwzj_result)));
        Map<String, String> level = server.lastRequest("updateUserLevel");
        assertEquals(mtype, level.get("mtype"));
        assertEquals(leveltype, level.get("leveltype"));
        long ms = Long.parseLong(level.get("millsec"));
        assertTrue("用时 " + ms + " 不是这一局的时间 " + elapsed(), Math.abs(ms - elapsed()) < STEP);
        // The challenge time drops trailing zeros: 4500 ms gives 4.50, shown as "4.5s".
        assertEquals(new BigDecimal(sec(ms, 2)).stripTrailingZeros().toPlainString() + "s", text(a, R.id.tv_tz_result_time));
        assertEquals(sec(ms, 1), text(a, R.id.tv_tz_result_wdzj_result));
        assertEquals(sec(ms, 2), server.lastRequest("updateUserCj").get("timesec"));
        assertEquals(ms, AccountManager.getInstance(a).getLong(bestKey, 0));
        // A single win after seeding counts as the first consecutive success.
        assertEquals("1", text(a, R.id.tv_tz_result_lxcg_cnt));
        return ms;
    }

    /** 挑战失败的结束页 */
    static void checkTzFailed(Activity a, String mtype, int level, int errors) {
        assertTrue("没有显示挑战结束页", shown(a, R.id.view_tz_finish_page));
        assertTrue(shown(a, R.id.iv_tz_failed_icon));
        assertTrue(!shown(a, R.id.iv_tz_success_icon) && !shown(a, R.id.tv_next_level_tz_page));
        assertEquals(errors + "", text(a, R.id.tv_tz_result_error_cnt));
        assertEquals("0", text(a, R.id.tv_tz_result_lxcg_cnt));
        // The counter for this mode and level must be stored as 0; a missing key would return the
        // -1 default and fail.
        assertEquals(0, AccountManager.getInstance(a).getInt("tz_lxcg_cnt_" + mtype + "_" + level + "_", -1));
    }
}
