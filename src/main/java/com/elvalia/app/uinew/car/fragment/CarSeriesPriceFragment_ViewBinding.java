/*
 * Connects CarSeriesPriceFragment to its inflated layout. The constructor copies tv_car_model,
 * tv_price_num and recycler_view into the fragment's fields, and routes clicks on tv_car_model and
 * tv_publish to onViewClicked through debouncing listeners. unbind reverses this by nulling the
 * fields and removing the listeners. It may run once per binding, and a second call throws.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

public class CarSeriesPriceFragment_ViewBinding implements Unbinder {
  private CarSeriesPriceFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners; tv_publish has no
   * fragment field at all.
   */
  private View tvCarModelView;

  private View tvPublishView;

  public CarSeriesPriceFragment_ViewBinding(final CarSeriesPriceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the layout lacks the id, and the message names the
    // field or method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel' and method 'onViewClicked'");
    target.tvCarModel = Utils.castView(view, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    tvCarModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'tvPriceNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSeriesPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, which is what makes a repeated unbind throw
    // instead of touching nulled views.
    this.target = null;

    target.tvCarModel = null;
    target.tvPriceNum = null;
    target.mRecyclerView = null;

    tvCarModelView.setOnClickListener(null);
    tvCarModelView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
