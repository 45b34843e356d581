/*
 * Binds PreviewPlanActivity's view fields to their layout ids and routes clicks on the commit view
 * to onViewClicked. The constructor fills the fields on the target; unbind nulls them and detaches
 * the click listener, and may only run once per binding.
 */
package com.dy.unobstructedcard.card.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class PreviewPlanActivity_ViewBinding implements Unbinder {
  private PreviewPlanActivity target;

  private View tvCommit;

  @UiThread
  public PreviewPlanActivity_ViewBinding(PreviewPlanActivity target) {
    // Uses the window's decor view as the root, so all bound ids are looked up in the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPlanActivity_ViewBinding(final PreviewPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the text names the field for the
    // error raised otherwise.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    target.tvStatementDate = Utils.findRequiredViewAsType(source, R.id.tv_statement_date, "field 'tvStatementDate'", TextView.class);
    target.tvStatementMoney = Utils.findRequiredViewAsType(source, R.id.tv_statement_money, "field 'tvStatementMoney'", TextView.class);
    target.tvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'tvRepaymentDate'", TextView.class);
    target.tvTotFee = Utils.findRequiredViewAsType(source, R.id.tv_tot_fee, "field 'tvTotFee'", TextView.class);
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
    target.tvMinMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_money, "field 'tvMinMoney'", TextView.class);
    target.tvRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_money, "field 'tvRepaymentMoney'", TextView.class);
    target.tvFeeMoney = Utils.findRequiredViewAsType(source, R.id.tv_fee_money, "field 'tvFeeMoney'", TextView.class);
    target.tvFreMoney = Utils.findRequiredViewAsType(source, R.id.tv_fre_money, "field 'tvFreMoney'", TextView.class);
    target.vTran = Utils.findRequiredView(source, R.id.v_tran, "field 'vTran'");
    // The commit view is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommit = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps triggers
    // onViewClicked once.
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
    PreviewPlanActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call is caught by the check
    // above.
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardNum = null;
    target.tvRepayment = null;
    target.tvStatementDate = null;
    target.tvStatementMoney = null;
    target.tvRepaymentDate = null;
    target.tvTotFee = null;
    target.rvPlan = null;
    target.tvMinMoney = null;
    target.tvRepaymentMoney = null;
    target.tvFeeMoney = null;
    target.tvFreMoney = null;
    target.vTran = null;

    // Detaching the listener stops the anonymous listener from keeping the target activity
    // reachable.
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
