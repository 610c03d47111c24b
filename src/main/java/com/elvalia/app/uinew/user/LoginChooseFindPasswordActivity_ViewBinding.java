/*
 * ButterKnife binder for the find-password screen. The constructor looks up each annotated view in
 * the given root, writes it into the activity's fields, and wires the send-code and commit buttons
 * to the activity's onClick through debouncing listeners. unbind reverses this by nulling the
 * fields and detaching both listeners, and it can run only once.
 */
package com.elvalia.app.uinew.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class LoginChooseFindPasswordActivity_ViewBinding implements Unbinder {
  private LoginChooseFindPasswordActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's own field has
   * been cleared.
   */
  private View tvSendSmsView;

  private View tvCommitView;

  /**
   * Uses the window's decor view as the search root, so it works only after the activity has set
   * its content view.
   */
  public LoginChooseFindPasswordActivity_ViewBinding(LoginChooseFindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginChooseFindPasswordActivity_ViewBinding(final LoginChooseFindPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, naming
    // the field in the message, so a layout mismatch fails at bind time rather than later.
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etSmsCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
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
  public void unbind() {
    LoginChooseFindPasswordActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind exactly once.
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
