/*
 * Binds selectable condition chips. Each chip shows the value's name and, from its select flag,
 * uses either color_3663FD text, the checked background and bold type, or color_626C83 text, the
 * unchecked background and normal type.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.widget.DrawableCenterTextView;

import java.util.List;

/**
 * 车辆特定条件
 */
public class CarSpecificConditionAdapter extends BaseQuickAdapter<CarSelectionData.CarSelectionValue, BaseViewHolder> {


    public CarSpecificConditionAdapter(List<CarSelectionData.CarSelectionValue> data) {
        super(R.layout.item_car_specific_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSelectionData.CarSelectionValue item) {

        DrawableCenterTextView tvCar = helper.getView(R.id.tv_car);
        tvCar.setText(item.getName());

        // Each branch sets the color, background and typeface, so a recycled chip keeps none of
        // its previous item's style. The flag is toggled outside this adapter and needs a rebind
        // to show.
        if (item.isSelect()) {
            tvCar.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
            tvCar.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            tvCar.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvCar.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
            tvCar.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            tvCar.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }
}
