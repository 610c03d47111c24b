/*
 * Base RecyclerView adapter that shows the rows of a data list, or a single placeholder row when
 * the list is null or empty. Subclasses supply the row holder and its binding through onRVHolder
 * and onRVBind. They supply the placeholder's layout and text through onEmptyLayout and
 * onEmptyText. The base class picks between the two by view type.
 */
package com.elvalia.app.base;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalia.app.R;

import java.util.List;

public abstract class BaseRVAdapter<M,H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Two view type ids whose values only need to differ.
     */
    private static final int EMPTY = 100;
    private static final int NORMAL = 200;

    public Context mContext;
    private LayoutInflater inflater;
    public List<M> mData;

    public BaseRVAdapter(Context mContext, List<M> mData) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
        // the caller's list itself, which the screens change and then notify
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL) {
            return onRVHolder(mContext, inflater, parent);
        } else {
            View view = inflater.inflate(onEmptyLayout(), parent, false);
            return new EmptyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == NORMAL) {
            // Unchecked cast. It holds because NORMAL holders come only from onRVHolder, which
            // returns H.
            onRVBind((H) holder, position);
        } else {
            ((EmptyHolder) holder).item_menu.setText(onEmptyText());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null && mData.size() > 0) {
            return NORMAL;
        } else {
            return EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // With 0 items the count is 1 and position 0 reports EMPTY. With 3 items the count is 3
        // and every position reports NORMAL, so positions index mData directly.
        return mData == null || mData.size() == 0 ? 1 : mData.size();
    }

    public abstract H onRVHolder(Context mContext, LayoutInflater inflater, ViewGroup parent);
    public abstract  void onRVBind(H holder, int position);


    /**
     * The placeholder layout must contain a TextView with id item_text, which EmptyHolder looks
     * up.
     */
    public abstract int onEmptyLayout();
    public abstract String onEmptyText();

    class EmptyHolder extends RecyclerView.ViewHolder {
        TextView item_menu;

        public EmptyHolder(View view) {
            super(view);
            item_menu = view.findViewById(R.id.item_text);
        }
    }

}
