/*
 * Robolectric test that plays the rotation-rule game screen end to end against a local backend,
 * which is started before each test and stopped after it. The answer helper picks an option by
 * comparing each answer picture's rotation with the example picture's, so the test never
 * hard-codes which slot is right. The test plays one wrong answer and then five right ones. It
 * then checks the finish page, the stored training count and the uploaded score form, and restarts
 * the round. Main-looper time is moved forward explicitly through idle, so timed transitions
 * happen at predictable points.
 */
package com.lz.lib.txbh;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lz.lib.txbh.activity.TxbhActivity;
import com.lz.public_library.utils.SoundPoolUtil;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 图形变换: 5关选出按规律旋转的图形, 结束页显示今日挑战次数并上传总用时; 再来一局时重新读题
 */
@RunWith(RobolectricTestRunner.class)
public class TxbhActivityTest {

    /**
     * Parallel arrays: index i of ANSWERS is the clickable frame that holds the image at index i
     * of ANSWER_PICS.
     */
    private static final int[] ANSWERS = {R.id.fl_pic_answer1, R.id.fl_pic_answer2, R.id.fl_pic_answer3};
    private static final int[] ANSWER_PICS = {R.id.iv_pic_answer1, R.id.iv_pic_answer2, R.id.iv_pic_answer3};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /**
     * Runs every main-looper task due within the next ms milliseconds of simulated time, so
     * delayed level switches fire without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 答案中旋转角度与例图相同 (或不同) 的那一个 */
    private static FrameLayout answer(TxbhActivity activity, boolean right) {
        // The example picture's rotation is the rule; an answer matches only when its rotation is
        // exactly equal as a float.
        float rule = activity.findViewById(R.id.iv_pic1_rotation).getRotation();
        for (int i = 0; i < 3; i++) {
            // Comparing the match result with right lets one loop find either the matching option
            // (right true) or the first non-matching one (right false).
            if ((activity.findViewById(ANSWER_PICS[i]).getRotation() == rule) == right) {
                return activity.findViewById(ANSWERS[i]);
            }
        }
        // Reached when no option fits the request, for example when right is true and no answer
        // has the example's rotation.
        throw new AssertionError();
    }

    @Test
    public void fiveRightAnswersEndTheRoundAndTheNextRoundReadsTheQuestion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TxbhActivity activity = Robolectric.buildActivity(TxbhActivity.class,
                new Intent(app, TxbhActivity.class).putExtra("mtype", "txbh")).setup().get();
        TextView level = activity.findViewById(R.id.tv_level);
        View rightIcon = activity.findViewById(R.id.iv_right_icon);
        AnimationDrawable voice = (AnimationDrawable) activity.findViewById(R.id.iv_play_sound).getBackground();
        // The question is read aloud as soon as the activity is set up, shown by the running voice
        // animation.
        assertTrue(voice.isRunning());

        // 错误的答案: 播放答错的声音, 停止读题, 不过关
        answer(activity, false).performClick();
        // The SoundPool is a private field of the shared sound helper, so it is read by
        // reflection; the load is reported complete by hand so the shadow can record the play.
        SoundPool pool = ReflectionHelpers.getField(SoundPoolUtil.getInstance(), "mSoundPool");
        shadowOf(pool).notifyResourceLoaded(R.raw.answer_error, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.answer_error));
        assertFalse(voice.isRunning());
        assertEquals(View.INVISIBLE, rightIcon.getVisibility());
        // 1500 ms lets any delayed reaction to the wrong answer run; the level label must still
        // read 1.
        idle(1500);
        assertEquals("1", level.getText().toString());

        for (int i = 1; i <= 5; i++) {
            assertEquals("" + i, level.getText().toString());
            answer(activity, true).performClick();
            assertEquals(View.VISIBLE, rightIcon.getVisibility());
            // 1300 ms lets the right-answer feedback finish and the next level load before the
            // label is checked on the next pass.
            idle(1300);
            // 只在一局开始时读题
            assertFalse(voice.isRunning());
        }

        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        // After the fifth level the finish page sits inside fl_float; a count of 1 means this is
        // today's first challenge.
        assertEquals("1", ((TextView) flFloat.findViewById(com.lz.public_library.R.id.tv_finish_tz_cnt)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_txbh).getVisibility());
        assertEquals(1, XlUtil.getTotalXlTimes(app, "txbh", ""));
        // The score upload is asynchronous, so the test polls until the backend has recorded the
        // request.
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> sent = server.lastRequest("updateUserCj");
        assertEquals("txbh", sent.get("mtype"));
        assertEquals("0", sent.get("leveltype"));
        // timesec must be a decimal with exactly two fractional digits, for example 12.34.
        assertTrue(sent.get("timesec").matches("\\d+\\.\\d\\d"));

        // 再来一局: 回到第1关并重新读题
        flFloat.findViewById(com.lz.public_library.R.id.tv_finish_page_again).performClick();
        assertEquals("1", level.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_txbh).getVisibility());
        // Starting again reads the question aloud, unlike moving between levels inside a round.
        assertTrue(voice.isRunning());
    }
}
