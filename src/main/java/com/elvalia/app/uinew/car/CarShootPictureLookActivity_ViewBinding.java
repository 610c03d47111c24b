/*
 * Connects `CarShootPictureLookActivity`'s title bar, tab strip and pager fields to the views with
 * the matching ids, and nulls those fields again on unbind.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class CarShootPictureLookActivity_ViewBinding implements Unbinder {
  private CarShootPictureLookActivity target;

  public CarShootPictureLookActivity_ViewBinding(CarShootPictureLookActivity target) {
    // Without an explicit root, the search for views starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarShootPictureLookActivity_ViewBinding(CarShootPictureLookActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws, with the field name included in the
    // message.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarShootPictureLookActivity target = this.target;
    // A second unbind throws, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
