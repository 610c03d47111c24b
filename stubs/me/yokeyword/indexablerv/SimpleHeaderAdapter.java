// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): a header adapter whose rows look and
// behave like the IndexableAdapter's item rows: they are created and bound by that adapter, and
// taps go to its OnItemContentClickListener with originalPosition -1.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SimpleHeaderAdapter<T extends IndexableEntity> extends IndexableHeaderAdapter<T> {

    private static final int TYPE_SIMPLE_HEADER = Integer.MAX_VALUE - 2;

    private final IndexableAdapter<T> mAdapter;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
        mAdapter = adapter;
    }

    @Override
    public int getItemViewType() {
        return TYPE_SIMPLE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return mAdapter.onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        mAdapter.onBindContentViewHolder(holder, entity);
    }

    @Override
    void onItemClick(View v, int currentPosition, T entity) {
        IndexableAdapter.OnItemContentClickListener<T> listener = mAdapter.getOnItemContentClickListener();
        if (listener != null) {
            listener.onItemClick(v, -1, currentPosition, entity);
        }
    }
}
