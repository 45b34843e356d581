/*
 * Butter Knife binding for UpLevelActivity. The constructor finds the three info TextViews and
 * tv_up, which is both a field and the click target routed to onViewClicked, and unbind clears
 * them all. It must be built after setContentView, because each lookup throws when its id is
 * absent.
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

public class UpLevelActivity_ViewBinding implements Unbinder {
  private UpLevelActivity target;

  /**
   * The only stored reference to the clicked view, so that unbind can detach its listener.
   */
  private View tvUpView;

  @UiThread
  public UpLevelActivity_ViewBinding(UpLevelActivity target) {
    // Given only the activity, the lookups search the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLevelActivity_ViewBinding(final UpLevelActivity target, View source) {
    this.target = target;

    View view;
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    tvUpView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables, so a fast
    // double tap opens only one confirm dialog.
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
    UpLevelActivity target = this.target;
    // Guards against a second unbind; target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvNext = null;
    target.tvPoints = null;
    target.tvUp = null;

    tvUpView.setOnClickListener(null);
    tvUpView = null;
  }
}
