/*
 * Shows level options as text chips labelled by level_name and highlights each chip whose
 * level_name equals the stored level. setSelectPosition swaps that level and rebinds all rows, so
 * matching chips are styled as checked and every other chip is reset.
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

public class CarSalePercentLevelAdapter extends BaseQuickAdapter<CarSalePercentConfigBean.LevelChild, BaseViewHolder> {

    private String level;

    /**
     * Takes a level name rather than a position, despite the method name.
     */
    public void setSelectPosition(String level) {
        this.level = level;
        notifyDataSetChanged();
    }

    public CarSalePercentLevelAdapter(List<CarSalePercentConfigBean.LevelChild> data, String level) {
        super(R.layout.item_car_sale_condition, data);
        this.level = level;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSalePercentConfigBean.LevelChild item) {
        TextView textView = helper.getView(R.id.tv_car);
        textView.setText(item.getLevel_name());
        // Null-safe comparison: a null level matches an item whose level_name is null. Every style
        // property is set in both branches so recycled rows never keep the checked look.
        if (TextUtils.equals(item.getLevel_name(), level)) {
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
