/*
 * Binds each CarSeriesBean to a cell showing its image and series name.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class NewsHotSeriesAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {
    public NewsHotSeriesAdapter(List<CarSeriesBean> Data) {
        super(R.layout.item_news_hot_series, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // This adapter passes the car series default drawable to GlideUtils, where the brand grid
        // passes the brand one.
        GlideUtils.loadImageView(mContext,item.getImg(),imageView,R.drawable.icon_default_car_series);
        helper.setText(R.id.tv_name, item.getSeries_name());
    }
}
