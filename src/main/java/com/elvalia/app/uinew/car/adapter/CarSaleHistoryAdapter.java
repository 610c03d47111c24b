/*
 * Renders a timeline of monthly sales. Each row splits its month string into year and month labels
 * and shows the sales count in a bundled font. The connector lines are toggled so the first row
 * has no upper line and only the last row shows the lower line.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarSaleHistoryBean;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class CarSaleHistoryAdapter extends BaseQuickAdapter<CarSaleHistoryBean, BaseViewHolder> {
    public CarSaleHistoryAdapter(List<CarSaleHistoryBean> data) {
        super(R.layout.item_car_sale_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSaleHistoryBean item) {
        // The month string is split on "-", and the first two parts become the year and month
        // labels with 年 and 月 appended. With fewer than two parts the labels are left unchanged.
        if (!TextUtils.isEmpty(item.getMonth_data())) {
            String monthData = item.getMonth_data();
            String[] datas = monthData.split("-");
            if (datas.length > 1) {
                helper.setText(R.id.tv_year, datas[0] + "年");
                helper.setText(R.id.tv_month, datas[1] + "月");
            }
        }
        // Hides the upper connector above the first row only.
        if (helper.getAdapterPosition()==0){
            helper.setVisible(R.id.v_line1,false);
        }else {
            helper.setVisible(R.id.v_line1,true);
        }
        if (!ListUtil.isNullOrEmpty(mData)&&mData.size()>=1){
            // v_line2 is gone for every row except the last. With three rows, positions 0 and 1
            // hide it and position 2 shows it.
            helper.setGone(R.id.v_line2,helper.getAdapterPosition()!=mData.size()-1);
        }
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/DINPro-Medium.ttf");
        TextView tvSales = helper.getView(R.id.tv_sales);
        tvSales.setTypeface(typeface);
        // %d needs an integer value, so a sales figure of 120 shows as 120辆.
        tvSales.setText(String.format("%d辆", item.getSales_data()));
    }
}
