/*
 * Lists comparison entries, labeling each with one of its names chosen by the entry's flag.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.event.CarContrastEvent;

import java.util.List;

public class CarSaleContrastAdapter extends BaseQuickAdapter<CarContrastEvent, BaseViewHolder> {

    public CarSaleContrastAdapter(List<CarContrastEvent> data) {
        super(R.layout.item_car_sale_query_contrast, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarContrastEvent item) {
        // The flag picks the level of the entry: 3 shows the series name, 2 the group name and 1
        // the brand name.
        switch (item.getFlag()) {
            case 3:
                helper.setText(R.id.tv_car, item.getSeriesName());
                break;
            case 2:
                helper.setText(R.id.tv_car, item.getGroupName());
                break;
            case 1:
                helper.setText(R.id.tv_car, item.getBrandName());
                break;
        }
    }
}
