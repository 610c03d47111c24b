/*
 * Generated ButterKnife binding that assigns the fragment's relative layout, refresh layout and
 * RecyclerView from the inflated source view. A missing or wrongly typed view fails at bind time.
 * unbind nulls those fields and may run only once.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;

public class CarSearchResultFragment_ViewBinding implements Unbinder {
  private CarSearchResultFragment target;

  public CarSearchResultFragment_ViewBinding(CarSearchResultFragment target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSearchResultFragment target = this.target;
    // Because target is nulled on the first call, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
