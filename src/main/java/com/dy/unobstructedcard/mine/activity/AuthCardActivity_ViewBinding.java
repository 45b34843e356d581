package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Wires the annotated views of AuthCardActivity. The card photo and the submit share
 * onViewClicked, which switches on the view id.
 */
public class AuthCardActivity_ViewBinding implements Unbinder {
  private AuthCardActivity target;

  private View viewIvCard;

  private View viewTvCommit;

  @UiThread
  public AuthCardActivity_ViewBinding(AuthCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCardActivity_ViewBinding(final AuthCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    viewIvCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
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
    AuthCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etBankName = null;
    target.etCardNum = null;
    target.etPhone = null;
    target.ivCard = null;

    viewIvCard.setOnClickListener(null);
    viewIvCard = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
