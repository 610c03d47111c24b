/*
 * Takes SplashActivity through its whole lifecycle and reads back the lines logged under the
 * ActivityRunning tag. There must be exactly six lines, one per step in order, each starting with
 * the activity's class name relative to the app package.
 */
package com.elvalia.app.listener;

import static org.junit.Assert.assertEquals;

import com.elvalia.app.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

import backend.BackendServer;

/** The lifecycle callback BaseApplication registers logs each step of every screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLifeCycleCallbackTest {

    @BeforeClass
    public static void backend() {
        // The shared BackendServer is obtained once, before SplashActivity is built for real.
        BackendServer.shared();
    }

    @Test
    public void eachStepOfAScreenIsLoggedUnderOneTag() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();

        // The whole list is compared, so an extra or repeated line under this tag fails the test
        // just as a missing one does.
        assertEquals(Arrays.asList("ui.activity.SplashActivity onCreate", "ui.activity.SplashActivity onStart",
                        "ui.activity.SplashActivity onResume", "ui.activity.SplashActivity onPause",
                        "ui.activity.SplashActivity onStop", "ui.activity.SplashActivity onDestroy"),
                ShadowLog.getLogsForTag("ActivityRunning").stream().map(item -> item.msg).collect(Collectors.toList()));
    }
}
