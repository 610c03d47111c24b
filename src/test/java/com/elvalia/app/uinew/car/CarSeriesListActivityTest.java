/*
 * Runs a brand's series list under Robolectric, started with a brandId extra, against the shared
 * test backend. The main list groups series under maker headings and keeps series no longer sold,
 * while the recommended strip above lists only series on sale. Choosing a body type in the radio
 * group narrows the main list, and tapping a row starts the series detail page with that series'
 * id.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.uinew.car.CarViews.await;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static com.elvalia.app.uinew.car.CarViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A brand's series, recommended and by maker, and the body tabs. */
@RunWith(RobolectricTestRunner.class)
public class CarSeriesListActivityTest {

    @BeforeClass
    public static void backend() {
        // Called once before the test, only for what obtaining the shared backend does; the
        // instance is not kept.
        BackendServer.shared();
    }

    @Test
    public void brandSeriesByMakerAndBodyOpenTheSeries() {
        // brandId 1 is the brand whose makers and series the assertions below name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSeriesListActivity.class).putExtra("brandId", "1");
        CarSeriesListActivity activity = Robolectric.buildActivity(CarSeriesListActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        // The maker heading is awaited first; once it shows, the rows under it are checked with
        // plain text lookups.
        assertNotNull(await(list, "一汽-大众", 5000));
        assertNotNull("no longer sold, still listed", text(list, "高尔夫"));
        View recommended = activity.findViewById(R.id.recycler_list);
        assertNotNull(text(recommended, "途观L"));
        assertNull("only series on sale are recommended", text(recommended, "高尔夫"));

        // The body type is chosen by tapping the radio button whose text is SUV, and idle lets the
        // list redraw before it is read.
        com.elvalia.app.AppTestSupport.tap(text(activity.findViewById(R.id.radio_group1), "SUV"));
        idle(100);
        assertNotNull(text(list, "途观L"));
        // A series of another body type is gone from the main list after the filter.
        assertNull(text(list, "朗逸"));

        tapRow(list, "途观L");
        Intent next = nextStarted(activity, 100);
        assertEquals(CarSeriesDetailActivity.class.getName(), next.getComponent().getClassName());
        // 102 is the series id the tapped row carries.
        assertEquals("102", next.getStringExtra("seriesId"));
    }
}
