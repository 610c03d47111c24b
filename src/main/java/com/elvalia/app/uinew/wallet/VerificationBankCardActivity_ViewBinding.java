/*
 * Attaches VerificationBankCardActivity's annotated fields to its layout views and sends clicks on
 * the send-code and submit views to onViewClicked, then detaches everything in unbind. Each lookup
 * fails at once if a required view is missing or has the wrong type.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class VerificationBankCardActivity_ViewBinding implements Unbinder {
  private VerificationBankCardActivity target;

  /**
   * Views that hold click listeners, kept so unbind can remove them.
   */
  private View view7f0905f7;

  private View view7f090608;

  @UiThread
  public VerificationBankCardActivity_ViewBinding(VerificationBankCardActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationBankCardActivity_ViewBinding(final VerificationBankCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // One lookup serves both the tvSendSms field and the click listener; the description text
    // appears in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    view7f0905f7 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not fire the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f090608 = view;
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
    VerificationBankCardActivity target = this.target;
    // A second unbind throws instead of working on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBankCard = null;
    target.ivBank = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.tvSendSms = null;

    // Removing the listeners drops their reference to the activity.
    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
