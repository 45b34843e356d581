/*
 * Connects SignRefreshActivity's view fields, including the refresh container, and routes taps on
 * four views to onViewClicked through debouncing listeners. The constructor fills the activity's
 * fields from the given root and remembers each clickable view. unbind nulls those fields and
 * detaches the listeners, and a second unbind throws.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds SignRefreshActivity's annotated fields and click handlers to views in the given root. Each
 * lookup throws if the id is missing or the view has the wrong type.
 */
public class SignRefreshActivity_ViewBinding implements Unbinder {
  private SignRefreshActivity target;

  /**
   * These four View fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view7f09037b;

  private View view7f09015a;

  private View view7f0901d0;

  private View view7f09036c;

  @UiThread
  public SignRefreshActivity_ViewBinding(SignRefreshActivity target) {
    // The decor view is the root, so lookups cover the whole layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRefreshActivity_ViewBinding(final SignRefreshActivity target, View source) {
    this.target = target;

    View view;
    target.tvK = Utils.findRequiredViewAsType(source, R.id.tv_k, "field 'tvK'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvS = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tvS'", TextView.class);
    target.tvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'tvD'", TextView.class);
    // tv_sign is needed as a field and as a click target, so it is found untyped, cast, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view7f09037b = view;
    // The debouncing listener suppresses a rapid repeat click, so one fast double tap runs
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
    // refreshLayout must exist as a SwipeRefreshLayout, since initView configures it right after
    // binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Click-only views are not written to the activity; the string names the handler in the error
    // message if the id is missing.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRefreshActivity target = this.target;
    // Clearing target first makes any second unbind throw.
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
    target.refreshLayout = null;

    // Detaching the listeners releases the activity that each listener captured.
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
  }
}
