/*
 * Centered dialog built from dialog_expect whose close icon, wired by ButterKnife.bind, dismisses
 * it. After setLifecycle it also dismisses itself when the observed lifecycle reaches ON_DESTROY.
 * The Dialog is created on the first show and reused by later calls.
 */
package com.dy.unobstructedcard.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dy.mylibrary.utils.LogUtil;
import com.dy.unobstructedcard.R;

public class ExpectDialog implements LifecycleObserver {

    private Context context;
    private Dialog dialog;

    public ExpectDialog setLifecycle(Lifecycle lifecycle) {
        // Registers this object so destroy runs on ON_DESTROY; without this call the dialog is not
        // closed automatically.
        lifecycle.addObserver(this);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        LogUtil.e("Lifecycle.Event：", "ON_DESTROY");
        if (dialog != null)
            dialog.dismiss();
    }

    public ExpectDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Later calls reuse the dialog built on the first call, so the layout is inflated and
        // bound only once.
        if (dialog != null) {
            dialog.show();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_expect, null);
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.dialog_center);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
            }
        });
        dialog.show();
    }

    public void disMiss() {
        if (dialog != null) dialog.dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        disMiss();
    }
}
