/*
 * Shows the options of a filter category as chips whose selected look comes from each item's own
 * isSelect flag, not from adapter state. Callers therefore change items and then refresh the
 * adapter. Items with a non-empty child list also get a downward arrow on the right side of the
 * text.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSelectionData;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.widget.DrawableCenterTextView;

import java.util.List;

public class CarSelectionRightAdapter extends BaseQuickAdapter<CarSelectionData.CarSelectionTitle, BaseViewHolder> {

    public CarSelectionRightAdapter(List<CarSelectionData.CarSelectionTitle> data) {
        super(R.layout.item_car_selection_right_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSelectionData.CarSelectionTitle item) {
        DrawableCenterTextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        if (item.isSelect()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
            textView.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
            textView.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The arrow is cleared explicitly when there are no children, because a reused view would
        // otherwise keep the arrow from its previous item.
        if (ListUtil.isNullOrEmpty(item.getList())) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_down_gray);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // minimum size first. Without this the arrow would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            // A 2 dp gap, converted to pixels by DisplayUtil, separates the text from the arrow.
            textView.setCompoundDrawablePadding(DisplayUtil.dipToPx(2));
        }
    }
}
