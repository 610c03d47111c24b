/*
 * Wires VerfiLoginFragment to its layout. It fills the phone field, code view and send button, and
 * routes taps on four views to quickLogin. The clicked view is passed along, so quickLogin can
 * branch on its id. The send button is both a bound field and a click target, so it is looked up
 * once and then cast. unbind clears the fields, detaches all four listeners, and may run only
 * once.
 */
package com.elvalia.app.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.view.VerificateCodeView;

/**
 * 验证码登录
 */

public class VerfiLoginFragment_ViewBinding implements Unbinder {

  private VerfiLoginFragment target;

  /**
   * These four views are kept only so unbind can remove the listeners attached below.
   */
  private View view2131296581;

  private View view2131296335;

  private View view2131296343;

  private View view2131296440;

  @UiThread
  public VerfiLoginFragment_ViewBinding(final VerfiLoginFragment target, View source) {
    this.target = target;

    View view;
    target.et_input_phone_no = Utils.findRequiredViewAsType(source, R.id.et_input_phone_no, "field 'et_input_phone_no'", EditText.class);
    target.v_code = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'v_code'", VerificateCodeView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.buttom_send_code, "field 'buttom_send_code' and method 'quickLogin'");
    // castView checks that the view already found is a Button before storing it in the field.
    target.buttom_send_code = Utils.castView(view, R.id.buttom_send_code, "field 'buttom_send_code'", Button.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself; quickLogin depends on its id to choose the branch.
        target.quickLogin(p0);
      }
    });
    // pwd_login has no field in the fragment, only a click handler, so findRequiredView is used
    // without a cast.
    view = Utils.findRequiredView(source, R.id.pwd_login, "method 'quickLogin'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'quickLogin'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibuttom_back, "method 'quickLogin'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerfiLoginFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_phone_no = null;
    target.v_code = null;
    target.buttom_send_code = null;

    // Clearing each listener drops the anonymous classes that hold the fragment.
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;

  }
}
