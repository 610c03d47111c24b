/*
 * Binds MissPwdActivity's title TextView and routes back-button clicks to onClose, using the decor
 * view when no source is given. unbind clears both and throws if it is called twice.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MissPwdActivity_ViewBinding implements Unbinder {
  private MissPwdActivity target;

  private View ivBackView;

  @UiThread
  public MissPwdActivity_ViewBinding(MissPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissPwdActivity_ViewBinding(final MissPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClose'");
    // The activity has no field for the back button, so it is kept here only so that unbind can
    // detach its listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissPwdActivity target = this.target;
    // target is nulled on the first call, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
