/*
 * Looks up CarSeriesPictureLookFragment's view pager and no-data text in the inflated view and
 * clears those fields again on unbind.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSeriesPictureLookFragment_ViewBinding implements Unbinder {
  private CarSeriesPictureLookFragment target;

  public CarSeriesPictureLookFragment_ViewBinding(CarSeriesPictureLookFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so the layout must provide both
    // views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSeriesPictureLookFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvNoData = null;
  }
}
