/*
 * Shows filter condition values as chips labeled with their show name, and highlights the chip
 * whose real name equals the selected level. setSelectPosition changes the selection and redraws
 * all chips.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSaleConditionBean;

import java.util.List;

public class CarSaleConditionAdapter extends BaseQuickAdapter<CarSaleConditionBean.CarSaleConditionValue,BaseViewHolder> {

    /**
     * Compared against getReal_name, not the displayed show name, so callers must pass the real
     * name.
     */
    private String level;

    public void setSelectPosition(String str){
        this.level=str;
        notifyDataSetChanged();
    }

    public CarSaleConditionAdapter(List<CarSaleConditionBean.CarSaleConditionValue> data,String val) {
        super(R.layout.item_car_sale_condition, data);
        this.level=val;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSaleConditionBean.CarSaleConditionValue item) {
        TextView tvView=helper.getView(R.id.tv_car);
        tvView.setText(item.getShow_name());

        // Selection and label come from different fields, so a value displayed one way is selected
        // by its underlying real name.
        if (TextUtils.equals(item.getReal_name(),level)){
            tvView.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
            tvView.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
        }else {
            tvView.setTextColor(mContext.getResources().getColor(R.color.color_ff666));
            tvView.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
        }

    }


}
