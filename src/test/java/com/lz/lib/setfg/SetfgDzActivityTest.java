/*
 * Robolectric tests for the two-player duel, with a top and a bottom board each holding 1 to 9 in
 * the default 3 x 3. The first test waits for both boards to be built and runs the countdown. The
 * bottom player finishes first, then the top one. It checks the win and loss images and texts and
 * the lead time, and that the eye-care resource bean maps distinct win and loss images. The second
 * test changes the grid size and checks that both boards follow.
 */
package com.lz.lib.setfg;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.lib.setfg.activity.Setfg_dz_Activity;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.public_library.utils.AccountManager;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lz.lib.setfg.SetfgTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 对战: 上下两人各按 1 到 9 点完自己的棋盘, 先完成的赢
 */
@RunWith(RobolectricTestRunner.class)
public class SetfgDzActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 棋盘在布局完成后生成, 之后出现开始按钮 */
    private static Setfg_dz_Activity openDz() throws Exception {
        Setfg_dz_Activity a = open(Setfg_dz_Activity.class, "dz", null, 0);
        AppTestSupport.idleUntil(() -> shown(a, R.id.ll_start_btn) && shown(a, R.id.fl_start_area));
        return a;
    }

    private static int imageRes(Setfg_dz_Activity a, int id) {
        // Reads the resource id the drawable was created from, through its Robolectric shadow, so
        // images can be compared by mipmap id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bottomPlayerFinishingFirstWins() throws Exception {
        Setfg_dz_Activity a = openDz();
        ViewGroup top = a.findViewById(R.id.fl_qipan_container1);
        ViewGroup bottom = a.findViewById(R.id.fl_qipan_container2);
        assertEquals(9, top.getChildCount());
        start(a.findViewById(R.id.ll_start_btn));
        // 3、2、1 倒计时后出现数字
        pass(2500);
        assertEquals("", gridText(bottom.getChildAt(0)));
        pass(1500);
        // 下方点错: 不算, 这个数字还在
        tap(otherGrid(bottom, "1"));
        assertEquals(9, countNumbers(bottom));
        // Timeline from start: the wrong tap falls at 4250 ms and bottom's nine taps at 4500 to
        // 6500 ms. Top's nine taps follow at 6750 to 8750 ms.
        for (int n = 1; n <= 9; n++) {
            tap(grid(bottom, n + ""));
        }
        assertTrue(shown(a, R.id.fl_finishi_page2));
        for (int n = 1; n <= 9; n++) {
            tap(grid(top, n + ""));
        }
        // 双方完成: 下方为胜利图, 上方为失败图, 显示领先的时间, 可以再来一局
        assertEquals(R.mipmap.sl_red, imageRes(a, R.id.iv_finish_icon2));
        assertEquals(R.mipmap.zb_green, imageRes(a, R.id.iv_finish_icon1));
        assertEquals("优势战胜对方", text(a, R.id.tv_finish_usetime_winorfail2));
        assertEquals("劣势败给对方", text(a, R.id.tv_finish_usetime_winorfail1));
        // Top's last tap comes nine steps after bottom's: 9 × 250 = 2250 ms, shown as 2.25. The
        // upper bound leaves room for the few milliseconds a click may add.
        double lead = Double.parseDouble(text(a, R.id.tv_finish_usetime_detail2));
        assertTrue("领先 " + lead, lead >= 2.25 && lead < 2.5);
        assertTrue(shown(a, R.id.fl_finish_continue_pk) && shown(a, R.id.tv_start_again_passlevel));

        // 护眼资源中对战的胜利图与失败图各是各的
        UiChangeResBean bean = HuYanManager.getUiChangeResBean("dz", false);
        assertEquals(R.mipmap.sl_red, bean.getDuiZhanWinImgRes());
        assertEquals(R.mipmap.zb_green, bean.getDuiZhanFailedImgRes());
    }

    /**
     * Counts cells with non-blank text; used to confirm that the wrong tap left all nine numbers
     * in place.
     */
    private static int countNumbers(ViewGroup board) {
        int n = 0;
        for (int i = 0; i < board.getChildCount(); i++) {
            n += gridText(board.getChildAt(i)).isEmpty() ? 0 : 1;
        }
        return n;
    }

    @Test
    public void gridPopChangesBothBoards() throws Exception {
        Setfg_dz_Activity a = openDz();
        choose(a, R.id.tv_num4);
        // An extra 100 ms of fake time after choose before both rebuilt boards are counted.
        pass(100);
        assertEquals(16, ((ViewGroup) a.findViewById(R.id.fl_qipan_container1)).getChildCount());
        assertEquals(16, ((ViewGroup) a.findViewById(R.id.fl_qipan_container2)).getChildCount());
        assertEquals("4 x 4", text(a, R.id.tv_select_num_oneline));
        // The 4 x 4 item is stored as 4 under gameModedz.
        assertEquals(4, AccountManager.getInstance(a).getInt("gameModedz", 0));
    }
}
