/*
 * Binds CarModelAddActivity's recycler view field and routes clicks on the add and contrast
 * buttons to its onViewClicked. The two view fields keep the buttons so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CarModelAddActivity_ViewBinding implements Unbinder {
  private CarModelAddActivity target;

  private View view7f090491;

  private View view7f0904cf;

  @UiThread
  public CarModelAddActivity_ViewBinding(CarModelAddActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the lookup
    // of the required views fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelAddActivity_ViewBinding(CarModelAddActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
    view7f090491 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_contrast, "method 'onViewClicked'");
    view7f0904cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelAddActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f0904cf.setOnClickListener(null);
    view7f0904cf = null;
  }
}
