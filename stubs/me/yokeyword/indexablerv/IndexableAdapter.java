// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): the content of an IndexableLayout.
// The layout groups the items given to setDatas under index letters (see IndexableLayout) and asks
// this adapter for the letter title rows and the item rows; taps on an item row go to the
// OnItemContentClickListener.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    private List<T> mDatas = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;
    /** The layout showing this adapter; set by IndexableLayout.setAdapter. */
    IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the items; the layout regroups and redraws them. A null list shows no items. */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }

    List<T> getDatas() {
        return mDatas;
    }

    /** Redraws the rows without regrouping the items. */
    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.redraw();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mContentClickListener;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's index in the list given to setDatas, or -1 for a row
         *                         of a SimpleHeaderAdapter
         * @param currentPosition  the row's position in the list as shown
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
