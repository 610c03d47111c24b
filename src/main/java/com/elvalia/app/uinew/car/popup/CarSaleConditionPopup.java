/*
 * Shows one four-column grid with the values of a single condition and returns the chosen value's
 * real name. level holds the current choice: it starts as the constructor argument, each tapped
 * value replaces it, and the submit button passes it to the listener. A "全部" value with an empty
 * real name is put first in the bean's own list when not already there, so the caller's bean is
 * changed in place.
 */
package com.elvalia.app.uinew.car.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.adapter.CarSaleConditionAdapter;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;

/**
 * 车系部分上市条件选择弹窗
 */
public class CarSaleConditionPopup extends PopupWindow {

    private final Context mContext;
    private final CarSaleConditionBean mCarSaleConditionBean;
    private final View popupView;

    private String level;

    /**
     * level takes the same form the click handler stores: a real name, with the empty string
     * standing for "全部".
     */
    public CarSaleConditionPopup(Context context, CarSaleConditionBean carSaleConditionBean, String level) {
        mContext = context;
        mCarSaleConditionBean = carSaleConditionBean;
        this.level = level;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_sale_condition, null);
        this.setContentView(popupView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        initPopView();

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            // Sends level as it stands, or the constructor's level if nothing was tapped; the
            // listener must be set before the first tap.
            onSubmitInterface.onSubmit(level);
        });

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        // For a null bean or an empty value list the grid gets no adapter, and submit returns the
        // original level.
        if (mCarSaleConditionBean != null) {
            List<CarSaleConditionBean.CarSaleConditionValue> valueList = mCarSaleConditionBean.getValue();
            if (!ListUtil.isNullOrEmpty(valueList)) {
                // Checking index 0 keeps reuse of the same bean from inserting a second "全部".
                if (!TextUtils.equals(valueList.get(0).getShow_name(), "全部")) {
                    CarSaleConditionBean.CarSaleConditionValue carSaleConditionValue = new CarSaleConditionBean.CarSaleConditionValue();
                    carSaleConditionValue.setShow_name("全部");
                    carSaleConditionValue.setReal_name("");
                    valueList.add(0, carSaleConditionValue);
                }
                // The adapter is given level so that the matching item starts out marked.
                CarSaleConditionAdapter adapter = new CarSaleConditionAdapter(valueList, level);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    CarSaleConditionBean.CarSaleConditionValue carSaleConditionValue = adapter1.getItem(position);
                    if (carSaleConditionValue != null) {
                        adapter.setSelectPosition(carSaleConditionValue.getReal_name());
                        // Only the mark and level change here; nothing is sent until submit.
                        level = carSaleConditionValue.getReal_name();//条件value
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        }
    }


    private OnSubmitInterface onSubmitInterface;

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(String level);
    }
}
