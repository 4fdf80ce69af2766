package com.lz.localgamesetfg.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.fragment.FragmentBaoGao;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从启动页进入“报告”页签: 显示 queryUserReport 的数据; 排行榜显示前三名和我的名次
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTabTest {

    private static final String SETFG_URL = "https://api.example//miniapp/setfg/setfg.ashx";
    private BackendServer mServer;

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        mServer = BackendServer.start(0);
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, mServer.getBaseUrl());
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JSONObject ask(String action) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        return AppTestSupport.post(SETFG_URL, params);
    }

    @Test
    public void reportShowsTheBackendReportAndRanking() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_xieyi).performClick();
        dialog.findViewById(R.id.tv_know).performClick();
        final EasyNavigationBar bar = index.findViewById(R.id.navigationBar);
        AppTestSupport.idleUntil(() -> bar.getViewPager() != null && bar.getViewPager().getAdapter() != null);
        //另外两个用户, 排行榜上有三人
        AppTestSupport.post("https://app.service.example//webservice/base/UserReg.ashx", null);
        AppTestSupport.post("https://app.service.example//webservice/base/UserReg.ashx", null);

        index.findViewById(R.id.fl_menu_bg).performClick();
        Fragment page = (Fragment) bar.getViewPager().getAdapter().instantiateItem(bar.getViewPager(), bar.getCurrentPosition());
        assertTrue(page instanceof FragmentBaoGao);
        final View root = page.getView();
        AppTestSupport.idleUntil(() -> !TextUtils.isEmpty(text(root, R.id.tv_tlr_rate)));

        JSONObject report = ask("queryUserReport");
        String zzl = report.optString("zzl");
        assertEquals(TextUtils.isEmpty(zzl) ? "--" : zzl, text(root, R.id.tv_top_zzl));
        String days = report.optString("xldays");
        assertEquals(TextUtils.isEmpty(days) ? "0" : days, text(root, R.id.tv_top_xl_days));
        String rate = report.optString("tlr_rate");
        assertEquals(TextUtils.isEmpty(rate) ? "0%" : (int) (Float.parseFloat(rate) * 100) + "%", text(root, R.id.tv_tlr_rate));

        //排行榜
        Thread.sleep(600); //防连点按真实时间计算
        root.findViewById(R.id.ll_rank).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(ZzlRankActivity.class.getName(), intent.getComponent().getClassName());
        final View rank = Robolectric.buildActivity(ZzlRankActivity.class, intent).setup().get().getWindow().getDecorView();
        AppTestSupport.idleUntil(() -> !"--".equals(text(rank, R.id.tv_my_rank)));

        JSONObject ranking = ask("queryZzlRanking");
        JSONArray items = ranking.getJSONArray("items");
        assertEquals(3, items.length());
        int[] frames = {R.id.fl_rank1, R.id.fl_rank2, R.id.fl_rank3};
        int[] names = {R.id.tv_rank1_name, R.id.tv_rank2_name, R.id.tv_rank3_name};
        int[] values = {R.id.tv_rank1_time, R.id.tv_rank2_time, R.id.tv_rank3_time};
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, rank.findViewById(frames[i]).getVisibility());
            assertEquals(items.getJSONObject(i).getString("nickname"), text(rank, names[i]));
            assertEquals(items.getJSONObject(i).getString("zzl"), text(rank, values[i]));
        }
        JSONObject me = ranking.getJSONObject("myinfo");
        assertEquals(me.getString("user_rank"), text(rank, R.id.tv_my_rank));
        assertEquals(me.getString("user_zzl"), text(rank, R.id.tv_my_time));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.fl_my_content).getVisibility());
    }
}
