/*
 * Binds RegisterForVerificationCodeFragment to its layout: the phone input, the send-code button,
 * the code view and the next button. Both clickable views get debounced listeners that call the
 * same next(View), which tells them apart by id. The views are kept here so unbind can detach
 * them. unbind clears the three fragment fields and both listeners, and throws if called again.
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
import com.elvalia.app.ui.view.VerificateCodeView;

public class RegisterForVerificationCodeFragment_ViewBinding implements Unbinder {
  private RegisterForVerificationCodeFragment target;

  private View buttomSendCodeView;
  private View buttonNextView;

  @UiThread
  public RegisterForVerificationCodeFragment_ViewBinding(
      final RegisterForVerificationCodeFragment target, View source) {
    this.target = target;

    View view;
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_input_phone_no, "field 'etPhoneNo'", EditText.class);
    // The send-code button is both a field, used for the countdown text, and a click target, so
    // one lookup feeds castView and the listener.
    view = Utils.findRequiredView(source, R.id.buttom_send_code, "field 'buttom_send_code' and method 'next'");
    target.buttom_send_code = Utils.castView(view, R.id.buttom_send_code, "field 'buttom_send_code'", TextView.class);
    buttomSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.vcView = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'vcView'", VerificateCodeView.class);
    // button_next is only a click target, so it is stored here and not on the fragment.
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
    RegisterForVerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNo = null;
    target.buttom_send_code = null;
    target.vcView = null;

    // Removing the listeners before dropping the view references breaks the link from the views
    // back to target.
    buttomSendCodeView.setOnClickListener(null);
    buttomSendCodeView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
