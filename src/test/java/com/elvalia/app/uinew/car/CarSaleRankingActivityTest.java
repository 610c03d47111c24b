/*
 * Tests the sales ranking screen for the latest month, narrowed by its level and country popups.
 * filter opens a popup through its checkbox, taps one choice in each of its lists in order, and
 * submits. The first test narrows by level, then by a country with no matches and one with
 * matches, and taps a row's history link. The second test narrows by level and then uses the title
 * bar's reset to bring back the full ranking and the filters' default labels.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.adapter.CarSaleRankingAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The sales ranking from its deep link, narrowed by the level and country popups. */
@RunWith(RobolectricTestRunner.class)
public class CarSaleRankingActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Reads the adapter on each call, so polling sees the items it holds at that moment.
     */
    private static CarSaleRankingAdapter ranking(CarSaleRankingActivity activity) {
        return (CarSaleRankingAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Opens a filter popup, taps the rows reading {@code choices} in its lists, and confirms. */
    private static void filter(CarSaleRankingActivity activity, int checkBox, String... choices) {
        tap(activity.findViewById(checkBox));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        idle(100);
        // The first choice is tapped in the popup's first list and the second in its second list,
        // so filter takes at most two choices.
        int[] lists = {R.id.recycler_view, R.id.recycler_view1};
        for (int i = 0; i < choices.length; i++) {
            // The idle pause after each tap lets the second list fill in for the first list's
            // choice before that list is searched.
            tap(row(content.findViewById(lists[i]), choices[i]));
            idle(100);
        }
        tap(content.findViewById(R.id.tv_submit));
    }

    @Test
    public void monthRankingNarrowedByLevelThenCountry() {
        CarSaleRankingActivity activity = Robolectric.buildActivity(CarSaleRankingActivity.class).setup().get();
        // The month's ranking holds 9 series, with the first row having the highest sales.
        await(() -> ranking(activity).getItemCount() > 0, 15000);
        assertEquals("2024年06月", ((CheckBox) activity.findViewById(R.id.cb_time)).getText().toString());
        assertEquals(9, ranking(activity).getItemCount());
        assertEquals("秦PLUS", ranking(activity).getItem(0).getSeries_name());
        assertEquals("51016", ranking(activity).getItem(0).getSales_num());

        // Picking SUV in the first list and 中型SUV in the second narrows to 3 series, and the level
        // checkbox then shows the picked level.
        filter(activity, R.id.cb_level, "SUV", "中型SUV");
        await(() -> ranking(activity).getItemCount() == 3, 5000);
        assertEquals("中型SUV", ((CheckBox) activity.findViewById(R.id.cb_level)).getText().toString());
        assertEquals("Model Y", ranking(activity).getItem(0).getSeries_name());
        assertEquals("途观L", ranking(activity).getItem(2).getSeries_name());

        filter(activity, R.id.cb_country, "日本");
        // A country with no series at this level switches to the empty view and hides the list.
        await(() -> activity.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());

        // The country filter applies on top of the level, so 3 mid-size SUVs become 2.
        filter(activity, R.id.cb_country, "德国");
        await(() -> ranking(activity).getItemCount() == 2, 5000);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idle(100);
        // The history link sits on the row's own view, so the test finds the holder for position 1
        // and taps the link inside it.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_history_sales));
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarSaleHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("102", history.getStringExtra("seriesId"));   // 途观L of the car library
    }

    /** The title bar's 重置 brings every filter back: the whole month's ranking under the filters' own names. */
    @Test
    public void resetFromTheTitleBarClearsTheFilters() {
        CarSaleRankingActivity activity = Robolectric.buildActivity(CarSaleRankingActivity.class).setup().get();
        await(() -> ranking(activity).getItemCount() > 0, 15000);
        filter(activity, R.id.cb_level, "SUV", "紧凑型SUV");
        await(() -> ranking(activity).getItemCount() == 2, 5000);

        // The reset control is found by its text inside the title bar and tapped.
        CarViews.tapRow(activity.findViewById(R.id.title_bar), "重置");
        // Reset lifts the level filter, so the count returns from 2 to 9, while the month stays
        // the same.
        await(() -> ranking(activity).getItemCount() == 9, 5000);
        assertEquals(9, ranking(activity).getItemCount());
        assertEquals("级别", ((CheckBox) activity.findViewById(R.id.cb_level)).getText().toString());
        assertEquals("2024年06月", ((CheckBox) activity.findViewById(R.id.cb_time)).getText().toString());
    }
}
