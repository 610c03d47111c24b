/*
 * Binds each bank card entry to an item_bank_card row: two images loaded through GlideUtils, three
 * text fields, a default-card tag and a rounded background whose color comes from the entry
 * itself.
 */
package com.elvalia.app.uinew.wallet.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.utils.DisplayUtil;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

/**
 * 银行卡列表适配器
 */
public class BankCardAdapter extends BaseQuickAdapter<BankCardBean, BaseViewHolder> {

    public BankCardAdapter(List<BankCardBean> data) {
        super(R.layout.item_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankCardBean bean) {
        //银行图标
        ImageView ivBank = holder.getView(R.id.iv_bank);
        GlideUtils.loadImageView(mContext, bean.getBankLogo(), ivBank);
        //背景图
        ImageView ivBankIcon = holder.getView(R.id.iv_bank_icon);
        GlideUtils.loadImageView(mContext, bean.getBackgroundIcon(), ivBankIcon);
        //银行名称
        holder.setText(R.id.tv_bank_type, bean.getBankName());
        //银行卡种类
        holder.setText(R.id.tv_bank_card_type, bean.getCardTypeName());
        //银行卡
        holder.setText(R.id.tv_bank_card, bean.getCardNumShort());
        //是否默认
        if (bean.getIsDefaultCard().equals("1")) {
            // setGone gets true only when getIsDefaultCard() is exactly "1"; any other string
            // takes the else branch and passes false.
            holder.setGone(R.id.tv_default, true);
        } else {
            holder.setGone(R.id.tv_default, false);
        }
        //背景色
        RelativeLayout rlLayout = holder.getView(R.id.rl_layout);
        // A new GradientDrawable is built on every bind so each row carries its own color, and the
        // 5 dp corner radius is turned into pixels by DisplayUtil first.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        int radius = DisplayUtil.dipToPx(5);
        drawable.setCornerRadius(radius);
        // getBackgroundColor() must be a string Color.parseColor accepts, such as "#RRGGBB" or
        // "#AARRGGBB".
        drawable.setColor(Color.parseColor(bean.getBackgroundColor()));
        rlLayout.setBackground(drawable);
    }
}
