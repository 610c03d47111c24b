/*
 * Binds each model's deal quote row: the model name, usePrice as the naked price and price as the
 * guide price, both suffixed with 万, plus a link text giving the quote count.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarTransactionPriceBean;

import java.util.List;

/**
 * 车系成交报价
 */
public class CarSeriesTransactionPriceAdapter extends BaseQuickAdapter<CarTransactionPriceBean.Data, BaseViewHolder> {


    public CarSeriesTransactionPriceAdapter(List<CarTransactionPriceBean.Data> data) {
        super(R.layout.item_car_series_transaction_price, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarTransactionPriceBean.Data item) {
        holder.setText(R.id.tv_car_name, item.getModel_name());
        holder.setText(R.id.tv_naked_price, item.getUsePrice() + "万");
        holder.setText(R.id.tv_guide_price, item.getPrice() + "万");
        holder.setText(R.id.tv_look_price, "查看全部" + item.getCount() + "条报价");

        // Registers the link as a child view, so taps on it reach the item child click listener
        // that the adapter's owner sets.
        holder.addOnClickListener(R.id.tv_look_price);
    }
}
