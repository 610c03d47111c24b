/*
 * Shows each option string in one TextView per row, with no click handling.
 */
package com.elvalia.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;

import java.util.List;

public class AiSelectOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AiSelectOptionAdapter(@Nullable List<String> data) {
        super(R.layout.item_ai_select_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_option, item);
    }
}
