/*
 * Generated ButterKnife binding for CarSearchHistoryFragment. It looks up labelsView and wires the
 * delete_all view to onViewClicked through a debouncing click listener. unbind clears those
 * references and may run only once.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.elvalia.app.R;

public class CarSearchHistoryFragment_ViewBinding implements Unbinder {
  private CarSearchHistoryFragment target;

  /**
   * Holds the delete_all view so unbind can detach its click listener.
   */
  private View view7f090103;

  public CarSearchHistoryFragment_ViewBinding(final CarSearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'labelsView'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.delete_all, "method 'onViewClicked'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CarSearchHistoryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsView = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
