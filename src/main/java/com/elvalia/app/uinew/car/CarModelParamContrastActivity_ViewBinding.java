/*
 * Binds CarModelParamContrastActivity's title bar and VHTableView fields by id. Unbind nulls
 * target before clearing the fields, so a second call throws IllegalStateException. The
 * one-argument constructor searches the window decor view, so it must follow setContentView.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;
import com.elvalia.app.widget.vhtableview.VHTableView;

public class CarModelParamContrastActivity_ViewBinding implements Unbinder {
  private CarModelParamContrastActivity target;

  @UiThread
  public CarModelParamContrastActivity_ViewBinding(CarModelParamContrastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelParamContrastActivity_ViewBinding(CarModelParamContrastActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes binding fail rather than
    // leave a null field.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.vht_table = Utils.findRequiredViewAsType(source, R.id.vht_table, "field 'vht_table'", VHTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelParamContrastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.vht_table = null;
  }
}
