/*
 * Attaches AttentionFragment's x5webview field to the view with that id inside a given root, and
 * clears the field on unbind. unbind nulls target before anything else, so a second call throws
 * IllegalStateException.
 */
package com.elvalia.app.ui.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.view.X5WebView;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // Fails, quoting "field 'x5webview'" in the message, if the view is missing or is not an
    // X5WebView.
    target.x5webview = Utils.findRequiredViewAsType(source, R.id.x5webview, "field 'x5webview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5webview = null;
  }
}
