/*
 * Connects SignActivity's annotated view fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each id in the given root and writes the view into the
 * activity's field. For each clickable id it attaches a debouncing listener that forwards to
 * onViewClicked. The six clickable views are also kept in this object's fields. unbind undoes both
 * steps and may run only once, after which the activity's view fields are null.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;
import com.google.android.material.appbar.AppBarLayout;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Each of the six View fields holds one clickable view only so that unbind can detach its
   * listener.
   */
  private View view7f09037b;

  private View view7f09015a;

  private View view7f0901d0;

  private View view7f09036c;

  private View view7f09015b;

  private View view7f09036d;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested type, so a layout that drops one of these ids fails here at bind time.
    target.tvK = Utils.findRequiredViewAsType(source, R.id.tv_k, "field 'tvK'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    // tv_sign is both a field and a click target, so it is found untyped, cast separately and then
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view7f09037b = view;
    // The debouncing listener suppresses a rapid repeat click, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvBenefit = Utils.findRequiredViewAsType(source, R.id.rv_benefit, "field 'rvBenefit'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    // Views bound only for clicks are not stored on the activity. The description string names the
    // handler in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point, "method 'onViewClicked'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvK = null;
    target.tvB = null;
    target.tvS = null;
    target.tvD = null;
    target.tvSign = null;
    target.rvBenefit = null;
    target.flContent = null;
    target.tvPoint = null;
    target.appBarLayout = null;
    target.flTop = null;

    // Removing the listeners drops their hold on the activity, which each one captured as target.
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
  }
}
