/*
 * A bottom number-pad dialog that collects a six-digit password into the caller's PasswordView.
 * The Builder lays out the keys in rows of three, and each key press goes through input, which
 * edits the shared StringBuilder and copies it to the PasswordView. At six digits it dismisses and
 * reports complete. The close button and back press both report cancel, and both callbacks receive
 * the dialog that show stored.
 */
package com.dy.mylibrary.view.paydialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dy.mylibrary.R;
import com.dy.mylibrary.base.BaseDialog;

/**
 * description: 支付密码数字键盘, 输入填入传入的 PasswordView; 输满六位回调 complete 并关闭
 */
public class PayPassInputDialog {

    public static class Builder extends BaseDialog.Builder<Builder> {
        /**
         * Grid order, row by row; the empty entry is a blank cell with no click listener, and the
         * delete label is matched in input.
         */
        private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        private final PasswordView passwordView;
        /**
         * The digits typed so far, never more than six.
         */
        private final StringBuilder password = new StringBuilder();
        private OnListener listener;
        /**
         * Set by show and passed to listener callbacks.
         */
        private BaseDialog dialog;

        public Builder(Activity activity, PasswordView passwordView) {
            super(activity);
            this.passwordView = passwordView;
            setContentView(R.layout.dialog_pay_pass_input);
            setGravity(Gravity.BOTTOM);
            // Clears the view so it matches the empty buffer.
            passwordView.setPassword("");
            LinearLayout keys = findViewById(R.id.ll_pay_keys);
            LinearLayout row = null;
            for (int i = 0; i < KEYS.length; i++) {
                // A new row starts at indexes 0, 3, 6 and 9, giving four rows.
                if (i % 3 == 0) {
                    row = new LinearLayout(activity);
                    keys.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Inflated against the current row to get its layout params, then added by hand
                // below.
                TextView key = (TextView) activity.getLayoutInflater().inflate(R.layout.item_pay_key, row, false);
                String text = KEYS[i];
                key.setText(text);
                if (!text.isEmpty()) {
                    // text is a new variable on each pass, so each listener captures its own key.
                    key.setOnClickListener(v -> input(text));
                }
                row.addView(key);
            }
            findViewById(R.id.tv_pay_close).setOnClickListener(v -> {
                dismiss();
                // dismiss does not trigger the cancel listener set in show, so close reports
                // cancel only once.
                if (listener != null) listener.cancel(dialog);
            });
        }

        public Builder setTitle(String title) {
            ((TextView) findViewById(R.id.tv_pay_title)).setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        private void input(String key) {
            if ("删除".equals(key)) {
                // Delete on an empty buffer does nothing.
                if (password.length() > 0) password.deleteCharAt(password.length() - 1);
            } else if (password.length() < 6) {
                password.append(key);
            }
            passwordView.setPassword(password.toString());
            // The sixth digit dismisses and reports the full string: after 12340, pressing 9
            // reports 123409.
            if (password.length() == 6) {
                dismiss();
                if (listener != null) listener.complete(dialog, password.toString());
            }
        }

        @Override
        public BaseDialog show() {
            // Kept so listener callbacks receive the shown dialog.
            dialog = super.show();
            // 不加暗色遮罩, 键盘上方正在填的密码框保持清晰
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // 返回键关闭时同取消
            dialog.setOnCancelListener(d -> {
                if (listener != null) listener.cancel(dialog);
            });
            return dialog;
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }

    /**
     * Keypad callbacks; both receive the dialog stored by show.
     */
    public interface OnListener {
        /**
         * 输满六位
         */
        void complete(Dialog dialog, String password);

        /**
         * 关闭键盘
         */
        void cancel(Dialog dialog);
    }
}
