/*
 * Lists car models as rows labeled with series and model name. Each row has a check icon
 * reflecting the model's selected state and a drag handle shown only while drag mode is on.
 */
package com.elvalia.app.uinew.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarModelBean;

import java.util.List;

public class CarModelAddAdapter extends BaseQuickAdapter<CarModelBean, BaseViewHolder> {
    /**
     * Shared by all rows and toggled through setDrag, which refreshes every row so the handles
     * appear or disappear together.
     */
    private boolean isDrag;

    public void setDrag(boolean drag) {
        isDrag = drag;
        notifyDataSetChanged();
    }

    public CarModelAddAdapter(List<CarModelBean> data, boolean isDrag) {
        super(R.layout.item_car_model_add, data);
        this.isDrag = isDrag;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelBean item) {

        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check);
        ImageView iv_drag = (ImageView) helper.getView(R.id.iv_drag);
        TextView tv_car_name = (TextView) helper.getView(R.id.tv_car_name);
        iv_drag.setVisibility(isDrag ? View.VISIBLE : View.GONE);
        tv_car_name.setText(String.format("%s %s", item.getSeries_name(), item.getModel_name()));
        // The check icon is set in both branches so a recycled row never keeps the previous item's
        // state.
        if (item.isSelect()) {
            iv_check.setImageResource(R.drawable.login_checked);
        } else {
            iv_check.setImageResource(R.drawable.login_normal);
        }
    }
}
