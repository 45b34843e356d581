/*
 * Binds MallPayPopup to its inflated layout. It fills the tvMoney, ivWxPay, ivAlipay, llWxPay and
 * llAlipay fields and routes clicks on the two option rows, the content area, the close icon and
 * the pay button to onViewClicked with the clicked view. Each click target is kept in its own
 * field so unbind can detach its listener; unbind also clears the popup's fields and may run only
 * once.
 */
package com.dy.unobstructedcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class MallPayPopup_ViewBinding implements Unbinder {
  private MallPayPopup target;

  private View view7f0901e8;

  private View view7f0901a7;

  private View view7f0901a1;

  private View view7f090163;

  private View view7f090354;

  @UiThread
  public MallPayPopup_ViewBinding(final MallPayPopup target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so the layout and
    // the field types must agree.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    // Each option row is both a field and a click target, so the view is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'llWxPay' and method 'onViewClicked'");
    target.llWxPay = Utils.castView(view, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    view7f0901e8 = view;
    // Every listener forwards the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llContent, iv_close and tv_pay are click targets only and have no field in the popup.
    view = Utils.findRequiredView(source, R.id.llContent, "method 'onViewClicked'");
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view7f090354 = view;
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
    // Copies target locally before clearing the field so the popup's fields can still be nulled
    // through it.
    MallPayPopup target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.ivWxPay = null;
    target.llWxPay = null;
    target.ivAlipay = null;
    target.llAlipay = null;

    // Removing each listener drops the reference that leads from the views back to the popup.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
