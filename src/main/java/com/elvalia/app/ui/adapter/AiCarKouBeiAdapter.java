/*
 * Binds ranked review topics to rows, each with a name and a circular progress bar. The bar colour
 * comes from the row's adapter position, and its progress is the item's value as a whole-number
 * percentage of its total, computed through MathUtil.
 */
package com.elvalia.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.ui.bean.AiCarChooseBean;
import com.elvalia.app.utils.MathUtil;
import com.elvalia.app.widget.RoundProgressBar;

import java.util.List;

public class AiCarKouBeiAdapter extends BaseQuickAdapter<AiCarChooseBean.KbTop, BaseViewHolder> {
    public AiCarKouBeiAdapter(@Nullable List<AiCarChooseBean.KbTop> data) {
        super(R.layout.item_ai_car_kou_bei, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiCarChooseBean.KbTop item) {
        helper.setText(R.id.tv_name, item.getName());
        RoundProgressBar progressBar = helper.getView(R.id.progressBar);
        // A zero total skips both colour and progress, so the division below never runs with a
        // zero divisor.
        if (item.getTotal() != 0) {
            // Only the first three positions set a colour; later rows leave the bar's colour as it
            // already is.
            switch (helper.getAdapterPosition()) {
                case 0:
                    progressBar.setCricleProgressColor(mContext.getResources().getColor(R.color.color_3663FD));
                    break;
                case 1:
                    progressBar.setCricleProgressColor(mContext.getResources().getColor(R.color.color_FF9717));
                    break;
                case 2:
                    progressBar.setCricleProgressColor(mContext.getResources().getColor(R.color.color_FF3535));
                    break;
            }
            double i = MathUtil.div(item.getValue(), item.getTotal());
            // Scales the ratio to a percentage, then rounds it to no decimals: a value of 3 over a
            // total of 4 gives 0.75, then 75, then the string parsed into progress 75.
            double v = MathUtil.mul(i, "100");
            String round = MathUtil.round(v, 0);
            int value = Integer.parseInt(round);
            progressBar.setProgress(value);
        }
    }
}
