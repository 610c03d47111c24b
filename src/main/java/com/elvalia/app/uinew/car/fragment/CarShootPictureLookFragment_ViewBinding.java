/*
 * Binds the fragment's two view fields with ButterKnife: the constructor finds the views in source
 * and assigns them to target, and unbind clears those fields again. After unbind the binding holds
 * no target, so it can be used only once.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarShootPictureLookFragment_ViewBinding implements Unbinder {
    private CarShootPictureLookFragment target;

    public CarShootPictureLookFragment_ViewBinding(CarShootPictureLookFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        CarShootPictureLookFragment target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tvNoData = null;
    }
}
