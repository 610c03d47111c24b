package com.elvalia.app.uinew.car;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Finds what a user sees on the car library's screens: a text on screen, the list row holding it. */
public final class CarViews {
    private CarViews() {
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until text shows under root (the stand-in answers meanwhile), at most millis of real time. */
    public static TextView await(View root, String text, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            TextView found = text(root, text);
            if (found != null) {
                return found;
            }
            com.elvalia.app.AppTestSupport.idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return text(root, text);
    }

    /** Runs the main looper for millis of real time while the stand-in answers what was asked. */
    public static void settle(long millis) {
        await(null, "", millis);
    }

    /** A copy of the intent as another activity receives it: through a Parcel, extras copied. */
    public static android.content.Intent parceled(android.content.Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return android.content.Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The data a chart was given (the chart stand-in keeps it in mData and offers no getter). */
    public static com.github.mikephil.charting.data.ChartData<?> chartData(com.github.mikephil.charting.charts.Chart<?> chart) {
        try {
            java.lang.reflect.Field field = com.github.mikephil.charting.charts.Chart.class.getDeclaredField("mData");
            field.setAccessible(true);
            return (com.github.mikephil.charting.data.ChartData<?>) field.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps what shows text as a user would, scrolled to first: its list row, or the nearest view that takes clicks. */
    public static void tapRow(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("not on screen: " + text);
        }
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView) && view != root
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        com.elvalia.app.AppTestSupport.tap(scrollTo(view));
    }

    /**
     * Lets a pager finish the page change it animates after a tab is tapped: the host draws
     * nothing, so the scroll a device runs while drawing is run here once its time has passed.
     */
    public static void settlePager(androidx.viewpager.widget.ViewPager pager) {
        com.elvalia.app.AppTestSupport.idle(1000);
        pager.computeScroll();
        com.elvalia.app.AppTestSupport.idle(100);
    }

    /** Scrolls the scroll views and lists holding view, as a user would, until it is in the window. */
    public static <T extends View> T scrollTo(T view) {
        com.elvalia.app.AppTestSupport.idle(50);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        com.elvalia.app.AppTestSupport.idle(100);
        return view;
    }
}
