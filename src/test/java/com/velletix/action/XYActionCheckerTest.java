/*
 * Drives the action checker from outside its camera: prepare, start, a camera frame, then cancel.
 * A listener records ready, finish and image events as strings, and keeps each status map as
 * delivered. Callbacks arrive through the main looper, so idleUntil pumps it until the expected
 * number of entries appears. A checker built with empty parameters fails prepare with a
 * wrong-arguments error and finishes with not-prepared when started anyway; one given an action
 * type prepares, reports ready, passes on a dark frame's status and finishes canceled.
 */
package com.velletix.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velletix.camera.view.XYCameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XYActionCheckerTest {
    private final List<String> events = new ArrayList<>();
    private final List<Map<String, Object>> statuses = new ArrayList<>();

    private final XYActionListener listener = new XYActionListener() {
        @Override
        public void onReady() {
            events.add("ready");
        }

        @Override
        public void onStatusChanged(Map<String, Object> map) {
            statuses.add(map);
        }

        @Override
        public void onFinish(Map<String, Object> result) {
            // The error under the error key is cast and its code recorded; a result without one
            // throws NullPointerException here.
            events.add("finish " + ((XYActionError) result.get(XYActionKeys.ERROR)).getErrorCode());
        }

        @Override
        public void onCollectedImages(List<byte[]> images) {
            events.add("images");
        }
    };

    private static void idleUntil(List<?> list, int size) {
        // Polls for up to 5 s of real time, idling the main looper every 10 ms; on timeout it
        // returns quietly, so the assertion after it reports the failure.
        long end = System.currentTimeMillis() + 5000;
        while (list.size() < size && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void prepareStartAndCancel() {
        Context context = RuntimeEnvironment.getApplication();
        XYCameraPreview preview = new XYCameraPreview(context, null);

        XYActionChecker unprepared = new XYActionChecker(context, preview, new HashMap<>());
        XYActionError wrongArgs = (XYActionError) unprepared.prepare();
        assertEquals(XYActionError.WRONG_ARGS, wrongArgs.getErrorCode());
        unprepared.setActionListener(listener);
        unprepared.startWorking();
        idleUntil(events, 1);
        assertEquals(Arrays.asList("finish " + XYActionError.NOT_PREPARED), events);
        // Events are cleared so the second checker's list starts empty; statuses were never filled
        // by the first checker.
        events.clear();

        Map<String, Object> params = new HashMap<>();
        params.put(XYActionKeys.ACTION_TYPE, XYActionType.ACTION14);
        XYActionChecker checker = new XYActionChecker(context, preview, params);
        checker.setActionListener(listener);
        assertNull(checker.prepare());
        checker.startWorking();
        assertFalse(checker.isFinished());
        idleUntil(events, 1);
        assertEquals(Arrays.asList("ready"), events);

        // A dark frame from the camera reaches the listener as the engine's status.
        preview.onPreviewFrame(new byte[16 * 16 * 3 / 2], null);
        idleUntil(statuses, 1);
        assertEquals(Boolean.TRUE, statuses.get(0).get(XYActionKeys.DARK));
        assertEquals(Boolean.FALSE, statuses.get(0).get(XYActionKeys.ACTION_BEGIN));

        checker.cancel();
        // isFinished turns true as soon as cancel returns, while the canceled finish event is
        // delivered later through the looper.
        assertTrue(checker.isFinished());
        idleUntil(events, 2);
        assertEquals(Arrays.asList("ready", "finish " + XYActionError.CANCELED), events);
    }
}
