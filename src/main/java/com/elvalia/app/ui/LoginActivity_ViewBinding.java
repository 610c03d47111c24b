/*
 * Wires the six third-party sign-in views of LoginActivity to its handlers through debouncing
 * click listeners. QQ, WeChat and Weibo each have an icon and a label, routed to qqLogin,
 * weixinLogin and sinaLogin. unbind detaches the listeners again. The views are kept in fields
 * only so unbind can clear them. unbind may run once; after it the target is null and a repeat
 * call throws.
 */
package com.elvalia.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to reject a second call.
   */
  private LoginActivity target;

  private View view2131296482;

  private View view2131296689;

  private View view2131296489;

  private View view2131296754;

  private View view2131296490;

  private View view2131296755;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the handler for
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'qqLogin'");
    view2131296482 = view;
    // Each listener ignores rapid repeat clicks, then calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQ, "method 'qqLogin'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    // The WeChat icon and label below both call weixinLogin.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'weixinLogin'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'weixinLogin'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
    // The Weibo icon and label below both call sinaLogin.
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'sinaLogin'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'sinaLogin'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sinaLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here, before any view field is read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener and dropping the view reference frees the activity and its views.
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
