/*
 * Binds home tool cells with an image and a name: img_url goes into iv_img with icon_default_brand
 * as the default drawable, and the title goes into tv_name.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class HomeToolsAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeToolsAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_tools, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        ImageView imgBrand = helper.getView(R.id.iv_img);
        // Uses the same default drawable as the like and ranking cards.
        GlideUtils.loadImageView(mContext, item.getImg_url(), imgBrand, R.drawable.icon_default_brand);
        helper.setText(R.id.tv_name, item.getTitle());
    }

}
