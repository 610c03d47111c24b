/*
 * Connects NewsTopicDetailActivity's annotated fields to views found by id in a source view. Taps
 * on the back and share views are routed to the activity's onClick through debouncing listeners.
 * unbind reverses the setup: it nulls every bound field and removes both click listeners, and the
 * binding cannot be used again afterwards.
 */
package com.elvalia.app.uinew.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.widget.HeaderViewPager;
import com.elvalia.app.R;

public class NewsTopicDetailActivity_ViewBinding implements Unbinder {
  private NewsTopicDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View ivBackView;

  private View ivShareView;

  public NewsTopicDetailActivity_ViewBinding(NewsTopicDetailActivity target) {
    // An activity binds against its window's decor view, so ids are looked up in its whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public NewsTopicDetailActivity_ViewBinding(final NewsTopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a wrong view type throws at bind time, and the
    // quoted text names the field in the error message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_title_small, "field 'tvTitleSmall'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsTopicDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTitleSmall = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvDesc = null;
    target.scrollableLayout = null;
    target.slidingTabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the activity, so views that outlive the
    // binding do not keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
