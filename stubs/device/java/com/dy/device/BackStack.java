/*
 * Keeps the app's activities in one list, bottom first, and drives them through their lifecycle as
 * Android's task would after each pass over the main looper; every activity shares this one task,
 * so singleInstance is handled like singleTask here instead of getting a task of its own as on
 * Android.
 */
package com.dy.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's task: the activities the app started, bottom first, driven through their lifecycle as
 * the system would. After each pass over the main looper, {@link #step} starts the activities the app
 * asked for (startActivity / startActivityForResult) and closes the finished ones, handing their
 * results (setResult) to the activity that asked for them; a permission request is allowed.
 */
final class BackStack {

    private static final int RESUMED = 0, PAUSED = 1, STOPPED = 2;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;
        final int requestCode;
        int state = RESUMED;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    /** The foreground activity, or null when the app has no activity left. */
    Activity top() {
        return entries.isEmpty() ? null : entries.get(entries.size() - 1).activity();
    }

    /** Takes in what the app did: started and finished activities. True when anything changed. */
    boolean step() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        while ((started = nextStarted()) != null) {
            start(started.intent, top(), started.requestCode);
            changed = true;
        }
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (i < entries.size() && entries.get(i).activity().isFinishing()) {
                close(entries.get(i), true);
                changed = true;
            }
        }
        return changed;
    }

    private ShadowActivity.IntentForResult nextStarted() {
        Object instrumentation = Shadow.extract(
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        ShadowActivity.IntentForResult next = ReflectionHelpers.callInstanceMethod(instrumentation,
                "getNextStartedActivityForResult");
        if (next != null) {
            ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivity");
        }
        return next;
    }

    /** Starts an activity as the system does for the caller (null: a launcher or `am start`). */
    void start(Intent intent, Activity caller, int requestCode) {
        // A permission request is always granted in full here, where Android shows a dialog that
        // the user may deny.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
            allow(intent, caller);
            return;
        }
        ActivityInfo info = resolve(intent);
        // Intents that resolve to no activity of this app, including ones another app would
        // handle, are only printed and, when a request code was given, cancelled back to the
        // caller; Android would start the other app's activity, or throw ActivityNotFoundException
        // when nothing matches.
        if (info == null) {
            System.out.println("(no activity of the app handles " + intent + ")");
            if (caller != null && requestCode >= 0) {
                shadowOf(caller).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!entries.isEmpty()) {
                close(entries.get(entries.size() - 1), false);
            }
        }
        Entry existing = null;
        for (Entry entry : entries) {
            if (entry.activity().getClass().getName().equals(info.name) && !entry.activity().isFinishing()) {
                existing = entry;
            }
        }
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (existing != null && (clearTop || (singleTop && existing == entries.get(entries.size() - 1)))) {
            while (entries.get(entries.size() - 1) != existing) {
                close(entries.get(entries.size() - 1), false);
            }
            if (singleTask || singleTop) {
                if (existing.state == RESUMED) {
                    existing.controller.pause();
                }
                existing.controller.newIntent(intent);
                resume(existing);
                return;
            }
            close(existing, false);
        }
        open(info, intent, caller, requestCode);
    }

    /**
     * The permission dialog, answered as a user who allows: the permissions are granted and the
     * answer goes to onRequestPermissionsResult of the activity (or its fragment) that asked.
     */
    private void allow(Intent request, Activity caller) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
    }

    private ActivityInfo resolve(Intent intent) {
        PackageManager pm = context.getPackageManager();
        try {
            if (intent.getComponent() != null) {
                return pm.getActivityInfo(intent.getComponent(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        ResolveInfo found = pm.resolveActivity(intent, 0);
        return found == null || !context.getPackageName().equals(found.activityInfo.packageName)
                ? null : found.activityInfo;
    }

    private void open(ActivityInfo info, Intent intent, Activity caller, int requestCode) {
        Entry previous = entries.isEmpty() ? null : entries.get(entries.size() - 1);
        if (previous != null && previous.state == RESUMED) {
            previous.controller.pause();
            previous.state = PAUSED;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new Device.Problem("the manifest names " + info.name + ", which is not built");
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, new Intent(intent).setClassName(context, info.name)),
                intent, caller, requestCode);
        entries.add(entry);
        try {
            entry.controller.setup();
        } catch (RuntimeException e) {
            entries.remove(entry);
            if (previous != null) {
                resume(previous);
            }
            throw e;
        }
        if (previous != null) {
            previous.controller.stop();
            previous.state = STOPPED;
        }
    }

    private void resume(Entry entry) {
        if (entry.state == STOPPED) {
            entry.controller.restart();
        }
        if (entry.state != RESUMED) {
            entry.controller.resume().topActivityResumed(true);
            entry.state = RESUMED;
        }
    }

    /** Takes an activity out: its result goes to its caller, and the one below comes back when it was on top. */
    private void close(Entry entry, boolean resumeBelow) {
        boolean wasTop = entry == entries.get(entries.size() - 1);
        if (entry.state == RESUMED) {
            entry.controller.pause();
            entry.state = PAUSED;
        }
        entries.remove(entry);
        if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isFinishing()
                && entries.stream().anyMatch(e -> e.activity() == entry.caller)) {
            ShadowActivity finished = shadowOf(entry.activity());
            shadowOf(entry.caller).receiveResult(entry.intent, finished.getResultCode(), finished.getResultIntent());
        }
        if (wasTop && resumeBelow && !entries.isEmpty()) {
            Entry below = entries.get(entries.size() - 1);
            if (!below.activity().isFinishing()) {
                resume(below);
            }
        }
        if (entry.state != STOPPED) {
            entry.controller.stop();
        }
        entry.controller.destroy();
    }

    /** Closes every activity, top first. */
    void closeAll() {
        while (!entries.isEmpty()) {
            close(entries.get(entries.size() - 1), false);
        }
    }
}
