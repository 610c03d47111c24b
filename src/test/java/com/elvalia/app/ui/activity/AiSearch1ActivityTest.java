/*
 * Builds the screen directly with Robolectric and taps the menu. After half a second of idling for
 * the items to move, the second item must be visible and shifted 350 px down. Tapping it must show
 * a toast naming it.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elvalia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** AiSearch1Activity, which nothing in the app starts: the host starts it; its menu slides out. */
@RunWith(RobolectricTestRunner.class)
public class AiSearch1ActivityTest {

    @Test
    public void menuShowsItsItems() {
        AiSearch1Activity screen = Robolectric.buildActivity(AiSearch1Activity.class).setup().get();
        tap(shown(screen.findViewById(R.id.menu)));
        idle(500);
        View item2 = screen.findViewById(R.id.item2);
        assertEquals(View.VISIBLE, item2.getVisibility());
        // The 0.1 tolerance allows for float rounding at the end of the movement.
        assertEquals(350f, item2.getTranslationY(), 0.1f);
        tap(item2);
        assertEquals("第2个条目", ShadowToast.getTextOfLatestToast());
    }
}
