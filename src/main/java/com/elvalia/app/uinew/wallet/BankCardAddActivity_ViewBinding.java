/*
 * Binds BankCardAddActivity's five EditTexts, its ImageView and its send-code TextView from the
 * layout, and sends taps on the send-code and submit views to onViewClicked. Each lookup fails if
 * its id is absent. The two clickable views are held in fields so unbind can remove their
 * listeners. unbind throws if the bindings were already cleared.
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

public class BankCardAddActivity_ViewBinding implements Unbinder {
  private BankCardAddActivity target;

  private View view7f0905f7;

  private View view7f090608;

  @UiThread
  public BankCardAddActivity_ViewBinding(BankCardAddActivity target) {
    // The root is the decor view, so setContentView must already have run, as it does in
    // BankCardAddActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardAddActivity_ViewBinding(final BankCardAddActivity target, View source) {
    this.target = target;

    View view;
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onViewClicked'");
    // tv_send_sms is both a field and a click source, so one lookup feeds both the cast field and
    // the listener.
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    view7f0905f7 = view;
    // The debouncing listener keeps taps in quick succession from all reaching onViewClicked, so
    // one burst of taps does not send several code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_submit has no field in the activity; this reference exists only so unbind can detach its
    // listener.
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
    BankCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the null check and throw.
    this.target = null;

    target.etBankCard = null;
    target.ivBank = null;
    target.etName = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.tvSendSms = null;

    view7f0905f7.setOnClickListener(null);
    view7f0905f7 = null;
    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
