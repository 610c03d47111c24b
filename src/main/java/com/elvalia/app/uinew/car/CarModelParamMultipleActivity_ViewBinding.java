/*
 * Fills the activity's title bar and table fields with views found by id under the window's decor
 * view, or under a given root view, and fails when either view is missing or has the wrong type.
 * unbind clears both fields and the target.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;
import com.elvalia.app.widget.vhtableview.VHTableView;

public class CarModelParamMultipleActivity_ViewBinding implements Unbinder {
  private CarModelParamMultipleActivity target;

  public CarModelParamMultipleActivity_ViewBinding(CarModelParamMultipleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarModelParamMultipleActivity_ViewBinding(CarModelParamMultipleActivity target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.vht_table = Utils.findRequiredViewAsType(source, R.id.vht_table, "field 'vht_table'", VHTableView.class);
  }

  @Override
  public void unbind() {
    CarModelParamMultipleActivity target = this.target;
    // Clearing the target first means a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.vht_table = null;
  }
}
