/*
 * Shows price ranges as chips labelled by name but highlights the chip whose value equals the
 * stored price, so the shown text and the compared key can differ. setSelectPosition swaps the key
 * and rebinds every row.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;

import java.util.List;

public class CarSelectPriceAdapter extends BaseQuickAdapter<SelectionBean, BaseViewHolder> {

    private String price;

    /**
     * Expects a price value key, matched against getValue, not the displayed name and not a
     * position.
     */
    public void setSelectPosition(String price) {
        this.price = price;
        notifyDataSetChanged();
    }

    public CarSelectPriceAdapter(List<SelectionBean> data, String price) {
        super(R.layout.item_car_sale_condition, data);
        this.price = price;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionBean item) {
        TextView textView = helper.getView(R.id.tv_car);
        textView.setText(item.getName());
        // Matching uses the value, not the label; TextUtils.equals treats two nulls as equal. Both
        // branches restyle the view because row views are reused.
        if (TextUtils.equals(item.getValue(), price)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
            textView.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
            textView.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
