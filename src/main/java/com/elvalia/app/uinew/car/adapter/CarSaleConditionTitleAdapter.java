/*
 * Shows condition groups as chips labeled with their name. The chip whose name equals the stored
 * selection is highlighted, and every chip is redrawn when setSelectPosition changes it.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;

import java.util.List;

public class CarSaleConditionTitleAdapter extends BaseQuickAdapter<CarSaleConditionBean,BaseViewHolder> {

    /**
     * Selected group name. Matching is by name, so two groups with the same name would both be
     * highlighted.
     */
    private String name;

    public void setSelectPosition(String str){
        this.name=str;
        notifyDataSetChanged();
    }

    public CarSaleConditionTitleAdapter(List<CarSaleConditionBean> data,String val) {
        super(R.layout.item_car_sale_condition, data);
        this.name=val;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSaleConditionBean item) {
        TextView tvView=helper.getView(R.id.tv_car);
        tvView.setText(item.getName());

        // Null-safe comparison, so a null selection highlights only a group whose name is also
        // null.
        if (TextUtils.equals(item.getName(),name)){
            tvView.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
            tvView.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
        }else {
            tvView.setTextColor(mContext.getResources().getColor(R.color.color_ff666));
            tvView.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
        }

    }


}
