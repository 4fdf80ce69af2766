/*
 * Sends form POSTs through one shared OkHttpClient with 15-second timeouts and hands every outcome
 * to a DataCallBack on the main thread. postFormRequest adds the caller's params, plus userid,
 * token and versionname when a Context is given. It rewrites the scheme and host through
 * joinServerUrl, then enqueues the call. Non-2xx codes, body read errors and URLs OkHttp rejects
 * all reach requestFailure through deliverFailure.
 */
package com.lz.public_library.utils.HTTPUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lz.public_library.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求: 表单 POST, 每个请求带上本地保存的 userid、token 和应用的版本名, 回调在主线程
 * 设置: 系统属性 lz.server.url (例如 http://127.0.0.1:8080) 把所有请求发到这个地址, 路径和参数不变;
 * 没有设置时按代码中写的地址请求
 */
public class HttpUtil {

    /**
     * The property is read on every request, so setting it at runtime redirects later calls.
     */
    public static final String SERVER_URL_PROPERTY = "lz.server.url";

    private static HttpUtil mInstance;

    private OkHttpClient mOkHttpClient;
    private Handler mHandler;

    private HttpUtil() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // Callbacks are posted through this main-looper handler, so callers may touch views inside
        // them.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized HttpUtil getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUtil();
        }
        return mInstance;
    }

    /**
     * 表单 POST
     *
     * @param params   参数, 可为 null
     * @param tag      请求的 tag
     * @param callBack 回调, 可为 null
     */
    public void postFormRequest(Context context, String url, Map<String, String> params, String tag, final DataCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are skipped rather than sent.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // Without a Context, no identity or version fields are added.
        if (context != null) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
            builder.add("userid", sp.getUserid());
            builder.add("token", sp.getToken());
            builder.add("versionname", getVersionName(context));
        }
        final Request request;
        try {
            // A URL OkHttp rejects throws here; it is reported as a failure with a null request,
            // and no network call is made.
            request = new Request.Builder().url(joinServerUrl(url)).tag(tag).post(builder.build()).build();
        } catch (Exception e) {
            deliverFailure(null, new IOException(e), callBack);
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success code is closed and turned into an IOException; for example, a 404
                // becomes "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    deliverFailure(request, new IOException("HTTP " + response.code()), callBack);
                    return;
                }
                final String result;
                try {
                    // The body is read on OkHttp's background thread; a null body becomes "".
                    result = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    deliverFailure(request, e, callBack);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        // Exceptions from requestSuccess, such as JSON parse errors, are printed
                        // and do not reach the main looper.
                        try {
                            callBack.requestSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设置了 lz.server.url 时, 换掉地址中的协议和主机
     */
    private static String joinServerUrl(String url) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        // A URL without "://" is returned unchanged.
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        // With no '/' after the host, the path becomes "/", and anything after the host is
        // dropped.
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        return server.replaceAll("/+$", "") + path;
    }

    private void deliverFailure(final Request request, final IOException e, final DataCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                try {
                    callBack.requestFailure(request, e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Both methods run on the main thread. requestSuccess may throw, and the throw is caught and
     * printed.
     */
    public interface DataCallBack {
        void requestSuccess(String result) throws Exception;

        void requestFailure(Request request, IOException e);
    }
}
