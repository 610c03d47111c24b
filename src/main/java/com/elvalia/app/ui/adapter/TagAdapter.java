/*
 * Shows a list of tag strings, each row holding a name and a delete icon, in a plain RecyclerView
 * adapter. onCreateViewHolder inflates item_tag_layout, Holder caches its two views once, and
 * onBindViewHolder sets the text and wires the delete icon to the listener given through
 * setListener, which can be set or replaced at any time because the click reads the field only
 * when it fires.
 */
package com.elvalia.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.listener.OnItemClickListener;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.Holder> {
    private List<String> data;
    private OnItemClickListener listener;

    public TagAdapter(List<String> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_layout,
                parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        holder.tv_tag_name.setText(data.get(position));
        // A null listener makes the tap do nothing; otherwise it receives the position this row
        // was bound with and a fixed action code of 1.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any tags exist.
        return data == null ? 0 : data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_tag_name;
        ImageView iv_del;

        public Holder(View view) {
            super(view);
            tv_tag_name = view.findViewById(R.id.tv_tag_name);
            iv_del = view.findViewById(R.id.iv_del);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
