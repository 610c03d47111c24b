/*
 * Connects CarSalePercentActivity's views to their layout ids and routes clicks on eleven views to
 * the activity's single onViewClicked method, which has to tell them apart by view id. Eight of
 * the clickable views also fill activity fields; ivLeft, tvReset and tvDesc only get a listener.
 * The flow layouts, the title layout and the pie chart are looked up without listeners. The
 * binding keeps its own reference to each clickable view, so unbind can detach the listeners after
 * it has cleared the activity's fields.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.elvalia.app.R;

public class CarSalePercentActivity_ViewBinding implements Unbinder {
  private CarSalePercentActivity target;

  /**
   * Private copies of the clickable views, held only so unbind can remove their listeners after
   * the activity's fields are already null.
   */
  private View tvStartTime;
  private View tvEndTime;
  private View tvFenziBrand;
  private View tvFenziCountry;
  private View tvFenziLevel;
  private View tvFenmuBrand;
  private View tvFenmuCountry;
  private View tvFenmuLevel;
  private View ivLeft;
  private View tvReset;
  private View tvDesc;

  public CarSalePercentActivity_ViewBinding(CarSalePercentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it; the single view variable
   * is reused for each lookup.
   */
  public CarSalePercentActivity_ViewBinding(final CarSalePercentActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Lookup and cast are split so the same view can be stored in the field and also given a
    // listener; the description names both uses, so an error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTime = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The flow layouts are only looked up; they get no click listener.
    target.fenziTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fenzi_flowlayout, "field 'fenziTagFlowLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fenzi_brand, "field 'tvFenziBrand' and method 'onViewClicked'");
    target.tvFenziBrand = Utils.castView(view, R.id.tv_fenzi_brand, "field 'tvFenziBrand'", TextView.class);
    tvFenziBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenzi_country, "field 'tvFenziCountry' and method 'onViewClicked'");
    target.tvFenziCountry = Utils.castView(view, R.id.tv_fenzi_country, "field 'tvFenziCountry'", TextView.class);
    tvFenziCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenzi_level, "field 'tvFenziLevel' and method 'onViewClicked'");
    target.tvFenziLevel = Utils.castView(view, R.id.tv_fenzi_level, "field 'tvFenziLevel'", TextView.class);
    tvFenziLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fenmuTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fenmu_flowlayout, "field 'fenmuTagFlowLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fenmu_brand, "field 'tvFenmuBrand' and method 'onViewClicked'");
    target.tvFenmuBrand = Utils.castView(view, R.id.tv_fenmu_brand, "field 'tvFenmuBrand'", TextView.class);
    tvFenmuBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenmu_country, "field 'tvFenmuCountry' and method 'onViewClicked'");
    target.tvFenmuCountry = Utils.castView(view, R.id.tv_fenmu_country, "field 'tvFenmuCountry'", TextView.class);
    tvFenmuCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenmu_level, "field 'tvFenmuLevel' and method 'onViewClicked'");
    target.tvFenmuLevel = Utils.castView(view, R.id.tv_fenmu_level, "field 'tvFenmuLevel'", TextView.class);
    tvFenmuLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    // ivLeft has no activity field; apart from the view tree, the binding's copy is its only
    // reference, which unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ivLeft, the reset and desc views exist here only as click sources for onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    tvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "method 'onViewClicked'");
    tvDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSalePercentActivity target = this.target;
    // Throws on a second unbind, because the first unbind clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.fenziTagFlowLayout = null;
    target.tvFenziBrand = null;
    target.tvFenziCountry = null;
    target.tvFenziLevel = null;
    target.fenmuTagFlowLayout = null;
    target.tvFenmuBrand = null;
    target.tvFenmuCountry = null;
    target.tvFenmuLevel = null;
    target.pieChart = null;

    // Listeners are removed so that views which outlive the activity do not keep it reachable
    // through the captured target.
    tvStartTime.setOnClickListener(null);
    tvStartTime = null;
    tvEndTime.setOnClickListener(null);
    tvEndTime = null;
    tvFenziBrand.setOnClickListener(null);
    tvFenziBrand = null;
    tvFenziCountry.setOnClickListener(null);
    tvFenziCountry = null;
    tvFenziLevel.setOnClickListener(null);
    tvFenziLevel = null;
    tvFenmuBrand.setOnClickListener(null);
    tvFenmuBrand = null;
    tvFenmuCountry.setOnClickListener(null);
    tvFenmuCountry = null;
    tvFenmuLevel.setOnClickListener(null);
    tvFenmuLevel = null;
    ivLeft.setOnClickListener(null);
    ivLeft = null;
    tvReset.setOnClickListener(null);
    tvReset = null;
    tvDesc.setOnClickListener(null);
    tvDesc = null;
  }
}
