/*
 * Binds ResetPwdFragment's two password inputs and its commit button, whose debounced click calls
 * the fragment's no-argument onClick. unbind clears both fields and the listener, and fails if it
 * runs twice.
 */
package com.elvalia.app.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.ClearEditText;

public class ResetPwdFragment_ViewBinding implements Unbinder {
  private ResetPwdFragment target;

  private View commitView;

  @UiThread
  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.et_input_pwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'et_input_pwd'", ClearEditText.class);
    target.et_input_repwd = Utils.findRequiredViewAsType(source, R.id.et_input_repwd, "field 'et_input_repwd'", ClearEditText.class);
    // The commit view has no field on the fragment; keeping it here is what lets unbind remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdFragment target = this.target;
    // Guards against a second unbind, when commitView would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_pwd = null;
    target.et_input_repwd = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
