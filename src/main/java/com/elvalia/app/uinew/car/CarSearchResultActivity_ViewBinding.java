/*
 * Connects the search-result activity to its layout. The constructor finds each required view by
 * id, casts it, and stores it in the activity's package-visible fields. It sends cancel clicks to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and a
 * second call throws.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private CarSearchResultActivity target;

  /**
   * Kept so unbind can detach the cancel listener.
   */
  private View view7f0904c7;

  @UiThread
  public CarSearchResultActivity_ViewBinding(CarSearchResultActivity target) {
    // With no view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSearchResultActivity_ViewBinding(final CarSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the view is missing or has another type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEditText'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f0904c7 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSearchResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
    target.mRecyclerView1 = null;

    // Detaching the listener drops its reference to the activity.
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
  }
}
