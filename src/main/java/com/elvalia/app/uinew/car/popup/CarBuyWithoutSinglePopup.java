/*
 * Shows a full-width popup with one four-column grid of condition values, for a single-choice
 * pick. Tapping a cell marks it as selected by its value and records the cell's name as type and
 * its value as value. The submit button then hands type and value to the listener registered
 * through setOnSubmitInterface. value starts as the preselected value passed in, but type is only
 * set by a tap, so submitting without a tap sends a null type.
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

public class CarBuyWithoutSinglePopup extends PopupWindow {
    private final View popupView;
    private final Context mContext;
    private OnSubmitInterface onSubmitInterface;
    private String type;
    private String value;

    private final List<CarHardcoreConditionBean.CarHardcoreConditionValue> condititons;


    /**
     * The given value marks the preselected cell in the adapter, and it is also what submit sends
     * if nothing is tapped.
     */
    public CarBuyWithoutSinglePopup(Context context, List<CarHardcoreConditionBean.CarHardcoreConditionValue> condititons, String value) {
        // Only an Activity context passes this cast; any other context throws ClassCastException.
        mContext = (Activity) context;
        this.condititons = condititons;
        this.value = value;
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
            onSubmitInterface.onSubmit(type, value);
        });

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        // A null or empty list leaves the grid without an adapter; submit still sends the starting
        // type and value.
        if (!ListUtil.isNullOrEmpty(condititons)) {
            CarHardcorePriceAdapter hardcorePriceAdapter = new CarHardcorePriceAdapter(condititons, value);
            hardcorePriceAdapter.setOnItemClickListener((adapter, view, position) -> {
                CarHardcoreConditionBean.CarHardcoreConditionValue item = (CarHardcoreConditionBean.CarHardcoreConditionValue) adapter.getItem(position);
                if (item != null) {
                    // The highlight and the pending pair change together, and nothing reaches the
                    // caller until submit is tapped.
                    hardcorePriceAdapter.setSelectPosition(item.getValue());
                    type = item.getName();
                    value = item.getValue();
                }
            });
            recyclerView.setAdapter(hardcorePriceAdapter);
        }

    }

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(String type, String value);
    }
}
