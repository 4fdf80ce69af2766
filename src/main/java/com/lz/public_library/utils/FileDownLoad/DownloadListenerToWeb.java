/*
 * Callback contract for a web download's percent progress, saved file path or error message, each
 * keyed by id.
 */
package com.lz.public_library.utils.FileDownLoad;

public interface DownloadListenerToWeb {

    void downLoadProgress(String id, int progress);           //下载进度

    void downLoadComplated(String id, String path);             //下载完成

    void downLoadError(String id, String msg);           //下载错误
}
