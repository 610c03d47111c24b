/*
 * Binds five fields of CarAgentConsultSuccessActivity by id from a root view. It also attaches a
 * click listener on tv_info that forwards to onViewClicked. unbind nulls the fields and removes
 * that listener.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class CarAgentConsultSuccessActivity_ViewBinding implements Unbinder {
  private CarAgentConsultSuccessActivity target;

  /**
   * Kept only so unbind can detach the click listener after the fields are cleared.
   */
  private View tvInfoView;

  @UiThread
  public CarAgentConsultSuccessActivity_ViewBinding(CarAgentConsultSuccessActivity target) {
    // Uses the activity's decor view as the root, so every id must be in its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAgentConsultSuccessActivity_ViewBinding(final CarAgentConsultSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tv_car_city, "field 'tvCarCity'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Fails when tv_info is missing; the quoted method name goes into that error message.
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    tvInfoView = view;
    // DebouncingOnClickListener drops a repeat click that comes before the previous one has been
    // handled. doClick passes the clicked view on unchanged.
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
    CarAgentConsultSuccessActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.tvCarCity = null;
    target.tvCarPrice = null;
    target.llBottom = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference to target, the activity captured when the binding
    // was built.
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
  }
}
