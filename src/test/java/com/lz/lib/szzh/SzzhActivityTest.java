/*
 * Plays the number-sum puzzle: a 5x5 board whose outer ring holds target sums and whose inner 3x3
 * holds digits. The test reads every cell, then tries each 9-bit lighting mask until each inner
 * row and column sums to the targets at both of its ends. It lights one row and checks that its
 * target cells brighten. It lights an extra digit and checks that they revert, and it checks the
 * timer text. It then completes the solution and checks the delayed finish page, the training
 * count and the upload.
 */
package com.lz.lib.szzh;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.szzh.activity.SzzhActivity;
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
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 数字之和: 3x3 模式点亮正确的数字过关, 结束页显示用时并上传
 */
@RunWith(RobolectricTestRunner.class)
public class SzzhActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private static int bg(FrameLayout cell) {
        // Backgrounds are compared by the resource they were created from, through the shadow
        // drawable.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    @Test
    public void lightingTheDigitsThatMakeEverySumEndsTheRound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SzzhActivity activity = Robolectric.buildActivity(SzzhActivity.class,
                new Intent(app, SzzhActivity.class).putExtra("mtype", "szzh")).setup().get();
        activity.findViewById(R.id.iv_start_intro_tz).performClick();

        // 5x5 格子: 四周是结果格子, 中间 3x3 是数字
        FrameLayout qipan = activity.findViewById(R.id.fl_qipan);
        assertEquals(25, qipan.getChildCount());
        FrameLayout[][] cells = new FrameLayout[5][5];
        int[][] num = new int[5][5];
        for (int i = 0; i < 25; i++) {
            cells[i / 5][i % 5] = (FrameLayout) qipan.getChildAt(i);
            // Child 1 of each cell is its text view, and an empty text is read as 0.
            String text = ((TextView) cells[i / 5][i % 5].getChildAt(1)).getText().toString();
            num[i / 5][i % 5] = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        }
        // 从显示的数字中找出使每行每列之和都等于结果的点亮方式
        int solution = -1;
        // Bit (k - 1) * 3 + (j - 1) stands for inner row k, column j. Mask 0 is skipped, and the
        // search stops at the first mask that fits.
        for (int mask = 1; mask < 512 && solution < 0; mask++) {
            boolean ok = true;
            for (int k = 1; k <= 3 && ok; k++) {
                int row = 0, col = 0;
                for (int j = 1; j <= 3; j++) {
                    if ((mask >> ((k - 1) * 3 + j - 1) & 1) == 1) row += num[k][j];
                    // The column check swaps the indices, so the same bit layout is read down
                    // column k.
                    if ((mask >> ((j - 1) * 3 + k - 1) & 1) == 1) col += num[j][k];
                }
                // Each line's sum must equal both of its end targets; for example, a row whose lit
                // digits are 2 and 5 needs 7 at its left and at its right.
                ok = row == num[k][0] && row == num[k][4] && col == num[0][k] && col == num[4][k];
            }
            if (ok) solution = mask;
        }
        assertTrue(solution > 0);

        // 先点亮一行中该点亮的数字: 这一行两端的结果格子变亮
        int r = 1;
        while ((solution >> ((r - 1) * 3) & 7) == 7) r++;
        for (int j = 1; j <= 3; j++) {
            if ((solution >> ((r - 1) * 3 + j - 1) & 1) == 1) cells[r][j].performClick();
        }
        assertEquals(R.mipmap.szzh_he_bg_f1, bg(cells[r][0]));
        assertEquals(R.mipmap.szzh_he_bg_f1, bg(cells[r][4]));
        // 错误: 再点亮这一行多余的数字, 和不对了, 结果格子变回未完成
        int wrong = 1;
        while ((solution >> ((r - 1) * 3 + wrong - 1) & 1) == 1) wrong++;
        cells[r][wrong].performClick();
        // The extra lit digit shows the lit background.
        assertEquals(R.mipmap.szzh_he_bg_y1, bg(cells[r][wrong]));
        assertEquals(R.mipmap.szzh_he_bg_f, bg(cells[r][0]));
        assertEquals(R.mipmap.szzh_he_bg_f, bg(cells[r][4]));
        // Clicking it again turns it off, which restores the correct sum for row r.
        cells[r][wrong].performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // After 3.5 seconds, the timer shows whole seconds only.
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_game_time)).getText().toString());
        for (int k = 1; k <= 3; k++) {
            for (int j = 1; j <= 3; j++) {
                // Row r is already lit, so only the other rows' solution digits are clicked.
                if (k != r && (solution >> ((k - 1) * 3 + j - 1) & 1) == 1) cells[k][j].performClick();
            }
        }
        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        // The finish page is added to the float panel only after a delay, so the panel is still
        // empty right after the last light.
        assertEquals(0, flFloat.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // 结束页: 过关图标和用时
        assertEquals(View.VISIBLE, flFloat.getVisibility());
        ImageView icon = flFloat.findViewById(com.lz.public_library.R.id.iv_icon);
        assertEquals(com.lz.public_library.R.mipmap.public_tzcg, shadowOf(icon.getDrawable()).getCreatedFromResId());
        String time = ((TextView) flFloat.findViewById(com.lz.public_library.R.id.tv_finish_page_time)).getText().toString();
        // The time is shown with exactly two decimals.
        assertTrue(time, time.matches("\\d+\\.\\d\\d"));
        // The training total for this game at level "3" is now 1.
        assertEquals(1, XlUtil.getTotalXlTimes(app, "szzh", "3"));
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> sent = server.lastRequest("updateUserCj");
        assertEquals("szzh", sent.get("mtype"));
        assertEquals("3", sent.get("leveltype"));
        // The uploaded timesec matches the displayed time text exactly.
        assertEquals(time, sent.get("timesec"));
    }
}
