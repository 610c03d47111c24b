/*
 * Binds CarBuyCalculationActivity's fourteen view fields from a root view and attaches one shared
 * click handler to four of those views. The constructor runs every lookup and wires the listeners.
 * unbind() clears everything again and may run only once per binding. ButterKnife.bind locates a
 * class by the activity's class name with this suffix, so the pairing depends on that name. The
 * four view7f… fields exist only so that unbind() can reach the clicked views and detach their
 * listeners, including the back view that has no activity field.
 */
package com.elvalia.app.uinew.car;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.app.R;

/**
 * Holds the activity and the clickable views between binding and unbinding.
 */
public class CarBuyCalculationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), and a null value is how a second unbind() call is detected.
     */
    private CarBuyCalculationActivity target;

    private View view7f0904e0;
    private View view7f090593;
    private View view7f0904c3;
    private View view7f0901de;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity layout.
     */
    public CarBuyCalculationActivity_ViewBinding(CarBuyCalculationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws as soon as an id is missing from the layout or the view has the
     * wrong type, so the layout must supply every id used below.
     */
    public CarBuyCalculationActivity_ViewBinding(final CarBuyCalculationActivity target, View source) {
        this.target = target;

        View view;
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.etCarPrice = Utils.findRequiredViewAsType(source, R.id.et_car_price, "field 'etCarPrice'", TextView.class);
        // The description string only feeds the lookup's error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel' and method 'onViewClicked'");
        target.tvCarModel = Utils.castView(view, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        view7f0904e0 = view;
        // The debouncing listener drops repeat clicks that arrive before the first click has been
        // handled, so one tap calls onViewClicked at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners hand the clicked view to the same activity method, which
                // therefore receives views with different ids.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_need_cost, "field 'tvNeedCost' and method 'onViewClicked'");
        target.tvNeedCost = Utils.castView(view, R.id.tv_need_cost, "field 'tvNeedCost'", TextView.class);
        view7f090593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNeedCost = Utils.findRequiredViewAsType(source, R.id.ll_need_cost, "field 'llNeedCost'", LinearLayout.class);
        target.tvPurchaseTax = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tax, "field 'tvPurchaseTax'", TextView.class);
        target.tvLicensingFee = Utils.findRequiredViewAsType(source, R.id.tv_licensing_fee, "field 'tvLicensingFee'", TextView.class);
        target.tvShipTax = Utils.findRequiredViewAsType(source, R.id.tv_ship_tax, "field 'tvShipTax'", TextView.class);
        target.tvForceInsure = Utils.findRequiredViewAsType(source, R.id.tv_force_insure, "field 'tvForceInsure'", TextView.class);
        target.tvLiter = Utils.findRequiredViewAsType(source, R.id.tv_liter, "field 'tvLiter'", TextView.class);
        target.tvSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_seat_number, "field 'tvSeatNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_business_insure, "field 'tvBusinessInsure' and method 'onViewClicked'");
        target.tvBusinessInsure = Utils.castView(view, R.id.tv_business_insure, "field 'tvBusinessInsure'", TextView.class);
        view7f0904c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back view gets only a listener and no activity field, so this stored reference is
        // the only handle unbind() has on it.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view7f0901de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarBuyCalculationActivity target = this.target;
        // Unbinding twice is a programming error and fails at once instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.tvTotalPrice = null;
        target.etCarPrice = null;
        target.tvCarModel = null;
        target.tvNeedCost = null;
        target.llNeedCost = null;
        target.tvPurchaseTax = null;
        target.tvLicensingFee = null;
        target.tvShipTax = null;
        target.tvForceInsure = null;
        target.tvLiter = null;
        target.tvSeatNumber = null;
        target.tvBusinessInsure = null;
        target.mRecyclerView = null;

        // Detaching the listeners drops the anonymous listeners, which capture the activity
        // through the constructor's final target parameter.
        view7f0904e0.setOnClickListener(null);
        view7f0904e0 = null;
        view7f090593.setOnClickListener(null);
        view7f090593 = null;
        view7f0904c3.setOnClickListener(null);
        view7f0904c3 = null;
        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
    }
}
