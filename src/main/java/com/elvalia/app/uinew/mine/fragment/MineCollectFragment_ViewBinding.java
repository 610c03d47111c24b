/*
 * Unbinder for MineCollectFragment. The constructor finds six required views by id in the given
 * root view: the select-all box, the delete text, the bottom bar, the refresh layout, the recycler
 * view and the no-data view. It writes each one into the fragment's matching field, so those
 * fields are filled before the fragment's event setup uses them. unbind sets the same six fields
 * back to null.
 */
package com.elvalia.app.uinew.mine.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class MineCollectFragment_ViewBinding implements Unbinder {
  private MineCollectFragment target;

  public MineCollectFragment_ViewBinding(MineCollectFragment target, View source) {
    // The target is kept so unbind can later clear the same instance's fields.
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCheckBox'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.layout_list_no_data, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    MineCollectFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first keeps the binding from holding the fragment once its views are
    // released.
    this.target = null;

    target.mCheckBox = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
