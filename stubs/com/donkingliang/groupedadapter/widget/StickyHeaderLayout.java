// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a FrameLayout around a
// RecyclerView whose adapter is a GroupedRecyclerViewAdapter. With setSticky(true) it keeps a copy
// of the header of the group at the top of the list pinned over the list, pushed up by the next
// group's header as that one reaches it.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class StickyHeaderLayout extends FrameLayout {

    private RecyclerView mRecyclerView;
    private FrameLayout mStickyLayout;
    private boolean isSticky;
    private BaseViewHolder mStickyHolder;
    private RecyclerView.Adapter mObservedAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            post(StickyHeaderLayout.this::updateStickyView);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In this stub the layout finds its RecyclerView and adds the pinned-header layer only here,
     * the first time sticky is turned on, and a layout with no RecyclerView child is silently left
     * without one; the library instead hooks up its RecyclerView child as that child is added and
     * throws when it is given anything other than a single RecyclerView child.
     */
    public void setSticky(boolean sticky) {
        isSticky = sticky;
        if (sticky && mRecyclerView == null) {
            attachToRecyclerView();
        }
        updateStickyView();
    }

    /** Finds the RecyclerView child and puts the layout that shows the pinned header above it. */
    private void attachToRecyclerView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) getChildAt(i);
                break;
            }
        }
        if (mRecyclerView == null) {
            return;
        }
        mStickyLayout = new FrameLayout(getContext());
        addView(mStickyLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateStickyView();
            }
        });
    }

    private void updateStickyView() {
        if (mRecyclerView == null || mStickyLayout == null) {
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != mObservedAdapter) {
            if (mObservedAdapter != null) {
                mObservedAdapter.unregisterAdapterDataObserver(mObserver);
            }
            mObservedAdapter = adapter;
            mStickyHolder = null;
            mStickyLayout.removeAllViews();
            if (adapter != null) {
                adapter.registerAdapterDataObserver(mObserver);
            }
        }
        if (!isSticky || !(adapter instanceof GroupedRecyclerViewAdapter) || mRecyclerView.getChildCount() == 0) {
            mStickyLayout.setVisibility(View.GONE);
            return;
        }
        GroupedRecyclerViewAdapter groupedAdapter = (GroupedRecyclerViewAdapter) adapter;
        int firstPosition = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(0));
        int group = firstPosition == RecyclerView.NO_POSITION || firstPosition >= groupedAdapter.getItemCount()
                ? -1 : groupedAdapter.getGroupPositionForPosition(firstPosition);
        if (group < 0 || !groupedAdapter.hasHeader(group)) {
            mStickyLayout.setVisibility(View.GONE);
            return;
        }
        if (mStickyHolder == null) {
            mStickyHolder = groupedAdapter.onCreateViewHolder(mStickyLayout, GroupedRecyclerViewAdapter.TYPE_HEADER);
            mStickyLayout.addView(mStickyHolder.itemView);
        }
        groupedAdapter.onBindHeaderViewHolder(mStickyHolder, group);
        mStickyLayout.setVisibility(View.VISIBLE);

        // The next group's header pushes the pinned one up once it reaches its bottom edge.
        int stickyHeight = mStickyLayout.getHeight();
        float offset = 0;
        int nextGroupStart = groupedAdapter.getPositionForGroupStart(group + 1);
        if (group + 1 < groupedAdapter.getGroupCount() && groupedAdapter.hasHeader(group + 1)) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (mRecyclerView.getChildAdapterPosition(child) == nextGroupStart) {
                    int top = child.getTop();
                    if (stickyHeight > 0 && top < stickyHeight) {
                        offset = top - stickyHeight;
                    }
                    break;
                }
            }
        }
        mStickyLayout.setTranslationY(offset);
    }
}
