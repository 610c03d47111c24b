/*
 * Binds PasswordCheckActivity's views for Butter Knife. It finds the password view under a root
 * view and routes debounced clicks on the back and forgot-password views to onViewClicked. Both
 * click views are kept so unbind can detach their listeners after clearing the activity's field. A
 * second unbind throws.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.PasswordView;

public class PasswordCheckActivity_ViewBinding implements Unbinder {
  private PasswordCheckActivity target;

  private View ivBackView;

  private View tvForgetPasswordView;

  @UiThread
  public PasswordCheckActivity_ViewBinding(PasswordCheckActivity target) {
    // Uses the window's decor view as the root, so pwd_view, iv_back and tv_forget_password must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordCheckActivity_ViewBinding(final PasswordCheckActivity target, View source) {
    this.target = target;

    // Fails at bind time if pwd_view is missing or is not a PasswordView.
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.pwd_view, "field 'passwordView'", PasswordView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordCheckActivity target = this.target;
    // Clearing target here makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
