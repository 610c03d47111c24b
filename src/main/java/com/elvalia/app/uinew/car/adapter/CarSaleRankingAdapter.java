/*
 * Renders a sales ranking list. Each row shows the series image, its 1-based rank, name, sales
 * count and price range, and the first three ranks are coloured differently from the rest. Tapping
 * the underlined history label opens the sales history screen for that series.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.uinew.car.CarSaleHistoryActivity;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class CarSaleRankingAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {

    public CarSaleRankingAdapter(List<CarSeriesBean> data) {
        super(R.layout.item_car_sale_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesBean item) {
        ImageView imageView = helper.getView(R.id.iv_car_image);
        GlideUtils.loadImageView(mContext, "https://www.carportal.example" + item.getSeries_img(), imageView, R.drawable.icon_default_car_series);
        TextView tv_index = helper.getView(R.id.tv_index);
        TextView tv_car_name = helper.getView(R.id.tv_car_name);
        TextView tv_car_sales = helper.getView(R.id.tv_car_sales);
        TextView tv_car_price = helper.getView(R.id.tv_car_price);
        TextView tv_history_sales = helper.getView(R.id.tv_history_sales);
        // The font is loaded from assets on each bind and applied only to the numeric fields:
        // rank, sales and price.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf");
        tv_index.setTypeface(typeface);
        tv_car_sales.setTypeface(typeface);
        tv_car_price.setTypeface(typeface);
        // Rank is the adapter position plus one, so position 0 displays "1".
        tv_index.setText(String.format("%d", helper.getAdapterPosition() + 1));
        tv_car_name.setText(item.getSeries_name());
        tv_car_sales.setText(item.getSales_num());
        // A min of 8 and a max of 12 gives "8-12万".
        tv_car_price.setText(String.format("%s-%s万", item.getMin_price(), item.getMax_price()));
        // Positions 0, 1 and 2 take the same highlight colour. Later ranks get the muted colour
        // set explicitly, so recycled rows lose the highlight.
        if (helper.getAdapterPosition() == 0) {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
        } else if (helper.getAdapterPosition() == 1) {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
        } else if (helper.getAdapterPosition() == 2) {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_FF9717));
        } else {
            tv_index.setTextColor(mContext.getResources().getColor(R.color.color_D9E6F7));
        }
        //添加点击事件
        tv_history_sales.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );//下划线
        // setFlags replaces the paint's whole flag set, so the anti-alias flag cleared by the
        // underline call must be turned back on here.
        tv_history_sales.getPaint().setAntiAlias(true);//抗锯齿
        // The listener captures this row's item and is replaced on every bind, so a reused view
        // opens the series it currently shows.
        tv_history_sales.setOnClickListener(v -> {
            CarSaleHistoryActivity.start(mContext, item.getSeries_id());
        });
    }
}
