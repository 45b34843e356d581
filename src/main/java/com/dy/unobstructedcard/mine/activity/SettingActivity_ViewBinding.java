/*
 * Binds the pay password label and the version label of SettingActivity. Clicks on the ll_pay_pass
 * row go through a debouncing listener to the no-argument onViewClicked. The row itself is not an
 * activity field; it is kept here only so unbind can remove its listener.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the two labels and the pay password row of SettingActivity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewLlPayPass;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayPass = Utils.findRequiredViewAsType(source, R.id.tv_pay_pass, "field 'tvPayPass'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // findRequiredView throws if ll_pay_pass is missing from the layout, naming the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.ll_pay_pass, "method 'onViewClicked'");
    viewLlPayPass = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayPass = null;
    target.tvVersion = null;

    viewLlPayPass.setOnClickListener(null);
    viewLlPayPass = null;
  }
}
