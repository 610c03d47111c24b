/*
 * Lists the dealers for one car series with each dealer's name and address, and wires two buttons
 * per row. One opens a call dialog with the dealer's phone, and the other opens the base-price
 * dialog for the series and that dealer. The series id is read when the price button is tapped, so
 * a setSeriesId call made after binding still reaches rows already shown.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarDealerBean;
import com.elvalia.app.uinew.car.dialog.CarBasePriceDialog;
import com.elvalia.app.uinew.car.dialog.CarCallPhoneDialog;

import java.util.List;

public class CarSeriesAgentAdapter extends BaseQuickAdapter<CarDealerBean, BaseViewHolder> {

    private String seriesId;

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public CarSeriesAgentAdapter(List<CarDealerBean> data) {
        super(R.layout.item_car_series_agent, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarDealerBean bean) {
        holder.setText(R.id.tv_name, bean.getDealer_name());
        holder.setText(R.id.tv_address, bean.getAddress());
        holder.getView(R.id.tv_call_phone).setOnClickListener(v -> {
            // A tap does nothing when the dealer has no phone, so the dialog never opens with an
            // empty number.
            if (!TextUtils.isEmpty(bean.getPhone())) {
                new CarCallPhoneDialog(mContext, bean.getPhone()).show();
            }
        });
        // The series name is passed empty and the dealer bean is passed along, unlike the
        // recommend list, which passes a name and no dealer.
        holder.getView(R.id.tv_base_price).setOnClickListener(v -> new CarBasePriceDialog(mContext, "", seriesId, "0", bean).show());
    }
}
