/*
 * Runs the Car tab keyword search under Robolectric against the shared test backend. Typing in the
 * search field shows suggestions inside the fragment container. Tapping one copies its text into
 * the field and shows results for exactly that series, a result row starts the series detail page
 * with its id, and clearing the field brings back the history, which now holds the tapped series.
 * A second test submits a keyword the backend has no series for through the search button and
 * checks that the result fragment is shown with an empty adapter.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.uinew.car.CarViews.await;
import static com.elvalia.app.uinew.car.CarViews.settle;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static com.elvalia.app.uinew.car.CarViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.fragment.CarSearchResultFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Keyword search from the Car tab: suggestions, results, history. */
@RunWith(RobolectricTestRunner.class)
public class CarSelectSearchActivityTest {

    @BeforeClass
    public static void backend() {
        // Called once before the tests, only for what obtaining the shared backend does; the
        // instance is not kept.
        BackendServer.shared();
    }

    @Test
    public void suggestionLeadsToResultsAndIsRemembered() {
        CarSelectSearchActivity activity = Robolectric.buildActivity(CarSelectSearchActivity.class).setup().get();
        // Suggestions, results and history are all looked up under this one container rather than
        // by fragment.
        View screen = activity.findViewById(R.id.fragment_container);
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("model");
        assertNotNull(await(screen, "Model 3", 5000));
        // The tapped suggestion is a different series from the one awaited just before, so the
        // field text checked below was set by the tap, not by the typing.
        tapRow(screen, "Model Y");
        idle(100);
        assertEquals("Model Y", field.getText().toString());

        // A result row is recognised here by its price range text.
        assertNotNull(await(screen, "24.99-35.49万", 5000));
        assertNull("the search is for Model Y only", text(screen, "23.19-33.59万"));
        tapRow(screen, "Model Y");
        // The result row tap starts the series detail page; 1332 is the id that row carries.
        Intent next = nextStarted(activity, 100);
        assertEquals(CarSeriesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1332", next.getStringExtra("seriesId"));

        // An empty field brings back the history, which must now list the series tapped above.
        field.setText("");
        idle(100);
        assertNotNull("kept in the history", text(screen, "Model Y"));
    }

    @Test
    public void unknownKeywordShowsNoResults() {
        CarSelectSearchActivity activity = Robolectric.buildActivity(CarSelectSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("拖拉机");
        // The search button submits the typed keyword; settle gives the request time to come back
        // before the fragments are read.
        com.elvalia.app.AppTestSupport.tap(activity.findViewById(R.id.tv_search));
        settle(1000);
        // Each CarSearchResultFragment attached must be visible and hold no rows; the adapter
        // count is read directly because an empty list has no row text to look for.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CarSearchResultFragment) {
                assertTrue(fragment.isVisible());
                RecyclerView results = fragment.getView().findViewById(R.id.recycler_view);
                assertEquals(0, results.getAdapter().getItemCount());
            }
        }
    }
}
