/*
 * Shows a recommended car series with its name, starting price and image. The compare button's
 * clicks go to the adapter's child-click listener through addOnClickListener.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class CarCostRecommendAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {
    public CarCostRecommendAdapter(List<CarSeriesBean> data) {
        super(R.layout.item_car_cost_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean item) {
        helper.setText(R.id.tv_car, item.getSeries_name());
        TextView tvPrice = helper.getView(R.id.tv_price);
        // The DIN font is read from assets on every bind.
        tvPrice.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf"));
        // The price is rounded to two decimals only for the test; any minimum price that rounds to
        // "0.00", such as "0", shows the 即将上市 label instead. Other prices are shown unrounded with
        // 万起 appended.
        if (TextUtils.equals("0.00", MathUtil.round(item.getMin_price(), 2))) {
            tvPrice.setText("即将上市");
        } else {
            tvPrice.setText(String.format("%s万起", item.getMin_price()));
        }
        ImageView ivCar = helper.getView(R.id.iv_car);
        GlideUtils.loadImageView(mContext, item.getImg(), ivCar, R.drawable.icon_default_image_video);
        // Registers the compare button so its taps reach the listener set with
        // setOnItemChildClickListener, which tells rows apart by position.
        helper.addOnClickListener(R.id.tv_car_contrast);
    }
}
