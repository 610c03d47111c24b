/*
 * Tests the car-pick screen reached through the app's jump helper. It first opens a series detail
 * screen so that the series becomes the one browsed last, then jumps to the pick screen and checks
 * that its history row opens that series again. Next it scrolls the brand index to its end and
 * taps a brand near the bottom, checking the series-list intent and the brand id that screen
 * receives.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.uinew.car.CarViews.await;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.utils.JumpPageUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The car-pick entry a deep link opens: the series browsed last, then every brand by index. */
@RunWith(RobolectricTestRunner.class)
public class CarModelCollectActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void browsedSeriesAndBrandIndex() {
        // Opening the detail screen and waiting for its name is what records the series as
        // browsed, so the history row exists when the pick screen is built.
        CarSeriesDetailActivity browsed = CarSeriesDetailActivityTest.open("752");
        await(browsed.findViewById(R.id.tv_car_name), "汉", 5000);

        JumpPageUtil.jump2(browsed, "app-native-selectCar");
        Intent entry = nextStarted(browsed, 100);
        assertEquals(CarModelCollectActivity.class.getName(), entry.getComponent().getClassName());
        // The pick screen is built from the intent the jump produced, so it receives the same
        // extras the jump put there.
        CarModelCollectActivity pick = Robolectric.buildActivity(CarModelCollectActivity.class, entry).setup().get();
        tapRow(pick.findViewById(R.id.recycler_view_history), "汉");
        assertEquals("752", nextStarted(pick, 100).getStringExtra("seriesId"));

        ViewGroup index = pick.findViewById(R.id.indexable_layout);
        assertNotNull(await(index, "奥迪", 5000));
        // The index layout's first child is taken as the list of brand rows; scrolling that list
        // to its last item lays out the brands near the end so one can be found and tapped.
        RecyclerView rows = (RecyclerView) index.getChildAt(0);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        tapRow(index, "特斯拉");
        Intent brand = nextStarted(pick, 100);
        assertEquals(CarSeriesListActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("133", brand.getStringExtra("brandId"));
    }
}
