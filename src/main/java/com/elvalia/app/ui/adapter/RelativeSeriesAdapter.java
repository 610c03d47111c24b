/*
 * Binds related car-series rows: image with a default mipmap, series and level names, and a price
 * drawn in a font loaded from the app's assets. The price is either a min-max range in units of 万,
 * or a status label chosen by stopSale when both ends round to zero.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarRelativeSeriesBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class RelativeSeriesAdapter extends BaseQuickAdapter<CarRelativeSeriesBean, BaseViewHolder> {

    public RelativeSeriesAdapter(List<CarRelativeSeriesBean> data) {
        super(R.layout.item_series_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarRelativeSeriesBean item) {
        ImageView ivCarImage = helper.getView(R.id.iv_car_image);
        GlideUtils.loadImageView(mContext, item.getSeriesImg(), ivCarImage, R.mipmap.icon_default_series);
        helper.setText(R.id.tv_car_name, item.getSeriesName());
        helper.setText(R.id.tv_car_level, item.getLevelName());

        TextView tvCarPrice = helper.getView(R.id.tv_car_price);
        // The font is read from assets on each bind; the path must match a file under assets or
        // createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf");
        tvCarPrice.setTypeface(typeface);

        // Both prices rounding to "0.00" means no price; stopSale then picks the label. Any
        // stopSale value other than "0" shows "暂无价格".
        if (TextUtils.equals("0.00", MathUtil.round(item.getMinPrice(), 2)) &&
                TextUtils.equals("0.00", MathUtil.round(item.getMaxPrice(), 2))) {
            if (TextUtils.equals("0", item.getStopSale())) {
                tvCarPrice.setText("即将上市");
            } else {
                tvCarPrice.setText("暂无价格");
            }
        } else {
            // The range prints the raw getter values, not the rounded ones, so a min of 12.5 and a
            // max of 18.9 appear as "12.5-18.9万".
            tvCarPrice.setText(String.format("%s-%s万", item.getMinPrice(), item.getMaxPrice()));
        }
    }
}
