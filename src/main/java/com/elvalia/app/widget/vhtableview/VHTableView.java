package com.elvalia.app.widget.vhtableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A table that scrolls both ways: a title row on top, then the rows in a list that scrolls up and
 * down. Column 0 stays in place, and the other columns of the title row and of every row scroll
 * sideways together. Over the top of the list sits a title layout (for a pinned header the caller
 * adds) and a dimming background layer the caller can show.
 */
public class VHTableView extends LinearLayout {

    private final LinearLayout mTitleRow;
    private final ListView mListView;
    private final FrameLayout mTitleLayout;
    private final View mBgLayout;

    private VHBaseAdapter mAdapter;
    private View mFooterView;
    private SyncScrollView mFirstHListViewScrollView;
    /**
     * Every sideways scroller of the table: the title row's and one per row view.
     */
    private final List<SyncScrollView> mScrollViews = new ArrayList<>();
    /**
     * The scroller the user is moving; only its scrolling is copied to the others.
     */
    private View mCurrentTouchView;
    private int mScrollX;
    private int[] mColumnWidths = new int[0];

    public VHTableView(Context context) {
        this(context, null);
    }

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTitleRow = new LinearLayout(context);
        mTitleRow.setOrientation(HORIZONTAL);
        addView(mTitleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mAdapter != null && position < mAdapter.getContentRows()) {
                mAdapter.OnClickContentRowItem(position, view);
            }
        });
        body.addView(mListView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBgLayout = new View(context);
        mBgLayout.setBackgroundColor(Color.parseColor("#66000000"));
        mBgLayout.setClickable(true);
        mBgLayout.setVisibility(GONE);
        body.addView(mBgLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitleLayout = new FrameLayout(context);
        body.addView(mTitleLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the title row and the rows from the adapter, replacing whatever was shown before;
     * the table goes back to its left edge and the title layout is emptied.
     */
    public void setAdapter(VHBaseAdapter adapter) {
        mAdapter = adapter;
        mScrollViews.clear();
        mScrollX = 0;
        mTitleRow.removeAllViews();
        mTitleLayout.removeAllViews();
        if (mFooterView != null) {
            mListView.removeFooterView(mFooterView);
            mFooterView = null;
        }

        int columns = adapter.getContentColumn();
        mColumnWidths = new int[columns];
        mFirstHListViewScrollView = new SyncScrollView(getContext());
        mCurrentTouchView = mFirstHListViewScrollView;
        LinearLayout titles = new LinearLayout(getContext());
        titles.setOrientation(HORIZONTAL);
        mFirstHListViewScrollView.addView(titles, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int col = 0; col < columns; col++) {
            ViewGroup parent = col == 0 ? mTitleRow : titles;
            View title = adapter.getTitleView(col, parent);
            title.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mColumnWidths[col] = title.getMeasuredWidth() > 0 ? title.getMeasuredWidth() : LayoutParams.WRAP_CONTENT;
            parent.addView(title, new LayoutParams(mColumnWidths[col], LayoutParams.MATCH_PARENT));
        }
        mTitleRow.addView(mFirstHListViewScrollView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        mFooterView = adapter.getFooterView(mListView);
        if (mFooterView != null) {
            mListView.addFooterView(mFooterView, null, false);
        }
        mListView.setAdapter(new RowAdapter());
    }

    /**
     * Sets the view whose sideways scrolling the others follow until the user touches another.
     */
    public void setCurrentTouchView(View view) {
        mCurrentTouchView = view;
    }

    /**
     * The sideways scroller of the title row.
     */
    public HorizontalScrollView getFirstHListViewScrollView() {
        return mFirstHListViewScrollView;
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * The layer over the top of the list that holds the view given to addTitleLayout.
     */
    public FrameLayout getTitleLayout() {
        return mTitleLayout;
    }

    /**
     * The dimming layer over the list, hidden until the caller shows it.
     */
    public View getBgLayout() {
        return mBgLayout;
    }

    /**
     * Shows view in the title layout, in place of any view added before.
     */
    public void addTitleLayout(View view) {
        mTitleLayout.removeAllViews();
        mTitleLayout.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A sideways scroller that, while it is the one being moved, moves all the others with it.
     */
    private class SyncScrollView extends HorizontalScrollView {

        SyncScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            mScrollViews.add(this);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mCurrentTouchView = this;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (mCurrentTouchView == this) {
                mScrollX = l;
                for (SyncScrollView other : mScrollViews) {
                    if (other != this && other.getScrollX() != l) {
                        other.scrollTo(l, 0);
                    }
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // A new or recycled row takes the table's offset once it knows its width.
            if (getScrollX() != mScrollX) {
                scrollTo(mScrollX, 0);
            }
        }
    }

    private static class RowHolder {
        View rowTitle;
        LinearLayout cellRow;
        LinearLayout scrollCells;
        SyncScrollView scrollView;
        View[] cells;
    }

    /**
     * One list item per content row: the adapter's row title view above a line of cells, the
     * first fixed and the rest in a sideways scroller.
     */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAdapter.getContentRows();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder;
            LinearLayout row;
            if (convertView == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(VERTICAL);
                holder = new RowHolder();
                holder.cellRow = new LinearLayout(getContext());
                holder.cellRow.setOrientation(HORIZONTAL);
                row.addView(holder.cellRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                holder.scrollView = new SyncScrollView(getContext());
                holder.scrollCells = new LinearLayout(getContext());
                holder.scrollCells.setOrientation(HORIZONTAL);
                holder.scrollView.addView(holder.scrollCells, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                holder.cells = new View[mColumnWidths.length];
                row.setTag(holder);
            } else {
                row = (LinearLayout) convertView;
                holder = (RowHolder) row.getTag();
            }

            View rowTitle = mAdapter.getTableRowTitleView(position, holder.rowTitle);
            if (rowTitle != holder.rowTitle) {
                if (holder.rowTitle != null) {
                    row.removeView(holder.rowTitle);
                }
                if (rowTitle != null) {
                    row.addView(rowTitle, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                holder.rowTitle = rowTitle;
            }

            for (int col = 0; col < holder.cells.length; col++) {
                ViewGroup cellParent = col == 0 ? holder.cellRow : holder.scrollCells;
                int index = col == 0 ? 0 : col - 1;
                View cell = mAdapter.getTableCellView(position, col, holder.cells[col], cellParent);
                if (cell != holder.cells[col]) {
                    if (holder.cells[col] != null) {
                        cellParent.removeView(holder.cells[col]);
                    }
                    cellParent.addView(cell, index, new LayoutParams(mColumnWidths[col], LayoutParams.MATCH_PARENT));
                    holder.cells[col] = cell;
                }
            }
            if (holder.scrollView.getParent() == null) {
                holder.cellRow.addView(holder.scrollView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            if (holder.scrollView.getScrollX() != mScrollX) {
                holder.scrollView.scrollTo(mScrollX, 0);
            }
            return row;
        }
    }
}
