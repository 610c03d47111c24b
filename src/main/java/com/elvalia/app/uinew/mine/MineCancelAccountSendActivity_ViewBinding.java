/*
 * Wires MineCancelAccountSendActivity's annotated fields to views found under a root view and
 * sends clicks on the send and commit buttons to its onClick. unbind reverses this wiring. The
 * one-argument constructor uses the window's decor view as the root, so the layout must already be
 * set. Required lookups throw if an id is missing or the view has the wrong type.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MineCancelAccountSendActivity_ViewBinding implements Unbinder {
  private MineCancelAccountSendActivity target;

  /**
   * Kept so unbind can remove the send button's listener after the target's field has been
   * cleared.
   */
  private View view7f0905f7;

  private View view7f09050e;

  public MineCancelAccountSendActivity_ViewBinding(MineCancelAccountSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCancelAccountSendActivity_ViewBinding(final MineCancelAccountSendActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    view7f0905f7 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the activity's
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f09050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCancelAccountSendActivity target = this.target;
    // The target is nulled first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel2 = null;
    target.etSmsCode = null;
    target.tvSendSms = null;
    target.tvCommit = null;

    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
    view7f09050e.setOnClickListener(null);
    view7f09050e = null;
  }
}
