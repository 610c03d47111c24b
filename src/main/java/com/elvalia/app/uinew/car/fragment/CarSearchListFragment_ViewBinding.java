/*
 * The fragment's recyclerView is set in the constructor from the given view and cleared by unbind,
 * which may run only once per binding.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

/**
 * ButterKnife binding for CarSearchListFragment: its suggestion list.
 */
public class CarSearchListFragment_ViewBinding implements Unbinder {
  private CarSearchListFragment target;

  public CarSearchListFragment_ViewBinding(CarSearchListFragment target, View source) {
    this.target = target;

    // Throws if the view has no child with this id or it is not a RecyclerView; the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind hit the check above instead of touching the
    // fragment again.
    this.target = null;

    target.recyclerView = null;
  }
}
