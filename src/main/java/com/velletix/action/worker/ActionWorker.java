/*
 * Base of a liveness run. start launches a thread that polls the video source for frames, passes
 * each frame to the face engine, reports every status, and keeps the frames whose status marks the
 * action as done. cancel and finish both go through stop, which ends the loop, waits briefly for
 * the thread, then calls willStopWorking, onCollectImages when there are images, onResult and
 * didStopWorking, in that order. The collected list is shared between the worker thread and stop
 * under its own lock, and running is the flag both sides watch.
 */
package com.velletix.action.worker;

import com.velletix.action.XYActionError;
import com.velletix.action.XYActionKeys;
import com.velletix.action.face.FaceEngine;
import com.velletix.action.face.Image;
import com.velletix.camera.view.XYIVideoSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活体识别的工作线程：从视频源取帧交给人脸引擎，回报每帧的人脸状态，
 * 收集动作完成时的图片；结束(finish)或取消(cancel)时给出结果。
 */
public abstract class ActionWorker {
    /**
     * Written by the worker thread and copied by stop, both under this list's own lock.
     */
    private final List<Image> collected = new ArrayList<Image>();
    /**
     * volatile, so the loop sees a stop made on another thread without taking a lock.
     */
    private volatile boolean running;
    private Thread thread;

    /**
     * The action parameters are read by the face engine, which gets the same map.
     */
    public ActionWorker(Map<String, Object> params) {
    }

    protected abstract XYIVideoSource getVideoSource();

    protected abstract FaceEngine getFaceEngine();

    protected abstract void onCollectImages(List<Image> images);

    protected abstract void onNewFaceStatus(Map<String, Object> status);

    protected abstract void onResult(Map<String, Object> result);

    protected abstract void didStartWorking();

    protected abstract void willStopWorking();

    protected abstract void didStopWorking();

    /**
     * A second start while running is ignored.
     */
    public synchronized void start() {
        // Checked under the same lock that stop uses, so start and stop cannot interleave their
        // updates of running and thread.
        if (running) {
            return;
        }
        running = true;
        // Drops the images of the previous run, so each result covers one run only.
        collected.clear();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                work();
            }
        }, "velletix-action-worker");
        thread.start();
    }

    /**
     * 取消：结果带 CANCELED 错误
     */
    public void cancel() {
        stop(new XYActionError(XYActionError.CANCELED));
    }

    /**
     * 结束：有动作图片时先回调图片，结果无错误；没有时结果带 ACTION_FAILED_NO_FACE 错误
     */
    public void finish() {
        stop(null);
    }

    private void work() {
        // Runs on the worker thread before any frame is read.
        didStartWorking();
        XYIVideoSource source = getVideoSource();
        FaceEngine engine = getFaceEngine();
        while (running) {
            byte[] frame = source.takeFrame();
            // No new frame yet, so the loop waits 30 ms and polls again.
            if (frame == null) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop without reporting anything. Only stop produces a
                    // result.
                    return;
                }
                continue;
            }
            Image image = new Image(frame, source.getFrameWidth(), source.getFrameHeight());
            Map<String, Object> status = engine.detect(image);
            // Skips frames the engine could not read, and any frame finished after a stop, so no
            // status is reported once the run has ended.
            if (status == null || !running) {
                continue;
            }
            onNewFaceStatus(status);
            // Boolean.TRUE.equals treats a missing or non-Boolean value as not done.
            if (Boolean.TRUE.equals(status.get(XYActionKeys.ACTION_RESULT))) {
                synchronized (collected) {
                    collected.add(image);
                }
            }
        }
    }

    /**
     * Only the first stop of a run reports; later calls do nothing.
     */
    private void stop(XYActionError error) {
        Thread worker;
        // Only the caller that flips running from true to false goes on to report. Any other
        // caller returns here.
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            worker = thread;
        }
        // A stop made from a callback on the worker thread must not join that same thread, or it
        // would wait on itself.
        if (worker != Thread.currentThread()) {
            try {
                // Waits at most one second for the loop to end, then goes on either way.
                worker.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the interrupted join cleared.
                Thread.currentThread().interrupt();
            }
        }
        willStopWorking();
        List<Image> images;
        synchronized (collected) {
            // The copy is taken under the lock, so the callbacks work on a fixed list even if the
            // worker still adds to the shared one.
            images = new ArrayList<Image>(collected);
        }
        // Example: finish after three matching frames hands those three to onCollectImages and
        // reports no error. finish with none reports ACTION_FAILED_NO_FACE. cancel reports
        // CANCELED and does not deliver images.
        if (error == null) {
            if (images.isEmpty()) {
                error = new XYActionError(XYActionError.ACTION_FAILED_NO_FACE);
            } else {
                onCollectImages(images);
            }
        }
        Map<String, Object> result = new HashMap<String, Object>();
        if (error != null) {
            result.put(XYActionKeys.ERROR, error);
        }
        // The result map holds an ERROR entry only on failure, so an empty map means success. All
        // callbacks run on the thread that called stop.
        onResult(result);
        didStopWorking();
    }
}
