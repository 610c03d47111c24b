/*
 * ButterKnife binding for MineAccountSafeActivity. The constructor looks up each view by id in the
 * source view, writes the annotated fields of the target, and sends clicks on the six clickable
 * views to target.onClick through debouncing listeners. unbind nulls the target's fields, removes
 * the listeners and drops its own references. It can run only once.
 */
package com.elvalia.app.uinew.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MineAccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MineAccountSafeActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners, since the
   * edit-password, bind-account and logout views have no field on the target.
   */
  private View tvBindWxView;

  private View tvBindQqView;

  private View rltPassCheckView;

  private View rltEditPasswordView;

  private View rltBindAccountView;

  private View rltLogoutAccountView;

  public MineAccountSafeActivity_ViewBinding(MineAccountSafeActivity target) {
    // The window's decor view is used as the search root, so the layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MineAccountSafeActivity_ViewBinding(final MineAccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_bind_wx, "field 'tv_bind_wx' and method 'onClick'");
    target.tv_bind_wx = Utils.castView(view, R.id.tv_bind_wx, "field 'tv_bind_wx'", TextView.class);
    tvBindWxView = view;
    // The debouncing listener filters rapid repeat taps before onClick runs, so a double tap does
    // not start two authorisations or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_qq, "field 'tv_bind_qq' and method 'onClick'");
    target.tv_bind_qq = Utils.castView(view, R.id.tv_bind_qq, "field 'tv_bind_qq'", TextView.class);
    tvBindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_pass_check, "field 'rlt_pass_check' and method 'onClick'");
    target.rlt_pass_check = Utils.castView(view, R.id.rlt_pass_check, "field 'rlt_pass_check'", RelativeLayout.class);
    rltPassCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_choose_auto = Utils.findRequiredViewAsType(source, R.id.tv_choose_auto, "field 'tv_choose_auto'", TextView.class);
    target.tv_pass_check = Utils.findRequiredViewAsType(source, R.id.tv_pass_check, "field 'tv_pass_check'", TextView.class);
    // This view is only clickable: no field on the target holds it, so only the local reference
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.rlt_edit_password, "method 'onClick'");
    rltEditPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_bind_account, "method 'onClick'");
    rltBindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_logout_account, "method 'onClick'");
    rltLogoutAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAccountSafeActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPhone = null;
    target.tv_wx = null;
    target.tv_qq = null;
    target.tv_bind_wx = null;
    target.tv_bind_qq = null;
    target.rlt_pass_check = null;
    target.tv_choose_auto = null;
    target.tv_pass_check = null;

    // Removing each listener frees the views from the activity they point to once they are no
    // longer in use.
    tvBindWxView.setOnClickListener(null);
    tvBindWxView = null;
    tvBindQqView.setOnClickListener(null);
    tvBindQqView = null;
    rltPassCheckView.setOnClickListener(null);
    rltPassCheckView = null;
    rltEditPasswordView.setOnClickListener(null);
    rltEditPasswordView = null;
    rltBindAccountView.setOnClickListener(null);
    rltBindAccountView = null;
    rltLogoutAccountView.setOnClickListener(null);
    rltLogoutAccountView = null;
  }
}
