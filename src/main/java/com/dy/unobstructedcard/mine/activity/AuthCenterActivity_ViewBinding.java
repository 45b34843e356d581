/*
 * Connects AuthCenterActivity's four view fields and the click listeners of its three rows to a
 * root view, and undoes all of it in unbind. All three rows call the same onViewClicked, which
 * chooses the action by view id.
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

public class AuthCenterActivity_ViewBinding implements Unbinder {
  private AuthCenterActivity target;

  private View viewLlRealNam;

  private View viewLlLive;

  private View viewLlCard;

  @UiThread
  public AuthCenterActivity_ViewBinding(AuthCenterActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCenterActivity_ViewBinding(final AuthCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a layout missing any
    // bound id fails at bind time.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvRealNameStatus = Utils.findRequiredViewAsType(source, R.id.tv_realname_status, "field 'tvRealNameStatus'", TextView.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_real_nam, "method 'onViewClicked'");
    viewLlRealNam = view;
    // DebouncingOnClickListener ignores repeated taps that come quickly after one another, so a
    // double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "method 'onViewClicked'");
    viewLlLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    viewLlCard = view;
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
    AuthCenterActivity target = this.target;
    // A second unbind throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLine = null;
    target.tvRealNameStatus = null;
    target.tvCardStatus = null;
    target.tvLiveStatus = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewLlRealNam.setOnClickListener(null);
    viewLlRealNam = null;
    viewLlLive.setOnClickListener(null);
    viewLlLive = null;
    viewLlCard.setOnClickListener(null);
    viewLlCard = null;
  }
}
