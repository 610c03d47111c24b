/*
 * Binds CarSalePercentGroupActivity's selection label, submit TextView and RecyclerView from a
 * view tree, and forwards submit clicks to onViewClicked through a debouncing listener. unbind
 * nulls the three fields and removes the listener, and it throws IllegalStateException if called
 * again after target was cleared.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSalePercentGroupActivity_ViewBinding implements Unbinder {
  private CarSalePercentGroupActivity target;

  /**
   * Kept so unbind can detach the click listener even though the activity's own tvSubmit field is
   * nulled first.
   */
  private View view7f090608;

  public CarSalePercentGroupActivity_ViewBinding(CarSalePercentGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarSalePercentGroupActivity_ViewBinding(final CarSalePercentGroupActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // findRequiredView fails if tv_submit is absent, and its message names both the field and the
    // click method that depend on it.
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
    CarSalePercentGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.tvSubmit = null;
    target.mRecyclerView = null;

    view7f090608.setOnClickListener(null);
    view7f090608 = null;
  }
}
