/*
 * Binds the ranking activity's eleven annotated view fields to their views by id and clears them
 * again on unbind. The activity calls ButterKnife.bind in onCreate and unbind in onDestroy, so the
 * fields are non-null only between those two calls.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

public class CarHardcoreCrossActivity_ViewBinding implements Unbinder {
  private CarHardcoreCrossActivity target;

  public CarHardcoreCrossActivity_ViewBinding(CarHardcoreCrossActivity target) {
    // With only the activity given, views are looked up under the window's decor view, which holds
    // the content set by setContentView. This is why binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CarHardcoreCrossActivity_ViewBinding(CarHardcoreCrossActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type. The quoted field
    // name is only used in the error ButterKnife raises when the view is missing.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.cbPrice = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cbPrice'", CheckBox.class);
    target.cbBrand = Utils.findRequiredViewAsType(source, R.id.cb_brand, "field 'cbBrand'", CheckBox.class);
    target.cbLevel = Utils.findRequiredViewAsType(source, R.id.cb_level, "field 'cbLevel'", CheckBox.class);
    target.cbOutput = Utils.findRequiredViewAsType(source, R.id.cb_output, "field 'cbOutput'", CheckBox.class);
    target.cbCountry = Utils.findRequiredViewAsType(source, R.id.cb_country, "field 'cbCountry'", CheckBox.class);
    target.rlCanvers = Utils.findRequiredViewAsType(source, R.id.rl_canvers, "field 'rlCanvers'", RelativeLayout.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    CarHardcoreCrossActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.mTitleBarView = null;
    target.llTop = null;
    target.stickyHeaderLayout = null;
    target.mRecyclerView = null;
    target.cbPrice = null;
    target.cbBrand = null;
    target.cbLevel = null;
    target.cbOutput = null;
    target.cbCountry = null;
    target.rlCanvers = null;
    target.mNoDataView = null;
  }
}
