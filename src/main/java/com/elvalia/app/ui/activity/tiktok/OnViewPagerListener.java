package com.elvalia.app.ui.activity.tiktok;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page has been laid out.
     */
    void onInitComplete();

    /**
     * The page at position has left the screen.
     *
     * @param isNext true when the list moved on to a later page
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list has come to rest on the page at position.
     *
     * @param isBottom true when it is the last page
     */
    void onPageSelected(int position, boolean isBottom);
}
