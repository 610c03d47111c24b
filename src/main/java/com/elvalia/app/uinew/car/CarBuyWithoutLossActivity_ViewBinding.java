/*
 * Binds CarBuyWithoutLossActivity's ten annotated view fields from a root view and sets them back
 * to null in unbind(). It attaches no listeners, because the activity wires all its own listeners
 * in onCreate(). ButterKnife.bind(this) in the activity locates this class by the activity's class
 * name.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;

public class CarBuyWithoutLossActivity_ViewBinding implements Unbinder {
    private CarBuyWithoutLossActivity target;

    /**
     * Searches the window's decor view, so every id resolves across the whole activity layout.
     */
    public CarBuyWithoutLossActivity_ViewBinding(CarBuyWithoutLossActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws when its id is missing from the layout or the view has a different type,
     * so all ten must be present before onCreate() can continue.
     */
    public CarBuyWithoutLossActivity_ViewBinding(CarBuyWithoutLossActivity target, View source) {
        this.target = target;

        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.cbReduction = Utils.findRequiredViewAsType(source, R.id.cb_reduction, "field 'cbReduction'", CheckBox.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.cbLevel = Utils.findRequiredViewAsType(source, R.id.cb_level, "field 'cbLevel'", CheckBox.class);
        target.cbPrice = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cbPrice'", CheckBox.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
        target.rlCanvers = Utils.findRequiredViewAsType(source, R.id.rl_canvers, "field 'rlCanvers'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CarBuyWithoutLossActivity target = this.target;
        // Unbinding twice fails at once, and clearing target first is what makes a second call
        // detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTop = null;
        target.cbReduction = null;
        target.tvCity = null;
        target.tvBrand = null;
        target.cbLevel = null;
        target.cbPrice = null;
        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mNoDataView = null;
        target.rlCanvers = null;
    }
}
