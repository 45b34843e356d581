/*
 * Connects a MyTeamActivity to its layout. The constructor looks up six required views by id into
 * the activity's fields. It also attaches click listeners to the back icon and the info row, and
 * both listeners route to the activity's single onViewClicked. unbind reverses this by clearing
 * the fields and detaching the listeners, and it may run only once per binding.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; it is set to null by unbind, which is how
   * a second call is detected.
   */
  private MyTeamActivity target;

  /**
   * Kept so that unbind can remove the listener from the back icon, just as the next field does
   * for the info row.
   */
  private View view7f09015a;

  private View view7f0901bb;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tvTeamNum'", TextView.class);
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    target.tvBenefit = Utils.findRequiredViewAsType(source, R.id.tv_benefit, "field 'tvBenefit'", TextView.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
    target.tvDirectNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_num, "field 'tvDirectNum'", TextView.class);
    view7f09015a = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09015a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0901bb = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    view7f0901bb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTeamNum = null;
    target.tvAchievement = null;
    target.tvBenefit = null;
    target.rvTeam = null;
    target.tvDirectNum = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping a
    // reference to the activity.
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
  }
}
