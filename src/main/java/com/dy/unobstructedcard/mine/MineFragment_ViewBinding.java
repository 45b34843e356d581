package com.dy.unobstructedcard.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Connects MineFragment's fields and its one click handler to the inflated view, and tears them
 * down in unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  private View viewLlDes;
  private View viewLlOrder;
  private View viewLlWallet;
  private View viewLlCardManage;
  private View viewLlSetting;
  private View viewLlExit;
  private View viewLlServiceTel;
  private View viewLlAbout;
  private View viewLlOrderWait;
  private View viewLlOrderWait2;
  private View viewLlOrderWait3;
  private View viewIvTeam;
  private View viewLlOrderWait4;
  private View viewLlBenefit;
  private View viewLlRepaymentPlan;
  private View viewIvMember;
  private View viewTvSign;
  private View viewLlUser;
  private View viewLlCerCenter;
  private View viewTvUpLevel;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvSerPhone = Utils.findRequiredViewAsType(source, R.id.tv_ser_phone, "field 'tvSerPhone'", TextView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    target.tvTodayBenefit = Utils.findRequiredViewAsType(source, R.id.tv_today_benefit, "field 'tvTodayBenefit'", TextView.class);
    target.tvNowBenefit = Utils.findRequiredViewAsType(source, R.id.tv_now_benefit, "field 'tvNowBenefit'", TextView.class);
    target.tvFrozenBenefit = Utils.findRequiredViewAsType(source, R.id.tv_frozen_benefit, "field 'tvFrozenBenefit'", TextView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_des, "method 'onViewClicked'");
    viewLlDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onViewClicked'");
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_manage, "method 'onViewClicked'");
    viewLlCardManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'onViewClicked'");
    viewLlExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_tel, "method 'onViewClicked'");
    viewLlServiceTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait, "method 'onViewClicked'");
    viewLlOrderWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait2, "method 'onViewClicked'");
    viewLlOrderWait2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait3, "method 'onViewClicked'");
    viewLlOrderWait3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_team, "method 'onViewClicked'");
    viewIvTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_wait4, "method 'onViewClicked'");
    viewLlOrderWait4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_benefit, "method 'onViewClicked'");
    viewLlBenefit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repayment_plan, "method 'onViewClicked'");
    viewLlRepaymentPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_member, "method 'onViewClicked'");
    viewIvMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cer_center, "method 'onViewClicked'");
    viewLlCerCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_level, "method 'onViewClicked'");
    viewTvUpLevel = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvSerPhone = null;
    target.tvLevelName = null;
    target.tvUserName = null;
    target.tvUid = null;
    target.tvYesterday = null;
    target.tvTodayBenefit = null;
    target.tvNowBenefit = null;
    target.tvFrozenBenefit = null;
    target.llUp = null;
    target.tvAccountMoney = null;
    target.tvRedPacket = null;
    target.tvBean = null;
    target.tvTicket = null;
    target.refreshLayout = null;
    target.tvSign = null;
    target.nsv = null;

    viewLlDes.setOnClickListener(null);
    viewLlDes = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlCardManage.setOnClickListener(null);
    viewLlCardManage = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlExit.setOnClickListener(null);
    viewLlExit = null;
    viewLlServiceTel.setOnClickListener(null);
    viewLlServiceTel = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewLlOrderWait.setOnClickListener(null);
    viewLlOrderWait = null;
    viewLlOrderWait2.setOnClickListener(null);
    viewLlOrderWait2 = null;
    viewLlOrderWait3.setOnClickListener(null);
    viewLlOrderWait3 = null;
    viewIvTeam.setOnClickListener(null);
    viewIvTeam = null;
    viewLlOrderWait4.setOnClickListener(null);
    viewLlOrderWait4 = null;
    viewLlBenefit.setOnClickListener(null);
    viewLlBenefit = null;
    viewLlRepaymentPlan.setOnClickListener(null);
    viewLlRepaymentPlan = null;
    viewIvMember.setOnClickListener(null);
    viewIvMember = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewLlCerCenter.setOnClickListener(null);
    viewLlCerCenter = null;
    viewTvUpLevel.setOnClickListener(null);
    viewTvUpLevel = null;
  }
}
