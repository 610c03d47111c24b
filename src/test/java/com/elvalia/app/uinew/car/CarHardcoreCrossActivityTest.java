/*
 * Tests the off-road ranking screen against the shared backend. The first test waits for the
 * adapter's brand groups, checks their order and content, then scrolls to a later row and taps it
 * to check the series-detail intent it starts. The second test opens the brand filter popup until
 * its list has loaded, picks one brand, submits, and waits for the adapter to drop to that brand's
 * single group. Both tests build their own activity and poll with timeouts, because the data
 * arrives asynchronously after setup.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossData;
import com.elvalia.app.uinew.car.adapter.CarHardcodeCross1Adapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** The off-road ranking from its deep link, grouped by brand and narrowed by its filter popups. */
@RunWith(RobolectricTestRunner.class)
public class CarHardcoreCrossActivityTest {

    @BeforeClass
    public static void backend() {
        // Called once before any test in the class, so the shared backend instance exists before
        // the first activity is built and starts requesting data.
        BackendServer.shared();
    }

    @Test
    public void offRoadSeriesAreGroupedByBrandAndOpenTheirSeries() {
        CarHardcoreCrossActivity activity = Robolectric.buildActivity(CarHardcoreCrossActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CarHardcodeCross1Adapter adapter = (CarHardcodeCross1Adapter) list.getAdapter();
        // The adapter fills its group list only after the response arrives, so the test polls for
        // a non-empty list for up to 15 seconds before reading it.
        await(() -> adapter.getGroupList() != null && !adapter.getGroupList().isEmpty(), 15000);

        List<CarHardcoreCrossData> groups = adapter.getGroupList();
        // Two brand groups are expected, and the first group's first series is the first row under
        // the first header.
        assertEquals(2, groups.size());
        assertEquals("奥迪", groups.get(0).getBrand_name());   // best sold first
        assertEquals("奥迪Q5L", groups.get(0).getData().get(0).getSeries_name());
        assertEquals("大众", groups.get(1).getBrand_name());
        // With groups present, the empty-state view must stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertNotNull("the screen's title", CarViews.text(activity.findViewById(R.id.title_bar), "硬派越野"));

        list.scrollToPosition(3);   // header, 奥迪Q5L, header, 途观L
        // A row can be found only once the list has laid it out, so the scroll is followed by an
        // idle pause before the row is looked up by its text.
        idle(100);
        tap(row(list, "途观L"));
        // The tap does not start an activity in the test; Robolectric records the intent, and this
        // reads back the one the row fired.
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("102", series.getStringExtra("seriesId"));   // 途观L of the car library
    }

    /**
     * Returns the content of the popup shown most recently in the application, so calling it right
     * after a tap reaches the popup that tap opened.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The brand popup offers the ranking's brands; the one picked narrows the list. */
    @Test
    public void brandPickedInThePopupNarrowsTheRanking() {
        CarHardcoreCrossActivity activity = Robolectric.buildActivity(CarHardcoreCrossActivity.class).setup().get();
        CarHardcodeCross1Adapter adapter = (CarHardcodeCross1Adapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Waiting for exactly two groups first makes the later drop to one group show that the
        // filter took effect.
        await(() -> adapter.getGroupList() != null && adapter.getGroupList().size() == 2, 15000);

        // the brands arrive apart from the list: the popup is opened again until it offers them
        await(() -> {
            ((CheckBox) activity.findViewById(R.id.cb_brand)).setChecked(false);
            // The checkbox is cleared just before the tap so that each tap checks it again and
            // reopens the popup; the loop stops once the reopened popup lists the brand.
            tap(activity.findViewById(R.id.cb_brand));
            idle(100);
            return row(popup().findViewById(R.id.recycler_view), "大众") != null;
        }, 5000);
        // Selection is made through the row's text view, not the row itself, and the submit button
        // then applies it.
        tap(row(popup().findViewById(R.id.recycler_view), "大众").findViewById(R.id.tv_car));
        tap(popup().findViewById(R.id.tv_submit));
        // The narrowed list also arrives asynchronously, so the test polls until only the picked
        // brand's group remains.
        await(() -> adapter.getGroupList().size() == 1, 5000);
        assertEquals(1, adapter.getGroupList().size());
        assertEquals("大众", adapter.getGroupList().get(0).getBrand_name());
        assertEquals("途观L", adapter.getGroupList().get(0).getData().get(0).getSeries_name());
    }
}
