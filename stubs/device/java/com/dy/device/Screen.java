package com.dy.device;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What the device shows: the windows of the foreground activity, their views, and a picture of them. */
final class Screen {

    private Screen() {
    }

    /** The foreground activity's window, then its dialogs and popups and the app's own windows, bottom first. */
    static List<View> windows(Activity top) {
        List<View> windows = new ArrayList<>();
        View decor = top.getWindow().getDecorView();
        windows.add(decor);
        IBinder activityToken = top.getWindow().getAttributes().token;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root == decor || root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()
                    || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            if (token == activityToken || token == decor.getWindowToken()) {
                windows.add(root);
            }
        }
        return windows;
    }

    static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        try {
            Resources resources = view.getResources();
            String name = resources.getResourceEntryName(id);
            return "android".equals(resources.getResourcePackageName(id)) ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Prints each shown view that has text or an id, indented under the printed views that hold it. */
    static void dump(View view, int depth, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        String item = itemOf(view);
        boolean print = id != null || (text != null && text.length() > 0) || item != null;
        if (print) {
            out.append("  ".repeat(depth));
            if (item != null) {
                out.append(item).append(' ');
            }
            out.append(id == null ? "-" : id).append("  ").append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append("  \"").append(clip(text)).append('"');
            } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
                out.append("  hint \"").append(clip(((TextView) view).getHint())).append('"');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? "  [checked]" : "  [unchecked]");
            }
            if (view.isSelected()) {
                out.append("  [selected]");
            }
            if (!view.isEnabled()) {
                out.append("  [disabled]");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), print ? depth + 1 : depth, out);
            }
        }
    }

    /** Shown, and not a page of a ViewPager other than its current one (where a page turn goes). */
    private static boolean shown(View view) {
        if (view.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) view.getParent();
            int page = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin();
            if (view.getLeft() - pager.getPaddingLeft() != pager.getCurrentItem() * page) {
                return false;
            }
        }
        return view.isShown();
    }

    /** "#3" for the root view of a list's item at position 3, else null. */
    private static String itemOf(View view) {
        if (view.getParent() instanceof RecyclerView) {
            int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            return position < 0 ? null : "#" + position;
        }
        if (view.getParent() instanceof AdapterView) {
            int position = ((AdapterView<?>) view.getParent()).getPositionForView(view);
            return position < 0 ? null : "#" + position;
        }
        return null;
    }

    private static String clip(CharSequence text) {
        String s = text.toString().replace("\n", "\\n");
        return s.length() > 120 ? s.substring(0, 120) + "…" : s;
    }

    /** The first shown view, top window first, whose id name is the key, else whose text or hint is it. */
    static View find(List<View> windows, String key) {
        for (int pass = 0; pass < 3; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = find(windows.get(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String key, int pass) {
        if (!shown(view)) {
            return null;
        }
        if (matches(view, key, pass)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pass 0: id name; pass 1: the whole text or hint; pass 2: part of the text. */
    private static boolean matches(View view, String key, int pass) {
        if (pass == 0) {
            String id = idName(view);
            return key.equals(id) || ("android:" + key).equals(id);
        }
        if (!(view instanceof TextView)) {
            return false;
        }
        String text = String.valueOf(((TextView) view).getText());
        CharSequence hint = ((TextView) view).getHint();
        if (pass == 1) {
            return key.equals(text) || (text.isEmpty() && hint != null && key.equals(hint.toString()));
        }
        return text.contains(key);
    }

    /** Draws the windows, bottom first, each where its gravity puts it, into a PNG. */
    static void shot(List<View> windows, String file) throws IOException {
        View base = windows.get(0);
        int width = base.getWidth();
        int height = base.getHeight();
        if (width == 0 || height == 0) {
            width = base.getResources().getDisplayMetrics().widthPixels;
            height = base.getResources().getDisplayMetrics().heightPixels;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            Rect frame = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                Gravity.apply(params.gravity == 0 ? Gravity.TOP | Gravity.START : params.gravity,
                        root.getWidth(), root.getHeight(), new Rect(0, 0, width, height), params.x, params.y, frame,
                        View.LAYOUT_DIRECTION_LTR);
            }
            root.jumpDrawablesToCurrentState();
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
