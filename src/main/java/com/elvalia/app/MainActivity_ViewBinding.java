/*
 * Wires MainActivity's views and nav clicks. The constructor looks up each required view by id in
 * source and stores it into the activity's fields. It also attaches DebouncingOnClickListener to
 * five nav layouts, each of which forwards to onPageClick. unbind undoes this once: it nulls the
 * activity's fields, detaches the listeners and drops the held views.
 */
package com.elvalia.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.utils.statusbar.StatusBarHeightView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private MainActivity target;

  /**
   * These fields keep the clickable views so unbind can detach their listeners, including the
   * news, follow and mine layouts, which have no field on the activity.
   */
  private View view2131296523;

  private View view2131296526;

  private View view2131296522;

  private View view2131296524;

  private View view2131296525;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the error raised when the id is missing from source or the
    // view is of another type.
    target.iv_home_nav = Utils.findRequiredViewAsType(source, R.id.iv_home_nav, "field 'iv_home_nav'", ImageView.class);
    target.tv_home_nav = Utils.findRequiredViewAsType(source, R.id.tv_home_nav, "field 'tv_home_nav'", TextView.class);
    target.iv_news_nav = Utils.findRequiredViewAsType(source, R.id.iv_news_nav, "field 'iv_news_nav'", ImageView.class);
    target.tv_news_nav = Utils.findRequiredViewAsType(source, R.id.tv_news_nav, "field 'tv_news_nav'", TextView.class);
    target.iv_atten_nav = Utils.findRequiredViewAsType(source, R.id.iv_atten_nav, "field 'iv_atten_nav'", ImageView.class);
    target.tv_atten_nav = Utils.findRequiredViewAsType(source, R.id.tv_atten_nav, "field 'tv_atten_nav'", TextView.class);
    target.iv_mine_nav = Utils.findRequiredViewAsType(source, R.id.iv_mine_nav, "field 'iv_mine_nav'", ImageView.class);
    target.tv_mine_nav = Utils.findRequiredViewAsType(source, R.id.tv_mine_nav, "field 'tv_mine_nav'", TextView.class);
    // A single lookup serves both the field and the click listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.llt_nav_home, "field 'llt_nav_home' and method 'onPageClick'");
    target.llt_nav_home = Utils.castView(view, R.id.llt_nav_home, "field 'llt_nav_home'", LinearLayout.class);
    view2131296523 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not run onPageClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_nav_switch, "field 'llt_nav_switch' and method 'onPageClick'");
    target.llt_nav_switch = Utils.castView(view, R.id.llt_nav_switch, "field 'llt_nav_switch'", LinearLayout.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
    target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", StatusBarHeightView.class);
    // News, follow and mine are bound only for their clicks; the activity reads them through
    // v.getId() in onPageClick.
    view = Utils.findRequiredView(source, R.id.llt_nav_news, "method 'onPageClick'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_nav_atten, "method 'onPageClick'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_nav_mine, "method 'onPageClick'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_home_nav = null;
    target.tv_home_nav = null;
    target.iv_news_nav = null;
    target.tv_news_nav = null;
    target.iv_atten_nav = null;
    target.tv_atten_nav = null;
    target.iv_mine_nav = null;
    target.tv_mine_nav = null;
    target.llt_nav_home = null;
    target.llt_nav_switch = null;
    target.statusview = null;

    // Each anonymous listener captures target, so removing them stops the views from holding on to
    // the activity after unbind.
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
