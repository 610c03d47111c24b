/*
 * Drives MainActivity's bottom navigation. With no user, the home tab holds a WebViewFragment and
 * tapping the mine tab starts ExcessiveActivity instead of switching tabs. After signInUser1001,
 * the same tap shows the fragment tagged "mine" and hides "home". From there the about entry leads
 * through AboutMeCenterActivity to AboutMeActivity. Each screen after the first is built from the
 * Intent the previous one recorded, because Robolectric only records a start and does not run the
 * started activity.
 */
package com.elvalia.app;

import static com.elvalia.app.AccountTestSupport.signInUser1001;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.enableBoundClicks;
import static com.elvalia.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvalia.app.ui.ExcessiveActivity;
import com.elvalia.app.ui.fragment.WebViewFragment;
import com.elvalia.app.ui.mine.AboutMeActivity;
import com.elvalia.app.ui.mine.AboutMeCenterActivity;
import com.elvalia.app.ui.mine.MineFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The older version's four-tab shell, started by the host (nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() {
        // The shared BackendServer is obtained once per class, before any screen is built.
        BackendServer.shared();
    }

    @Before
    public void clicks() {
        // Runs before each test so a bound-click flag left off by the last tap of an earlier test
        // cannot swallow the first tap here.
        enableBoundClicks();
    }

    @Test
    public void homeOpensTheH5PageAndMineWantsASignedInUser() {
        // Clearing the user first makes the mine tab take its signed-out branch whatever an
        // earlier test left in BaseApplication.
        BaseApplication.getInstance().setUserDetail(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof WebViewFragment);

        tapShown(main.findViewById(R.id.llt_nav_mine));
        // getNextStartedActivity removes the recorded intent from the queue, so the next call sees
        // only what is started after this point.
        assertEquals(ExcessiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signInUser1001();
        // The idle lets the sign-in settle before the same tab is tapped again; the idle after the
        // tap lets the fragment transaction commit before tags are looked up.
        idle(100);
        tapShown(main.findViewById(R.id.llt_nav_mine));
        idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mine").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());

        tapShown(main.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.llt_aboutme));
        Intent center = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutMeCenterActivity.class.getName(), center.getComponent().getClassName());
        AboutMeCenterActivity about = Robolectric.buildActivity(AboutMeCenterActivity.class, center).setup().get();
        tapShown(about.findViewById(R.id.llt_privacy));
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutMeActivity.class.getName(), page.getComponent().getClassName());
        // The privacy entry must pass pageIndex 2; the default of 0 makes a missing extra fail
        // instead of passing by chance.
        assertEquals(2, page.getIntExtra("pageIndex", 0));
    }
}
