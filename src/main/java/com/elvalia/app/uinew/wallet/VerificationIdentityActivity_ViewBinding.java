/*
 * Attaches VerificationIdentityActivity's name and ID fields to its layout and routes clicks on
 * the submit view to onViewClicked; unbind undoes all of this.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class VerificationIdentityActivity_ViewBinding implements Unbinder {
  private VerificationIdentityActivity target;

  /**
   * Submit view, kept so unbind can clear its listener.
   */
  private View view7f090608;

  @UiThread
  public VerificationIdentityActivity_ViewBinding(VerificationIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationIdentityActivity_ViewBinding(final VerificationIdentityActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f090608 = view;
    // Debounced, so rapid repeat taps on submit are dropped rather than sending the check again.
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
    VerificationIdentityActivity target = this.target;
    // Unbinding twice throws; the fields and the listener are cleared only after the target is
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCard = null;

    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
