/*
 * Looks up the card display views from the decor view or a given source and stores them in the
 * activity. unbind nulls them and detaches the submit listener, and a second call throws.
 */
package com.dy.unobstructedcard.card.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the debit card views of IncomeActivity; tv_commit calls onViewClicked().
 */
public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View tvCommitView;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, since the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails the check above.
    this.target = null;

    // After this the activity's views must not be used.
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardNum = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
