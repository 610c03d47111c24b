/*
 * Binds NewsSearchHistoryFragment's three view fields to views in its inflated layout and wires
 * the delete button to onViewClicked; unbind reverses both.
 */
package com.elvalia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;

public class NewsSearchHistoryFragment_ViewBinding implements Unbinder {
  private NewsSearchHistoryFragment target;

  /**
   * Kept so unbind can remove the click listener from the delete button.
   */
  private View view7f090103;

  public NewsSearchHistoryFragment_ViewBinding(final NewsSearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'deleteAll' and method 'onViewClicked'");
    target.deleteAll = Utils.castView(view, R.id.delete_all, "field 'deleteAll'", ImageView.class);
    view7f090103 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a fast double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsSearchHistoryFragment target = this.target;
    // A second unbind call is an error, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteAll = null;
    target.labelsView = null;
    target.recyclerView = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
