/*
 * Looks up the two EditTexts of SendBeanActivity in the source view and stores them in its fields.
 * Clicks on tv_commit go through a debouncing listener to the no-argument onViewClicked. unbind
 * nulls the fields, detaches the listener and marks the binding cleared.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the phone and amount fields of SendBeanActivity and sends tv_commit to onViewClicked.
 */
public class SendBeanActivity_ViewBinding implements Unbinder {
  private SendBeanActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View viewTvCommit;

  @UiThread
  public SendBeanActivity_ViewBinding(SendBeanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBeanActivity_ViewBinding(final SendBeanActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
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
    SendBeanActivity target = this.target;
    // Calling unbind twice throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etNum = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
