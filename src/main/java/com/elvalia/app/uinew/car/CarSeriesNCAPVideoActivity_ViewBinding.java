/*
 * Binds the views of a CarSeriesNCAPVideoActivity to its fields, then clears them again. The
 * constructor looks up each view by resource id under a source view and assigns it to the matching
 * field of the target. unbind then sets every one of those fields to null and drops the target.
 * Each binding object can be unbound only once.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class CarSeriesNCAPVideoActivity_ViewBinding implements Unbinder {
  private CarSeriesNCAPVideoActivity target;

  public CarSeriesNCAPVideoActivity_ViewBinding(CarSeriesNCAPVideoActivity target) {
    // The one-argument form searches from the window's decor view, so it must run after the
    // activity's content view is set. A required id that is absent makes the lookup fail rather
    // than leave a field null.
    this(target, target.getWindow().getDecorView());
  }

  public CarSeriesNCAPVideoActivity_ViewBinding(CarSeriesNCAPVideoActivity target, View source) {
    this.target = target;

    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CarSeriesNCAPVideoActivity target = this.target;
    // A second call lands here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.videoPlayer = null;
    target.mRecyclerView = null;
    target.tvSeries = null;
    target.rlBottom = null;
    target.ivCarImg = null;
    target.tvCarName = null;
    target.tvCarType = null;
    target.tvCarPrice = null;
  }
}
