/*
 * Drives a grouped list of sign-in records: each SignRecordBean is one group, with a header
 * showing its name and its coin income and spending, followed by one child row per entry from its
 * getList(). The adapter keeps the list it is given. clear() empties that same list in place, and
 * setGroupList() swaps in another one; both call notifyDataChanged() so the library recounts
 * groups and children. Taps on a header's time label are passed to the listener set through
 * setOnTextClick().
 */
package com.elvalia.app.uinew.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SignRecordBean;

import java.util.List;

/**
 * 签到记录适配器
 */
public class SignRecordAdapter extends GroupedRecyclerViewAdapter {

    private List<SignRecordBean> groupList;

    private OnTextClick onTextClick;

    public void setOnTextClick(OnTextClick onClick) {
        this.onTextClick = onClick;
    }

    public SignRecordAdapter(Context context, List<SignRecordBean> groupList) {
        super(context);
        this.groupList = groupList;
    }

    public void clear() {
        groupList.clear();
        notifyDataChanged();
    }

    public void setGroupList(List<SignRecordBean> groupList) {
        this.groupList = groupList;
        notifyDataChanged();
    }

    public List<SignRecordBean> getGroupList() {
        return groupList;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups, and a null child list in getChildrenCount
        // likewise counts as zero rows.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SignRecordBean.Data> childList = groupList.get(groupPosition).getList();
        return childList == null ? 0 : childList.size();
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
        return R.layout.item_sign_record_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Never used for layout, because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_sign_record_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        SignRecordBean bean = groupList.get(groupPosition);
        holder.setText(R.id.tv_time, bean.getName());
        // The listener is read when the tap happens, so setOnTextClick() must be called before the
        // first tap on a header.
        holder.get(R.id.tv_time).setOnClickListener(v -> onTextClick.onTimeSelect());
        holder.setText(R.id.tv_income, String.format("收入 %s金币", bean.getIn()));
        holder.setText(R.id.tv_pay, String.format("支出 %s金币", bean.getOut()));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        SignRecordBean.Data bean = groupList.get(groupPosition).getList().get(childPosition);
        holder.setText(R.id.tv_time, bean.getDate());
        holder.setText(R.id.tv_title, bean.getTitle());
        //是否正数
        if (!TextUtils.isEmpty(bean.getValue())) {
            // The value must be a whole-number string. "5" shows "+5金币", and "-3" shows "-3金币"
            // because the text already carries the sign. Zero sets no text.
            int value = Integer.parseInt(bean.getValue());
            if (value > 0) {
                holder.setText(R.id.tv_value, String.format("+%s金币", bean.getValue()));
            } else if (value < 0) {
                holder.setText(R.id.tv_value, String.format("%s金币", bean.getValue()));
            }
        }
    }

    /**
     * 点击事件
     */
    public interface OnTextClick {
        void onTimeSelect();
    }
}
