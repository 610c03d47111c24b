/*
 * Shows level categories as text chips by name and highlights the one equal to the stored name.
 * setSelectPosition replaces that name and rebinds every row, so only matching chips stay bold and
 * coloured.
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

public class CarSalePercentLevelTitleAdapter extends BaseQuickAdapter<CarSalePercentConfigBean.Level, BaseViewHolder> {

    private String name;

    /**
     * Accepts a category name, not an index, and triggers a full rebind.
     */
    public void setSelectPosition(String name) {
        this.name = name;
        notifyDataSetChanged();
    }

    public CarSalePercentLevelTitleAdapter(List<CarSalePercentConfigBean.Level> data, String name) {
        super(R.layout.item_car_sale_condition, data);
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSalePercentConfigBean.Level item) {
        TextView textView = helper.getView(R.id.tv_car);
        textView.setText(item.getName());
        // TextUtils.equals treats two nulls as equal, so a null selection highlights items without
        // a name. Both branches reset colour, background and typeface because row views are reused
        // between items.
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
