package com.elvalia.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;

import java.util.List;

/**
 * One page of quick car-search questions, one text row per question, in the item layout of the
 * default suggestions.
 */
public class AiFastCarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AiFastCarAdapter(@Nullable List<String> data) {
        super(R.layout.item_ai_search_car_type0_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item, item);
    }
}
