/*
 * Connects the three view fields of Share1Dialog to their views in the inflated layout and routes
 * cancel clicks to onViewClicked. ButterKnife.bind creates it, and unbind reverses each step.
 */
package com.elvalia.app.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class Share1Dialog_ViewBinding implements Unbinder {
  private Share1Dialog target;

  /**
   * Kept so unbind can detach the click listener from the cancel view.
   */
  private View view7f0900b8;

  @UiThread
  public Share1Dialog_ViewBinding(final Share1Dialog target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0900b8 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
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
    Share1Dialog target = this.target;
    // Clearing target first makes a second unbind fail with this exception rather than touch
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.rv2 = null;
    target.line2 = null;

    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
