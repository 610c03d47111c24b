/*
 * Connects CarSeriesAgentFragment to its layout by finding the required RecyclerView in the root
 * view; unbind clears that field and the target, and a second unbind throws IllegalStateException.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSeriesAgentFragment_ViewBinding implements Unbinder {
    private CarSeriesAgentFragment target;

    @UiThread
    public CarSeriesAgentFragment_ViewBinding(CarSeriesAgentFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSeriesAgentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
