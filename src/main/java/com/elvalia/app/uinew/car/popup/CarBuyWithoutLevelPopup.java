/*
 * Shows a full-width popup with two four-column grids: the upper one lists condition categories
 * and the lower one lists the values of the category whose name equals title. Picking a category
 * updates title, clears level, takes that category's level id and refills the lower grid through
 * switchCondition. Picking a value sets level and levelId. Both lists get a "全部" entry inserted at
 * the front in place, so the caller's lists are changed. The submit button passes the current
 * title, level and levelId to the listener registered through setOnSubmitInterface.
 */
package com.elvalia.app.uinew.car.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class CarBuyWithoutLevelPopup extends PopupWindow {
    private final View popupView;
    private final Context mContext;
    private OnSubmitInterface onSubmitInterface;
    /**
     * Name of the selected category; switchCondition matches it against each bean's name to choose
     * which values the lower grid shows.
     */
    private String title;
    /**
     * real_name of the selected value; it is set to empty whenever a different category is picked.
     */
    private String level;
    /**
     * Level id sent on submit; it stays null until the user taps a category or a value, even when
     * title and level were passed in.
     */
    private String levelId;

    private final List<CarSaleConditionBean> mCarSaleConditionBeanList;

    /**
     * Created on the first switchCondition call that finds a matching category; later calls reuse
     * it and only replace its data.
     */
    private CarSaleConditionAdapter conditionAdapter;

    public CarBuyWithoutLevelPopup(Context context, List<CarSaleConditionBean> carSaleConditionBeanList, String title, String level) {
        // The cast means a context that is not an Activity throws ClassCastException here.
        mContext = (Activity) context;
        this.mCarSaleConditionBeanList = carSaleConditionBeanList;
        this.title = title;
        this.level = level;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_car_ranking_level, null);
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // initPopView reads title, level and the list, so those fields must be assigned before
        // this call.
        initPopView();
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on some
        // platform versions, hence the empty ColorDrawable.
        setBackgroundDrawable(new ColorDrawable());
    }

    private void initPopView() {
        TextView tvSubmit = popupView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            // Sends the current selection. For example, after picking category X and then value Y,
            // this passes X's name, Y's real_name and Y's level_id.
            onSubmitInterface.onSubmitClick(title, level, levelId);
        });
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        RecyclerView recyclerView1 = popupView.findViewById(R.id.recycler_view1);
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));
        recyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DisplayUtil.dipToPx(15), mContext.getResources().getColor(R.color.white)));

        // With a null or empty list neither grid gets an adapter, so both stay blank and
        // switchCondition is never called.
        if (!ListUtil.isNullOrEmpty(mCarSaleConditionBeanList)) {
            // Prepend an "all" category if it is not there yet
            if (!TextUtils.equals(mCarSaleConditionBeanList.get(0).getName(), "全部")) {
                CarSaleConditionBean carSaleConditionBean = new CarSaleConditionBean();
                carSaleConditionBean.setName("全部");
                // This inserts into the caller's list, so that list must be mutable. The check on
                // element 0 stops a second popup built over the same list from adding another
                // entry.
                mCarSaleConditionBeanList.add(0, carSaleConditionBean);
            }

            CarSaleConditionTitleAdapter titleAdapter = new CarSaleConditionTitleAdapter(mCarSaleConditionBeanList, title);
            titleAdapter.setOnItemClickListener((adapter, view, position) -> {
                CarSaleConditionBean bean = (CarSaleConditionBean) adapter.getItem(position);
                if (bean != null) {
                    titleAdapter.setSelectPosition(bean.getName());
                    title = bean.getName();
                    // The old value belonged to the previous category, so level is cleared.
                    // levelId comes from the category itself and acts as a category-wide choice
                    // until a value is picked.
                    level = "";
                    levelId = bean.getLevel_id();
                    switchCondition(recyclerView1);
                }
            });
            recyclerView.setAdapter(titleAdapter);
            // Fills the lower grid for the starting title; if no category name equals it, the
            // lower grid stays empty.
            switchCondition(recyclerView1);
        }
    }

    /**
     * Looks for categories whose name equals title and shows the values of each match in the lower
     * grid. A non-empty value list gets a "全部" value at the front, with an empty real_name and the
     * category's level_id, so choosing it sets level to empty and levelId to the category's id.
     * The first match creates the adapter; later matches mark level as selected and hand the
     * adapter the new list.
     */
    private void switchCondition(RecyclerView recyclerView1) {
        for (int i = 0; i < mCarSaleConditionBeanList.size(); i++) {
            if (TextUtils.equals(mCarSaleConditionBeanList.get(i).getName(), title)) {
                List<CarSaleConditionBean.CarSaleConditionValue> values = mCarSaleConditionBeanList.get(i).getValue();
                if (!ListUtil.isNullOrEmpty(values)) {
                    // Prepend an "all" value for the selected category if it is not there yet
                    if (!TextUtils.equals(values.get(0).getShow_name(), "全部")) {
                        CarSaleConditionBean.CarSaleConditionValue conditionValue = new CarSaleConditionBean.CarSaleConditionValue();
                        conditionValue.setShow_name("全部");
                        conditionValue.setReal_name("");
                        conditionValue.setLevel_id(mCarSaleConditionBeanList.get(i).getLevel_id());
                        values.add(0, conditionValue);
                    }
                }
                if (conditionAdapter == null) {
                    conditionAdapter = new CarSaleConditionAdapter(values, level);
                    conditionAdapter.setOnItemClickListener((adapter, view, position) -> {
                        CarSaleConditionBean.CarSaleConditionValue saleConditionValue = (CarSaleConditionBean.CarSaleConditionValue) adapter.getItem(position);
                        if (saleConditionValue != null) {
                            conditionAdapter.setSelectPosition(saleConditionValue.getReal_name());
                            level = saleConditionValue.getReal_name();
                            levelId = saleConditionValue.getLevel_id();
                        }
                    });
                    recyclerView1.setAdapter(conditionAdapter);
                } else {
                    // Right after a category tap, level is empty, which is the real_name carried
                    // by the prepended "全部" value.
                    conditionAdapter.setSelectPosition(level);
                    conditionAdapter.setNewData(values);
                }
            }
        }
    }

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        /**
         * value is the chosen real_name, which is empty for a "全部" choice.
         */
        void onSubmitClick(String title, String value, String selectedLevelId);
    }
}
