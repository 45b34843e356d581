/*
 * Wires a MallFragment to its views. The constructor looks up the gold label and the search box as
 * required views and routes taps on tv_search to onViewClicked. unbind undoes all of it.
 */
package com.dy.unobstructedcard.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the gold and search views of a MallFragment and the tv_search click to onViewClicked().
 */
public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * Kept only so unbind can detach the click listener, since tv_search has no fragment field.
   */
  private View tvSearchView;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the quoted field.
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    // Taps go through a debouncing listener, so quick repeated taps are dropped.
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
    MallFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.etSearch = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
