/*
 * Plays the 5 x 5 daily challenge under Robolectric against a backend started and stopped around
 * each test, with tapping, timing and text helpers from SetfgTesting. The ranking test first posts
 * finishes for four other players straight to the backend with OkHttp. It then plays the board and
 * checks the uploaded time against elapsed() and the pass page. Finally it opens the ranking
 * activity to check the top three, the player's own rank and time, and list rows 4 and 5. The
 * second test pauses the activity for 60 s partway through the game and checks that this time is
 * not in the upload.
 */
package com.lz.lib.setfg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.lib.setfg.activity.SetMRTZActivity;
import com.lz.lib.setfg.activity.SetRankActivity;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.lz.lib.setfg.SetfgTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 每日挑战: 5 x 5 按 1 到 25 点完, 成绩上传后在排行榜中与其他玩家按用时排序
 */
@RunWith(RobolectricTestRunner.class)
public class SetMRTZActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    /** 另一位玩家 (直接请求替换后端) 完成今天的挑战, 返回他的 userid */
    private String otherPlayerFinishes(long ms) throws Exception {
        // Registers a new user with an empty form post, then posts updateMrtzSuccess with that
        // user's userid and token and ms as timesec; the reply must have status 0.
        OkHttpClient client = new OkHttpClient();
        JSONObject user;
        // try-with-resources closes each OkHttp Response, which releases its body and connection.
        try (Response r = client.newCall(new Request.Builder().url(server.getBaseUrl() + "/webservice/base/UserReg.ashx")
                .post(new FormBody.Builder().build()).build()).execute()) {
            user = new JSONObject(r.body().string());
        }
        FormBody form = new FormBody.Builder().add("action", "updateMrtzSuccess").add("timesec", ms + "")
                .add("userid", user.getString("userid")).add("token", user.getString("token")).build();
        try (Response r = client.newCall(new Request.Builder().url(server.getBaseUrl() + "/miniapp/setfg/setfg.ashx").post(form).build()).execute()) {
            assertEquals(0, new JSONObject(r.body().string()).getInt("status"));
        }
        return user.getString("userid");
    }

    @Test
    public void dailyChallengeFinishesAndRankingListsPlayersInOrder() throws Exception {
        // Times of 3000, 5000, 9000 and 12000 ms leave third place open; the player's own run must
        // fall between 5 s and 9 s for the rank 3 checked later.
        String fastest = otherPlayerFinishes(3000);
        String second = otherPlayerFinishes(5000);
        String fourth = otherPlayerFinishes(9000);
        String fifth = otherPlayerFinishes(12000);

        SetMRTZActivity a = Robolectric.buildActivity(SetMRTZActivity.class).setup().get();
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        TextView next = a.findViewById(R.id.tv_next_num);
        assertEquals(25, board.getChildCount());
        start(a.findViewById(R.id.tv_start));
        // A tap on otherGrid(board, "1") comes before the loop; the pass page later shows 1 in
        // tv_result_error_result.
        tap(otherGrid(board, "1"));
        // Each pass taps the cell labelled with the current tv_next_num text, until the pass page
        // is shown.
        while (!shown(a, R.id.ll_pass_level)) {
            tap(grid(board, next.getText().toString()));
        }
        // 用时取通关这一刻, 不是上一次整秒计时的时刻
        AppTestSupport.idleUntil(() -> shown(a, R.id.iv_best_time_icon));
        long ms = Long.parseLong(server.lastRequest("updateMrtzSuccess").get("timesec"));
        // The uploaded time must lie within STEP of elapsed(); the pass page, the wdzj result and
        // the stored best time all show these same milliseconds, formatted by sec with argument 2
        // or 1.
        assertTrue("用时 " + ms + " 不是这一局的时间 " + elapsed(), Math.abs(ms - elapsed()) < STEP);
        assertEquals(sec(ms, 2) + "s", text(a, R.id.tv_level_pass_time));
        assertEquals("1", text(a, R.id.tv_result_error_result));
        assertEquals("3.0", text(a, R.id.tv_result_qwzj_result));
        assertEquals(sec(ms, 1), text(a, R.id.tv_result_wdzj_result));
        // The stored key includes the board label with its spaces, "5 x 5".
        assertEquals(ms, AccountManager.getInstance(a).getLong("bestTime_mil_mrtz_5 x 5", 0));

        // 查看排行榜
        a.findViewById(R.id.ll_end_page_see_rank).performClick();
        // The click only records the start intent; the test builds SetRankActivity itself from
        // that intent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SetRankActivity.class.getName(), intent.getComponent().getClassName());
        SetRankActivity rank = Robolectric.buildActivity(SetRankActivity.class, intent).setup().get();
        AppTestSupport.idleUntil(() -> shown(rank, R.id.fl_my_content));
        pass(100);
        assertEquals("user" + fastest, text(rank, R.id.tv_rank1_name));
        assertEquals("3.00s", text(rank, R.id.tv_rank1_time));
        assertEquals("user" + second, text(rank, R.id.tv_rank2_name));
        String me = SharedPreferencesUtil.getInstance(a).getUserid();
        assertEquals("user" + me, text(rank, R.id.tv_rank3_name));
        assertEquals(sec(ms, 2) + "s", text(rank, R.id.tv_rank3_time));
        assertEquals("3", text(rank, R.id.tv_my_rank));
        assertEquals(sec(ms, 2) + "s", text(rank, R.id.tv_my_time));
        // 第 4 名起在列表中
        RecyclerView list = rank.findViewById(R.id.recyclerview);
        // There are five finishers in all, ranks 1 to 3 have their own views, so the list holds
        // only ranks 4 and 5.
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row gives rank, "user" plus userid, and the time with two decimals, so 9000 ms
        // shows as 9.00s.
        String[][] rows = {{"4", "user" + fourth, "9.00s"}, {"5", "user" + fifth, "12.00s"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        }
        Map<String, String> query = server.lastRequest("queryMrtzRanking");
        // The ranking query must carry the player's own userid.
        assertEquals(me, query.get("userid"));
    }

    @Test
    public void timeAwayFromTheGameIsNotCounted() throws Exception {
        ActivityController<SetMRTZActivity> controller = Robolectric.buildActivity(SetMRTZActivity.class).setup();
        SetMRTZActivity a = controller.get();
        ViewGroup board = a.findViewById(R.id.fl_qipan);
        TextView next = a.findViewById(R.id.tv_next_num);
        start(a.findViewById(R.id.tv_start));
        while (!"13".equals(next.getText().toString())) {
            tap(grid(board, next.getText().toString()));
        }
        // 点到一半离开一分钟再回来
        controller.pause();
        pass(60000);
        controller.resume();
        while (!shown(a, R.id.ll_pass_level)) {
            tap(grid(board, next.getText().toString()));
        }
        AppTestSupport.idleUntil(() -> shown(a, R.id.iv_best_time_icon));
        long ms = Long.parseLong(server.lastRequest("updateMrtzSuccess").get("timesec"));
        // The upload must lie within STEP of elapsed() minus the 60000 ms spent paused, so the
        // paused minute is not counted.
        assertTrue("用时 " + ms + " 含离开的时间", Math.abs(ms - (elapsed() - 60000)) < STEP);
        assertEquals(ms, AccountManager.getInstance(a).getLong("bestTime_mil_mrtz_5 x 5", 0));
    }
}
