/*
 * Connects WalletManagerActivity's layout to its fields and click handler. The constructor looks
 * up the two labels into the activity's fields. It also puts a debouncing listener on each of the
 * four clickable views, and every listener calls onViewClicked, which tells them apart by view id.
 * unbind undoes all of this and can run only once.
 */
package com.elvalia.app.uinew.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class WalletManagerActivity_ViewBinding implements Unbinder {
  private WalletManagerActivity target;

  private View tvBillView;

  private View rlBankCardView;

  private View rlAuthView;

  private View tvModifyPasswordView;

  /**
   * Looks views up from the window's decor view, so the activity must call setContentView before
   * binding, as onCreate does.
   */
  public WalletManagerActivity_ViewBinding(WalletManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletManagerActivity_ViewBinding(final WalletManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'tvBankNum'", TextView.class);
    target.tvAuthStatue = Utils.findRequiredViewAsType(source, R.id.tv_auth_statue, "field 'tvAuthStatue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
    // Each clickable view is kept in a field only so unbind can detach its listener later.
    tvBillView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "method 'onViewClicked'");
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "method 'onViewClicked'");
    rlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_password, "method 'onViewClicked'");
    tvModifyPasswordView = view;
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
    WalletManagerActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankNum = null;
    target.tvAuthStatue = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
    rlAuthView.setOnClickListener(null);
    rlAuthView = null;
    tvModifyPasswordView.setOnClickListener(null);
    tvModifyPasswordView = null;
  }
}
