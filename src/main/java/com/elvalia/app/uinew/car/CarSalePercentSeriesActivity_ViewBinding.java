/*
 * Binds CarSalePercentSeriesActivity's label and RecyclerView from a view tree. Unlike the other
 * pickers it attaches no click listener, so unbind only nulls the two fields.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSalePercentSeriesActivity_ViewBinding implements Unbinder {
  private CarSalePercentSeriesActivity target;

  public CarSalePercentSeriesActivity_ViewBinding(CarSalePercentSeriesActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CarSalePercentSeriesActivity_ViewBinding(CarSalePercentSeriesActivity target, View source) {
    this.target = target;

    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSalePercentSeriesActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.mRecyclerView = null;
  }
}
