/*
 * Binds the activity's views by id and sends clicks on the four picker rows and the submit button
 * to onViewClicked. It keeps each clicked view so unbind can remove its listener. The constructor
 * must run after the layout is set. unbind clears the activity's view fields and the listeners,
 * and a second unbind throws IllegalStateException.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class CarShootMakeMoneyActivity_ViewBinding implements Unbinder {
  private CarShootMakeMoneyActivity target;

  private View viewTvCarModel;

  private View viewTvCarColor;

  private View viewTvCarCity;

  private View viewTvCarAgent;

  private View viewTvSubmit;

  public CarShootMakeMoneyActivity_ViewBinding(CarShootMakeMoneyActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public CarShootMakeMoneyActivity_ViewBinding(CarShootMakeMoneyActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw if the layout lacks the id or the view has the wrong type.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel' and method 'onViewClicked'");
    target.tvCarModel = Utils.castView(view, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    viewTvCarModel = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap cannot open two pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_color, "field 'tvCarColor' and method 'onViewClicked'");
    target.tvCarColor = Utils.castView(view, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    viewTvCarColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_city, "field 'tvCarCity' and method 'onViewClicked'");
    target.tvCarCity = Utils.castView(view, R.id.tv_car_city, "field 'tvCarCity'", TextView.class);
    viewTvCarCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_agent, "field 'tvCarAgent' and method 'onViewClicked'");
    target.tvCarAgent = Utils.castView(view, R.id.tv_car_agent, "field 'tvCarAgent'", TextView.class);
    viewTvCarAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCarPrice = Utils.findRequiredViewAsType(source, R.id.et_car_price, "field 'etCarPrice'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The submit button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarShootMakeMoneyActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.tvCarModel = null;
    target.tvCarColor = null;
    target.tvCarCity = null;
    target.tvCarAgent = null;
    target.etCarPrice = null;
    target.mRecyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    viewTvCarModel.setOnClickListener(null);
    viewTvCarModel = null;
    viewTvCarColor.setOnClickListener(null);
    viewTvCarColor = null;
    viewTvCarCity.setOnClickListener(null);
    viewTvCarCity = null;
    viewTvCarAgent.setOnClickListener(null);
    viewTvCarAgent = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
