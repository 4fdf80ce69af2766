/*
 * Plays the daily schulte plan end to end through real game views under Robolectric, against a
 * backend started and stopped around the test. The launcher opens the plan list, and its item
 * count fixes how many games are played. Before XlActivity is built, a better score is posted for
 * the first item so that its row later lacks a new-record badge. playCurrent() finishes each game
 * by clicking the cell its own hint points to, advancing the fake main-looper clock in 250 ms
 * steps. Afterwards the updateXlFinish upload is checked against what was played and against the
 * report page, and then an age is set.
 */
package com.lz.localgamesetfg.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lz.lib.setfg.SetfgTesting;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.PlanBean;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 舒尔特每日训练: 启动页 → 训练列表 (setfg) → XlActivity 在真实的游戏视图中依次玩完当天的训练 → 报告页显示刚玩的成绩和新纪录, 设置年龄后重新加载
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgPlanJobTest {

    /**
     * Also used by ReportTabTest and VipPayTest to query the backend directly.
     */
    static final String SETFG_URL = "https://app.example//miniapp/setfg/setfg.ashx";
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    private static void pass(long ms) {
        // Moves only Robolectric's main-looper clock and runs the tasks due within ms; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View parent, int id) {
        // Trims, so labels with padding spaces still compare equal.
        return ((TextView) parent.findViewById(id)).getText().toString().trim();
    }

    /** 棋盘中文字为 text 的格子 (格子是 TextView 或包着 TextView 的布局) */
    private static View grid(ViewGroup board, String text) {
        // Returns the first child whose grid text equals text, or null if there is none; the
        // caller then skips the click for that step.
        for (int i = 0; i < board.getChildCount(); i++) {
            if (text.equals(SetfgTesting.gridText(board.getChildAt(i)))) {
                return board.getChildAt(i);
            }
        }
        return null;
    }

    /** 速算题 "a + b = " 的答案 */
    private static String answer(View game) {
        // SetfgTesting computes the sum from the title text, so grid() can find the cell showing
        // it.
        return SetfgTesting.suanSuAnswer(text(game, R.id.tv_title_suansu));
    }

    /** 在 XlActivity 当前的游戏视图中按游戏自己的提示点完一局, 直到出现结果浮层 */
    private static void playCurrent(XlActivity xl) throws Exception {
        ViewGroup content = xl.findViewById(R.id.fl_content_page);
        // The current game is child 0 of the content frame; the test reads the same index again
        // for each plan item.
        View game = content.getChildAt(0);
        String cls = game.getClass().getSimpleName();
        ViewGroup board = game.findViewById(R.id.fl_qipan);
        View start = game.findViewById(R.id.tv_start);
        //成语、古诗、找茬的字从 assets 中异步读取
        AppTestSupport.idleUntil(() -> start.getVisibility() == View.VISIBLE && board.getChildCount() > 0);
        pass(300);
        start.performClick();
        ViewGroup floatView = xl.findViewById(R.id.fl_float);
        // The loop ends when the result float gets a child. The cap of 300 steps of 250 ms allows
        // 75 s of fake time per game before failing with the game's class name.
        for (int steps = 0; floatView.getChildCount() == 0; steps++) {
            assertTrue(cls + " 没有结束", steps < 300);
            pass(250);
            View cell = null;
            // The class-name suffix picks the strategy. For _zc it takes the first cell whose text
            // differs from the current level text and whose icon is not yet shown. For _ss it
            // takes the cell with the sum, for _cy and _gs the cell with the hint text, and
            // otherwise the cell with the next number.
            if (cls.endsWith("_zc")) {
                String target = text(game, R.id.tv_current_level_text);
                for (int i = 0; i < board.getChildCount() && cell == null; i++) {
                    View c = board.getChildAt(i);
                    if (!SetfgTesting.gridText(c).equals(target) && c.findViewById(R.id.zc_grid_icon).getVisibility() != View.VISIBLE) {
                        cell = c;
                    }
                }
            } else if (cls.endsWith("_ss")) {
                cell = grid(board, answer(game));
            } else if (cls.endsWith("_cy") || cls.endsWith("_gs")) {
                cell = grid(board, text(game, R.id.tv_tishi));
            } else {
                cell = grid(board, text(game, R.id.tv_next_num));
            }
            // A null cell means nothing matched on this tick, so the loop just lets another 250 ms
            // pass.
            if (cell != null) {
                cell.performClick();
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wholePlanFromLauncherToReport() throws Exception {
        IndexActivity index = AppTestSupport.launchAndAgree();
        // The start button is clicked only after the home page has requested today's plan and the
        // clock has moved on by 500 ms.
        AppTestSupport.idleUntil(() -> mServer.lastRequest("queryXlToday") != null);
        pass(500);

        //首页 "开始训练" → 训练列表
        index.findViewById(R.id.tv_start_set_mrxl).performClick();
        Intent listIntent = shadowOf(index).getNextStartedActivity();
        assertEquals(PlanListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("setfg", listIntent.getStringExtra("plantype"));
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class, listIntent).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        AppTestSupport.idleUntil(() -> recycler.getAdapter().getItemCount() > 0);
        int cnt = recycler.getAdapter().getItemCount();
        // The top label must state the same count as the list shows.
        assertEquals(cnt + "", text(list.getWindow().getDecorView(), R.id.tv_top_task_cnt));

        //开始训练 → XlActivity
        pass(500);
        list.findViewById(R.id.tv_start_xl).performClick();
        Intent xlIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(XlActivity.class.getName(), xlIntent.getComponent().getClassName());
        //第一个训练此前已有更好的成绩 (如在别的设备上): 今天的成绩不是新纪录
        PlanBean.ItemsBean first = ((List<PlanBean.ItemsBean>) xlIntent.getSerializableExtra("all_plan")).get(0);
        Map<String, String> better = new HashMap<>();
        better.put("action", "updateUserCj");
        better.put("mtype", first.getXlmode());
        better.put("leveltype", SetUtil.getLevelTypeByGameMode(first.getXlmode(), first.getRealMode()));
        better.put("timesec", "0.50");
        assertEquals(0, AppTestSupport.post(SETFG_URL, better).getInt("status"));
        XlActivity xl = Robolectric.buildActivity(XlActivity.class, xlIntent).setup().get();

        ViewGroup floatView = xl.findViewById(R.id.fl_float);
        List<String> played = new ArrayList<>();
        // i counts from 1 so it equals the finished count on the result float. The button reads
        // 下一个训练 until the last item, then 查看报告.
        for (int i = 1; i <= cnt; i++) {
            played.add(((ViewGroup) xl.findViewById(R.id.fl_content_page)).getChildAt(0).getClass().getSimpleName());
            playCurrent(xl);
            assertEquals(i + "", text(floatView, R.id.tv_finish_cnt));
            TextView btn = floatView.findViewById(R.id.tv_btn);
            assertEquals(i < cnt ? "下一个训练" : "查看报告", btn.getText().toString());
            pass(300);
            btn.performClick();
        }

        //训练全部完成: 上传 updateXlFinish, 打开报告页
        AppTestSupport.idleUntil(() -> mServer.lastRequest("updateXlFinish") != null);
        // The upload has one row per item, separated by commas. Within a row the fields split on
        // '|': row[0] is the mtype and row[2] the time, which the report shows with an "s" suffix.
        String[] rows = mServer.lastRequest("updateXlFinish").get("xldata").split(",");
        assertEquals(cnt, rows.length);
        Intent report = shadowOf(xl).getNextStartedActivity();
        assertEquals(BaoGaoActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(xl.isFinishing() && list.isFinishing());

        BaoGaoActivity baoGao = Robolectric.buildActivity(BaoGaoActivity.class, report).setup().get();
        ViewGroup mx = baoGao.findViewById(R.id.ll_xldata_mx_content);
        AppTestSupport.idleUntil(() -> mx.getChildCount() == cnt);
        for (int i = 0; i < cnt; i++) {
            String[] row = rows[i].split("\\|");
            // Each played class name, lowercased, must contain the row's mtype; the class ending
            // in _jd_jdan_dl_dx_mw is accepted for any row.
            assertTrue(played.get(i) + " / " + rows[i], played.get(i).toLowerCase().contains(row[0]) || played.get(i).endsWith("_jd_jdan_dl_dx_mw"));
            assertEquals(ResUtil.getNameByMtype(row[0]), text(mx.getChildAt(i), R.id.tv_name));
            assertEquals(row[2] + "s", text(mx.getChildAt(i), R.id.tv_cj));
        }
        //新纪录: 刚玩的成绩是最好成绩的都有, 第一个没有
        View firstBadge = mx.getChildAt(0).findViewById(R.id.iv_new_record);
        // The first row's badge is waited on rather than read at once, and it must end up GONE
        // because of the better score posted before playing.
        AppTestSupport.idleUntil(() -> firstBadge.getVisibility() == View.GONE);
        // Every later row is the only score for its mode on this test's fresh backend, so each one
        // carries the badge; the row text serves as the failure message.
        for (int i = 1; i < cnt; i++) {
            assertEquals(rows[i], View.VISIBLE, mx.getChildAt(i).findViewById(R.id.iv_new_record).getVisibility());
        }

        //未设年龄: 不显示专注力; 设置年龄 (出生年份滚轮) 后重新加载报告
        assertEquals(View.VISIBLE, baoGao.findViewById(R.id.ll_set_age_content).getVisibility());
        assertEquals("?", text(baoGao.getWindow().getDecorView(), R.id.tv_zzl_add));
        baoGao.findViewById(R.id.tv_set_age).performClick();
        ((WheelView) baoGao.findViewById(R.id.wheelview)).setCurrentItem(1990 - 1949);
        baoGao.findViewById(R.id.tv_confirm).performClick();
        // The total becoming visible marks the reload after the birth year is saved; by then the
        // picker float is empty again.
        AppTestSupport.idleUntil(() -> baoGao.findViewById(R.id.tv_zzl_total).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, baoGao.findViewById(R.id.ll_set_age_content).getVisibility());
        assertEquals(0, ((ViewGroup) baoGao.findViewById(R.id.fl_float)).getChildCount());
        AppTestSupport.idleUntil(() -> mServer.lastRequest("saveUserBirth") != null);
        assertEquals("1990", mServer.lastRequest("saveUserBirth").get("birth"));
        Map<String, String> ask = new HashMap<>();
        ask.put("action", "queryXlReport");
        ask.put("plantype", "setfg");
        JSONArray zzl = AppTestSupport.post(SETFG_URL, ask).getJSONArray("zzl_items");
        // The total is the zzl of the last item returned by queryXlReport, and the gain is shown
        // as "+0".
        assertEquals(zzl.getJSONObject(zzl.length() - 1).getString("zzl"), text(baoGao.getWindow().getDecorView(), R.id.tv_zzl_total));
        assertEquals("+0", text(baoGao.getWindow().getDecorView(), R.id.tv_zzl_add));
    }
}
