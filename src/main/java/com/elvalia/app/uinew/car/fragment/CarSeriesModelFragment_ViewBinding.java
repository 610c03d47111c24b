/*
 * Looks up CarSeriesModelFragment's radio group and recycler view in the inflated view and clears
 * those fields again on unbind.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSeriesModelFragment_ViewBinding implements Unbinder {
  private CarSeriesModelFragment target;

  public CarSeriesModelFragment_ViewBinding(CarSeriesModelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // and field types must agree.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSeriesModelFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.mRecyclerView = null;
  }
}
