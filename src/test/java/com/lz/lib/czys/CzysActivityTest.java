/*
 * Plays the five-round colour search game with one wrong tap in the first round. It then checks
 * the pass page, the penalty time, the new best stored over a seeded 60-second record and the
 * uploaded time. findCell reads the game view's private COLOR_MAP by reflection to turn the prompt
 * word into a colour. It returns the first cell whose background matches that colour, or the first
 * that doesn't when right is false.
 */
package com.lz.lib.czys;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.czys.activity.CzysActivity;
import com.lz.lib.czys.view.CzysView;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 查找颜色: 5 轮点出提示的颜色, 点错罚 1 秒; 通关页显示每轮用时和平均用时, 上传平均用时, 更好时保存为最佳
 */
@RunWith(RobolectricTestRunner.class)
public class CzysActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 格子区中颜色等于(或不等于)目标颜色的一个格子 */
    private static View findCell(CzysActivity activity, boolean right) {
        // COLOR_MAP maps prompt words to colour ints, and each cell background is read as a
        // GradientDrawable with a solid colour to compare against it.
        Map<String, Integer> colors = ReflectionHelpers.getStaticField(CzysView.class, "COLOR_MAP");
        String target = ((TextView) activity.findViewById(R.id.tvColorPrompt)).getText().toString();
        FrameLayout list = activity.findViewById(R.id.ll_gz_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            GradientDrawable bg = (GradientDrawable) cell.findViewById(R.id.ll_grid_container).getBackground();
            // Comparing the match result with right lets one loop find either a correct or a wrong
            // cell. It returns null when no cell qualifies.
            if ((bg.getColor().getDefaultColor() == colors.get(target)) == right) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void fiveRoundsWithOneWrongCellShowTimesAndStoreBest() throws Exception {
        //之前的最佳成绩 60 秒, 本次一定更好
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).putLong(CzysActivity.Key_Best_Level_Time, 60000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CzysActivity.class).putExtra("mtype", "czys");
        CzysActivity activity = Robolectric.buildActivity(CzysActivity.class, intent).setup().get();

        // The rounds start only after the start button is tapped.
        activity.findViewById(R.id.fl_btn_start).performClick();
        for (int round = 1; round <= 5; round++) {
            assertEquals(String.valueOf(round), ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
            // round > 1 is false only in round 1, which makes the first tap a wrong one.
            View cell = findCell(activity, round > 1);
            assertNotNull(cell);
            cell.performClick();
            if (round == 1) {
                //点错: 显示错误图标和罚时提示
                assertEquals(R.mipmap.czys_play_img_wrong, shadowOf(((ImageView) cell.findViewById(R.id.iv_panduan)).getDrawable()).getCreatedFromResId());
                assertEquals(View.VISIBLE, cell.findViewById(R.id.ll_grid_lost).getVisibility());
            }
            // One second of looper time lets the activity lay out the next round's cells.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pass_gk).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_conent_root).getVisibility());
        //第一轮点错罚了 1 秒
        assertTrue(Double.parseDouble(((TextView) activity.findViewById(R.id.tv_click_time1)).getText().toString()) >= 1.0);
        // After this single finished game the count label is expected to read 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_day_wdxlcs)).getText().toString());

        // The record mark appears after the asynchronous result handling, so the test waits for it
        // before reading the stored best.
        AppTestSupport.idleUntil(() -> activity.findViewById(R.id.iv_pass_gk_xjl).getVisibility() == View.VISIBLE);
        long best = AccountManager.getInstance(activity).getLong(CzysActivity.Key_Best_Level_Time, 0);
        // The new best must lie below the seeded 60000 ms and be at least 200 ms.
        assertTrue(best >= 200 && best < 60000);
        // The shown best uses three decimals, so 1234 ms reads 1.234.
        assertEquals(String.format("%.3f", best / 1000.0), ((TextView) activity.findViewById(R.id.tv_pass_gk_xlys)).getText().toString());
        // The finish icon depends on the best: above 650 ms shows the keep-going icon, otherwise
        // the success icon.
        int icon = best > 650 ? com.lz.public_library.R.mipmap.public_jiayou : com.lz.public_library.R.mipmap.public_tzcg;
        assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.iv_finish_page_icon)).getDrawable()).getCreatedFromResId());

        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("czys", form.get("mtype"));
        // This run set the record, so the uploaded time equals the stored best passed through
        // mil2Second with 2 as its second argument.
        assertEquals(TimeFormatUtil.mil2Second(best, 2), form.get("timesec"));
    }
}
