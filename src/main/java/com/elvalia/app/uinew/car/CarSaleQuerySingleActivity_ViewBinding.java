/*
 * Connects the activity's fields and click handler to views found under a given root view, and
 * undoes this on unbind. The constructor looks up each required id and stores the view in the
 * target's field. For the three clickable ids, it also attaches a debouncing listener that
 * forwards to onViewClicked. unbind clears the target's fields and the listeners, and can run only
 * once.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.elvalia.app.R;

public class CarSaleQuerySingleActivity_ViewBinding implements Unbinder {
  private CarSaleQuerySingleActivity target;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View ivLeftView;

  public CarSaleQuerySingleActivity_ViewBinding(CarSaleQuerySingleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CarSaleQuerySingleActivity_ViewBinding(final CarSaleQuerySingleActivity target,
      View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast, and kept in a
    // private field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks until the next frame, so a quick double
    // tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPie1 = Utils.findRequiredViewAsType(source, R.id.tv_pie1, "field 'tvPie1'", TextView.class);
    target.tvPie2 = Utils.findRequiredViewAsType(source, R.id.tv_pie2, "field 'tvPie2'", TextView.class);
    target.pieChart1 = Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'pieChart1'", PieChart.class);
    target.pieChart2 = Utils.findRequiredViewAsType(source, R.id.pie_chart2, "field 'pieChart2'", PieChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    // iv_left has no field in the activity, only a click binding, so this class is the only holder
    // of the view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSaleQuerySingleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPie1 = null;
    target.tvPie2 = null;
    target.pieChart1 = null;
    target.pieChart2 = null;
    target.lineChart = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through this binding.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
