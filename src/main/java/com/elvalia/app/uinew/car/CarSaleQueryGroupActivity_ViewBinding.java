/*
 * Binds CarSaleQueryGroupActivity's tvSelect, tvSubmit and mRecyclerView to its layout. It routes
 * clicks on tv_submit to onViewClicked through a debouncing listener, and unbind clears the fields
 * and that listener and may run only once.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSaleQueryGroupActivity_ViewBinding implements Unbinder {
  private CarSaleQueryGroupActivity target;

  /**
   * Kept only so unbind can remove the submit listener.
   */
  private View view7f090608;

  public CarSaleQueryGroupActivity_ViewBinding(CarSaleQueryGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSaleQueryGroupActivity_ViewBinding(final CarSaleQueryGroupActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // tv_submit is both a field and the click source, so a missing id or a view that is not a
    // TextView throws here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarSaleQueryGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.tvSubmit = null;
    target.mRecyclerView = null;

    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
