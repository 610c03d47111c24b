/*
 * Feeds a grouped RecyclerView with car series groups, each an optional title header followed by
 * one row per series. Each row shows the image, name, level and guide price. The isShow flag
 * decides whether headers appear, and it is set together with the list, either in the constructor
 * or in setGroupList. setGroupList also calls notifyDataChanged so the grouped adapter rebuilds
 * its rows. No group has a footer.
 */
package com.elvalia.app.uinew.car.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.uinew.car.model.CarSeriesModel;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.ListUtil;

import java.util.List;

public class CarSeriesListAdapter extends GroupedRecyclerViewAdapter {

    private List<CarSeriesModel.CarSeriesGroup> groupList;
    /**
     * Applies to all groups at once: false hides every header, so the rows run as one continuous
     * list.
     */
    private boolean isShow;

    public List<CarSeriesModel.CarSeriesGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CarSeriesModel.CarSeriesGroup> groupList, boolean isShow) {
        this.groupList = groupList;
        this.isShow = isShow;
        notifyDataChanged();
    }

    public CarSeriesListAdapter(Context context, List<CarSeriesModel.CarSeriesGroup> groupList, boolean isShow) {
        super(context);
        this.groupList = groupList;
        this.isShow = isShow;
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupIndex) {
        // A group with a null series list contributes no child rows.
        List<CarSeriesBean> seriesBeanList = groupList.get(groupIndex).getSeries();
        return seriesBeanList == null ? 0 : seriesBeanList.size();
    }

    @Override
    public boolean hasHeader(int groupIndex) {
        return isShow;
    }

    @Override
    public boolean hasFooter(int groupIndex) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_car_series_group1;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returning 0 is harmless while hasFooter returns false.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_car_series_child1;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupIndex) {
        // Only called for groups with a header, which means only when isShow is true.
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
        // Unlike CarSeriesAdapter, the image path is passed as it is, with no host prefix.
        GlideUtils.loadImageView(mContext, bean.getImg(), image, R.drawable.icon_default_car_series);

        holder.setText(R.id.tv_car_name, bean.getSeries_name());
        holder.setText(R.id.tv_car_level, bean.getLevel_name());

        // The price text is set only when at least two guide prices exist, for example [12.5,
        // 18.9] shows "12.5-18.9万". Otherwise the price text is cleared.
        if (!ListUtil.isNullOrEmpty(bean.getGuide_price()) && bean.getGuide_price().size() > 1) {
            // Entries after the second are ignored, e.g. [10, 12, 15] still shows "10-12万".
            holder.setText(R.id.tv_car_price, bean.getGuide_price().get(0) + "-" + bean.getGuide_price().get(1) + "万");
        } else {
            holder.setText(R.id.tv_car_price, "");
        }
    }
}
