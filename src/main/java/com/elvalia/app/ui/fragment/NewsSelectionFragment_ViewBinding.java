/*
 * Looks up the four views that NewsSelectionFragment uses by id and assigns them to its fields.
 * Each lookup throws if the layout lacks the view or the view has another type. unbind nulls those
 * fields and fails if it is called a second time.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.elvalia.app.R;

public class NewsSelectionFragment_ViewBinding implements Unbinder {
  private NewsSelectionFragment target;

  public NewsSelectionFragment_ViewBinding(NewsSelectionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mRangeSeekBar'", RangeSeekBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsSelectionFragment target = this.target;
    // The first unbind nulls the target, so reaching this check again means the bindings were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRangeSeekBar = null;
    target.tvPrice = null;
    target.tvSubmit = null;
  }
}
