/*
 * Binds the title bar, list and empty view of UploadManagerActivity to their layout ids on
 * construction, and nulls them all on unbind. Lookups go through Butter Knife's required-view
 * helper, so a missing view or a view of the wrong type fails at bind time.
 */
package com.elvalia.app.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

public class UploadManagerActivity_ViewBinding implements Unbinder {
  private UploadManagerActivity target;

  public UploadManagerActivity_ViewBinding(UploadManagerActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UploadManagerActivity_ViewBinding(UploadManagerActivity target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    UploadManagerActivity target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
