/*
 * Gives tests a common setup: reflection clears five static singletons, a local BackendServer
 * starts on a free port, and the HttpUtil server property is pointed at it. Optionally, a user is
 * registered through the app's own HttpUtil. launchAndAgree and waitForTabs drive the index
 * activity until its tabs exist, and idleUntil is the single wait loop that the network helpers
 * rely on. startBackend must come before any launch, and stopBackend must run after each test to
 * clear the property and unbind the downloader service.
 */
package com.lz.testsupport;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.IndexActivity;
import com.lz.localgamesetfg.utils.DialogUtil;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.MessageChannelIntance;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.server.BackendServer;
import com.next.easynavigation.view.EasyNavigationBar;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试的公共准备: 清掉上一个测试留下的单例, 启动本机的替换后端并让应用指向它, 注册一个用户;
 * 以及在主线程空转, 等待网络回调。
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * 应用的单例保存了第一次拿到的 Context, 每个测试的 Application 都是新的, 所以每个测试前清掉
     */
    public static void resetSingletons() {
        // Each name must match the private static field exactly; a renamed field makes setStatic
        // throw IllegalStateException instead of silently leaving the old Context in place.
        setStatic(SharedPreferencesUtil.class, "mInstance", null);
        setStatic(AccountManager.class, "instance", null);
        setStatic(AppManager.class, "instance", null);
        setStatic(MessageChannelIntance.class, "instance", null);
        setStatic(DialogUtil.class, "instance", null);
    }

    /**
     * getDeclaredField finds only fields declared on cls itself, not inherited ones, and passing
     * null as the target works only for static fields.
     */
    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 启动替换后端, 设置 lz.server.url (还没有用户: 启动页注册)
     */
    public static BackendServer startBackend() {
        // Cleared first so every singleton is rebuilt against this test's new Application.
        resetSingletons();
        BackendServer server = BackendServer.start(0);
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    /**
     * 从启动页启动: 同意隐私协议 (应用注册用户), 等到四个页签出现
     */
    public static IndexActivity launchAndAgree() throws Exception {
        // Assumes the privacy dialog is shown on launch; if no dialog appears, getLatestDialog is
        // null and the next line throws.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_xieyi).performClick();
        dialog.findViewById(R.id.tv_know).performClick();
        waitForTabs(index);
        return index;
    }

    /**
     * 等到启动页的页签出现 (登录之后才建立)
     */
    public static EasyNavigationBar waitForTabs(IndexActivity index) throws Exception {
        final EasyNavigationBar bar = index.findViewById(R.id.navigationBar);
        // The tabs count as built once the bar's ViewPager exists and has an adapter.
        idleUntil(() -> bar.getViewPager() != null && bar.getViewPager().getAdapter() != null);
        return bar;
    }

    /**
     * 当前页签的 Fragment
     */
    public static Fragment currentPage(EasyNavigationBar bar) {
        return (Fragment) bar.getViewPager().getAdapter().instantiateItem(bar.getViewPager(), bar.getCurrentPosition());
    }

    /**
     * 启动替换后端, 设置 lz.server.url, 通过 HttpUtil 注册一个用户并保存到应用中
     */
    public static BackendServer startBackendAndRegister() throws Exception {
        BackendServer server = startBackend();
        Context context = RuntimeEnvironment.getApplication();
        // post returns null on failure, so a failed registration surfaces here as a
        // NullPointerException rather than as a test assertion.
        JSONObject user = post("https://app.service.example//webservice/base/UserReg.ashx", null);
        SharedPreferencesUtil.getInstance(context).setUserid(user.getString("userid"));
        SharedPreferencesUtil.getInstance(context).setToken(user.getString("token"));
        return server;
    }

    /**
     * 通过应用的 HttpUtil 发一个表单, 等到回答 (失败时返回 null)
     */
    public static JSONObject post(String url, Map<String, String> params) throws Exception {
        // One-element arrays let the anonymous callback write results that this method reads after
        // idleUntil returns, since captured locals must be effectively final.
        final String[] body = new String[1];
        final boolean[] done = new boolean[1];
        HttpUtil.getInstance().postFormRequest(RuntimeEnvironment.getApplication(), url, params, "",
                new HttpUtil.DataCallBack() {
                    @Override
                    public void requestSuccess(String result) {
                        body[0] = result;
                        done[0] = true;
                    }

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        done[0] = true;
                    }
                });
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        // A null body means requestFailure ran; a success body that is not JSON throws
        // JSONException.
        return body[0] == null ? null : new JSONObject(body[0]);
    }

    /**
     * 下载器的服务 (应用里在 :filedownloader 进程) 在测试进程中运行: 绑定服务时交给它的 binder。
     * 同一进程里, 服务端的 FDServiceSeparateHandler 把消息流的接收者换成了自己, 这里换回应用端的 MessageSnapshotGate
     */
    public static void runFileDownloadServiceInProcess() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        // Registers the in-process service's binder with the shadow Application, so a bindService
        // call for this component receives it without a separate process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    public static void stopBackend(BackendServer server) {
        System.clearProperty(HttpUtil.SERVER_URL_PROPERTY);
        //下载器的服务连接是静态的, 属于这个测试的 Application: 断开, 下一个测试绑定自己的
        FileDownloader.getImpl().unBindService();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * 在主线程空转, 直到条件成立 (最多 10 秒)
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the first idle, so an already-true condition returns at
        // once. Otherwise each round asserts the deadline, sleeps 10 ms, then drains the main
        // looper, up to about 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("等待超时", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
