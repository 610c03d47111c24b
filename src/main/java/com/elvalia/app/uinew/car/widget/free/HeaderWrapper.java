/*
 * Wraps an inner adapter so the first mHeaders.size() positions are header views, and each later
 * position p shows inner item p minus the header count. The inner adapter's change notices are
 * re-sent with that offset. When headers and rows are bound, their column strips are set to the
 * FreeRecyclerView's horizontal offset.
 */
package com.elvalia.app.uinew.car.widget.free;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header views (such as the table's title row) above the rows of another adapter. Headers
 * scroll with the rows, and their column strips follow the table's horizontal offset.
 */
public class HeaderWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types of headers start here, away from the types of the wrapped adapter.
     */
    private static final int TYPE_HEADER = 100000;

    private final FreeRecyclerView mRecyclerView;
    private final RecyclerView.Adapter<VH> mInner;
    private final List<View> mHeaders = new ArrayList<>();

    public HeaderWrapper(FreeRecyclerView recyclerView, RecyclerView.Adapter<VH> inner) {
        this.mRecyclerView = recyclerView;
        this.mInner = inner;
        // The RecyclerView only watches the wrapper, so without this observer changes in the inner
        // adapter would never reach it.
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner position 0 is wrapper position mHeaders.size(): with one header, inner
                // rows 2 to 4 become rows 3 to 5 here.
                notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves get a full refresh instead of offset move notices.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        // The new header is the last header, directly before the first row.
        notifyItemInserted(mHeaders.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            // One view type per header means each header gets its own holder around that exact
            // view.
            return TYPE_HEADER + position;
        }
        return mInner.getItemViewType(position - mHeaders.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int index = viewType - TYPE_HEADER;
        if (index >= 0 && index < mHeaders.size()) {
            View header = mHeaders.get(index);
            // A view can have only one parent, so the header is removed from any earlier one
            // before the RecyclerView adds it.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return mInner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= mHeaders.size()) {
            // The cast holds because every non-header type comes from mInner.onCreateViewHolder.
            // Header holders are never bound here, only synced.
            mInner.onBindViewHolder((VH) holder, position - mHeaders.size());
        }
        mRecyclerView.syncTab(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mInner.getItemCount();
    }
}
