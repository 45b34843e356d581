/*
 * ButterKnife binding that finds the two option rows and attaches debounced click listeners to
 * them. It keeps the rows so that unbind can detach the listeners later. The one-argument
 * constructor searches the window's decor view.
 */
package com.dy.unobstructedcard.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Routes both choices to onViewClicked(View), which tells them apart by view id.
 */
public class RepaymentTypeActivity_ViewBinding implements Unbinder {
  private RepaymentTypeActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View llSmartView;

  private View llChannelView;

  @UiThread
  public RepaymentTypeActivity_ViewBinding(RepaymentTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentTypeActivity_ViewBinding(final RepaymentTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks ll_smart, and the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_smart, "method 'onViewClicked'");
    llSmartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_channel, "method 'onViewClicked'");
    llChannelView = view;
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
    RepaymentTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    llSmartView.setOnClickListener(null);
    llSmartView = null;
    llChannelView.setOnClickListener(null);
    llChannelView = null;
  }
}
