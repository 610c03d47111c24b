/*
 * Fills a grid cell from each FunDataBean with its icon and name, with no click handling and no
 * state of its own.
 */
package com.elvalia.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class MineFunctionAdapter  extends BaseQuickAdapter<FunDataBean, BaseViewHolder> {
    public MineFunctionAdapter(List<FunDataBean> Data) {
        super(R.layout.item_fn_grid_layout, Data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunDataBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        // The default brand drawable is handed to GlideUtils as the fallback image for this cell.
        GlideUtils.loadImageView(mContext,item.getImg(),imageView,R.drawable.icon_default_brand);
        helper.setText(R.id.tv, item.getName());
    }
}
