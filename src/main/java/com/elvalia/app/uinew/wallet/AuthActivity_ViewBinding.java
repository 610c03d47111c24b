/*
 * Connects AuthActivity's annotated fields to the views in its layout and sends taps on the two
 * card images and the auth button to onViewClicked. The constructor looks up each view and fails
 * if an id is missing. It keeps the three clickable views so unbind can detach their listeners.
 * unbind clears everything exactly once.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View view7f0901d4;

  private View view7f0901b8;

  private View view7f0904a7;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    view7f0901d4 = view;
    // The debouncing listener keeps taps that come in quick succession from all reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_behind, "field 'ivBehind' and method 'onViewClicked'");
    target.ivBehind = Utils.castView(view, R.id.iv_behind, "field 'ivBehind'", ImageView.class);
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // tv_auth has no field in the activity; this reference is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_auth, "method 'onViewClicked'");
    view7f0904a7 = view;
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
    AuthActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFront = null;
    target.ivBehind = null;
    target.tvAgreement = null;
    target.mCheckBox = null;

    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
  }
}
