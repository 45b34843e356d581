/*
 * Connects SmartChatActivity to its layout. The constructor finds rv_chat and et_msg, stores them
 * in the activity's fields, and wires iv_send to onViewClicked through a debouncing listener.
 * unbind clears those fields and the listener, and a second call throws IllegalStateException.
 */
package com.dy.unobstructedcard.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dy.unobstructedcard.R;

public class SmartChatActivity_ViewBinding implements Unbinder {
  private SmartChatActivity target;

  private View view7f09017b;

  @UiThread
  public SmartChatActivity_ViewBinding(SmartChatActivity target) {
    // The window's decor view is the search root, so this constructor only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartChatActivity_ViewBinding(final SmartChatActivity target, View source) {
    this.target = target;

    View view;
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'onViewClicked'");
    view7f09017b = view;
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
    SmartChatActivity target = this.target;
    // target is set to null before anything else is cleared, which makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChat = null;
    target.etMsg = null;

    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
  }
}
