/*
 * Binds NewsVideoDetailLandActivity's player, tab texts, indicators, comment count and both tab
 * layouts to views found under a source view. Taps on either tab layout call the activity's
 * onViewClicked with the tapped view, and the activity tells the tabs apart by that view's id.
 * Clicks pass through a debouncing listener that drops rapid repeats. unbind clears every field
 * and both click listeners, and throws if called a second time.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.video.LandVideoPlayer;

public class NewsVideoDetailLandActivity_ViewBinding implements Unbinder {
  private NewsVideoDetailLandActivity target;

  private View layoutTabLeftView;

  private View layoutTabRightView;

  @UiThread
  public NewsVideoDetailLandActivity_ViewBinding(NewsVideoDetailLandActivity target) {
    // Binds against the window's decor view, so the layout must already be set for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsVideoDetailLandActivity_ViewBinding(final NewsVideoDetailLandActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", LandVideoPlayer.class);
    target.tvTabLeft = Utils.findRequiredViewAsType(source, R.id.tv_tab_left, "field 'tvTabLeft'", TextView.class);
    target.indicatorLeft = Utils.findRequiredView(source, R.id.indicator_left, "field 'indicatorLeft'");
    view = Utils.findRequiredView(source, R.id.layout_tab_left, "field 'layoutTabLeft' and method 'onViewClicked'");
    target.layoutTabLeft = Utils.castView(view, R.id.layout_tab_left, "field 'layoutTabLeft'", RelativeLayout.class);
    // The raw view is kept so unbind can detach its click listener after the activity's field is
    // cleared.
    layoutTabLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvTabRight'", TextView.class);
    target.tvRightCount = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tvRightCount'", TextView.class);
    target.indicatorRight = Utils.findRequiredView(source, R.id.indicator_right, "field 'indicatorRight'");
    view = Utils.findRequiredView(source, R.id.layout_tab_right, "field 'layoutTabRight' and method 'onViewClicked'");
    target.layoutTabRight = Utils.castView(view, R.id.layout_tab_right, "field 'layoutTabRight'", RelativeLayout.class);
    layoutTabRightView = view;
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
    NewsVideoDetailLandActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvTabLeft = null;
    target.indicatorLeft = null;
    target.layoutTabLeft = null;
    target.tvTabRight = null;
    target.tvRightCount = null;
    target.indicatorRight = null;
    target.layoutTabRight = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    layoutTabLeftView.setOnClickListener(null);
    layoutTabLeftView = null;
    layoutTabRightView.setOnClickListener(null);
    layoutTabRightView = null;
  }
}
