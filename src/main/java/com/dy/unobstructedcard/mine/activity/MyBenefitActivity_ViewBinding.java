/*
 * Assigns MyBenefitActivity's four amount labels from the layout and forwards clicks on the
 * ll_info row to onViewClicked(). The single-argument constructor uses the window's decor view as
 * the search root. unbind nulls the labels, detaches the listener and clears target, so it can run
 * only once. After it runs, the activity's label fields are null.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class MyBenefitActivity_ViewBinding implements Unbinder {
  private MyBenefitActivity target;

  /**
   * Held so that unbind can remove the click listener from the same view.
   */
  private View llInfoView;

  @UiThread
  public MyBenefitActivity_ViewBinding(MyBenefitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBenefitActivity_ViewBinding(final MyBenefitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not a TextView, so the layout and
    // these fields must change together.
    target.tvYesterdayBenefit = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_benefit, "field 'tvYesterdayBenefit'", TextView.class);
    target.tvTodayBenefit = Utils.findRequiredViewAsType(source, R.id.tv_today_benefit, "field 'tvTodayBenefit'", TextView.class);
    target.tvNowBenefit = Utils.findRequiredViewAsType(source, R.id.tv_now_benefit, "field 'tvNowBenefit'", TextView.class);
    target.tvFrozenBenefit = Utils.findRequiredViewAsType(source, R.id.tv_frozen_benefit, "field 'tvFrozenBenefit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    llInfoView = view;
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
    MyBenefitActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYesterdayBenefit = null;
    target.tvTodayBenefit = null;
    target.tvNowBenefit = null;
    target.tvFrozenBenefit = null;

    llInfoView.setOnClickListener(null);
    llInfoView = null;
  }
}
