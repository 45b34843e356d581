/*
 * Payment-password dialog built on the first show and reused afterward, exposing its PasswordView
 * to the caller through getPassView. It reports events to a TJCallBack as an Intent whose
 * "callBack" extra is "dismiss" whenever the dialog closes, or "showInput" when the password field
 * is tapped. pass is only stored and returned for the caller.
 */
package com.dy.unobstructedcard.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.view.interfaces.TJCallBack;
import com.dy.mylibrary.view.paydialog.PasswordView;
import com.dy.unobstructedcard.R;

public class PayPassDialog {

    private Activity context;
    private Dialog dialog;
    private PasswordView passwordView;

    private String pass;
    private TJCallBack callBack;

    public PayPassDialog(Activity context, TJCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_pass, null);
        ButterKnife.bind(this, view);
        // Looked up directly rather than through ButterKnife and returned by getPassView; it stays
        // null until the first show.
        passwordView = view.findViewById(R.id.et_pass);
        dialog = new Dialog(context, R.style.dialog_center);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Fires for the close icon, an outside touch, back and dismiss() alike, so the caller gets
        // "dismiss" on every close.
        dialog.setOnDismissListener(di -> {
            if (callBack != null) {
                Intent intent = new Intent();
                intent.putExtra("callBack", "dismiss");
                callBack.callBack(intent);
            }
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public PasswordView getPassView() {
        return passwordView;
    }

    @OnClick({R.id.iv_close, R.id.et_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closing here goes through the dismiss listener, which sends the "dismiss"
                // callback.
                dialog.dismiss();

                break;
            case R.id.et_pass:
                if (callBack != null) {
                    Intent intent = new Intent();
                    // Asks the caller to show input; the dialog does nothing else on this tap.
                    intent.putExtra("callBack", "showInput");
                    callBack.callBack(intent);
                }
                break;
            default:
        }
    }

}
