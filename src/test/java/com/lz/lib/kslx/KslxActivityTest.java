/*
 * Plays the mental arithmetic activity through ten questions under Robolectric, answering the
 * first one wrongly and the rest correctly, against a backend started and stopped around each
 * test. For each question the test reads the operands and the sign from the screen, computes the
 * answer itself, and finds an answer button by its text. After ten questions it checks the finish
 * overlay counts, the stored play counter, and rightcnt and wrongcnt in the uploaded updateUserCj
 * form.
 */
package com.lz.lib.kslx;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.lib.kslx.activity.KslxActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 口算练习: 20 以内加减法 (题库 assets/symbol_level/20_jia.txt、20_jian.txt), 10 题;
 * 选错时显示所选数字并标红, 结束页显示对错数并上传成绩
 */
@RunWith(RobolectricTestRunner.class)
public class KslxActivityTest {

    private BackendServer server;
    /**
     * Assigned inside the test method; text and findButton read it, so they can only be called
     * after the activity is built.
     */
    private KslxActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 文字等于(或不等于) value 的一个答案按钮 */
    private TextView findButton(String value, boolean equal) {
        FrameLayout container = activity.findViewById(R.id.fl_answer_btns_container);
        // Returns the first child whose tv_grid text equals value when equal is true, or differs
        // from it when equal is false; returns null if no child qualifies, and the caller asserts
        // against that.
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = container.getChildAt(i).findViewById(R.id.tv_grid);
            if (tv.getText().toString().equals(value) == equal) return tv;
        }
        return null;
    }

    @Test
    public void tenSumsWithOneWrongAnswerEndOnRightErrorPageAndUploadCounts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KslxActivity.class).putExtra("mtype", "kslx");
        activity = Robolectric.buildActivity(KslxActivity.class, intent).setup().get();
        FrameLayout container = activity.findViewById(R.id.fl_answer_btns_container);
        //题库在后台线程读取
        AppTestSupport.idleUntil(() -> container.getChildCount() == 4);
        // Progress starts at 0/10 and reads q/10 once question q has been answered.
        assertEquals("0/10", text(R.id.tv_game_time));

        for (int q = 1; q <= 10; q++) {
            int a = Integer.parseInt(text(R.id.tv_num1));
            int b = Integer.parseInt(text(R.id.tv_num2));
            String symbol = text(R.id.tv_symbol);
            assertTrue("+".equals(symbol) || "-".equals(symbol));
            // For example, 7 and 5 with "-" give 2; every computed answer must lie within 0..20.
            int answer = "+".equals(symbol) ? a + b : a - b;
            assertTrue(answer >= 0 && answer <= 20);
            assertEquals("?", text(R.id.tv_num3));

            // On question 1 equal is false, so the first button whose text differs from the answer
            // is clicked; from question 2 on, the matching button is clicked.
            TextView button = findButton(String.valueOf(answer), q != 1);
            assertNotNull(button);
            button.performClick();
            if (q == 1) {
                //选错: 等号后显示所选的数并标红, 按钮变红
                assertEquals(button.getText().toString(), text(R.id.tv_num3));
                assertEquals(Color.parseColor("#fe6466"), ((TextView) activity.findViewById(R.id.tv_num3)).getCurrentTextColor());
                assertEquals(R.mipmap.play_bg_red, shadowOf(button.getBackground()).getCreatedFromResId());
                assertEquals("1", text(R.id.tv_error_cnt));
            } else {
                assertEquals(String.valueOf(answer), text(R.id.tv_num3));
                assertEquals(R.mipmap.play_bg_on, shadowOf(button.getBackground()).getCreatedFromResId());
            }
            assertEquals(q + "/10", text(R.id.tv_game_time));
            // One second of looper time lets the next question appear before the loop reads the
            // new operands.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }

        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        assertEquals(View.VISIBLE, flFloat.getVisibility());
        assertEquals("9", ((TextView) flFloat.findViewById(R.id.tv_finish_page_right_cnt)).getText().toString());
        assertEquals("1", ((TextView) flFloat.findViewById(R.id.tv_finish_page_error_cnt)).getText().toString());
        // This counter key ends in an underscore with no level suffix; one finished round gives 1.
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_kslx_", 0));

        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("kslx", form.get("mtype"));
        assertEquals("9", form.get("rightcnt"));
        assertEquals("1", form.get("wrongcnt"));
    }
}
