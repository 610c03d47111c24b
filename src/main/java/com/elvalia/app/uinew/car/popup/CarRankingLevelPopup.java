/*
 * Shows a two-grid picker. The upper four-column grid lists condition names, and the lower one
 * lists the values of the name held in title. The fields title and value hold the current choice.
 * Tapping a name replaces title, clears value and refills the lower grid through switchCondition;
 * tapping a value replaces value; the submit button passes both to the listener. Before display, a
 * "全部" entry is inserted at index 0 of the caller's list, and of each value list that gets shown,
 * when one is not already first, so the caller's objects are changed in place.
 */
package com.elvalia.app.uinew.car.popup;

import android.app.Activity;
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
import com.elvalia.app.uinew.car.adapter.CarSaleConditionTitleAdapter;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.RecycleViewDivider;

import java.util.List;

/**
 * 车系部分排行条件选择弹窗
 */
public class CarRankingLevelPopup extends PopupWindow {

    private final Context mContext;
    private final List<CarSaleConditionBean> mCarSaleConditionBeanList;
    private final View popupView;

    private String title;
    private String value;
    private CarSaleConditionAdapter conditionAdapter;

    public CarRankingLevelPopup(Context context, List<CarSaleConditionBean> carSaleConditionBeanList, String title, String value) {
        // The cast means the constructor accepts only an Activity; any other Context throws
        // ClassCastException here.
        mContext = (Activity) context;
        mCarSaleConditionBeanList = carSaleConditionBeanList;
        this.title = title;
        this.value = value;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_ranking_level, null);
        this.setContentView(popupView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // initPopView reads popupView, so it must run after the inflate above; it also reads title
        // and value, which are already set by this point.
        initPopView();

        this.setFocusable(true);
        this.setTouchable(true);
        // With setOutsideTouchable and a non-null background drawable, a touch outside the popup
        // dismisses it.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            // Sends the choice as it stands, or the constructor's title and value if nothing was
            // tapped; the listener must be set before the first tap.
            onSubmitInterface.onSubmitClick(title, value);
        });

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        // Both grids use four columns, with 15dp white dividers added in each direction.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        RecyclerView recyclerView1 = popupView.findViewById(R.id.recycler_view1);
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        recyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        // For a null or empty list neither grid gets an adapter, and submit returns the
        // constructor's title and value unchanged.
        if (!ListUtil.isNullOrEmpty(mCarSaleConditionBeanList)) {
            // Checking index 0 keeps a second popup built on the same list from inserting another
            // "全部".
            if (!TextUtils.equals(mCarSaleConditionBeanList.get(0).getName(), "全部")) {
                CarSaleConditionBean carSaleConditionBean = new CarSaleConditionBean();
                carSaleConditionBean.setName("全部");
                mCarSaleConditionBeanList.add(0, carSaleConditionBean);
            }
            // The adapter receives title so that the matching name starts out marked.
            CarSaleConditionTitleAdapter adapter = new CarSaleConditionTitleAdapter(mCarSaleConditionBeanList, title);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                CarSaleConditionBean carSaleConditionBean = adapter1.getItem(position);
                if (carSaleConditionBean != null) {
                    adapter.setSelectPosition(carSaleConditionBean.getName());
                    title = carSaleConditionBean.getName();
                    value = "";//取消默认值
                    // Value is cleared before the refill so that switchCondition marks the "全部"
                    // value, whose real name is the empty string.
                    switchCondition(recyclerView1);
                }
            });
            recyclerView.setAdapter(adapter);

            // First fill of the lower grid, for the title given to the constructor; if no name
            // matches it, the lower grid stays without an adapter.
            switchCondition(recyclerView1);
        }

    }

    private void switchCondition(RecyclerView recyclerView) {
        for (int i = 0; i < mCarSaleConditionBeanList.size(); i++) {
            // The loop does not stop at the first match, so with duplicate names each match is
            // processed and the last one's values are shown.
            if (TextUtils.equals(mCarSaleConditionBeanList.get(i).getName(), title)) {
                List<CarSaleConditionBean.CarSaleConditionValue> valueList = mCarSaleConditionBeanList.get(i).getValue();
                if (!ListUtil.isNullOrEmpty(valueList) && !TextUtils.equals(valueList.get(0).getShow_name(), "全部")) {
                    CarSaleConditionBean.CarSaleConditionValue carSaleConditionValue = new CarSaleConditionBean.CarSaleConditionValue();
                    carSaleConditionValue.setShow_name("全部");
                    // The empty real name makes picking "全部" set value to "", the same value a
                    // title switch leaves behind.
                    carSaleConditionValue.setReal_name("");
                    valueList.add(0, carSaleConditionValue);
                }
                // The adapter is created once; later title switches reset its mark and swap its
                // data, so the click listener stays in place.
                if (conditionAdapter == null) {
                    // The initial value marks the preselected item; after a title switch the mark
                    // is reset to the current value (empty, so "全部").
                    conditionAdapter = new CarSaleConditionAdapter(valueList, value);
                    conditionAdapter.setOnItemClickListener((adapter1, view, position) -> {
                        CarSaleConditionBean.CarSaleConditionValue carSaleConditionValue = adapter1.getItem(position);
                        if (carSaleConditionValue != null) {
                            conditionAdapter.setSelectPosition(carSaleConditionValue.getReal_name());
                            // Only value changes here; title stays as chosen in the upper grid.
                            value = carSaleConditionValue.getReal_name();//条件value
                        }
                    });
                    recyclerView.setAdapter(conditionAdapter);
                } else {
                    conditionAdapter.setSelectPosition(value);
                    conditionAdapter.setNewData(valueList);
                }
            }
        }
    }


    private OnSubmitInterface onSubmitInterface;

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        /**
         * title is the chosen condition name; value is the chosen real name, empty for "全部".
         */
        void onSubmitClick(String title, String value);
    }
}
