/*
 * Shows search history grouped by date. Each AiHistoryBean is a group with a date header and its
 * SearchCarInfo entries as children, and no group has a footer. The adapter holds the caller's
 * list by reference, so the grouped adapter reads whatever that list contains after clear,
 * setGroupList or notifyDataChanged.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.ui.bean.AiHistoryBean;

import java.util.List;

public class AiHistoryAllAdapter extends GroupedRecyclerViewAdapter {
    private List<AiHistoryBean> groupList;

    public AiHistoryAllAdapter(Context context, List<AiHistoryBean> groupList) {
        super(context);
        this.groupList = groupList;
    }

    /**
     * Empties the list held by reference, which also clears the caller's own list; groupList must
     * not be null here.
     */
    public void clear() {
        groupList.clear();
        notifyDataChanged();
    }

    public void setGroupList(List<AiHistoryBean> groupList) {
        this.groupList = groupList;
        notifyDataChanged();
    }

    public List<AiHistoryBean> getGroupList() {
        return groupList;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, whereas getChildrenCount and the bind methods read
        // groupList without that check.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SearchCarInfo> list = groupList.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_ai_history_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never inflated, since hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_ai_history_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_date, groupList.get(groupPosition).getDate());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        SearchCarInfo searchCarInfo = groupList.get(groupPosition).getList().get(childPosition);
        holder.setText(R.id.tv_name,searchCarInfo.getQuestion());
        holder.setText(R.id.tv_time,searchCarInfo.getTime());
    }
}
