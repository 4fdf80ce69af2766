/*
 * Lazily created process-wide holder for one DownloadListenerToWeb; FileDownLoadUtil looks the
 * listener up here on each web download event.
 */
package com.lz.public_library.utils.FileDownLoad;

public class DownloadListenerToWebInstance {

    private static DownloadListenerToWebInstance instance = null;

    private DownloadListenerToWeb downloadListenerToWeb = null;

    private DownloadListenerToWebInstance() {
    }

    public static DownloadListenerToWebInstance getInstance() {
        if (instance == null) {
            instance = new DownloadListenerToWebInstance();
        }
        return instance;
    }

    public DownloadListenerToWeb getDownloadListenerToWeb() {
        return downloadListenerToWeb;
    }

    public void setDownloadListenerToWeb(DownloadListenerToWeb downloadListenerToWeb) {
        this.downloadListenerToWeb = downloadListenerToWeb;
    }

    /**
     * Clears the listener and the holder, so the next getInstance builds an empty one and the
     * listener must be set again.
     */
    public void release(){
        this.downloadListenerToWeb = null;
        instance = null;
    }
}
