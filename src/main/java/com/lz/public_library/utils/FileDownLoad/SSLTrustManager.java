/*
 * Installs the platform's default trust manager into an OkHttpClient builder, so download
 * connections check certificates against the system's default CA store. Initialising the factory
 * with a null KeyStore selects that default store. The first X509TrustManager found backs a TLS
 * SSLContext. On any exception the stack trace is printed and the builder stays unchanged.
 */
package com.lz.public_library.utils.FileDownLoad;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 下载连接的证书校验: 使用系统信任的证书
 */
public class SSLTrustManager {

    public static void addVerify(OkHttpClient.Builder builder) {
        if (builder == null) {
            return;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManager);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
