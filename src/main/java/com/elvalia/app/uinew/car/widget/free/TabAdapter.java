package com.elvalia.app.uinew.car.widget.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;

import java.util.List;

/**
 * Rows of a free table built like the title row: the row name in the fixed column and one cell
 * per value in the scrolling strip. Column j's text takes colors[j] (repeating when there are
 * more columns than colors), matching the color of that item elsewhere on the screen.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.Holder> {

    private final List<Data> mData;
    private final FreeRecyclerView mRecyclerView;
    private final int[] mColors;

    public TabAdapter(List<Data> data, FreeRecyclerView recyclerView, int[] colors) {
        this.mData = data;
        this.mRecyclerView = recyclerView;
        this.mColors = colors;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = View.inflate(parent.getContext(), R.layout.wide_item, null);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Data item = mData.get(position);
        holder.tv.setText(item.getName());
        holder.tabRoot.removeAllViews();
        List<String> values = item.getArray();
        if (values != null) {
            for (int j = 0; j < values.size(); j++) {
                View cell = View.inflate(holder.itemView.getContext(), R.layout.wide_table, null);
                TextView content = (TextView) cell.findViewById(R.id.wide_content);
                content.setText(values.get(j));
                if (mColors != null && mColors.length > 0) {
                    content.setTextColor(mColors[j % mColors.length]);
                }
                holder.tabRoot.addView(cell);
            }
        }
        mRecyclerView.syncTab(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;
        final LinearLayout tabRoot;

        Holder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tabRoot = (LinearLayout) itemView.findViewById(R.id.tab_root);
        }
    }
}
