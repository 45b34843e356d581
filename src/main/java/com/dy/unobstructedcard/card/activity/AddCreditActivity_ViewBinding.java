/*
 * ButterKnife binding for AddCreditActivity. The constructor writes six form views straight into
 * the activity's fields and gives four click targets debouncing listeners. Each listener forwards
 * the clicked view to onViewClicked, which switches on its id. unbind undoes both, clearing the
 * activity's fields and detaching the listeners, so it must come after the last use of those
 * views.
 */
package com.dy.unobstructedcard.card.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the seven form views and routes four click targets to onViewClicked(View).
 */
public class AddCreditActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is null after unbind.
   */
  private AddCreditActivity target;

  /**
   * Click views are held here rather than on the activity because only unbind needs them.
   */
  private View llValidityView;

  private View llStatementView;

  private View llRepaymentView;

  private View tvCommitView;

  @UiThread
  public AddCreditActivity_ViewBinding(AddCreditActivity target) {
    // Searches the decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCreditActivity_ViewBinding(final AddCreditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class, and the string names the
    // field in that error.
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etCvn = Utils.findRequiredViewAsType(source, R.id.et_cvn, "field 'etCvn'", EditText.class);
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
    target.tvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'tvRepayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_validity, "method 'onViewClicked'");
    llValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statement, "method 'onViewClicked'");
    llStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repayment, "method 'onViewClicked'");
    llRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the others this listener is debounced, which drops a repeat click that arrives before
    // the listener re-enables itself.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    AddCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails the check above.
    this.target = null;

    // After this the activity's view fields are null, and any later use of them throws
    // NullPointerException.
    target.etCardNum = null;
    target.tvValidity = null;
    target.etMoney = null;
    target.etCvn = null;
    target.tvStatement = null;
    target.tvRepayment = null;

    // Removing the listeners lets the anonymous listeners, which hold the activity, be released
    // along with the views.
    llValidityView.setOnClickListener(null);
    llValidityView = null;
    llStatementView.setOnClickListener(null);
    llStatementView = null;
    llRepaymentView.setOnClickListener(null);
    llRepaymentView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
