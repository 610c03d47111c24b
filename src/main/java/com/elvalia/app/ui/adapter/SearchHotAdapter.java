/*
 * Numbers hot-search rows from 1 by adapter position and sets each title. Ranks 1 to 3 get their
 * own colours, every later rank shares a fourth, and the number is drawn in a font loaded from
 * assets.
 */
package com.elvalia.app.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.RanksBean;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<RanksBean.Data, BaseViewHolder> {
    public SearchHotAdapter(List<RanksBean.Data> list) {
        super(R.layout.item_search_hot_news, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RanksBean.Data item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf");
        tvIndex.setTypeface(typeface);
        // Position 0 shows "1"; appending the empty string turns the int sum into text.
        tvIndex.setText(helper.getAdapterPosition()+1+"");
        if (helper.getAdapterPosition()==0){
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_E80000));
        }else if (helper.getAdapterPosition()==1){
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_E97E1D));
        }else if (helper.getAdapterPosition()==2){
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_E9AD1D));
        }else {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
        }

        helper.setText(R.id.tv_title, item.getTitle());
    }
}
