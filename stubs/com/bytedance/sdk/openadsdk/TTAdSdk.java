package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 替身 (stand-in): 穿山甲广告 SDK (com.bytedance.sdk.openadsdk) 没有在仓库中提供, 广告服务也不在本地。
 * 这里只写 lzadutis 调用的成员: 初始化保存配置, 每次加载广告都通过 SDK 的出错回调报告没有广告 (见 TTAdNative)。
 */
public class TTAdSdk {

    private static TTAdConfig sConfig;
    private static TTAdManager sAdManager;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Only stores the config here. The Pangle SDK sets up its ad services at init; here, start
     * succeeds whenever the stored app id is non-empty.
     */
    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /**
     * 启动: 初始化过 (有 appId) 回调 success, 否则回调 fail; 回调在主线程
     */
    public static void start(final Callback callback) {
        if (callback == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sConfig != null && sConfig.getAppId() != null && sConfig.getAppId().length() > 0) {
                    callback.success();
                } else {
                    callback.fail(TTAdNative.CODE_NOT_INIT, "sdk 未初始化");
                }
            }
        });
    }

    public static synchronized TTAdManager getAdManager() {
        if (sAdManager == null) {
            sAdManager = new TTAdManager();
        }
        return sAdManager;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
