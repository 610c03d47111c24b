/*
 * Wires four views of AboutMeCenterActivity, the back button and three rows, to its single onClick
 * without storing any of them in the activity. Each view is held in its own field here so unbind
 * can detach its listener later. The one-argument constructor searches the window decor view.
 * unbind may run only once, because it clears target first and throws IllegalStateException on a
 * second call.
 */
package com.elvalia.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class AboutMeCenterActivity_ViewBinding implements Unbinder {
  private AboutMeCenterActivity target;

  private View ibuttomBackView;

  private View lltProtoView;

  private View lltPrivacyView;

  private View lltAboutmeView;

  @UiThread
  public AboutMeCenterActivity_ViewBinding(AboutMeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeCenterActivity_ViewBinding(final AboutMeCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no activity field receives this view; the
    // lookup fails if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.ibuttom_back, "method 'onClick'");
    ibuttomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_proto, "method 'onClick'");
    lltProtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_privacy, "method 'onClick'");
    lltPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_aboutme, "method 'onClick'");
    lltAboutmeView = view;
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
    AboutMeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the views makes a repeated unbind throw instead of touching
    // view fields that are already null.
    this.target = null;

    ibuttomBackView.setOnClickListener(null);
    ibuttomBackView = null;
    lltProtoView.setOnClickListener(null);
    lltProtoView = null;
    lltPrivacyView.setOnClickListener(null);
    lltPrivacyView = null;
    lltAboutmeView.setOnClickListener(null);
    lltAboutmeView = null;
  }
}
