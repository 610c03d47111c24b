/*
 * Exercises the launch screen with the shared backend: the first-start consent dialog, the
 * countdown or skip that starts the main screen, and that screen's bottom tabs. The MMKV flag
 * "firstStart", read with a default of true, decides whether consent is asked. Accepting the
 * dialog clears the flag, refusing twice finishes the splash with the flag still set, and a test
 * that stores false beforehand sees no dialog at all.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.ui.dialog.ProtoSchame1Dialog;
import com.elvalia.app.ui.dialog.ProtoSchameDialog;
import com.elvalia.app.ui.fragment.HomeFragment;
import com.elvalia.app.uinew.car.fragment.CarSelectFragment;
import com.elvalia.app.utils.common.MMKVUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The launcher's consent, countdown and skip, then the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void acceptedConsentLeadsToMainScreenWithTheServersTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock is advanced 1100 ms before the test looks for the consent dialog, giving the
        // splash time to show it.
        idle(1100);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof ProtoSchameDialog);
        tap(shown(consent.findViewById(R.id.positive)));
        // Accepting must store false, so the default of true in the read is not what comes back.
        assertFalse(MMKVUtils.getInstance().decodeBool("firstStart", true));

        // Waits up to 5000 ms for the countdown to start the next activity; the refusal test
        // relies on this returning null when nothing starts.
        Intent next = nextStarted(splash, 5000);
        assertNotNull("countdown ends in MainActivity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The tab configuration is fetched in the background and cached under "homeTab"; the main
        // screen is built only once that cache holds the native home entry, so its tabs reflect
        // the server's list.
        assertTrue("tab config fetched and cached", waitUntil(() -> {
            String cachedTabs = MMKVUtils.getInstance().decodeString("homeTab");
            return cachedTabs != null && cachedTabs.contains("-native-home");
        }, 10000));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_tab);
        // Four tabs in the server's order; the third opens AiSearchActivity instead of switching
        // the fragment.
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"首页", "选车", "AI", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_label)).getText().toString());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);

        tap(shown(tabs.getChildAt(1)));
        idle(100);
        // Switching to tab 1 shows its fragment and hides fragment 0, which mFragments lets the
        // test check directly.
        assertTrue(main.mFragments.get(1) instanceof CarSelectFragment);
        assertTrue(main.mFragments.get(1).isVisible());
        assertFalse(main.mFragments.get(0).isVisible());

        tap(shown(tabs.getChildAt(2)));
        assertEquals(AiSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentRefusedTwiceClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1100);
        tap(shown(ShadowDialog.getLatestDialog().findViewById(R.id.negtive)));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof ProtoSchame1Dialog);
        tap(shown(second.findViewById(R.id.negtive)));

        assertTrue(splash.isFinishing());
        // Refusing leaves the flag unset or true, so consent is asked again on the next launch.
        assertTrue(MMKVUtils.getInstance().decodeBool("firstStart", true));
        // Once the splash is finishing, no activity may start within the 5000 ms the countdown
        // would take.
        assertNull(nextStarted(splash, 5000));
    }

    @Test
    public void skipOnLaterStartsOpensMainScreenAtOnce() {
        // Records that consent was already given, so the splash skips the dialog and goes straight
        // to its countdown.
        MMKVUtils.getInstance().encode("firstStart", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1100);
        assertNull("no consent dialog after the first start", ShadowDialog.getLatestDialog());
        tap(shown(splash.findViewById(R.id.tv_timer)));

        // Tapping the timer cuts the countdown short, so 200 ms is enough for MainActivity to
        // start.
        Intent next = nextStarted(splash, 200);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
