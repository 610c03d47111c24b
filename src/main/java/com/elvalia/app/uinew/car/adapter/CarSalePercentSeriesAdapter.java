/*
 * Binds a series row: a cover image loaded through GlideUtils from a fixed host prefix joined with
 * the series picture path, the series name, and a price range built as "min-max" plus the 万
 * suffix.
 */
package com.elvalia.app.uinew.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class CarSalePercentSeriesAdapter extends BaseQuickAdapter<CarSalePercentConfigBean.Series, BaseViewHolder> {
    public CarSalePercentSeriesAdapter(List<CarSalePercentConfigBean.Series> data) {
        super(R.layout.item_car_series_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSalePercentConfigBean.Series item) {
        ImageView imageView = helper.getView(R.id.iv_car_image);
        // The picture path is appended to the host string with no separator, so it must start with
        // its own slash; the drawable is passed to GlideUtils as the default image.
        GlideUtils.loadImageView(mContext, "https://www.carportal.example" + item.getSeries_pic(), imageView, R.drawable.icon_default_car_series);
        helper.setText(R.id.tv_car_name, item.getSeries_name());
        // With a min of 10 and a max of 15 the label reads "10-15万".
        helper.setText(R.id.tv_car_price, item.getMin_price() + "-" + item.getMax_price() + "万");
    }
}
