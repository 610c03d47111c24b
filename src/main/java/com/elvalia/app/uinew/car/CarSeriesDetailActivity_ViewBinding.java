/*
 * Connects CarSeriesDetailActivity to its layout: it finds each annotated view, casts it into the
 * matching activity field and attaches click listeners. All nine listeners forward to the single
 * target.onViewClicked(View), so that method must tell views apart by the view it receives. The
 * clickable views are also kept in this object's own fields so that unbind can remove their
 * listeners after it clears the activity's fields.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ms.banner.Banner;
import com.elvalia.app.R;
import com.elvalia.app.widget.MyViewPager;
import com.elvalia.app.widget.Star;
import com.wihaohao.PageGridView;

/**
 * The target is held until unbind, which clears it and makes any later unbind throw.
 */
public class CarSeriesDetailActivity_ViewBinding implements Unbinder {
  private CarSeriesDetailActivity target;

  /**
   * Each of these fields holds one view that got a click listener here, kept only so unbind can
   * detach that listener.
   */
  private View view7f0901b4;

  private View view7f090501;

  private View view7f0904f2;

  private View view7f0904f3;

  private View view7f0904b3;

  private View view7f09057d;

  private View view7f09054a;

  private View view7f090493;

  private View view7f0904e7;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public CarSeriesDetailActivity_ViewBinding(CarSeriesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it. Every required lookup
   * throws if its id is missing or has the wrong type, which stops binding at the first bad view.
   */
  public CarSeriesDetailActivity_ViewBinding(final CarSeriesDetailActivity target, View source) {
    this.target = target;

    // Shared temporary reused for each clickable view: it is found untyped, cast into the field
    // and then given a listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901b4 = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_series_focus, "field 'tvCarSeriesFocus' and method 'onViewClicked'");
    target.tvCarSeriesFocus = Utils.castView(view, R.id.tv_car_series_focus, "field 'tvCarSeriesFocus'", TextView.class);
    view7f0904f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_series_follow, "field 'tvCarSeriesFollow' and method 'onViewClicked'");
    target.tvCarSeriesFollow = Utils.castView(view, R.id.tv_car_series_follow, "field 'tvCarSeriesFollow'", TextView.class);
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvCarLevel = Utils.findRequiredViewAsType(source, R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
    target.tvCarDriver = Utils.findRequiredViewAsType(source, R.id.tv_car_driver, "field 'tvCarDriver'", TextView.class);
    target.tvCarLiter = Utils.findRequiredViewAsType(source, R.id.tv_car_liter, "field 'tvCarLiter'", TextView.class);
    target.tvCarMaker = Utils.findRequiredViewAsType(source, R.id.tv_car_maker, "field 'tvCarMaker'", TextView.class);
    // The layout id is tv_no_gird while the field is tvNoGrid; the lookup works because only the
    // id has to match the layout.
    target.tvNoGrid = Utils.findRequiredViewAsType(source, R.id.tv_no_gird, "field 'tvNoGrid'", TextView.class);
    target.pageGridView = Utils.findRequiredViewAsType(source, R.id.vp_grid_view, "field 'pageGridView'", PageGridView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.slidingTabLayout1 = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout1, "field 'slidingTabLayout1'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    // The high-config view is stored in view7f09054a and the low-config view in view7f09057d;
    // unbind detaches each through the field that holds it.
    view = Utils.findRequiredView(source, R.id.tv_high_config, "field 'tvHighConfig' and method 'onViewClicked'");
    target.tvHighConfig = Utils.castView(view, R.id.tv_high_config, "field 'tvHighConfig'", TextView.class);
    view7f09054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_low_config, "field 'tvLowConfig' and method 'onViewClicked'");
    target.tvLowConfig = Utils.castView(view, R.id.tv_low_config, "field 'tvLowConfig'", TextView.class);
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.tvNCAP = Utils.findRequiredViewAsType(source, R.id.tv_c_ncap, "field 'tvNCAP'", TextView.class);
    target.ratingStar = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'ratingStar'", Star.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    target.llCarSeries = Utils.findRequiredViewAsType(source, R.id.ll_car_series, "field 'llCarSeries'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvModelNum = Utils.findRequiredViewAsType(source, R.id.tv_model_num, "field 'tvModelNum'", TextView.class);
    // tvBasePrice is both a field and a click source, so it is kept twice: in the activity and in
    // view7f0904b3.
    view = Utils.findRequiredView(source, R.id.tv_base_price, "field 'tvBasePrice' and method 'onViewClicked'");
    target.tvBasePrice = Utils.castView(view, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // tv_add_model and tv_car_param get only a click listener and no activity field, so the
    // activity reaches them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_add_model, "method 'onViewClicked'");
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_param, "method 'onViewClicked'");
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSeriesDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail at once rather than clearing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the views are still reachable through this object's own
    // fields for the listener removal below.
    target.rlTitle = null;
    target.ivBack = null;
    target.tvTitleName = null;
    target.mBanner = null;
    target.indicator = null;
    target.tvCity = null;
    target.tvCarSeriesFocus = null;
    target.tvCarSeriesFollow = null;
    target.tvCarName = null;
    target.tvCarPrice = null;
    target.tvCarLevel = null;
    target.tvCarDriver = null;
    target.tvCarLiter = null;
    target.tvCarMaker = null;
    target.tvNoGrid = null;
    target.pageGridView = null;
    target.slidingTabLayout = null;
    target.slidingTabLayout1 = null;
    target.viewPager = null;
    target.tvHighConfig = null;
    target.tvLowConfig = null;
    target.mRecyclerView1 = null;
    target.tvNCAP = null;
    target.ratingStar = null;
    target.mRecyclerView2 = null;
    target.llCarSeries = null;
    target.mRecyclerView = null;
    target.tvModelNum = null;
    target.tvBasePrice = null;
    target.mScrollView = null;

    // Removing each listener breaks the link from the view back to the activity captured in the
    // anonymous listener, and then the reference is dropped.
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f0904f2.setOnClickListener(null);
    view7f0904f2 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
  }
}
