/*
 * Looks up CarSeriesPictureFragment's recycler view and no-data view in the inflated view and
 * clears those fields again on unbind.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarSeriesPictureFragment_ViewBinding implements Unbinder {
  private CarSeriesPictureFragment target;

  public CarSeriesPictureFragment_ViewBinding(CarSeriesPictureFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so the layout must contain both
    // views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    CarSeriesPictureFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
