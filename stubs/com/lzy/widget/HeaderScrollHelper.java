// Stand-in for HeaderViewPager (com.lzy.widget.HeaderScrollHelper): holds the scrolling view of the
// page a HeaderViewPager currently shows, and tells whether that view is scrolled to its top.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    /** A page that can hand out its scrolling view (a RecyclerView, ScrollView, ...). */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrent;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrent = container;
    }

    /** True when there is no scrolling view or it cannot scroll further up. */
    public boolean isTop() {
        View view = mCurrent == null ? null : mCurrent.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
