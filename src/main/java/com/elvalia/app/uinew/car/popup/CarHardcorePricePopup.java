/*
 * Shows a full-width popup with a four-column grid of price options taken from a condition bean,
 * for a single-choice pick. price starts as the preselected value passed in. Tapping a cell marks
 * it by its value and replaces price, and the submit button sends price to the listener registered
 * through setOnSubmitInterface. It inflates the same layout as CarBuyWithoutSinglePopup, but it
 * reports only the value and never the option name.
 */
package com.elvalia.app.uinew.car.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.adapter.CarHardcorePriceAdapter;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;

public class CarHardcorePricePopup extends PopupWindow {
    private final View popupView;
    private final Context mContext;
    private OnSubmitInterface onSubmitInterface;
    /**
     * Pending price sent on submit; it keeps the starting value until a cell is tapped, so opening
     * the popup and submitting straight away returns the same price.
     */
    private String price;

    private final CarHardcoreConditionBean mCarHardcoreConditionBean;


    public CarHardcorePricePopup(Context context, CarHardcoreConditionBean carHardcoreConditionBean, String price) {
        mContext = (Activity) context;
        this.mCarHardcoreConditionBean = carHardcoreConditionBean;
        this.price = price;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_hardcore_price, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initPopView();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            // Submit does not call dismiss here, so closing the popup is up to the listener.
            onSubmitInterface.onSubmit(price);
        });

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));


        // A null bean or an empty list leaves the grid empty, and submit then returns the starting
        // price unchanged.
        if (mCarHardcoreConditionBean != null) {
            List<CarHardcoreConditionBean.CarHardcoreConditionValue> list = mCarHardcoreConditionBean.getList();
            if (!ListUtil.isNullOrEmpty(list)) {
                CarHardcorePriceAdapter hardcorePriceAdapter = new CarHardcorePriceAdapter(list, price);
                hardcorePriceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CarHardcoreConditionBean.CarHardcoreConditionValue item = (CarHardcoreConditionBean.CarHardcoreConditionValue) adapter.getItem(position);
                    if (item != null) {
                        // The highlight and price change together; the caller sees the new price
                        // only after submit.
                        hardcorePriceAdapter.setSelectPosition(item.getValue());
                        price = item.getValue();
                    }
                });
                recyclerView.setAdapter(hardcorePriceAdapter);
            }
        }

    }

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(String price);
    }
}
