/*
 * Robolectric tests that drive the Car tab of MainActivity against the shared backend stub, and
 * check the screen each tap opens by reading the next started Intent. carTab builds and sets up
 * MainActivity, taps child 1 of the bottom tab bar and idles so the tab's views exist. Each test
 * then waits up to 5000 ms for a hot-brand row before acting. The first test checks the extras
 * passed by a brand-index tap and by a condition-chip tap. The second opens a series detail screen
 * first, so that series appears in the tab's history list and can be reopened from there.
 */
package com.elvalia.app.uinew.car.fragment;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.uinew.car.CarViews.await;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static com.elvalia.app.uinew.car.CarViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;
import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivityTest;
import com.elvalia.app.uinew.car.CarSeriesListActivity;
import com.elvalia.app.uinew.car.CarSpecificResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** The Car tab's hot brands, condition chips, brand index and recently browsed series. */
@RunWith(RobolectricTestRunner.class)
public class CarSelectFragmentTest {

    @BeforeClass
    public static void backend() {
        // Runs once, before any test in the class, so every request the screens make has a server
        // to answer. All tests in the class share that server.
        BackendServer.shared();
    }

    private static MainActivity carTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child index 1 of ll_tab is the tab these tests exercise. The 100 ms idle lets the
        // fragment load and lay out before any view lookup.
        com.elvalia.app.AppTestSupport.tap(((LinearLayout) main.findViewById(R.id.ll_tab)).getChildAt(1));
        idle(100);
        return main;
    }

    @Test
    public void brandsChipsAndIndexOpenTheirScreens() {
        MainActivity main = carTab();
        View tab = main.findViewById(R.id.indexable_layout);
        assertNotNull("hot brand", await(tab, "比亚迪", 5000));
        assertNotNull("condition chip", text(tab, "SUV"));
        // Child 0 of the indexable layout is taken as the RecyclerView holding the hot brands,
        // chips and brand index. The index entries only get bound once scrolled into view, so it
        // scrolls to the last adapter position before searching for the index text.
        RecyclerView rows = (RecyclerView) ((ViewGroup) tab).getChildAt(0);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle(100);
        assertNotNull("brand index", text(tab, "奥迪"));

        tapRow(tab, "奥迪");
        Intent brand = nextStarted(main, 100);
        assertEquals(CarSeriesListActivity.class.getName(), brand.getComponent().getClassName());
        // "33" is the brandId the backend data gives that index entry.
        assertEquals("33", brand.getStringExtra("brandId"));

        // Scrolling back to position 0 rebinds the chip row, so tapRow can find the chip's text
        // again.
        rows.scrollToPosition(0);
        idle(100);
        tapRow(tab, "SUV");
        Intent chip = nextStarted(main, 100);
        assertEquals(CarSpecificResultActivity.class.getName(), chip.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<SelectionBean> filter = (List<SelectionBean>) chip.getSerializableExtra("selectList");
        assertEquals(1, filter.size());
        assertEquals("level", filter.get(0).getParam());
    }

    @Test
    public void browsedSeriesJoinTheRecentList() {
        MainActivity main = carTab();
        View tab = main.findViewById(R.id.indexable_layout);
        assertNotNull(await(tab, "比亚迪", 5000));
        // Opening series 1331 through the helper in CarSeriesDetailActivityTest records it as
        // browsed. Waiting for the name to appear confirms the detail screen loaded before the
        // history list in the still-open main activity is checked.
        CarSeriesDetailActivity browsed = CarSeriesDetailActivityTest.open("1331");
        assertNotNull(await(browsed.findViewById(R.id.tv_car_name), "Model 3", 5000));
        // Gives the history list time to refresh with the browsed series before tapRow looks for
        // it.
        idle(100);
        tapRow(main.findViewById(R.id.recycler_view_history), "Model 3");
        Intent detail = nextStarted(main, 100);
        assertEquals(CarSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1331", detail.getStringExtra("seriesId"));
    }
}
