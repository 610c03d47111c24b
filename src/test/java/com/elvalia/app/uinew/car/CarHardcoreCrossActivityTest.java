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

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.bean.CarHardcoreCrossData;
import com.elvalia.app.uinew.car.adapter.CarHardcodeCross1Adapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** Job 48: the off-road ranking from its deep link, grouped by brand. */
@RunWith(RobolectricTestRunner.class)
public class CarHardcoreCrossActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void offRoadSeriesAreGroupedByBrandAndOpenTheirSeries() {
        CarHardcoreCrossActivity activity = Robolectric.buildActivity(CarHardcoreCrossActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CarHardcodeCross1Adapter adapter = (CarHardcodeCross1Adapter) list.getAdapter();
        await(() -> adapter.getGroupList() != null && !adapter.getGroupList().isEmpty(), 15000);

        List<CarHardcoreCrossData> groups = adapter.getGroupList();
        assertEquals(1, groups.size());
        assertEquals("坦克", groups.get(0).getBrand_name());
        assertEquals(2, groups.get(0).getData().size());
        assertEquals("坦克300", groups.get(0).getData().get(0).getSeries_name());   // best sold first
        assertEquals(View.GONE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertNotNull("the screen's title", CarViews.text(activity.findViewById(R.id.title_bar), "硬派越野"));

        list.scrollToPosition(2);   // header, 坦克300, 坦克500
        idle(100);
        tap(row(list, "坦克500"));
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarSeriesDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("402", series.getStringExtra("seriesId"));
    }
}
