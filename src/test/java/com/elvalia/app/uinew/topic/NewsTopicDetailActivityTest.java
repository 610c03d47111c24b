/*
 * Opens topic 11 as a signed-in user and checks what loads. The header title and counts must
 * appear, and there must be two NewsTopicDetailFragment tabs of three posts each: the first led by
 * 301, the second by 501. The test then switches to the second tab by tapping its title, steps the
 * pager's slide by hand, swipes that page up and likes its first post. The post must end up liked,
 * with its like count one higher.
 */
package com.elvalia.app.uinew.topic;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.uinew.topic.fragment.NewsTopicDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The topic page an article's topic link opens: header, recommended and latest posts, like. */
@RunWith(RobolectricTestRunner.class)
public class NewsTopicDetailActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void topicShowsItsPostsHottestAndNewestAndTakesALike() {
        // The like at the end is made as a signed-in user.
        ContentTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTopicDetailActivity.class).putExtra("topicId", "11");
        NewsTopicDetailActivity topic = Robolectric.buildActivity(NewsTopicDetailActivity.class, intent).setup().get();
        List<BaseQuickAdapter<NewsBean, ?>> tabs = new ArrayList<>();
        // Tabs are collected in the order the fragment manager reports them; index 0 is then
        // treated as recommended and index 1 as latest.
        for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsTopicDetailFragment) {
                tabs.add(adapterOf(f.getView()));
            }
        }
        // Exactly two tab fragments must exist, which makes the get(0) and get(1) calls below
        // valid.
        assertEquals(2, tabs.size());
        TextView title = topic.findViewById(R.id.tv_title);
        // The header and both lists load asynchronously; one wait on all three keeps every assert
        // below from racing any of them.
        until(() -> title.getText().length() > 0 && tabs.get(0).getData().size() == 3 && tabs.get(1).getData().size() == 3);
        assertEquals("#新能源车主说#", title.getText().toString());
        assertEquals("1520浏览 . 3讨论", ((TextView) topic.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("recommended: most liked and read first", 301, tabs.get(0).getData().get(0).getId());
        assertEquals("latest: newest first", 501, tabs.get(1).getData().get(0).getId());

        BaseQuickAdapter<NewsBean, ?> latest = tabs.get(1);
        // The count is captured before the tap, so the final assert checks an increase of exactly
        // one rather than a fixed number.
        int likes = latest.getData().get(0).getLikeCount();
        com.flyco.tablayout.SlidingTabLayout tabStrip = topic.findViewById(R.id.slidingTabLayout);
        tap((View) tabStrip.getTitleView(1).getParent());
        androidx.viewpager.widget.ViewPager pager = topic.findViewById(R.id.viewPager);
        // The pager's current item changes at once on the tap; only the slide still has to be
        // stepped.
        assertEquals(1, pager.getCurrentItem());
        // the host draws no frames: the slide to the page is stepped on here as a frame would
        com.elvalia.app.AppTestSupport.idle(700);
        // The idle before this call lets the scroller's time pass, and the idle after lets the
        // work for the settled page run.
        pager.computeScroll();
        com.elvalia.app.AppTestSupport.idle(100);
        // The second tab fragment is looked up again here to get its view, which the swipe and the
        // tap act on.
        View page = topic.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewsTopicDetailFragment)
                .skip(1).findFirst().get().getView();
        ContentTestSupport.swipeUp(page, 300);
        tap(shown(shownRow(page, 0).findViewById(R.id.tv_zan)));
        // The like is applied asynchronously. Once the adapter's first latest item reports liked,
        // its count must be exactly one over the value read before the tap.
        until(() -> latest.getData().get(0).isLike());
        assertEquals(likes + 1, latest.getData().get(0).getLikeCount());
    }
}
