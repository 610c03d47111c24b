/*
 * Touch input runs through a GestureDetector: drags call doScroll directly, while flings start the
 * Scroller, and computeScroll passes its positions to doScroll as differences from lastScrollY.
 * doScroll keeps scrollingOffset within half a row by moving currentItem as rows cross the middle.
 * justify then animates the leftover offset back to zero once the finger lifts or the scroller
 * stops. onDraw asks the adapter for one view per slot around currentItem, handing back earlier
 * views for reuse, and shifts them all by scrollingOffset. The row height is measured once from
 * the adapter and cached until a new adapter is set.
 */
package com.elvalia.app.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: the adapter's items stacked in rows, the current one in the middle
 * between two lines and the rows fading out towards the edges. Dragging or flinging moves the
 * rows, and on release the nearest row snaps into the middle. Every change of the current item,
 * by hand or by setCurrentItem, is reported to the changing listeners.
 */
public class MyWheelView extends View {

    private final List<MyOnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    private final Paint fadePaint = new Paint();
    /**
     * One view per drawing slot, counted from the top row drawn rather than by item index, handed
     * back to the adapter as its convert view on the next draw.
     */
    private final List<View> rowViews = new ArrayList<>();

    private MyWheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    /**
     * How far the rows are moved down from their resting place, in pixels; less than a row.
     */
    private int scrollingOffset;
    /**
     * The scroller position already applied as scrolling; fling and justify both start the
     * scroller at 0 and reset this to 0, so computeScroll applies only the distance moved since
     * its last call.
     */
    private int lastScrollY;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap so the finger takes over from the current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so its negation is
                // positive when the finger moves down, which moves the rows down towards earlier
                // items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The range is so wide that the scroller itself never stops the fling; doScroll
                // ends it when the first or last item is reached.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(MyWheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scroller.forceFinished(true);
        scrollingOffset = 0;
        // Zero makes the next itemHeight() call measure a row from the new adapter.
        itemHeight = 0;
        // Keeps the current item inside the new range, e.g. item 7 becomes 2 for a three-item
        // adapter, and becomes 0 for an empty one; listeners hear of the change.
        changeCurrentItem(Math.max(0, Math.min(itemsCount() - 1, currentItem)));
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public void addChangingListener(MyOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at once. An index out of range is clamped; with no items nothing happens.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeCurrentItem(Math.max(0, Math.min(count - 1, index)));
        invalidate();
    }

    private void changeCurrentItem(int index) {
        // Listeners are not called when the index stays the same.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add listeners from inside onChanged without
            // breaking the loop.
            for (MyOnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for visibleItems rows plus padding, e.g. 5 rows of 120px with 10px top and bottom
        // padding gives 620px, which resolveSize then fits to the parent's limits.
        int height = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // With no fling running the snap starts now; after a fling, computeScroll snaps once the
        // fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // After a fling this starts the snap; when the snap itself finishes the offset is
            // already 0, so justify does nothing more.
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Moves the rows down by delta pixels (up when negative), changing the current item each time
     * a row passes the middle, and stopping at the first and the last item.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        int height = itemHeight();
        if (count == 0 || height == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates towards zero, so negative offsets mirror positive ones. With
        // a 100px row and offset 260: passed 2, rest 60, which is over half a row, so passed 3 and
        // rest -40; the current item moves back by three and the rows sit 40px up.
        int passed = scrollingOffset / height;
        int rest = scrollingOffset % height;
        if (Math.abs(rest) > height / 2) {
            passed += rest > 0 ? 1 : -1;
            rest += rest > 0 ? -height : height;
        }
        int target = currentItem - passed;
        // Before the first item the rows may rest at or above the middle but not below it, and the
        // fling stops.
        if (target < 0) {
            target = 0;
            rest = Math.min(rest, 0);
            scroller.forceFinished(true);
        } else if (target > count - 1) {
            target = count - 1;
            rest = Math.max(rest, 0);
            scroller.forceFinished(true);
        }
        scrollingOffset = rest;
        changeCurrentItem(target);
        invalidate();
    }

    /**
     * Slides the rows back so the current item sits exactly in the middle.
     */
    private void justify() {
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            // Scrolls by the opposite of the offset over 200ms, e.g. 40px down for an offset of
            // -40; computeScroll passes each step to doScroll, which brings the offset to 0.
            scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        int height = itemHeight();
        if (viewAdapter == null || height == 0) {
            return;
        }
        int width = getWidth();
        // Top edge of the middle row, which holds the current item when the offset is 0.
        int centerTop = (getHeight() - height) / 2;
        // One row more than half on each side, so rows sliding in at the edges are drawn too: 5
        // visible items give slots -3 to 3, seven rows.
        int half = visibleItems / 2 + 1;
        int slot = 0;
        for (int i = -half; i <= half; i++, slot++) {
            int index = currentItem + i;
            View convert = slot < rowViews.size() ? rowViews.get(slot) : null;
            View row = index >= 0 && index < count
                    ? viewAdapter.getItem(index, convert, null)
                    : viewAdapter.getEmptyItem(convert, null);
            if (row == null) {
                continue;
            }
            if (slot < rowViews.size()) {
                rowViews.set(slot, row);
            } else {
                rowViews.add(row);
            }
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            row.layout(0, 0, width, height);
            canvas.save();
            // Row i is drawn i rows from the middle row, moved by the current offset.
            canvas.translate(0, centerTop + i * height + scrollingOffset);
            row.draw(canvas);
            canvas.restore();
        }

        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, width, centerTop + height, linePaint);

        // White fading in over the rows towards the top and bottom edges.
        fadePaint.setShader(new LinearGradient(0, 0, 0, centerTop, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, centerTop, fadePaint);
        int bottomStart = centerTop + height;
        // Fades from clear at the lower line to white at the bottom edge, the mirror of the top
        // fade.
        fadePaint.setShader(new LinearGradient(0, bottomStart, 0, getHeight(), 0x00FFFFFF, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bottomStart, width, getHeight(), fadePaint);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The height of one row, taken from the adapter's first row; 40dp without one.
     */
    private int itemHeight() {
        if (itemHeight == 0) {
            View row = viewAdapter == null ? null
                    : itemsCount() > 0 ? viewAdapter.getItem(0, null, null) : viewAdapter.getEmptyItem(null, null);
            if (row != null) {
                // Measured without limits, so the row's own preferred height sets the height of
                // every row.
                row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = row.getMeasuredHeight();
            }
            if (itemHeight == 0) {
                // The fallback is not cached, so measuring is tried again on each call until a row
                // gives a height.
                return (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }
}
