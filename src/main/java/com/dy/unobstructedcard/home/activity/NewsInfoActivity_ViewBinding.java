/*
 * Binds the three text views of NewsInfoActivity to their layout ids and nulls them on unbind, so
 * the activity holds no view references after it unbinds.
 */
package com.dy.unobstructedcard.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class NewsInfoActivity_ViewBinding implements Unbinder {
  private NewsInfoActivity target;

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    // The decor view is the search root; every bound id must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing or the view is not a
    // TextView, so a layout change fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsInfoActivity target = this.target;
    // The target is cleared before the fields, and a repeated unbind throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLabel = null;
    target.tvTime = null;
  }
}
