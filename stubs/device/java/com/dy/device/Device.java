package com.dy.device;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dy.backend.Backend;
import com.dy.mylibrary.base.rxhttp.MyHttp;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stands in for the device the app runs on: boots the app under Robolectric, starts the backend
 * replacement, launches the launcher activity and then obeys commands read from standard input, one
 * a line (see README.md, "Start"). Settings (system properties): device.baseUrl (the API's base URL;
 * default: the backend replacement started here), device.port (its port; default: a free one),
 * device.versionCode (the newest version its index/version reports; default: the app's own, 307).
 */
public class Device {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The Robolectric run that holds the device session (a runner, not a test). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceCamera.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            new Device().run();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final BackStack stack = new BackStack();
    private int toastsSeen;
    /** The foreground activity last printed. */
    private Activity shown;

    private void run() throws Exception {
        Backend backend = null;
        String baseUrl = System.getProperty("device.baseUrl");
        if (baseUrl == null) {
            backend = new Backend().start(Integer.getInteger("device.port", 0));
            backend.versionCode = System.getProperty("device.versionCode", backend.versionCode);
            baseUrl = backend.url();
        }
        MyHttp.baseUrl = baseUrl;
        Idle.track(backend);
        DeviceCamera.install();
        RxJavaPlugins.setErrorHandler(e -> System.out.println("(error in the background) " + trace(e)));
        System.out.println("device: the app's API at " + baseUrl);
        command("launch", () -> {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            stack.start(launcher, null, -1);
            report();
        });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            command(words[0], () -> obey(words[0], rest));
        }
        System.out.println("(end of input)");
        stack.closeAll();
        if (backend != null) {
            backend.stop();
        }
    }

    private interface Action {
        void run() throws Exception;
    }

    /** Runs one command, then lets the app settle; a crash of the app is printed, not fatal. */
    private void command(String name, Action action) {
        try {
            action.run();
            Idle.settle(stack::step);
        } catch (Problem e) {
            System.out.println("! " + e.getMessage());
        } catch (Throwable e) {
            System.out.println("crash: " + trace(e));
            try {
                Idle.settle(stack::step);
            } catch (Throwable again) {
                System.out.println("crash: " + trace(again));
            }
        }
        report();
    }

    /** Prints the foreground activity when it is another than the one last printed. */
    private void report() {
        Activity top = stack.top();
        if (top != shown) {
            shown = top;
            System.out.println(top == null ? "(the app has closed)" : "now: " + top.getClass().getName());
        }
    }

    private void obey(String command, String rest) throws Exception {
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (command) {
            case "screen":
                screen();
                break;
            case "tap":
                tap(rest, args);
                break;
            case "type":
                String[] idAndText = rest.split("\\s+", 2);
                View field = find(idAndText[0]);
                if (!(field instanceof TextView)) {
                    throw new Problem(idAndText[0] + " takes no text");
                }
                field.requestFocus();
                ((TextView) field).setText(idAndText.length > 1 ? idAndText[1] : "");
                break;
            case "back":
                back();
                break;
            case "wait":
                long ms = args.length > 0 ? Long.parseLong(args[0]) : 1000;
                for (long done = 0; done < ms; done += 100) {
                    Idle.sleep(Math.min(100, ms - done));
                    shadowMainLooper().idleFor(Duration.ofMillis(Math.min(100, ms - done)));
                    Idle.settle(stack::step);
                }
                break;
            case "shot":
                Screen.shot(Screen.windows(foreground()), rest);
                System.out.println("wrote " + rest);
                break;
            case "start":
                Intent intent = new Intent().setClassName(app, activityName(args[0]));
                for (String extra : Arrays.copyOfRange(args, 1, args.length)) {
                    putExtra(intent, extra);
                }
                stack.start(intent, null, -1);
                break;
            default:
                System.out.println("commands: screen | tap <id or text> | tap <list id> <position> [child id] | "
                        + "type <id> <text> | back | wait [ms] | shot <file.png> | start <activity> [key=value ...] | quit");
        }
    }

    private Activity foreground() {
        Activity top = stack.top();
        if (top == null) {
            throw new Problem("the app has no activity (start one)");
        }
        return top;
    }

    private View find(String key) {
        View view = Screen.find(Screen.windows(foreground()), key);
        if (view == null) {
            throw new Problem("nothing on the screen is called " + key);
        }
        return view;
    }

    private void screen() {
        Activity top = foreground();
        StringBuilder out = new StringBuilder("activity " + top.getClass().getName() + "\n");
        for (View root : Screen.windows(top)) {
            if (root != top.getWindow().getDecorView()) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                boolean popup = params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
                out.append(popup ? "popup\n" : "dialog\n");
            }
            Screen.dump(root, 1, out);
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (Toast toast : toasts.subList(Math.min(toastsSeen, toasts.size()), toasts.size())) {
            out.append("toast \"").append(toastText(toast)).append("\"\n");
        }
        toastsSeen = toasts.size();
        System.out.print(out);
    }

    private static String toastText(Toast toast) {
        View view = toast.getView();
        if (view == null) {
            return ReflectionHelpers.getField(Shadow.extract(toast), "text");
        }
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** tap <id or text>, or tap <list id> <position> [child id]. */
    private void tap(String rest, String[] args) {
        if (args.length >= 2 && args[1].matches("\\d+")) {
            View list = Screen.find(Screen.windows(foreground()), args[0]);
            if (list instanceof RecyclerView || list instanceof AdapterView) {
                tapItem(list, Integer.parseInt(args[1]), args.length > 2 ? args[2] : null);
                return;
            }
        }
        click(find(rest));
    }

    /** Clicks the view, or the nearest clickable view that holds it, as a finger would. */
    private static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            target = under(view, view);
        }
        if (!target.isEnabled()) {
            System.out.println("(" + describe(target) + " is disabled)");
            return;
        }
        target.performClick();
    }

    /** The topmost shown clickable view inside the group under the tapped view's centre (a banner's page), else the view. */
    private static View under(View group, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        View found = view;
        if (group instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
                View child = ((ViewGroup) group).getChildAt(i);
                Rect rect = new Rect();
                if (child.isShown() && child.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                    View inner = under(child, view);
                    found = inner != view ? inner : child.isClickable() ? child : found;
                }
            }
        }
        return found;
    }

    private void tapItem(View list, int position, String childId) {
        View item;
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                throw new Problem("the list has no item " + position);
            }
            item = holder.itemView;
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.setSelection(position);
            adapterView.measure(View.MeasureSpec.makeMeasureSpec(adapterView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(adapterView.getHeight(), View.MeasureSpec.EXACTLY));
            adapterView.layout(adapterView.getLeft(), adapterView.getTop(), adapterView.getRight(), adapterView.getBottom());
            item = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
            if (item == null && adapterView.getAdapter() != null && position < adapterView.getAdapter().getCount()) {
                item = ((ListAdapter) adapterView.getAdapter()).getView(position, null, adapterView);
            }
            if (item == null) {
                throw new Problem("the list has no item " + position);
            }
            if (childId == null) {
                adapterView.performItemClick(item, position, adapterView.getItemIdAtPosition(position));
                return;
            }
        }
        if (childId == null) {
            click(item);
        } else {
            View child = Screen.find(List.of(item), childId);
            if (child == null) {
                throw new Problem("item " + position + " has no " + childId);
            }
            click(child);
        }
    }

    private static String describe(View view) {
        String id = Screen.idName(view);
        return (id == null ? "" : id + " ") + view.getClass().getSimpleName();
    }

    /** The back key, to the top window: a popup or dialog first, else the activity. */
    private void back() {
        List<View> windows = Screen.windows(foreground());
        View root = windows.get(windows.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A class name, ".relative" to the app's package, or the simple name of an activity in the manifest. */
    private String activityName(String name) throws PackageManager.NameNotFoundException {
        if (name.startsWith(".")) {
            return app.getPackageName() + name;
        }
        if (name.contains(".")) {
            return name;
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        for (android.content.pm.ActivityInfo activity : info.activities) {
            if (activity.name.endsWith("." + name)) {
                return activity.name;
            }
        }
        throw new Problem("the manifest has no activity " + name);
    }

    /** key=value as `am start` puts it: true/false as booleans, integers as ints, the rest as strings. */
    private static void putExtra(Intent intent, String extra) {
        int eq = extra.indexOf('=');
        String key = extra.substring(0, eq);
        String value = extra.substring(eq + 1);
        if (value.equals("true") || value.equals("false")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (value.matches("-?\\d{1,9}")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    /** A command the device cannot carry out (not a crash of the app). */
    static final class Problem extends RuntimeException {
        Problem(String message) {
            super(message);
        }
    }

    /** The exception and its causes, each with its frames (at most 20) down to where the device called in. */
    private static String trace(Throwable e) {
        StringBuilder out = new StringBuilder();
        for (Throwable t = e; t != null; t = t.getCause()) {
            out.append(t == e ? "" : "caused by: ").append(t).append('\n');
            int frames = 0;
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith("com.dy.device.") || ++frames > 20) {
                    break;
                }
                out.append("    at ").append(frame).append('\n');
            }
        }
        return out.toString();
    }
}
