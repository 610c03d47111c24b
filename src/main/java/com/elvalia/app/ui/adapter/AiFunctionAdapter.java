/*
 * Shows function entries, each with an icon and a name. A click on the row root navigates through
 * JumpPageUtil.jump3 with that entry.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.JumpPageUtil;

import java.util.List;

public class AiFunctionAdapter extends BaseQuickAdapter<FunDataBean, BaseViewHolder> {
    public AiFunctionAdapter(@Nullable List<FunDataBean> data) {
        super(R.layout.item_ai_function1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunDataBean item) {
        ImageView iv_item_icon = helper.getView(R.id.im_item_icon);
        GlideUtils.loadImageView(mContext, item.getImg(), iv_item_icon, R.drawable.icon_default_image_video);
        helper.setText(R.id.tv_item_name, item.getName());
        // The listener is replaced on every bind, so a recycled row always jumps with the item it
        // currently shows.
        helper.getView(R.id.llt_root).setOnClickListener(view -> JumpPageUtil.jump3(mContext, item));
    }
}
