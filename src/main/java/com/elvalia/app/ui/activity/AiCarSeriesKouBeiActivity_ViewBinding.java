/*
 * Looks up the activity's title bar, four text views and five recycler views by id under a root
 * view, and stores each one in the activity's matching field. unbind later sets those fields back
 * to null. The binding keeps the activity only until unbind, so a single instance can be unbound
 * once.
 */
package com.elvalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class AiCarSeriesKouBeiActivity_ViewBinding implements Unbinder {
  private AiCarSeriesKouBeiActivity target;

  public AiCarSeriesKouBeiActivity_ViewBinding(AiCarSeriesKouBeiActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs;
    // otherwise the lookups cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AiCarSeriesKouBeiActivity_ViewBinding(AiCarSeriesKouBeiActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent under source or the view has
    // another type, so a layout without any one of these ten ids fails here at bind time.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.tvCarSales = Utils.findRequiredViewAsType(source, R.id.tv_car_sales, "field 'tvCarSales'", TextView.class);
    target.tvCarSalesRanking = Utils.findRequiredViewAsType(source, R.id.tv_car_sales_ranking, "field 'tvCarSalesRanking'", TextView.class);
    target.tvCarSalesRankingChange = Utils.findRequiredViewAsType(source, R.id.tv_car_sales_ranking_change, "field 'tvCarSalesRankingChange'", TextView.class);
    target.tvCarKouBei = Utils.findRequiredViewAsType(source, R.id.tv_car_kou_bei, "field 'tvCarKouBei'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rvPositive = Utils.findRequiredViewAsType(source, R.id.recycler_positive, "field 'rvPositive'", RecyclerView.class);
    target.rvNegative = Utils.findRequiredViewAsType(source, R.id.recycler_negative, "field 'rvNegative'", RecyclerView.class);
    target.rvPositiveComment = Utils.findRequiredViewAsType(source, R.id.recycler_positive_comment, "field 'rvPositiveComment'", RecyclerView.class);
    target.rvNegativeComment = Utils.findRequiredViewAsType(source, R.id.recycler_negative_comment, "field 'rvNegativeComment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AiCarSeriesKouBeiActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity, even though the
    // activity's own fields are reset next.
    this.target = null;

    target.mTitleBarView = null;
    target.tvCarSales = null;
    target.tvCarSalesRanking = null;
    target.tvCarSalesRankingChange = null;
    target.tvCarKouBei = null;
    target.mRecyclerView = null;
    target.rvPositive = null;
    target.rvNegative = null;
    target.rvPositiveComment = null;
    target.rvNegativeComment = null;
  }
}
