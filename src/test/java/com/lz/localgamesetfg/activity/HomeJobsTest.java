package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.lib.setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.PlanBean;
import com.lz.localgamesetfg.fragment.FragmentAllXl;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从启动页出发的首页工作: 舒尔特卡片 → 玩法介绍 → 游戏; 体力用完时不进游戏; 多能力计划卡片 → 计划介绍; 全部训练页签
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private BackendServer mServer;
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        mServer = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    /**
     * 启动, 同意隐私协议, 等到页签和体力场景配置都到了
     */
    private IndexActivity launch() throws Exception {
        IndexActivity activity = AppTestSupport.launchAndAgree();
        AppTestSupport.idleUntil(() -> AccountManager.getInstance(mApp).getCurrentScene("jd") != null);
        return activity;
    }

    /** 打开被启动的介绍页 */
    private IntroWanFanActivity openIntro(Activity from, String mtype) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(IntroWanFanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mtype, intent.getStringExtra("mtype"));
        return Robolectric.buildActivity(IntroWanFanActivity.class, intent).setup().get();
    }

    @Test
    public void schulteCardOpensIntroThenGame() throws Exception {
        IndexActivity index = launch();
        index.findViewById(R.id.fl_set_jingdian).performClick();
        IntroWanFanActivity intro = openIntro(index, "jd");

        intro.findViewById(R.id.tv_start_xl).performClick();
        Intent game = shadowOf(intro).getNextStartedActivity();
        assertEquals(Setfg_jd_jdan_dl_dx_mw_Activity.class.getName(), game.getComponent().getClassName());
        assertEquals("jd", game.getStringExtra("mtype"));
        //训练模式
        assertEquals(0, game.getIntExtra("tz_mode", -1));
        assertTrue(game.hasExtra("tz_level"));
    }

    @Test
    public void noStaminaShowsFloatAndGameDoesNotOpen() throws Exception {
        IndexActivity index = launch();
        //像游戏那样用掉经典舒尔特的全部体力
        int cnt = TiLiUtil.getDefaultTiliCnt(mApp, "jd");
        assertTrue(cnt > 0);
        for (int i = 0; i < cnt; i++) {
            TiLiUtil.cutTili(mApp, "jd");
        }
        index.findViewById(R.id.fl_set_jingdian).performClick();
        IntroWanFanActivity intro = openIntro(index, "jd");

        ViewGroup floatView = intro.findViewById(R.id.fl_float);
        intro.findViewById(R.id.tv_start_xl).performClick();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(View.VISIBLE, floatView.getVisibility());
        assertTrue(floatView.getChildCount() > 0);
    }

    @Test
    public void multiAbilityPlanCardOpensPlanIntro() throws Exception {
        IndexActivity index = launch();
        index.findViewById(R.id.tv_title_dnlxl).performClick();
        View card = index.findViewById(R.id.view_plan_jylxl).findViewById(R.id.fl_dnl_plan_content);
        card.performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(OtherXlPlanIntroActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("jyl", intent.getStringExtra("plantype"));
        OtherXlPlanIntroActivity plan = Robolectric.buildActivity(OtherXlPlanIntroActivity.class, intent).setup().get();
        //开始训练 → 记忆力训练列表 → XlActivity 显示第一个训练 (记忆大师) 的游戏视图
        plan.findViewById(R.id.tv_start_xl).performClick();
        Intent listIntent = shadowOf(plan).getNextStartedActivity();
        assertEquals(PlanListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("jyl", listIntent.getStringExtra("plantype"));
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class, listIntent).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        AppTestSupport.idleUntil(() -> recycler.getAdapter().getItemCount() == 5);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        list.findViewById(R.id.tv_start_xl_one_btn).performClick();
        Intent xlIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(XlActivity.class.getName(), xlIntent.getComponent().getClassName());
        assertEquals("jyds", ((PlanBean.ItemsBean) xlIntent.getSerializableExtra("current_plan")).getXlmode());
        XlActivity xl = Robolectric.buildActivity(XlActivity.class, xlIntent).setup().get();
        ViewGroup content = xl.findViewById(R.id.fl_content_page);
        assertEquals("JydsView", content.getChildAt(0).getClass().getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** 全部训练页签: 五个分类及其训练; 分类的介绍浮层; 后端锁定的训练显示锁, 介绍页要求升级 VIP, 不进游戏 */
    @Test
    public void allTrainingsTabShowsSectionsLocksAndIntroFloat() throws Exception {
        mServer.lockScene("txbh", "2");
        IndexActivity index = launch();
        index.findViewById(R.id.fl_menu_all_xl).performClick();
        EasyNavigationBar bar = index.findViewById(R.id.navigationBar);
        Fragment page = (Fragment) bar.getViewPager().getAdapter().instantiateItem(bar.getViewPager(), bar.getCurrentPosition());
        assertTrue(page instanceof FragmentAllXl);
        RecyclerView recycler = page.getView().findViewById(R.id.recyclerview);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        //5 个分类标题 + 12 + 6 + 6 + 6 + 6 个训练; 逻辑力分类在第 20 项, 图形变换紧随其后
        assertEquals(41, recycler.getAdapter().getItemCount());
        View title = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("舒尔特专注力", text(title, R.id.tv_classname));
        ViewGroup floatView = index.getmFrameFloat();
        title.findViewById(R.id.iv_show_intro_float).performClick();
        assertEquals(View.VISIBLE, floatView.getVisibility());
        assertEquals("舒尔特专注力", text(floatView, R.id.tv_name));
        assertTrue(text(floatView, R.id.tv_intro).startsWith("专注力"));
        floatView.findViewById(R.id.tv_known).performClick();
        assertEquals(0, floatView.getChildCount());

        recycler.scrollToPosition(22);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("逻辑力", text(recycler.findViewHolderForAdapterPosition(20).itemView, R.id.tv_classname));
        View locked = recycler.findViewHolderForAdapterPosition(21).itemView;
        View open = recycler.findViewHolderForAdapterPosition(22).itemView;
        assertEquals("图形变换", text(locked, R.id.tv_name));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.iv_lock).getVisibility());

        locked.findViewById(R.id.ll_xl_content).performClick();
        IntroWanFanActivity intro = openIntro(index, "txbh");
        assertEquals("升级VIP开始训练", text(intro.getWindow().getDecorView(), R.id.tv_start_xl));
        intro.findViewById(R.id.tv_start_xl).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(CzVipActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    /** 每个玩法介绍页的开始按钮打开 PageUtils.openMtypePage 对应的游戏页 */
    @Test
    public void everyIntroStartsItsGame() throws Exception {
        launch();
        String[][] games = {
                {"jd", "setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity"}, {"jdan", "setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity"},
                {"dl", "setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity"}, {"dx", "setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity"},
                {"mw", "setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity"}, {"js", "setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity"},
                {"zm", "setfg.activity.Setfg_zm_Activity"}, {"cy", "setfg.activity.Setfg_cy_Activity"},
                {"gs", "setfg.activity.Setfg_gs_Activity"}, {"ss", "setfg.activity.Setfg_ss_Activity"},
                {"zc", "setfg.activity.Setfg_zc_Activity"}, {"dds", "setfg.activity.Setfg_dds_Activity"},
                {"jyds", "jyds.activity.JydsActivity"}, {"xzfk", "xzfk.activity.XzfkActivity"},
                {"szkj", "szkj.activity.SzkjActivity"}, {"sljy", "sljy.activity.SljyActivity"},
                {"kspp", "kspp.activity.KsppActivity"}, {"txsj", "txsj.activity.TxsjActivity"},
                {"txbh", "txbh.activity.TxbhActivity"}, {"tx_4g", "txsd.activity.Txsd4GActivity"},
                {"hnt", "hnt.activity.HntActivity"}, {"zhss", "zhss.activity.ZhssActivity"},
                {"mglx", "mglx.activity.MglxActivity"}, {"szhrd", "szhrd.activity.SzHrdActivity"},
                {"ysbh", "ysbh.activity.YsbhActivity"}, {"jsfy", "jsfy.activity.JsfyActivity"},
                {"czys", "czys.activity.CzysActivity"}, {"yshx", "yshx.activity.YshxActivity"},
                {"txdy", "txdy.activity.TxdyActivity"}, {"ktjjf", "ktjjf.activity.KtjjfActivity"},
                {"kslx", "kslx.activity.KslxActivity"}, {"ssdr", "ssdr.activity.SsdrActivity"},
                {"fhtk", "fhtk.activity.FhtkActivity"}, {"szzh", "szzh.activity.SzzhActivity"},
                {"csdr", "csdr.activity.CsdrActivity"}};
        for (String[] g : games) {
            Intent intent = new Intent(mApp, IntroWanFanActivity.class).putExtra("mtype", g[0]);
            IntroWanFanActivity intro = Robolectric.buildActivity(IntroWanFanActivity.class, intent).setup().get();
            intro.findViewById(R.id.tv_start_xl).performClick();
            Intent game = shadowOf(intro).getNextStartedActivity();
            assertNotNull(g[0], game);
            assertEquals("com.lz.lib." + g[1], game.getComponent().getClassName());
            assertEquals(g[0], game.getStringExtra("mtype"));
        }

        //挑战页签: 以挑战模式打开
        IntroWanFanActivity intro = Robolectric.buildActivity(IntroWanFanActivity.class,
                new Intent(mApp, IntroWanFanActivity.class).putExtra("mtype", "cy")).setup().get();
        intro.findViewById(R.id.rl_title_tz_mode).performClick();
        intro.findViewById(R.id.tv_start_xl).performClick();
        Intent game = shadowOf(intro).getNextStartedActivity();
        assertEquals(1, game.getIntExtra("tz_mode", -1));
        assertEquals(1, game.getIntExtra("tz_level", -1));
    }
}
