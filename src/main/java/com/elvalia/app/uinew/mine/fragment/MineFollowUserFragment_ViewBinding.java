/*
 * Binds the refresh layout, the list and the empty view of MineFollowUserFragment from its root
 * view into the fragment's fields by id, and clears those fields on unbind. ButterKnife's required
 * lookup throws if an id is missing or the view has another type.
 */
package com.elvalia.app.uinew.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class MineFollowUserFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, after which null marks the bindings as cleared.
   */
  private MineFollowUserFragment target;

  @UiThread
  public MineFollowUserFragment_ViewBinding(MineFollowUserFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFollowUserFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a destroyed layout.
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
