/*
 * Binds CarSaleQueryBrandActivity's views. The constructor finds the submit text view and the
 * indexable layout under a root view and stores them on the target. It sends submit clicks through
 * a debouncing listener to the target's onViewClicked. unbind clears both fields and the listener.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CarSaleQueryBrandActivity_ViewBinding implements Unbinder {
  private CarSaleQueryBrandActivity target;

  private View tvSubmitView;

  public CarSaleQueryBrandActivity_ViewBinding(CarSaleQueryBrandActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarSaleQueryBrandActivity_ViewBinding(final CarSaleQueryBrandActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept here so unbind can detach the click listener.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    CarSaleQueryBrandActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.indexableLayout = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
