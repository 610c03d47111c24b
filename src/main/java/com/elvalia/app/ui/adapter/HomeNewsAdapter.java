/*
 * Renders a ranked news list in which each row shows a title, a heat value and a 1-based rank. The
 * first three ranks each get their own colour, and every later rank shares one colour.
 */
package com.elvalia.app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;

import java.util.List;

public class HomeNewsAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeNewsAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_num, item.getHeat());
        TextView tvIndex = helper.getView(R.id.tv_index);
        // The rank comes from the adapter position, so position 0 shows "1", and any header added
        // to the base adapter would shift it.
        tvIndex.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // The colour is set on every bind, which stops a recycled top-three view from keeping its
        // colour at a lower rank.
        if (helper.getAdapterPosition() == 0) {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_E80000));
        } else if (helper.getAdapterPosition() == 1) {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_E97E1D));
        } else if (helper.getAdapterPosition() == 2) {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_E9AD1D));
        } else {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
        }
    }

}
