/*
 * Fills each recommended car series row with the series name, a manufacturer guide price line and
 * the series image loaded through GlideUtils.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

/**
 * 车系推荐
 */
public class CarSeriesRecommendAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {


    public CarSeriesRecommendAdapter(List<CarSeriesBean> data) {
        super(R.layout.item_car_series_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesBean item) {
        holder.setText(R.id.tv_car, item.getSeries_name());
        // Both prices are compared after MathUtil.round to two places. A min and max of 0 both
        // give "0.00", so the row reads "coming soon". A single nonzero bound, such as 0 and 12.5,
        // still shows the range built from the raw values.
        if (TextUtils.equals("0.00", MathUtil.round(item.getMin_price(), 2))
                && TextUtils.equals("0.00", MathUtil.round(item.getMax_price(), 2))) {
            holder.setText(R.id.tv_price, "厂商指导价：即将上市");
        } else {
            holder.setText(R.id.tv_price, "厂商指导价：" + item.getMin_price() + "-" + item.getMax_price() + "万");
        }
        ImageView ivCar = holder.getView(R.id.iv_car);
        GlideUtils.loadImageView(mContext, item.getImg(), ivCar);
    }
}
