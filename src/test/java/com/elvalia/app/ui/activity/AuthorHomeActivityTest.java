/*
 * Robolectric tests that open the author home screen against the shared backend and check the
 * profile header, the work lists by type, following, the likes dialog and pinning a post. open()
 * builds the screen for one author id and waits until the nickname and the first work list have
 * both arrived. works() reaches a tab's adapter by counting AuthorArticleListFragment instances in
 * the fragment manager, so tab order depends on the order in which fragments were added. Each test
 * sets its own sign-in state: a signed-in visitor in one, and the author viewing their own page in
 * the other.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.dialog.ToppingOperationDialog;
import com.elvalia.app.ui.fragment.AuthorArticleListFragment;
import com.elvalia.app.uinew.mine.dialog.MineZanDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** An author's home from a comment or byline: profile, works by type, follow, likes, pinning. */
@RunWith(RobolectricTestRunner.class)
public class AuthorHomeActivityTest {

    @BeforeClass
    public static void backend() {
        // The shared backend is obtained once per class, before any activity here is built and
        // starts sending requests.
        BackendServer.shared();
    }

    private static AuthorHomeActivity open(String authorId) {
        // The screen reads the author id and a product extra; every test here passes product 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorHomeActivity.class)
                .putExtra("authorId", authorId).putExtra("product", 1);
        AuthorHomeActivity home = Robolectric.buildActivity(AuthorHomeActivity.class, intent).setup().get();
        // setup() returns before the backend answers, so this waits for both the nickname and at
        // least one work in tab 0; an author with no works would never satisfy this wait.
        until(() -> ((TextView) home.findViewById(R.id.tv_nickname)).getText().length() > 0 && works(home, 0).getData().size() > 0);
        return home;
    }

    private static BaseQuickAdapter<NewsBean, ?> works(AuthorHomeActivity home, int tab) {
        // Tab n is the n-th AuthorArticleListFragment in manager order, so works(home, 2) is the
        // third one. get() throws NoSuchElementException if that fragment has not been created
        // yet.
        Fragment f = home.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof AuthorArticleListFragment).skip(tab).findFirst().get();
        return adapterOf(f.getView());
    }

    private static String text(AuthorHomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void visitorSeesProfileAndWorksByTypeAndFollowsTheAuthor() {
        ContentTestSupport.signIn();
        AuthorHomeActivity home = open("7001");
        assertEquals("车评人老周", text(home, R.id.tv_nickname));
        assertEquals("3", text(home, R.id.tv_num_works));
        // The fan count is read before following, so the later check can expect exactly one more.
        int fans = Integer.parseInt(text(home, R.id.tv_num_fans));
        assertEquals("newest first, deleted left out", 402, works(home, 0).getData().get(0).getId());
        // The third tab fills its list on its own, so it is awaited separately before being read.
        until(() -> works(home, 2).getData().size() > 0);
        assertEquals("the video tab holds both shapes of video", 301, works(home, 2).getData().get(0).getId());
        assertEquals(1, works(home, 2).getData().size());

        tap(shown(home.findViewById(R.id.tv_add_follow)));
        until(() -> text(home, R.id.tv_add_follow).equals("已关注"));
        assertEquals("已关注", text(home, R.id.tv_add_follow));
        // A second screen is opened for the same author; its count is checked, not the count on
        // the screen that is still open.
        assertEquals("a new fan counts once the page is opened again", String.valueOf(fans + 1), text(open("7001"), R.id.tv_num_fans));
        idle(100);
        tap(shown(home.findViewById(R.id.tv_num_zan)));
        // Tapping the like count opens a dialog on the same screen rather than starting a new one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MineZanDialog);
    }

    @Test
    public void authorPinsOwnPostToTheTopOfTheList() {
        ContentTestSupport.signOut();
        UserDetail author = new UserDetail();
        author.setUserid("7003");
        author.setNickname("提问的小李");
        // The author gets a real backend session, so requests made as this user are accepted and
        // the pin action is offered on their own works.
        author.setSessionID(BackendServer.shared().store().openSession("7003"));
        author.setStatus(2);
        BaseApplication.getInstance().setUserDetail(author);
        AuthorHomeActivity home = open("7003");
        BaseQuickAdapter<NewsBean, ?> all = works(home, 0);
        // Before pinning, this author has two works, with 501 first.
        assertEquals(2, all.getData().size());
        assertEquals(501, all.getData().get(0).getId());

        Fragment first = home.getSupportFragmentManager().getFragments().stream().filter(x -> x instanceof AuthorArticleListFragment).findFirst().get();
        // Scrolls the list so that the second row is laid out and can be found among the shown
        // rows.
        ContentTestSupport.swipeUp(first.getView(), 300);
        // Row 1 is the second work. The check below expects 401 to move to the top, so that row is
        // 401.
        tap(shown(shownRow(first.getView(), 1).findViewById(R.id.iv_more)));
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin instanceof ToppingOperationDialog);
        assertEquals("置顶", ((TextView) pin.findViewById(R.id.tv_topping)).getText().toString());
        tap(shown(pin.findViewById(R.id.tv_topping)));
        // Pinning reloads the list after the backend answers, so the test waits for 401 to lead
        // the list and then expects it to carry the top flag.
        until(() -> works(home, 0).getData().get(0).getId() == 401);
        assertEquals(401, works(home, 0).getData().get(0).getId());
        assertTrue(works(home, 0).getData().get(0).isTop());
    }
}
