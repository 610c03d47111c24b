/*
 * Runs the series search result page under Robolectric against the shared test backend, started
 * straight from an intent with a keyword extra. The main list first shows hits for that keyword.
 * Text typed into the search field fills a second list with suggestions, and tapping a suggestion
 * replaces the main list's content with that series. Tapping a main-list row then starts another
 * activity whose seriesId extra is read back, so each step depends on the list the step before
 * filled.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.uinew.car.CarViews.await;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static com.elvalia.app.uinew.car.CarViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The series search page (nothing starts it; started as its start() would). */
@RunWith(RobolectricTestRunner.class)
public class CarSearchResultActivityTest {

    @BeforeClass
    public static void backend() {
        // Called once before any test, only for what obtaining the shared backend does; the
        // returned instance is not kept.
        BackendServer.shared();
    }

    @Test
    public void keywordResultsThenSuggestionNarrowsThem() {
        // The keyword travels in the keyWord extra, the only extra this page is given here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSearchResultActivity.class).putExtra("keyWord", "奥迪");
        CarSearchResultActivity activity = Robolectric.buildActivity(CarSearchResultActivity.class, intent).setup().get();
        assertNotNull(await(activity.findViewById(R.id.recycler_view), "奥迪Q5L", 5000));

        ((EditText) activity.findViewById(R.id.et_search_content)).setText("秦");
        // The suggestion is looked for in recycler_view1, not in the result list, once the text
        // typed above has been set.
        assertNotNull(await(activity.findViewById(R.id.recycler_view1), "秦PLUS", 5000));
        tapRow(activity.findViewById(R.id.recycler_view1), "秦PLUS");
        assertNotNull(await(activity.findViewById(R.id.recycler_view), "7.98-13.98万", 5000));
        // None of the first keyword's hits may remain after the suggestion tap, so the list was
        // replaced rather than extended.
        assertNull(text(activity.findViewById(R.id.recycler_view), "奥迪Q5L"));

        tapRow(activity.findViewById(R.id.recycler_view), "秦PLUS");
        // nextStarted returns the intent the row tap started; 751 is the id carried by that
        // series' row.
        assertEquals("751", nextStarted(activity, 100).getStringExtra("seriesId"));
    }
}
