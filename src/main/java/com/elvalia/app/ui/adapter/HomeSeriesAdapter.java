/*
 * Binds car series cells on the home page. The series image from img_url is loaded into iv_img
 * with icon_default_car_series as the default drawable, and the title goes into tv_name.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class HomeSeriesAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeSeriesAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_series, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        ImageView imgBrand = helper.getView(R.id.iv_img);
        // Reads img_url, whereas the function and like adapters read icon_url.
        GlideUtils.loadImageView(mContext, item.getImg_url(), imgBrand, R.drawable.icon_default_car_series);
        helper.setText(R.id.tv_name, item.getTitle());
    }

}
