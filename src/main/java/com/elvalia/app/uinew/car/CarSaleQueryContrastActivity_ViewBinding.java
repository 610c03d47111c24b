/*
 * Connects CarSaleQueryContrastActivity's fields and its one click handler to the views of its
 * layout. The constructor looks up each view under a root view and assigns the typed ones to the
 * activity. It also gives six views a listener that forwards to onViewClicked. unbind later clears
 * the same fields and listeners, so each call must run once, in that order, on the same instance.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.widget.free.FreeRecyclerView;

public class CarSaleQueryContrastActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and unbind uses its null value to detect a second
   * call.
   */
  private CarSaleQueryContrastActivity target;

  /**
   * Each view* field keeps a view that received a listener so unbind can detach it. The iv_left,
   * tv_add_car and tv_reset views are never stored on the activity, so these fields are unbind's
   * only way to reach them.
   */
  private View view7f0905f5;

  private View view7f090606;

  private View view7f090526;

  private View view7f0901de;

  private View view7f090491;

  private View view7f0905e2;

  /**
   * The window's decor view is the search root, so binding must follow setContentView or every
   * required lookup below fails.
   */
  public CarSaleQueryContrastActivity_ViewBinding(CarSaleQueryContrastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSaleQueryContrastActivity_ViewBinding(final CarSaleQueryContrastActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException quoting the given description when the id
    // is absent. The typed lookups also throw when the view is not of the requested class, so a
    // layout change surfaces at bind time rather than as a later null.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    view7f0905f5 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched. All six listeners call the same onViewClicked, which must tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view7f090606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    // This lookup requires the FreeRecyclerView subclass at this id, so a plain RecyclerView in
    // the layout throws here.
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", FreeRecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f0905e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields and then detaches every listener, so the views no longer reference
   * the activity through its click handler. A second call throws because the first set target to
   * null.
   */
  @Override
  public void unbind() {
    CarSaleQueryContrastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvSelectTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.mRecyclerView = null;
    target.llContent = null;
    target.llMiddle = null;
    target.lineChart = null;
    target.llBottom = null;
    target.mRecyclerView1 = null;
    target.tvTime = null;

    view7f0905f5.setOnClickListener(null);
    view7f0905f5 = null;
    view7f090606.setOnClickListener(null);
    view7f090606 = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f0905e2.setOnClickListener(null);
    view7f0905e2 = null;
  }
}
