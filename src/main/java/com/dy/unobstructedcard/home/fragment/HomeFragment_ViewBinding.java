/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view by id
 * and casts it into the fragment's fields, and it gives the eleven clickable views a debouncing
 * listener that forwards to onViewClicked. Each clickable view is also kept in a field here so
 * unbind can detach its listener later. unbind must run once, after the constructor: it nulls the
 * fragment's view fields and removes the listeners, and a second call throws.
 */
package com.dy.unobstructedcard.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.mylibrary.view.ScrollTextView;
import com.dy.unobstructedcard.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released,
   * which is what the check in unbind relies on.
   */
  private HomeFragment target;

  /**
   * The clickable views are stored only so unbind can remove their listeners; nothing else reads
   * these fields.
   */
  private View view2131297108;

  private View view2131297124;

  private View view2131297128;

  private View view2131297131;

  private View view2131297126;

  private View view2131297112;

  private View view2131297107;

  private View view2131296629;

  private View view2131296630;

  private View view2131296617;

  private View view2131296628;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mvNotice = Utils.findRequiredViewAsType(source, R.id.mv_notice, "field 'mvNotice'", MarqueeView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvStatementDate = Utils.findRequiredViewAsType(source, R.id.tv_statement_date, "field 'tvStatementDate'", TextView.class);
    target.tvStatementMoney = Utils.findRequiredViewAsType(source, R.id.tv_statement_money, "field 'tvStatementMoney'", TextView.class);
    target.tvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'tvRepaymentDate'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SwipeRefreshLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_information, "field 'ivInformation' and method 'onViewClicked'");
    target.ivInformation = Utils.castView(view, R.id.iv_information, "field 'ivInformation'", ImageView.class);
    view2131297108 = view;
    // DebouncingOnClickListener uses one enabled flag shared by all such listeners and re-enables
    // it through a post to the main thread. A rapid double tap, even across two of these views,
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", ScrollTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upvip, "field 'ivUpvip' and method 'onViewClicked'");
    target.ivUpvip = Utils.castView(view, R.id.iv_upvip, "field 'ivUpvip'", ImageView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views get no field in HomeFragment; only the reference needed for unbind is kept
    // here.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment, "method 'onViewClicked'");
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medium, "method 'onViewClicked'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi, "method 'onViewClicked'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment_smart, "method 'onViewClicked'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_luckyroll, "method 'onViewClicked'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_throuway, "method 'onViewClicked'");
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dreampartner, "method 'onViewClicked'");
    view2131296628 = view;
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
    HomeFragment target = this.target;
    // Reading target into a local and nulling the field first makes a repeated call fail at once
    // instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any HomeFragment method that touches these fields finds them null, so code that
    // may run after teardown must not rely on them.
    target.tvTitle = null;
    target.banner = null;
    target.mvNotice = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvCardNum = null;
    target.tvStatementDate = null;
    target.tvStatementMoney = null;
    target.tvRepaymentDate = null;
    target.llCard = null;
    target.refresh = null;
    target.ivInformation = null;
    target.tvNotice = null;
    target.ivUpvip = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach back
    // to the fragment through onViewClicked.
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
