/*
 * Connects CardManagerActivity's tab layout, pager and add icon to a root view, and routes taps on
 * the icon to onViewClicked; unbind undoes this.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.unobstructedcard.R;

public class CardManagerActivity_ViewBinding implements Unbinder {
  private CardManagerActivity target;

  private View viewIvRight;

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardManagerActivity_ViewBinding(final CardManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // One lookup serves as both the ivRight field and the click source; castView checks that it is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // The debouncing listener ignores repeated taps that come quickly after one another, so the
    // add page is not opened twice.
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
    CardManagerActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.ivRight = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
