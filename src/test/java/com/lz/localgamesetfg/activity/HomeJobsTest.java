/*
 * Robolectric tests of home-screen flows that start from the app's launch activity, with a local
 * backend standing in for the app's server. launch() agrees to the privacy prompt and waits until
 * stamina scene configuration has arrived. Robolectric only records started activities, so each
 * test pops the intent with getNextStartedActivity and builds the next page itself. Backend state
 * such as best scores, challenges and plan completions is created by posting to
 * SetfgPlanJobTest.SETFG_URL, the way the app's uploads do. Some steps sleep in real time because
 * the click debounce measures wall-clock time.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.lib.setfg.activity.SetMRTZActivity;
import com.lz.lib.setfg.activity.SetRankActivity;
import com.lz.lib.setfg.activity.Setfg_jd_jdan_dl_dx_mw_Activity;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.PlanBean;
import com.lz.localgamesetfg.fragment.FragmentAllXl;
import com.lz.localgamesetfg.utils.PlanUtil;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.TiLiUtil;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从启动页出发的首页工作: 舒尔特页的今日数据、每日挑战、排行榜; 舒尔特卡片 → 玩法介绍 (成绩、挑战阶梯) → 游戏; 体力用完时不进游戏; 多能力计划卡片 → 计划介绍; 全部训练页签
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * A new backend for each test, stopped in tearDown.
     */
    private BackendServer mServer;
    /**
     * Field initialiser: runs when JUnit creates the test instance, after Robolectric has set up
     * the application.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Only the backend is started here; sign-in happens through the app's own start flow
        // inside launch().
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
        // Stamina checks need the scene configuration, so the test waits until the "jd" scene has
        // been loaded.
        AppTestSupport.idleUntil(() -> AccountManager.getInstance(mApp).getCurrentScene("jd") != null);
        return activity;
    }

    /** 打开被启动的介绍页 */
    private IntroWanFanActivity openIntro(Activity from, String mtype) {
        // next() checks the started class; the mtype extra is checked before the page is built
        // from the same intent.
        Intent intent = next(from, IntroWanFanActivity.class);
        assertEquals(mtype, intent.getStringExtra("mtype"));
        return Robolectric.buildActivity(IntroWanFanActivity.class, intent).setup().get();
    }

    /** 舒尔特卡片 → 介绍页: 后端的最好成绩, 训练/挑战页签, 挑战页签的阶梯条 (已解锁到第 3 阶) 和晋级标准浮层 → 开始训练打开游戏 */
    @Test
    public void schulteCardOpensIntroThenGame() throws Exception {
        IndexActivity index = launch();
        // The current game mode decides the leveltype, so the posted score lands where the intro
        // page will look for it.
        int mode = SetUtil.getGameModeByMtype(mApp, "jd");
        // Posts a best time of 12.34 for this user as the game would after a round; status 0 means
        // the backend accepted it.
        assertEquals(0, AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, form("action", "updateUserCj", "mtype", "jd",
                "leveltype", SetUtil.getLevelTypeByGameMode("jd", mode), "timesec", "12.34")).getInt("status"));
        //像挑战页那样: 通过第 3 阶, 第 2 阶连续成功 1 次
        SetUtil.setTzCurrentLevel(mApp, "jd", 3);
        // Records one consecutive success on stage 2, which the ladder later shows as "1" once
        // stage 2 is selected.
        SetUtil.setLxcgSuccessCnt(mApp, "jd", 2, true);
        index.findViewById(R.id.fl_set_jingdian).performClick();
        IntroWanFanActivity intro = openIntro(index, "jd");
        View page = intro.getWindow().getDecorView();
        // The best score is fetched asynchronously, so the test waits for "12.34" to appear.
        AppTestSupport.idleUntil(() -> "12.34".equals(text(page, R.id.tv_has_nandu_has_cj_time)));
        assertEquals(mode + "", text(page, R.id.tv_has_nandu_has_cj_mode1));

        // The challenge tab hides the results block, shows the ladder and changes the start button
        // text.
        intro.findViewById(R.id.rl_title_tz_mode).performClick();
        assertEquals(View.GONE, intro.findViewById(R.id.fl_result_content).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.fl_tz_mode_content).getVisibility());
        assertEquals("开始挑战", text(page, R.id.tv_start_xl));
        ViewGroup bar = intro.findViewById(R.id.view_tz_level_progress);
        // Six ladder stages; with current level 3 the dot sits on child 2, so child index = level
        // - 1, shown as "5X5".
        assertEquals(6, bar.getChildCount());
        assertEquals(View.VISIBLE, bar.getChildAt(2).findViewById(R.id.iv_select_dot).getVisibility());
        assertEquals("5X5", text(bar.getChildAt(2), R.id.tv_tz_level));
        //选已解锁的第 2 阶; 未解锁的第 5 阶点不动
        bar.getChildAt(1).performClick();
        bar.getChildAt(4).performClick();
        assertEquals(2, SetUtil.getTzCurrentLevel(mApp, "jd"));
        assertEquals(View.VISIBLE, bar.getChildAt(1).findViewById(R.id.iv_select_dot).getVisibility());
        assertEquals(View.GONE, bar.getChildAt(2).findViewById(R.id.iv_select_dot).getVisibility());
        // The consecutive-success count shown is the one for the selected stage 2.
        assertEquals("1", text(page, R.id.tv_tz_lxcg_times));
        ViewGroup floatView = intro.findViewById(R.id.fl_float);
        intro.findViewById(R.id.ll_tz_jjbz).performClick();
        // The promotion-standard float describes the selected stage, named "4X4".
        assertEquals("4X4", text(floatView, R.id.tv_level_name));
        floatView.findViewById(R.id.tv_known).performClick();
        // "Known" closes the float by removing its content views.
        assertEquals(0, floatView.getChildCount());
        // Back on the training tab, results show again and the button reads "开始训练".
        intro.findViewById(R.id.rl_title_lx_mode).performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.fl_result_content).getVisibility());
        assertEquals("开始训练", text(page, R.id.tv_start_xl));

        intro.findViewById(R.id.tv_start_xl).performClick();
        Intent game = shadowOf(intro).getNextStartedActivity();
        assertEquals(Setfg_jd_jdan_dl_dx_mw_Activity.class.getName(), game.getComponent().getClassName());
        assertEquals("jd", game.getStringExtra("mtype"));
        //训练模式
        assertEquals(0, game.getIntExtra("tz_mode", -1));
        // The level extra is sent even in training mode.
        assertTrue(game.hasExtra("tz_level"));
    }

    /** 像游戏那样用掉一个体力场景的全部体力 */
    private void useUpTili(String scene) {
        // Cuts exactly the default number of points, leaving the scene empty; a count of 0 would
        // mean the scene was never configured, so it is rejected.
        int cnt = TiLiUtil.getDefaultTiliCnt(mApp, scene);
        assertTrue(cnt > 0);
        for (int i = 0; i < cnt; i++) {
            TiLiUtil.cutTili(mApp, scene);
        }
    }

    /** 挑战与训练的体力分开计算: 哪个用完, 哪个就只出体力浮层, 不进游戏 */
    @Test
    public void noStaminaShowsFloatAndGameDoesNotOpen() throws Exception {
        IndexActivity index = launch();
        // "jd_tz" is the challenge stamina scene, counted separately from training's "jd".
        useUpTili("jd_tz");
        index.findViewById(R.id.fl_set_jingdian).performClick();
        IntroWanFanActivity intro = openIntro(index, "jd");
        ViewGroup floatView = intro.findViewById(R.id.fl_float);
        intro.findViewById(R.id.rl_title_tz_mode).performClick();
        intro.findViewById(R.id.tv_start_xl).performClick();
        // A null intent means no game page was started.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(View.VISIBLE, floatView.getVisibility());
        assertTrue(floatView.getChildCount() > 0);
        //训练的体力还在
        intro.findViewById(R.id.rl_title_lx_mode).performClick();
        // Real sleep, because the start button's debounce reads the real clock, which advancing
        // the looper does not move.
        Thread.sleep(600); //防连点按真实时间计算
        intro.findViewById(R.id.tv_start_xl).performClick();
        // Training stamina is untouched, so the game opens, and in training mode.
        assertEquals(0, next(intro, Setfg_jd_jdan_dl_dx_mw_Activity.class).getIntExtra("tz_mode", -1));

        useUpTili("jd");
        // Clearing the float first makes the child-count check below prove that a new float was
        // shown.
        floatView.removeAllViews();
        Thread.sleep(600);
        intro.findViewById(R.id.tv_start_xl).performClick();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertTrue(floatView.getChildCount() > 0);
    }

    @Test
    public void multiAbilityPlanCardOpensPlanIntro() throws Exception {
        IndexActivity index = launch();
        // Switches to the multi-ability page, where each plan has its own card; this one is inside
        // the view for plan "jyl".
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
        // The plan's items come from the backend; 500 ms more lets the list finish binding before
        // the button is used.
        AppTestSupport.idleUntil(() -> recycler.getAdapter().getItemCount() == 5);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Starts the first unfinished item, which for this plan is "jyds".
        list.findViewById(R.id.tv_start_xl_one_btn).performClick();
        Intent xlIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(XlActivity.class.getName(), xlIntent.getComponent().getClassName());
        assertEquals("jyds", ((PlanBean.ItemsBean) xlIntent.getSerializableExtra("current_plan")).getXlmode());
        XlActivity xl = Robolectric.buildActivity(XlActivity.class, xlIntent).setup().get();
        ViewGroup content = xl.findViewById(R.id.fl_content_page);
        // XlActivity hosts the game as a view inside fl_content_page rather than as its own
        // activity; the class name is checked because the view type is not imported.
        assertEquals("JydsView", content.getChildAt(0).getClass().getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds a map from alternating keys and values, so form("a", "1", "b", "2") gives {a=1, b=2}.
     */
    private static Map<String, String> form(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Pops the next started intent, asserts its target class and returns it; popping means a later
     * call sees only intents started after this one.
     */
    private static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 首页舒尔特页: 专注力、训练天数、进度和圆环来自后端; 每日挑战卡片打开挑战, 今天挑战过后显示 "明日再来" 不再打开; 排行榜、技巧、成绩对照表 */
    @Test
    public void schultePageShowsTodayChallengeRankTipsAndTable() throws Exception {
        IndexActivity index = launch();
        // The root view lets text() find ids anywhere on the home page.
        View page = index.findViewById(R.id.fl_mrtz).getRootView();
        TextView mrtzBtn = index.findViewById(R.id.tv_mrtz_btn);
        // Both the status text and the challenge button are filled in after backend replies, so
        // the test waits for both.
        AppTestSupport.idleUntil(() -> text(page, R.id.tv_top_xl_status).contains("/") && mrtzBtn.getText().length() > 0);
        // The daily target comes from the backend, so the expected texts use it rather than a
        // fixed number.
        int need = AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, form("action", "queryXlToday", "plantype", "setfg")).getInt("xlcnt_need");
        assertEquals("0/" + need, text(page, R.id.tv_top_xl_status));
        assertEquals(ResUtil.getCircleProgressPic(0, need), ring(page));
        // A new user starts with a focus score of "100" and zero training days.
        assertEquals("100", text(page, R.id.tv_top_zzl));
        assertEquals("0", text(page, R.id.tv_top_xldays));
        assertEquals("开始训练", text(page, R.id.tv_start_set_mrxl));
        assertEquals("开始\n挑战", mrtzBtn.getText().toString());
        index.findViewById(R.id.fl_mrtz).performClick();
        // Before today's challenge is done, the card opens the challenge page.
        next(index, SetMRTZActivity.class);

        //今天的挑战 (8 秒) 和训练计划由应用的 HttpUtil 上传; 切到别的页签再回来, 首页重新加载
        assertEquals(0, AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, form("action", "updateMrtzSuccess", "timesec", "8000")).getInt("status"));
        // Completing today's setfg plan moves the status to need/need and the day count to 1.
        assertEquals(0, AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, form("action", "updateXlFinish", "plantype", "setfg", "xldata", "jd|3|10.00")).getInt("status"));
        JSONObject today = AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, form("action", "queryXlToday", "plantype", "setfg"));
        // Leaving the index tab and coming back makes the page reload from the backend.
        index.findViewById(R.id.fl_menu_all_xl).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        index.findViewById(R.id.fl_menu_index).performClick();
        // Waits until both the challenge button and the day count reflect the posted data.
        AppTestSupport.idleUntil(() -> "明日\n再来".equals(mrtzBtn.getText().toString()) && "1".equals(text(page, R.id.tv_top_xldays)));
        assertEquals(need + "/" + need, text(page, R.id.tv_top_xl_status));
        assertEquals(ResUtil.getCircleProgressPic(need, need), ring(page));
        assertEquals(today.getString("zzl"), text(page, R.id.tv_top_zzl));
        assertEquals("查看报告", text(page, R.id.tv_start_set_mrxl));
        // With one challenger, the user's result and the best of all are the same 8.00s.
        assertEquals("8.00s", text(page, R.id.tv_mrtz_my_result));
        assertEquals("8.00s", text(page, R.id.tv_mrtz_all_best));
        // Real sleep so the debounce lets this click through.
        Thread.sleep(600);
        index.findViewById(R.id.fl_mrtz).performClick();
        // After today's challenge, the card only shows the "请明日再来" toast and opens nothing.
        assertNull(shadowOf(index).getNextStartedActivity());
        assertEquals("请明日再来", ShadowToast.getTextOfLatestToast());
        // With the plan done, the training button reads "查看报告" and opens the report page.
        index.findViewById(R.id.tv_start_set_mrxl).performClick();
        next(index, BaoGaoActivity.class);

        //排行榜列出后端的当日挑战排名
        index.findViewById(R.id.fl_go_rank).performClick();
        // next() returns the rank intent, which is built into a real page to load the list.
        SetRankActivity rank = Robolectric.buildActivity(SetRankActivity.class, next(index, SetRankActivity.class)).setup().get();
        AppTestSupport.idleUntil(() -> rank.findViewById(R.id.fl_my_content).getVisibility() == View.VISIBLE);
        View rankPage = rank.getWindow().getDecorView();
        // The backend names users "user" plus their id; the only entry is this user, ranked 1.
        assertEquals("user" + SharedPreferencesUtil.getInstance(mApp).getUserid(), text(rankPage, R.id.tv_rank1_name));
        assertEquals("8.00s", text(rankPage, R.id.tv_rank1_time));
        assertEquals("1", text(rankPage, R.id.tv_my_rank));
        // Second place is hidden but keeps its space, so it is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.fl_rank2).getVisibility());

        index.findViewById(R.id.ll_xljq).performClick();
        // The tips and table pages are only built, to check they open without error.
        Robolectric.buildActivity(XljqActivity.class, next(index, XljqActivity.class)).setup();
        index.findViewById(R.id.ll_cjdz).performClick();
        Robolectric.buildActivity(CjdzActivity.class, next(index, CjdzActivity.class)).setup();
    }

    private static int ring(View page) {
        // Identifies the progress-ring image by the resource it was created from, for comparison
        // with ResUtil.getCircleProgressPic.
        return shadowOf(((ImageView) page.findViewById(R.id.iv_top_xl_status)).getDrawable()).getCreatedFromResId();
    }

    /** 计算力计划只剩算式对错: 在 XlActivity 中答完 10 题, 结果浮层的 "更多训练" 回到首页的多能力训练页; 计划完成上传 updateXlFinish */
    @Test
    public void lastItemOfMultiAbilityPlanLeadsToMoreTrainings() throws Exception {
        launch();
        //今天的其他训练已完成 (XlActivity 每完成一个训练就这样存到本地)
        JSONArray modes = AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, form("action", "queryXlModes", "plantype", "jsl")).getJSONArray("items");
        List<PlanBean.ItemsBean> items = new ArrayList<>();
        for (int i = 0; i < modes.length(); i++) {
            PlanBean.ItemsBean item = new PlanBean.ItemsBean();
            item.setXlmode(modes.getJSONObject(i).getString("xlmode"));
            item.setDifflevel(modes.getJSONObject(i).getString("difflevel"));
            item.setFinish(!"ssdr".equals(item.getXlmode()));
            item.setCj("9|1");
            items.add(item);
        }
        PlanUtil.updateLocalPlan(mApp, items, "jsl", new Gson());
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class,
                new Intent(mApp, PlanListActivity.class).putExtra("plantype", "jsl")).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // Waits until the list shows every stored item; 500 ms more lets it bind before the button
        // is used.
        AppTestSupport.idleUntil(() -> recycler.getAdapter().getItemCount() == items.size());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The start button opens the first unfinished item, so XlActivity gets the remaining
        // "ssdr" task.
        list.findViewById(R.id.tv_start_xl_one_btn).performClick();
        XlActivity xl = Robolectric.buildActivity(XlActivity.class, next(list, XlActivity.class)).setup().get();
        // Ten presses of the "right" button, with a second between each, answer the ten questions.
        for (int i = 0; i < 10; i++) {
            xl.findViewById(R.id.iv_gamepage_right).performClick();
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }
        ViewGroup floatView = xl.findViewById(R.id.fl_float);
        // All items are now finished, so the count equals the number of plan items and the button
        // offers more trainings.
        assertEquals(items.size() + "", text(floatView, R.id.tv_finish_cnt));
        assertEquals("更多训练", text(floatView, R.id.tv_btn));
        // Finishing the last item uploads the plan's completion for "jsl".
        AppTestSupport.idleUntil(() -> mServer.lastRequest("updateXlFinish") != null);
        assertEquals("jsl", mServer.lastRequest("updateXlFinish").get("plantype"));
        floatView.findViewById(R.id.tv_btn).performClick();
        Intent home = next(xl, IndexActivity.class);
        // The home intent selects the index tab and tagid "1", the multi-ability page.
        assertEquals(IndexActivity.MENU_INDEX, home.getStringExtra("tabid"));
        assertEquals("1", home.getStringExtra("tagid"));
    }

    /** 全部训练页签: 五个分类及其训练; 分类的介绍浮层; 后端锁定的训练显示锁, 介绍页要求升级 VIP, 不进游戏 */
    @Test
    public void allTrainingsTabShowsSectionsLocksAndIntroFloat() throws Exception {
        // The lock is set before launch so it is in the configuration the app loads at start.
        mServer.lockScene("txbh", "2");
        IndexActivity index = launch();
        index.findViewById(R.id.fl_menu_all_xl).performClick();
        EasyNavigationBar bar = index.findViewById(R.id.navigationBar);
        // Reads the fragment currently shown by the navigation bar; it must be the all-trainings
        // page.
        Fragment page = AppTestSupport.currentPage(bar);
        assertTrue(page instanceof FragmentAllXl);
        RecyclerView recycler = page.getView().findViewById(R.id.recyclerview);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        //5 个分类标题 + 12 + 6 + 6 + 6 + 6 个训练; 逻辑力分类在第 20 项, 图形变换紧随其后
        assertEquals(41, recycler.getAdapter().getItemCount());
        View title = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("舒尔特专注力", text(title, R.id.tv_classname));
        ViewGroup floatView = index.getmFrameFloat();
        // The title's info icon opens a float in the activity's float frame that describes the
        // category.
        title.findViewById(R.id.iv_show_intro_float).performClick();
        assertEquals(View.VISIBLE, floatView.getVisibility());
        assertEquals("舒尔特专注力", text(floatView, R.id.tv_name));
        assertTrue(text(floatView, R.id.tv_intro).startsWith("专注力"));
        floatView.findViewById(R.id.tv_known).performClick();
        assertEquals(0, floatView.getChildCount());

        // findViewHolderForAdapterPosition only returns rows that are bound, so the list is
        // scrolled to make rows 20–22 exist.
        recycler.scrollToPosition(22);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("逻辑力", text(recycler.findViewHolderForAdapterPosition(20).itemView, R.id.tv_classname));
        View locked = recycler.findViewHolderForAdapterPosition(21).itemView;
        View open = recycler.findViewHolderForAdapterPosition(22).itemView;
        assertEquals("图形变换", text(locked, R.id.tv_name));
        // Only the locked training shows the lock icon; its neighbour does not.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.iv_lock).getVisibility());

        locked.findViewById(R.id.ll_xl_content).performClick();
        IntroWanFanActivity intro = openIntro(index, "txbh");
        // A locked training's intro asks for VIP instead of starting the game.
        assertEquals("升级VIP开始训练", text(intro.getWindow().getDecorView(), R.id.tv_start_xl));
        intro.findViewById(R.id.tv_start_xl).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(CzVipActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one activity was started, the VIP page, so no game opened.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    /** 每个玩法介绍页的开始按钮打开 PageUtils.openMtypePage 对应的游戏页 */
    @Test
    public void everyIntroStartsItsGame() throws Exception {
        launch();
        // Pairs each mtype with its game class under "com.lz.lib."; six Schulte modes share one
        // activity.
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
            // A fresh intro page for each game, so tab state from one game never carries over to
            // the next.
            IntroWanFanActivity intro = Robolectric.buildActivity(IntroWanFanActivity.class, intent).setup().get();
            intro.findViewById(R.id.tv_start_xl).performClick();
            Intent game = shadowOf(intro).getNextStartedActivity();
            // The mtype is the failure message, so a missing launch names its game.
            assertNotNull(g[0], game);
            assertEquals("com.lz.lib." + g[1], game.getComponent().getClassName());
            assertEquals(g[0], game.getStringExtra("mtype"));
        }

        //挑战页签: 以挑战模式打开
        IntroWanFanActivity intro = Robolectric.buildActivity(IntroWanFanActivity.class,
                new Intent(mApp, IntroWanFanActivity.class).putExtra("mtype", "cy")).setup().get();
        // The challenge tab opens the game in challenge mode (tz_mode 1) at level 1.
        intro.findViewById(R.id.rl_title_tz_mode).performClick();
        intro.findViewById(R.id.tv_start_xl).performClick();
        Intent game = shadowOf(intro).getNextStartedActivity();
        assertEquals(1, game.getIntExtra("tz_mode", -1));
        assertEquals(1, game.getIntExtra("tz_level", -1));
    }
}
