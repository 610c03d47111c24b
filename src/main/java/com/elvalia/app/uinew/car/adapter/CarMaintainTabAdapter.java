/*
 * Binds each Data to one row: the name goes to the first column and the values become freshly
 * inflated cells in tab_root. Once the cells are in place, syncScroll copies the horizontal offset
 * of another visible row, so a row scrolling into view keeps its columns under those of the rows
 * already shown.
 */
package com.elvalia.app.uinew.car.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.widget.free.Data;
import com.elvalia.app.uinew.car.widget.free.FreeRecyclerView;

import java.util.List;

/**
 * Rows of the maintenance table: the row name in the fixed first column and one cell per value,
 * laid out like the header row built by CarSeriesMaintainFragment.
 */
public class CarMaintainTabAdapter extends RecyclerView.Adapter<CarMaintainTabAdapter.Holder> {

    private final List<Data> mData;
    /**
     * Read only to find the other rows on screen and their offsets.
     */
    private final FreeRecyclerView mRecyclerView;

    public CarMaintainTabAdapter(List<Data> data, FreeRecyclerView recyclerView) {
        this.mData = data;
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintain_wide_first, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Data item = mData.get(position);
        holder.tv.setText(item.getName());
        // A recycled holder still holds the cells of its last row, so they are cleared first.
        holder.tabRoot.removeAllViews();
        List<String> values = item.getArray();
        // A row whose value list is null shows only its name.
        if (values != null) {
            for (String value : values) {
                View cell = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_maintain_wide_title, holder.tabRoot, false);
                ((TextView) cell.findViewById(R.id.wide_content)).setText(value);
                holder.tabRoot.addView(cell);
            }
        }
        syncScroll(holder);
    }

    /**
     * A recycled row takes the horizontal offset of the rows on screen, so the columns stay lined
     * up with the header.
     */
    private void syncScroll(Holder holder) {
        // The first other child with a tab_root sets the offset; when no other row is on screen,
        // the row keeps whatever offset its view already had.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child == holder.itemView) {
                continue;
            }
            View other = child.findViewById(R.id.tab_root);
            if (other != null) {
                holder.tabRoot.scrollTo(other.getScrollX(), 0);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty table.
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout tabRoot;

        Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            tabRoot = itemView.findViewById(R.id.tab_root);
        }
    }
}
