/*
 * Binds the views of MakePlanSmartActivity's layout to its fields and sends clicks on four views
 * to its onViewClicked, passing along the clicked view so a single handler can branch on it. The
 * constructor finds each view under the given root view. unbind undoes every step, leaves the
 * activity's bound fields null, and may run only once.
 */
package com.dy.unobstructedcard.card.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class MakePlanSmartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already released.
   */
  private MakePlanSmartActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the other three View fields serve
   * the same purpose.
   */
  private View llStartDateView;

  private View llEndDateView;

  private View llCityView;

  private View tvNextView;

  @UiThread
  public MakePlanSmartActivity_ViewBinding(MakePlanSmartActivity target) {
    // The window's decor view is the lookup root, so the activity must call setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakePlanSmartActivity_ViewBinding(final MakePlanSmartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_date, "method 'onViewClicked'");
    llStartDateView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click's reset
    // runs, which guards the handler against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_dte, "method 'onViewClicked'");
    llEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    MakePlanSmartActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvCity = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    llStartDateView.setOnClickListener(null);
    llStartDateView = null;
    llEndDateView.setOnClickListener(null);
    llEndDateView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
