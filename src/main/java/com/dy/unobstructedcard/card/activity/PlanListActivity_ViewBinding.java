/*
 * ButterKnife binding that assigns the tab layout and the view pager into PlanListActivity's
 * fields and clears them on unbind.
 */
package com.dy.unobstructedcard.card.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.unobstructedcard.R;

/**
 * Binds the status tabs and the pager of PlanListActivity. There are no click targets.
 */
public class PlanListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check there relies on it.
   */
  private PlanListActivity target;

  @UiThread
  public PlanListActivity_ViewBinding(PlanListActivity target) {
    // Uses the decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanListActivity_ViewBinding(PlanListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has another type, naming the field.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's tab and pager fields are null after this.
    target.tab = null;
    target.vp = null;
  }
}
