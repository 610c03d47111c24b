package com.elvalia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the Robolectric tests: runs the main looper while the backend stand-in answers on
 * RxJava's io threads, so that replies posted back to the main thread arrive.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Lets {@code millis} of app time pass on the main looper, a little real time for each step. */
    public static void idle(long millis) {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until {@code done} holds or {@code realMillis} of real time have passed
     * (a reply from the stand-in may take longer on a loaded machine); returns whether it holds.
     */
    public static boolean waitUntil(java.util.function.BooleanSupplier done, long realMillis) {
        long end = System.currentTimeMillis() + realMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** The next activity {@code activity} starts within {@code millis} of app time, or null. */
    public static Intent nextStarted(Activity activity, long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle(100);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until {@code done} holds or {@code millis} of real time have passed. */
    public static boolean until(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /**
     * ButterKnife drops a click until the main looper runs the re-enable it posted after the last
     * one; Robolectric clears the looper between tests, so a test that clicks bound views starts
     * with this.
     */
    public static void enableBoundClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps {@code view} as a user does: only a view that is shown, has a size and lies at least
     * partly inside the window (a view further down a scrolling list is scrolled to first).
     */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(new Rect())) {
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("not shown to a user: " + name + " " + view);
        }
        view.performClick();
    }
}
