/*
 * Connects CarSelectFragment to its layout. The constructor finds the indexable layout and the
 * search area in the root view and routes search clicks to onViewClicked through a debouncing
 * listener. unbind undoes this once, clearing the field and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CarSelectFragment_ViewBinding implements Unbinder {
    private CarSelectFragment target;

    private View view7f0903e6;

    @UiThread
    public CarSelectFragment_ViewBinding(CarSelectFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is of another type.
        target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
        view7f0903e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexableLayout = null;

        view7f0903e6.setOnClickListener(null);
        view7f0903e6 = null;
    }
}
