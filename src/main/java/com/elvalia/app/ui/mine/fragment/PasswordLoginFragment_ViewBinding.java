/*
 * Wires the password-login layout to the fragment's fields and click handlers, and undoes that
 * wiring on unbind. The constructor finds the two ClearEditText inputs and four clickable views
 * inside source. It stores the inputs on the fragment and keeps the clickable views here, so that
 * unbind can detach their listeners. All four click targets call the same quickLogin(View), which
 * gets the tapped view so it can tell them apart. unbind may run only once after construction.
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

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  private PasswordLoginFragment target;

  private View btnLoginView;
  private View quickLoginView;
  private View tvPsPwdView;
  private View ibuttomBackView;

  @UiThread
  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    target.et_input_phone_no = Utils.findRequiredViewAsType(source, R.id.et_input_phone_no, "field 'et_input_phone_no'", ClearEditText.class);
    target.et_input_pwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'et_input_pwd'", ClearEditText.class);
    // findRequiredView throws if R.id.btn_login is not in source, and the quoted description goes
    // into the error message. The view is kept in a field because unbind needs it to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'quickLogin'");
    btnLoginView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call quickLogin
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_login, "method 'quickLogin'");
    quickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ps_pwd, "method 'quickLogin'");
    tvPsPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin(p0);
      }
    });
    // The back button is wired to quickLogin too; quickLogin gets p0, so it can branch on which of
    // the four views was tapped.
    view = Utils.findRequiredView(source, R.id.ibuttom_back, "method 'quickLogin'");
    ibuttomBackView = view;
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
    PasswordLoginFragment target = this.target;
    // A second unbind fails at once instead of reaching the listener views, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_phone_no = null;
    target.et_input_pwd = null;

    // Clearing each listener drops the anonymous class's reference to target, so these views no
    // longer keep the fragment reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    quickLoginView.setOnClickListener(null);
    quickLoginView = null;
    tvPsPwdView.setOnClickListener(null);
    tvPsPwdView = null;
    ibuttomBackView.setOnClickListener(null);
    ibuttomBackView = null;
  }
}
