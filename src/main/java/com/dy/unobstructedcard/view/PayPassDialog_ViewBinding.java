/*
 * ButterKnife binding for PayPassDialog that wires two click targets to one handler. Both views
 * pass themselves to onViewClicked(View), so the dialog tells them apart by the view it receives.
 * No fields are bound. There is only the two-argument constructor, so the caller must supply the
 * root view.
 */
package com.dy.unobstructedcard.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the iv_close and et_pass clicks to onViewClicked(View). The password view itself is looked
 * up by PayPassDialog.
 */
public class PayPassDialog_ViewBinding implements Unbinder {
  private PayPassDialog target;

  private View ivCloseView;

  private View etPassView;

  @UiThread
  public PayPassDialog_ViewBinding(final PayPassDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the method, if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pass, "method 'onViewClicked'");
    etPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There is no local copy of the target because no fields on it need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners are cleared so neither view keeps the dialog alive.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    etPassView.setOnClickListener(null);
    etPassView = null;
  }
}
