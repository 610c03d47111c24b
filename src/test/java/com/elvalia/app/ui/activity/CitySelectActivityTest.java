/*
 * Robolectric tests for picking a city: from the indexed list, from the search screen that the
 * list starts, and from a location fix supplied through a system property. The pick is not
 * returned as an activity result but posted on EventBus. This test registers itself before each
 * test and unregisters after it, and onCity keeps the last city posted with the CAR_CITY code. The
 * isShow extra decides whether the private-location entry heads the list.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.enableBoundClicks;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.AppTestSupport.waitUntil;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static com.elvalia.app.uinew.car.CarViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a city from the city list asset, by index, by search or where the phone is. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {
    /**
     * Last city posted with CAR_CITY. It stays null until a pick arrives, so reading it without a
     * pick throws NullPointerException.
     */
    private CityBean chosen;

    @Subscribe
    public void onCity(EventObj<Object> event) {
        // Other events on the default bus are ignored, so only a city pick can set the choice.
        if (event.getEventCode() == EventKey.CAR_CITY) {
            chosen = (CityBean) event.getO();
        }
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // Unregisters so this instance stops receiving events once its test ends, and clears the
        // location fix so it cannot carry over into the next test.
        EventBus.getDefault().unregister(this);
        System.clearProperty("location.fix");
    }

    private static CitySelectActivity open(boolean showPrivate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class).putExtra("isShow", showPrivate);
        return Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
    }

    @Test
    public void searchedCityIsTheChoice() {
        CitySelectActivity select = open(true);
        View list = select.findViewById(R.id.indexable_layout);
        assertNotNull("the private choice heads the list", text(list, "位置保密"));
        tapRow(select.findViewById(R.id.title_bar), "搜索");
        Intent next = nextStarted(select, 100);
        // Skips starts that have no component. If nothing more is started, next becomes null and
        // the assertion below throws.
        while (next != null && next.getComponent() == null) {
            next = nextStarted(select, 100);
        }
        assertEquals(CitySearchActivity.class.getName(), next.getComponent().getClassName());

        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("州");
        // Lets the search filter run on the typed character before the results are read.
        idle(100);
        View found = search.findViewById(R.id.recycler_view);
        assertNotNull(text(found, "杭州市"));
        assertNull(text(found, "北京市"));
        tapRow(found, "杭州市");
        // The choice arrives over the bus from the search screen, not from the list screen that
        // started it.
        assertEquals("330100", chosen.getCode());
        assertEquals("浙江省", chosen.getP_name());
        assertTrue(search.isFinishing());
    }

    @Test
    public void locatedCityIsShownAndChosen() {
        // Set before the screen is built and cleared in stop(). Its third field is the city name
        // the screen is expected to show.
        System.setProperty("location.fix", "30.2741,120.1551,杭州市,179,浙江省杭州市西湖区龙井路1号");
        // Both location permissions are granted before the activity is created, so its location
        // request does not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CitySelectActivity select = open(false);
        TextView city = select.findViewById(R.id.tv_city);
        // The located city appears asynchronously, so it is polled for up to 5000 ms.
        assertTrue(waitUntil(() -> "杭州市".equals(city.getText().toString()), 5000));
        enableBoundClicks();
        tap(city);
        assertEquals("330100", chosen.getCode());
        assertTrue(select.isFinishing());
    }

    @Test
    public void indexedCityIsTheChoice() {
        CitySelectActivity select = open(false);
        // With isShow false, the private entry is absent from the list.
        assertNull(text(select.findViewById(R.id.indexable_layout), "位置保密"));
        tapRow(select.findViewById(R.id.indexable_layout), "成都市");
        assertEquals("成都", chosen.getShortname());
        assertTrue(select.isFinishing());
    }
}
