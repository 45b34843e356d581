/*
 * Connects MyAccountListActivity to its layout. The constructor looks up tvType and the ll_select
 * row, and sends clicks on that row to target.onViewClicked(); unbind undoes all of this. The
 * one-argument constructor searches the window's decor view. unbind may run only once, because it
 * clears target and a second call throws.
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

public class MyAccountListActivity_ViewBinding implements Unbinder {
  private MyAccountListActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same row.
   */
  private View llSelectView;

  @UiThread
  public MyAccountListActivity_ViewBinding(MyAccountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountListActivity_ViewBinding(final MyAccountListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw at bind time instead of
    // leaving the field null.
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
    MyAccountListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;

    // The listener holds target, so removing it here stops a stray click from reaching the
    // activity after unbinding.
    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}
