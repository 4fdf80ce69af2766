/*
 * Robolectric test of the rotating-squares memory game on a 3 by 3 board: four cells are shown
 * blue, the board flips and rotates, and the player must tap those cells. waitForPlay sorts the
 * cells into blue and yellow by whether their second background is visible, then waits until the
 * cells become clickable. The first test makes two wrong taps, wins by tapping all blue cells, and
 * checks the finish page and the upload. It then restarts and loses with three wrong taps. The
 * second test uses up the stamina, checks that the start page offers an ad instead, and that the
 * ad restores stamina which starting then uses.
 */
package com.lz.lib.xzfk;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.xzfk.activity.XzfkActivity;
import com.lz.public_library.bean.TiliBean;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 旋转方块: 记住蓝色格子, 棋盘翻面旋转后点出它们; 3 x 3 点对 4 个通关, 点错 3 个失败
 */
@RunWith(RobolectricTestRunner.class)
public class XzfkActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 记下记忆时看到的蓝色和黄色格子, 再等倒计时、翻面和旋转结束, 格子可点 */
    private static void waitForPlay(XzfkActivity activity, List<View> blue, List<View> yellow) {
        ViewGroup board = activity.findViewById(R.id.fl_qipan);
        blue.clear();
        yellow.clear();
        // Child 0 of the board is skipped; the cells are taken from index 1 on.
        for (int i = 1; i < board.getChildCount(); i++) {
            View grid = board.getChildAt(i);
            (grid.findViewById(R.id.view_grid_bg2).getVisibility() == View.VISIBLE ? blue : yellow).add(grid);
        }
        // 3 x 3 gives 9 cells, 4 of them blue.
        assertEquals(9, blue.size() + yellow.size());
        assertEquals(4, blue.size());
        int waited = 0;
        // Checks in 500 ms steps and fails after 19 waits, just under 10 seconds, if the cells
        // never become clickable.
        while (!blue.get(0).isClickable()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(++waited < 20);
        }
        // 翻面后蓝色看不见了
        assertEquals(0f, blue.get(0).findViewById(R.id.view_grid_bg2).getAlpha(), 0f);
    }

    private static int iconRes(View end) {
        return shadowOf(((ImageView) end.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wrongTapsAreShownRoundIsWonThenThreeWrongTapsLose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, XzfkActivity.class).putExtra("mtype", "xzfk");
        XzfkActivity activity = Robolectric.buildActivity(XzfkActivity.class, intent).setup().get();
        assertEquals("3 x 3", ((TextView) activity.findViewById(R.id.tv_select_num_oneline)).getText().toString());

        activity.findViewById(R.id.tv_start_page_start).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_select_grid).getVisibility());
        List<View> blue = new ArrayList<>(), yellow = new ArrayList<>();
        waitForPlay(activity, blue, yellow);

        // 点错两个: 格子变成深色, 还没失败
        for (int i = 0; i < 2; i++) {
            yellow.get(i).performClick();
            View bg = yellow.get(i).findViewById(R.id.view_grid_bg);
            // A wrong tap paints the cell's background the fixed dark colour 0xFF2A353B.
            assertEquals(0xFF2A353B, ((GradientDrawable) bg.getBackground()).getColor().getDefaultColor());
        }
        View end = activity.findViewById(R.id.fl_float);
        // Two wrong taps stay under the losing count, so no finish page yet.
        assertEquals(View.GONE, end.getVisibility());

        // 点出 4 个蓝色: 蓝色重新显示, 通关
        for (View grid : blue) {
            grid.performClick();
            // A right tap shows the blue layer again at full alpha.
            assertEquals(1f, grid.findViewById(R.id.view_grid_bg2).getAlpha(), 0f);
        }
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(com.lz.public_library.R.mipmap.public_tzcg, iconRes(end));
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("xzfk", form.get("mtype"));
        // leveltype 3 matches the 3 x 3 board.
        assertEquals("3", form.get("leveltype"));
        // The uploaded time must equal the time text on the finish page.
        assertEquals(form.get("timesec"), ((TextView) end.findViewById(R.id.tv_finish_page_time)).getText().toString());
        // The training count is kept per game type and board size.
        assertEquals(1, XlUtil.getTotalXlTimes(app, "xzfk", "3"));

        // 再来一次, 点错 3 个: 失败页
        end.findViewById(R.id.tv_finish_page_again).performClick();
        assertEquals(View.GONE, end.getVisibility());
        waitForPlay(activity, blue, yellow);
        for (int i = 0; i < 3; i++) {
            // The finish page must not show before the third wrong tap.
            assertFalse(end.getVisibility() == View.VISIBLE);
            yellow.get(i).performClick();
        }
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(com.lz.public_library.R.mipmap.public_tzsb, iconRes(end));
        // Today's count is 2: the won round and this lost one.
        assertEquals(2, XlUtil.getTodayXlTimes(app, "xzfk", "3"));
    }

    @Test
    public void withoutStaminaTheStartPageOffersAdInsteadOfStart() {
        Application app = RuntimeEnvironment.getApplication();
        // 体力: 每天 1 次, 已经用掉
        TiliBean bean = new TiliBean();
        bean.setScene("tl_xzfk");
        bean.setTl_num("1");
        bean.setTl_reset_day("1");
        AccountManager.getInstance(app).setmListTiliBeans(Collections.singletonList(bean));
        // Uses the single unit of stamina before the activity starts.
        TiLiUtil.cutTili(app, "tl_xzfk");
        Intent intent = new Intent(app, XzfkActivity.class).putExtra("mtype", "xzfk");
        XzfkActivity activity = Robolectric.buildActivity(XzfkActivity.class, intent).setup().get();

        View start = activity.findViewById(R.id.tv_start_page_start);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_start_page_notili).getVisibility());

        // 看完广告: 体力恢复, 可以开始; 开始又用掉体力
        activity.findViewById(R.id.fl_startpage_more_chance).performClick();
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(TiLiUtil.hasTili(app, "tl_xzfk"));
        start.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_select_grid).getVisibility());
        // Starting consumes the restored stamina.
        assertFalse(TiLiUtil.hasTili(app, "tl_xzfk"));
    }
}
