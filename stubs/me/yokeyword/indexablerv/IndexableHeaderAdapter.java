// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): rows shown above the letter groups
// of an IndexableLayout under their own index (e.g. "#"). When indexTitle is not null a title row
// made by the IndexableAdapter comes first; each item of datas then gets a row of view type
// getItemViewType() created and bound by this adapter.
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    /** The view type of this adapter's rows; must differ from other header adapters' types. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    String getIndex() {
        return mIndex;
    }

    String getIndexTitle() {
        return mIndexTitle;
    }

    List<T> getDatas() {
        return mDatas;
    }

    /** Called when one of this adapter's rows is tapped; does nothing unless a subclass handles it. */
    void onItemClick(View v, int currentPosition, T entity) {
    }
}
