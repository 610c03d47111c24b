/*
 * Lists series groups by name, tints the row at selectPosition, and shows a select button whose
 * visibility depends on the constructor flag. Clicks on that button reach the adapter's
 * child-click listener rather than the row click.
 */
package com.elvalia.app.uinew.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;

import java.util.List;

public class CarSalePercentGroupAdapter extends BaseQuickAdapter<CarSalePercentConfigBean.Group, BaseViewHolder> {

    private final int flag;

    public CarSalePercentGroupAdapter(List<CarSalePercentConfigBean.Group> data, int flag) {
        super(R.layout.item_car_sale_group, data);
        this.flag = flag;
    }

    /**
     * Starts at -1, which matches no adapter position, so no row is tinted until setSelectPosition
     * is called.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSalePercentConfigBean.Group item) {
        helper.setText(R.id.tv_group_name, item.getSeries_group_name());
        if (selectPosition == helper.getAdapterPosition()) {
            helper.setBackgroundColor(R.id.rl_view, mContext.getResources().getColor(R.color.color_f8));
        } else {
            helper.setBackgroundColor(R.id.rl_view, mContext.getResources().getColor(R.color.white));
        }
        // setGone shows the view when its second argument is true, so the button is hidden only
        // when flag equals 2.
        helper.setGone(R.id.tv_select, flag != 2);
        helper.addOnClickListener(R.id.tv_select);
    }
}
