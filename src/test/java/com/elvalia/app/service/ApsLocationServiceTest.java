package com.elvalia.app.service;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvalia.app.bean.CityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Locating the user as the city and car screens ask for it, over the location stand-in (no fix to be had). */
@RunWith(RobolectricTestRunner.class)
public class ApsLocationServiceTest {

    @Test
    public void aStartedRequestWaitsForAFixUntilTheScreenFreesTheClient() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<CityBean> located = new ArrayList<>();
        ApsLocationService service = ApsLocationService.getInstance();
        service.setAddressCallback(located::add).start(screen);

        assertTrue(waitUntil(() -> service.mLocationClient != null && service.mLocationClient.isStarted(), 5000));
        idle(1000);
        assertTrue("no fix, so the city stays as it was", located.isEmpty());
        service.freeClient();
        assertNull(service.mLocationClient);
    }
}
