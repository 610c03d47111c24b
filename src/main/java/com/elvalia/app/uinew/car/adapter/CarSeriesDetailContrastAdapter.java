/*
 * Builds one ranking card per contrast category. The header shows the category title with a
 * ranking suffix, plus an icon and background picked by title. The body is filled by inflating one
 * child row for each series in the category's show list. The view-all button opens the full
 * ranking screen with the shared CarSeriesContrastBean, the current series id, the isHigh flag and
 * the title. contrastBean and isHigh are read only when that button is tapped, so setContrastBean
 * and setHigh can be called after binding. Tapping a child row opens that series' detail screen.
 */
package com.elvalia.app.uinew.car.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.uinew.car.CarSeriesChipContrastActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.bean.CarSeriesContrastBean;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class CarSeriesDetailContrastAdapter extends BaseQuickAdapter<CarSeriesContrastBean.CarSeriesContrast, BaseViewHolder> {

    /**
     * Passed unchanged to the full ranking screen; it is true unless setHigh changes it.
     */
    private boolean isHigh = true;
    private CarSeriesContrastBean contrastBean;

    public void setHigh(boolean high) {
        this.isHigh = high;
    }

    public void setContrastBean(CarSeriesContrastBean contrastBean) {
        this.contrastBean = contrastBean;
    }

    public CarSeriesDetailContrastAdapter(List<CarSeriesContrastBean.CarSeriesContrast> data) {
        super(R.layout.item_car_series_detail_contrast, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesContrastBean.CarSeriesContrast contrast) {
        holder.setText(R.id.tv_name, contrast.getTitle() + "排行");

        // Only these six titles set an icon and a background; any other title sets neither.
        switch (contrast.getTitle()) {
            case "续航":
                holder.setImageResource(R.id.iv_img, R.drawable.icon_car_xh);
                holder.setBackgroundRes(R.id.ll_top, R.drawable.icon_car_xh_bg);
                break;
            case "销量":
                holder.setImageResource(R.id.iv_img, R.drawable.icon_car_xl);
                holder.setBackgroundRes(R.id.ll_top, R.drawable.icon_car_xl_bg);
                break;
            case "口碑":
                holder.setImageResource(R.id.iv_img, R.drawable.icon_car_kb);
                holder.setBackgroundRes(R.id.ll_top, R.drawable.icon_car_kb_bg);
                break;
            case "加速":
                holder.setImageResource(R.id.iv_img, R.drawable.icon_car_js);
                holder.setBackgroundRes(R.id.ll_top, R.drawable.icon_car_js_bg);
                break;
            case "油耗":
                holder.setImageResource(R.id.iv_img, R.drawable.icon_car_yh);
                holder.setBackgroundRes(R.id.ll_top, R.drawable.icon_car_yh_bg);
                break;
            case "轴距":
                holder.setImageResource(R.id.iv_img, R.drawable.icon_car_zj);
                holder.setBackgroundRes(R.id.ll_top, R.drawable.icon_car_zj_bg);
                break;
        }

        // The current series id is read from the category's current-series info at tap time.
        holder.getView(R.id.tv_all).setOnClickListener(v -> CarSeriesChipContrastActivity.start(mContext,
                contrastBean, contrast.getCurrSericeInfo().getSeries_id(), isHigh, contrast.getTitle()));
        // The count is the full list size, not the number of rows shown, e.g. 20 ranked series
        // with 5 shown reads "查看全部(20)".
        holder.setText(R.id.tv_all, "查看全部(" + contrast.getList().size() + ")");

        LinearLayout middleLayout = holder.getView(R.id.ll_middle);
        List<CarSeriesBean> list = contrast.getShow();
        if (!ListUtil.isNullOrEmpty(list)) {
            // Existing rows are removed first because the holder may be recycled from another
            // category, and rows are rebuilt on each bind.
            middleLayout.removeAllViews();

            for (int i = 0; i < list.size(); i++) {
                CarSeriesBean bean = list.get(i);

                // Inflating with a null parent drops the root's layout_ attributes; addView then
                // gives the row default LinearLayout params.
                View inflate = LayoutInflater.from(mContext).inflate(
                        R.layout.item_car_series_detail_contrast_child, null);
                // bean is a fresh local on each iteration, so each row's listener opens its own
                // series.
                inflate.setOnClickListener(v -> CarSeriesDetailActivity.start(mContext, bean.getSeries_id()));

                TextView currentView = inflate.findViewById(R.id.tv_index_current);
                TextView indexView = inflate.findViewById(R.id.tv_index);
                TextView nameView = inflate.findViewById(R.id.tv_car_name);
                TextView priceView = inflate.findViewById(R.id.tv_car_price);
                TextView valueView = inflate.findViewById(R.id.tv_car_value);
                ImageView imageView = inflate.findViewById(R.id.iv_car_image);

                // The current series' row gets a filled background and its marker, while other
                // rows clear both.
                if (TextUtils.equals(bean.getSeries_id(), contrast.getCurrSericeInfo().getSeries_id())) {
                    inflate.setBackgroundResource(R.color.color_F3F4F6);
                    currentView.setVisibility(View.VISIBLE);
                } else {
                    inflate.setBackground(null);
                    currentView.setVisibility(View.INVISIBLE);
                }
                GlideUtils.loadImageView(mContext, bean.getImg(), imageView, R.drawable.icon_default_car_series);

                // Colour follows the loop index, which is the position within the show list, not
                // within the full list.
                if (i == 0) {
                    indexView.setTextColor(mContext.getResources().getColor(R.color.color_E80000));
                } else if (i == 1) {
                    indexView.setTextColor(mContext.getResources().getColor(R.color.color_E97E1D));
                } else if (i == 2) {
                    indexView.setTextColor(mContext.getResources().getColor(R.color.color_E9AD1D));
                } else {
                    indexView.setTextColor(mContext.getResources().getColor(R.color.color_626C83));
                }

                indexView.setText(String.format("%d", i + 1));
                nameView.setText(bean.getSeries_name());
                // Both ends carry the unit here, e.g. 10 and 15 give "10万-15万".
                priceView.setText(String.format("%s万-%s万", bean.getMin_price(), bean.getMax_price()));
                valueView.setText(bean.getValue());

                middleLayout.addView(inflate);
            }
        }
    }
}
