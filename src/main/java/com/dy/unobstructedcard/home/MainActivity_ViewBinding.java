/*
 * Fills MainActivity's seven view fields by looking up their ids under a root view, and clears
 * them all again on unbind.
 */
package com.dy.unobstructedcard.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the window's decor view is used, so lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids or holds a different view
    // type makes binding fail here instead of leaving a null field.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbFind = Utils.findRequiredViewAsType(source, R.id.rb_find, "field 'rbFind'", RadioButton.class);
    target.rbMall = Utils.findRequiredViewAsType(source, R.id.rb_mall, "field 'rbMall'", RadioButton.class);
    target.rbShare = Utils.findRequiredViewAsType(source, R.id.rb_share, "field 'rbShare'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.rbHome = null;
    target.rbFind = null;
    target.rbMall = null;
    target.rbShare = null;
    target.rbMine = null;
    target.radioGroupButton = null;
  }
}
