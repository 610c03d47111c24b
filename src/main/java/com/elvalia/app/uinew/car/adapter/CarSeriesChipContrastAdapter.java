/*
 * Shows a ranked list of car series with image, name, value and a 1-based rank. It marks the row
 * whose series id equals the one given to the constructor. When that row is bound, it also reports
 * its rank and bean through OnSubmitInterface, so setOnSubmitInterface has to be called before the
 * list binds. The first three ranks each get their own colour and the rest share a fourth.
 */
package com.elvalia.app.uinew.car.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.utils.GlideUtils;

import java.util.List;

public class CarSeriesChipContrastAdapter extends BaseQuickAdapter<CarSeriesBean, BaseViewHolder> {

    /**
     * Id of the series to mark; TextUtils.equals is used, so a null id matches only a null series
     * id.
     */
    private final String seriesId;
    private OnSubmitInterface onSubmitInterface;

    public CarSeriesChipContrastAdapter(List<CarSeriesBean> data, String seriesId) {
        super(R.layout.item_car_series_chip_contrast, data);
        this.seriesId = seriesId;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesBean bean) {
        ImageView carImage = holder.getView(R.id.iv_car_image);
        GlideUtils.loadImageView(mContext, bean.getImg(), carImage, R.mipmap.icon_default_series);

        TextView indexView = holder.getView(R.id.tv_index);
        ImageView currentView = holder.getView(R.id.tv_index_current);

        TextView nameView = holder.getView(R.id.tv_car_name);
        TextView valueView = holder.getView(R.id.tv_car_value);

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf");
        indexView.setTypeface(typeface);
        valueView.setTypeface(typeface);

        // Rank is the adapter position plus one, e.g. position 0 shows "1". The callback runs on
        // every bind of the matching row, so it can fire again when that row is rebound after
        // scrolling.
        if (TextUtils.equals(bean.getSeries_id(), seriesId)) {
            indexView.setText(String.format("%d", holder.getAdapterPosition() + 1));
            currentView.setVisibility(View.VISIBLE);
            onSubmitInterface.onSubmit(holder.getAdapterPosition() + 1, bean);
        } else {
            indexView.setText(String.format("%d", holder.getAdapterPosition() + 1));
            currentView.setVisibility(View.INVISIBLE);
        }

        nameView.setText(bean.getSeries_name());
        valueView.setText(bean.getValue());

        // Colour follows the position: 0, 1 and 2 each have their own colour, and any later
        // position uses the shared one.
        if (holder.getAdapterPosition() == 0) {
            indexView.setTextColor(mContext.getResources().getColor(R.color.color_E80000));
        } else if (holder.getAdapterPosition() == 1) {
            indexView.setTextColor(mContext.getResources().getColor(R.color.color_E97E1D));
        } else if (holder.getAdapterPosition() == 2) {
            indexView.setTextColor(mContext.getResources().getColor(R.color.color_E9AD1D));
        } else {
            indexView.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
        }
    }

    public void setOnSubmitInterface(OnSubmitInterface onSubmitInterface) {
        this.onSubmitInterface = onSubmitInterface;
    }

    public interface OnSubmitInterface {
        void onSubmit(int index, CarSeriesBean bean);
    }
}
