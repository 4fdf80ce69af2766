/*
 * Prepares shared library helpers: the download and toast utilities receive the Application, and
 * the app name and company go into SharedPreferencesUtil, where DialogUtil's consent text reads
 * the name. A null application skips everything.
 */
package com.lz.localgamesetfg.utils;

import android.app.Application;

import com.lz.public_library.utils.FileDownLoad.FileDownLoadUtil;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ToastUtils;

public class LocalGameUtil {
    /**
     * 初始化本地游戏
     */
    public static void init(Application application, String appId, String channel, long goodsId, String bleChannel, String appName, String appCompany) {
        if (application == null) {
            return;
        }
        FileDownLoadUtil.init(application);
        ToastUtils.init(application);
        SharedPreferencesUtil.getInstance(application).setAppCompany(appCompany);
        SharedPreferencesUtil.getInstance(application).setAppName(appName);
    }
}
