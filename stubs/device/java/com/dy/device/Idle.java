package com.dy.device;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import com.dy.backend.Backend;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Lets the app's pending work finish, deterministically: the main looper's due messages, the work
 * RxJava's io scheduler runs (the app's requests, once {@link #track} is called), OkHttp's enqueued
 * calls and the backend replacement's requests. {@link #settle} returns when all of these are quiet.
 * Delayed messages are not run: advance the clock for those (ShadowLooper.idleFor).
 */
public final class Idle {

    /** Tasks given to the io scheduler without delay that have not finished yet. */
    private static final AtomicInteger IO_WORK = new AtomicInteger();
    /**
     * A person's pace: settle returns no sooner than this after the latest io task began, as the
     * app's lists drop a reload asked for within 90 ms of the one before.
     */
    private static final long PACE_MS = 100;
    private static volatile long lastWork;
    private static volatile Backend backend;

    private Idle() {
    }

    /** Starts tracking the io scheduler's work and the backend's requests. */
    public static void track(Backend served) {
        backend = served;
        RxJavaPlugins.setIoSchedulerHandler(Tracked::new);
    }

    /** Runs the main looper and waits for requests until everything is quiet. */
    public static void settle() {
        settle(() -> false);
    }

    /**
     * As settle(); after each pass over the main looper it calls step, which returns true when it
     * did something (the device starts and finishes activities there).
     */
    static void settle(BooleanSupplier step) {
        int quiet = 0;
        for (int round = 0; quiet < 3; round++) {
            shadowMainLooper().idle();
            if (step.getAsBoolean() || !shadowMainLooper().isIdle()) {
                quiet = 0;
                continue;
            }
            if (busy()) {
                quiet = 0;
                if (round > 30_000) {
                    System.out.println("(requests still running after 60 s)");
                    return;
                }
            } else {
                quiet++;
            }
            sleep(2);
        }
        sleep(lastWork + PACE_MS - System.currentTimeMillis());
    }

    static boolean busy() {
        if (IO_WORK.get() > 0 || (backend != null && backend.busy())) {
            return true;
        }
        // While OkHttp runs an enqueued call, its thread is named "OkHttp <url>".
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    static void sleep(long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Wraps the io scheduler and counts its undelayed tasks until they finish or are disposed. */
    private static final class Tracked extends Scheduler {
        private final Scheduler real;

        Tracked(Scheduler real) {
            this.real = real;
        }

        @Override
        public Worker createWorker() {
            Worker worker = real.createWorker();
            Set<Task> tasks = ConcurrentHashMap.newKeySet();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    if (delay > 0) {
                        return worker.schedule(run, delay, unit);
                    }
                    Task task = new Task(run, tasks);
                    Disposable disposable = worker.schedule(task);
                    return new Disposable() {
                        @Override
                        public void dispose() {
                            disposable.dispose();
                            task.cancel();
                        }

                        @Override
                        public boolean isDisposed() {
                            return disposable.isDisposed();
                        }
                    };
                }

                @Override
                public void dispose() {
                    worker.dispose();
                    for (Task task : tasks) {
                        task.cancel();
                    }
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    private static final class Task implements Runnable {
        private final Runnable run;
        private final Set<Task> tasks;
        private final AtomicBoolean started = new AtomicBoolean();
        private final AtomicBoolean done = new AtomicBoolean();

        Task(Runnable run, Set<Task> tasks) {
            this.run = run;
            this.tasks = tasks;
            tasks.add(this);
            IO_WORK.incrementAndGet();
            lastWork = System.currentTimeMillis();
        }

        @Override
        public void run() {
            started.set(true);
            try {
                run.run();
            } finally {
                finish();
            }
        }

        void cancel() {
            if (!started.get()) {
                finish();
            }
        }

        private void finish() {
            if (done.compareAndSet(false, true)) {
                tasks.remove(this);
                IO_WORK.decrementAndGet();
            }
        }
    }
}
