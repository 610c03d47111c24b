/*
 * Connects CarAgentSelectActivity's annotated fields to views found under a root view and routes
 * submit clicks to its onViewClicked. unbind() reverses this; it may run only once per binding.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarAgentSelectActivity_ViewBinding implements Unbinder {
    private CarAgentSelectActivity target;

    private View submitView;

    public CarAgentSelectActivity_ViewBinding(CarAgentSelectActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public CarAgentSelectActivity_ViewBinding(final CarAgentSelectActivity target, View source) {
        this.target = target;
        // Throws if R.id.tv_submit is absent; the description string names the field and method in
        // that error.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // Kept so unbind can detach the click listener later.
        submitView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CarAgentSelectActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSubmit = null;
        target.mRecyclerView = null;
        submitView.setOnClickListener(null);
        submitView = null;

    }
}
