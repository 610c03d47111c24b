/*
 * Shows each selection option as its name in a simple row. Unlike the price chips, it keeps no
 * selected state and leaves click handling to the adapter's listeners.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;

import java.util.List;

public class CarSelectionAdapter extends BaseQuickAdapter<SelectionBean, BaseViewHolder> {
    public CarSelectionAdapter(List<SelectionBean> data) {
        super(R.layout.item_car_selection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionBean item) {
        helper.setText(R.id.tv_car, item.getName());
    }
}
