/*
 * Shared background pool for the liveness requests.
 */
package com.velletix.action.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 活体识别的后台线程池
 */
public class TaskExecutor {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent requests do not
     * wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "velletix-action");
        // Daemon threads do not keep the process's JVM alive at exit.
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
