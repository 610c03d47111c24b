/*
 * Displays price options as chips where at most the one whose value equals the stored selection is
 * highlighted in blue, bold and with the checked background. Selection lives in the adapter, and
 * changing it redraws every row.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarHardcoreConditionBean;

import java.util.List;

public class CarHardcorePriceAdapter extends BaseQuickAdapter<CarHardcoreConditionBean.CarHardcoreConditionValue, BaseViewHolder> {
    /**
     * Holds the selected option's value string, compared against each item's getValue, not its
     * name or position.
     */
    private String price;

    public void setSelectPosition(String selectPosition) {
        price = selectPosition;
        // A full refresh is needed so the old highlighted chip is restyled as unchecked.
        notifyDataSetChanged();
    }

    public CarHardcorePriceAdapter(List<CarHardcoreConditionBean.CarHardcoreConditionValue> data, String selectPosition) {
        super(R.layout.item_car_sale_condition, data);
        price = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarHardcoreConditionBean.CarHardcoreConditionValue carHardcorePrice) {
        TextView textView = helper.getView(R.id.tv_car);
        textView.setText(carHardcorePrice.getName());
        // TextUtils.equals is null-safe, so a null selection highlights nothing, unless an item's
        // value is also null. Both branches set color, background and weight, so recycled views
        // never keep the other state.
        if (TextUtils.equals(carHardcorePrice.getValue(), price)) {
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
