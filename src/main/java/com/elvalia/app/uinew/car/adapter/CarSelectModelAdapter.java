/*
 * Lists models by name with the price followed by the 万 suffix, so a price of 12.98 reads
 * "12.98万". Rows carry no selection state.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarModelBean;

import java.util.List;

public class CarSelectModelAdapter extends BaseQuickAdapter<CarModelBean, BaseViewHolder> {
    public CarSelectModelAdapter(List<CarModelBean> data) {
        super(R.layout.item_car_model_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelBean item) {
        helper.setText(R.id.tv_car_name, item.getModel_name());
        helper.setText(R.id.tv_car_price, item.getPrice() + "万");
    }
}
