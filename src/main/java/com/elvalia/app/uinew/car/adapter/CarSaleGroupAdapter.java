/*
 * Lists series groups and shades the row at the selected position. A select button is shown only
 * when flag is 2, and taps on it are delivered through the library's child-click listener.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSeriesData;

import java.util.List;

public class CarSaleGroupAdapter extends BaseQuickAdapter<CarSeriesData.CarSeriesGroup,BaseViewHolder> {

    /**
     * Starts at -1, which matches no adapter position, so no row is shaded until setSelectPosition
     * is called.
     */
    private int selectPosition=-1;
    private final int flag;

    public CarSaleGroupAdapter(List<CarSeriesData.CarSeriesGroup> data,int flag) {
        super(R.layout.item_car_sale_group, data);
        this.flag=flag;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesData.CarSeriesGroup item) {
        helper.setText(R.id.tv_group_name,item.getSeries_group_name());
        // Compared with the holder's adapter position, so the selection follows a position rather
        // than a particular group.
        if (selectPosition==helper.getAdapterPosition()){
            helper.setBackgroundColor(R.id.rl_view,mContext.getResources().getColor(R.color.color_F4F4F4));
        }else {
            helper.setBackgroundColor(R.id.rl_view,mContext.getResources().getColor(R.color.white));
        }
        // setGone hides the button when the condition is true, so it is visible only for flag 2.
        helper.setGone(R.id.tv_select,flag != 2);
        // Registers tv_select for the adapter's item-child click callback, which the host uses to
        // react to the button.
        helper.addOnClickListener(R.id.tv_select);
    }
}
