/*
 * Looks up the rv1 RecyclerView and the cancel view in the inflated layout and stores rv1 on the
 * dialog. It routes cancel clicks to onViewClicked through a debouncing listener, and unbind
 * detaches all of this.
 */
package com.elvalia.app.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class Share2Dialog_ViewBinding implements Unbinder {
  private Share2Dialog target;

  private View view7f0900b8;

  public Share2Dialog_ViewBinding(Share2Dialog target, View source) {
    this.target = target;

    View view;
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Share2Dialog target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;

    // Removing the listener drops its reference to the dialog held by the view.
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
