/*
 * Connects a ConfirmOrderActivity to its layout. It assigns eighteen view fields and attaches a
 * listener to six views, each forwarding the tapped view to onViewClicked(View). Three of the
 * clickable views (red packet, address and empty address) are also fields; minus, add and submit
 * are held only here. unbind nulls every field, then detaches and drops each of the six listeners,
 * and it throws if called again.
 */
package com.dy.unobstructedcard.mall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views of a ConfirmOrderActivity; the six clickable ones call onViewClicked(View), which
 * dispatches on the view id.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null target marks the binding as already released.
   */
  private ConfirmOrderActivity target;

  /**
   * These six View fields hold the clickable views only so unbind can remove their listeners.
   */
  private View tvRebPacketView;

  private View llAddressView;

  private View llEmptyAddressView;

  /**
   * iv_minus, iv_add and tv_submit have no activity fields, so these references are the only
   * handles to them.
   */
  private View ivMinusView;

  private View ivAddView;

  private View tvSubmitView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent from the layout
    // or the view is not the requested type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.cbUsePoint = Utils.findRequiredViewAsType(source, R.id.cb_use_point, "field 'cbUsePoint'", CheckBox.class);
    target.tvGoldBean = Utils.findRequiredViewAsType(source, R.id.tv_gold_bean, "field 'tvGoldBean'", TextView.class);
    target.tvTotMoney = Utils.findRequiredViewAsType(source, R.id.tv_tot_money, "field 'tvTotMoney'", TextView.class);
    target.tvAccountBean = Utils.findRequiredViewAsType(source, R.id.tv_account_bean, "field 'tvAccountBean'", TextView.class);
    // Found once and used twice: cast into the tvRebPacket field and given the click listener. The
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_reb_packet, "field 'tvRebPacket' and method 'onViewClicked'");
    target.tvRebPacket = Utils.castView(view, R.id.tv_reb_packet, "field 'tvRebPacket'", TextView.class);
    tvRebPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onViewClicked tell the six sources apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Same pattern as the red packet: the address row is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    // The empty-address row is also both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_empty_address, "field 'llEmptyAddress' and method 'onViewClicked'");
    target.llEmptyAddress = Utils.castView(view, R.id.ll_empty_address, "field 'llEmptyAddress'", LinearLayout.class);
    llEmptyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click sources only, so no cast or field assignment is made.
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onViewClicked'");
    ivMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    ConfirmOrderActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, so the activity no longer holds the views.
    target.tvNum = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.cbUsePoint = null;
    target.tvGoldBean = null;
    target.tvTotMoney = null;
    target.tvAccountBean = null;
    target.tvRebPacket = null;
    target.tvBean = null;
    target.tvMoney = null;
    target.llAddress = null;
    target.tvName = null;
    target.tvDefault = null;
    target.llEmptyAddress = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    tvRebPacketView.setOnClickListener(null);
    tvRebPacketView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llEmptyAddressView.setOnClickListener(null);
    llEmptyAddressView = null;
    ivMinusView.setOnClickListener(null);
    ivMinusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
