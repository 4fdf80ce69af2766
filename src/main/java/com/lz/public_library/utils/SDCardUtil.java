/*
 * Locates the app's external files directory and manages files in it. getPath caches that
 * directory in a static field, and getBitmapAndSave downloads a URL on the shared thread pool into
 * a ddz_share2wx folder under the cached path, then reports success on the main thread. getPath
 * must have returned a non-empty path before any download, or getBitmapAndSave returns without
 * doing anything. deleteDir removes a file or a whole folder tree depth first.
 */
package com.lz.public_library.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lz.public_library.interfac.ISaveFileSuccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 存储卡目录与文件
 */
public class SDCardUtil {

    //最近一次取得的存储目录, 下载图片时使用
    private static String mStringPath = "";

    /**
     * 应用在存储卡上的目录, 没有存储卡时返回 ""
     */
    public static String getPath(Context context) {
        // Without mounted storage this returns "" and leaves the earlier cached path as it was.
        if (context == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        // The cached path lets getBitmapAndSave build its target without a Context.
        mStringPath = dir == null ? "" : dir.getPath();
        return mStringPath;
    }

    public static void deleteDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for plain files and unreadable folders, so those go straight to
        // delete. Children are removed first because a folder that still holds entries can't be
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    /**
     * 下载图片保存到 存储目录/ddz_share2wx/图片名, 成功后在主线程回调
     */
    public static void getBitmapAndSave(final String url, final ISaveFileSuccess saveFileSuccess) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mStringPath)) {
            return;
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(mStringPath + "/ddz_share2wx/");
                dir.mkdirs();
                // The file name is the text after the last slash, so a URL ending in /a/b.png
                // saves as b.png, and a same-named earlier file is overwritten.
                File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    // A failed HTTP status or a missing body returns without a callback. The
                    // try-with-resources still closes the response.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                } catch (Exception e) {
                    // Any network or write error ends the task without a callback.
                    e.printStackTrace();
                    return;
                }
                if (saveFileSuccess != null) {
                    // The callback is posted to the main looper so the listener may touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            saveFileSuccess.onSuccess();
                        }
                    });
                }
            }
        });
    }
}
