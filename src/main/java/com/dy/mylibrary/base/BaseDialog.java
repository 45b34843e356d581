/*
 * Dialog base class whose default theme is BaseDialogTheme, plus a Builder that collects a content
 * view, gravity, horizontal margin, animation and cancelable flag. Builder.create turns these into
 * a new BaseDialog each time it is called. Builder.show also keeps the dialog it created, so that
 * Builder.dismiss can close it later. Builder setters return the generic type B, so a subclass
 * declared as Builder<Sub> keeps chaining its own setters.
 */
package com.dy.mylibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dy.mylibrary.R;

/**
 * description: Dialog基类 透明背景无标题
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Falls back to BaseDialogTheme when the caller gives no theme.
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 宽度铺满屏幕, 两边各留出 horizontalMargin (dp)
     */
    protected void setWindowLayout(int gravity, int horizontalMargin) {
        Window window = getWindow();
        // Converts dp to pixels with the screen density, and the cast drops any fraction. For
        // example, a margin of 16 at density 3.0 becomes 48 px on each side.
        int margin = (int) (horizontalMargin * getContext().getResources().getDisplayMetrics().density);
        window.setGravity(gravity);
        // Padding the decor view insets the content, while MATCH_PARENT on the next line keeps the
        // window itself as wide as the screen.
        window.getDecorView().setPadding(margin, 0, margin, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 页面销毁时关闭弹窗
     */
    protected void bindLifecycle(Lifecycle lifecycle) {
        // Only ON_DESTROY reacts. The dialog is dismissed when the owner is destroyed, so it does
        // not outlive its page.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 弹窗动画
     */
    public enum AnimStyle {
        /**
         * 缩放
         */
        SCALE(R.style.BaseDialogScaleAnim);

        /**
         * Read in Builder.create and passed to setWindowAnimations.
         */
        private final int styleRes;

        AnimStyle(@StyleRes int styleRes) {
            this.styleRes = styleRes;
        }
    }

    /**
     * The (B) casts in the setters are unchecked. They hold only when a subclass passes its own
     * type as B.
     */
    public static class Builder<B extends Builder> {
        private final Context context;
        private final int themeResId;
        private View contentView;
        /**
         * With the defaults (CENTER and a margin of 0), the dialog spans the full width with no
         * side padding.
         */
        private int gravity = Gravity.CENTER;
        private int horizontalMargin;
        private AnimStyle animStyle;
        private boolean cancelable = true;
        /**
         * Set only by show(), not by create(), so dismiss() can close only dialogs that were
         * opened through show().
         */
        private BaseDialog dialog;

        public Builder(Context context) {
            this(context, R.style.BaseDialogTheme);
        }

        public Builder(Context context, @StyleRes int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Context getContext() {
            return context;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // Inflating against a throwaway FrameLayout with attach false keeps the root's layout
            // parameters from the XML while leaving the view unattached.
            contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Requires setContentView first. Otherwise contentView is null and this throws, and
            // create() throws the same way.
            return contentView.findViewById(id);
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * @param horizontalMargin 左右边距 dp
         */
        public B setHorizontalMargin(int horizontalMargin) {
            this.horizontalMargin = horizontalMargin;
            return (B) this;
        }

        public B setAnimStyle(AnimStyle animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * Each call makes a new dialog around the same content view.
         */
        public BaseDialog create() {
            // A view that already has a parent cannot be added again, so it is detached from any
            // earlier dialog before the new dialog takes it.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            BaseDialog dialog = new BaseDialog(context, themeResId);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setWindowLayout(gravity, horizontalMargin);
            if (animStyle != null) {
                // Applied only when an AnimStyle was chosen. Otherwise the theme's own window
                // animation stays in effect.
                dialog.getWindow().setWindowAnimations(animStyle.styleRes);
            }
            return dialog;
        }

        public BaseDialog show() {
            // Replaces the stored reference. A dialog shown earlier by this builder is not
            // dismissed here.
            dialog = create();
            dialog.show();
            return dialog;
        }

        protected void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
