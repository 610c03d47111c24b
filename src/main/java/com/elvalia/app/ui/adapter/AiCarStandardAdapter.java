/*
 * Binds each standard entry to a row showing an icon loaded through GlideUtils and the entry's
 * name.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiCarContrastBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class AiCarStandardAdapter extends BaseQuickAdapter<AiCarContrastBean.Standard, BaseViewHolder> {
    public AiCarStandardAdapter(@Nullable List<AiCarContrastBean.Standard> data) {
        super(R.layout.item_ai_car_standard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiCarContrastBean.Standard item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        TextView textView = helper.getView(R.id.tv_name);
        // The last argument hands icon_default_brand to GlideUtils as the default drawable,
        // alongside the icon URL.
        GlideUtils.loadImageView(mContext, item.getIcon(), imageView, R.drawable.icon_default_brand);
        textView.setText(item.getName());
    }
}
