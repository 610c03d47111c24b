package com.elvalia.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;

import java.util.List;

/**
 * Second level of the AI bottom options: one text label for each option string of the chosen
 * AiBottomBean, in the same item layout as AiBottomOneAdapter.
 */
public class AiBottomTwoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public AiBottomTwoAdapter(List<String> data) {
    super(R.layout.item_ai_search_car_type7_text_layout, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {
    helper.setText(R.id.tv_item, item);
  }
}
