/*
 * Assigns CarRecoderFragment's recyclerview field from the view with id recyclerview and sets it
 * to null again in unbind. The lookup throws if that view is missing or is not an XRecyclerView.
 */
package com.elvalia.app.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvalia.app.R;

public class CarRecoderFragment_ViewBinding implements Unbinder {
    private CarRecoderFragment target;

    @UiThread
    public CarRecoderFragment_ViewBinding(CarRecoderFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarRecoderFragment target = this.target;
        // unbind can run only once, because target is set to null; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
