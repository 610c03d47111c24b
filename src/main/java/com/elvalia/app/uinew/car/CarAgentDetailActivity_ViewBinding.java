/*
 * Generated ButterKnife binder for the dealer detail screen. The constructor looks up every bound
 * view and assigns it to the activity's fields, and it routes clicks on the location icon and the
 * phone text to onViewClicked. unbind reverses both steps and may run only once.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class CarAgentDetailActivity_ViewBinding implements Unbinder {
  private CarAgentDetailActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View view7f0901df;

  private View view7f0904c6;

  @UiThread
  public CarAgentDetailActivity_ViewBinding(CarAgentDetailActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAgentDetailActivity_ViewBinding(final CarAgentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
    // description string goes into that error message.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scroll_view1, "field 'mScrollView1'", HorizontalScrollView.class);
    target.mScrollView2 = Utils.findRequiredViewAsType(source, R.id.scroll_view2, "field 'mScrollView2'", HorizontalScrollView.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radio_group1, "field 'radioGroup1'", RadioGroup.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radio_group2, "field 'radioGroup2'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    view7f0901df = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onViewClicked'");
    view7f0904c6 = view;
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
    CarAgentDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvRange = null;
    target.tvAddress = null;
    target.mScrollView = null;
    target.mScrollView1 = null;
    target.mScrollView2 = null;
    target.radioGroup1 = null;
    target.radioGroup2 = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the activity.
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
  }
}
