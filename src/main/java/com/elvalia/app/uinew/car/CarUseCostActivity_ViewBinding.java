/*
 * Binds the views of CarUseCostActivity's layout to its fields and sends clicks on four views to
 * onViewClicked. The constructor looks up each view by id in a root view, casts it to the field's
 * type and attaches a debouncing listener. It also keeps references to the clickable views so that
 * unbind can later detach their listeners and clear every bound field.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.elvalia.app.R;

public class CarUseCostActivity_ViewBinding implements Unbinder {
  private CarUseCostActivity target;

  private View tvCarModelClickView;
  private View ivUseCostView;
  private View ivLeftView;
  private View tvUpdateConfigView;

  public CarUseCostActivity_ViewBinding(CarUseCostActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CarUseCostActivity_ViewBinding(final CarUseCostActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    View view;
    // tv_car_model is both a bound field and a click target, so a single lookup serves both and is
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel' and method 'onViewClicked'");
    target.tvCarModel = Utils.castView(view, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    tvCarModelClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the clicked view,
    // whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_use_cost, "method 'onViewClicked'");
    ivUseCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_config, "method 'onViewClicked'");
    tvUpdateConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CarUseCostActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws rather than silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.llTop = null;
    target.llRecommend = null;
    target.tvDesc = null;
    target.mRecyclerView1 = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.lineChart = null;
    target.tvCarModel = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listeners.
    tvCarModelClickView.setOnClickListener(null);
    tvCarModelClickView = null;
    ivUseCostView.setOnClickListener(null);
    ivUseCostView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvUpdateConfigView.setOnClickListener(null);
    tvUpdateConfigView = null;
  }
}
