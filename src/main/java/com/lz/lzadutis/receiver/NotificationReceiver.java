/*
 * Handles download-notification broadcasts by action string: "pause", "resume", "install" or
 * "delete". Each action reads an "id" extra, default 0, which keys both the FileDownloader task
 * and the listener in LzAdDownListenerManager. Resume needs a registered listener, while install
 * and delete remove it. The action strings differ, so at most one branch runs per broadcast.
 */
package com.lz.lzadutis.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.liulishuo.filedownloader.FileDownloader;
import com.lz.lzadutis.utils.ApkFile;
import com.lz.lzadutis.utils.LzAdDownListener;
import com.lz.lzadutis.utils.LzAdDownListenerManager;

import java.io.File;

public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "MyBroadcastReceiver";
    private static final String CHANNEL_ID = "LZAD_download";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("pause".equals(action)) {
            int id = intent.getIntExtra("id", 0);
            FileDownloader.getImpl().pause(id);
            Log.e(TAG, "onReceive:暂停 ");
        }
        if ("resume".equals(action)) {
            int id = intent.getIntExtra("id", 0);
            LzAdDownListener tag = LzAdDownListenerManager.getInstance().getDownloadListener(id);
            Log.e(TAG, "onReceive:继续 " + tag);
            // With no registered listener there is nothing to report progress to, so resume stops
            // here silently.
            if (tag == null) {
                return;
            }
            String path = intent.getStringExtra("path");
            String url = intent.getStringExtra("url");
            // Rebuilds the task from the url and path extras with one automatic retry. It queues
            // the task, then starts that listener's queue with isSerial false and tells the
            // listener it can be paused again.
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(tag)
                    .setAutoRetryTimes(1)
                    .asInQueueTask()
                    .enqueue();
            FileDownloader.getImpl().start(tag, false);
            tag.notifyCanPause();
        }

        if ("install".equals(action)) {
            String path = intent.getStringExtra("path");
            // The notification id falls back to 1001 when the extra is missing. The notification
            // is cancelled and the listener dropped before the APK at path is handed to install.
            int noticationId = intent.getIntExtra("notificationId", 1001);
            int id = intent.getIntExtra("id", 0);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(noticationId);
            LzAdDownListenerManager.getInstance().removeListener(id);
            ApkFile.install(context, new File(path));
            Log.e(TAG, "onReceive:安装 ");
        }
        if ("delete".equals(action)) {
            int id = intent.getIntExtra("id", 0);
            LzAdDownListenerManager.getInstance().removeListener(id);
            Log.e(TAG, "onReceive: delete");
        }
    }

    public void updateView() {

    }
}
