/*
 * Binds ClassListActivity's tab strip and view pager to their layout views by id, in ButterKnife's
 * binding pattern, and clears both fields again on unbind.
 */
package com.dy.unobstructedcard.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.unobstructedcard.R;

public class ClassListActivity_ViewBinding implements Unbinder {
  private ClassListActivity target;

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target) {
    // Searches from the window's decor view, so both ids must be in the activity's content view or
    // findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassListActivity_ViewBinding(ClassListActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the id is missing or the
    // view has the wrong type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListActivity target = this.target;
    // A second unbind call throws instead of passing silently, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
