/*
 * Adapts OkHttp to FileDownloader's connection interface. The library sets headers and a method on
 * a request builder, calls execute, reads the code, headers and body stream, and finally calls
 * ending to release the response. Creator lazily builds one OkHttpClient from the given builder
 * and shares it across every connection it creates. Calling getInputStream or getResponseCode
 * before execute throws.
 */
package com.lz.public_library.utils.FileDownLoad;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用 OkHttp3 为 FileDownloader 建立下载连接
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private final OkHttpClient mClient;
    private final Request.Builder mRequestBuilder;
    /**
     * Built once, on the first call to getRequestHeaderFields or execute, then reused until
     * ending.
     */
    private Request mRequest;
    private Response mResponse;

    public OkHttp3Connection(String url, OkHttpClient client) {
        mClient = client;
        mRequestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        mRequestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Returning false tells the library that this connection did not add resume headers
        // itself.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (mResponse == null || mResponse.body() == null) {
            throw new IOException("请先执行请求");
        }
        return mResponse.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        return mRequest.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        // Response headers are null until execute has run.
        return mResponse == null ? null : mResponse.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mResponse == null ? null : mResponse.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // The body is null, which suits GET and HEAD; OkHttp throws for methods that require a
        // body, such as POST.
        mRequestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (mRequest == null) {
            mRequest = mRequestBuilder.build();
        }
        // Runs synchronously on the calling download thread.
        mResponse = mClient.newCall(mRequest).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (mResponse == null) {
            throw new IllegalStateException("请先执行请求");
        }
        return mResponse.code();
    }

    @Override
    public void ending() {
        mRequest = null;
        if (mResponse != null) {
            // Closing the response frees its connection; the builder and its headers are kept.
            mResponse.close();
            mResponse = null;
        }
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        private final OkHttpClient.Builder mBuilder;
        private OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder) {
            mBuilder = builder;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            if (mClient == null) {
                synchronized (Creator.class) {
                    if (mClient == null) {
                        // Built on the first create call; a null builder gives a default client.
                        mClient = mBuilder != null ? mBuilder.build() : new OkHttpClient();
                    }
                }
            }
            return new OkHttp3Connection(url, mClient);
        }
    }
}
