/*
 * Connects the two @BindView fields of CarModelParamSingleActivity to views found by id in the
 * given root, which by default is the window's decor view. findRequiredViewAsType fails if a view
 * is missing or has another type. unbind clears both fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;
import com.elvalia.app.widget.vhtableview.VHTableView;

public class CarModelParamSingleActivity_ViewBinding implements Unbinder {
  private CarModelParamSingleActivity target;

  public CarModelParamSingleActivity_ViewBinding(CarModelParamSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarModelParamSingleActivity_ViewBinding(CarModelParamSingleActivity target,
      View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.vht_table = Utils.findRequiredViewAsType(source, R.id.vht_table, "field 'vht_table'", VHTableView.class);
  }

  @Override
  public void unbind() {
    CarModelParamSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.vht_table = null;
  }
}
