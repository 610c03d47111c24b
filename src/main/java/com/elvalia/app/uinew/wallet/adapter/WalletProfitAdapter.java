/*
 * Lists profit records in item_wallet_profit rows with a time, a title and a signed coin amount,
 * formatted the same way as the today-income rows.
 */
package com.elvalia.app.uinew.wallet.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SignRecordBean;

import java.util.List;

/**
 * 收益
 */
public class WalletProfitAdapter extends BaseQuickAdapter<SignRecordBean.Data, BaseViewHolder> {

    public WalletProfitAdapter(List<SignRecordBean.Data> data) {
        super(R.layout.item_wallet_profit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignRecordBean.Data bean) {
        holder.setText(R.id.tv_time, bean.getDate());
        holder.setText(R.id.tv_title, bean.getTitle());
        //是否正数
        if (!TextUtils.isEmpty(bean.getValue())) {
            // The value must parse as an int. "12" shows "+12金币", "-4" shows "-4金币", and zero
            // writes nothing to tv_value.
            int value = Integer.parseInt(bean.getValue());
            if (value > 0) {
                holder.setText(R.id.tv_value, String.format("+%s金币", bean.getValue()));
            } else if (value < 0) {
                holder.setText(R.id.tv_value, String.format("%s金币", bean.getValue()));
            }
        }
    }
}
