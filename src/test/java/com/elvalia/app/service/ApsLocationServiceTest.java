/*
 * Exercises ApsLocationService, with the location it reports driven by the location.fix system
 * property. With a fix set, starting AiSearchActivity must store the city and its code in MMKV and
 * then drop the client. Without a fix, a started request keeps its client until freeClient is
 * called. The service is a shared singleton, so both tests end by checking that its client is
 * null.
 */
package com.elvalia.app.service;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.elvalia.app.bean.CityBean;
import com.elvalia.app.ui.activity.AiSearchActivity;
import com.elvalia.app.utils.common.MMKVUtils;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Locating the user as the city, AI and car screens ask for it, over the location stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApsLocationServiceTest {

    @After
    public void clearSetting() {
        // Cleared after each test so the test that expects no fix cannot inherit one, whatever
        // order JUnit runs them in.
        System.clearProperty("location.fix");
    }

    @Test
    public void theAiScreensFirstStartTakesTheLocatedCity() {
        BackendServer.shared();
        System.setProperty("location.fix", "30.2741,120.1551,杭州市,179,浙江省杭州市西湖区龙井路1号");
        // Both location permissions are granted so the screen's request is not stopped at a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(AiSearchActivity.class).setup();
        // The fix names 杭州市 but 杭州 is expected, so this also checks the trailing 市 is dropped;
        // waitUntil polls for up to 5000 ms.
        assertTrue(waitUntil(() -> "杭州".equals(MMKVUtils.getInstance().decodeString("city")), 5000));
        assertEquals("330100", MMKVUtils.getInstance().decodeString("cityCode"));
        assertNull("the client is freed once the city is known", ApsLocationService.getInstance().mLocationClient);
    }

    @Test
    public void aStartedRequestWaitsForAFixUntilTheScreenFreesTheClient() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<CityBean> located = new ArrayList<>();
        ApsLocationService service = ApsLocationService.getInstance();
        service.setAddressCallback(located::add).start(screen);

        // Waiting for isStarted confirms the request is running before idle gives it a second in
        // which no fix can arrive.
        assertTrue(waitUntil(() -> service.mLocationClient != null && service.mLocationClient.isStarted(), 5000));
        idle(1000);
        assertTrue("no fix, so the city stays as it was", located.isEmpty());
        // freeClient releases the client when no fix comes; without it the singleton would keep a
        // started client into later tests.
        service.freeClient();
        assertNull(service.mLocationClient);
    }
}
