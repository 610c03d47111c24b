/*
 * Lists past questions one per row, showing the question text and its time exactly as
 * SearchCarInfo returns them.
 */
package com.elvalia.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SearchCarInfo;

import java.util.List;

public class AiHistoryAdapter extends BaseQuickAdapter<SearchCarInfo, BaseViewHolder> {
    public AiHistoryAdapter( @Nullable List<SearchCarInfo> data) {
        super(R.layout.item_ai_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCarInfo item) {
        helper.setText(R.id.tv_name, item.getQuestion());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
