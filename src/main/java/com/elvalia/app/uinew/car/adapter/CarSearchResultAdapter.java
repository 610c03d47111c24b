/*
 * Binds search results as series rows: the image from a fixed host joined with getImg, the series
 * name, and a price range such as "9-13万" from the min and max prices.
 */
package com.elvalia.app.uinew.car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class CarSearchResultAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {
    public CarSearchResultAdapter(List<CarSeriesBean> data) {
        super(R.layout.item_car_series_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean item) {
        ImageView imageView = helper.getView(R.id.iv_car_image);
        // No separator is inserted, so getImg must already start with a slash.
        GlideUtils.loadImageView(mContext, "https://www.carportal.example" + item.getImg(), imageView, R.drawable.icon_default_car_series);
        helper.setText(R.id.tv_car_name, item.getSeries_name());
        helper.setText(R.id.tv_car_price, item.getMin_price() + "-" + item.getMax_price() + "万");
    }
}
