/*
 * Lays a RecyclerView out as vertical full-screen pages: a PagerSnapHelper snaps each swipe to one
 * page, and the listener gets three kinds of event. The attach listener reports the first attached
 * child as onInitComplete and each detached child as onPageRelease, using drift from
 * scrollVerticallyBy for the direction. onScrollStateChanged reports the page the list settles on.
 * setOnViewPagerListener should be called before the list attaches, or onInitComplete waits for a
 * later child to attach.
 */
package com.elvalia.app.ui.activity.tiktok;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout that shows one full-screen page at a time: a swipe snaps to the next or
 * previous page, and the OnViewPagerListener hears when the first page is ready, when a page is
 * settled on and when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Attached in onAttachedToWindow and released in onDetachedFromWindow; findSnapView in
     * onScrollStateChanged relies on it being attached.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * The last scroll direction: positive when moving on to later pages.
     */
    private int drift;
    /**
     * Never reset, so onInitComplete fires once per manager even if the list is detached and
     * attached again.
     */
    private boolean initNotified;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (!initNotified && onViewPagerListener != null) {
                        initNotified = true;
                        onViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (onViewPagerListener != null) {
                        // A zero last scroll counts as forward, since the test is drift >= 0.
                        onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reporting only on idle means a fling across several pages gives one onPageSelected, for
        // the page it stops on.
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // With 5 items, settling on position 4 gives isBottom true.
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before scrolling so that detach events raised during this scroll see its
        // direction; positive dy moves to later pages in this vertical, non-reversed layout.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
