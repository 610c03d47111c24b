/*
 * Shows color options as text chips and highlights the one whose value equals the stored selected
 * color, redrawing all chips when the selection changes.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarModelColorBean;

import java.util.List;

public class CarModelColorAdapter extends BaseQuickAdapter<CarModelColorBean, BaseViewHolder> {

    /**
     * Selected color value, matched against each item's value; the item's name is used only as the
     * chip label.
     */
    private String color;

    public void setSelectPosition(String color) {
        this.color = color;
        notifyDataSetChanged();
    }

    public CarModelColorAdapter(List<CarModelColorBean> data, String color) {
        super(R.layout.item_car_sale_condition, data);
        this.color = color;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelColorBean item) {
        TextView tvView = helper.getView(R.id.tv_car);
        tvView.setText(item.getName());
        // TextUtils.equals treats two nulls as equal, so with no color selected an item whose
        // value is also null is highlighted.
        if (TextUtils.equals(item.getValue(), color)) {
            tvView.setTextColor(mContext.getResources().getColor(R.color.white));
            tvView.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
        } else {
            tvView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvView.setBackgroundResource(R.drawable.shape_f4f4f4_corner_3);
        }
    }
}
