/*
 * Connects CarCommonSeriesActivity's sticky header layout, recycler view and no-data view fields
 * to its layout and clears them again. ButterKnife.bind creates it in onCreate, and the activity
 * calls the returned Unbinder in onDestroy.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarCommonSeriesActivity_ViewBinding implements Unbinder {
  private CarCommonSeriesActivity target;

  /**
   * Searches from the window's decor view, which covers the whole content set by setContentView.
   */
  @UiThread
  public CarCommonSeriesActivity_ViewBinding(CarCommonSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type; a missing view or a wrong
   * type throws, and the message names the field.
   */
  @UiThread
  public CarCommonSeriesActivity_ViewBinding(CarCommonSeriesActivity target, View source) {
    this.target = target;

    target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  /**
   * Drops the activity reference and nulls its fields; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarCommonSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyHeaderLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
