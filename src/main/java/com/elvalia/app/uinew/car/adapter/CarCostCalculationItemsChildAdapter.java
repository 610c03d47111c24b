/*
 * Shows one explanation row with its title, description, value and unit. An optional second group
 * of description, value and unit comes from the item's nested ExplainInfo. Tapping the second
 * value opens UseCostEditDialog; the accepted text is written to the view and to the nested bean,
 * and then an EventBus event is posted for a recalculation.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.bean.CarModelInfoBean;
import com.elvalia.app.uinew.car.dialog.UseCostEditDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Goal：试算详细
 */
public class CarCostCalculationItemsChildAdapter extends BaseQuickAdapter<CarModelInfoBean.ExplainInfo, BaseViewHolder> {

    public CarCostCalculationItemsChildAdapter(List<CarModelInfoBean.ExplainInfo> data) {
        super(R.layout.item_car_cost_calculation_items_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelInfoBean.ExplainInfo item) {
        // The first value group is display only; only the nested info's value can be edited.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
        helper.setText(R.id.tv_value, item.getValue());
        helper.setText(R.id.tv_unit, item.getUnit());

        CarModelInfoBean.ExplainInfo info = item.getExplainInfo();
        // When info is null, the second-value views are cleared and the click listener is removed.
        if (info != null) {
            helper.setText(R.id.tv_desc1, info.getDesc());
            helper.setText(R.id.tv_value1, info.getValue());
            helper.setText(R.id.tv_unit1, info.getUnit());
            // The listener captures this row's helper and info. Writing the text to both the view
            // and the bean keeps the edit when the row is bound again.
            helper.getView(R.id.tv_value1).setOnClickListener(v -> {
                new UseCostEditDialog(mContext, s -> {
                    helper.setText(R.id.tv_value1, s);
                    info.setValue(s);
                    // 通知重新计算费用
                    EventBus.getDefault().post(new EventObj<>(EventKey.CAR_USE_COST, null));
                }).show();
            });
        } else {
            helper.setText(R.id.tv_desc1, "");
            helper.setText(R.id.tv_value1, "");
            helper.setText(R.id.tv_unit1, "");
            helper.getView(R.id.tv_value1).setOnClickListener(null);
        }
    }
}
