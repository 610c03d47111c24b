/*
 * Lists recharge options, each with a coin amount and a price in yuan, and gives the checked
 * background to the row whose layout position equals selectPosition.
 */
package com.elvalia.app.uinew.wallet.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.WalletRechargeBean;

import java.util.List;

/**
 * 钱包充值适配器
 */
public class WalletRechargeAdapter extends BaseQuickAdapter<WalletRechargeBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition() is called.
     */
    private int selectPosition;

    public WalletRechargeAdapter(List<WalletRechargeBean> data) {
        super(R.layout.item_wallet_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WalletRechargeBean bean) {
        LinearLayout view = holder.getView(R.id.ll_view);
        //金币数量
        holder.setText(R.id.tv_gold, bean.getGold() + "金币");
        //价格
        holder.setText(R.id.tv_price, "￥" + bean.getPrice());
        //选中状态
        if (holder.getLayoutPosition() == selectPosition) {
            view.setBackgroundResource(R.drawable.shape_wallet_recharge_check);
        } else {
            view.setBackgroundResource(R.drawable.shape_wallet_recharge_uncheck);
        }
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // A full refresh rebinds every row, so the previous choice loses its checked background
        // and the new one gains it.
        notifyDataSetChanged();
    }
}
