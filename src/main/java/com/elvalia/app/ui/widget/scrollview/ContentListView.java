package com.elvalia.app.ui.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * The list inside a ScrollLayout panel. The panel asks it whether it can still scroll up before
 * taking a downward drag, and it reports how far it has scrolled to the panel's listener.
 */
public class ContentListView extends ListView {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A list scrolls internally and calls this with dummy values after each move, so the distance
     * is worked out from the first visible row.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollLayout layout = findScrollLayout();
        if (layout != null && getChildCount() > 0) {
            View first = getChildAt(0);
            layout.childScrolled(getFirstVisiblePosition() * first.getHeight() - first.getTop());
        }
    }

    private ScrollLayout findScrollLayout() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ScrollLayout)) {
            parent = parent.getParent();
        }
        return (ScrollLayout) parent;
    }
}
