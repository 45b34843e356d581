/*
 * Binds a PacketListActivity's tab layout, pager and divider views into its fields, using the
 * window's decor view as the root. It sets no click handlers. unbind clears the three fields and
 * throws if it is called a second time.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dy.unobstructedcard.R;

public class PacketListActivity_ViewBinding implements Unbinder {
  private PacketListActivity target;

  @UiThread
  public PacketListActivity_ViewBinding(PacketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketListActivity_ViewBinding(PacketListActivity target, View source) {
    this.target = target;

    // The tab and vp lookups check their types and throw if the id is missing; vLine is bound as a
    // plain View.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketListActivity target = this.target;
    // The null target left by an earlier unbind makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.vLine = null;
  }
}
