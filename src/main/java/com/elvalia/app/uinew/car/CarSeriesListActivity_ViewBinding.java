/*
 * Connects each of CarSeriesListActivity's eight view fields to the view found by its id, and
 * clears them all again on unbind.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.elvalia.app.R;

public class CarSeriesListActivity_ViewBinding implements Unbinder {
  private CarSeriesListActivity target;

  public CarSeriesListActivity_ViewBinding(CarSeriesListActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CarSeriesListActivity_ViewBinding(CarSeriesListActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type. The quoted text names the field in the
    // error raised otherwise.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scroll_view1, "field 'mScrollView1'", HorizontalScrollView.class);
    target.mScrollView2 = Utils.findRequiredViewAsType(source, R.id.scroll_view2, "field 'mScrollView2'", HorizontalScrollView.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radio_group1, "field 'radioGroup1'", RadioGroup.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radio_group2, "field 'radioGroup2'", RadioGroup.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSeriesListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds any views after unbinding.
    target.mScrollView = null;
    target.mScrollView1 = null;
    target.mScrollView2 = null;
    target.radioGroup1 = null;
    target.radioGroup2 = null;
    target.mRecyclerList = null;
    target.stickyHeaderLayout = null;
    target.mRecyclerView = null;
  }
}
