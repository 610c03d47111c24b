/*
 * Tests the comparison screen, where brands, makers or series are added through picker activities
 * and charted month by month. Every activity is built through build, which records its controller
 * so that @After can tear them all down after each test. addBrand drives the brand picker: it
 * opens it, scrolls until the brand's row appears, taps it, and submits. The tests check the chart
 * lines and range for two brands, reject a duplicate brand, and reject a brand added after a
 * maker.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.chartData;
import static com.elvalia.app.uinew.car.SalesTestSupport.click;
import static com.elvalia.app.uinew.car.SalesTestSupport.first;
import static com.elvalia.app.uinew.car.SalesTestSupport.pickMonth;
import static com.elvalia.app.uinew.car.SalesTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Compare the sales of brands, makers or series, added through the sales pickers. */
@RunWith(RobolectricTestRunner.class)
public class CarSaleQueryContrastActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Holds every controller built in the current test in build order; JUnit gives each test a new
     * instance, so the list starts empty.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Pauses, stops and destroys each activity the test built, so no screen from one test is left
     * running into the next.
     */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity with the given intent, which may be null for a deep-link start, and
     * registers its controller for teardown.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private CarSaleQueryContrastActivity open() {
        CarSaleQueryContrastActivity activity = build(CarSaleQueryContrastActivity.class, null);
        // The start-month field is filled once the screen has loaded its default month, so a
        // non-empty field is the sign that the screen is ready.
        await(() -> ((TextView) activity.findViewById(R.id.tv_start_time)).length() > 0, 15000);
        return activity;
    }

    /** Adds a brand through the brand picker the add button opens. */
    private void addBrand(CarSaleQueryContrastActivity activity, String brand) {
        click(activity.findViewById(R.id.tv_add_car));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CarSaleQueryBrandActivity picker = build(CarSaleQueryBrandActivity.class, intent);
        RecyclerView brands = first(picker.findViewById(R.id.indexable_layout), RecyclerView.class);
        // Stops waiting once the brand row is visible, or once the loaded list can no longer
        // scroll down, which means every row has been laid out.
        await(() -> row(brands, brand) != null || !brands.canScrollVertically(1) && brands.getAdapter().getItemCount() > 0, 5000);
        // Scrolls by half the list's height up to 20 times, idling after each step so new rows lay
        // out, until the brand's row is found.
        for (int i = 0; i < 20 && row(brands, brand) == null; i++) {   // further down: scrolled to as a user does
            brands.scrollBy(0, brands.getHeight() / 2);
            idle(100);
        }
        tap(row(brands, brand));
        click(picker.findViewById(R.id.tv_submit));
        // Submitting in the picker must finish it, which hands the choice back to the comparison
        // screen.
        assertTrue(picker.isFinishing());
    }

    private static LineData chart(CarSaleQueryContrastActivity activity) {
        return chartData((LineChart) activity.findViewById(R.id.line_chart));
    }

    @Test
    public void brandsAddedAreComparedMonthByMonth() {
        CarSaleQueryContrastActivity activity = open();
        addBrand(activity, "比亚迪");
        // The middle section appears once the first item is added; waiting for it keeps the second
        // add from starting before the first one lands.
        await(() -> activity.findViewById(R.id.ll_middle).getVisibility() == View.VISIBLE, 5000);
        addBrand(activity, "大众");
        await(() -> chart(activity).getDataSetCount() == 2, 5000);
        // Before a start month is picked, the range runs from the latest month to itself.
        assertEquals("(2024-06-2024-06)", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        click(activity.findViewById(R.id.tv_start_time));
        pickMonth(2024, 4);
        // Picking April as the start gives three monthly entries (April, May, June), so entry 2 is
        // June.
        await(() -> chart(activity).getDataSetByIndex(0).getEntryCount() == 3, 5000);
        // lines in the order added, oldest month first: 比亚迪 June = 秦PLUS 51016 + 汉 13820
        LineData lines = chart(activity);
        assertEquals("比亚迪", lines.getDataSetByIndex(1).getLabel());
        // Data set 1 is the brand added first and data set 0 the one added second; the June value
        // 64836 matches the brand share the share screen shows.
        assertEquals(64836f, lines.getDataSetByIndex(1).getEntryForIndex(2).getY(), 0);
        assertEquals("大众", lines.getDataSetByIndex(0).getLabel());
        assertEquals(35432f, lines.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0);

        // 重置 clears the months; a month can be picked again afterwards
        click(activity.findViewById(R.id.tv_reset));
        // After reset the start month can be picked again, and the field shows the new month.
        click(activity.findViewById(R.id.tv_start_time));
        pickMonth(2024, 4);
        // This reads the field right after picking, without polling, so the month label must
        // update at once.
        assertEquals("2024-04", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void itemsMustDifferAndBeOfOneKind() {
        CarSaleQueryContrastActivity activity = open();
        addBrand(activity, "特斯拉");
        await(() -> activity.findViewById(R.id.ll_middle).getVisibility() == View.VISIBLE, 5000);
        addBrand(activity, "特斯拉");
        // The second add of the same brand is refused with a toast.
        assertEquals("请选择不同的品牌", ShadowToast.getTextOfLatestToast());

        // a maker first, through a brand's "choose maker" button; then a brand is of another kind
        CarSaleQueryContrastActivity makers = open();
        // The maker path starts from a separate comparison screen so its list begins empty.
        click(makers.findViewById(R.id.tv_add_car));
        CarSaleQueryBrandActivity picker = build(CarSaleQueryBrandActivity.class, shadowOf(makers).getNextStartedActivity());
        RecyclerView brands = first(picker.findViewById(R.id.indexable_layout), RecyclerView.class);
        await(() -> row(brands, "大众") != null, 5000);
        idle(100);
        // The row's own select button, not the row, leads on to the maker list for that brand.
        tap(row(brands, "大众").findViewById(R.id.tv_select));
        CarSaleQueryGroupActivity groups = build(CarSaleQueryGroupActivity.class, shadowOf(picker).getNextStartedActivity());
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        await(() -> row(list, "一汽-大众") != null, 5000);
        // The maker screen names the brand it was opened for.
        assertEquals("当前品牌：大众", ((TextView) groups.findViewById(R.id.tv_select)).getText().toString());
        tap(row(list, "一汽-大众"));
        click(groups.findViewById(R.id.tv_submit));
        RecyclerView items = makers.findViewById(R.id.recycler_view);
        // The maker lands in the comparison list once its picker is submitted, so the test polls
        // for one item.
        await(() -> items.getAdapter().getItemCount() == 1, 5000);
        addBrand(makers, "奥迪");
        assertEquals("请选择同一类型的车", ShadowToast.getTextOfLatestToast());
        // Adding a brand after a maker is refused with a toast, and the list keeps its single
        // maker.
        assertEquals(1, items.getAdapter().getItemCount());
    }
}
