/*
 * Binds the tab strip, pager, name and price views of CarSeriesPictureLookActivity by id under a
 * source view, and nulls them on unbind. unbind works once and then throws, since the target
 * reference is cleared first.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvalia.app.R;

public class CarSeriesPictureLookActivity_ViewBinding implements Unbinder {
  private CarSeriesPictureLookActivity target;

  public CarSeriesPictureLookActivity_ViewBinding(CarSeriesPictureLookActivity target) {
    // Searching from the decor view requires setContentView to have run. A missing id fails the
    // lookup instead of leaving the field null.
    this(target, target.getWindow().getDecorView());
  }

  public CarSeriesPictureLookActivity_ViewBinding(CarSeriesPictureLookActivity target,
      View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSeriesPictureLookActivity target = this.target;
    // Reaching this throw means unbind was already called on this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tvCarName = null;
    target.tvCarPrice = null;
  }
}
