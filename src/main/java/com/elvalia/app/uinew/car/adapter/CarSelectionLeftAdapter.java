/*
 * Drives the left-hand category column of the car filter, where each row shows a label and an
 * icon. The row at selectPosition gets dark text, a white background and the checked variant of
 * its icon. All other rows get grey text, a light background and the plain icon. Calling
 * setSelectPosition moves the highlight by rebinding every row.
 */
package com.elvalia.app.uinew.car.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSelectionData;

import java.util.List;

public class CarSelectionLeftAdapter extends BaseQuickAdapter<CarSelectionData.CarSelectionBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted before setSelectPosition is ever called.
     */
    private int selectPosition;

    /**
     * Passing a position outside the list, such as -1, leaves no row highlighted.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public CarSelectionLeftAdapter(List<CarSelectionData.CarSelectionBean> data) {
        super(R.layout.item_car_selection_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSelectionData.CarSelectionBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_icon);
        LinearLayout linearLayout = helper.getView(R.id.ll_view);
        textView.setText(item.getLabel());
        // Compares against getAdapterPosition, the row's current place in the adapter, rather than
        // any id on the item.
        if (selectPosition == helper.getAdapterPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_243356));
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            // Icons are chosen by exact label text. Each of the seven recognised labels has a
            // checked and a plain drawable, and switching on a null label throws a
            // NullPointerException.
            switch (item.getLabel()) {
                case "级别":
                    imageView.setImageResource(R.drawable.car_selection_level_check);
                    break;
                case "国别":
                    imageView.setImageResource(R.drawable.car_selection_country_check);
                    break;
                case "排量":
                    imageView.setImageResource(R.drawable.car_selection_output_check);
                    break;
                case "变速箱":
                    imageView.setImageResource(R.drawable.car_selection_gearbox_check);
                    break;
                case "燃料形式":
                    imageView.setImageResource(R.drawable.car_selection_fuel_check);
                    break;
                case "其他":
                    imageView.setImageResource(R.drawable.car_selection_other_check);
                    break;
                case "价格":
                    imageView.setImageResource(R.drawable.car_selection_price_check);
                    break;
                // An unrecognised label sets no icon, so a reused view keeps whatever icon it
                // showed before.
                default:
                    break;
            }
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_C6CAD3));
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_f8));
            // The same seven labels as above map to the unchecked drawables, so both switches must
            // stay in step when a category is added or renamed.
            switch (item.getLabel()) {
                case "级别":
                    imageView.setImageResource(R.drawable.car_selection_level);
                    break;
                case "国别":
                    imageView.setImageResource(R.drawable.car_selection_country);
                    break;
                case "排量":
                    imageView.setImageResource(R.drawable.car_selection_output);
                    break;
                case "变速箱":
                    imageView.setImageResource(R.drawable.car_selection_gearbox);
                    break;
                case "燃料形式":
                    imageView.setImageResource(R.drawable.car_selection_fuel);
                    break;
                case "其他":
                    imageView.setImageResource(R.drawable.car_selection_other);
                    break;
                case "价格":
                    imageView.setImageResource(R.drawable.car_selection_price);
                    break;
                default:
                    break;
            }
        }
    }
}
