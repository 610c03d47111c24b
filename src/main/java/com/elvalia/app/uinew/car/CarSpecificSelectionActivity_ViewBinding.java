/*
 * Binds `CarSpecificSelectionActivity`'s views by id and routes clicks on the car series count
 * text to the activity's `onViewClicked`. The clicked view is kept in its own field so that
 * `unbind` can detach the listener after nulling the activity's fields. The constructor must run
 * before `unbind`, which throws if called twice.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class CarSpecificSelectionActivity_ViewBinding implements Unbinder {
  private CarSpecificSelectionActivity target;

  /**
   * Holds the clicked view separately from the activity's field, because `unbind` nulls that field
   * but still needs the view to remove its listener.
   */
  private View tvCarSeriesCountView;

  public CarSpecificSelectionActivity_ViewBinding(CarSpecificSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSpecificSelectionActivity_ViewBinding(final CarSpecificSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.llParams = Utils.findRequiredViewAsType(source, R.id.ll_params, "field 'llParams'", LinearLayout.class);
    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.recycler_view_left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mScrollViewRight = Utils.findRequiredViewAsType(source, R.id.scroll_view_right, "field 'mScrollViewRight'", NestedScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The view is first looked up untyped, so it can take the listener as a plain View, and is
    // then cast for the TextView field. A wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.tv_car_series_count, "field 'tvCarSeriesCount' and method 'onViewClicked'");
    target.tvCarSeriesCount = Utils.castView(view, R.id.tv_car_series_count, "field 'tvCarSeriesCount'", TextView.class);
    tvCarSeriesCountView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CarSpecificSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` before the fields makes a repeated unbind throw above instead of acting on
    // an already cleared activity.
    this.target = null;

    target.mTitleBarView = null;
    target.mHorizontalScrollView = null;
    target.llParams = null;
    target.mRecyclerViewLeft = null;
    target.mScrollViewRight = null;
    target.llContent = null;
    target.tvCarSeriesCount = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener, which captured `target`.
    tvCarSeriesCountView.setOnClickListener(null);
    tvCarSeriesCountView = null;
  }
}
