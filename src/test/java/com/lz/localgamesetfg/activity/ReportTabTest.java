/*
 * Drives the report tab of the launcher against a local backend that is started before and stopped
 * after the test, so every recorded request belongs to this run. play() uploads scores through the
 * same utilities the games call and posts one training finish. Only then is the tab opened,
 * because the assertions expect those scores on the page. Most expected values are fetched from
 * the backend with ask() and compared with the views, so the test follows what the backend
 * computes; play() fixes the rest. The ranking page is reached from the report and checked the
 * same way.
 */
package com.lz.localgamesetfg.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.LineChart;
import com.lz.lib.ktjjf.utils.KtjjfUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.fragment.FragmentBaoGao;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;
import com.next.easynavigation.view.EasyNavigationBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从启动页进入“报告”页签: 先练习 (游戏上传成绩, 完成每日训练), 报告显示 queryUserReport 的数据、本月打卡日历、
 * 专注力曲线、舒尔特与多能力各项成绩 (页签与展开收起); 设置年龄后重新加载; 排行榜显示前三名和我的名次
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTabTest {

    /**
     * Queried through lastRequest to check what the app actually sent, both while waiting in
     * play() and in the assertions.
     */
    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    /**
     * Casts to TextView and does not trim, so a label with padding spaces would fail an equality
     * check; the helper in SetfgPlanJobTest trims.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only the action parameter is sent. The reply supplies the expected values, so the assertions
     * do not hard-code what the backend computes.
     */
    private static JSONObject ask(String action) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        return AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, params);
    }

    /**
     * Looks only at the view's own visibility, not at its parents'. A VISIBLE child of a GONE
     * container still counts as shown, so callers check the container itself, as with
     * ll_set_cj_jingdian.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** 游戏结束时的真实上传: 经典舒尔特 3x3 两局, 看图加减法一局, 以及每日训练完成 (XlActivity 的表单) */
    private void play(Context app) throws Exception {
        // A one-element array lets the lambdas count callbacks. Waiting for the first upload
        // before sending the second keeps them in order, which makes 12.34 s the best score and
        // 15.00 s the latest.
        final int[] done = new int[1];
        SetUtil.upLoadCj(app, "jd", "3", 12340L, () -> done[0]++);
        AppTestSupport.idleUntil(() -> done[0] == 1);
        SetUtil.upLoadCj(app, "jd", "3", 15000L, () -> done[0]++);
        AppTestSupport.idleUntil(() -> done[0] == 2);
        // This upload takes no callback, so the wait is on the backend having seen an updateUserCj
        // whose mtype is ktjjf. The two numbers surface later as 8 right and 2 wrong, 10 in total.
        KtjjfUtil.upLoadCj(app, 8, 2);
        AppTestSupport.idleUntil(() -> mServer.lastRequest("updateUserCj") != null
                && "ktjjf".equals(mServer.lastRequest("updateUserCj").get("mtype")));
        // Posted directly in the same form XlActivity sends, giving one training day; a nonzero
        // status means the backend rejected it.
        Map<String, String> xl = new HashMap<>();
        xl.put("action", "updateXlFinish");
        xl.put("plantype", "setfg");
        xl.put("xldata", "jd|3|12.34|1");
        xl.put("cj_pj", "1");
        assertEquals(0, AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, xl).getInt("status"));
    }

    @Test
    public void reportShowsTheBackendReportAndRanking() throws Exception {
        IndexActivity index = AppTestSupport.launchAndAgree();
        final EasyNavigationBar bar = index.findViewById(R.id.navigationBar);
        //另外两个用户, 排行榜上有三人
        AppTestSupport.post("https://app.service.example//webservice/base/UserReg.ashx", null);
        AppTestSupport.post("https://app.service.example//webservice/base/UserReg.ashx", null);
        play(index.getApplication());

        index.findViewById(R.id.fl_menu_bg).performClick();
        Fragment page = AppTestSupport.currentPage(bar);
        assertTrue(page instanceof FragmentBaoGao);
        final View root = page.getView();
        // An empty rate label means the report reply has not been applied to the page yet.
        AppTestSupport.idleUntil(() -> !TextUtils.isEmpty(text(root, R.id.tv_tlr_rate)));

        JSONObject report = ask("queryUserReport");
        String zzl = report.optString("zzl");
        // Each expected value uses the fallback the page shows for an empty field: "--", "0" and
        // "0%".
        assertEquals(TextUtils.isEmpty(zzl) ? "--" : zzl, text(root, R.id.tv_top_zzl));
        String days = report.optString("xldays");
        assertEquals(TextUtils.isEmpty(days) ? "0" : days, text(root, R.id.tv_top_xl_days));
        String rate = report.optString("tlr_rate");
        // The rate is a fraction turned into a truncated percent: "0.5" gives 50% and "0.999"
        // gives 99%.
        assertEquals(TextUtils.isEmpty(rate) ? "0%" : (int) (Float.parseFloat(rate) * 100) + "%", text(root, R.id.tv_tlr_rate));
        // Exactly one day, from the single updateXlFinish posted by play().
        assertEquals("1", text(root, R.id.tv_top_xl_days));

        //本月打卡日历: 今天已打卡, 其余日子没有
        Calendar now = Calendar.getInstance();
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(root, R.id.tv_month));
        RecyclerView calendar = root.findViewById(R.id.recyclerview);
        // An exact width of 1080 and an UNSPECIFIED height (spec 0), followed by layout, give the
        // RecyclerView a size so it creates view holders; without this,
        // findViewHolderForAdapterPosition would have no cells to return.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        String checked = "";
        for (int i = 0; i < calendar.getAdapter().getItemCount(); i++) {
            View cell = calendar.findViewHolderForAdapterPosition(i).itemView;
            if (shown(cell, R.id.iv_ok1) || shown(cell, R.id.iv_ok2)) {
                // Dates of all checked cells are concatenated, so the single "今" means exactly one
                // cell is checked, and it is today's.
                checked += text(cell, R.id.tv_date);
            }
        }
        assertEquals("今", checked);

        //舒尔特: 经典 3x3 的最佳、全网最佳、最近一次; 展开收起
        assertEquals("12.34s", text(root, R.id.tv_set_my_best_jingdian_3));
        assertEquals("12.34s", text(root, R.id.tv_set_all_best_jingdian_3));
        assertEquals("15.00s", text(root, R.id.tv_set_new_jingdian_3));
        assertTrue(shown(root, R.id.ll_set_cj_jingdian));
        // The first click on the title collapses the section and the second expands it again.
        root.findViewById(R.id.fl_title_set_jingdian).performClick();
        assertFalse(shown(root, R.id.ll_set_cj_jingdian));
        Thread.sleep(600); //防连点按真实时间计算
        root.findViewById(R.id.fl_title_set_jingdian).performClick();
        assertTrue(shown(root, R.id.ll_set_cj_jingdian));

        //没有年龄: 没有曲线, 显示“设置年龄”
        assertEquals("?", text(root, R.id.tv_age));
        assertTrue(shown(root, R.id.ll_set_age));
        assertFalse(shown(root, R.id.ll_chart_content));

        //多能力页签, 计算力: 看图加减法的参与、正确、错误与正确率
        root.findViewById(R.id.fl_dnl_title).performClick();
        assertTrue(shown(root, R.id.ll_dnl_page) && !shown(root, R.id.ll_set_page));
        assertTrue(shown(root, R.id.ll_dnl_jyl_page));
        root.findViewById(R.id.rl_title_jsl).performClick();
        assertTrue(shown(root, R.id.ll_dnl_jsl_page) && !shown(root, R.id.ll_dnl_jyl_page));
        assertEquals("10", text(root, R.id.tv_dnl_ktjjf_cnt));
        assertEquals("8", text(root, R.id.tv_dnl_ktjjf_right_cnt));
        assertEquals("2", text(root, R.id.tv_dnl_ktjjf_error_cnt));
        assertEquals("80%", text(root, R.id.tv_dnl_ktjjf_rate));
        // Back to the schulte tab, which holds the set-age entry.
        root.findViewById(R.id.fl_set_title).performClick();
        assertTrue(shown(root, R.id.ll_set_page) && !shown(root, R.id.ll_dnl_page));

        //设置年龄: 选出生年份, 后端收到, 报告重新加载并显示年龄和曲线
        root.findViewById(R.id.ll_set_age).performClick();
        // The year picker is added to the launcher's float frame, not to the fragment's view.
        FrameLayout floatFrame = index.getmFrameFloat();
        WheelView wheel = floatFrame.findViewById(R.id.wheelview);
        int year = now.get(Calendar.YEAR);
        wheel.setCurrentItem(year - 30 - 1949); //年份从 1949 起
        floatFrame.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.idleUntil(() -> "30".equals(text(root, R.id.tv_age)));
        // The birth year sent is thirty years before the current year. The age label reaching 30
        // shows that the report was reloaded after the save.
        assertEquals(String.valueOf(year - 30), mServer.lastRequest("saveUserBirth").get("birth"));
        assertTrue(!shown(root, R.id.ll_set_age) && shown(root, R.id.ll_tlr_content));
        assertTrue(shown(root, R.id.ll_chart_content));
        //曲线: 今天一点, X 轴标签是今天, Y 轴范围含今天的专注力; 两条线 (含预期) 时显示预期图例
        LineChart chart = root.findViewById(R.id.chart);
        // The first zzl item is today's point. Its axis label is month.day without padding, so
        // March 5 gives "3.5".
        float today = Float.parseFloat(ask("queryUserReport").getJSONArray("zzl_items").getJSONObject(0).getString("zzl"));
        assertEquals((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH), chart.getXAxis().getFormattedLabel(0));
        assertTrue(chart.getAxisLeft().getAxisMinimum() <= today && today <= chart.getAxisLeft().getAxisMaximum());
        // The expectation legend is shown only when the chart has the second line.
        assertTrue(shown(root, R.id.ll_chart_yuqi_indicator));

        //排行榜
        Thread.sleep(600); //防连点按真实时间计算
        root.findViewById(R.id.ll_rank).performClick();
        // Under Robolectric the click only records the Intent, so the rank activity is built from
        // it by hand.
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(ZzlRankActivity.class.getName(), intent.getComponent().getClassName());
        final View rank = Robolectric.buildActivity(ZzlRankActivity.class, intent).setup().get().getWindow().getDecorView();
        AppTestSupport.idleUntil(() -> !TextUtils.isEmpty(text(rank, R.id.tv_rank1_name)));

        JSONObject ranking = ask("queryZzlRanking");
        JSONArray items = ranking.getJSONArray("items");
        // Three users: the launcher's own and the two registered above.
        assertEquals(3, items.length());
        int[] frames = {R.id.fl_rank1, R.id.fl_rank2, R.id.fl_rank3};
        int[] names = {R.id.tv_rank1_name, R.id.tv_rank2_name, R.id.tv_rank3_name};
        int[] values = {R.id.tv_rank1_time, R.id.tv_rank2_time, R.id.tv_rank3_time};
        // Item i of the backend list maps to podium slot i+1, so the order must match: the frame
        // is visible and the name and zzl appear exactly as sent.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, rank.findViewById(frames[i]).getVisibility());
            assertEquals(items.getJSONObject(i).getString("nickname"), text(rank, names[i]));
            assertEquals(items.getJSONObject(i).getString("zzl"), text(rank, values[i]));
        }
        // The own-rank row shows user_rank and user_zzl from myinfo as plain text.
        JSONObject me = ranking.getJSONObject("myinfo");
        assertEquals(me.getString("user_rank"), text(rank, R.id.tv_my_rank));
        assertEquals(me.getString("user_zzl"), text(rank, R.id.tv_my_time));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.fl_my_content).getVisibility());
    }
}
