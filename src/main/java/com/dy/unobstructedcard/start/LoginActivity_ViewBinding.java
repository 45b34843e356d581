/*
 * ButterKnife binding for LoginActivity. It stores the two input fields in the activity and sends
 * clicks on the login button to onViewClicked. unbind clears the fields and the listener, and it
 * throws if called twice.
 */
package com.dy.unobstructedcard.start;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

/**
 * Binds the phone and password fields and the login click of LoginActivity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so this constructor works only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The login button gets no field, only a click listener, so it is kept here just so unbind can
    // detach that listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach a null view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    // Detaching the listener drops the listener's reference to the activity.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
