/*
 * Binds ResetPwdVerifyFragment's send-code button, code input and message text. It wires the
 * send-code and next buttons to next(View) through debounced listeners. tv_msg is set here, so it
 * is available once the binding has run. unbind clears the three fields and both listeners, and
 * throws on a second call.
 */
package com.elvalia.app.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class ResetPwdVerifyFragment_ViewBinding implements Unbinder {
  private ResetPwdVerifyFragment target;

  private View buttomSendCodeView;
  private View buttonNextView;

  @UiThread
  public ResetPwdVerifyFragment_ViewBinding(final ResetPwdVerifyFragment target, View source) {
    this.target = target;

    View view;
    // The send-code button serves as both the countdown field and a click target, so a single
    // lookup feeds the cast and the listener.
    view = Utils.findRequiredView(source, R.id.buttom_send_code, "field 'buttom_send_code' and method 'next'");
    target.buttom_send_code = Utils.castView(view, R.id.buttom_send_code, "field 'buttom_send_code'", TextView.class);
    buttomSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.v_code = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'v_code'", EditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // button_next has no field on the fragment; it is held here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.button_next, "method 'next'");
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttom_send_code = null;
    target.v_code = null;
    target.tv_msg = null;

    // Detaching both listeners removes the views' references back to target.
    buttomSendCodeView.setOnClickListener(null);
    buttomSendCodeView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
