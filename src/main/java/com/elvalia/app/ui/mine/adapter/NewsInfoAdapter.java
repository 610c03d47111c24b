/*
 * Binds each NewsInfo in the constructor's list to an item_news_info row, putting its title and
 * content into two text views. Each Holder looks those views up once, when its row is inflated.
 * Binding a position only sets their text.
 */
package com.elvalia.app.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.model.pojo.NewsInfo;

import java.util.List;

/**
 * Rows of the user's message list: title and text of each message. It keeps the caller's list
 * itself, so changing that list and calling notifyDataSetChanged shows the new rows.
 */
public class NewsInfoAdapter extends RecyclerView.Adapter<NewsInfoAdapter.Holder> {

    private final LayoutInflater inflater;
    private final List<NewsInfo> mData;

    public NewsInfoAdapter(Context context, List<NewsInfo> data) {
        this.inflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_news_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position indexes mData directly, so the caller must not shrink the list without
        // notifying the adapter.
        NewsInfo info = mData.get(position);
        holder.tv_title.setText(info.getTitle());
        holder.tv_content.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return mData == null ? 0 : mData.size();
    }

    /**
     * The views are found once per inflated row, not on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;

        Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
