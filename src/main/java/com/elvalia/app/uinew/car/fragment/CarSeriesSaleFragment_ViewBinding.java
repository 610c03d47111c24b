/*
 * Ties CarSeriesSaleFragment to its layout. The constructor fills the fragment's two chart fields
 * and two tab labels from the inflated view, and gives both labels a debouncing click listener
 * that calls onViewClicked. unbind clears the target first, so a second call throws. It then nulls
 * the fragment's fields and removes the listeners from the stored label views.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.elvalia.app.R;

public class CarSeriesSaleFragment_ViewBinding implements Unbinder {
  private CarSeriesSaleFragment target;

  /**
   * The label views are kept here so that unbind can remove their click listeners after the
   * fragment's own fields have been nulled.
   */
  private View tvBarView;

  private View tvLineView;

  public CarSeriesSaleFragment_ViewBinding(final CarSeriesSaleFragment target, View source) {
    this.target = target;

    View view;
    // The charts are looked up first, and a missing id or a view of another type fails the binding
    // at once.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    // The same lookup serves both the tvBar field and the click handler, so the view is found once
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_bar, "field 'tvBar' and method 'onViewClicked'");
    target.tvBar = Utils.castView(view, R.id.tv_bar, "field 'tvBar'", TextView.class);
    tvBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onViewClicked'");
    target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", TextView.class);
    tvLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSeriesSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.lineChart = null;
    target.tvBar = null;
    target.tvLine = null;

    // Listeners are removed only after the fragment fields are nulled; the stored views still hold
    // them at this point.
    tvBarView.setOnClickListener(null);
    tvBarView = null;
    tvLineView.setOnClickListener(null);
    tvLineView = null;
  }
}
