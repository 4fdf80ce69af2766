/*
 * Robolectric tests that start from the launch screen, open the Mine tab, and follow each entry to
 * the screen it starts. Each assertion is made on UI state, toasts, preferences, or on the
 * requests and files that BackendServer records. openMineTab must run first, because it sets
 * mIndex. Every next(mIndex, ...) call then takes the Intent recorded for that activity and builds
 * the target activity from it. WxProvider stores what it receives in static fields, so a test must
 * reset them itself. The 600 ms sleeps wait out click debouncing that is measured in real time,
 * not on the looper clock.
 */
package com.lz.localgamesetfg.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.fragment.FragmentMine;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.XlUtil;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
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
 * 从启动页进入“我的”页签: 意见反馈, 我的成绩, 分享, 关于我们 (版本检查、下载安装新版本、微信客服),
 * 声音开关与隐私政策, 个人资料 (用户信息、设置年龄) 与注销 (账号留下, 数据清空: 报告为空, 再次启动自动登录)
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** 微信的发布证书: 微信 SDK 只认这个签名的 com.tencent.mm */
    private static final String WX_SIGNATURE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355040613023836"
            + "31123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c"
            + "54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a30380603"
            + "55040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d343130313131313433"
            + "3933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713"
            + "085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e292043"
            + "6f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f752052657365617263"
            + "6820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a"
            + "864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d6"
            + "0cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8ba"
            + "d12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e9302"
            + "03010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce5458"
            + "42d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9"
            + "d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b8914"
            + "99";

    private BackendServer mServer;
    /**
     * Set by openMineTab; the tests pass it to next(...) and use it for preferences until the
     * write-off test relaunches.
     */
    private IndexActivity mIndex;

    /** 代替微信的内容提供者: 微信 SDK 通过它打开客服会话, 这里记下请求 */
    public static class WxProvider extends ContentProvider {
        /**
         * These fields are static because the provider instance is created by the framework, and
         * the test reads them after the SDK call. Nothing clears them between tests except
         * explicit assignments such as the one in the about-us test.
         */
        static String[] sLastArgs;
        static Uri sLastUri;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Records the URI and selection arguments and returns a null cursor; the test only
            // checks what was requested.
            sLastUri = uri;
            sLastArgs = selectionArgs;
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded. The remaining overrides do nothing,
            // because the SDK path under test only calls query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    /** 启动, 同意隐私协议, 等到页签出现, 打开“我的”页签, 返回它的根视图 */
    private View openMineTab() throws Exception {
        // A false login flag makes the Mine tab show the logged-out layout, which
        // soundSwitchAndPrivacyPage checks through the hidden logout entry.
        return openMineTab(false);
    }

    private View openMineTab(boolean wxLogin) throws Exception {
        mIndex = AppTestSupport.launchAndAgree();
        EasyNavigationBar bar = mIndex.findViewById(R.id.navigationBar);
        // The flag is written before the Mine menu is clicked, so the page shown afterwards
        // reflects it. With true, the write-off test expects the logout entry to be visible.
        SharedPreferencesUtil.getInstance(mIndex).setIsWxLogin(wxLogin);
        mIndex.findViewById(R.id.fl_menu_mine).performClick();
        // Advances the main looper so that the work posted by the tab switch runs before the
        // current page is read.
        idle(1000);
        Fragment page = AppTestSupport.currentPage(bar);
        assertTrue(page instanceof FragmentMine);
        return page.getView();
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due in
        // that window.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** 点击后打开的页面, 用同一个 Intent 启动 */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // activity can be taken only once.
        return next(shadowOf(from).getNextStartedActivity(), cls);
    }

    private <T extends Activity> T next(Intent intent, Class<T> cls) {
        assertNotNull(intent);
        // Checks which activity the Intent targets. The same Intent, with its extras, is then used
        // to build the activity, and setup() runs its full lifecycle.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void feedbackCountsRefusesEmptyAndSubmits() throws Exception {
        View mine = openMineTab();
        mine.findViewById(R.id.ll_yijianfankui).performClick();
        FanKuiActivity fankui = next(mIndex, FanKuiActivity.class);
        EditText edit = fankui.findViewById(R.id.et_fankui);
        TextView length = fankui.findViewById(R.id.tv_text_length);

        //只有空格: 计数跟着文字, 提交被拒绝, 没有请求
        edit.setText("   ");
        // The counter shows the raw character count, so three spaces count as 3 even though the
        // submission below is refused.
        assertEquals("3", length.getText().toString());
        fankui.findViewById(R.id.tv_upload).performClick();
        idle(1000);
        assertEquals("意见和建议不能为空", ShadowToast.getTextOfLatestToast());
        // A null lastRequest shows that the refused submission never reached the backend.
        assertNull(mServer.lastRequest("addFeedback"));

        edit.setText("希望增加夜间模式");
        // The counter counts characters, not bytes: the eight Chinese characters show as 8.
        assertEquals("8", length.getText().toString());
        Thread.sleep(600); //防连点按真实时间计算
        fankui.findViewById(R.id.tv_upload).performClick();
        // The feedback page finishes itself after a successful submission, so waiting for
        // isFinishing also waits for the request.
        AppTestSupport.idleUntil(fankui::isFinishing);
        List<Map<String, String>> feedbacks = mServer.getFeedbacks();
        // Exactly one stored feedback shows that only the second, non-blank submission was sent.
        assertEquals(1, feedbacks.size());
        assertEquals("希望增加夜间模式", feedbacks.get(0).get("content"));
        assertEquals(SharedPreferencesUtil.getInstance(fankui).getUserid(), feedbacks.get(0).get("userid"));
    }

    @Test
    public void myResultsShowWhatTheGamesStored() throws Exception {
        View mine = openMineTab();
        //游戏过关时写下的: XlUtil.addTotalXlTimes(mtype, "n x n") 与 "bestTime_mil_" + mtype + "_" + gameMode
        Context app = RuntimeEnvironment.getApplication();
        XlUtil.addTotalXlTimes(app, "jd", "5 x 5");
        XlUtil.addTotalXlTimes(app, "jd", "5 x 5");
        // Two 5 x 5 games plus one 3 x 3 game give a classic-mode count of 3 on the summary
        // screen.
        XlUtil.addTotalXlTimes(app, "jd", "3 x 3");
        AccountManager.getInstance(app).putLong("bestTime_mil_jd_5 x 5", 65432L);
        // Best times are in milliseconds: 65432 for 5 x 5 and 12345 for 3 x 3. The summary shows
        // the smaller one, 12345 ms, as 00:12.345.
        AccountManager.getInstance(app).putLong("bestTime_mil_jd_3 x 3", 12345L);
        // The gs mode gets one game and no bestTime key, which explains the "1" count and the
        // "00:00" time below.
        XlUtil.addTotalXlTimes(app, "gs", "5y");

        mine.findViewById(R.id.ll_my_result).performClick();
        MyResultTotalActivity total = next(mIndex, MyResultTotalActivity.class);
        assertEquals("3", ((TextView) total.findViewById(R.id.tv_jingdian_cnt)).getText().toString());
        assertEquals("00:12.345", ((TextView) total.findViewById(R.id.tv_jingdian_time)).getText().toString());
        assertEquals("1", ((TextView) total.findViewById(R.id.tv_gushi_cnt)).getText().toString());
        assertEquals("00:00", ((TextView) total.findViewById(R.id.tv_gushi_time)).getText().toString());
        // Nothing is stored for the daluan mode, so its count stays 0.
        assertEquals("0", ((TextView) total.findViewById(R.id.tv_daluan_cnt)).getText().toString());

        total.findViewById(R.id.fl_jingdian).performClick();
        MyResultDetailActivity detail = next(total, MyResultDetailActivity.class);
        assertEquals("经典模式", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // A RecyclerView binds no view holders until it is measured and laid out, so without these
        // calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        LinearLayout row5 = (LinearLayout) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("5 x 5", ((TextView) row5.getChildAt(0)).getText().toString());
        assertEquals("闯关2次", ((TextView) row5.getChildAt(1)).getText().toString());
        // 65432 ms is 1 minute, 5 seconds and 432 ms, so it shows as 01:05.432.
        assertEquals("01:05.432", ((TextView) row5.getChildAt(2)).getText().toString());
        LinearLayout row4 = (LinearLayout) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("闯关0次", ((TextView) row4.getChildAt(1)).getText().toString());
        // With no games played at that size, the row shows zero attempts and 暂无 in place of a
        // time.
        assertEquals("暂无", ((TextView) row4.getChildAt(2)).getText().toString());
    }

    @Test
    public void shareCopiesTheShareText() throws Exception {
        View mine = openMineTab();
        mine.findViewById(R.id.iv_share).performClick();
        ActivityShare share = next(mIndex, ActivityShare.class);
        // Waits for the share page to load its text, so that the copy button has something to
        // place on the clipboard.
        idle(2000);
        share.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        //appConfig 的分享文字: 应用名和启动页自己拼的下载地址
        assertEquals("舒尔特方格：http://www.download.example/down.aspx?pn=com.lz.setfg",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The success hint only appears after the copy.
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_success_des).getVisibility());
    }

    @Test
    public void aboutUsChecksVersionInstallsUpdateAndOpensCustomerService() throws Exception {
        View mine = openMineTab();
        mine.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = next(mIndex, AboutUsActivity.class);
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The version label is "V" followed by the installed package's versionName.
        assertEquals("V" + versionName, ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        about.findViewById(R.id.fl_check_version).performClick();
        AppTestSupport.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // When no update exists, the release-notes view is not in the hierarchy at all, so
        // findViewById returns null.
        assertNull(about.findViewById(R.id.tv_verison_check_releasenotes));

        //新版本的安装包放在替换后端上, 应用内下载 (dloadtype 0)
        byte[] apk = new byte[200000];
        // The fixed seed makes the bytes repeatable, so the downloaded file can be compared byte
        // for byte below.
        new java.util.Random(7).nextBytes(apk);
        mServer.serveFile("/download/setfg.apk", apk);
        // Advertises version 99.0.0 with an in-app download of the file served above; the next
        // check-version tap is expected to find it.
        mServer.setLatestVersion("99.0.0", mServer.getBaseUrl() + "/download/setfg.apk", "0");
        Thread.sleep(600); //防连点按真实时间计算
        about.findViewById(R.id.fl_check_version).performClick();
        AppTestSupport.idleUntil(() -> about.findViewById(R.id.tv_verison_check_releasenotes) != null);
        assertEquals("新版本 99.0.0", ((TextView) about.findViewById(R.id.tv_verison_check_releasenotes)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_verison_startupdate).getVisibility());

        AppTestSupport.runFileDownloadServiceInProcess();
        idle(100); //布局后才设置“立即更新”的点击
        about.findViewById(R.id.tv_verison_startupdate).performClick();
        // The progress area becomes visible as soon as the update tap is made, before any bytes
        // arrive.
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_progress).getVisibility());
        //下载到应用的目录; 没有“安装未知应用”的许可时先请求它
        File file = new File(about.getFilesDir(), "lz_game_dir/" + URLEncoder.encode("舒尔特方格训练", "UTF-8") + "99.0.0.apk");
        // The expected path is the files dir, then lz_game_dir, then the URL-encoded app name
        // followed by 99.0.0.apk. Each poll advances the clock by 20 ms and stops once the
        // permission request appears after the download.
        AppTestSupport.idleUntil(() -> { //下载器的回调按时间间隔送到主线程: 让时钟走
            idle(20);
            return shadowOf(about).getLastRequestedPermission() != null;
        });
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
        assertEquals("100%", ((TextView) about.findViewById(R.id.tv_progress)).getText().toString());
        // The shadow package manager starts out unable to request package installs, so the
        // activity asks for REQUEST_INSTALL_PACKAGES before installing.
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(about).getNextStartedActivity().getAction());
        // The queue holds only the permission request, which shows that no installer Intent was
        // started before permission was given.
        assertNull(shadowOf(about).getNextStartedActivity());
        //许可后安装: 通过 FileProvider 的 content:// 地址交给安装程序
        shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        // The grant is delivered by hand with request code 101 and result 0, which is
        // PackageManager.PERMISSION_GRANTED.
        about.onRequestPermissionsResult(101, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{0});
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(about, "com.lz.setfg.fileprovider", file), install.getData());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        //客服: 没装微信只提示; 装了微信就通过微信 SDK 打开客服会话
        Robolectric.setupContentProvider(WxProvider.class, "com.tencent.mm.sdk.comm.provider");
        // Cleared because the field is static; a null after the first tap then shows that no query
        // was made.
        WxProvider.sLastUri = null;
        about.findViewById(R.id.fl_kefu).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(WxProvider.sLastUri);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature(WX_SIGNATURE)};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = "com.tencent.mm";
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 671090490);
        // The package info carries the certificate that the SDK accepts and the build-info
        // metadata, so the SDK treats the app as installed and calls the provider.
        shadowOf(about.getPackageManager()).installPackage(wx);
        Thread.sleep(600); //防连点按真实时间计算
        about.findViewById(R.id.fl_kefu).performClick();
        assertEquals("content://com.tencent.mm.sdk.comm.provider/openCustomerServiceChat", String.valueOf(WxProvider.sLastUri));
        // Index 2 of the selection arguments carries the customer-service address that the about
        // page passes to the SDK.
        assertEquals("https://work.weixin.qq.com/kfid/YOUR_KF_ID", WxProvider.sLastArgs[2]);
    }

    @Test
    public void soundSwitchAndPrivacyPage() throws Exception {
        View mine = openMineTab();
        Switch sound = mine.findViewById(R.id.switch_sound);
        // The switch starts on, because nothing has been stored under sound_status_ yet.
        assertTrue(sound.isChecked());
        sound.performClick();
        // The default of true means a missing key would read as on, so only a written false can
        // pass this assertion.
        assertEquals(false, AccountManager.getInstance(mIndex).getBoolean("sound_status_", true));

        //未登录: 协议和隐私政策可见, 没有退出登录
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_yonghuxieyi_yinsizhengce).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_logout).getVisibility());
        mine.findViewById(R.id.ll_yinsizhengce).performClick();
        CommonWebViewWithoutParams web = next(mIndex, CommonWebViewWithoutParams.class);
        android.webkit.WebView webView = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/yinsizhengce.html", shadowOf(webView).getLastLoadedUrl());
        // open throws IOException if the asset is absent, so this proves the page that was loaded
        // exists.
        web.getAssets().open("yinsizhengce.html").close();
    }

    @Test
    public void writeOffFromAccountClearsDataAndLogsOut() throws Exception {
        //替换后端不接受微信登录: 直接记下“已登录”, 其余都走真实页面
        View mine = openMineTab(true);
        String userid = SharedPreferencesUtil.getInstance(mIndex).getUserid();
        // Serves an avatar that begins with the PNG signature bytes at the URL bound below.
        mServer.serveFile("/head/" + userid + ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        mServer.bindWeChat(userid, "小明", mServer.getBaseUrl() + "/head/" + userid + ".png");
        // Stores the sound as off so the assertion after write-off can show the preference was
        // reset.
        AccountManager.getInstance(mIndex).putBoolean("sound_status_", false);
        //先练习: 一局经典舒尔特 3x3, 完成每日训练
        final boolean[] uploaded = new boolean[1];
        // Uploads one classic 3-size result of 12340 ms and waits for the callback, so there is
        // data for the write-off to clear.
        SetUtil.upLoadCj(mIndex, "jd", "3", 12340L, () -> uploaded[0] = true);
        AppTestSupport.idleUntil(() -> uploaded[0]);
        Map<String, String> xl = new HashMap<>();
        xl.put("action", "updateXlFinish");
        xl.put("plantype", "setfg");
        // The pipe-separated training record repeats the same game, with 12340 ms written as 12.34
        // seconds.
        xl.put("xldata", "jd|3|12.34|1");
        assertEquals(0, AppTestSupport.post(SetfgPlanJobTest.SETFG_URL, xl).getInt("status"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_logout).getVisibility());
        mine.findViewById(R.id.ll_my_info).performClick();
        // The Intent is kept so that AccountActivity's result can be delivered back to mIndex with
        // receiveResult later.
        Intent toAccount = shadowOf(mIndex).getNextStartedActivity();
        AccountActivity account = next(toAccount, AccountActivity.class);

        //个人资料: 用户号和微信昵称; 设置年龄, 后端收到出生年份
        TextView nickname = account.findViewById(R.id.tv_nickname);
        // The nickname loads asynchronously from the backend, so the test idles until 小明 appears.
        AppTestSupport.idleUntil(() -> "小明".equals(nickname.getText().toString()));
        assertEquals(userid, ((TextView) account.findViewById(R.id.tv_userid)).getText().toString());
        assertTrue(!account.isFinishing());
        assertEquals("设置年龄精准估测成绩", ((TextView) account.findViewById(R.id.tv_age)).getText().toString());
        account.findViewById(R.id.ll_set_age).performClick();
        FrameLayout floatFrame = account.findViewById(R.id.fl_float);
        int year = Math.max(2024, Calendar.getInstance().get(Calendar.YEAR));
        ((WheelView) floatFrame.findViewById(R.id.wheelview)).setCurrentItem(year - 12 - 1949); //年份从 1949 起
        floatFrame.findViewById(R.id.tv_confirm).performClick();
        assertEquals("12岁", ((TextView) account.findViewById(R.id.tv_age)).getText().toString());
        AppTestSupport.idleUntil(() -> mServer.lastRequest("saveUserBirth") != null);
        // The backend receives the birth year, not the age.
        assertEquals(String.valueOf(year - 12), mServer.lastRequest("saveUserBirth").get("birth"));
        account.findViewById(R.id.ll_zhuxiao).performClick();
        // Kept so the write-off result can be passed to AccountActivity afterwards.
        Intent toZhuXiao = shadowOf(account).getNextStartedActivity();
        ZhuXiaoActivity zhuxiao = next(toZhuXiao, ZhuXiaoActivity.class);

        zhuxiao.findViewById(R.id.tv_start_zhuxiao).performClick();
        final Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_btn1).performClick();
        // Confirming sends WriteOff; a new dialog replacing the confirmation marks the reply.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals(userid, mServer.lastRequest("WriteOff").get("userid"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn1).performClick();
        assertTrue(zhuxiao.isFinishing());
        // After write-off, the sound preference reads as the default true and the WeChat login
        // flag is false, so the stored values were cleared.
        assertTrue(AccountManager.getInstance(mIndex).getBoolean("sound_status_", true));
        assertEquals(false, SharedPreferencesUtil.getInstance(mIndex).getIsWxLogin());

        //结果一层层返回到启动页, “我的”页签退出登录
        shadowOf(account).receiveResult(toZhuXiao, Activity.RESULT_OK, shadowOf(zhuxiao).getResultIntent());
        // An OK result from the write-off screen makes AccountActivity finish and pass a result
        // on.
        assertTrue(account.isFinishing());
        shadowOf(mIndex).receiveResult(toAccount, Activity.RESULT_OK, shadowOf(account).getResultIntent());
        // Once the launch screen receives the result, it logs out: the Mine tab hides the logout
        // entry and sends LoginOut.
        AppTestSupport.idleUntil(() -> mine.findViewById(R.id.tv_logout).getVisibility() == View.GONE);
        assertNotNull(mServer.lastRequest("/webservice/account/LoginOut.ashx"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_login_area).getVisibility());

        //账号还在, 数据没了: 报告页签加载出空的报告
        EasyNavigationBar bar = mIndex.findViewById(R.id.navigationBar);
        mIndex.findViewById(R.id.fl_menu_bg).performClick();
        View report = AppTestSupport.currentPage(bar).getView();
        TextView xlDays = report.findViewById(R.id.tv_top_xl_days);
        // The report text fills in asynchronously; waiting for non-empty text avoids reading it
        // before the load.
        AppTestSupport.idleUntil(() -> xlDays.getText().length() > 0);
        assertEquals("0", xlDays.getText().toString());
        // The best-time field stays empty, so the uploaded 3-size result was erased even though
        // the account remains.
        assertEquals("", ((TextView) report.findViewById(R.id.tv_set_my_best_jingdian_3)).getText().toString());
        //再次启动: 同一个用户自动登录, 四个页签出现
        IndexActivity again = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A relaunch shows four tabs and auto-logs-in with the same userid, which shows that the
        // write-off kept the account.
        assertEquals(4, AppTestSupport.waitForTabs(again).getViewPager().getAdapter().getCount());
        assertEquals(userid, mServer.lastRequest("/webservice/base/AutoLogin.ashx").get("userid"));
        assertEquals(userid, SharedPreferencesUtil.getInstance(again).getUserid());
    }
}
