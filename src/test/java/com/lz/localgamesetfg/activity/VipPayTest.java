/*
 * Exercises the VIP purchase flow against a local backend started and stopped around each test.
 * The helpers run in a set order: agree to the launcher, fake a WeChat login with a preference
 * flag and an installed package, and open CzVipActivity from a czVip message or a page click.
 * wxPayOrder then creates an order, and wxPayResult hands a success result to WXPayEntryActivity
 * and polls until that page finishes. markOrderPaid on the backend decides which outcome the same
 * flow reaches. Waits use the fake main-looper clock, with short real sleeps where backend replies
 * need real time.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.lz.localgamesetfg.adapter.BannerLayoutManager;
import org.json.JSONArray;
import org.json.JSONObject;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.activity.Setfg_gs_Activity;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.view.CzVipWaresView;
import com.lz.localgamesetfg.view.SelectPayTypeFloatView;
import com.next.easynavigation.view.EasyNavigationBar;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.MessageChannelIntance;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.server.BackendServer;
import com.lz.setfg.wxapi.WXEntryActivity;
import com.lz.setfg.wxapi.WXPayEntryActivity;
import com.lz.testsupport.AppTestSupport;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 会员购买: 游戏发出 czVip 消息 -> 充值页列出替换后端的商品; 微信支付回调页轮询订单
 * (未支付 -> 提示; 测试标记已支付 -> 成为 VIP 并执行消息带来的 Runnable, 只执行这条消息的); 微信登录被替换后端拒绝; 训练强度只对 VIP 开放。
 */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {

    /**
     * Answers the app and marks orders paid; lastOrderId gives the id of the most recent order it
     * created.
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

    /** 启动页: 同意隐私协议, 注册后四个页签出现 */
    private IndexActivity startLauncher() throws Exception {
        return AppTestSupport.launchAndAgree();
    }

    /** 像游戏那样发 czVip 消息, 打开启动页启动的充值页, 等商品列出 */
    private CzVipActivity openCzVip(IndexActivity index, Runnable runnable) throws Exception {
        // The message is sent first because the launcher starts the recharge page in response;
        // showCzVip then takes that started Intent.
        MessageUtil.sendMsg("czVip", runnable);
        return showCzVip(index);
    }

    /** 打开 from 启动的充值页, 等商品列出 */
    private static CzVipActivity showCzVip(Activity from) throws Exception {
        // Reads the next Intent started by from and fails unless it targets CzVipActivity. The
        // activity is then built by hand and waited on until all four wares from the backend are
        // listed.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CzVipActivity.class.getName(), started.getComponent().getClassName());
        CzVipActivity czVip = Robolectric.buildActivity(CzVipActivity.class, started).setup().get();
        final LinearLayout wares = czVip.findViewById(R.id.ll_vip_wares_conteinaer);
        AppTestSupport.idleUntil(() -> wares.getChildCount() == 4);
        return czVip;
    }

    /** 微信把回应交给回调页时的 Intent: 回应的 Bundle 加上 SDK 的 handleIntent 检查的附加项 */
    private static Intent wxIntent(Class<? extends Activity> cls, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response writes its fields into the Bundle, so the callback page can rebuild it from
        // the extras.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000d00;
        String pkg = "com.tencent.mm";
        // The content, version and package values appear both as their own extras and in the
        // checksum extra, so they must stay in step.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, pkg));
    }

    /** 每秒一次的查询: 第一次到点时上一个请求还没回来 (轮询要继续), 之后等回答 */
    private static void pollUntilFinished(Activity activity) throws Exception {
        // Runs at most 30 ticks of one fake second each. Each 30 ms real sleep gives the backend
        // reply time to arrive between ticks, and the final assertion fails if the page is still
        // open after that.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Thread.sleep(30);
        }
        assertTrue(activity.isFinishing());
    }

    /** 假时钟走几个 1 秒的查询周期, 每次等回答 */
    private static void pollUntilQueried(int ticks) throws Exception {
        // Unlike pollUntilFinished, this has no stop condition and always runs every tick. A final
        // idle() runs whatever each reply posted.
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void czVipMessageOpensPageWithBackendWares() throws Exception {
        IndexActivity index = startLauncher();
        CzVipActivity czVip = openCzVip(index, () -> { });
        LinearLayout wares = czVip.findViewById(R.id.ll_vip_wares_conteinaer);
        // The first and the fourth ware come from the backend's list, in its order.
        CzVipWaresView first = (CzVipWaresView) wares.getChildAt(0);
        assertEquals("月卡会员", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("9.9", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("永久会员", ((TextView) wares.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
        //第一个可买的商品被选中, 底部显示它
        assertEquals("月卡会员", ((TextView) czVip.findViewById(R.id.tv_bottom_buy_name)).getText().toString());
        assertNotNull(mServer.lastRequest("getVipWares"));

        //未登录微信时 "立即开通" 出现微信登录浮层, 不进入支付
        FrameLayout floatFrame = czVip.findViewById(R.id.fl_float);
        // Without the WeChat login flag, the float shows something other than the pay-type
        // chooser.
        czVip.findViewById(R.id.fl_lijikaitong).performClick();
        assertEquals(View.VISIBLE, floatFrame.getVisibility());
        assertFalse(floatFrame.getChildAt(0) instanceof SelectPayTypeFloatView);
    }

    /** 已登录微信, 装有微信: 充值页选微信支付, 下单 (未支付), 返回订单号 */
    private String wxPayOrder(CzVipActivity czVip) throws Exception {
        // Needs wxLoggedIn first; otherwise the float holds another view and the instanceof check
        // fails.
        FrameLayout floatFrame = czVip.findViewById(R.id.fl_float);
        czVip.findViewById(R.id.fl_lijikaitong).performClick();
        assertTrue(floatFrame.getChildAt(0) instanceof SelectPayTypeFloatView);
        floatFrame.getChildAt(0).findViewById(R.id.btn_go_pay).performClick();
        // The create-order request must reach the backend first, then the launcher's pay-success
        // callback must be set before the result arrives. waresid "1" is the ware selected by
        // default.
        AppTestSupport.idleUntil(() -> mServer.lastRequest("/miniapp/com/vip/pay/wx/createOrder.ashx") != null);
        // The launcher is looked up through AppManager because this helper receives only the
        // recharge page.
        final IndexActivity index = (IndexActivity) com.lz.public_library.utils.AppManager.getInstance().getActivity(IndexActivity.class);
        AppTestSupport.idleUntil(() -> index.getiOnPaySuccess() != null);
        assertEquals("1", mServer.lastRequest("/miniapp/com/vip/pay/wx/createOrder.ashx").get("waresid"));
        // The id the backend issued for this order, which is later passed as extData.
        return mServer.lastOrderId();
    }

    private CzVipActivity czVipLoggedIn(IndexActivity index, Runnable runnable) throws Exception {
        wxLoggedIn(index);
        return openCzVip(index, runnable);
    }

    private static void wxLoggedIn(Activity activity) {
        // Both the saved login flag and an installed package with WeChat's name are set, so the
        // app takes the WeChat pay path.
        SharedPreferencesUtil.getInstance(activity).setIsWxLogin(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
    }

    /** 微信把支付结果 (成功) 交给回调页, 回调页查询订单直到结束 */
    private static void wxPayResult(String orderid) throws Exception {
        PayResp resp = new PayResp();
        // errCode 0 reports success, yet the unpaid test shows that the backend's order state
        // decides VIP. extData carries the order id that the page queries.
        resp.errCode = 0;
        resp.extData = orderid;
        pollUntilFinished(Robolectric.buildActivity(WXPayEntryActivity.class, wxIntent(WXPayEntryActivity.class, resp)).setup().get());
    }

    @Test
    public void wxPayUnpaidEndsInMessage() throws Exception {
        IndexActivity index = startLauncher();
        final boolean[] ran = {false};
        CzVipActivity czVip = czVipLoggedIn(index, () -> ran[0] = true);
        String orderid = wxPayOrder(czVip);

        wxPayResult(orderid);
        // The query carries the same order id. An unpaid order ends in a toast, with no VIP, the
        // waiting Runnable not run and the recharge page left open.
        assertEquals(orderid, mServer.lastRequest("/miniapp/com/vip/pay/wx/queryOrder.ashx").get("orderid"));
        assertEquals("未查询到支付信息，请联系客服", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.getInstance(index).getIsVip());
        assertFalse(ran[0]);
        assertFalse(czVip.isFinishing());
    }

    /** 非 VIP 在游戏中点护眼按钮, 在浮层中开通: 游戏发 czVip 消息, 带着付费后打开护眼的 Runnable */
    private static ActivityController<Setfg_gs_Activity> eyeCareOffer(IndexActivity index) {
        // tz_mode 0 and tz_level 1 are passed as start extras. Clicking the eye-care button and
        // then the offer's open button makes the game send czVip, and the controller is returned
        // so a test can later pause, stop and destroy the game.
        Intent intent = new Intent(index, Setfg_gs_Activity.class).putExtra("mtype", "gs")
                .putExtra("tz_mode", 0).putExtra("tz_level", 1);
        ActivityController<Setfg_gs_Activity> game = Robolectric.buildActivity(Setfg_gs_Activity.class, intent).setup();
        game.get().findViewById(R.id.fl_hy).performClick();
        game.get().getWindow().getDecorView().findViewById(R.id.ll_open).performClick();
        return game;
    }

    @Test
    public void wxPayPaidMakesVipAndRunsWaitingRunnable() throws Exception {
        IndexActivity index = startLauncher();
        wxLoggedIn(index);
        Setfg_gs_Activity game = eyeCareOffer(index).get();
        CzVipActivity czVip = showCzVip(game);
        String orderid = wxPayOrder(czVip);
        // Paying on the backend side is what turns the same result flow into an upgrade.
        assertTrue(mServer.markOrderPaid(orderid));

        wxPayResult(orderid);
        // A paid order saves the VIP flag, shows the toast and runs the game's Runnable, which
        // turns eye care on. Afterwards both the message Runnable and the launcher's pay callback
        // are cleared.
        assertTrue(SharedPreferencesUtil.getInstance(index).getIsVip());
        assertEquals("VIP升级成功，已开启无限畅玩", ShadowToast.getTextOfLatestToast());
        //游戏的 Runnable: 护眼打开
        assertTrue(HuYanManager.isHuYanMode(game));
        assertNull(MessageChannelIntance.getInstance().getMsgRunnable());
        assertNull(index.getiOnPaySuccess());
        assertTrue(czVip.isFinishing());
    }

    /** 选择支付方式后去支付, 返回支付方式浮层 */
    private SelectPayTypeFloatView choosePayType(CzVipActivity czVip, int payTypeId) {
        // Opens the chooser, clicks the given pay type and then the pay button; payTypeId must be
        // a row inside the chooser.
        FrameLayout floatFrame = czVip.findViewById(R.id.fl_float);
        czVip.findViewById(R.id.fl_lijikaitong).performClick();
        SelectPayTypeFloatView select = (SelectPayTypeFloatView) floatFrame.getChildAt(0);
        select.findViewById(payTypeId).performClick();
        select.findViewById(R.id.btn_go_pay).performClick();
        return select;
    }

    @Test
    public void qrPayDrawsCodeAndPollsUnpaid() throws Exception {
        IndexActivity index = startLauncher();
        CzVipActivity czVip = czVipLoggedIn(index, () -> { });
        SelectPayTypeFloatView select = choosePayType(czVip, R.id.ll_pay_type_qr);
        final ImageView qr = select.findViewById(R.id.iv_qrcode);
        // The code image becomes visible once the order from createOrder_qr returns, holding a
        // bitmap next to a time-limit message.
        AppTestSupport.idleUntil(() -> qr.getVisibility() == View.VISIBLE);
        assertEquals("1", mServer.lastRequest("/miniapp/com/vip/pay/wx/createOrder_qr.ashx").get("waresid"));
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(((TextView) select.findViewById(R.id.tv_msg)).getText().toString().startsWith("请于 "));
        //付款时限内每秒查询订单: 未支付, 浮层留着
        AppTestSupport.idleUntil(() -> mServer.lastRequest("/miniapp/com/vip/pay/wx/queryOrder.ashx") != null);
        assertEquals(mServer.lastOrderId(), mServer.lastRequest("/miniapp/com/vip/pay/wx/queryOrder.ashx").get("orderid"));
        // Three more fake seconds of queries while unpaid: the code stays shown and the user is
        // still not VIP.
        pollUntilQueried(3);
        assertTrue(qr.isShown());
        assertFalse(SharedPreferencesUtil.getInstance(index).getIsVip());
        assertFalse(czVip.isFinishing());
    }

    @Test
    public void aliPayCreatesOrderAndEndsUnpaid() throws Exception {
        IndexActivity index = startLauncher();
        CzVipActivity czVip = czVipLoggedIn(index, () -> { });
        choosePayType(czVip, R.id.ll_pay_type_zfb);
        // Alipay creates its order on its own endpoint with the same default ware, and under the
        // test setup it ends in 支付失败.
        AppTestSupport.idleUntil(() -> mServer.lastRequest("/miniapp/com/vip/pay/alipay/createOrder.ashx") != null);
        assertEquals("1", mServer.lastRequest("/miniapp/com/vip/pay/alipay/createOrder.ashx").get("waresid"));
        AppTestSupport.idleUntil(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(SharedPreferencesUtil.getInstance(index).getIsVip());
        assertFalse(czVip.isFinishing());
    }

    @Test
    public void eyeCareStaysOffWithoutVip() throws Exception {
        IndexActivity index = startLauncher();
        wxLoggedIn(index);
        //不是 VIP: 点护眼按钮出现开通 VIP 的浮层, 在浮层中开通打开充值页, 护眼模式仍然关闭
        ActivityController<Setfg_gs_Activity> game = eyeCareOffer(index);
        // The VIP mark on the eye-care button is visible because the user is not VIP.
        assertEquals(View.VISIBLE, game.get().findViewById(R.id.iv_vip_hy).getVisibility());
        CzVipActivity czVip = showCzVip(game.get());
        // The game's Runnable waits in the message channel while the recharge page is open. Eye
        // care stays off both as the live mode and as the saved key.
        assertNotNull(MessageChannelIntance.getInstance().getMsgRunnable());
        assertFalse(HuYanManager.isHuYanMode(game.get()));
        assertFalse(AccountManager.getInstance(index).getBoolean(HuYanManager.Key_HuYan, false));

        //不买就离开充值页和游戏, 再从“我的”页签开通: 游戏留下的 Runnable 不执行, 护眼仍然关闭
        czVip.finish();
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().stop().destroy();
        index.findViewById(R.id.fl_menu_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EasyNavigationBar bar = index.findViewById(R.id.navigationBar);
        AppTestSupport.currentPage(bar).getView().findViewById(R.id.fl_vip_content).performClick();
        String orderid = wxPayOrder(showCzVip(index));
        assertTrue(mServer.markOrderPaid(orderid));
        wxPayResult(orderid);
        assertTrue(SharedPreferencesUtil.getInstance(index).getIsVip());
        assertFalse(AccountManager.getInstance(index).getBoolean(HuYanManager.Key_HuYan, false));
    }

    @Test
    public void weChatSignInRefusedShowsFailure() throws Exception {
        IndexActivity index = startLauncher();
        SendAuth.Resp resp = new SendAuth.Resp();
        // A successful auth response carries a code. The page sends it to the backend, which
        // refuses, so the page closes with the backend's message and the login flag stays false.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wxIntent(WXEntryActivity.class, resp)).setup().get();
        AppTestSupport.idleUntil(entry::isFinishing);
        assertEquals("wx-code-1", mServer.lastRequest("/webservice/base/LoginWeChat.ashx").get("code"));
        assertEquals("WeChat sign-in is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.getInstance(index).getIsWxLogin());
    }

    /**
     * Reads from the activity rather than from a view, without trimming.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * 训练强度只对 VIP 开放: 非 VIP 的每日训练列表没有"调整强度"; "开通VIP" → 训练计划介绍页 (轮播图自动翻页, 后端的预期专注力图表);
     * 在那里调整强度出现 VIP 浮层, 后端收不到; 付费成为 VIP 后继续, 所选强度保存到后端; 新打开的训练列表可以再调整。
     */
    @Test
    public void intensityIsVipOnlyAndReachesBackendOncePaid() throws Exception {
        IndexActivity index = startLauncher();
        wxLoggedIn(index);
        AppTestSupport.idleUntil(() -> mServer.lastRequest("queryXlToday") != null);
        // The same short wait as in SetfgPlanJobTest, so the home page has its plan before the
        // start button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        index.findViewById(R.id.tv_start_set_mrxl).performClick();
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        // For a non-VIP user the change-intensity row is hidden, and the two-button bar with its
        // open-VIP button is shown.
        assertEquals(View.GONE, list.findViewById(R.id.ll_change_qiangdu).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_bottom_two_btns).getVisibility());
        list.findViewById(R.id.tv_open_vip).performClick();
        Intent introIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(SetXlPlanIntroActivity.class.getName(), introIntent.getComponent().getClassName());
        SetXlPlanIntroActivity intro = Robolectric.buildActivity(SetXlPlanIntroActivity.class, introIntent).setup().get();

        //图表: 后端的预期专注力, 坐标范围按首尾两个值留出边距
        AppTestSupport.idleUntil(() -> intro.findViewById(R.id.ll_chart_content).getVisibility() == View.VISIBLE);
        Map<String, String> ask = new HashMap<>();
        ask.put("action", "queryXlYqZzl");
        JSONObject yq = AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, ask);
        JSONArray items = yq.getJSONArray("yq_zzl_items");
        // The bounds come from the first and last expected values, with span = last − first. The
        // minimum is max(0, first − 0.2·span) truncated to int, and the maximum is ceil(last +
        // 0.1·span). With first 40 and last 90 the span is 50, giving 30 and 95. The x axis ends
        // at the last index.
        float first = (float) items.getJSONObject(0).getDouble("zzl"), last = (float) items.getJSONObject(items.length() - 1).getDouble("zzl");
        // The start and end labels arrive URL-encoded in the reply and are shown decoded.
        assertEquals(URLDecoder.decode(yq.getString("x_start_name"), "UTF-8"), text(intro, R.id.tv_chart_start));
        assertEquals(URLDecoder.decode(yq.getString("x_end_name"), "UTF-8"), text(intro, R.id.tv_chart_end));
        LineChart chart = intro.findViewById(R.id.chart);
        assertEquals(items.length() - 1, chart.getXAxis().getAxisMaximum(), 0);
        assertEquals((int) Math.max(0, first - (last - first) * 0.2f), chart.getAxisLeft().getAxisMinimum(), 0);
        assertEquals((int) Math.ceil(last + (last - first) * 0.1f), chart.getAxisLeft().getAxisMaximum(), 0);

        //轮播图: 3 张, 3 秒后翻到第二张, 指示点跟着走
        RecyclerView banner = intro.findViewById(R.id.recycler_banner);
        BannerLayoutManager layout = (BannerLayoutManager) banner.getLayoutManager();
        LinearLayout dots = intro.findViewById(R.id.ll_banner_indicator);
        assertEquals(3, banner.getAdapter().getItemCount());
        assertEquals(0, layout.getCurrentPosition());
        // 3.5 fake seconds pass one 3 s auto-scroll, which moves the banner to position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, layout.getCurrentPosition());
        // The active dot turns white, and the first dot takes the inactive color.
        assertEquals(Color.WHITE, ((GradientDrawable) dots.getChildAt(1).getBackground()).getColor().getDefaultColor());
        assertEquals(0x42ffffff, ((GradientDrawable) dots.getChildAt(0).getBackground()).getColor().getDefaultColor());

        //非 VIP 调整强度: VIP 浮层, 开通 → 充值页
        assertEquals("轻松", text(intro, R.id.tv_qiangdu));
        intro.findViewById(R.id.ll_select_qiangdu).performClick();
        FrameLayout floatFrame = intro.findViewById(R.id.fl_float);
        // Without VIP the float holds the VIP offer instead of the intensity items, and nothing is
        // saved.
        assertNull(floatFrame.findViewById(R.id.fl_item_sz));
        floatFrame.findViewById(R.id.ll_czvip).performClick();
        assertNull(mServer.lastRequest("saveUserXlcnt"));
        CzVipActivity czVip = showCzVip(intro);
        Thread.sleep(600); //付费后浮层再次点击"调整强度", 防连点按真实时间计算
        String orderid = wxPayOrder(czVip);
        assertTrue(mServer.markOrderPaid(orderid));
        wxPayResult(orderid);

        //成为 VIP: 强度浮层出现, 选"适中", 后端收到 5
        floatFrame.findViewById(R.id.fl_item_sz).performClick();
        AppTestSupport.idleUntil(() -> "适中".equals(text(intro, R.id.tv_qiangdu)));
        assertEquals("5", mServer.lastRequest("saveUserXlcnt").get("xlcnt"));
        assertEquals("修改强度成功，次日生效", ShadowToast.getTextOfLatestToast());

        //开始训练: 关掉旧的列表和介绍页, 新的训练列表里 VIP 可以直接调整强度
        intro.findViewById(R.id.tv_start_xl).performClick();
        // Starting training closes the old list and the intro page, and the new list is built from
        // the intro's Intent.
        assertTrue(list.isFinishing() && intro.isFinishing());
        PlanListActivity vipList = Robolectric.buildActivity(PlanListActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, vipList.findViewById(R.id.ll_change_qiangdu).getVisibility());
        vipList.findViewById(R.id.ll_change_qiangdu).performClick();
        FrameLayout listFloat = vipList.findViewById(R.id.fl_float);
        // The new list marks the saved 适中 as selected, and picking fl_item_jq sends 6.
        assertEquals(View.VISIBLE, listFloat.findViewById(R.id.iv_select_sz).getVisibility());
        listFloat.findViewById(R.id.fl_item_jq).performClick();
        AppTestSupport.idleUntil(() -> "6".equals(mServer.lastRequest("saveUserXlcnt").get("xlcnt")));
        // The same map is reused with a new action, and queryUserCfg confirms that 6 is stored.
        ask.put("action", "queryUserCfg");
        assertEquals("6", AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, ask).getString("xlcnt"));
    }
}
