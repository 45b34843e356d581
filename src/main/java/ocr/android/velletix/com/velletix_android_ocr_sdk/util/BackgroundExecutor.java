/*
 * Runs each submitted task on one shared cached thread pool, which reuses idle threads and creates
 * new ones with no upper bound.
 */
package ocr.android.velletix.com.velletix_android_ocr_sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程执行网络请求和图片读写
 */
public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
