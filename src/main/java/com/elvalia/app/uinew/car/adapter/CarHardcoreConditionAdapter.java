/*
 * Shows condition options as checkboxes and records multiple choices in selectList, which callers
 * read through getSelectList. Items are matched to selections by name when drawn. Tapping a box
 * adds or removes the bound item from the same shared list.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;
import com.elvalia.app.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class CarHardcoreConditionAdapter extends BaseQuickAdapter<CarHardcoreConditionBean.CarHardcoreConditionValue, BaseViewHolder> {
    /**
     * This is the live list that check events mutate; getSelectList returns it directly, not a
     * copy.
     */
    private List<CarHardcoreConditionBean.CarHardcoreConditionValue> selectList;

    public List<CarHardcoreConditionBean.CarHardcoreConditionValue> getSelectList() {
        return selectList;
    }

    public CarHardcoreConditionAdapter(List<CarHardcoreConditionBean.CarHardcoreConditionValue> data, List<CarHardcoreConditionBean.CarHardcoreConditionValue> selectList) {
        super(R.layout.item_car_hardcore_condition, data);
        this.selectList = selectList;
        // A caller's null or empty list is replaced by a fresh one. In that case selections do not
        // reach the caller's list and must be read through getSelectList.
        if (ListUtil.isNullOrEmpty(selectList)) {
            this.selectList = new ArrayList<>();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CarHardcoreConditionBean.CarHardcoreConditionValue carHardcoreConditionValue) {
        CheckBox textView = (CheckBox) helper.getView(R.id.tv_car);
        // The recycled view may still carry the previous item's listener. Clearing it first stops
        // the setChecked calls below from adding or removing the wrong item.
        textView.setOnCheckedChangeListener(null);
        textView.setChecked(false);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        for (int i = 0; i < selectList.size(); i++) {
            // Matches by name, so every entry in selectList needs a non-null name. A match checks
            // the box and bolds the text.
            if (selectList.get(i).getName().equals(carHardcoreConditionValue.getName())) {
                textView.setChecked(true);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

        textView.setText(carHardcoreConditionValue.getName());
        textView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectList.add(carHardcoreConditionValue);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                // remove drops the first element equal to the bound item according to the bean's
                // equals.
                selectList.remove(carHardcoreConditionValue);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        });
    }
}
