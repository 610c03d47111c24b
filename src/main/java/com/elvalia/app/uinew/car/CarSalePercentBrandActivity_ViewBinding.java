/*
 * Wires CarSalePercentBrandActivity's submit TextView and IndexableLayout from a view tree, and
 * routes submit clicks to the activity's onViewClicked through a debouncing listener. unbind
 * clears those fields and detaches the listener, and it can run only once: a second call finds
 * target null and throws.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CarSalePercentBrandActivity_ViewBinding implements Unbinder {
  private CarSalePercentBrandActivity target;

  /**
   * Holds the submit view so unbind can still remove its click listener after the activity's
   * tvSubmit field has been nulled.
   */
  private View view7f090608;

  public CarSalePercentBrandActivity_ViewBinding(CarSalePercentBrandActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarSalePercentBrandActivity_ViewBinding(final CarSalePercentBrandActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    CarSalePercentBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.indexableLayout = null;

    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
