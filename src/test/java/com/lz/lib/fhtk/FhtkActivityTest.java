/*
 * Plays ten symbol-fill questions, choosing a wrong operator on the first and the right one on the
 * rest. For each question it checks that the equation is valid, the chosen symbol replaces the
 * question mark, and the icons and counters match. It then checks the end page, the stored pass
 * count and the uploaded right and wrong counts. The correct symbol comes from FhtkView's private
 * mStringLevelAnswer field by reflection.
 */
package com.lz.lib.fhtk;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.fhtk.activity.FhtkActivity;
import com.lz.lib.fhtk.view.FhtkView;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 符号填空: 10 题, 选出 "num1 ? num2 = num3" 中的运算符; 结束页显示对错数并上传成绩
 */
@RunWith(RobolectricTestRunner.class)
public class FhtkActivityTest {

    /**
     * The order matches the buttons and images arrays in the test, so one index picks the symbol,
     * its button and its image.
     */
    private static final String[] SYMBOLS = {"+", "-", "×", "÷"};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private static int num(FhtkActivity activity, int id) {
        // The number text is trimmed before parsing, since the views may pad it with spaces.
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString().trim());
    }

    @Test
    public void roundWithOneWrongSymbolEndsOnRightErrorPageAndUploadsCounts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FhtkActivity.class).putExtra("mtype", "fhtk");
        FhtkActivity activity = Robolectric.buildActivity(FhtkActivity.class, intent).setup().get();
        FhtkView view = activity.findViewById(R.id.view_fhtk);
        int[] buttons = {R.id.iv_add, R.id.iv_cut, R.id.iv_mul, R.id.iv_divid};
        int[] images = {R.mipmap.fhtk_img_jia, R.mipmap.fhtk_img_jian, R.mipmap.fhtk_img_chen, R.mipmap.fhtk_img_chu};

        for (int q = 1; q <= 10; q++) {
            assertEquals(String.valueOf(q), ((TextView) activity.findViewById(R.id.tv_current_level)).getText().toString());
            // The field is expected to hold one of SYMBOLS, and its index in that array drives the
            // click.
            String answer = ReflectionHelpers.getField(view, "mStringLevelAnswer");
            int a = num(activity, R.id.tv_question_num1), b = num(activity, R.id.tv_question_num2), c = num(activity, R.id.tv_question_num3);
            //题目本身成立
            int expected = "+".equals(answer) ? a + b : "-".equals(answer) ? a - b : "×".equals(answer) ? a * b : a / b;
            // ÷ is checked with integer division, so the next assertion also requires no
            // remainder; for example, 12 ÷ 4 = 3.
            assertEquals(c, expected);
            if ("÷".equals(answer)) assertEquals(0, a % b);

            int answerIndex = Arrays.asList(SYMBOLS).indexOf(answer);
            // The wrong pick is the next symbol in rotation: for ÷ at index 3, (3 + 1) % 4 = 0
            // picks +.
            int pick = q == 1 ? (answerIndex + 1) % 4 : answerIndex;
            activity.findViewById(buttons[pick]).performClick();
            //问号换成所选符号
            assertEquals(images[pick], shadowOf(((ImageView) activity.findViewById(R.id.iv_question_symbol)).getDrawable()).getCreatedFromResId());
            if (q == 1) {
                assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_error_icon).getVisibility());
                assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_right_icon).getVisibility());
                assertEquals("1", ((TextView) activity.findViewById(R.id.tv_error_cnt)).getText().toString());
            } else {
                assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right_icon).getVisibility());
                // The first question is wrong, so after question q the right count reads q - 1.
                assertEquals(String.valueOf(q - 1), ((TextView) activity.findViewById(R.id.tv_right_cnt)).getText().toString());
            }
            // One second of looper time lets the next question load before its numbers are read.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        }

        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        assertEquals(View.VISIBLE, flFloat.getVisibility());
        assertEquals("9", ((TextView) flFloat.findViewById(R.id.tv_finish_page_right_cnt)).getText().toString());
        assertEquals("1", ((TextView) flFloat.findViewById(R.id.tv_finish_page_error_cnt)).getText().toString());
        // The rate is right answers as a percentage: 9 of 10 gives 90.
        assertEquals("90", ((TextView) flFloat.findViewById(R.id.tv_finish_page_rate)).getText().toString());
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_fhtk_", 0));

        // The score upload is asynchronous, so the test waits until the backend has recorded it.
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("fhtk", form.get("mtype"));
        assertEquals("9", form.get("rightcnt"));
        assertEquals("1", form.get("wrongcnt"));
    }
}
