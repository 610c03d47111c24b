package com.elvalia.app.ui.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Slide-up panel laid over a map. Its content is drawn from a top edge that rests at one of three
 * places: OPENED at minOffset from the top, CLOSED at maxOffset from the top, and EXIT with only
 * exitOffset of it showing at the bottom. A vertical drag moves the panel; on release it settles
 * at the nearest place, or the next one in the direction of a fling. Touches above the panel go
 * through to the views underneath. While fully open, a ContentListView inside it scrolls first
 * and a downward drag moves the panel only once the list is at its top.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        OPENED, CLOSED, EXIT
    }

    public interface OnScrollChangedListener {
        /**
         * @param currentProgress 0 when open, 1 at the lowest resting place
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        /**
         * @param top how far the content list has scrolled, in pixels
         */
        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit;
    private boolean allowHorizontalScroll;
    private Status status = Status.CLOSED;
    private OnScrollChangedListener listener;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        settleInPlace();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
        settleInPlace();
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
        settleInPlace();
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    /**
     * When true, a drag that is more sideways than up or down stays with the content (for example
     * a horizontal list); when false the panel takes it too.
     */
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Slides the panel down to its exit place; does nothing unless exit is supported.
     */
    public void setToExit() {
        if (isSupportExit) {
            scrollToStatus(Status.EXIT);
        }
    }

    void childScrolled(int top) {
        if (listener != null) {
            listener.onChildScroll(top);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        settleInPlace();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < panelTop()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                return dragging;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop || (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                boolean panelOpen = panelTop() <= minOffset;
                if (!panelOpen || (dy > 0 && !contentCanScrollUp())) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) < touchSlop) {
                    break;
                }
                dragging = true;
                int top = panelTop() + (int) (ev.getY() - lastY);
                lastY = ev.getY();
                scrollTo(0, -Math.max(minOffset, Math.min(lowestTop(), top)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    settleAfterDrag(velocityTracker.getYVelocity());
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            if (scroller.isFinished()) {
                notifyFinished();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int range = lowestTop() - minOffset;
            float progress = range <= 0 ? 0 : (float) (panelTop() - minOffset) / range;
            listener.onScrollProgressChanged(Math.max(0, Math.min(1, progress)));
        }
    }

    private void settleAfterDrag(float velocityY) {
        int top = panelTop();
        Status target;
        if (Math.abs(velocityY) > minFlingVelocity) {
            if (velocityY < 0) {
                target = top > maxOffset ? Status.CLOSED : Status.OPENED;
            } else {
                target = top < maxOffset || !isSupportExit ? Status.CLOSED : Status.EXIT;
            }
        } else {
            target = Status.OPENED;
            if (Math.abs(top - topFor(Status.CLOSED)) < Math.abs(top - topFor(target))) {
                target = Status.CLOSED;
            }
            if (isSupportExit && Math.abs(top - topFor(Status.EXIT)) < Math.abs(top - topFor(target))) {
                target = Status.EXIT;
            }
        }
        scrollToStatus(target);
    }

    private void scrollToStatus(Status target) {
        status = target;
        if (getHeight() == 0) {
            // Not laid out yet; onLayout puts the panel in place.
            return;
        }
        int dy = -topFor(target) - getScrollY();
        if (dy == 0) {
            notifyFinished();
            return;
        }
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(400, 100 + Math.abs(dy) / 3));
        postInvalidateOnAnimation();
    }

    /**
     * Puts the panel at the place of its status, unless a drag or an animation is moving it.
     */
    private void settleInPlace() {
        if (!dragging && scroller.isFinished() && getHeight() > 0) {
            int wanted = -topFor(status);
            if (getScrollY() != wanted) {
                scrollTo(0, wanted);
                notifyFinished();
            }
        }
    }

    private void notifyFinished() {
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    private int panelTop() {
        return -getScrollY();
    }

    private int topFor(Status target) {
        switch (target) {
            case OPENED:
                return minOffset;
            case EXIT:
                return Math.max(minOffset, getHeight() - exitOffset);
            default:
                return Math.max(minOffset, maxOffset);
        }
    }

    private int lowestTop() {
        return topFor(isSupportExit ? Status.EXIT : Status.CLOSED);
    }

    private boolean contentCanScrollUp() {
        ContentListView list = findContentList(this);
        return list != null && list.canScrollVertically(-1);
    }

    private static ContentListView findContentList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ContentListView) {
                return (ContentListView) child;
            }
            if (child instanceof ViewGroup) {
                ContentListView found = findContentList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
