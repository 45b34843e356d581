/*
 * Butter Knife view binding for LeavingMessageActivity. It looks up the two input fields and wires
 * a debounced commit click to the no-argument onViewClicked. unbind clears them once, and a second
 * call throws.
 */
package com.dy.unobstructedcard.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class LeavingMessageActivity_ViewBinding implements Unbinder {
  private LeavingMessageActivity target;

  private View tvCommitView;

  @UiThread
  public LeavingMessageActivity_ViewBinding(LeavingMessageActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeavingMessageActivity_ViewBinding(final LeavingMessageActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    // A debounced listener, so a fast double tap does not send the message twice.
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
    LeavingMessageActivity target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etPhone = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
