/*
 * Attaches NewsHotBrandFragment's only bound view, the required recycler_view, to mRecyclerView on
 * construction, and nulls it in unbind. A second unbind throws because target has already been
 * cleared.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class NewsHotBrandFragment_ViewBinding implements Unbinder {
  private NewsHotBrandFragment target;

  public NewsHotBrandFragment_ViewBinding(NewsHotBrandFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsHotBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
