// Part of the stand-in for PageGridView (com.wihaohao): the paging both grid views share. Items are
// cut into pages of rows x columns cells, one page per ViewPager page, with a row of dots under
// them when there is more than one page. The pager is as high as its tallest page when the view's
// height is not fixed. Page changes go to the page select listener.
package com.wihaohao;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * PageGridView and PageGridView1 subclass it and supply createCell. setData copies the list and
 * sets a new PagerAdapter whose page count is the item count over the page size, rounded up: 10
 * items at 8 per page give (10+7)/8 = 2 pages, and no items give none. It adds one dot per page,
 * or none for zero or one page. Pages are built on demand by buildPage, which fills slots past the
 * last item with empty views so the last page keeps equal column widths. Dot colours are refreshed
 * for the first page on setData and again on each page change, which also goes to the listener.
 */
abstract class PagedGrid<T> extends LinearLayout {

    /** Told the index of the page that is now shown. */
    public interface OnPageSelectListener {
        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final ViewPager mPager;
    private final LinearLayout mDots;
    protected final List<T> mData = new ArrayList<>();
    private OnPageSelectListener mPageSelectListener;

    PagedGrid(Context context, AttributeSet attrs, int rows, int columns) {
        super(context, attrs);
        mRows = rows;
        mColumns = columns;
        setOrientation(VERTICAL);
        mPager = new WrapHeightPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER);
        int pad = dp(6);
        mDots.setPadding(0, pad, 0, pad);
        addView(mDots, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                if (mPageSelectListener != null) {
                    mPageSelectListener.onPageSelect(position);
                }
            }
        });
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Number of items on one page. */
    public int getPageSize() {
        return mRows * mColumns;
    }

    /** Shows the items from the first page on. */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        final int pages = (mData.size() + getPageSize() - 1) / getPageSize();
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                View view = buildPage(page);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mDots.removeAllViews();
        if (pages > 1) {
            for (int i = 0; i < pages; i++) {
                View dot = new View(getContext());
                LayoutParams lp = new LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mDots.addView(dot, lp);
            }
        }
        updateDots(0);
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        mPageSelectListener = listener;
    }

    private View buildPage(int page) {
        LinearLayout grid = new LinearLayout(getContext());
        grid.setOrientation(VERTICAL);
        for (int r = 0; r < mRows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < mColumns; c++) {
                int position = page * getPageSize() + r * mColumns + c;
                View cell = position < mData.size() ? createCell(position, mData.get(position)) : new View(getContext());
                row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            grid.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return grid;
    }

    /** The view of the item at the position. */
    protected abstract View createCell(int position, T item);

    private void updateDots(int selected) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.rgb(0x36, 0x63, 0xFD) : Color.rgb(0xD8, 0xD8, 0xD8));
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    /** A ViewPager that, without a fixed height, is as high as its tallest page. */
    private static class WrapHeightPager extends ViewPager {

        WrapHeightPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int height = 0;
                int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
