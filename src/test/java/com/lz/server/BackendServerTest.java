/*
 * Runs each test against a BackendServer that setUp starts and tearDown stops. Each test posts
 * form maps to endpoint URLs with AppTestSupport.post and reads the JSON reply. The current userid
 * and token are kept in SharedPreferencesUtil, and the tests expect posts to be sent as that user,
 * so switching users means storing a new pair there. The tests cover auto-login and token checks,
 * best-score rules, the daily-challenge ranking, pay orders, and the replies to unknown or refused
 * requests.
 */
package com.lz.server;

import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.testsupport.AppTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * 替换后端: 通过应用的 HttpUtil 访问 (地址中带双斜杠, 与应用中写的一样)
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    private static final String HOST = "https://app.service.example/";
    private static final String SETFG = HOST + "/miniapp/setfg/setfg.ashx";

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startBackendAndRegister();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    /**
     * Turns alternating key and value arguments into a map: form("action", "x") gives {action=x}.
     * No arguments give an empty map, a repeated key keeps its last value, and an odd count throws
     * ArrayIndexOutOfBoundsException at kv[i + 1].
     */
    private static Map<String, String> form(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private static SharedPreferencesUtil sp() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * 注册一个新用户并把它存为当前用户
     */
    private static String registerAndUse() throws Exception {
        // Posts with a null form, then stores the new userid and token so that later posts in the
        // test act as this user.
        JSONObject user = AppTestSupport.post(HOST + "/webservice/base/UserReg.ashx", null);
        sp().setUserid(user.getString("userid"));
        sp().setToken(user.getString("token"));
        return user.getString("userid");
    }

    @Test
    public void autoLoginKeepsTheRegisteredUserAndRefusesAWrongToken() throws Exception {
        // No user is registered here, so the test expects setUp to have stored one, and auto-login
        // must return that same userid and token.
        String userid = sp().getUserid();
        JSONObject login = AppTestSupport.post(HOST + "/webservice/base/AutoLogin.ashx", null);
        assertEquals(0, login.getInt("status"));
        assertEquals(userid, login.getString("userid"));
        assertEquals(sp().getToken(), login.getString("token"));

        // With a wrong token both auto-login and a score query must fail, so the token is checked
        // on the game endpoint too.
        sp().setToken("wrong");
        assertNotEquals(0, AppTestSupport.post(HOST + "/webservice/base/AutoLogin.ashx", null).getInt("status"));
        assertNotEquals(0, AppTestSupport.post(SETFG, form("action", "queryUserCj", "mtype", "jd")).getInt("status"));
    }

    @Test
    public void bestScoreKeepsTheLowestTimeAndTheHighestCount() throws Exception {
        AppTestSupport.post(SETFG, form("action", "updateUserCj", "mtype", "jd", "leveltype", "3", "timesec", "12.35"));
        // A slower 15.00 after 12.35 must not replace the best time, because lower is better in
        // this game.
        AppTestSupport.post(SETFG, form("action", "updateUserCj", "mtype", "jd", "leveltype", "3", "timesec", "15.00"));
        JSONObject best = AppTestSupport.post(SETFG, form("action", "queryUserCj", "mtype", "jd", "leveltype", "3"));
        assertEquals("12.35", best.getString("bestcj"));
        //另一个难度没有成绩
        assertEquals("", AppTestSupport.post(SETFG, form("action", "queryUserCj", "mtype", "jd", "leveltype", "4")).getString("bestcj"));

        //计数的游戏取最多
        AppTestSupport.post(SETFG, form("action", "updateUserCj", "mtype", "szkj", "rightcnt", "17"));
        // A lower count of 12 after 17 leaves 17, the opposite of the rule for the timed game.
        AppTestSupport.post(SETFG, form("action", "updateUserCj", "mtype", "szkj", "rightcnt", "12"));
        assertEquals("17", AppTestSupport.post(SETFG, form("action", "queryUserCj", "mtype", "szkj")).getString("rightcnt"));
    }

    @Test
    public void dailyChallengeRankingListsPlayersByTime() throws Exception {
        String first = sp().getUserid();
        // Three users finish in 30000, 45000 and 20000, so ascending time orders them fastest,
        // first, second.
        AppTestSupport.post(SETFG, form("action", "updateMrtzSuccess", "timesec", "30000"));
        String second = registerAndUse();
        AppTestSupport.post(SETFG, form("action", "updateMrtzSuccess", "timesec", "45000"));
        String fastest = registerAndUse();
        AppTestSupport.post(SETFG, form("action", "updateMrtzSuccess", "timesec", "20000"));

        JSONObject ranking = AppTestSupport.post(SETFG, form("action", "queryMrtzRanking"));
        JSONArray items = ranking.getJSONArray("items");
        assertEquals(3, items.length());
        assertEquals("user" + fastest, items.getJSONObject(0).getString("nickname"));
        assertEquals("user" + first, items.getJSONObject(1).getString("nickname"));
        assertEquals("user" + second, items.getJSONObject(2).getString("nickname"));
        // The current user is the last one registered, the fastest, so its own rank is 1.
        assertEquals("1", ranking.getJSONObject("myinfo").getString("user_rank"));
    }

    @Test
    public void payOrdersStayUnpaidUntilTheTestMarksThemPaid() throws Exception {
        JSONObject wares = AppTestSupport.post(HOST + "/miniapp/com/vip/vip.ashx", form("action", "getVipWares"));
        String waresid = wares.getJSONArray("items").getJSONObject(0).getString("waresid");
        JSONObject order = AppTestSupport.post(HOST + "/miniapp/com/vip/pay/alipay/createOrder.ashx", form("waresid", waresid));
        assertEquals(0, order.getInt("status"));
        String orderid = order.getString("orderid");
        JSONObject query = AppTestSupport.post(HOST + "/miniapp/com/vip/pay/alipay/queryOrder.ashx", form("orderid", orderid));
        // Before markOrderPaid a new order reports paystatus "0" and the user is not VIP; both
        // values are compared as strings.
        assertEquals("0", query.getString("paystatus"));
        assertEquals("0", AppTestSupport.post(HOST + "/miniapp/com/vip/vip.ashx", form("action", "getUserVipInfo")).getString("isvip"));

        // After markOrderPaid returns true for this orderid, both the order status and the VIP
        // flag must read "1".
        assertTrue(mServer.markOrderPaid(orderid));
        assertEquals("1", AppTestSupport.post(HOST + "/miniapp/com/vip/pay/alipay/queryOrder.ashx", form("orderid", orderid)).getString("paystatus"));
        assertEquals("1", AppTestSupport.post(HOST + "/miniapp/com/vip/vip.ashx", form("action", "getUserVipInfo")).getString("isvip"));
    }

    @Test
    public void unknownActionsPathsAndRefusedServicesAnswerNonZero() throws Exception {
        // Each request must return JSON with a non-zero status: an unknown action, no action, an
        // unknown path, WeChat login and the ad host outside HOST.
        assertNotEquals(0, AppTestSupport.post(SETFG, form("action", "noSuchAction")).getInt("status"));
        assertNotEquals(0, AppTestSupport.post(SETFG, form()).getInt("status"));
        assertNotEquals(0, AppTestSupport.post(HOST + "/miniapp/nothing.ashx", form("action", "x")).getInt("status"));
        assertNotEquals(0, AppTestSupport.post(HOST + "/webservice/base/LoginWeChat.ashx", form("code", "abc")).getInt("status"));
        assertNotEquals(0, AppTestSupport.post("https://adserver.example/ads/ads.ashx", form("action", "getMatchAd_jl")).getInt("status"));
    }
}
