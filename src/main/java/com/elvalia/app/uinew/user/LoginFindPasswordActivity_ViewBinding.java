/*
 * Wires LoginFindPasswordActivity to its layout. The constructor finds each required view under a
 * root view, stores it in the activity's fields, and sends clicks on the send-SMS and commit views
 * to the activity's onClick through a debouncing listener. unbind undoes this by nulling the
 * activity's fields and removing both click listeners, and it may run only once per binding.
 */
package com.elvalia.app.uinew.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class LoginFindPasswordActivity_ViewBinding implements Unbinder {
  private LoginFindPasswordActivity target;

  private View tvSendSmsView;

  private View tvCommitView;

  @UiThread
  public LoginFindPasswordActivity_ViewBinding(LoginFindPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginFindPasswordActivity_ViewBinding(final LoginFindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etSmsCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The description string is used only in the exception thrown when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    // Kept apart from the activity's field so unbind can still remove the listener after that
    // field is nulled.
    tvSendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFindPasswordActivity target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel2 = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.etPassword = null;
    target.tvSendSms = null;
    target.tvCommit = null;
    target.rlLoading = null;

    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
