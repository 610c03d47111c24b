/*
 * Drives the vertical short-video feed under Robolectric against the shared local backend. It
 * starts the activity directly with an intent carrying the news id and the video a row would hand
 * over, then waits for the feed to add the other short video after it. It then likes the video on
 * the second page and checks that the adapter's data and the on-screen count both rise by one.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.activity.tiktok.ViewPagerLayoutManager;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The vertical short-video feed (nothing starts it; the host does, with the video a row showed). */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoDetailPor1ActivityTest {

    @BeforeClass
    public static void backend() {
        // Touching the shared backend once per class makes sure the local server is up before any
        // request is sent.
        BackendServer.shared();
    }

    @Test
    public void feedAppendsTheOtherShortVideosAndLikesTheOneOnScreen() {
        ContentTestSupport.signIn();
        NewsBean shown = new Gson().fromJson("{\"id\":301,\"newsType\":4,\"authorId\":7001,\"title\":\"途观L夜间灯光秀\",\"likeCount\":88}", NewsBean.class);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), NewsVideoDetailPor1Activity.class)
                .putExtra("newsId", "301").putExtra("newsDetail", shown);
        NewsVideoDetailPor1Activity feed = Robolectric.buildActivity(NewsVideoDetailPor1Activity.class, intent).setup().get();
        RecyclerView pages = feed.findViewById(R.id.recycler_view);
        assertTrue(pages.getLayoutManager() instanceof ViewPagerLayoutManager);
        BaseQuickAdapter<NewsBean, ?> adapter = adapterOf(pages);
        // The feed fills asynchronously, so the test polls until the adapter holds two items;
        // index 1 must then be 302 and not a second copy of 301.
        until(() -> adapter.getData().size() == 2);
        assertEquals("the shown video is not repeated", 302, adapter.getData().get(1).getId());

        // Scrolling first lays out page 1 as a child, so shownRow can find its like counter.
        pages.scrollToPosition(1);
        TextView zan = shownRow(pages, 1).findViewById(R.id.tv_zan);
        // The expected count is derived from the text on screen: if it reads 5, both the bean and
        // the text must become 6.
        String before = zan.getText().toString();
        tap(shown(zan));
        // isLike turns true only once the like request has been handled, so waiting on it keeps
        // the count checks from racing the request.
        until(() -> adapter.getData().get(1).isLike());
        assertEquals(Integer.parseInt(before) + 1, adapter.getData().get(1).getLikeCount());
        // The row is looked up afresh, so the check covers whichever view now shows page 1.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), ((TextView) shownRow(pages, 1).findViewById(R.id.tv_zan)).getText().toString());
    }
}
