/*
 * Plays the card matching activity under Robolectric against a backend started and stopped around
 * each test. pairs groups the board's cells by the ConstantState of the image under each card.
 * clearAll then clicks the two cells of each group, running 400 ms of looper time after every
 * click. In a round with no mismatch this makes one step per card. The first test plays two
 * rounds, the second round starting with a mismatch, and checks the steps, the best result and the
 * uploads; the second test changes to a 6x6 board while one card is open, then clears the new
 * board.
 */
package com.lz.lib.kspp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.kspp.activity.KsppActivity;
import com.lz.public_library.utils.AccountManager;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 快速配对: 4x4 翻牌配对, 全部消除后结束页显示步数和最少步数, 成绩发到后端
 */
@RunWith(RobolectricTestRunner.class)
public class KsppActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running the delayed flips and callbacks that
        // fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 棋盘上的格子按背面下的图片分成对 */
    private static List<List<View>> pairs(Activity activity) {
        ViewGroup qiPan = activity.findViewById(R.id.fl_qipan);
        // A LinkedHashMap keeps groups in the order of their first cell, so for an unchanged board
        // pairs.get(0) and pairs.get(1) refer to the same groups on every call.
        Map<Drawable.ConstantState, List<View>> byImage = new LinkedHashMap<>();
        for (int i = 0; i < qiPan.getChildCount(); i++) {
            View grid = qiPan.getChildAt(i);
            Drawable.ConstantState image = ((ImageView) grid.findViewById(R.id.kspp_iv_grid_id)).getDrawable().getConstantState();
            if (!byImage.containsKey(image)) {
                byImage.put(image, new ArrayList<View>());
            }
            byImage.get(image).add(grid);
        }
        return new ArrayList<>(byImage.values());
    }

    private static void clearAll(Activity activity) {
        for (List<View> pair : pairs(activity)) {
            // Every image must occur exactly twice; a group of any other size fails here before
            // anything is clicked.
            assertEquals(2, pair.size());
            pair.get(0).performClick();
            idle(400);
            pair.get(1).performClick();
            idle(400);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void twoRoundsShowStepsAndFewestStepsAsBest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KsppActivity.class).putExtra("mtype", "kspp");
        Activity activity = Robolectric.buildActivity(KsppActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_start_page_start).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_select_grid).getVisibility());
        assertEquals(16, ((ViewGroup) activity.findViewById(R.id.fl_qipan)).getChildCount());

        // 第一局一步不错: 16 步
        clearAll(activity);
        // 16 cards cleared without a mismatch count as 16 steps, one per card clicked.
        assertEquals("16", text(activity, com.lz.public_library.R.id.tv_finish_page_my_result));
        // The best result is filled in later than my result, so the test waits for it, and reads
        // the form only after that.
        AppTestSupport.idleUntil(() -> "16".equals(text(activity, com.lz.public_library.R.id.tv_finish_page_best_result)));
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("kspp", form.get("mtype"));
        assertEquals("4", form.get("leveltype"));
        assertEquals("16", form.get("rightcnt"));

        // 再来一局, 先翻开两张不同的牌: 两张都翻回去, 步数记 2
        activity.findViewById(com.lz.public_library.R.id.tv_finish_page_again).performClick();
        List<List<View>> pairs = pairs(activity);
        // first and second come from different groups, so clicking them is a mismatch.
        View first = pairs.get(0).get(0), second = pairs.get(1).get(0);
        first.performClick();
        idle(400);
        second.performClick();
        idle(400);
        // 400 ms after the second click its card back is still hidden (alpha 0); after one more
        // second both backs are shown again, the cards are at full scale, and the step count is 2.
        assertEquals(0f, second.findViewById(R.id.kspp_view_grid_bg).getAlpha(), 0f);
        idle(1000);
        assertEquals("2", text(activity, R.id.tv_game_steps));
        assertEquals(1f, first.findViewById(R.id.kspp_view_grid_bg).getAlpha(), 0f);
        assertEquals(1f, second.findViewById(R.id.kspp_view_grid_bg).getAlpha(), 0f);
        assertEquals(1f, first.getScaleX(), 0f);

        // 18 步完成, 最少步数仍是第一局的 16
        clearAll(activity);
        assertEquals("18", text(activity, com.lz.public_library.R.id.tv_finish_page_my_result));
        // Waits for an upload carrying 18, so the earlier upload carrying 16 is not taken for it;
        // the best result must still be the first round's 16, the fewer of the two.
        AppTestSupport.idleUntil(() -> "18".equals(server.lastRequest("updateUserCj").get("rightcnt")));
        AppTestSupport.idleUntil(() -> !text(activity, com.lz.public_library.R.id.tv_finish_page_best_result).isEmpty());
        assertEquals("16", text(activity, com.lz.public_library.R.id.tv_finish_page_best_result));
        // Two finished rounds leave the counter at 2.
        assertEquals(2, AccountManager.getInstance(activity).getInt("passlevel_cnt_kspp_", 0));
    }

    @Test
    public void changingTheBoardAfterOneCardIsOpenClearsTheNewBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KsppActivity.class).putExtra("mtype", "kspp");
        Activity activity = Robolectric.buildActivity(KsppActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_start_page_start).performClick();
        ViewGroup qiPan = activity.findViewById(R.id.fl_qipan);
        // 翻开一张牌后换成 6x6
        qiPan.getChildAt(0).performClick();
        idle(400);
        activity.findViewById(R.id.fl_select_grid).performClick();
        // The board size is chosen in the popup window opened by the click on fl_select_grid;
        // tv_num6 gives a board of 36 cells.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_num6).performClick();
        assertEquals(36, qiPan.getChildCount());
        // Clearing the whole new board shows that the card opened on the 4x4 board does not block
        // matching; 36 cards give 36 steps.
        clearAll(activity);
        assertEquals("36", text(activity, com.lz.public_library.R.id.tv_finish_page_my_result));
    }
}
