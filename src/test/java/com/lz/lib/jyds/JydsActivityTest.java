/*
 * Drives the memory game activity with Robolectric through five levels against a backend that is
 * started before each test and stopped after it. The test reads the view's private answer fields
 * by reflection to learn which option is correct. It uses this to pick a wrong option once on
 * level 1 and the correct option on every level. After the fifth level it checks the finish
 * overlay, the stored challenge counter and the fields of the last updateUserCj form.
 */
package com.lz.lib.jyds;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.jyds.activity.JydsActivity;
import com.lz.lib.jyds.view.JydsView;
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

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 记忆大师 (2x2): 记住图片, 图片隐去后在 4 个选项中选出问号处的图片, 选错可重选; 5 关一轮,
 * 结束页显示今日挑战次数, 上传记忆与反应的总用时
 */
@RunWith(RobolectricTestRunner.class)
public class JydsActivityTest {

    /**
     * Option view ids in on-screen order; index i here pairs with index i of the view's
     * mListAnswerAndGrx list, which isAnswer depends on.
     */
    private static final int[] ANSWERS = {R.id.iv_answer1, R.id.iv_answer2, R.id.iv_answer3, R.id.iv_answer4};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 第 i 个选项是否为问号处的图片 */
    private static boolean isAnswer(JydsView view, int i) {
        List<Integer> choices = ReflectionHelpers.getField(view, "mListAnswerAndGrx");
        int answer = ReflectionHelpers.getField(view, "mIntAnswerIndex");
        // The Integer from the list is unboxed because answer is an int, so the comparison is by
        // value rather than by reference.
        return choices.get(i) == answer;
    }

    /** 问号格 */
    private static ImageView wenHaoGrid(JydsActivity activity, JydsView view) {
        // The index is used as a child position in the grid container, so it must fall within the
        // 4 children the test asserts for each level.
        int index = ReflectionHelpers.getField(view, "mIntGridIndexIsWenHao");
        FrameLayout grids = activity.findViewById(R.id.fl_grids_container);
        return grids.getChildAt(index).findViewById(R.id.iv_grid);
    }

    @Test
    public void fiveLevelsWithOneWrongChoiceEndOnTzCntPageAndUploadTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JydsActivity.class).putExtra("mtype", "jyds");
        JydsActivity activity = Robolectric.buildActivity(JydsActivity.class, intent).setup().get();
        JydsView view = activity.findViewById(R.id.view_jyds);
        FrameLayout grids = activity.findViewById(R.id.fl_grids_container);

        for (int level = 1; level <= 5; level++) {
            assertEquals(String.valueOf(level), ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
            assertEquals(4, grids.getChildCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_djs_area).getVisibility());
            // Level 2 lets the 20 s countdown run out instead of clicking start, so the automatic
            // switch to answering is covered; every other level enters answering by a click.
            if (level == 2) {
                //记忆倒计时 20 秒走完后自动进入答题 (每秒一次, 留出界面刷新的余量)
                ShadowLooper.idleMainLooper(21000, TimeUnit.MILLISECONDS);
                assertEquals("0", ((TextView) activity.findViewById(R.id.tv_djs_time)).getText().toString());
            } else {
                activity.findViewById(R.id.view_click_start_level).performClick();
            }
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_answer_area).getVisibility());
            assertEquals(R.mipmap.jyds_wenhao, shadowOf(wenHaoGrid(activity, view).getDrawable()).getCreatedFromResId());

            if (level == 1) {
                //选错: 没有对号, 问号还在, 可以重选
                int wrong = isAnswer(view, 0) ? 1 : 0;
                activity.findViewById(ANSWERS[wrong]).performClick();
                assertEquals(View.GONE, activity.findViewById(R.id.iv_right_icon).getVisibility());
                assertEquals(R.mipmap.jyds_wenhao, shadowOf(wenHaoGrid(activity, view).getDrawable()).getCreatedFromResId());
            }
            // Clicks the first option holding the answer; on level 1 this is the retry after the
            // wrong pick.
            for (int i = 0; i < 4; i++) {
                if (isAnswer(view, i)) {
                    activity.findViewById(ANSWERS[i]).performClick();
                    break;
                }
            }
            assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right_icon).getVisibility());
            // 1.3 s of looper time lets the delayed move to the next level, or to the finish page
            // after level 5, run before the loop checks the level text again.
            ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        }

        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        assertEquals(View.VISIBLE, flFloat.getVisibility());
        assertEquals("1", ((TextView) flFloat.findViewById(R.id.tv_finish_tz_cnt)).getText().toString());
        // One full round of five levels leaves the counter at 1, the same value shown as the day's
        // challenge count on the finish page.
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_jyds_2", 0));

        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("jyds", form.get("mtype"));
        assertEquals("2", form.get("leveltype"));
        // mLongSpendTime is read from the activity so the uploaded timesec can be compared with
        // that same value passed through TimeFormatUtil.mil2Second with argument 2; the range
        // check only requires a plausible total for a run under simulated time.
        long spend = ReflectionHelpers.getField(activity, "mLongSpendTime");
        assertTrue(spend >= 0 && spend < 60000);
        assertEquals(TimeFormatUtil.mil2Second(spend, 2), form.get("timesec"));
    }
}
