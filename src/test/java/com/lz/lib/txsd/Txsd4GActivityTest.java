package com.lz.lib.txsd;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txsd.activity.Txsd4GActivity;
import com.lz.lib.txsd.view.PicGridView;
import com.lz.lib.txsd.view.PicOptionView;
import com.lz.lib.txsd.view.Tx4gRuleView;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.XlUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 图形数独: 关卡来自替换后端, 填错的格子显示为错, 填完显示结果页并上传; 错满5次失败
 */
@RunWith(RobolectricTestRunner.class)
public class Txsd4GActivityTest {

    private static final PicGridView.PicGridViewStatus DISABLED = PicGridView.PicGridViewStatus.Disabled;
    private static final PicGridView.PicGridViewStatus FILLED = PicGridView.PicGridViewStatus.Filled;
    private static final PicGridView.PicGridViewStatus SELECTED = PicGridView.PicGridViewStatus.Selected;
    private static final PicGridView.PicGridViewStatus WRONG = PicGridView.PicGridViewStatus.Wrong;

    private BackendServer server;
    private Txsd4GActivity activity;
    private PicGridView[] grids = new PicGridView[16];

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startBackendAndRegister();
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Txsd4GActivity.class,
                new Intent(app, Txsd4GActivity.class).putExtra("mtype", "tx_4g")).setup().get();
        View root = activity.findViewById(R.id.view_txsd_4g);
        for (int i = 0; i < 16; i++) {
            grids[i] = root.findViewById(root.getResources().getIdentifier("pgv_pic_" + i, "id", app.getPackageName()));
        }
        AppTestSupport.idleUntil(() -> grids[15].getGridStatus() != null);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(server);
    }

    private PicGridView selected() {
        for (PicGridView grid : grids) {
            if (grid.getGridStatus() == SELECTED) return grid;
        }
        return null;
    }

    private void choose(int iconRes) {
        LinearLayout options = activity.findViewById(R.id.ll_options);
        for (int i = 0; i < options.getChildCount(); i++) {
            PicOptionView option = (PicOptionView) options.getChildAt(i);
            if (option.getIconRes() == iconRes) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + iconRes);
    }

    /** 同行或同列已显示的图形中, 与选中格子的答案不同的一个 (填入即错); 没有则为 0 */
    private int conflictFor(PicGridView cell) {
        int index = cell.getGridIndex();
        for (PicGridView grid : grids) {
            int i = grid.getGridIndex();
            boolean line = i / 4 == index / 4 || i % 4 == index % 4;
            if (grid != cell && line && (grid.getGridStatus() == DISABLED || grid.getGridStatus() == FILLED)) {
                return grid.getIconRes();
            }
        }
        return 0;
    }

    /** 填对选中的格子, 直到可以填错一次 */
    private PicGridView fillUntilConflict() {
        while (conflictFor(selected()) == 0) {
            choose(selected().getIconRes());
        }
        return selected();
    }

    private String floatText(int id) {
        return ((TextView) activity.findViewById(R.id.fl_float).findViewById(id)).getText().toString();
    }

    private int floatIcon() {
        ImageView icon = activity.findViewById(R.id.fl_float).findViewById(com.lz.public_library.R.id.iv_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelFromBackendSolvedWithOneWrongMove() throws Exception {
        // 规则说明可以打开和关闭
        FrameLayout flFloat = activity.findViewById(R.id.fl_float);
        activity.findViewById(R.id.btn_rule).performClick();
        assertTrue(flFloat.getChildAt(0) instanceof Tx4gRuleView);
        flFloat.findViewById(R.id.btn_close).performClick();
        assertEquals(0, flFloat.getChildCount());

        // 关卡就是替换后端给出的这一关: 预置格子和相同数字的图形一致
        Map<String, String> query = server.lastRequest("queryLevelConfig");
        assertEquals("tx_4g", query.get("mtype"));
        String[] body = new String[1];
        Map<String, String> again = new HashMap<>();
        again.put("action", "queryLevelConfig");
        again.put("mtype", "tx_4g");
        again.put("level", query.get("level"));
        HttpUtil.getInstance().postFormRequest(activity, "https://api.example//miniapp/yesd/yesd.ashx", again, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) {
                body[0] = result;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
        AppTestSupport.idleUntil(() -> body[0] != null);
        JSONArray rows = new JSONObject(body[0]).getJSONObject("levelData").getJSONArray("grids");
        int[] iconOfNum = new int[5];
        for (int i = 0; i < 16; i++) {
            JSONObject cell = rows.getJSONArray(i / 4).getJSONObject(i % 4);
            int num = cell.getInt("num");
            if (iconOfNum[num] == 0) iconOfNum[num] = grids[i].getIconRes();
            assertEquals(iconOfNum[num], grids[i].getIconRes());
            assertEquals(cell.getInt("show") == 1, grids[i].getGridStatus() == DISABLED);
        }

        // 错误: 填入同行或同列已有的图形, 格子变为填错, 错误次数加1
        PicGridView cell = fillUntilConflict();
        choose(conflictFor(cell));
        assertEquals(WRONG, cell.getGridStatus());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_wrong_cnt)).getText().toString());
        // 改正填错的格子, 再填完其余的格子
        cell.performClick();
        while (selected() != null) {
            choose(selected().getIconRes());
        }

        assertEquals(com.lz.public_library.R.mipmap.public_tzcg, floatIcon());
        assertEquals("1", floatText(com.lz.public_library.R.id.tv_finish_error_times));
        assertEquals("/5", floatText(com.lz.public_library.R.id.tv_finish_totam_error_times));
        assertEquals(1, XlUtil.getTotalXlTimes(activity, "tx_4g", ""));
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        Map<String, String> sent = server.lastRequest("updateUserCj");
        assertEquals("tx_4g", sent.get("mtype"));
        assertEquals("1", sent.get("wrongcnt"));
    }

    @Test
    public void fiveWrongMovesFailTheLevel() throws Exception {
        for (int i = 0; i < 5; i++) {
            PicGridView cell = fillUntilConflict();
            choose(conflictFor(cell));
            assertEquals(WRONG, cell.getGridStatus());
        }
        assertEquals(com.lz.public_library.R.mipmap.public_tzsb, floatIcon());
        assertEquals("5", floatText(com.lz.public_library.R.id.tv_finish_error_times));
        assertEquals(View.GONE, activity.findViewById(R.id.view_txsd_4g).getVisibility());
        AppTestSupport.idleUntil(() -> server.lastRequest("updateUserCj") != null);
        assertEquals("5", server.lastRequest("updateUserCj").get("wrongcnt"));
    }
}
