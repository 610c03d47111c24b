/*
 * Feeds an indexable city list, where the IndexableAdapter base asks for two kinds of rows: letter
 * titles and city entries. This class inflates a separate layout for each kind and fills it. Title
 * rows show the index string the base hands in, and content rows show the city's name. Each holder
 * type keeps its one text view so that binding does not search the view tree again.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityListAdapter extends IndexableAdapter<CityBean> {
    private LayoutInflater mInflater;
    private Context mContext;

    public CityListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // With attachToRoot set to false the RecyclerView adds the view itself, and passing parent
        // still lets the XML root's layout params apply.
        View view = mInflater.inflate(R.layout.item_city_title, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city_content, parent, false);
        return new ContentVH(view);
    }

    /**
     * The cast relies on title rows always getting holders made by onCreateTitleViewHolder, and
     * content rows getting holders made by onCreateContentViewHolder.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).letter.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityBean entity) {
        ((ContentVH) holder).cityName.setText(entity.getName());
    }


    private static class IndexVH extends RecyclerView.ViewHolder {
        TextView letter;

        IndexVH(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.tv_letter);
        }
    }

    private static class ContentVH extends RecyclerView.ViewHolder {
        TextView cityName;

        ContentVH(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_city_name);
        }
    }

}
