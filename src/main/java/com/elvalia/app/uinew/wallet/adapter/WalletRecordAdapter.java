/*
 * Shows wallet balance history as groups, using the same header and child layouts as the sign-in
 * record list but with amounts in yuan instead of coins. Each SignRecordBean becomes a header with
 * its name and its income and spending totals, followed by child rows from getList(). clear()
 * empties the held list in place, and setGroupList() replaces it; both call notifyDataChanged() so
 * the grouped adapter recounts. Taps on a header's time label go to the listener from
 * setOnTextClick().
 */
package com.elvalia.app.uinew.wallet.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.elvalia.app.R;
import com.elvalia.app.bean.SignRecordBean;

import java.util.List;

/**
 * 钱包余额适配器
 */
public class WalletRecordAdapter extends GroupedRecyclerViewAdapter {

    private List<SignRecordBean> groupList;

    private OnTextClick onTextClick;

    public void setOnTextClick(OnTextClick onClick) {
        this.onTextClick = onClick;
    }

    public WalletRecordAdapter(Context context, List<SignRecordBean> groupList) {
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
        // A null group list yields zero groups, and a null child list yields zero rows in
        // getChildrenCount.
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
        // Never inflated, since hasFooter returns false for every group.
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
        // The listener field is read at tap time, so setOnTextClick() must run before the user
        // taps a header.
        holder.get(R.id.tv_time).setOnClickListener(v -> onTextClick.onTimeSelect());
        // Totals are inserted as given, so an income of "12.50" shows "收入 ￥12.50".
        holder.setText(R.id.tv_income, String.format("收入 ￥%s", bean.getIn()));
        holder.setText(R.id.tv_pay, String.format("支出 ￥%s", bean.getOut()));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        SignRecordBean.Data bean = groupList.get(groupPosition).getList().get(childPosition);
        holder.setText(R.id.tv_time, bean.getDate());
        holder.setText(R.id.tv_title, bean.getTitle());
        // A negative value is shown with a leading "-", so "-5" shows "-￥5"; others get a "+".
        String value = String.valueOf(bean.getValue());
        holder.setText(R.id.tv_value, value.startsWith("-")
                ? String.format("-￥%s", value.substring(1))
                : String.format("+￥%s", value));
    }

    /**
     * 点击事件
     */
    public interface OnTextClick {
        void onTimeSelect();
    }
}
