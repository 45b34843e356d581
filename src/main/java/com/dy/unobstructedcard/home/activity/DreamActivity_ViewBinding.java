/*
 * Butter Knife view binding for DreamActivity. The constructor finds each view by id under the
 * source view, assigns it to the activity's field and attaches debounced click listeners. Those
 * listeners forward to one of the two onViewClicked overloads. unbind reverses this once: it
 * clears the target, the fields and the listeners.
 */
package com.dy.unobstructedcard.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class DreamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared and makes a second unbind throw.
   */
  private DreamActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View tvSexView;
  private View tvCompanyView;
  private View tvLocationView;
  private View tvCommitView;

  @UiThread
  public DreamActivity_ViewBinding(DreamActivity target) {
    // Binds from the window's decor view, so the activity must call setContentView first, as
    // DreamActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamActivity_ViewBinding(final DreamActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or has the wrong type; the description string names the field in
    // that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view so that the id switch in the activity chooses the sex, company or
        // location picker.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIncome = Utils.findRequiredViewAsType(source, R.id.et_income, "field 'etIncome'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which validates and submits the form.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DreamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etContent = null;
    target.tvDes = null;
    target.tvSex = null;
    target.tvCompany = null;
    target.etIncome = null;
    target.etAddress = null;
    target.tvLocation = null;

    // Listeners are removed so the views no longer hold the old target after unbinding.
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
