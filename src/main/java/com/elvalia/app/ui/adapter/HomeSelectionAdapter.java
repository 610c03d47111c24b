/*
 * Binds a plain list of home entries, with each row showing only the entry's title in tv_select.
 */
package com.elvalia.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.HomeCustomBean;

import java.util.List;

public class HomeSelectionAdapter extends BaseQuickAdapter<HomeCustomBean, BaseViewHolder> {

    public HomeSelectionAdapter(List<HomeCustomBean> data) {
        super(R.layout.item_home_selection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCustomBean item) {
        // The bean's image URLs and other fields are not used by this layout.
        helper.setText(R.id.tv_select, item.getTitle());
    }

}
