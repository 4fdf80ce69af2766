/*
 * Robolectric tests for the ad library, checked against the BackendServer started in setUp and
 * stopped in tearDown. The reward-video chain must report exactly one failure after every
 * configured jl platform has had a turn. showRewardAd must report no ad while sending today's
 * shown ad ids with its match request. A download started through the JS bridge must let its
 * notification's pause and delete intents reach LzAdDownListenerManager. setUp nulls the static
 * singleton fields by reflection so each test builds fresh instances. Callbacks are recorded as
 * strings in events, and the main looper is advanced by hand because callbacks and dialogs are
 * posted there.
 */
package com.lz.lzadutis;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.interfac.IonShowAdStatus;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;
import com.lz.lzadutis.utils.AdUtils.GDTAdUtil;
import com.lz.lzadutis.utils.AdUtils.TTAdUtil;
import com.lz.lzadutis.utils.CacheUtis.LzAdAndOcpcSharedPreferencesUtil;
import com.lz.lzadutis.utils.JsBridge.LDJSActivityInterface;
import com.lz.lzadutis.utils.JsBridge.LDJSService;
import com.lz.lzadutis.utils.LzAdDownListenerManager;
import com.lz.lzadutis.utils.LzAdUtils;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 广告库: 穿山甲、广点通的替身和替换后端的自有广告服务都没有广告, 激励视频链最后报告失败;
 * 广告应用的下载通知: 暂停和划掉通知经 NotificationReceiver 到达下载监听
 */
@RunWith(RobolectricTestRunner.class)
public class LzAdTest {

