/*
 * Finds each annotated view of CarSeriesChipContrastActivity in a root view, casts it and writes
 * it into the activity's fields; unbind later sets those fields to null. The activity gets an
 * instance of this class from ButterKnife.bind and keeps it as its Unbinder.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarSeriesChipContrastActivity_ViewBinding implements Unbinder {
  private CarSeriesChipContrastActivity target;

  /**
   * Uses the window's decor view as the search root, so it needs a window that already has its
   * content view set.
   */
  public CarSeriesChipContrastActivity_ViewBinding(CarSeriesChipContrastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSeriesChipContrastActivity_ViewBinding(CarSeriesChipContrastActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the expected
    // type, and the quoted field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    target.cbConfig = Utils.findRequiredViewAsType(source, R.id.cb_config, "field 'cbConfig'", CheckBox.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", CommonTabLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'ivCarImage'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarValue = Utils.findRequiredViewAsType(source, R.id.tv_car_value, "field 'tvCarValue'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSeriesChipContrastActivity target = this.target;
    // A second call throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only references are cleared here; the views themselves and their listeners are left
    // untouched.
    target.mRecyclerView = null;
    target.mNoDataView = null;
    target.cbConfig = null;
    target.slidingTabLayout = null;
    target.llBottom = null;
    target.tvIndex = null;
    target.ivCarImage = null;
    target.tvCarName = null;
    target.tvCarValue = null;
  }
}
