/*
 * Binds one card per car model in a cost estimate, with the model's image, its series and model
 * name, and a nested list of cost items. The nested list is built with
 * CarCostCalculationItemsAdapter from the bean's items.
 */
package com.elvalia.app.uinew.car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarModelInfoBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

/**
 * Goal：费用试算
 */
public class CarCostCalculationAdapter extends BaseQuickAdapter<CarModelInfoBean, BaseViewHolder> {

    public CarCostCalculationAdapter(List<CarModelInfoBean> data) {
        super(R.layout.item_car_cost_calculation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelInfoBean item) {
        ImageView ivCar = helper.getView(R.id.iv_car);
        TextView tvCar = helper.getView(R.id.tv_car);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        CarModelInfoBean.ModelInfo modelinfo = item.getModelinfo();
        // When the model info is null, the image and title are reset to their defaults.
        if (modelinfo != null) {
            GlideUtils.loadImageView(mContext, modelinfo.getImg(), ivCar, R.drawable.icon_default_car_series);
            // Series and model name are joined with a single space.
            tvCar.setText(String.format("%s %s", modelinfo.getSeries_name(), modelinfo.getModel_name()));
        } else {
            GlideUtils.loadImageView(mContext, null, ivCar, R.drawable.icon_default_car_series);
            tvCar.setText("");
        }

        // Each bind creates a new inner adapter and layout manager. The inner list therefore
        // always shows this item's items, even when the card view is recycled from another model.
        CarCostCalculationItemsAdapter carCostCalculationItemsAdapter = new CarCostCalculationItemsAdapter(item.getItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(carCostCalculationItemsAdapter);
    }
}
