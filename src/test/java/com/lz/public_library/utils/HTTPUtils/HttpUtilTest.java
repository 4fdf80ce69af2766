/*
 * Robolectric tests for HttpUtil.postFormRequest talking to the BackendServer. After a user
 * registers, the userid and token stored in SharedPreferencesUtil are added to later form posts
 * without being in the params map. Successful answers and failures, both refused connections and
 * bodies cut off mid-read, come back through DataCallBack on the main looper. An exception thrown
 * inside a callback must not break later requests. waitFor alternates short real sleeps with
 * draining the main looper, because the answer arrives on a background thread and the callback is
 * posted.
 */
package com.lz.public_library.utils.HTTPUtils;

import android.app.Application;
import android.os.Looper;

import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HttpUtil: 通过设置 lz.server.url 把表单发到本机的替换后端, 带上保存的用户, 回调在主线程
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private BackendServer mServer;

    @Before
    public void setUp() {
        // The server starts with no registered user; the first test registers one itself.
        mServer = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Clears the server-address property after every test so the redirect in the cut-off test
        // cannot reach later tests.
        System.clearProperty(HttpUtil.SERVER_URL_PROPERTY);
        mServer.stop();
    }

    /**
     * 等待回调: 后台线程收到回答后投递到主线程
     */
    private static void waitFor(Result result) throws InterruptedException {
        // Waits up to 10 seconds: each 10 ms sleep lets the network thread progress, and idle()
        // runs any callback already posted; it fails with a message if neither callback came.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("回调没有到达", result.done);
    }

    /**
     * Records which callback came, its result and whether it ran on the main looper; done is set
     * last so waitFor stops only after body or failure is filled in.
     */
    private static class Result implements HttpUtil.DataCallBack {
        boolean done;
        boolean onMainThread;
        String body;
        IOException failure;

        @Override
        public void requestSuccess(String result) {
            // True only when the callback runs on the main looper's thread, which waitFor drains
            // from the test thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            body = result;
            done = true;
        }

        @Override
        public void requestFailure(Request request, IOException e) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            failure = e;
            done = true;
        }
    }

    @Test
    public void postsFormWithStoredUserToServerAndAnswersOnMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Result reg = new Result();
        // No params are sent; the UserReg answer carries status 0 plus the new userid and token.
        HttpUtil.getInstance().postFormRequest(app, "https://app.service.example//webservice/base/UserReg.ashx", null, "", reg);
        waitFor(reg);
        assertTrue(reg.onMainThread);
        JSONObject user = new JSONObject(reg.body);
        assertEquals(0, user.getInt("status"));
        // Stored so that HttpUtil adds them to the next request.
        SharedPreferencesUtil.getInstance(app).setUserid(user.getString("userid"));
        SharedPreferencesUtil.getInstance(app).setToken(user.getString("token"));

        Map<String, String> params = new HashMap<>();
        params.put("action", "queryUserCj");
        params.put("mtype", "jd");
        params.put("leveltype", "3");
        Result query = new Result();
        HttpUtil.getInstance().postFormRequest(app, "https://app.service.example//miniapp/setfg/setfg.ashx", params, "", query);
        waitFor(query);
        assertTrue(query.onMainThread);
        assertNull(query.failure);
        assertEquals(0, new JSONObject(query.body).getInt("status"));
        // lastRequest gives the form fields the server received for the action; userid and token
        // match the stored user even though params did not contain them.
        Map<String, String> received = mServer.lastRequest("queryUserCj");
        assertEquals("jd", received.get("mtype"));
        assertEquals(user.getString("userid"), received.get("userid"));
        assertEquals(user.getString("token"), received.get("token"));

        //回调中抛出的异常被 HttpUtil 接住
        HttpUtil.getInstance().postFormRequest(app, "https://app.service.example//miniapp/setfg/setfg.ashx", params, "", new Result() {
            @Override
            public void requestSuccess(String result) {
                super.requestSuccess(result);
                throw new IllegalStateException("回调出错");
            }
        });
        Result after = new Result();
        HttpUtil.getInstance().postFormRequest(app, "https://app.service.example//miniapp/setfg/setfg.ashx", params, "", after);
        waitFor(after);
        assertNotNull(after.body);
    }

    @Test
    public void failedRequestReachesRequestFailureOnMainThread() throws Exception {
        // With the server stopped the connection is refused, so requestFailure must get an
        // IOException and body stays null.
        mServer.stop();
        Result result = new Result();
        HttpUtil.getInstance().postFormRequest(RuntimeEnvironment.getApplication(), "https://app.service.example//webservice/base/UserReg.ashx", null, "", result);
        waitFor(result);
        assertTrue(result.onMainThread);
        assertNull(result.body);
        assertNotNull(result.failure);
    }

    @Test
    public void answerCutOffWhileReadingReachesRequestFailure() throws Exception {
        mServer.stop();
        ServerSocket cutOff = new ServerSocket(0);
        // Reads the request headers up to the blank line, remembering Content-Length, so the whole
        // request is consumed before the short answer is sent.
        new Thread(() -> {
            try (Socket socket = cutOff.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
                int length = 0;
                for (String line; !(line = in.readLine()).isEmpty(); ) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // substring(15) skips the 15 characters of "content-length:".
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                in.skip(length);
                // 说好 100 字节, 只发了一部分连接就断了
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"status\":".getBytes("ISO-8859-1"));
            } catch (IOException e) {
                // 测试结束
            }
        }).start();
        // Points HttpUtil at this socket instead of the BackendServer.
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, "http://127.0.0.1:" + cutOff.getLocalPort());
        Result result = new Result();
        HttpUtil.getInstance().postFormRequest(RuntimeEnvironment.getApplication(), "https://app.service.example//webservice/base/UserReg.ashx", null, "", result);
        waitFor(result);
        cutOff.close();
        assertTrue(result.onMainThread);
        assertNull(result.body);
        assertNotNull(result.failure);
    }
}
