/*
 * Shows a caller-supplied BaseDialog through a DialogFragment so the fragment manager manages the
 * dialog. The nested Builder creates the dialog and injects it with setDialog before calling show,
 * and the overridden onCreateDialog and getDialog then hand that same instance back to the
 * framework. Both show overloads go through isRepeatedShow, whose tag and timestamp are static and
 * shared by every instance, so a second request with the same tag within 500 ms is dropped. A
 * lazily built loading tip dialog can be shown on top and is dismissed in onDestroy.
 */
package com.dy.mylibrary.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * description: DialogFragment基类
 */
public class BaseDialogFragment extends DialogFragment {
    private BaseDialog mDialog;
    private QMUITipDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored by the system has no injected dialog yet.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes background dimming; getDialog returns either the injected dialog or the one
        // onCreateDialog stored, so the window changed is the one actually shown.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    public void show(Fragment fragment) {
        // The tag is the host fragment's class name, so two dialogs shown from the same fragment
        // class within 500 ms count as a repeat.
        show(fragment.getFragmentManager(), fragment.getClass().getName());
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), activity.getClass().getName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isRepeatedShow(tag)) {
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (isRepeatedShow(tag)) {
            // Returns -1 instead of a back stack entry id when the show is suppressed as a repeat.
            return -1;
        } else {
            return super.show(transaction, tag);
        }
    }

    /**
     * Static, so the last tag and time are shared across all BaseDialogFragment instances rather
     * than kept per instance.
     */
    private static String sShowTag;
    private static long sLastTime;

    /**
     * 调用 dialog.show 时，如果同一事件中多处调用，会弹出重复的 dialog
     */
    protected boolean isRepeatedShow(String tag) {
        // The time is recorded even when this call is itself rejected, so the window slides:
        // same-tag calls at 0, 300 and 700 ms show only the first, because 700 - 300 = 400 is
        // still under 500.
        boolean repeated = tag.equals(sShowTag) && (SystemClock.uptimeMillis() - sLastTime) < 500;
        // 每次调用都记录标签和时间
        sShowTag = tag;
        sLastTime = SystemClock.uptimeMillis();
        return repeated;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returning the injected dialog lets the framework manage the one the Builder built;
        // otherwise a plain BaseDialog is created and stored so later getDialog calls return it.
        if (mDialog != null) {
            return mDialog;
        }
        return mDialog = new BaseDialog(getActivity());
    }

    /**
     * 设置对话框
     */
    public void setDialog(BaseDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public Dialog getDialog() {
        if (mDialog != null) {
            return mDialog;
        }
        return super.getDialog();
    }

    protected void showProgressDialog() {
        try {
            // Built once and reused; any exception while building or showing is swallowed, which
            // just leaves no loading indicator.
            if (loadingDialog == null) {
                loadingDialog = new QMUITipDialog.Builder(getActivity())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载")
                        .create();
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    protected void dismissProgressDialog() {
        try {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    public static class Builder<B extends BaseDialog.Builder> extends BaseDialog.Builder<B> {

        private FragmentActivity mActivity;
        private BaseDialogFragment mDialogFragment;

        private boolean show = false;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        public Builder(FragmentActivity activity, @StyleRes int themeResId) {
            super(activity, themeResId);
            mActivity = activity;
        }

        protected FragmentActivity getActivity() {
            return mActivity;
        }

        protected BaseDialogFragment getDialogFragment() {
            return mDialogFragment;
        }

        /**
         * Uses the runtime builder class name, so each Builder subclass gets its own tag for
         * repeat detection.
         */
        protected String getFragmentTag() {
            return getClass().getName();
        }

        public boolean isShow() {
            return show;
        }


        @Override
        protected void dismiss() {
            show = false;
            if (mDialogFragment != null) {
                mDialogFragment.dismiss();
            }
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = create();
            mDialogFragment = new BaseDialogFragment();
            // Must come before show so that onCreateDialog returns this dialog instead of creating
            // a new BaseDialog.
            mDialogFragment.setDialog(dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialogFragment.show(mActivity.getSupportFragmentManager(), getFragmentTag());
            mDialogFragment.setCancelable(isCancelable());
            show = true;
            return dialog;
        }
    }
}
