/*
 * Process-wide list of live activities in registration order; every method is synchronized on the
 * single instance. BaseActivity adds itself in onCreate and removes itself in onDestroy, and
 * lookups search from the newest entry.
 */
package com.lz.public_library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈: 打开的页面在此登记, 关闭时移除
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> mListActivity = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // A null activity or one already in the list is ignored, so a repeated add does not create
        // a second entry.
        if (activity != null && !mListActivity.contains(activity)) {
            mListActivity.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mListActivity.remove(activity);
    }

    /**
     * 栈中最后打开的该类页面
     */
    public synchronized Activity getActivity(Class<?> cls) {
        for (int i = mListActivity.size() - 1; i >= 0; i--) {
            Activity activity = mListActivity.get(i);
            // The class must match exactly; subclasses of cls are not returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized Activity getTopActivity() {
        if (mListActivity.isEmpty()) {
            return null;
        }
        // The last registered activity, which is not necessarily the one in front.
        return mListActivity.get(mListActivity.size() - 1);
    }

    /**
     * 关闭所有页面, 退出应用
     */
    public synchronized void appExit() {
        // Walks a copy of the list, finishing only activities not already finishing, then clears
        // the list.
        for (Activity activity : new ArrayList<>(mListActivity)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mListActivity.clear();
    }
}
