/*
 * Attaches MyBenefitListActivity's tvType field and routes clicks on the ll_select row to
 * onViewClicked(), which opens the type picker. The one-argument constructor searches the window's
 * decor view. unbind nulls the field, removes the listener and clears target, so a second unbind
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

public class MyBenefitListActivity_ViewBinding implements Unbinder {
  private MyBenefitListActivity target;

  /**
   * Kept only so that unbind can detach the listener from the same row.
   */
  private View llSelectView;

  @UiThread
  public MyBenefitListActivity_ViewBinding(MyBenefitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBenefitListActivity_ViewBinding(final MyBenefitListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, rather than assigning null.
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
    MyBenefitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;

    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
