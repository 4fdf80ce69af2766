package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * 替身 (stand-in): 移动安全联盟 OAID 设备标识 SDK 没有在仓库中提供, 它读取的是设备厂商的服务。
 * 这里只写 OaidHelper 调用的成员: 在 JVM / Robolectric 上没有这种设备服务, InitSdk 总是回答 "设备不支持"。
 */
public class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 20230919;

    /**
     * 设备不支持
     */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static boolean InitCert(Context context, String certPem) {
        return context != null && !TextUtils.isEmpty(certPem);
    }

    public static void setGlobalTimeout(long timeoutMil) {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
