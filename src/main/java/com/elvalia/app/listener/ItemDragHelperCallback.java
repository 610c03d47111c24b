/*
 * ItemTouchHelper callback that permits dragging but not swiping. It passes moves to the adapter
 * and drag start and end to the view holder through optional interfaces. isLongPressDragEnabled
 * returns false, so a drag begins only when code calls startDrag on the ItemTouchHelper. Adapters
 * that are not OnItemMoveListener and holders that are not OnDragVHListener are skipped without
 * error.
 */
package com.elvalia.app.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    /**
     * 是否可以拖动，返回true表示可以
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * 是否可以被滑动，返回true表示可以
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 获取拖动的标志
     * 如果是表格（GridLayoutManager、StaggeredGridLayoutManager）就可以上下左右拖动，
     * 如果为列表（LinearLayoutManager）那么上下拖动。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grids can move an item in all four directions; any other layout manager, including a
        // null one, allows only vertical drags.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, matching isItemViewSwipeEnabled, so onSwiped has nothing to handle.
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 当拖动item时会回调此方法
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types never swap; returning false tells ItemTouchHelper the move
        // did not happen, so the item stays in place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        RecyclerView.Adapter mAdapter = recyclerView.getAdapter();
        // The move is reported as done whether or not the adapter implements OnItemMoveListener;
        // reordering the data is left to that listener.
        if (mAdapter instanceof OnItemMoveListener) {
            ((OnItemMoveListener) mAdapter).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        //确定某些位置是否可以移到其他位置可以回true
        return true;
    }

    /**
     * 当滑动item时会回调此方法
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Fires onItemSelected only for active drag or swipe states; the idle state sent when a
        // drag ends is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                ((OnDragVHListener) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
