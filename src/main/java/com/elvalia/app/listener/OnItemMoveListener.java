/*
 * Receives the source and then the target adapter position of a dragged item.
 */
package com.elvalia.app.listener;

public interface OnItemMoveListener {
    void onItemMove(int start, int end);
}
