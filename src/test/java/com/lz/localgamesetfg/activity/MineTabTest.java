package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.fragment.FragmentMine;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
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

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从启动页进入“我的”页签: 意见反馈, 我的成绩, 分享, 关于我们 (版本检查), 声音开关与隐私政策
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private BackendServer mServer;
    private IndexActivity mIndex;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        mServer = BackendServer.start(0);
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, mServer.getBaseUrl());
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    /** 启动, 同意隐私协议, 等到页签出现, 打开“我的”页签, 返回它的根视图 */
    private View openMineTab() throws Exception {
        return openMineTab(false);
    }

    private View openMineTab(boolean wxLogin) throws Exception {
        mIndex = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_xieyi).performClick();
        dialog.findViewById(R.id.tv_know).performClick();
        final EasyNavigationBar bar = mIndex.findViewById(R.id.navigationBar);
        AppTestSupport.idleUntil(() -> bar.getViewPager() != null && bar.getViewPager().getAdapter() != null);
        SharedPreferencesUtil.getInstance(mIndex).setIsWxLogin(wxLogin);
        mIndex.findViewById(R.id.fl_menu_mine).performClick();
        idle(1000);
        Fragment page = (Fragment) bar.getViewPager().getAdapter().instantiateItem(bar.getViewPager(), bar.getCurrentPosition());
        assertTrue(page instanceof FragmentMine);
        return page.getView();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** 点击后打开的页面, 用同一个 Intent 启动 */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        return next(shadowOf(from).getNextStartedActivity(), cls);
    }

    private <T extends Activity> T next(Intent intent, Class<T> cls) {
        assertNotNull(intent);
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
        assertEquals("3", length.getText().toString());
        fankui.findViewById(R.id.tv_upload).performClick();
        idle(1000);
        assertEquals("意见和建议不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(mServer.lastRequest("addFeedback"));

        edit.setText("希望增加夜间模式");
        assertEquals("8", length.getText().toString());
        Thread.sleep(600); //防连点按真实时间计算
        fankui.findViewById(R.id.tv_upload).performClick();
        AppTestSupport.idleUntil(fankui::isFinishing);
        List<Map<String, String>> feedbacks = mServer.getFeedbacks();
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
        XlUtil.addTotalXlTimes(app, "jd", "3 x 3");
        AccountManager.getInstance(app).putLong("bestTime_mil_jd_5 x 5", 65432L);
        AccountManager.getInstance(app).putLong("bestTime_mil_jd_3 x 3", 12345L);
        XlUtil.addTotalXlTimes(app, "gs", "5y");

        mine.findViewById(R.id.ll_my_result).performClick();
        MyResultTotalActivity total = next(mIndex, MyResultTotalActivity.class);
        assertEquals("3", ((TextView) total.findViewById(R.id.tv_jingdian_cnt)).getText().toString());
        assertEquals("00:12.345", ((TextView) total.findViewById(R.id.tv_jingdian_time)).getText().toString());
        assertEquals("1", ((TextView) total.findViewById(R.id.tv_gushi_cnt)).getText().toString());
        assertEquals("00:00", ((TextView) total.findViewById(R.id.tv_gushi_time)).getText().toString());
        assertEquals("0", ((TextView) total.findViewById(R.id.tv_daluan_cnt)).getText().toString());

        total.findViewById(R.id.fl_jingdian).performClick();
        MyResultDetailActivity detail = next(total, MyResultDetailActivity.class);
        assertEquals("经典模式", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        LinearLayout row5 = (LinearLayout) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("5 x 5", ((TextView) row5.getChildAt(0)).getText().toString());
        assertEquals("闯关2次", ((TextView) row5.getChildAt(1)).getText().toString());
        assertEquals("01:05.432", ((TextView) row5.getChildAt(2)).getText().toString());
        LinearLayout row4 = (LinearLayout) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("闯关0次", ((TextView) row4.getChildAt(1)).getText().toString());
        assertEquals("暂无", ((TextView) row4.getChildAt(2)).getText().toString());
    }

    @Test
    public void shareCopiesTheShareText() throws Exception {
        View mine = openMineTab();
        mine.findViewById(R.id.iv_share).performClick();
        ActivityShare share = next(mIndex, ActivityShare.class);
        idle(2000);
        share.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String info = mIndex.getmStringShareInfo();
        assertEquals(info == null ? "" : URLDecoder.decode(info),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_success_des).getVisibility());
    }

    @Test
    public void aboutUsChecksTheVersion() throws Exception {
        View mine = openMineTab();
        mine.findViewById(R.id.ll_about_us).performClick();
        AboutUsActivity about = next(mIndex, AboutUsActivity.class);
        String versionName = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());

        about.findViewById(R.id.fl_check_version).performClick();
        AppTestSupport.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(about.findViewById(R.id.tv_verison_check_releasenotes));

        mServer.setLatestVersion("99.0.0", "http://127.0.0.1:1/app.apk");
        Thread.sleep(600); //防连点按真实时间计算
        about.findViewById(R.id.fl_check_version).performClick();
        AppTestSupport.idleUntil(() -> about.findViewById(R.id.tv_verison_check_releasenotes) != null);
        assertEquals("新版本 99.0.0", ((TextView) about.findViewById(R.id.tv_verison_check_releasenotes)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_verison_startupdate).getVisibility());
    }

    @Test
    public void soundSwitchAndPrivacyPage() throws Exception {
        View mine = openMineTab();
        Switch sound = mine.findViewById(R.id.switch_sound);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertEquals(false, AccountManager.getInstance(mIndex).getBoolean("sound_status_", true));

        //未登录: 协议和隐私政策可见, 没有退出登录
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_yonghuxieyi_yinsizhengce).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_logout).getVisibility());
        mine.findViewById(R.id.ll_yinsizhengce).performClick();
        CommonWebViewWithoutParams web = next(mIndex, CommonWebViewWithoutParams.class);
        android.webkit.WebView webView = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/yinsizhengce.html", shadowOf(webView).getLastLoadedUrl());
        web.getAssets().open("yinsizhengce.html").close();
    }

    @Test
    public void writeOffFromAccountClearsDataAndLogsOut() throws Exception {
        //替换后端不接受微信登录: 直接记下“已登录”, 其余都走真实页面
        View mine = openMineTab(true);
        String userid = SharedPreferencesUtil.getInstance(mIndex).getUserid();
        AccountManager.getInstance(mIndex).putBoolean("sound_status_", false);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_logout).getVisibility());
        mine.findViewById(R.id.ll_my_info).performClick();
        Intent toAccount = shadowOf(mIndex).getNextStartedActivity();
        AccountActivity account = next(toAccount, AccountActivity.class);
        account.findViewById(R.id.ll_zhuxiao).performClick();
        Intent toZhuXiao = shadowOf(account).getNextStartedActivity();
        ZhuXiaoActivity zhuxiao = next(toZhuXiao, ZhuXiaoActivity.class);

        zhuxiao.findViewById(R.id.tv_start_zhuxiao).performClick();
        final Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_btn1).performClick();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals(userid, mServer.lastRequest("WriteOff").get("userid"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn1).performClick();
        assertTrue(zhuxiao.isFinishing());
        assertTrue(AccountManager.getInstance(mIndex).getBoolean("sound_status_", true));
        assertEquals(false, SharedPreferencesUtil.getInstance(mIndex).getIsWxLogin());

        //结果一层层返回到启动页, “我的”页签退出登录
        shadowOf(account).receiveResult(toZhuXiao, Activity.RESULT_OK, shadowOf(zhuxiao).getResultIntent());
        assertTrue(account.isFinishing());
        shadowOf(mIndex).receiveResult(toAccount, Activity.RESULT_OK, shadowOf(account).getResultIntent());
        AppTestSupport.idleUntil(() -> mine.findViewById(R.id.tv_logout).getVisibility() == View.GONE);
        assertNotNull(mServer.lastRequest("/webservice/account/LoginOut.ashx"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_login_area).getVisibility());
    }
}
