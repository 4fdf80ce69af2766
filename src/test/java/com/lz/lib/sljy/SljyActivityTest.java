/*
 * Drives the icon-count memory game through its start, game and answer pages over three levels.
 * Timers are advanced by idling Robolectric's main looper. countAsked works out the right answer
 * from the board itself, and answer uses that count to click either a correct or a wrong option.
 * The test checks the prompt shown when no option is picked, the tick on the chosen answer, and
 * the automatic switch to answering after 10 seconds. It also checks the finish-page score of 2,
 * the best score that appears later, the uploaded form and the stored pass counter.
 */
package com.lz.lib.sljy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.sljy.activity.SljyActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 数量记忆: 数出问到的图标出现几次, 答对进下一关, 答错结束, 结束页显示过了几关, 成绩发到后端
 */
@RunWith(RobolectricTestRunner.class)
public class SljyActivityTest {

    /**
     * This array and RIGHT_ICONS are parallel, so the index returned by answer also picks the
     * matching tick icon.
     */
    private static final int[] ANSWERS = {R.id.tv_dati_answer1, R.id.tv_dati_answer2, R.id.tv_dati_answer3};
    private static final int[] RIGHT_ICONS = {R.id.iv_dati_right1, R.id.iv_dati_right2, R.id.iv_dati_right3};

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
        // Moves the paused main looper's clock forward and runs every task that becomes due, which
        // is how the activity's delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 棋盘上和问题图标相同的图标个数 */
    private static int countAsked(Activity activity) {
        // Icons are matched by ConstantState identity, which relies on drawables made from the
        // same image sharing one state object.
        Drawable.ConstantState asked = ((ImageView) activity.findViewById(R.id.iv_dati_icon)).getDrawable().getConstantState();
        ViewGroup qiPan = activity.findViewById(R.id.fl_qipan);
        int count = 0;
        for (int i = 0; i < qiPan.getChildCount(); i++) {
            View grid = qiPan.getChildAt(i);
            Drawable image = ((ImageView) grid.findViewById(R.id.sljy_iv_grid_id)).getDrawable();
            // Hidden cells and cells without an image are skipped, and the null check runs before
            // getConstantState is called.
            if (grid.getVisibility() == View.VISIBLE && image != null && image.getConstantState() == asked) {
                count++;
            }
        }
        return count;
    }

    /** 点一个答案, 返回它的序号: right 为 true 时点数出的个数, 否则点另一个 */
    private static int answer(Activity activity, boolean right) {
        // The count is turned into text so it can be compared with the option labels; for example,
        // 4 matches an option reading "4".
        String count = "" + countAsked(activity);
        for (int i = 0; i < ANSWERS.length; i++) {
            TextView textView = activity.findViewById(ANSWERS[i]);
            // With right true, this clicks the first option equal to the count; with right false,
            // it clicks the first option that differs.
            if (count.equals(textView.getText().toString()) == right) {
                textView.performClick();
                return i;
            }
        }
        // Reached when no option fits the request, for example when a wrong answer is asked for
        // but every option shows the count.
        throw new AssertionError("no answer " + count);
    }

    @Test
    public void passTwoLevelsThenWrongCountEndsWithResultAndUpload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SljyActivity.class).putExtra("mtype", "sljy");
        Activity activity = Robolectric.buildActivity(SljyActivity.class, intent).setup().get();

        // 第 1 关: 看完点 "答题", 答对
        activity.findViewById(R.id.fl_startpage_btn).performClick();
        // Gives the start-page transition time to finish before the game page is checked.
        idle(300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_game_page).getVisibility());
        activity.findViewById(R.id.tv_start_dati_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dati_page).getVisibility());
        // 没选答案就点下一题: 提示先选, 仍在答题页
        activity.findViewById(R.id.tv_datipage_next).performClick();
        assertEquals("请先选择图标的数量", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dati_page).getVisibility());
        int chosen = answer(activity, true);
        // The tick appears on the same slot that was clicked.
        assertEquals(View.VISIBLE, activity.findViewById(RIGHT_ICONS[chosen]).getVisibility());
        activity.findViewById(R.id.tv_datipage_next).performClick();

        // 第 2 关: 10 秒到了自动进入答题, 答对
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_level_title)).getText().toString());
        // A little more than 10 seconds, so the automatic switch to the answer page has surely
        // fired.
        idle(10300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_dati_page).getVisibility());
        answer(activity, true);
        activity.findViewById(R.id.tv_datipage_next).performClick();

        // 第 3 关答错: 结束, 成绩是过了的 2 关
        idle(300);
        activity.findViewById(R.id.tv_start_dati_btn).performClick();
        answer(activity, false);
        // The score is set at once, while the best score needs the asynchronous wait on the next
        // line.
        assertEquals("2", ((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_my_result)).getText().toString());
        AppTestSupport.idleUntil(() -> "2".equals(((TextView) activity.findViewById(com.lz.public_library.R.id.tv_finish_page_best_result)).getText().toString()));
        Map<String, String> form = server.lastRequest("updateUserCj");
        assertEquals("sljy", form.get("mtype"));
        assertEquals("2", form.get("rightcnt"));
        // One finished session adds one to the pass counter, whatever the number of levels
        // cleared.
        assertEquals(1, AccountManager.getInstance(activity).getInt("passlevel_cnt_sljy_", 0));
    }
}
