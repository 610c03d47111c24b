/*
 * Wires UpdatePwdFragment to its layout. It fills the two password fields and routes commit-button
 * taps through a DebouncingOnClickListener to the fragment's onClick. unbind reverses this by
 * clearing the fields and detaching the listener. It may run only once.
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

/**
 * 修改密码
 */

public class UpdatePwdFragment_ViewBinding implements Unbinder {

  private UpdatePwdFragment target;

  /**
   * Keeps the commit view so unbind can remove the click listener set here.
   */
  private View view2131296371;

  @UiThread
  public UpdatePwdFragment_ViewBinding(final UpdatePwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // ClearEditTextView; the quoted text names the field in that error.
    target.et_input_pwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'et_input_pwd'", ClearEditText.class);
    target.et_input_repwd = Utils.findRequiredViewAsType(source, R.id.et_input_repwd, "field 'et_input_repwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    view2131296371 = view;
    // The debouncing listener drops rapid repeat taps, so onClick is not run twice by one double
    // tap.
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
    UpdatePwdFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_pwd = null;
    target.et_input_repwd = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;

  }
}
