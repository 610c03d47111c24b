// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): dividers for a
// vertical list driven by a GroupedRecyclerViewAdapter. Below every header, footer and child row it
// leaves the size given for that kind of row and, when a drawable is given, draws it in that space.
package com.donkingliang.groupedadapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedLinearItemDecoration extends RecyclerView.ItemDecoration {

    private final GroupedRecyclerViewAdapter mAdapter;
    private final int mHeaderDividerSize;
    private final Drawable mHeaderDivider;
    private final int mFooterDividerSize;
    private final Drawable mFooterDivider;
    private final int mChildDividerSize;
    private final Drawable mChildDivider;

    public GroupedLinearItemDecoration(GroupedRecyclerViewAdapter adapter,
                                       int headerDividerSize, Drawable headerDivider,
                                       int footerDividerSize, Drawable footerDivider,
                                       int childDividerSize, Drawable childDivider) {
        mAdapter = adapter;
        mHeaderDividerSize = headerDividerSize;
        mHeaderDivider = headerDivider;
        mFooterDividerSize = footerDividerSize;
        mFooterDivider = footerDivider;
        mChildDividerSize = childDividerSize;
        mChildDivider = childDivider;
    }

    private int sizeOf(int type) {
        if (type == GroupedRecyclerViewAdapter.TYPE_HEADER) {
            return mHeaderDividerSize;
        }
        if (type == GroupedRecyclerViewAdapter.TYPE_FOOTER) {
            return mFooterDividerSize;
        }
        return mChildDividerSize;
    }

    private Drawable drawableOf(int type) {
        if (type == GroupedRecyclerViewAdapter.TYPE_HEADER) {
            return mHeaderDivider;
        }
        if (type == GroupedRecyclerViewAdapter.TYPE_FOOTER) {
            return mFooterDivider;
        }
        return mChildDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, sizeOf(mAdapter.judgeType(position)));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
                continue;
            }
            int type = mAdapter.judgeType(position);
            Drawable divider = drawableOf(type);
            int size = sizeOf(type);
            if (divider == null || size <= 0) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
        }
    }
}
