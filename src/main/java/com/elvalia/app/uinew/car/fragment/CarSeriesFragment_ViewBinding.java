/*
 * Connects CarSeriesFragment to its layout: the constructor finds the RecyclerView, the sticky
 * header layout and the no-data view, each required and type-checked, and assigns them to the
 * fragment's fields. unbind clears all three fields and the target, so it can run only once; a
 * second call throws IllegalStateException.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarSeriesFragment_ViewBinding implements Unbinder {
    private CarSeriesFragment target;

    @UiThread
    public CarSeriesFragment_ViewBinding(CarSeriesFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSeriesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes the next unbind call fail.
        this.target = null;

        target.mRecyclerView = null;
        target.stickyHeaderLayout = null;
        target.mNoDataView = null;
    }
}
