/*
 * Binds both PasswordViews of SetPayPassActivity and the submit button. Each gets a debouncing
 * listener that passes the clicked view to onViewClicked, so the activity can switch on its id.
 * The password views are assigned to activity fields, while tv_commit is held only here. unbind
 * clears the fields, removes all listeners and throws if called again.
 */
package com.dy.unobstructedcard.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.mylibrary.view.paydialog.PasswordView;
import com.dy.unobstructedcard.R;

/**
 * Wires the annotated views of SetPayPassActivity. Both password views and the submit share
 * onViewClicked, which switches on the view id.
 */
public class SetPayPassActivity_ViewBinding implements Unbinder {
  private SetPayPassActivity target;

  private View viewPvPass;

  private View viewPvPassAgain;

  private View viewTvCommit;

  @UiThread
  public SetPayPassActivity_ViewBinding(SetPayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPassActivity_ViewBinding(final SetPayPassActivity target, View source) {
    this.target = target;

    View view;
    // The same view object becomes both the activity field and the click source, cast to
    // PasswordView after the lookup.
    view = Utils.findRequiredView(source, R.id.pv_pass, "field 'pvPass' and method 'onViewClicked'");
    target.pvPass = Utils.castView(view, R.id.pv_pass, "field 'pvPass'", PasswordView.class);
    viewPvPass = view;
    // Debouncing keeps a rapid double tap from opening two keyboard dialogs, since each tap on a
    // password view opens one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pv_pass_again, "field 'pvPassAgain' and method 'onViewClicked'");
    target.pvPassAgain = Utils.castView(view, R.id.pv_pass_again, "field 'pvPassAgain'", PasswordView.class);
    viewPvPassAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPass = null;
    target.pvPassAgain = null;

    // Listeners are removed before the references are dropped, so a view outliving the activity no
    // longer calls into it.
    viewPvPass.setOnClickListener(null);
    viewPvPass = null;
    viewPvPassAgain.setOnClickListener(null);
    viewPvPassAgain = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
