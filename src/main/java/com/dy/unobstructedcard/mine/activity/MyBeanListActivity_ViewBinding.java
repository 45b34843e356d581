/*
 * Attaches MyBeanListActivity's tvType field and routes clicks on the ll_select row to
 * onViewClicked(), which opens the type picker. The one-argument constructor searches the window's
 * decor view. unbind nulls the field, removes the listener and drops target, so a second unbind
 * throws.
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

public class MyBeanListActivity_ViewBinding implements Unbinder {
  private MyBeanListActivity target;

  /**
   * Retained so that unbind can remove the listener it set.
   */
  private View llSelectView;

  @UiThread
  public MyBeanListActivity_ViewBinding(MyBeanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBeanListActivity_ViewBinding(final MyBeanListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView, so the layout and this field must
    // stay in step.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    llSelectView = view;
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
    MyBeanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;

    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
