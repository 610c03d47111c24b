/*
 * Drives the follow lists screen against the shared BackendServer. The first test follows two
 * authors from their home screens, opens the signed-in user's lists and unfollows both rows. The
 * second follows a series from its own page and finds it in the series tab. The third opens
 * another account's lists. Each test uses tab to reach the user or series fragment inside
 * MineFollowActivity, takes that fragment's adapter, and polls with until while the server's
 * replies fill or empty the list.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.uinew.mine.MineTests.row;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeries1Bean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivityTest;
import com.elvalia.app.uinew.mine.bean.FansBean;
import com.elvalia.app.uinew.mine.fragment.MineFollowCarFragment;
import com.elvalia.app.uinew.mine.fragment.MineFollowUserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The user's following lists (users and series) after following an author or a series, and unfollowing from it. */
@RunWith(RobolectricTestRunner.class)
public class MineFollowActivityTest {

    /**
     * Gets the shared server once per class, so it exists before any screen sends a request.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Returns the root view of the first attached fragment that is an instance of type, or null
     * when there is none. Callers look up views on the result straight away, so a missing tab
     * fails the test at that first lookup.
     */
    private static View tab(MineFollowActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void followedAuthorIsListedAndUnfollowedFromTheList() {
        UserDetail me = ContentTestSupport.signIn();
        // Each author is followed from its own home screen. The loop waits for the button to show
        // the followed label before moving on, so the list opened afterwards holds these two
        // authors.
        for (String authorId : new String[]{"7002", "7003"}) {
            Intent author = new Intent(RuntimeEnvironment.getApplication(), AuthorHomeActivity.class)
                    .putExtra("authorId", authorId).putExtra("product", 1);
            AuthorHomeActivity home = Robolectric.buildActivity(AuthorHomeActivity.class, author).setup().get();
            tapShown(home.findViewById(R.id.tv_add_follow));
            until(() -> "已关注".equals(((android.widget.TextView) home.findViewById(R.id.tv_add_follow)).getText().toString()));
        }

        // The signed-in user's own id is passed as authorId, so the lists shown are that user's
        // own follows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineFollowActivity.class).putExtra("authorId", me.getUserid());
        MineFollowActivity follow = Robolectric.buildActivity(MineFollowActivity.class, intent).setup().get();
        BaseQuickAdapter<FansBean, ?> users = adapterOf(tab(follow, MineFollowUserFragment.class));
        until(() -> users.getData().size() == 2);
        // The first row must carry status "1"; the second row's status is not checked.
        assertEquals("1", users.getData().get(0).getStatus());
        // No series was followed in this test, so the series tab shows its empty view.
        assertEquals(View.VISIBLE, tab(follow, MineFollowCarFragment.class).findViewById(R.id.no_data_view).getVisibility());

        // both unfollowed before the first reply arrives: each reply removes its own row
        View first = row(tab(follow, MineFollowUserFragment.class), 0).findViewById(R.id.tv_follow_status);
        // Both status views are taken before either tap. Once the first row is removed, positions
        // shift and row 1 would no longer be there to look up.
        View second = row(tab(follow, MineFollowUserFragment.class), 1).findViewById(R.id.tv_follow_status);
        tap(first);
        tap(second);
        // Waits until both replies have been handled; the latest toast is then the unfollow
        // success message.
        until(() -> users.getData().isEmpty());
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // With no rows left, the user tab switches to its empty view.
        assertEquals(View.VISIBLE, tab(follow, MineFollowUserFragment.class).findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void aSeriesFollowedOnItsPageIsInTheSeriesTab() {
        UserDetail me = ContentTestSupport.signIn();
        CarSeriesDetailActivity page = CarSeriesDetailActivityTest.open("101");
        TextView follow = page.findViewById(R.id.tv_car_series_follow);
        // The wait for the not-yet-followed label makes sure the tap counts as a follow rather
        // than an unfollow.
        until(() -> "关注车系".equals(follow.getText().toString()));
        tap(follow);
        until(() -> "已关注".equals(follow.getText().toString()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineFollowActivity.class).putExtra("authorId", me.getUserid());
        MineFollowActivity following = Robolectric.buildActivity(MineFollowActivity.class, intent).setup().get();
        // The single row expected is the series opened above, which is identified by its name.
        BaseQuickAdapter<CarSeries1Bean, ?> series = adapterOf(tab(following, MineFollowCarFragment.class));
        until(() -> series.getData().size() == 1);
        // The count is asserted again, so a wait that ends without reaching it fails here.
        assertEquals(1, series.getData().size());
        assertEquals("朗逸", series.getData().get(0).getSeriesName());
    }

    @Test
    public void anAuthorsFollowedSeriesAreListed() {
        ContentTestSupport.signIn();
        // The lists of account 7003 are opened while signed in as a different user; the server
        // gives that account two followed series and two followed users.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineFollowActivity.class).putExtra("authorId", "7003");
        MineFollowActivity follow = Robolectric.buildActivity(MineFollowActivity.class, intent).setup().get();
        BaseQuickAdapter<CarSeries1Bean, ?> series = adapterOf(tab(follow, MineFollowCarFragment.class));
        until(() -> series.getData().size() == 2);
        assertEquals(2, series.getData().size());
        // The user tab gets no wait of its own; it relies on its reply having arrived while the
        // series wait ran.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) adapterOf(tab(follow, MineFollowUserFragment.class))).getData().size());
    }
}
