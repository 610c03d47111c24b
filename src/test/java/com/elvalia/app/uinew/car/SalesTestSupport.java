package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.AppTestSupport;
import com.elvalia.app.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/** Shared by the tests of the cost tools and sales screens. */
final class SalesTestSupport {
    private SalesTestSupport() {
    }

    /** Runs the main looper until {@code done} holds or {@code millis} of app time pass (the first request of a run is slow). */
    static void await(BooleanSupplier done, long millis) {
        for (long passed = 0; passed < millis && !done.getAsBoolean(); passed += 100) {
            idle(100);
        }
    }

    /**
     * Taps a shown view whose listener ButterKnife bound. Its listener takes one click per
     * main-looper turn through a static flag, which a click at the end of an earlier test leaves down.
     */
    static void click(View view) {
        AppTestSupport.enableBoundClicks();
        idle(50);
        AppTestSupport.tap(CarViews.scrollTo(view));
    }

    /** Turns the shown month picker's wheels to the month (within its range's last year) and confirms. */
    static void pickMonth(int year, int month) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(100);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        AppTestSupport.tap(dialog.findViewById(R.id.tv_submit));
    }

    /** The data a chart was given (read from the chart stand-in, which has no getter for it). */
    @SuppressWarnings("unchecked")
    static <T> T chartData(Chart<?> chart) {
        return (T) field(Chart.class, chart, "mData");
    }

    /** The text in a pie chart's hole. */
    static String centerText(PieChart chart) {
        return String.valueOf(field(PieChart.class, chart, "mCenterText"));
    }

    private static Object field(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown row of a list that has a text view reading {@code text}, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether a text view inside {@code root} reads {@code text}. */
    static boolean shows(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            if (text.contentEquals(view.getText())) {
                return true;
            }
        }
        return false;
    }

    /** The first view of a type inside {@code root}. */
    static <T extends View> T first(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

}
