/*
 * Binds EditCreditActivity's annotated view fields and its click handler. The constructor finds
 * each required view in the source tree, stores it in the target, and sends clicks on the four
 * clickable views to onViewClicked through debouncing listeners, keeping those views in fields.
 * unbind reverses this by clearing the target's fields and detaching the listeners, and it may run
 * only once per binding.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class EditCreditActivity_ViewBinding implements Unbinder {
  private EditCreditActivity target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners.
   */
  private View view7f0901e3;

  private View view7f0901de;

  private View view7f0901d5;

  private View view7f09030d;

  @UiThread
  public EditCreditActivity_ViewBinding(EditCreditActivity target) {
    // Binds against the window's decor view, so the content view must already be set, as
    // EditCreditActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCreditActivity_ViewBinding(final EditCreditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etCvn = Utils.findRequiredViewAsType(source, R.id.et_cvn, "field 'etCvn'", EditText.class);
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
    target.tvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_validity, "method 'onViewClicked'");
    view7f0901e3 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on commit posts the
    // edit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statement, "method 'onViewClicked'");
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repayment, "method 'onViewClicked'");
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f09030d = view;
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
    EditCreditActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNum = null;
    target.tvValidity = null;
    target.etMoney = null;
    target.etCvn = null;
    target.tvStatement = null;
    target.tvRepayment = null;

    // Each listener is removed before its view reference is dropped.
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
  }
}
