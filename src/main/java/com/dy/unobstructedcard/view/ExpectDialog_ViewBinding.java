/*
 * Unbinder for ExpectDialog that attaches a debounced click listener on the iv_close view,
 * forwarding to onViewClicked, and detaches it in unbind.
 */
package com.dy.unobstructedcard.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class ExpectDialog_ViewBinding implements Unbinder {
  private ExpectDialog target;

  private View view7f090163;

  @UiThread
  public ExpectDialog_ViewBinding(final ExpectDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the layout has no iv_close view, naming the bound method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090163.setOnClickListener(null);
    view7f090163 = null;
  }
}