    private BackendServer server;
    private Activity activity;
    /**
     * Shared callback log: every listener appends one string per call, so assertions can check
     * both how many callbacks came and what they said.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
        // Without this, getInstance would return an instance created in an earlier test's
        // application; getDeclaredField throws if a field is renamed, which fails setUp instead of
        // silently reusing state.
        for (Class<?> cls : new Class<?>[]{AdPlayUtil.class, TTAdUtil.class, GDTAdUtil.class, LzAdUtils.class, LzAdDownListenerManager.class}) {
            setStatic(cls, "instance");
        }
        // The preferences singleton keeps its instance in a field named mInstance, not instance.
        setStatic(LzAdAndOcpcSharedPreferencesUtil.class, "mInstance");
        // setup() takes the activity through create, start and resume so it can host the loading
        // dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /**
     * Clears one static field; field.set with a null receiver works only for static fields and
     * throws NullPointerException for an instance field.
     */
    private static void setStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void rewardAdChainTriesEveryPlatformThenFails() throws Exception {
        // 与旧页面 "再来一次机会" 的调用相同
        AdPlayUtil.getInstance(activity).playJlAd(activity, new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playShow(AdShowBean bean) {
                events.add("show");
            }

            @Override
            public void playSuccess(AdSuccessBean bean) {
                events.add("success");
            }

            @Override
            public void playFailed(AdErrorBean bean) {
                events.add("failed:" + bean.getMsg() + ":" + bean.getErrorCode());
            }
        });
        // The loading dialog is already showing right after playJlAd returns, before any platform
        // has answered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.idleUntil(() -> !events.isEmpty());
        // 看门狗已取消: 过了 15 秒也不会再报告一次失败
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        // Exactly one event means no show, no success and no second failure arrived during the
        // extra 20 seconds.
        assertEquals(1, events.size());
        // errorCode 不是 -1 (提前关闭广告), 旧页面据此提示 "广告加载失败"
        assertEquals("failed:广告加载失败:0", events.get(0));
        // 三个平台 (穿山甲、自有广告服务、广点通) 都轮到过一次, 加载框已关闭
        assertNotNull(server.lastRequest("getMatchAd_jl"));
        // The stored show config is a JSON array of entries with type, plat and hasPlayCount; the
        // jl entries with hasPlayCount 1 are collected in stored order, so three played platforms
        // give the list plat_csj, plat_lz, plat_gdt.
        JSONArray config = new JSONArray(LzAdAndOcpcSharedPreferencesUtil.getInstance(activity).getAdShowConfig());
        List<String> played = new ArrayList<>();
        for (int i = 0; i < config.length(); i++) {
            JSONObject bean = config.getJSONObject(i);
            if ("jl".equals(bean.getString("type")) && bean.getInt("hasPlayCount") == 1) {
                played.add(bean.getString("plat"));
            }
        }
        assertEquals("[plat_csj, plat_lz, plat_gdt]", played.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each IonShowAdStatus callback appends one tag; onAdError keeps its message so the caller can
     * inspect the reported error.
     */
    private IonShowAdStatus recordStatus() {
        return new IonShowAdStatus() {
            @Override
            public void onAdShow(String adid) {
                events.add("show");
            }

            @Override
            public void onAdClick(String adid, int type) {
                events.add("click");
            }

            @Override
            public void onAdError(String msg) {
                events.add("error:" + msg);
            }

            @Override
            public void onAdClose(boolean reward, String adid) {
                events.add("close");
            }

            @Override
            public void onTimeOut(String adid) {
                events.add("timeout");
            }
        };
    }

    /**
     * Requests a qp reward ad, waits for the first callback, then idles 5 more seconds so a late
     * second callback would be caught; it requires exactly one error event and returns the adrec
     * form field of the last getMatchAd_qp request.
     */
    private JSONObject showRewardAdAndGetAdrec() throws Exception {
        events.clear();
        LzAdUtils.getIntance().showRewardAd(activity, "qp", recordStatus(), null);
        AppTestSupport.idleUntil(() -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, events.size());
        // The error message must begin with 0 followed by a JSON object; passing the event as the
        // assertion message shows the whole text when it fails.
        assertTrue(events.get(0), events.get(0).startsWith("error:0{"));
        assertTrue(events.get(0), events.get(0).contains("no ad"));
        // The adrec value arrives URL-encoded, so it is decoded as UTF-8 before being parsed as
        // JSON.
        return new JSONObject(URLDecoder.decode(server.lastRequest("getMatchAd_qp").get("adrec"), "UTF-8"));
    }

    @Test
    public void showRewardAdReportsNoAdAndSendsTodaysShownAds() throws Exception {
        LzAdAndOcpcSharedPreferencesUtil sp = LzAdAndOcpcSharedPreferencesUtil.getInstance(activity);
        // A last-shown time of now makes the stored ids count as shown today.
        sp.setShowLzAdLastTime("qp", System.currentTimeMillis());
        sp.setShowLzAdIds("qp", "[5,5,7]");
        JSONObject adrec = showRewardAdAndGetAdrec();
        JSONArray summary = new JSONArray(adrec.getString("summary"));
        // The summary groups the ids: [5,5,7] gives two entries, the first with adid 5 and cnt 2,
        // while lately carries the stored list unchanged.
        assertEquals(2, summary.length());
        assertEquals(5, summary.getJSONObject(0).getInt("adid"));
        assertEquals(2, summary.getJSONObject(0).getInt("cnt"));
        assertEquals("[5,5,7]", adrec.getString("lately"));

        // 上次展示在昨天: 记录清空, 不再上报
        sp.setShowLzAdLastTime("qp", System.currentTimeMillis() - 24 * 3600 * 1000L);
        // Moving the last-shown time back a full day makes the stored ids stale, so the summary is
        // sent empty.
        adrec = showRewardAdAndGetAdrec();
        assertEquals("[]", adrec.getString("summary"));
        // The stored list is emptied to an empty string, not to "[]".
        assertEquals("", sp.getShowLzAdIds("qp"));
    }

    /**
     * 本机的下载源: 回答一个 1 MB 的 apk, 只发出前 100 KB
     */
    private static ServerSocket startSlowApkSource() throws Exception {
        // Port 0 lets the system pick a free port; each connection gets headers promising
        // 1,000,000 bytes but only 100,000 are written, and the socket is left open, so the
        // download stays in progress long enough to press pause.
        final ServerSocket source = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = source.accept();
                    OutputStream out = socket.getOutputStream();
                    // ISO-8859-1 writes each header character as one byte.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/vnd.android.package-archive\r\n"
                            + "Content-Length: 1000000\r\n\r\n").getBytes("ISO-8859-1"));
                    out.write(new byte[100000]);
                    out.flush();
                }
            } catch (Exception e) {
                // 测试结束, 关闭
            }
        });
        // As a daemon the thread cannot keep the JVM alive; accept throws once the socket is
        // closed in the test's finally block, which ends the loop.
        thread.setDaemon(true);
        thread.start();
        return source;
    }

    /**
     * Polls for up to 10 seconds: each round sleeps 20 ms of real time so the download thread can
     * progress, advances the main looper 20 ms, then scans every posted notification for text
     * starting with the given prefix; if several match, the last one scanned wins.
     */
    private Notification waitForNotification(final String text) throws Exception {
        final NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification[] found = new Notification[1];
        long end = System.currentTimeMillis() + 10000;
        while (found[0] == null) {
            assertTrue("没有通知: " + text, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                // String.valueOf turns missing text into "null" instead of throwing, so
                // notifications without text are skipped.
                if (String.valueOf(n.extras.get(Notification.EXTRA_TEXT)).startsWith(text)) {
                    found[0] = n;
                }
            }
        }
        return found[0];
    }

    @Test
    public void notificationPauseAndDeleteReachTheDownloadListener() throws Exception {
        AppTestSupport.runFileDownloadServiceInProcess();
        Application app = RuntimeEnvironment.getApplication();
        ServerSocket source = startSlowApkSource();
        try {
            // 广告页通过 JS 桥要求下载推广的应用
            LDJSService bridge = new LDJSService(new WebView(activity), new LDJSActivityInterface() {
                @Override
                public Activity getActivity() {
                    return activity;
                }

                @Override
                public Context getContext() {
                    return app;
                }
            }, "LzBridgeConfig.json");
            String url = "http://127.0.0.1:" + source.getLocalPort() + "/game.apk";
            // The bridge URL has scheme ldjsbridge, host downloadApk and a query holding
            // URL-encoded JSON with the file url.
            bridge.handleURLFromWebview("ldjsbridge://downloadApk?" + URLEncoder.encode("{\"url\":\"" + url + "\"}", "UTF-8"));

            Notification downloading = waitForNotification("正在下载");
            assertEquals("暂停", downloading.actions[0].title.toString());
            // The pause action's PendingIntent carries the download id as int extra "id" (0 if
            // absent); the listener must be registered under that id.
            int id = shadowOf(downloading.actions[0].actionIntent).getSavedIntent().getIntExtra("id", 0);
            assertNotNull(LzAdDownListenerManager.getInstance().getDownloadListener(id));

            // 点 "暂停": NotificationReceiver 暂停下载, 监听把按钮换成 "继续"
            downloading.actions[0].actionIntent.send();
            Notification paused = waitForNotification("已暂停");
            assertEquals("继续", paused.actions[0].title.toString());

            // 划掉通知: NotificationReceiver 从管理中移除监听
            paused.deleteIntent.send();
            // Runs the receiver work posted to the main looper before checking that the listener
            // is gone.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(LzAdDownListenerManager.getInstance().getDownloadListener(id));
        } finally {
            // Closing the source makes its accept call throw, which stops the serving thread.
            source.close();
        }
    }
}
