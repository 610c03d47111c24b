/*
 * Adds spacing around RecyclerView items. getItemOffsets picks a rule by layout manager and sets
 * each side of outRect to the full interval or half of it. Outer list edges get the full interval,
 * or zero where the matching show flag is off. Edges shared by neighbours get half each, so two
 * adjacent halves add up to one interval. The dp value is converted to pixels once in the
 * constructor, and the show flags apply only to linear and grid layouts.
 */
package com.elvalia.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels. Halves use integer division, so 15px gives 7px per half.
     */
    private int itemInterval;
    private Context mContext;
    private boolean showLeft;
    private boolean showTop;
    private boolean showRight;
    private boolean showBottom;

    /**
     * The cast truncates, e.g. 5dp at density 2.75 is 13.75 and becomes 13.
     */
    private int dp2Px(int dpValue) {
        int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics());
        return pxValue;
    }

    /**
     * Shows the full interval on all four outer edges.
     */
    public SimpleItemDecoration(Context mContext, int itemInterval) {
        this.mContext = mContext;
        //转换dp间距
        this.itemInterval = dp2Px(itemInterval);

        this.showTop = true;
        this.showLeft = true;
        this.showRight = true;
        this.showBottom = true;
    }

    public SimpleItemDecoration(Context mContext, int itemInterval, boolean showLeft, boolean showTop, boolean showRight, boolean showBottom) {
        this.mContext = mContext;
        //转换dp间距
        this.itemInterval = dp2Px(itemInterval);
        this.showTop = showTop;
        this.showLeft = showLeft;
        this.showRight = showRight;
        this.showBottom = showBottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The superclass call clears outRect, so layout managers not matched below, or a missing
        // adapter, leave zero offsets.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids would
        // get the linear rules.
        if (lm instanceof GridLayoutManager) {
            processGridLayout((GridLayoutManager) lm, outRect, view, parent, state);
        } else if (lm instanceof LinearLayoutManager) {
            processLinearLayout((LinearLayoutManager) lm, outRect, view, parent, state);
        }else if(lm instanceof StaggeredGridLayoutManager){
            processStaggeredGridLayout((StaggeredGridLayoutManager)lm,outRect,view,parent,state);
        }
    }

    private void processStaggeredGridLayout(StaggeredGridLayoutManager lm, Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lm.getSpanCount(); //列数

        // Span index parity decides which side gets the full interval, and the show flags are
        // ignored. With two spans this puts full spacing on the outer edges and half on the shared
        // middle.
        if(lp.getSpanIndex()%2==0){
            //偶数列
            outRect.left = itemInterval;
            outRect.right = itemInterval/2;
        }else{
            //奇数列
            outRect.left = itemInterval/2;
            outRect.right = itemInterval;
        }

        // Rows are counted from the adapter position as if items filled the spans strictly in
        // order, one item per span.
        int totalCount = parent.getAdapter().getItemCount();
        int entirelyLine = totalCount % spanSize;
        int lastColumnItemCount = totalCount / spanSize;
        int maxRow = entirelyLine == 0 ? lastColumnItemCount : lastColumnItemCount + 1; //计算行数
        // Row is 1-based: e.g. with spanCount 2, position 4 gives 5 % 2 = 1 and 5 / 2 = 2, so row
        // 3.
        int repairedLine = (parent.getChildAdapterPosition(view) + 1) % spanSize;
        int row = (parent.getChildAdapterPosition(view) + 1) / spanSize;
        row = (repairedLine == 0) ? row : row + 1;

        if (row == 1) { //第一行
            outRect.top = itemInterval;
            outRect.bottom = itemInterval / 2;
        } else if (row == maxRow) { //最后一行
            outRect.bottom = itemInterval;
            outRect.top = itemInterval / 2;
        } else {  //中间行
            outRect.top = itemInterval / 2;
            outRect.bottom = itemInterval / 2;
        }
    }

    private void processLinearLayout(LinearLayoutManager lm, Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int orientation = lm.getOrientation();
        // May be RecyclerView.NO_POSITION (-1) for a view being removed, which falls into the
        // middle-item branch.
        int index = parent.getChildAdapterPosition(view);
        if (orientation == RecyclerView.HORIZONTAL) {  //水平滚动
            if (showTop) {
                outRect.top = itemInterval;
            } else {
                outRect.top = 0;
            }

            if (showBottom) {
                outRect.bottom = itemInterval;
            } else {
                outRect.bottom = 0;
            }
            // Index 0 is tested before the last index, so a one-item list takes this branch.
            if (index == 0) {
                if (showLeft) {
                    outRect.left = itemInterval;
                } else {
                    outRect.left = 0;
                }
                outRect.right = itemInterval / 2;
            } else if (index == state.getItemCount() - 1) {
                if (showRight) {
                    outRect.right = itemInterval;
                } else {
                    outRect.right = 0;
                }
                outRect.left = itemInterval / 2;
            } else {
                outRect.left = itemInterval / 2;
                outRect.right = itemInterval / 2;
            }
        } else {     //垂直滚动
            if (showLeft) {
                outRect.left = itemInterval;
            } else {
                outRect.left = 0;
            }

            if (showRight) {
                outRect.right = itemInterval;
            } else {
                outRect.right = 0;
            }
            if (index == 0) {
                if (showTop) {
                    outRect.top = itemInterval;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = itemInterval / 2;
            } else if (index == state.getItemCount() - 1) {
                if (showBottom) {
                    outRect.bottom = itemInterval;
                } else {
                    outRect.bottom = 0;
                }
                outRect.top = itemInterval / 2;
            } else {
                outRect.top = itemInterval / 2;
                outRect.bottom = itemInterval / 2;
            }

        }
    }

    /**
     * Maps position to row and column as if every item took exactly one span; the flags govern the
     * outer edges and shared edges get half the interval.
     */
    private void processGridLayout(GridLayoutManager lm, Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

        if (parent.getAdapter() == null) {
            return;
        }

        int spanSize = lm.getSpanCount(); //列数
        int totalCount = parent.getAdapter().getItemCount();
        int entirelyLine = totalCount % spanSize;
        int lastColumnItemCount = totalCount / spanSize;
        // Rounded up: e.g. 8 items in 3 spans give 8 % 3 = 2 and 8 / 3 = 2, so maxRow is 3.
        int maxRow = entirelyLine == 0 ? lastColumnItemCount : lastColumnItemCount + 1;
        // 1 marks the first column, 0 the last, anything else a middle one; e.g. position 5 with 3
        // spans gives 6 % 3 = 0, a last-column item in row 2.
        int repairedLine = (parent.getChildAdapterPosition(view) + 1) % spanSize;
        int row = (parent.getChildAdapterPosition(view) + 1) / spanSize;
        row = (repairedLine == 0) ? row : row + 1;

        if (row == 1) {
            // first row
            if (showTop) {
                outRect.top = itemInterval;
            } else {
                outRect.top = 0;
            }
            // In a grid of only one row, the first row is also the last, so it uses the outer
            // bottom rule.
            if (row == maxRow) {
                if (showBottom) {
                    outRect.bottom = itemInterval;
                } else {
                    outRect.bottom = 0;
                }
            } else {
                outRect.bottom = itemInterval / 2;
            }
        } else if (row == maxRow) {
            if (showBottom) {
                outRect.bottom = itemInterval;
            } else {
                outRect.bottom = 0;
            }
            outRect.top = itemInterval / 2;
        } else {
            outRect.top = itemInterval / 2;
            outRect.bottom = itemInterval / 2;
        }
        // Columns decide left and right the same way rows decide top and bottom.
        switch (repairedLine) {
            case 1:
                if (showLeft) {
                    outRect.left = itemInterval;
                } else {
                    outRect.left = 0;
                }
                outRect.right = itemInterval / 2;
                break;
            case 0:
                if (showRight) {
                    outRect.right = itemInterval;
                } else {
                    outRect.right = 0;
                }
                outRect.left = itemInterval / 2;
                break;
            default:
                outRect.left = itemInterval / 2;
                outRect.right = itemInterval / 2;
                break;
        }
    }
}
