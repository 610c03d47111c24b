/*
 * Lists AiBottomBean items as one-line rows with BaseQuickAdapter, which inflates the given layout
 * for each row and calls convert() to put the item's name into tv_item.
 */
package com.elvalia.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiBottomBean;

import java.util.List;

public class AiBottomOneAdapter extends BaseQuickAdapter<AiBottomBean, BaseViewHolder> {

  public AiBottomOneAdapter(List<AiBottomBean> data) {
    super(R.layout.item_ai_search_car_type7_text_layout, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, AiBottomBean item) {
    helper.setText(R.id.tv_item, item.getName());
  }
}
