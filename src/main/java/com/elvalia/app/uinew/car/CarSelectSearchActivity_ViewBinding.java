/*
 * Connects the search activity to its layout. The constructor finds the required search box and
 * stores it in the activity. It routes clicks on the back icon and the search text to
 * onViewClicked through debouncing listeners. unbind clears the field and both listeners, and
 * throws if called again.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSelectSearchActivity_ViewBinding implements Unbinder {
  private CarSelectSearchActivity target;

  /**
   * One field per clickable view so unbind can detach each listener.
   */
  private View view7f0901b4;

  private View view7f0905f1;

  @UiThread
  public CarSelectSearchActivity_ViewBinding(CarSelectSearchActivity target) {
    // Lookups default to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSelectSearchActivity_ViewBinding(final CarSelectSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Both clickable views share onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0905f1 = view;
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
    CarSelectSearchActivity target = this.target;
    // Repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    // Clearing the listeners drops their references to the activity.
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
  }
}
