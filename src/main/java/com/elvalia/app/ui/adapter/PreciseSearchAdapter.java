/*
 * Shows a list of strings as tappable rows and reports each tap to one listener with a type code.
 * In child mode, turned on through setIsChild, a leading "-1" entry is drawn as a close icon
 * instead of text. In that mode a tap at position 0 is reported as type 1 whatever the entry
 * holds, and other taps as 3; outside child mode every tap is reported as 2. A null or blank entry
 * still takes a position, but its row is hidden.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvalia.app.R;

import java.util.List;

public class PreciseSearchAdapter extends RecyclerView.Adapter<PreciseSearchAdapter.PreciseHolder> {
    private Context mContext;
    private List<String> datas;

    private OnItemClickListener listener;
    private LayoutInflater inflater;

    /**
     * Read when a row is bound and again when it is tapped, so a change through setIsChild only
     * affects what is drawn once rows are bound again, while taps see the new value at once.
     */
    private boolean isChild = false;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public PreciseSearchAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public PreciseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ietm_search_car_precise_layout, parent, false);
        PreciseHolder holder = new PreciseHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PreciseHolder holder, final int position) {
        // Guards against a null or empty list, although getItemCount already reports 0 in both
        // cases.
        if (datas == null || datas.size() <= 0)
            return;
        holder.llt_root.setVisibility(View.VISIBLE);
        Log.e("AA-----position=", position + " - " + (datas.get(position) == null ? null : datas.get(position).trim()));
        // With isChild true and datas ["-1", "A"], row 0 shows only the close icon and row 1 shows
        // "A". With isChild false, the same "-1" is shown as plain text.
        if (isChild && position == 0 && "-1".equals(datas.get(position))) {
            Glide.with(mContext).load(R.mipmap.x_icon).into(holder.iv_close_child);
            holder.iv_close_child.setVisibility(View.VISIBLE);
            holder.tv_title.setVisibility(View.GONE);
            holder.llt_root.setVisibility(View.VISIBLE);
        } else {
            // Hiding llt_root collapses the row, but the position still counts in getItemCount.
            if (datas.get(position) == null || "".equals(datas.get(position).trim())) {
                holder.llt_root.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.GONE);
            } else {
                holder.iv_close_child.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(datas.get(position));
                holder.llt_root.setVisibility(View.VISIBLE);
            }
        }
        // position is the value from bind time, captured by the anonymous listener, while isChild
        // and listener are read at tap time.
        holder.llt_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    /**
                     * 1是关闭子级； 2是非父级点击| 3是子级点击
                     */
                    if (position == 0 && isChild) {
                        listener.onItemClick(v, position, 1);
                    } else {
                        listener.onItemClick(v, position, isChild ? 3 : 2);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class PreciseHolder extends RecyclerView.ViewHolder {
        LinearLayout llt_root;
        ImageView iv_close_child;
        TextView tv_title;

        public PreciseHolder(View itemView) {
            super(itemView);
            llt_root = itemView.findViewById(R.id.llt_root);
            iv_close_child = itemView.findViewById(R.id.iv_close_child);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }
}
