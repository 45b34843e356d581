/*
 * ButterKnife binding for MakePlanActivity. It stores the amount, date and region views in the
 * activity's fields. It gives the date row, the region row and the next button debounced listeners
 * that pass the clicked view on. unbind reverses all of this and may run only once.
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

/**
 * Binds the views of MakePlanActivity. The three clickable views route to onViewClicked(View).
 */
public class MakePlanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check there relies on it.
   */
  private MakePlanActivity target;

  /**
   * The three click views are held only so unbind can detach their listeners.
   */
  private View llDateView;

  private View llCityView;

  private View tvNextView;

  @UiThread
  public MakePlanActivity_ViewBinding(MakePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakePlanActivity_ViewBinding(final MakePlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when an id is missing or the view has another type, naming the field in
    // the error.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is forwarded so the activity, or a subclass overriding onViewClicked, can
        // switch on its id.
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
    MakePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails the check above.
    this.target = null;

    target.etMoney = null;
    target.tvDate = null;
    target.tvCity = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    llDateView.setOnClickListener(null);
    llDateView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
