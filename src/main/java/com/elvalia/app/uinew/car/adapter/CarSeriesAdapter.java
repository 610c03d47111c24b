/*
 * Feeds a grouped RecyclerView with car series, giving each group a title header followed by one
 * row per series, and never a footer. The constructor only stores the group list. setGroupList
 * swaps the list and calls notifyDataChanged so the grouped adapter recomputes its rows. Each
 * child row loads the series image from a fixed host prefix plus the bean's image path. It then
 * shows a price range, or, when both prices round to zero, a label chosen by the stop-sale flag.
 */
package com.elvalia.app.uinew.car.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.uinew.car.bean.CarSeriesData;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.MathUtil;

import java.util.List;

public class CarSeriesAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Groups in display order, held by reference; getGroupCount treats a null list as zero groups.
     */
    private List<CarSeriesData.CarSeriesGroup> groupList;

    public List<CarSeriesData.CarSeriesGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CarSeriesData.CarSeriesGroup> groupList) {
        this.groupList = groupList;
        notifyDataChanged();
    }

    public CarSeriesAdapter(Context context, List<CarSeriesData.CarSeriesGroup> groupList) {
        super(context);
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupIndex) {
        // A group whose series list is null contributes no child rows.
        List<CarSeriesBean> seriesBeanList = groupList.get(groupIndex).getSeries();
        return seriesBeanList == null ? 0 : seriesBeanList.size();
    }

    @Override
    public boolean hasHeader(int groupIndex) {
        // Every group gets a header row, bound with the group name.
        return true;
    }

    @Override
    public boolean hasFooter(int groupIndex) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_car_series_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returning 0 is harmless here because hasFooter reports no footer for any group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_car_series_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupIndex) {
        holder.setText(R.id.tv_series_title, groupList.get(groupIndex).getSeries_group_name());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupIndex) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
                                      int groupIndex, int childIndex) {
        CarSeriesBean bean = groupList.get(groupIndex).getSeries().get(childIndex);

        ImageView image = holder.get(R.id.iv_car_image);
        // The bean's img is appended to a fixed host, so it must be a path; the drawable is passed
        // as the default image.
        GlideUtils.loadImageView(mContext, "https://www.autopick.example" + bean.getImg(), image, R.drawable.icon_default_car_series);

        holder.setText(R.id.tv_car_name, bean.getSeries_name());

        // The font is loaded from assets on every bind and applied only to the price view.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DINPro-Medium.ttf");
        TextView tvPrice = holder.get(R.id.tv_car_price);
        tvPrice.setTypeface(typeface);
        // The label branch runs only when both prices format as "0.00" at two decimals; if either
        // differs, the range is shown instead.
        if (TextUtils.equals("0.00", MathUtil.round(bean.getMin_price(), 2))
                && TextUtils.equals("0.00", MathUtil.round(bean.getMax_price(), 2))) {
            // Stop_sale of "0" shows an upcoming-launch label and "1" shows a no-price label; any
            // other value clears the text.
            if (TextUtils.equals("0", bean.getStop_sale())) {
                tvPrice.setText("即将上市");
            } else if (TextUtils.equals("1", bean.getStop_sale())) {
                tvPrice.setText("暂无价格");
            } else {
                tvPrice.setText("");
            }
        } else {
            // The prices are shown as given, e.g. min 12.98 and max 20.58 give "12.98-20.58万".
            tvPrice.setText(String.format("%s-%s万", bean.getMin_price(), bean.getMax_price()));
        }
    }
}
