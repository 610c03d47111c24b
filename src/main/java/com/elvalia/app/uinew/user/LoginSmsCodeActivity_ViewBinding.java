/*
 * Connects LoginSmsCodeActivity to its layout. It looks up each required view by id and stores it
 * in the matching activity field. For the six clickable views it attaches a listener that forwards
 * to target.onClick, and it keeps each of those views in its own field so unbind can remove the
 * listener. The activity makes one instance through ButterKnife.bind in onCreate and calls unbind
 * in onDestroy; after unbind all bound fields are null, and a second unbind throws.
 */
package com.elvalia.app.uinew.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class LoginSmsCodeActivity_ViewBinding implements Unbinder {
  private LoginSmsCodeActivity target;

  /**
   * In declaration order, these six fields hold the clicked views for tv_send_sms, iv_wx, iv_qq,
   * iv_choose, tv_login_password and tv_commit, kept only so unbind can detach their listeners.
   */
  private View view2131297783;

  private View view2131296801;

  private View view2131296755;

  private View view2131296707;

  private View view2131297656;

  private View view2131297550;

  @UiThread
  public LoginSmsCodeActivity_ViewBinding(LoginSmsCodeActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSmsCodeActivity_ViewBinding(final LoginSmsCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
    target.tvSendSms = Utils.castView(view, R.id.tv_send_sms, "field 'tvSendSms'", TextView.class);
    view2131297783 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another before the first
    // is handled; onClick adds its own fast-click check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // Views bound only for clicks get no activity field, just the stored reference.
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose, "method 'onClick'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_password, "method 'onClick'");
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSmsCodeActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSmsCode = null;
    target.tvSendSms = null;
    target.mCheckBox = null;
    target.tvAgreement = null;
    target.tvCheck = null;
    target.tvCommit = null;
    target.rlLoading = null;

    // Detaching each listener removes its reference to the activity.
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
  }
}
