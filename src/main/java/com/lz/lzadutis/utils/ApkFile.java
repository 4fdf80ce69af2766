/*
 * Finds the download folder for ad APKs and starts their install. getDownLoadDir returns "" on
 * failure, so callers must check for that. install does nothing if the file is missing. On Android
 * 8 and later it may open the unknown-sources settings page instead of installing.
 */
package com.lz.lzadutis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 广告推广应用的安装包: 下载目录和安装
 */
public class ApkFile {

    /**
     * Subfolder name used under either the external or the internal parent folder.
     */
    private static final String DIR_NAME = "lzad_apk";

    /**
     * 广告安装包的下载目录 (FileProvider 的 file_paths 中的目录之下), 不存在时创建; 取不到时返回 ""
     */
    public static String getDownLoadDir(Context context) {
        if (context == null) {
            return "";
        }
        // Null when external storage is unavailable; the fallback is the internal files dir, under
        // the public library's DIR_NAME.
        File parent = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (parent == null) {
            parent = new File(context.getFilesDir(), com.lz.public_library.utils.ApkFile.DIR_NAME);
        }
        File dir = new File(parent, DIR_NAME);
        // Returns "" only when the folder is missing and can't be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getPath();
    }

    /**
     * 安装 apk; 应用还没有安装未知来源应用的权限时, 先打开系统的授权页
     */
    public static void install(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.exists()) {
            return;
        }
        try {
            // Without permission the method opens the settings page and returns, so nothing is
            // installed; the caller has to call again once permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !context.getPackageManager().canRequestPackageInstalls()) {
                Intent setting = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.getPackageName()));
                // NEW_TASK is needed because context may not be an Activity.
                setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(setting);
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, com.lz.public_library.utils.ApkFile.getProviderAuthor(context), apkFile);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(install);
        } catch (Exception e) {
            // Any failure, such as a file outside the provider paths, is only logged.
            e.printStackTrace();
        }
    }
}
