/*
 * Binds ranking cards: the background image from img_url is loaded with icon_default_brand as the
 * default drawable, and the title, subtitle and button text are read straight from the bean.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class HomeRankingAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeRankingAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        ImageView imageView = helper.getView(R.id.iv_background);
        GlideUtils.loadImageView(mContext, item.getImg_url(), imageView, R.drawable.icon_default_brand);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getSub_title());
        // The button label comes from the data rather than from a resource, so each card can carry
        // its own label.
        helper.setText(R.id.tv_look, item.getBtn_text());
    }

}
