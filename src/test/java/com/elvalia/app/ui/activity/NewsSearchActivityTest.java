/*
 * Runs the site-wide search screen under Robolectric for a signed-in user. The history fragment's
 * hot ranking loads first. A keyword sent from et_search with the search action brings up the
 * result fragment, whose all tab lists matching series on top and news mentioning the keyword.
 * Focusing the field again returns to the history fragment, where the keyword now leads the
 * labels. Tapping the first hot row there starts the landscape video screen for item 201.
 * Fragments are reached by type through find, because the activity creates them itself.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.bean.RanksBean;
import com.elvalia.app.ui.fragment.NewsSearchHistoryFragment;
import com.elvalia.app.ui.fragment.NewsSearchResultFragment;
import com.elvalia.app.ui.fragment.SearchListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Site-wide search from its deep link: hot ranking, a search across content, series and users, history. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {

    /**
     * Obtains the shared backend once before the test, so it is in place before the activity is
     * built.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Returns the first fragment of the given type that the manager holds, or null when none
     * matches. The callers use the result directly, so a missing fragment surfaces as a
     * NullPointerException.
     */
    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void hotRankingThenSearchAcrossTabsAndKeywordKeptInHistory() {
        ContentTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsSearchActivity.class);
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class, intent).setup().get();
        NewsSearchHistoryFragment history = find(search.getSupportFragmentManager(), NewsSearchHistoryFragment.class);
        // The ranking's adapter is reached from the history fragment's root view; until waits for
        // the ranking to arrive.
        BaseQuickAdapter<RanksBean.Data, ?> hot = adapterOf(history.getView());
        until(() -> hot.getData().size() > 0);
        // The most-read item is 201, the same row tapped at the end.
        assertEquals("most read first", 201, hot.getData().get(0).getTargetid());

        EditText field = search.findViewById(R.id.et_search);
        field.setText("Q5L");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which
        // submits the typed keyword.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(200);
        NewsSearchResultFragment result = find(search.getSupportFragmentManager(), NewsSearchResultFragment.class);
        assertTrue(result.isVisible());
        SearchListFragment all = find(result.getChildFragmentManager(), SearchListFragment.class);
        // The condition allows for the all tab's view not existing yet, and only then checks that
        // ll_top1 is visible with matching series.
        until(() -> all.getView() != null && all.getView().findViewById(R.id.ll_top1).getVisibility() == View.VISIBLE);
        BaseQuickAdapter<CarSeriesBean, ?> series = adapterOf(all.getView().findViewById(R.id.ll_top1));
        assertEquals("奥迪Q5L", series.getData().get(0).getSeries_name());
        BaseQuickAdapter<NewsBean, ?> news = adapterOf(all.getView().findViewById(R.id.recycler_view));
        until(() -> news.getData().size() > 0);
        // Every news result must mention Q5L in its title or description; the title is the failure
        // message, so an unmatched item is named.
        for (NewsBean bean : news.getData()) {
            assertTrue(bean.getTitle(), bean.getTitle().contains("Q5L") || bean.getDesc().contains("Q5L"));
        }

        // the user taps into the search field again
        field.getOnFocusChangeListener().onFocusChange(field, true);
        idle(200);
        assertTrue(history.isVisible());
        // The keyword just searched is the first label, so the latest search leads the history.
        assertEquals("Q5L", ((TextView) ((LabelsView) history.getView().findViewById(R.id.labelsView)).getChildAt(0)).getText().toString());
        tap(shownRow(history.getView().findViewById(R.id.recycler_view), 0));
        // Row 0 is the ranking's first item, 201, which opens as a landscape video with "201" as
        // its newsId extra.
        Intent next = nextStarted(search, 300);
        assertEquals(NewsVideoDetailLandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("newsId"));
    }
}
