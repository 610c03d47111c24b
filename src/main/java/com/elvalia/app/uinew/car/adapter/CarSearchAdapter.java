/*
 * Shows each search suggestion row as the item's auto_name text only, with no selection state or
 * per-row click wiring.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSearchBean;

import java.util.List;

public class CarSearchAdapter extends BaseQuickAdapter<CarSearchBean, BaseViewHolder> {
    public CarSearchAdapter(List<CarSearchBean> data) {
        super(R.layout.item_seach_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSearchBean item) {
        helper.setText(R.id.tv_car, item.getAuto_name());
    }
}
