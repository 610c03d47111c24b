/*
 * Fills CarAgentActivity's RecyclerView and NoDataView fields by id from a root view, and nulls
 * them again in unbind.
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

public class CarAgentActivity_ViewBinding implements Unbinder {
  private CarAgentActivity target;

  @UiThread
  public CarAgentActivity_ViewBinding(CarAgentActivity target) {
    // Uses the activity's decor view as the root, so both ids must be in its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAgentActivity_ViewBinding(CarAgentActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted field name is used in
    // that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAgentActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
