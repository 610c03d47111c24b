/*
 * Checks the home tab, which builds one view per server module into rl_content and adds a
 * custom-sort footer as the last child. Each test opens a fresh MainActivity whose frame holds
 * HomeFragment, waits for modules to appear and finds them by the text of their tv_title. Hidden
 * flags are kept in MMKV under "homePage", so a second openHome in the same test reads what the
 * first one saved, and the custom-sort screen edits the same list. The backend answers for app
 * version 125, which decides which modules are listed.
 */
package com.elvalia.app.ui.fragment;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.HomePageBean;
import com.elvalia.app.ui.activity.HomeCustomSortActivity;
import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;
import com.elvalia.app.ui.activity.NewsVideoDetailLandActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.uinew.car.CarSaleRankingActivity;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.common.MMKVUtils;

import cn.jzvd.JzvdStd;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The home feed built from the server's module list, hiding and re-ordering modules. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Set by openHome and used to read the activities that taps on the home tab start.
     */
    private MainActivity main;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void laterStart() {
        // Each test runs as a later start, with the first-start flag already cleared.
        MMKVUtils.getInstance().encode("firstStart", false);
    }

    private ViewGroup openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        ViewGroup content = home.getView().findViewById(R.id.rl_content);
        // Module views are added only once the server's list arrives, so this waits until at least
        // one is present.
        waitFor(() -> content.getChildCount() > 0);
        return content;
    }

    /**
     * Polls for up to 10 seconds of wall time, alternating idle(50) with a 20 ms real sleep that
     * gives background requests time to answer. After the deadline it asserts the condition, so a
     * timeout fails the test here rather than at a later lookup.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The titles of the modules shown, top to bottom. */
    private static List<String> titles(ViewGroup content) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            TextView title = content.getChildAt(i).findViewById(R.id.tv_title);
            // Children without a tv_title are left out, so the list holds module titles only.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View module(ViewGroup content, String title) {
        // Maps a title to a child by its position in titles(); this matches the child index as
        // long as every child before it has a title.
        return content.getChildAt(titles(content).indexOf(title));
    }

    /** Scrolls the feed to the module, as a user does to reach it. */
    private static View scrolledTo(ViewGroup content, String title) {
        View module = module(content, title);
        ((View) content.getParent()).scrollTo(0, module.getTop());
        idle(50);
        return module;
    }

    @Test
    public void feedShowsEachModuleOfThisVersionWithItsDataAndTapsOpenTheirPages() {
        ViewGroup content = openHome();
        // Thirteen children means the twelve modules the server lists for version 125 plus the
        // footer; a module not listed for this version is absent.
        assertEquals("12 modules for version 125, then the custom footer", 13, content.getChildCount());
        assertEquals("热门榜单", titles(content).get(1));
        assertFalse(titles(content).contains("旧版专区"));

        RecyclerView series = module(content, "热门车系").findViewById(R.id.recycler_view);
        RecyclerView ranking = module(content, "热门榜单").findViewById(R.id.recycler_view);
        // Waits until four series rows are laid out and the ranking adapter holds two items with
        // at least one row shown.
        waitFor(() -> series.getChildCount() == 4 && ranking.getAdapter().getItemCount() == 2 && ranking.getChildCount() > 0);
        assertEquals("朗逸", ((TextView) series.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tap(shown(series.getChildAt(0)));
        Intent detail = nextStarted(main, 100);
        assertEquals(CarSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The series id 101 is only checked to appear somewhere in the extras, not under a
        // particular key.
        assertTrue(detail.getExtras().toString().contains("101"));

        tap(shown(ranking.getChildAt(0)));
        assertEquals(CarSaleRankingActivity.class.getName(), nextStarted(main, 100).getComponent().getClassName());

        WebView h5 = module(content, "AI助手").findViewById(R.id.web_view);
        // The AI module hosts a WebView, and its last loaded URL shows which page the module
        // pointed it at.
        assertEquals("https://www.vendor-one.example/h5/chat/index.html", shadowOf(h5).getLastLoadedUrl());
    }

    /** A 资讯 row opens its article, one the content part holds. */
    @Test
    public void newsRowOpensItsArticle() {
        ViewGroup content = openHome();
        RecyclerView news = scrolledTo(content, "资讯").findViewById(R.id.recycler_view);
        waitFor(() -> news.getChildCount() == 2);
        tap(news.getChildAt(0));
        Intent next = nextStarted(main, 100);
        NewsArticleDetailActivity article = Robolectric.buildActivity(NewsArticleDetailActivity.class, next).setup().get();
        TextView title = article.findViewById(R.id.tv_content_title);
        // The article screen fetches its content, so its title fills only after that request
        // returns.
        waitFor(() -> title.length() > 0);
        assertEquals("途观L深度试驾：2.0T+8AT到底好不好开", title.getText().toString());
    }

    /** A 视频 row opens its landscape video, which shows the video's description and plays a clip the server serves. */
    @Test
    public void videoRowOpensItsVideoWithItsDescription() throws Exception {
        ViewGroup content = openHome();
        RecyclerView videos = scrolledTo(content, "视频").findViewById(R.id.recycler_view);
        waitFor(() -> videos.getChildCount() == 1);
        tap(videos.getChildAt(0));
        NewsVideoDetailLandActivity video = Robolectric.buildActivity(NewsVideoDetailLandActivity.class, nextStarted(main, 100)).setup().get();
        TextView desc = video.findViewById(R.id.tv_news_desc);
        waitFor(() -> desc.length() > 0);
        assertTrue(desc.getText().toString().startsWith("交叉轴、炮弹坑"));
        // The player's current URL is requested over real HTTP, which also proves the backend
        // serves the clip with status 200 as video/mp4.
        URL clip = new URL(((JzvdStd) video.findViewById(R.id.video_player)).jzDataSource.getCurrentUrl().toString());
        HttpURLConnection answer = (HttpURLConnection) clip.openConnection();
        assertEquals(200, answer.getResponseCode());
        assertEquals("video/mp4", answer.getContentType());
    }

    @Test
    public void hiddenModuleStaysHiddenUntilShownAgainInCustomSort() {
        ViewGroup content = openHome();
        // The first close asks for confirmation in a popup, and confirming hides the module at
        // once.
        tap(shown(module(content, "资讯").findViewById(R.id.iv_close)));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(shown(confirm.getContentView().findViewById(R.id.tv_ok)));
        assertFalse(titles(content).contains("资讯"));
        // once confirmed, later modules close without asking
        tap(shown(module(content, "视频").findViewById(R.id.iv_close)));
        assertFalse(titles(content).contains("视频"));
        // The saved list must mark exactly the two closed modules with is_close; the message
        // argument names the module on failure.
        HomePageBean saved = JsonUtils.parseJson(MMKVUtils.getInstance().decodeString("homePage"), HomePageBean.class);
        for (HomePageBean.Modules m : saved.getModules()) {
            assertEquals(m.getTitle(), m.getTitle().equals("资讯") || m.getTitle().equals("视频"), m.isIs_close());
        }

        // a new start keeps both hidden
        content = openHome();
        // After a fresh open, 13 children minus the two hidden modules leaves 11, footer included.
        assertEquals(11, content.getChildCount());

        // The footer is the last child, and its tv_custom opens the sort screen.
        tap(shown(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_custom)));
        Intent sortIntent = nextStarted(main, 100);
        assertEquals(HomeCustomSortActivity.class.getName(), sortIntent.getComponent().getClassName());
        HomeCustomSortActivity sort = Robolectric.buildActivity(HomeCustomSortActivity.class, sortIntent).setup().get();
        RecyclerView hidden = sort.findViewById(R.id.recycler_view2);
        // The sort screen's second list holds the hidden modules, here the two just closed.
        waitFor(() -> hidden.getChildCount() == 2);
        assertEquals("资讯", ((TextView) hidden.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Checking a hidden module and confirming with tv_right shows it again and finishes the
        // screen; the content from the second open must update without being reopened.
        tap(shown(hidden.getChildAt(0).findViewById(R.id.iv_check)));
        tap(shown(sort.findViewById(R.id.tv_right)));
        idle(500);

        assertTrue(sort.isFinishing());
        List<String> shown = titles(content);
        // titles() skips the footer, so the last entry is the re-shown module, placed after every
        // module already shown.
        assertEquals("shown again, after the modules shown before", "资讯", shown.get(shown.size() - 1));
        assertFalse(shown.contains("视频"));
    }

    @Test
    public void newServerVersionKeepsTheModulesTheUserHid() {
        // Seeds a saved list of version 2 with the news module closed, before the home tab reads
        // the server's newer list.
        MMKVUtils.getInstance().encode("homePage", "{\"version\":2,\"modules\":["
                + "{\"moudle_id\":\"news\",\"title\":\"资讯\",\"type\":6,\"android\":[\"125\"],\"is_close\":true}]}");
        ViewGroup content = openHome();
        // The server's twelve modules plus the footer would make 13; the closed flag is carried
        // over to the new list, leaving 12.
        assertEquals(12, content.getChildCount());
        assertFalse(titles(content).contains("资讯"));
        // The newer server list, version 3, is cached under "homePageF".
        assertTrue(MMKVUtils.getInstance().decodeString("homePageF").contains("\"version\":3"));
    }
}
