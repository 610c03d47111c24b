/*
 * Tests the sales-history screen for one series, which is opened with a series id extra. For a
 * known id, the test waits until the line chart has data, then checks that there are 13 monthly
 * points with the first and last values, that the list has the same 13 rows, and what the title
 * reads. For an id the backend has no sales for, it waits for a toast and checks that it shows the
 * server's message.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.chartData;
import static com.elvalia.app.uinew.car.SalesTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.adapter.CarSaleHistoryAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A series' sales history, opened from a ranking row's history link. */
@RunWith(RobolectricTestRunner.class)
public class CarSaleHistoryActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Builds the screen through setup, so it is already created and started, with the request in
     * flight, when it is returned.
     */
    private static CarSaleHistoryActivity open(String seriesId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSaleHistoryActivity.class);
        intent.putExtra("seriesId", seriesId);   // as the ranking row hands it in
        return Robolectric.buildActivity(CarSaleHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void monthsOfTheSeriesAreChartedAndListed() {
        CarSaleHistoryActivity activity = open("1332");
        LineChart chart = activity.findViewById(R.id.line_chart);
        // The chart stays empty until the response arrives, so the test polls the chart's data for
        // up to 15 seconds.
        await(() -> chartData(chart) != null, 15000);

        LineData data = chartData(chart);
        // Thirteen entries span from the first month to the same month a year later, with index 0
        // the oldest month and index 12 the newest, as the two asserts below check.
        assertEquals(13, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(30012f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);    // 2023-06
        assertEquals(38516f, data.getDataSetByIndex(0).getEntryForIndex(12).getY(), 0);   // 2024-06
        CarSaleHistoryAdapter list = (CarSaleHistoryAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // The list holds one row per charted month, so its count matches the chart's 13 entries.
        assertEquals(13, list.getItemCount());
        assertTrue(shows(activity.findViewById(R.id.title_bar), "Model Y历史销量"));
    }

    @Test
    public void unknownSeriesShowsTheServersMessage() {
        // An unknown id yields no chart; the only visible result is the toast, so the test waits
        // for that instead of for chart data.
        CarSaleHistoryActivity activity = open("999");
        await(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("暂无该车系销量", ShadowToast.getTextOfLatestToast());
    }
}
