/*
 * Robolectric tests for the launch screen, each run against the BackendServer that setUp starts
 * and tearDown stops. The first test declines the privacy dialog, agrees in the follow-up dialog,
 * and checks registration, the stored userid and the four tabs. It then relaunches the activity to
 * check auto-login with that same stored userid. The second test checks that agreeing has no
 * effect until the agreement checkbox is ticked.
 */
package com.lz.localgamesetfg.activity;

import android.app.Dialog;
import android.view.View;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.fragment.FragmentAllXl;
import com.lz.localgamesetfg.fragment.FragmentBaoGao;
import com.lz.localgamesetfg.fragment.FragmentIndex;
import com.lz.localgamesetfg.fragment.FragmentMine;
import com.lz.public_library.utils.SharedPreferencesUtil;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 启动页: 隐私协议, 向替换后端注册后显示四个页签; 再次启动自动登录同一个用户
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() {
        mServer = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is stopped in every case.
        AppTestSupport.stopBackend(mServer);
    }

    @Test
    public void privacyDialogThenRegisterThenTabs() throws Exception {
        // setup() takes the activity through create, start and resume, so the privacy dialog is
        // expected to be showing when this returns.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();

        //先不同意: 出现第二个对话框
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.tv_noagree).performClick();
        assertFalse(first.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        // The reference comparison shows that declining opens a new dialog rather than leaving the
        // first one showing.
        assertTrue(second != first && second.isShowing());
        assertNotNull(second.findViewById(R.id.tv_title));
        //第二个对话框中同意
        second.findViewById(R.id.tv_know).performClick();
        // The agreement is expected to be persisted in SharedPreferencesUtil, which the second
        // launch below relies on.
        assertTrue(SharedPreferencesUtil.getInstance(activity).getHasShowysxy());

        EasyNavigationBar bar = AppTestSupport.waitForTabs(activity);
        assertNotNull(mServer.lastRequest("/webservice/base/UserReg.ashx"));
        String userid = SharedPreferencesUtil.getInstance(activity).getUserid();
        // Registration must store a non-empty userid, because the relaunch later compares the
        // auto-login request with it.
        assertFalse(userid.isEmpty());
        assertEquals(4, bar.getViewPager().getAdapter().getCount());
        assertTrue(AppTestSupport.currentPage(bar) instanceof FragmentIndex);

        //每个菜单打开对应的页签
        activity.findViewById(R.id.fl_menu_all_xl).performClick();
        // Each assertion follows its click with no idling, so switching pages is expected to
        // happen synchronously.
        assertTrue(AppTestSupport.currentPage(bar) instanceof FragmentAllXl);
        activity.findViewById(R.id.fl_menu_bg).performClick();
        assertTrue(AppTestSupport.currentPage(bar) instanceof FragmentBaoGao);
        activity.findViewById(R.id.fl_menu_mine).performClick();
        assertTrue(AppTestSupport.currentPage(bar) instanceof FragmentMine);
        activity.findViewById(R.id.fl_menu_index).performClick();
        assertTrue(AppTestSupport.currentPage(bar) instanceof FragmentIndex);
        assertEquals(View.VISIBLE, AppTestSupport.currentPage(bar).getView().getVisibility());

        //再次启动: 不再询问隐私协议, 用保存的用户自动登录
        ActivityController<IndexActivity> again = Robolectric.buildActivity(IndexActivity.class).setup();
        AppTestSupport.waitForTabs(again.get());
        // The second activity runs in the same application, so it reads the preferences written by
        // the first launch and sends the same userid.
        assertEquals(userid, mServer.lastRequest("/webservice/base/AutoLogin.ashx").get("userid"));
        assertEquals(userid, SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getUserid());
    }

    @Test
    public void agreeingNeedsTheCheckBox() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_know).performClick();
        //没有勾选: 对话框还在, 没有注册
        assertTrue(dialog.isShowing());
        // Without the ticked checkbox, tapping agree must neither close the dialog nor store the
        // agreement flag.
        assertFalse(SharedPreferencesUtil.getInstance(activity).getHasShowysxy());
        // performClick toggles the checkbox, so the next tap on agree is accepted.
        dialog.findViewById(R.id.cb_xieyi).performClick();
        dialog.findViewById(R.id.tv_know).performClick();
        assertFalse(dialog.isShowing());
        AppTestSupport.waitForTabs(activity);
        assertNotNull(mServer.lastRequest("/webservice/base/UserReg.ashx"));
    }
}
