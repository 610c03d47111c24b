/*
 * Connects MineSettingActivity to its layout and undoes that link in unbind. It looks up the
 * cache-size label and eleven clickable rows and buttons under a source view, and points every one
 * of them at the activity's single onClick(View). Each lookup is required, so a missing id or a
 * wrong view type throws at bind time. Each click view is kept in its own field only so unbind can
 * detach its listener.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MineSettingActivity target;

  private View rltEditUserView;

  private View rltEditPasswordView;

  private View rltBindAccountView;

  private View rltModelView;

  private View rltPicQualityView;

  private View rltFontSizeView;

  private View rltVersionView;

  private View rltClearCacheView;

  private View rltNewUserView;

  private View ivCloseView;

  private View loginOutView;

  @UiThread
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if tv_cache_size is missing from the layout or is not a TextView.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_edit_user, "method 'onClick'");
    rltEditUserView = view;
    // Butter Knife's debouncing listener ignores further clicks on any bound view until the main
    // thread re-enables it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one shared onClick can branch on its id.
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rlt_model, "method 'onClick'");
    rltModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_pic_quality, "method 'onClick'");
    rltPicQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_font_size, "method 'onClick'");
    rltFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_version, "method 'onClick'");
    rltVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_clear_cache, "method 'onClick'");
    rltClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_new_user, "method 'onClick'");
    rltNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws instead of working
    // on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the label so the field no longer holds on to the view
    // tree.
    target.tv_cache_size = null;

    // Listeners are removed before the fields are dropped: each anonymous listener holds the
    // activity, and leaving them attached would keep it reachable from the views.
    rltEditUserView.setOnClickListener(null);
    rltEditUserView = null;
    rltEditPasswordView.setOnClickListener(null);
    rltEditPasswordView = null;
    rltBindAccountView.setOnClickListener(null);
    rltBindAccountView = null;
    rltModelView.setOnClickListener(null);
    rltModelView = null;
    rltPicQualityView.setOnClickListener(null);
    rltPicQualityView = null;
    rltFontSizeView.setOnClickListener(null);
    rltFontSizeView = null;
    rltVersionView.setOnClickListener(null);
    rltVersionView = null;
    rltClearCacheView.setOnClickListener(null);
    rltClearCacheView = null;
    rltNewUserView.setOnClickListener(null);
    rltNewUserView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
