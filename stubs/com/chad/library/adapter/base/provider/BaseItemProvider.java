// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): one row kind of a
// MultipleItemRvAdapter. viewType() names the kind that MultipleItemRvAdapter.getViewType returns,
// layout() the row layout, and convert binds an item with its index in the adapter's data.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /** The context of the list; set by the adapter when it creates and binds rows. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
