/*
 * Binds CarSeriesMaintainFragment's annotated fields to views in a root view and routes clicks on
 * the model label and the publish button to onViewClicked. The constructor looks up each view and
 * sets the listeners; unbind nulls the fields and removes both listeners.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.widget.free.FreeRecyclerView;

public class CarSeriesMaintainFragment_ViewBinding implements Unbinder {
  private CarSeriesMaintainFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View tvCarModelView;

  private View tvPublishView;

  public CarSeriesMaintainFragment_ViewBinding(final CarSeriesMaintainFragment target,
      View source) {
    this.target = target;

    View view;
    // The model label is used both as a field and as a click source, so it is found first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel' and method 'onViewClicked'");
    target.tvCarModel = Utils.castView(view, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    tvCarModelView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", FreeRecyclerView.class);
    // The publish button has no field, so it is only looked up to attach the click listener.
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
    CarSeriesMaintainFragment target = this.target;
    // A second call to unbind throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarModel = null;
    target.llMiddle = null;
    target.mRecyclerView = null;
    target.mRecyclerView1 = null;

    // Removing the listeners stops the views from holding on to the fragment after unbind.
    tvCarModelView.setOnClickListener(null);
    tvCarModelView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
