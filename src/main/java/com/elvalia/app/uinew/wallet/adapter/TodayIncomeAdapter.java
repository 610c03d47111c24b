/*
 * Shows today's income records as a flat list in which each row has a time, a title and a signed
 * coin amount.
 */
package com.elvalia.app.uinew.wallet.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SignRecordBean;

import java.util.List;

/**
 * 今日收益
 */
public class TodayIncomeAdapter extends BaseQuickAdapter<SignRecordBean.Data, BaseViewHolder> {

    public TodayIncomeAdapter(List<SignRecordBean.Data> data) {
        super(R.layout.item_today_income, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignRecordBean.Data bean) {
        holder.setText(R.id.tv_time, bean.getDate());
        holder.setText(R.id.tv_title, bean.getTitle());
        //是否正数
        if (!TextUtils.isEmpty(bean.getValue())) {
            // The value must be a whole-number string. Positives get an added "+", so "8" becomes
            // "+8金币", while negatives keep their own "-". Zero sets no text.
            int value = Integer.parseInt(bean.getValue());
            if (value > 0) {
                holder.setText(R.id.tv_value, String.format("+%s金币", bean.getValue()));
            } else if (value < 0) {
                holder.setText(R.id.tv_value, String.format("%s金币", bean.getValue()));
            }
        }
    }
}
