/*
 * Binds each recommended CarSeriesBean to a row with its name, a price label and the series image.
 */
package com.elvalia.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class NewsRecommendCarAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {

    public NewsRecommendCarAdapter(List<CarSeriesBean> Data) {
        super(R.layout.item_recommend_car, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean item) {
        helper.setText(R.id.tv_car, item.getSeries_name());
        // The minimum price is rounded to two places by MathUtil and compared as text with 0.00,
        // so a price of 0 shows the 即将上市 label instead of a number.
        if(TextUtils.equals("0.00", MathUtil.round(item.getMin_price(),2))){
            helper.setText(R.id.tv_price,"即将上市");
        }else {
            // Otherwise the value from getMin_price is shown as is with the 万起 suffix, so 12.5
            // becomes 12.5万起.
            helper.setText(R.id.tv_price, item.getMin_price()+"万起");
        }
       ImageView carView=helper.getView(R.id.iv_car);
        GlideUtils.loadImageView(mContext,item.getImg(),carView,R.drawable.icon_default_image_video);
    }
}
