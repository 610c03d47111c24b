/*
 * Binds CarSaleQuerySeriesActivity's tvSelect and mRecyclerView to its layout, with no click
 * listeners. unbind nulls both fields and throws if called a second time.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSaleQuerySeriesActivity_ViewBinding implements Unbinder {
  private CarSaleQuerySeriesActivity target;

  public CarSaleQuerySeriesActivity_ViewBinding(CarSaleQuerySeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a layout that lacks tv_select or recycler_view, or has the wrong
   * type there, throws here instead of failing later.
   */
  public CarSaleQuerySeriesActivity_ViewBinding(CarSaleQuerySeriesActivity target, View source) {
    this.target = target;

    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSaleQuerySeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.mRecyclerView = null;
  }
}
