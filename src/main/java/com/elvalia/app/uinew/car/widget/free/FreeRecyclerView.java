package com.elvalia.app.uinew.car.widget.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;

/**
 * A vertical list whose rows are table rows: each row keeps its first column in place and holds
 * the other columns in a view with the id tab_root. A sideways drag anywhere on the list scrolls
 * the tab_root of every row (the header row included) by the same amount, so the columns stay
 * lined up.
 */
public class FreeRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    /**
     * Horizontal offset shared by all rows.
     */
    private int mScrollX;

    public FreeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FreeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (trackHorizontalDrag(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (trackHorizontalDrag(e)) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Follows a gesture and, once it moves farther sideways than up or down, takes it over and
     * scrolls the columns. Returns true while the gesture is a sideways drag.
     */
    private boolean trackHorizontalDrag(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mLastX = mDownX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                if (!mDragging) {
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(e.getY() - mDownY);
                    if (dx > mTouchSlop && dx > dy) {
                        mDragging = true;
                        mLastX = x;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // The list may have seen the start of the gesture; cancel it there.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                } else {
                    scrollColumnsTo(mScrollX + (int) (mLastX - x));
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mDragging;
                mDragging = false;
                return wasDragging;
            default:
                break;
        }
        return mDragging;
    }

    /**
     * Scrolls the columns of every row to x, kept between 0 and the widest row's overflow.
     */
    private void scrollColumnsTo(int x) {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i).findViewById(R.id.tab_root);
            if (tab instanceof ViewGroup) {
                max = Math.max(max, overflow((ViewGroup) tab));
            }
        }
        mScrollX = Math.max(0, Math.min(x, max));
        for (int i = 0; i < getChildCount(); i++) {
            syncTab(getChildAt(i));
        }
    }

    /**
     * How far the content of a column strip reaches past its visible width.
     */
    private static int overflow(ViewGroup tab) {
        int right = 0;
        for (int i = 0; i < tab.getChildCount(); i++) {
            right = Math.max(right, tab.getChildAt(i).getRight());
        }
        return Math.max(0, right + tab.getPaddingRight() - tab.getWidth());
    }

    /**
     * Gives a row's column strip the current horizontal offset.
     */
    void syncTab(View row) {
        View tab = row.findViewById(R.id.tab_root);
        if (tab != null && tab.getScrollX() != mScrollX) {
            tab.scrollTo(mScrollX, 0);
        }
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        syncTab(child);
    }
}
