package com.lz.lzadutis.utils;

/**
 * 后台线程池: 与应用共用 public_library 的线程池
 */
public class ThreadPoolUtils {

    public static void execute(Runnable runnable) {
        com.lz.public_library.utils.ThreadPoolUtils.execute(runnable);
    }
}
