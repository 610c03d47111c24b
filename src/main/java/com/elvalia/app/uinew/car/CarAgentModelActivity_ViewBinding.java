/*
 * Generated ButterKnife binder that assigns the model list's RecyclerView and no-data view to the
 * activity's fields and clears them again on unbind. It wires no click handlers.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarAgentModelActivity_ViewBinding implements Unbinder {
  private CarAgentModelActivity target;

  @UiThread
  public CarAgentModelActivity_ViewBinding(CarAgentModelActivity target) {
    // The decor view serves as the lookup root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAgentModelActivity_ViewBinding(CarAgentModelActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAgentModelActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
