/*
 * Connects OrderInfoActivity's annotated fields to views in a layout and sends clicks on the pay,
 * confirm and express views to its onViewClicked. The one-argument constructor searches the
 * activity's decor view, and the two-argument one accepts any root view. unbind() nulls every
 * bound field, removes the three click listeners and throws if it is called a second time.
 */
package com.dy.unobstructedcard.mall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind uses that null to detect that the bindings were already
   * cleared.
   */
  private OrderInfoActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View tvPayView;
  private View tvConfirmView;
  private View llExpressView;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the activity's whole window content as the search root, so the layout must already be
    // set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The quoted string names the field
    // in that error so the missing view can be found.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoldBean = Utils.findRequiredViewAsType(source, R.id.tv_gold_bean, "field 'tvGoldBean'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotMoney = Utils.findRequiredViewAsType(source, R.id.tv_tot_money, "field 'tvTotMoney'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.llDealTime = Utils.findRequiredViewAsType(source, R.id.ll_deal_time, "field 'llDealTime'", LinearLayout.class);
    // The view is looked up once and serves two roles: it is cast into the field and it also gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself. A
    // double tap therefore reaches onViewClicked once, instead of opening two popups or sending
    // two confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handler are found and type-checked in one step.
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onViewClicked'");
    target.llExpress = Utils.castView(view, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    llExpressView = view;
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
    OrderInfoActivity target = this.target;
    // Reads target into a local before clearing it, so the field can be nulled first and the bound
    // views still cleared through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views once unbound.
    target.vLine = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
    target.tvCountTime = null;
    target.tvDefault = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvOldPrice = null;
    target.tvPrice = null;
    target.tvGoldBean = null;
    target.tvNum = null;
    target.tvTotMoney = null;
    target.tvDiscount = null;
    target.tvMoney = null;
    target.tvBean = null;
    target.tvAddTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvSendTime = null;
    target.llSendTime = null;
    target.tvDealTime = null;
    target.llDealTime = null;
    target.tvPay = null;
    target.tvConfirm = null;
    target.flBottom = null;
    target.tvExpressNo = null;
    target.llExpress = null;

    // Listeners are removed as well, because each one refers back to target and would otherwise
    // keep the activity reachable from its views.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llExpressView.setOnClickListener(null);
    llExpressView = null;
  }
}
