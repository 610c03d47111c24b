/*
 * Connects CarSaleQueryActivity to its layout. The constructor looks up rlTitle, tvTime and both
 * charts in the source view, then gives tvTime and five other views debounced click listeners that
 * all forward to onViewClicked. unbind reverses this by clearing the activity's fields and
 * removing every listener. The view7f09061a-style fields keep each clickable view only so that
 * unbind can reach it.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.elvalia.app.R;

public class CarSaleQueryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect a repeated
     * call.
     */
    private CarSaleQueryActivity target;

    private View view7f09061a;
    private View view7f0901de;
    private View view7f0904cf;
    private View view7f0904d7;
    private View view7f0904f7;
    private View view7f0904e1;

    public CarSaleQueryActivity_ViewBinding(CarSaleQueryActivity target) {
        // The single-argument form searches the window's decor view, so it only works after
        // setContentView has installed the layout.
        this(target, target.getWindow().getDecorView());
    }

    public CarSaleQueryActivity_ViewBinding(final CarSaleQueryActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw an exception naming the field or method when the id is
        // missing from the layout, so a layout mismatch shows up at bind time rather than as a
        // later null.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view7f09061a = view;
        // DebouncingOnClickListener drops taps that arrive too close together, so rapid taps do
        // not stack picker or navigation actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
        target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view7f0901de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_contrast, "method 'onViewClicked'");
        view7f0904cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_jiao, "method 'onViewClicked'");
        view7f0904d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_suv, "method 'onViewClicked'");
        view7f0904f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_mpv, "method 'onViewClicked'");
        view7f0904e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarSaleQueryActivity target = this.target;
        // A second unbind call throws, so the activity must call this exactly once, which it does
        // in onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvTime = null;
        target.pieChart = null;
        target.barChart = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold listeners that capture the activity.
        view7f09061a.setOnClickListener(null);
        view7f09061a = null;
        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
        view7f0904cf.setOnClickListener(null);
        view7f0904cf = null;
        view7f0904d7.setOnClickListener(null);
        view7f0904d7 = null;
        view7f0904f7.setOnClickListener(null);
        view7f0904f7 = null;
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
    }
}
