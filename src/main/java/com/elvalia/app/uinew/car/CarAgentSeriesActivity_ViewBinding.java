/*
 * Connects CarAgentSeriesActivity's four annotated view fields to views found under a root view.
 * unbind() nulls them again. There are no click listeners here, so unbinding has nothing to
 * detach.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarAgentSeriesActivity_ViewBinding implements Unbinder {
    private CarAgentSeriesActivity target;


    public CarAgentSeriesActivity_ViewBinding(CarAgentSeriesActivity activity) {
        // Uses the window's decor view as the lookup root.
        this(activity, activity.getWindow().getDecorView());
    }

    public CarAgentSeriesActivity_ViewBinding(final CarAgentSeriesActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the expected class; the
        // string names the field in that error.
        target.tvAllSeries = Utils.findRequiredViewAsType(source, R.id.tv_all_series, "field 'tvAllSeries'", TextView.class);
        target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    }

    @Override
    public void unbind() {
        CarAgentSeriesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeated unbind hits the exception above.
        this.target = null;
        target.tvAllSeries = null;
        target.stickyHeaderLayout = null;
        target.mRecyclerView = null;
        target.mNoDataView = null;

    }
}
