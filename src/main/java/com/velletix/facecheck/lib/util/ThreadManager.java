/*
 * One shared cached pool for background work: threads are made on demand, all named alike, and
 * reused when idle.
 */
package com.velletix.facecheck.lib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK 的后台线程池，网络请求在这里执行
 */
public class ThreadManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "velletix-face");
        // Daemon threads do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
