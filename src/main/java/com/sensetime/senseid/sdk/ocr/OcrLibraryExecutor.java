package com.sensetime.senseid.sdk.ocr;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs every task on one worker thread, and the unbounded queue means tasks run in the order they
 * were submitted. The library is therefore only touched from that thread.
 */
public final class OcrLibraryExecutor<T extends AbstractOcrLibrary> extends ThreadPoolExecutor {

    public T library;

    OcrLibraryExecutor(ThreadFactory threadFactory, Class<T> clazz) throws IllegalAccessException, InstantiationException {
        super(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        // Built by reflection, so the class needs an accessible no-argument constructor. Otherwise
        // construction throws one of the declared exceptions.
        library = clazz.newInstance();
    }

    /**
     * Task that releases the native library on the executor's own thread, after any tasks queued
     * before it.
     */
    static final class ReleaseTask
      implements Runnable
    {
      final OcrLibraryExecutor executor;

      ReleaseTask(OcrLibraryExecutor executor)
      {
        this.executor = executor;
      }

      @Override
      public final void run()
      {
        // Release the native library and drop the reference
        this.executor.library.release();
        // Tasks queued after this one see a null library and must not call into it.
        this.executor.library = null;
      }
    }
}
