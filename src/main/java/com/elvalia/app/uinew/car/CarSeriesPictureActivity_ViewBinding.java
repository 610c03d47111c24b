/*
 * Binds the tab strip and pager of CarSeriesPictureActivity from a source view and nulls both on
 * unbind. A second unbind throws, because the target is cleared the first time.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elvalia.app.R;

public class CarSeriesPictureActivity_ViewBinding implements Unbinder {
  private CarSeriesPictureActivity target;

  public CarSeriesPictureActivity_ViewBinding(CarSeriesPictureActivity target) {
    // Searching from the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public CarSeriesPictureActivity_ViewBinding(CarSeriesPictureActivity target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarSeriesPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
