/*
 * Shows a ranked list of car models, each with its image, a rank badge, name, price in 万, level,
 * engine size and a price-reduction label. The first three positions get medal drawables; later
 * rows show their number. The reduction mode given to setReduction applies to every row and
 * chooses whether the label shows an amount, a percentage or nothing.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarBuyWithoutLossBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

/**
 * Described: 新车-(优惠)购车无忧
 */
public class CarBuyWithoutLossAdapter extends BaseQuickAdapter<CarBuyWithoutLossBean, BaseViewHolder> {
    public CarBuyWithoutLossAdapter(List<CarBuyWithoutLossBean> data) {
        super(R.layout.item_car_buy_without_loss, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBuyWithoutLossBean item) {
        ImageView ivCarImage = helper.getView(R.id.iv_car_image);
        GlideUtils.loadImageView(mContext, item.getImg(), ivCarImage, R.drawable.icon_default_car_series);
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvCarName = helper.getView(R.id.tv_car_name);
        TextView tvCarPrice = helper.getView(R.id.tv_car_price);
        TextView tvCarPriceReduction = helper.getView(R.id.tv_car_price_reduction);
        TextView tvLevel = helper.getView(R.id.tv_level);
        TextView tvLiter = helper.getView(R.id.tv_liter);
        // The rank comes from the adapter position, not from the bean. Positions 0 to 2 show a
        // background drawable with empty text. Any other position shows position plus one; for
        // example, position 3 shows "4" on white.
        if (helper.getAdapterPosition() == 0) {
            tvIndex.setBackgroundResource(R.drawable.car_buy_index_one);
            tvIndex.setText("");
        } else if (helper.getAdapterPosition() == 1) {
            tvIndex.setBackgroundResource(R.drawable.car_buy_index_two);
            tvIndex.setText("");
        } else if (helper.getAdapterPosition() == 2) {
            tvIndex.setBackgroundResource(R.drawable.car_buy_index_three);
            tvIndex.setText("");
        } else {
            tvIndex.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_8DB7FF));
            tvIndex.setText(String.format("%d", helper.getAdapterPosition() + 1));
        }
        tvCarName.setText(item.getModel_name());
        // The price string is shown as received, with 万 appended: "12.98" becomes "12.98万".
        tvCarPrice.setText(String.format("%s万", item.getTransaction_price()));
        tvLevel.setText(item.getLevel_name());
        // The engine size is hidden when it is empty, null or exactly the string "0".
        if (!TextUtils.isEmpty(item.getLiter()) && !TextUtils.equals("0", item.getLiter())) {
            tvLiter.setVisibility(View.VISIBLE);
            tvLiter.setText(item.getLiter());
        } else {
            tvLiter.setVisibility(View.GONE);
        }
        // setReduction must be called before the first bind, because a switch on a null String
        // throws. Any mode other than "1", "2" or "3" leaves the label's text and visibility
        // unchanged.
        switch (reduction) {
            case "1":
                tvCarPriceReduction.setVisibility(View.VISIBLE);
                tvCarPriceReduction.setText(String.format("%s万↓", item.getReduction_amount()));
                break;
            case "2":
                tvCarPriceReduction.setVisibility(View.VISIBLE);
                // The ratio is multiplied by 100 through MathUtil.mul, and %% prints a literal
                // percent sign. For example, if mul returns "5", the label reads "5%↓".
                tvCarPriceReduction.setText(String.format("%s%%↓", MathUtil.mul(item.getReduction_range(), "100")));
                break;
            case "3":
                tvCarPriceReduction.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the reduction mode as a string code shared by all rows.
     */
    private String reduction;

    /**
     * Only stores the mode; rows already bound show the old mode until they are bound again.
     */
    public void setReduction(String reduction) {
        this.reduction = reduction;
    }
}
