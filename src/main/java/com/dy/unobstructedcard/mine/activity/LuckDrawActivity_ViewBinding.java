/*
 * Connects LuckDrawActivity to its layout. The constructor finds each view by id under the source
 * view, stores it in the matching activity field, and attaches click listeners that send the
 * start, rule and record taps to onViewClicked. unbind undoes both steps, and it may run only once
 * per binding.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private LuckDrawActivity target;

  /**
   * Kept so unbind can detach the listeners from these views.
   */
  private View llStartView;
  private View tvRuleView;
  private View tvRecordView;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in the error message.
    target.flRoll = Utils.findRequiredViewAsType(source, R.id.fl_roll, "field 'flRoll'", FrameLayout.class);
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv_0, "field 'iv0'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    llStartView = view;
    // DebouncingOnClickListener drops rapid repeated taps, which helps the start button avoid
    // starting two draws at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoll = null;
    target.tvBean = null;
    target.tv0 = null;
    target.iv0 = null;
    target.tv1 = null;
    target.iv1 = null;
    target.tv2 = null;
    target.iv2 = null;
    target.tv3 = null;
    target.iv3 = null;
    target.tv4 = null;
    target.iv4 = null;
    target.tv5 = null;
    target.iv5 = null;
    target.flContent = null;

    // Removing the listeners drops the anonymous classes' references to the activity as well.
    llStartView.setOnClickListener(null);
    llStartView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
