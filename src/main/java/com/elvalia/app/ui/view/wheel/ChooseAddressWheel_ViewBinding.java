/*
 * Connects a ChooseAddressWheel to its inflated layout. It looks up the three wheels into the
 * target's fields and attaches click handlers that call confirm or cancel, keeping the clicked
 * views so that unbind can detach them. unbind clears the wheels and the listeners and may run
 * only once.
 */
package com.elvalia.app.ui.view.wheel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class ChooseAddressWheel_ViewBinding implements Unbinder {
  private ChooseAddressWheel target;

  private View view2131296372;

  private View view2131296350;

  private View view2131296444;

  @UiThread
  public ChooseAddressWheel_ViewBinding(final ChooseAddressWheel target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a MyWheelView, so a
    // layout missing any wheel fails at bind time.
    target.provinceWheel = Utils.findRequiredViewAsType(source, R.id.province_wheel, "field 'provinceWheel'", MyWheelView.class);
    target.cityWheel = Utils.findRequiredViewAsType(source, R.id.city_wheel, "field 'cityWheel'", MyWheelView.class);
    target.districtWheel = Utils.findRequiredViewAsType(source, R.id.district_wheel, "field 'districtWheel'", MyWheelView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'confirm'");
    view2131296372 = view;
    // DebouncingOnClickListener ignores further debounced clicks until its re-enable runs on the
    // main thread, so a quick double tap calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // The image also routes to cancel, matching the two ids on cancel's annotation.
    view = Utils.findRequiredView(source, R.id.image, "method 'cancel'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressWheel target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceWheel = null;
    target.cityWheel = null;
    target.districtWheel = null;

    // Removing the listeners drops their references to the target, so the views no longer keep it
    // reachable.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
