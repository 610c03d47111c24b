/*
 * A Robolectric test of the browsing-records screen for user 1001. The screen holds two fragments,
 * found by the tags "series" and "news". The test waits for the car list, clears it through a
 * confirmation dialog, switches to the article tab and opens an article. The expected counts add
 * the rows the list itself draws to the record rows.
 */
package com.elvalia.app.ui.mine;

import static com.elvalia.app.AccountTestSupport.signInUser1001;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.enableBoundClicks;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.ui.mine.fragment.CarRecoderFragment;
import com.elvalia.app.ui.mine.fragment.NewsRecoderFragment;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.uinew.mine.MineTests;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The older version's browsing records, started by the host as its "mine" tab does. */
@RunWith(RobolectricTestRunner.class)
public class RecorderActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void clicks() {
        enableBoundClicks();
    }

    @Test
    public void listsBrowsedCarsAndArticlesAndClearsTheCars() {
        // Records are requested as the signed-in user 1001, whose records the backend holds.
        signInUser1001();

        RecorderActivity records = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        // The car fragment is looked up by its tag, and its list is reached through the fragment's
        // view.
        RecyclerView cars = ((CarRecoderFragment) records.getSupportFragmentManager().findFragmentByTag("series"))
                .getView().findViewById(R.id.recyclerview);
        // rows between the list's refresh header and its footer
        assertTrue(until(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2 + 2, 5000));

        tapShown(records.findViewById(R.id.btn_clear));
        // Clearing only happens once the confirmation dialog's positive button is tapped.
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // the empty view stands in for the rows
        assertTrue(until(() -> cars.getAdapter().getItemCount() == 1 + 2, 5000));

        idle(100);
        // Switching to the news tab; the idle calls on either side let the fragment transaction
        // and its view settle before the lookup by tag.
        tapShown(records.findViewById(R.id.rb_news));
        idle(100);
        RecyclerView articles = ((NewsRecoderFragment) records.getSupportFragmentManager().findFragmentByTag("news"))
                .getView().findViewById(R.id.recyclerview);
        // One article plus the two extra rows the list draws.
        assertTrue(until(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 1 + 2, 5000));
        // Row 1 is the first article, because row 0 is the refresh header.
        tapShown(MineTests.row(articles, 1).findViewById(R.id.rootCV));
        assertEquals(WebActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }
}
