/*
 * Runs background tasks on one shared cached thread pool, which reuses idle threads and creates
 * more as needed; null tasks are ignored.
 */
package com.lz.public_library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadPoolUtils {

    private static final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        if (runnable != null) {
            mExecutorService.execute(runnable);
        }
    }
}
