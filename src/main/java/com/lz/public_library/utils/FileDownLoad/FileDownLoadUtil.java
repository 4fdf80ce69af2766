/*
 * Sets up the FileDownloader library with an OkHttp-based connection and starts downloads in two
 * modes. startDownLoadFile forwards raw task events to a caller-supplied FileDownLoaderCallBack.
 * startDownLoadFileToWeb turns events into percent, path and message calls on whatever
 * DownloadListenerToWeb DownloadListenerToWebInstance holds at that moment, and can install the
 * finished file. init configures the library and its connection settings, so it runs before any
 * download.
 */
package com.lz.public_library.utils.FileDownLoad;

import android.app.Application;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.utils.ApkFile;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * 文件下载工具
 */

public class FileDownLoadUtil {
    private static final int CONNECT_TIMEOUT = 30;
    /**
     * Read and write timeouts are 20 times the connect timeout: 600 seconds against 30.
     */
    private static final int READ_TIMEOUT = 20 * CONNECT_TIMEOUT;
    private static final int WRITE_TIMEOUT = 20 * CONNECT_TIMEOUT;


    public static void init(Application application) {
        //下载器初始化
        FileDownloader.setup(application);
        // The protocol list restricts connections to HTTP/1.1.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));

        // Runs before the builder is handed to OkHttp3Connection.Creator below, because that
        // creator receives this same builder.
        SSLTrustManager.addVerify(okHttpClientBuilder);

        FileDownloader
                .setupOnApplicationOnCreate(application)
                .connectionCreator(new OkHttp3Connection.Creator(okHttpClientBuilder))
                .commit();
    }

    /**
     * 开始下载文件
     *
     * @param strUrl       下载地址
     * @param filePath     存储地址
     * @param downLoadTag  下载标记，用于选择具体下载
     * @param callBack     下载监听
     */
    public static void startDownLoadFile(String strUrl, String filePath, String downLoadTag, final FileDownLoaderCallBack callBack) {
        // A missing URL or path is reported with both task and throwable null, so callbacks must
        // accept null arguments; no task is created.
        if (TextUtils.isEmpty(strUrl) || TextUtils.isEmpty(filePath)) {
            if (callBack != null) {
                callBack.downLoadError(null, null);
            }
            return;
        }
        // The tag is stored on the task so a callback can tell tasks apart by it; pending and warn
        // events are dropped, and every event is ignored when callBack is null.
        FileDownloader.getImpl().create(strUrl)
                .setPath(filePath)
                .setTag(downLoadTag)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        if (callBack != null) {
                            // Raw byte counts are passed on; any percent is left for the callback
                            // to compute.
                            callBack.downLoadProgress(task, soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (callBack != null) {
                            callBack.downLoadPause(task, soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (callBack != null) {
                            callBack.downLoadComplated(task);
                        }
                    }


                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (callBack != null) {
                            callBack.downLoadError(task, e);
                        }
                    }
                }).start();
    }


    /**
     * 开始下载文件
     *
     * @param strUrl    下载地址
     * @param filePath  存储地址
     * @param isInstall 是否立即安装
     */
    public static void startDownLoadFileToWeb(final BaseActivity activity, String strUrl, String filePath, final String apkid, final String isInstall) {

        // Invalid input is reported under apkid, which may itself be null or empty here; no task
        // is created.
        if (activity == null || TextUtils.isEmpty(strUrl) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(apkid)) {
            if (DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb() != null) {
                DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb().downLoadError(apkid, "下载参数为空");
            }
            return;
        }


        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Integer cast truncates: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99.
                int percent = (int) ((double) (soFarBytes) / (double) (totalBytes) * 100);
                // The listener is looked up again on each event, so one set or released after the
                // download starts is the one that receives it.
                if (DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb() != null) {
                    DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb().downLoadProgress(apkid, percent);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb() != null) {
                    DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb().downLoadComplated(apkid, task.getPath());
                }

                // Installation runs only when isInstall is exactly "1", and only after the
                // listener has been told of completion.
                if ("1".equals(isInstall)) {
                    ApkFile.install(activity, new File(task.getPath()));
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }


            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb() != null) {
                    // The throwable's message can be null, and is passed on as it is.
                    DownloadListenerToWebInstance.getInstance().getDownloadListenerToWeb().downLoadError(apkid, e.getMessage());
                }
            }


        };

        // The task is tagged with apkid, retried automatically once, and only enqueued under this
        // listener; nothing downloads until the start call below.
        FileDownloader.getImpl().create(strUrl)
                .setPath(filePath)
                .setTag(apkid)
                .setAutoRetryTimes(1)
                .setListener(downloadListener).asInQueueTask().enqueue();
        // Starts the queued tasks bound to this listener object, with false asking for parallel
        // rather than serial running; since each call creates a new listener, only this call's
        // task starts.
        FileDownloader.getImpl().start(downloadListener, false);

    }


    /**
     * 文件下载监听
     */
    public interface FileDownLoaderCallBack {
        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);           //下载进度

        void downLoadComplated(BaseDownloadTask task);             //下载完成

        /**
         * Called when a task is paused; pending and warn events have no counterpart in this
         * interface.
         */
        void downLoadPause(BaseDownloadTask task, int soFarBytes, int totalBytes);             //下载暂停

        /**
         * Both arguments are null when startDownLoadFile rejects an empty URL or path.
         */
        void downLoadError(BaseDownloadTask task, Throwable e);           //下载错误
    }

}
