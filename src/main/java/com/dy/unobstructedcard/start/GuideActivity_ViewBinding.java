/*
 * ButterKnife binding for GuideActivity. The constructor finds the pager and the button in the
 * given root view, stores them in the activity's fields and routes the button's clicks to
 * onViewClicked. unbind undoes all of this. Each required lookup throws an exception naming the
 * field when its id is missing from the layout.
 */
package com.dy.unobstructedcard.start;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the guide pager and the button of its last page.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View viewTvExperience;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    // One lookup serves both the field and the click, so the button is found only once.
    view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onViewClicked'");
    target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    viewTvExperience = view;
    // ButterKnife's debouncing listener drops clicks that come too quickly after one another, so a
    // double tap advances the pager only once.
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
    GuideActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.tvExperience = null;

    // Clearing the listener stops the button from holding on to the activity through the anonymous
    // listener.
    viewTvExperience.setOnClickListener(null);
    viewTvExperience = null;
  }
}
