/*
 * Displays each string from the list unchanged in one text view of its row. No selection or click
 * state is kept here.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;

import java.util.List;

public class CarMileageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarMileageAdapter(List<String> data) {
        super(R.layout.item_car_mileage, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_car_mileage, item);
    }
}
