/*
 * Shows recommended car series with image, name and a min-max price, plus a base-price button that
 * opens CarBasePriceDialog for that series with no dealer. The stop-sale flag decides whether the
 * button is enabled and which background shape it gets.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class CarSeriesListRecommendAdapter extends BaseQuickAdapter<CarSeries1Bean, BaseViewHolder> {

    public CarSeriesListRecommendAdapter(List<CarSeries1Bean> data) {
        super(R.layout.item_car_series_list_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeries1Bean bean) {
        ImageView ivCar = holder.getView(R.id.iv_car_image);
        GlideUtils.loadImageView(mContext, bean.getSeriesImg(), ivCar, R.mipmap.icon_default_series);

        holder.setText(R.id.tv_car_name, bean.getSeriesName());
        // The prices are joined as given, e.g. 8.98 and 12.58 show "8.98-12.58万".
        holder.setText(R.id.tv_car_price, bean.getMinPrice() + "-" + bean.getMaxPrice() + "万");

        TextView tvBase = holder.getView(R.id.tv_base_price);
        // Only the exact string "1" disables the button; null or any other value enables it. Both
        // branches set the state and background because rows are recycled.
        if (TextUtils.equals("1", bean.getStopSale())) {
            tvBase.setEnabled(false);
            tvBase.setBackgroundResource(R.drawable.shape_c3d1ff_corner_3);
        } else {
            tvBase.setEnabled(true);
            tvBase.setBackgroundResource(R.drawable.shape_3663fd_corner_3);
        }
        // The listener is set in both cases; a disabled view does not deliver clicks to it.
        tvBase.setOnClickListener(v -> new CarBasePriceDialog(mContext, bean.getSeriesName(), bean.getSeriesId(), "0", null).show());
    }
}
