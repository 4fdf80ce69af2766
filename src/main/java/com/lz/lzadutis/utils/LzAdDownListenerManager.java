/*
 * Process-wide map from download task id to its LzAdDownListener. Every method is synchronized, so
 * download callbacks and notification broadcasts see the same entries. Putting an existing id
 * replaces the earlier listener. A missing id returns null, which makes that listener's
 * showNotification return early.
 */
package com.lz.lzadutis.utils;

import android.util.SparseArray;

/**
 * 正在下载的广告安装包的监听, 按下载任务 id 保存; 通知栏的操作 (NotificationReceiver) 由此找到它们
 */
public class LzAdDownListenerManager {

    private static LzAdDownListenerManager instance;

    private final SparseArray<LzAdDownListener> mListeners = new SparseArray<>();

    public static synchronized LzAdDownListenerManager getInstance() {
        if (instance == null) {
            instance = new LzAdDownListenerManager();
        }
        return instance;
    }

    public synchronized void addListener(int id, LzAdDownListener listener) {
        mListeners.put(id, listener);
    }

    public synchronized LzAdDownListener getDownloadListener(int id) {
        return mListeners.get(id);
    }

    public synchronized void removeListener(int id) {
        mListeners.remove(id);
    }
}
