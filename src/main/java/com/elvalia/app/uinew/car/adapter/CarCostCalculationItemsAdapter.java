/*
 * Shows one cost line with its title, description and value, plus an expandable list of
 * explanation rows drawn by CarCostCalculationItemsChildAdapter. Whether the list is expanded is
 * stored only in the nested RecyclerView's visibility, not in the bean, so every bind shows it
 * expanded again.
 */
package com.elvalia.app.uinew.car.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarModelInfoBean;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

/**
 * Goal：试算详细
 */
public class CarCostCalculationItemsAdapter extends BaseQuickAdapter<CarModelInfoBean.ModelItems, BaseViewHolder> {

    public CarCostCalculationItemsAdapter(List<CarModelInfoBean.ModelItems> data) {
        super(R.layout.item_car_cost_calculation_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelInfoBean.ModelItems item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
        RelativeLayout rlTop = helper.getView(R.id.rl_top);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        TextView tvValue = helper.getView(R.id.tv_value);
        // The value text is set before the explanation check, so it shows even when there are no
        // explanations.
        tvValue.setText(item.getValue());
        List<CarModelInfoBean.ExplainInfo> explainInfos = item.getItems();
        // With no explanations (a null or empty list), the arrow is removed, the list is hidden
        // and the header click is cleared. Clearing the click matters because a recycled header
        // could otherwise keep a toggle listener from an earlier row.
        if (ListUtil.isNullOrEmpty(explainInfos)) {
            tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            rlTop.setOnClickListener(null);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
            recyclerView.setVisibility(View.VISIBLE);
            // The arrow follows the list's visibility: down when expanded, right when collapsed.
            // Each bind starts expanded, matching the down arrow set above.
            rlTop.setOnClickListener(v -> {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                    tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_gray, 0);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_gray, 0);
                }
            });
            // The child adapter wraps the bean's own list, so values edited in child rows are
            // written back into this item's explanation beans.
            CarCostCalculationItemsChildAdapter carCostCalculationItemsChildAdapter = new CarCostCalculationItemsChildAdapter(explainInfos);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(carCostCalculationItemsChildAdapter);
        }
    }
}
