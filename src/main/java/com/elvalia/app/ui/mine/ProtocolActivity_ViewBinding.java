/*
 * Fills ProtocolActivity's web view and back-button fields from the layout and sends back-button
 * clicks to onClickListen. unbind reverses this and may run only once. The one-argument
 * constructor searches the decor view, so the content view must already be set.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.view.X5WebView;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  /**
   * This is the same view as target.iv_back, kept here so unbind can still remove the listener
   * after the activity's field is cleared.
   */
  private View iv_back;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.x5webview = Utils.findRequiredViewAsType(source, R.id.x5webview, "field 'x5webview'", X5WebView.class);
    // The description names both the field and the method, so an error for a missing iv_back
    // mentions both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickListen'");
    // castView checks that the found view is an ImageButton and throws, naming the field, if it is
    // not.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageButton.class);
    iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5webview = null;
    target.iv_back = null;

    iv_back.setOnClickListener(null);
    iv_back = null;
  }
}
