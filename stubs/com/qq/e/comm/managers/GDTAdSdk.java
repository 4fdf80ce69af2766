package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

/**
 * 替身 (stand-in): 广点通 (优量汇) 广告 SDK (com.qq.e) 没有在仓库中提供, 广告服务也不在本地。
 * 这里只写 lzadutis 调用的成员: 初始化保存 appId, 每次加载广告都通过 SDK 的出错回调 (onNoAD / onError)
 * 报告没有广告。
 */
public class GDTAdSdk {

    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    public static boolean isInitSuccess() {
        return !TextUtils.isEmpty(sAppId);
    }
}
