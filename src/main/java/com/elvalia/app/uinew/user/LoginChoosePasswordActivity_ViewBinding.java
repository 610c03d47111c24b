/*
 * ButterKnife binder for the password-login screen. The constructor finds the seven annotated
 * views in the given root and assigns them to the activity. It also attaches debouncing click
 * listeners that forward to onClick, for the commit button and for three other views that have no
 * fields. The four clicked views are kept here so unbind can detach their listeners after nulling
 * the activity's fields; a second unbind throws.
 */
package com.elvalia.app.uinew.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class LoginChoosePasswordActivity_ViewBinding implements Unbinder {
  private LoginChoosePasswordActivity target;

  /**
   * Keeps the same view as target.tvCommit, because unbind clears the activity field before
   * removing listeners.
   */
  private View tvCommitView;

  /**
   * These views are bound for clicks only, so these references are the only handles unbind has for
   * removing their listeners.
   */
  private View tvExplainView;

  private View tvLoginSmsView;

  private View tvFindPasswordView;

  /**
   * Searches from the decor view, so it must run after setContentView.
   */
  public LoginChoosePasswordActivity_ViewBinding(LoginChoosePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginChoosePasswordActivity_ViewBinding(final LoginChoosePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    // findRequiredView throws with this description if tv_commit is missing; castView then checks
    // that it is a TextView.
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
    // Only the click is bound here, so a missing view fails with a message that names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sms, "method 'onClick'");
    tvLoginSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "method 'onClick'");
    tvFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginChoosePasswordActivity target = this.target;
    // Guards against a double unbind: target is nulled just below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.mCheckBox = null;
    target.tvAgreement = null;
    target.tvCheck = null;
    target.tvCommit = null;
    target.rlLoading = null;

    // Clearing the listeners stops these views from forwarding clicks to the destroyed activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    tvLoginSmsView.setOnClickListener(null);
    tvLoginSmsView = null;
    tvFindPasswordView.setOnClickListener(null);
    tvFindPasswordView = null;
  }
}
