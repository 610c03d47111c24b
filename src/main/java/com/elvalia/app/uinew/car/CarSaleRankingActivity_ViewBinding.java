/*
 * Connects each of the nine annotated view fields of the ranking activity to its view, and clears
 * them again. The one-argument constructor uses the window's decor view as the root to search.
 * Each lookup finds the view by id and casts it to the field's type, and throws if the view is
 * missing. unbind nulls the saved target before clearing the fields, so a second call throws
 * instead of running twice.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvalia.app.R;
import com.elvalia.app.widget.NoDataView;
import com.elvalia.app.widget.TitleBarView;

public class CarSaleRankingActivity_ViewBinding implements Unbinder {
    private CarSaleRankingActivity target;

    @UiThread
    public CarSaleRankingActivity_ViewBinding(CarSaleRankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSaleRankingActivity_ViewBinding(CarSaleRankingActivity target, View source) {
        this.target = target;

        target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarView'", TitleBarView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.cbTime = Utils.findRequiredViewAsType(source, R.id.cb_time, "field 'cbTime'", CheckBox.class);
        target.cbCountry = Utils.findRequiredViewAsType(source, R.id.cb_country, "field 'cbCountry'", CheckBox.class);
        target.cbPrice = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cbPrice'", CheckBox.class);
        target.cbLevel = Utils.findRequiredViewAsType(source, R.id.cb_level, "field 'cbLevel'", CheckBox.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.rlCanvers = Utils.findRequiredViewAsType(source, R.id.rl_canvers, "field 'rlCanvers'", RelativeLayout.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'mNoDataView'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSaleRankingActivity target = this.target;
        // The saved target is null only after an earlier unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarView = null;
        target.llTop = null;
        target.cbTime = null;
        target.cbCountry = null;
        target.cbPrice = null;
        target.cbLevel = null;
        target.mRecyclerView = null;
        target.rlCanvers = null;
        target.mNoDataView = null;
    }
}
