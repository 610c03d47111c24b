/*
 * Connects the four views that CarSaleHistoryActivity marks with @BindView to their layout ids,
 * and clears them on unbind. The activity gets this object through ButterKnife.bind in onCreate
 * and calls unbind in onDestroy.
 */
package com.elvalia.app.uinew.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaygoo.widget.RangeSeekBar;
import com.elvalia.app.R;
import com.elvalia.app.widget.TitleBarView;

public class CarSaleHistoryActivity_ViewBinding implements Unbinder {
  private CarSaleHistoryActivity target;

  public CarSaleHistoryActivity_ViewBinding(CarSaleHistoryActivity target) {
    // Without an explicit root, the window's decor view is searched, since it holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarSaleHistoryActivity_ViewBinding(CarSaleHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mRangeSeekBar'", RangeSeekBar.class);
  }

  @Override
  public void unbind() {
    CarSaleHistoryActivity target = this.target;
    // A second unbind throws; clearing target on the first call is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.chart = null;
    target.mRecyclerView = null;
    target.mRangeSeekBar = null;
  }
}
