/*
 * Shows country options as text chips and highlights the chip whose name equals the stored
 * selection. Callers change the selection through setSelectPosition, which rebinds every row so
 * the old chip reverts and the new one turns bold.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;

import java.util.List;

public class CarSalePercentCountryAdapter extends BaseQuickAdapter<CarSalePercentConfigBean.Country, BaseViewHolder> {

    private String name;

    /**
     * Despite its name this takes a country name, not an index, and every visible row is compared
     * against it again.
     */
    public void setSelectPosition(String name) {
        this.name = name;
        notifyDataSetChanged();
    }

    public CarSalePercentCountryAdapter(List<CarSalePercentConfigBean.Country> data, String name) {
        super(R.layout.item_car_sale_condition, data);
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSalePercentConfigBean.Country item) {
        TextView textView = helper.getView(R.id.tv_car);
        textView.setText(item.getName());
        // TextUtils.equals is null-safe, so a null selection still matches an item with a null
        // name. Both branches set colour, background and typeface because recycled views would
        // otherwise keep the previous row's styling.
        if (TextUtils.equals(item.getName(), name)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
            textView.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
            textView.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
