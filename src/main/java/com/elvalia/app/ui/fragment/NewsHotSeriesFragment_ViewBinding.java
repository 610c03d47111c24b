/*
 * Attaches NewsHotSeriesFragment's required recycler_view to mRecyclerView when constructed on the
 * inflated root, and clears it in unbind. The lookup throws if that id is missing or is not a
 * RecyclerView, and a second unbind throws once target is null.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class NewsHotSeriesFragment_ViewBinding implements Unbinder {
  private NewsHotSeriesFragment target;

  public NewsHotSeriesFragment_ViewBinding(NewsHotSeriesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsHotSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
