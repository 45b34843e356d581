/*
 * Connects WithdrawCardFragment's annotated fields to views found under a given root, and routes
 * tv_edit clicks to onViewClicked. unbind undoes both. The constructor needs a root that contains
 * all four ids, and unbind may be called only once.
 */
package com.dy.unobstructedcard.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class WithdrawCardFragment_ViewBinding implements Unbinder {
  private WithdrawCardFragment target;

  private View tvEditView;

  @UiThread
  public WithdrawCardFragment_ViewBinding(final WithdrawCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // error message names the field.
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post. A quick double tap therefore calls onViewClicked once.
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
    WithdrawCardFragment target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardNum = null;
    target.tvEdit = null;

    // Removing the listener drops the view's reference back to the fragment. The stored view is
    // then released as well.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
