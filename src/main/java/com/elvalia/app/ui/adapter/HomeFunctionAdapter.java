/*
 * Binds home function entries into icon-and-label cells. Each icon URL is loaded through
 * GlideUtils with icon_default_image_video passed as the default drawable, and the title goes into
 * tv_item_name.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class HomeFunctionAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeFunctionAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        ImageView imageView = helper.getView(R.id.im_item_icon);
        // mContext is the context field inherited from BaseQuickAdapter.
        GlideUtils.loadImageView(mContext, item.getIcon_url(), imageView, R.drawable.icon_default_image_video);
        helper.setText(R.id.tv_item_name, item.getTitle());
    }

}
