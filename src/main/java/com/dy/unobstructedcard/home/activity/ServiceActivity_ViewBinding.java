/*
 * Connects ServiceActivity's two text fields and three clickable rows to the layout, routing every
 * row click into the one onViewClicked method, which tells the rows apart by view id. The three
 * row views are kept in fields only so that unbind can detach their listeners. unbind clears the
 * target's fields and these references, and may run only once.
 */
package com.dy.unobstructedcard.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Kept only so unbind can remove this row's click listener.
   */
  private View llSmartChatView;
  private View llLeavingMessageView;
  private View llPhoneView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Uses the window's decor view as the root, so every id bound below must be in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // The quoted text appears only in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_smart_chat, "method 'onViewClicked'");
    llSmartChatView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before its internal reset runs,
    // so a fast double tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener passes the clicked view itself, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leaving_message, "method 'onViewClicked'");
    llLeavingMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    llPhoneView = view;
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
    ServiceActivity target = this.target;
    // A repeated unbind throws instead of dereferencing the row views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvWechat = null;

    // Removing the listeners releases the anonymous classes, which hold the final target
    // reference.
    llSmartChatView.setOnClickListener(null);
    llSmartChatView = null;
    llLeavingMessageView.setOnClickListener(null);
    llLeavingMessageView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
