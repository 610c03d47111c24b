/*
 * Binds each CarBrandBean to a cell showing its icon and brand name.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class NewsHotBrandAdapter extends BaseQuickAdapter<CarBrandBean, BaseViewHolder> {
    public NewsHotBrandAdapter(List<CarBrandBean> Data) {
        super(R.layout.item_news_hot_brand, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The icon URL and the default brand drawable are passed to GlideUtils for this cell's
        // image view.
        GlideUtils.loadImageView(mContext,item.getIcon(),imageView,R.drawable.icon_default_brand);
        helper.setText(R.id.tv_name, item.getBrand_name());
    }
}
