/*
 * Connects a MyWalletActivity to its layout. The constructor fills the activity's ten view fields
 * and attaches listeners to eight clickable views. All eight listeners call the activity's single
 * onViewClicked, which tells the views apart by id. tvRight is both a field and a click target, so
 * it is looked up once and then cast. unbind may run only once; it nulls the ten fields, then
 * detaches and drops the eight listeners.
 */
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private MyWalletActivity target;

  /**
   * Each View field of this kind holds one clickable view so that unbind can detach its listener.
   */
  private View view7f0902e6;

  private View view7f090353;

  private View view7f0901a9;

  private View view7f090374;

  private View view7f090342;

  private View view7f0902fc;

  private View view7f090324;

  private View view7f09030d;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field.
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // One lookup serves both purposes: the description names the field and the method, and
    // castView then checks the type before the view is assigned to tvRight.
    view7f0902e6 = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view7f0902e6, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat
    // clicks before anything reaches onViewClicked.
    view7f0902e6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vTran is bound as a plain View, with no type check and no click handler.
    target.vTran = Utils.findRequiredView(source, R.id.v_tran, "field 'vTran'");
    view7f090353 = Utils.findRequiredView(source, R.id.tv_packet_info, "method 'onViewClicked'");
    view7f090353.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0901a9 = Utils.findRequiredView(source, R.id.ll_bean, "method 'onViewClicked'");
    view7f0901a9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f090374 = Utils.findRequiredView(source, R.id.tv_send_bean, "method 'onViewClicked'");
    view7f090374.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f090342 = Utils.findRequiredView(source, R.id.tv_luck_draw, "method 'onViewClicked'");
    view7f090342.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0902fc = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    view7f0902fc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f090324 = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view7f090324.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f09030d = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view7f09030d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding these views after unbind.
    target.tvAccountMoney = null;
    target.tvRedPacket = null;
    target.tvBean = null;
    target.tvTicket = null;
    target.etMoney = null;
    target.ivBankLogo = null;
    target.tvBank = null;
    target.tvDes = null;
    target.tvRight = null;
    target.vTran = null;

    // The listeners capture target, so each one is detached before its view reference is dropped.
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
  }
}
