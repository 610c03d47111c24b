/*
 * Binds PasswordSetActivity's passwordView field to the pwd_view widget in the given root view,
 * which defaults to the window's decor view. unbind clears the field and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.PasswordView;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  private PasswordSetActivity target;

  @UiThread
  public PasswordSetActivity_ViewBinding(PasswordSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSetActivity_ViewBinding(PasswordSetActivity target, View view) {
    this.target = target;

    target.passwordView = Utils.findRequiredViewAsType(view, R.id.pwd_view, "field 'passwordView'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail the check above.
    this.target = null;

    target.passwordView = null;
  }
}
