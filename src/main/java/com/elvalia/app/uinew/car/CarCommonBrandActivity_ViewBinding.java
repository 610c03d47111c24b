/*
 * Connects CarCommonBrandActivity's three @BindView fields to views in its layout and clears them
 * again. ButterKnife.bind creates it in onCreate, and the activity calls the returned Unbinder in
 * onDestroy.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

import me.yokeyword.indexablerv.IndexableLayout;

public class CarCommonBrandActivity_ViewBinding implements Unbinder {
  private CarCommonBrandActivity target;

  /**
   * Searches from the window's decor view, which covers the whole content set by setContentView.
   */
  @UiThread
  public CarCommonBrandActivity_ViewBinding(CarCommonBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type; a missing view or a wrong
   * type throws, and the message names the field.
   */
  @UiThread
  public CarCommonBrandActivity_ViewBinding(CarCommonBrandActivity target, View source) {
    this.target = target;

    target.tvAllBrand = Utils.findRequiredViewAsType(source, R.id.tv_all_brand, "field 'tvAllBrand'", TextView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  /**
   * Drops the activity reference and nulls its fields; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarCommonBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllBrand = null;
    target.indexableLayout = null;
    target.mNoDataView = null;
  }
}
