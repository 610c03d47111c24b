/*
 * Displays plain string options as chips and highlights the one whose text equals the stored
 * level. Calling setSelectPosition replaces that level and redraws every row.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;

import java.util.List;

public class CarInsureConditionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The currently selected option text; null or an unmatched string leaves every chip
     * unhighlighted.
     */
    private String level;

    public void setSelectPosition(String selectPosition) {
        level = selectPosition;
        notifyDataSetChanged();
    }

    public CarInsureConditionAdapter(List<String> data, String selectLevel) {
        super(R.layout.item_car_sale_condition, data);
        level = selectLevel;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_car);
        textView.setText(item);
        // The match is on the displayed text itself, so options must be unique strings to
        // highlight exactly one. Both branches set all three styles to reset recycled views.
        if (TextUtils.equals(item, level)) {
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
