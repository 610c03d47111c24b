/*
 * Binds the mileage picker's single RecyclerView field by id and nulls it on unbind. Lookups
 * default to the window's decor view, so binding must follow setContentView. A second unbind
 * throws IllegalStateException.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarMileageSelectActivity_ViewBinding implements Unbinder {
  private CarMileageSelectActivity target;

  public CarMileageSelectActivity_ViewBinding(CarMileageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarMileageSelectActivity_ViewBinding(CarMileageSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarMileageSelectActivity target = this.target;
    // The target is cleared before the field is nulled, so this binding stops referencing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
