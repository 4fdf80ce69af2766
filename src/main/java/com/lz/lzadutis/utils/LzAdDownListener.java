/*
 * Shows one notification per download, keyed by the FileDownloader task id, and installs the APK
 * when the task completes. pending stores the id and registers this listener with
 * LzAdDownListenerManager. Every later notification is posted only while the manager still maps
 * that id to this listener, so removing or replacing the entry stops updates. Notification buttons
 * and the delete action send broadcasts to NotificationReceiver with the action name plus id, path
 * and url. notifyCanPause lets outside code switch the button back to pause after a resume.
 */
package com.lz.lzadutis.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lz.lzadutis.receiver.NotificationReceiver;

import java.io.File;

/**
 * 广告推广应用的下载监听: 在通知栏显示下载进度, 下载中可以暂停, 暂停或失败后可以继续, 完成后安装。
 * 开始下载时按任务 id 登记到 LzAdDownListenerManager; 通知被划掉 (delete) 后不再登记, 也不再更新通知。
 */
public class LzAdDownListener extends FileDownloadListener {

    /**
     * On API 26+ the channel is created on every post; Android does nothing when the channel
     * already exists.
     */
    private static final String CHANNEL_ID = "LZAD_download";

    private Context mContext;
    private String mStringUrl;
    private String mStringPath;
    private String mStringAppName;
    /**
     * Stays 0 until pending runs; it is used as the notification id and as the PendingIntent
     * request code.
     */
    private int mIntId;
    /**
     * Last known percent, 0 to 100; it keeps its value when the total size is unknown.
     */
    private int mIntProgress;

    public LzAdDownListener(Context context, String url, String path, String appName) {
        // Holds the application context because the manager keeps this listener for the whole
        // download, beyond the caller's page.
        mContext = context.getApplicationContext();
        mStringUrl = url;
        mStringPath = path;
        mStringAppName = TextUtils.isEmpty(appName) ? "应用" : appName;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // pending must record the id and register before any showNotification call, or the manager
        // check there fails.
        mIntId = task.getId();
        LzAdDownListenerManager.getInstance().addListener(mIntId, this);
        updateProgress(soFarBytes, totalBytes);
        showNotification("等待下载", "pause", "暂停");
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateProgress(soFarBytes, totalBytes);
        showNotification("正在下载 " + mIntProgress + "%", "pause", "暂停");
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateProgress(soFarBytes, totalBytes);
        showNotification("已暂停 " + mIntProgress + "%", "resume", "继续");
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Set to 100 regardless of the byte counts, so the finished notification is consistent.
        mIntProgress = 100;
        showNotification("下载完成, 点击安装", "install", "安装");
        // Installs from the path the task actually wrote.
        ApkFile.install(mContext, new File(task.getPath()));
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // The last percent is kept; the retry button uses the resume action.
        showNotification("下载失败", "resume", "重试");
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }

    /**
     * 继续下载后: 通知栏换回暂停按钮
     */
    public void notifyCanPause() {
        showNotification("继续下载 " + mIntProgress + "%", "pause", "暂停");
    }

    private void updateProgress(int soFarBytes, int totalBytes) {
        if (totalBytes > 0) {
            // The product is computed in long: 30,000,000 bytes × 100 = 3,000,000,000, which is
            // beyond int range. With long, 30,000,000 of 60,000,000 gives 50. A total of 0 or less
            // leaves the previous percent.
            mIntProgress = (int) (soFarBytes * 100L / totalBytes);
        }
    }

    private void showNotification(String text, String action, String actionTitle) {
        // Skips posting when the id was removed from the manager or now maps to another listener.
        if (LzAdDownListenerManager.getInstance().getDownloadListener(mIntId) != this) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "广告应用下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(mStringAppName)
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setDeleteIntent(createIntent("delete"))
                .addAction(0, actionTitle, createIntent(action));
        // The install state shows the done icon and makes a tap on the body install too; every
        // other state shows a 0 to 100 progress bar instead.
        if ("install".equals(action)) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentIntent(createIntent(action));
        } else {
            builder.setProgress(100, mIntProgress, false);
        }
        // Reusing the task id replaces the earlier notification in place.
        notificationManager.notify(mIntId, builder.build());
    }

    private PendingIntent createIntent(String action) {
        Intent intent = new Intent(mContext, NotificationReceiver.class);
        intent.setAction(action);
        intent.putExtra("id", mIntId);
        intent.putExtra("path", mStringPath);
        intent.putExtra("url", mStringUrl);
        intent.putExtra("notificationId", mIntId);
        // PendingIntents with the same request code and action are reused, and FLAG_UPDATE_CURRENT
        // refreshes their extras; different actions (pause, resume, delete, install) stay
        // separate. FLAG_IMMUTABLE exists from API 23, hence the check.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(mContext, mIntId, intent, flags);
    }
}
