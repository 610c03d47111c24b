package com.elvalia.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.bean.UserDetail;

import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Shared by the content tests: a signed-in user as the app keeps one, or a guest. */
public final class ContentTestSupport {
    private static final AtomicInteger NEXT = new AtomicInteger(9100);

    private ContentTestSupport() {
    }

    /** Signs in a new user (a session the stand-in opened), so that each test starts with its own state. */
    public static UserDetail signIn() {
        clicksEnabled();
        String uid = String.valueOf(NEXT.getAndIncrement());
        UserDetail user = new UserDetail();
        user.setUserid(uid);
        user.setUsername("138000" + uid);
        user.setNickname("用户" + uid);
        user.setSessionID(BackendServer.shared().store().openSession(uid));
        user.setStatus(2);
        BaseApplication.getInstance().setUserDetail(user);
        return user;
    }

    public static void signOut() {
        clicksEnabled();
        BaseApplication.getInstance().setUserDetail(null);
    }

    /**
     * ButterKnife turns all bound clicks off for the rest of a frame through a static flag and turns
     * them on again with a message on the main looper; a test that ends right after a click leaves
     * the flag off for the next test, whose looper no longer holds that message.
     */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the stand-in has answered), at most a few seconds. */
    public static void until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppTestSupport.idle(50);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The first RecyclerView at or under the view. */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The adapter of the first RecyclerView at or under the view. */
    @SuppressWarnings("unchecked")
    public static <T> T adapterOf(View view) {
        RecyclerView recycler = recycler(view);
        return recycler == null ? null : (T) recycler.getAdapter();
    }

    /** The row a user sees at the position of the first RecyclerView at or under the view, laid out on a tall screen. */
    public static View row(View view, int position) {
        RecyclerView recycler = recycler(view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 6000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Brings the view into the window as a user's swipe would: each scrolling parent scrolls until
     * it shows, then the window is laid out again.
     */
    public static <T extends View> T shown(T view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppTestSupport.idle(100);
        return view;
    }

    /** The row at the position of the first RecyclerView at or under the view, scrolled into the window. */
    public static View shownRow(View view, int position) {
        RecyclerView recycler = recycler(view);
        recycler.scrollToPosition(position);
        AppTestSupport.idle(100);
        return shown(recycler.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Drags a finger up from the middle of the view's shown part by distance pixels, as a user scrolls a page on. */
    public static void swipeUp(View view, int distance) {
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getGlobalVisibleRect(seen);
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        View root = view.getRootView();
        long start = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y - distance * i / 10f, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 400, android.view.MotionEvent.ACTION_UP, x, y - distance, 0));
        AppTestSupport.idle(500);
    }
}
