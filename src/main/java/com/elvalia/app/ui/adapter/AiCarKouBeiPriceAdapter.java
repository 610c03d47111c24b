/*
 * Shows one car model per row with its name and two prices. Each price is appended with 万 exactly
 * as returned, with no formatting or rounding.
 */
package com.elvalia.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiCarChooseBean;

import java.util.List;

public class AiCarKouBeiPriceAdapter extends BaseQuickAdapter<AiCarChooseBean.KbModel, BaseViewHolder> {
    public AiCarKouBeiPriceAdapter(@Nullable List<AiCarChooseBean.KbModel> data) {
        super(R.layout.item_ai_search_car_type16_text1_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiCarChooseBean.KbModel item) {
        helper.setText(R.id.tv_car_name, item.getModel_name());
        helper.setText(R.id.tv_car_price, item.getTrans_price() + "万");
        helper.setText(R.id.tv_car_price1, item.getPrice() + "万");
    }
}
