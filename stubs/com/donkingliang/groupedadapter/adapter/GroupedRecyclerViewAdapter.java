// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a RecyclerView adapter
// over groups. Each group shows an optional header row, its children and an optional footer row;
// the subclass gives the counts, the row layouts and binds each row. Taps on a child row go to the
// OnChildClickListener with the group and child index.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /** Redraws every row after the groups changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    // ---- position mapping ----

    /** Number of rows of a group: header, children and footer. */
    public int countGroupItem(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) {
            count++;
        }
        if (hasFooter(groupPosition)) {
            count++;
        }
        return count;
    }

    /** The group that holds the row at an adapter position, or -1. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            start += countGroupItem(group);
            if (position < start) {
                return group;
            }
        }
        return -1;
    }

    /** The adapter position of a group's first row. */
    public int getPositionForGroupStart(int groupPosition) {
        int start = 0;
        for (int group = 0; group < groupPosition; group++) {
            start += countGroupItem(group);
        }
        return start;
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for the row at an adapter position. */
    public int judgeType(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - getPositionForGroupStart(group);
        if (hasHeader(group) && offset == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(group) && offset == countGroupItem(group) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    /** The child index of a child row within its group. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int offset = position - getPositionForGroupStart(groupPosition);
        return hasHeader(groupPosition) ? offset - 1 : offset;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            count += countGroupItem(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return judgeType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        if (viewType == TYPE_HEADER) {
            layout = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layout = getFooterLayout(viewType);
        } else {
            layout = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        if (viewType == TYPE_CHILD) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mOnChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    int group = getGroupPositionForPosition(position);
                    mOnChildClickListener.onChildClick(this, holder, group,
                            getChildPositionForPosition(group, position));
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            onBindChildViewHolder(holder, group, getChildPositionForPosition(group, position));
        }
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
