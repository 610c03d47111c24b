/*
 * Binds a list of car series beans into item_car_series_scan rows and writes each series name into
 * the tv_car text view.
 */
package com.elvalia.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;

import java.util.List;

public class CarSeriesScanAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {

    public CarSeriesScanAdapter(List<CarSeriesBean> data) {
        super(R.layout.item_car_series_scan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean item) {
        // The series name is the only field of the bean that reaches the row.
        helper.setText(R.id.tv_car, item.getSeries_name());
    }
}
