/*
 * Binds PlanInfoActivity's views to its fields and sends clicks on the cancel button to its
 * no-argument onViewClicked, which uses the plan status to decide what a click does. unbind clears
 * every field and the listener, and may be called only once.
 */
package com.dy.unobstructedcard.card.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class PlanInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private PlanInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvCancelView;

  @UiThread
  public PlanInfoActivity_ViewBinding(PlanInfoActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanInfoActivity_ViewBinding(final PlanInfoActivity target, View source) {
    this.target = target;

    View view;
    // vLine is bound as a plain View, so no type check is made.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing id is reported against each.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks the found view's type and throws if it is not a TextView.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops rapid repeat taps, so one tap sends a single cancel or resume
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because only this one view is routed to it.
        target.onViewClicked();
      }
    });
    // Each required lookup throws if its id is missing from the layout or has another type.
    target.tvRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_money, "field 'tvRepaymentMoney'", TextView.class);
    target.tvFeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_fee_money, "field 'tvFeeMoney'", TextView.class);
    target.tvFreMoney = Utils.findRequiredViewAsType(source, R.id.tv_fre_money, "field 'tvFreMoney'", TextView.class);
    target.tvTotFee = Utils.findRequiredViewAsType(source, R.id.tv_tot_fee, "field 'tvTotFee'", TextView.class);
    target.tvHasPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_has_pay_money, "field 'tvHasPayMoney'", TextView.class);
    target.tvHasRepayNum = Utils.findRequiredViewAsType(source, R.id.tv_has_repay_num, "field 'tvHasRepayNum'", TextView.class);
    target.tvHasRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_has_repayment_money, "field 'tvHasRepaymentMoney'", TextView.class);
    target.tvHasFee = Utils.findRequiredViewAsType(source, R.id.tv_has_fee, "field 'tvHasFee'", TextView.class);
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.tvCancel = null;
    target.tvRepaymentMoney = null;
    target.tvFeeMoney = null;
    target.tvFreMoney = null;
    target.tvTotFee = null;
    target.tvHasPayMoney = null;
    target.tvHasRepayNum = null;
    target.tvHasRepaymentMoney = null;
    target.tvHasFee = null;
    target.rvPlan = null;
    target.tvStatus = null;
    target.tvDes = null;
    target.tvOrderNo = null;

    // Removing the listener drops the view's reference back to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
