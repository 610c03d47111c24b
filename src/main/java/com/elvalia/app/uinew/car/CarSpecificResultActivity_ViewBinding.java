/*
 * Fills `CarSpecificResultActivity`'s view fields by id from a root view: the title bar, the four
 * filter checkboxes, the parameter strip, the refresh list and the empty-state view. `unbind`
 * nulls the same set of fields, so adding a bound view means adding it in both places. No
 * listeners are attached here, so unbinding only drops the view references.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

public class CarSpecificResultActivity_ViewBinding implements Unbinder {
  private CarSpecificResultActivity target;

  public CarSpecificResultActivity_ViewBinding(CarSpecificResultActivity target) {
    // With no root given, the lookups start at the activity window's decor view, so the layout
    // must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CarSpecificResultActivity_ViewBinding(CarSpecificResultActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class throws at once, naming the
    // field, instead of leaving a null field behind.
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.cbPrice = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cbPrice'", CheckBox.class);
    target.cbCountry = Utils.findRequiredViewAsType(source, R.id.cb_country, "field 'cbCountry'", CheckBox.class);
    target.cbLevel = Utils.findRequiredViewAsType(source, R.id.cb_level, "field 'cbLevel'", CheckBox.class);
    target.cbOutput = Utils.findRequiredViewAsType(source, R.id.cb_output, "field 'cbOutput'", CheckBox.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rlCanvers = Utils.findRequiredViewAsType(source, R.id.rl_canvers, "field 'rlCanvers'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", HorizontalScrollView.class);
    target.llParams = Utils.findRequiredViewAsType(source, R.id.ll_params, "field 'llParams'", LinearLayout.class);
    // The field takes a `SmartRefreshLayout`, but the layout id it is read from is
    // `refreshLayout`.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    CarSpecificResultActivity target = this.target;
    // `target` acts as the bound flag: it is cleared first, so a repeated unbind fails here rather
    // than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarView = null;
    target.llTop = null;
    target.cbPrice = null;
    target.cbCountry = null;
    target.cbLevel = null;
    target.cbOutput = null;
    target.tvMore = null;
    target.rlCanvers = null;
    target.mScrollView = null;
    target.llParams = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataView = null;
  }
}
