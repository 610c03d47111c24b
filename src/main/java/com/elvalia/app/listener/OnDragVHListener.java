/*
 * Hooks that ItemDragHelperCallback calls on a view holder when its drag starts and when its view
 * is cleared.
 */
package com.elvalia.app.listener;

public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
