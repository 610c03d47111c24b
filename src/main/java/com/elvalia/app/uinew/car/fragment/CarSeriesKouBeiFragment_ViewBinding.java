/*
 * Binds CarSeriesKouBeiFragment's annotated fields to views found in a root view and clears them
 * again on unbind. The constructor looks up each id and stores the view in the matching field, and
 * unbind sets them all back to null.
 */
package com.elvalia.app.uinew.car.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.elvalia.app.R;
import com.elvalia.app.widget.Star;

public class CarSeriesKouBeiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once it is null, the bindings count as cleared.
   */
  private CarSeriesKouBeiFragment target;

  /**
   * findRequiredViewAsType throws when the id is missing from source or the view has another type,
   * so the layout must contain all ten ids.
   */
  public CarSeriesKouBeiFragment_ViewBinding(CarSeriesKouBeiFragment target, View source) {
    this.target = target;

    target.tvScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_desc, "field 'tvScoreDesc'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ratingStar = Utils.findRequiredViewAsType(source, R.id.rating_star, "field 'ratingStar'", Star.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mProgressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'mProgressBar2'", ProgressBar.class);
    target.mProgressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'mProgressBar3'", ProgressBar.class);
    target.mProgressBar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'mProgressBar4'", ProgressBar.class);
    target.mProgressBar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar5, "field 'mProgressBar5'", ProgressBar.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'chart'", RadarChart.class);
  }

  @Override
  public void unbind() {
    CarSeriesKouBeiFragment target = this.target;
    // A second call to unbind throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the views after unbind.
    target.tvScoreDesc = null;
    target.tvScore = null;
    target.ratingStar = null;
    target.tvRating = null;
    target.mProgressBar1 = null;
    target.mProgressBar2 = null;
    target.mProgressBar3 = null;
    target.mProgressBar4 = null;
    target.mProgressBar5 = null;
    target.chart = null;
  }
}
