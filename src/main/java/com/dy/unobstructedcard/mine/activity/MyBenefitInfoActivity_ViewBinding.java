/*
 * Assigns MyBenefitInfoActivity's five detail labels from the layout. No click handlers are bound,
 * so unbind only nulls the fields and the target. The one-argument constructor searches the
 * window's decor view, and unbind throws if it is called a second time.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class MyBenefitInfoActivity_ViewBinding implements Unbinder {
  private MyBenefitInfoActivity target;

  @UiThread
  public MyBenefitInfoActivity_ViewBinding(MyBenefitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBenefitInfoActivity_ViewBinding(MyBenefitInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView, so a layout change
    // without a matching field change fails at bind time.
    target.tvSerNo = Utils.findRequiredViewAsType(source, R.id.tv_ser_no, "field 'tvSerNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBenefitInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerNo = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvDes = null;
  }
}
