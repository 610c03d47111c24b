/*
 * Binds home entries into item_home_like cells. The icon URL is loaded into iv_img through
 * GlideUtils with icon_default_brand passed as the default drawable, and the title goes into
 * tv_select.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class HomeLikeAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeLikeAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_like, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.loadImageView(mContext, item.getIcon_url(), imageView, R.drawable.icon_default_brand);
        // The title is written into a view named tv_select, just as in the selection adapter.
        helper.setText(R.id.tv_select, item.getTitle());
    }

}
