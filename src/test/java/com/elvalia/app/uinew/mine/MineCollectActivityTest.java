/*
 * Seeds two collected articles through the API, then checks the collection screen's three pages,
 * opening an article, and deleting in manage mode. page instantiates the ViewPager fragment at an
 * index, so its view exists without swiping, and asserts every page uses MineCollectFragment.
 * Pages 0 and 1 list both articles, and page 2 shows its no-data layout. In manage mode a tapped
 * row is selected, tv_delete plus the dialog removes it, and the screen leaves manage mode.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.call;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.mine.MineTests.article;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;
import com.elvalia.app.uinew.mine.fragment.MineCollectFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The articles the user collected, by kind, opened from the list, and deleting some in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class MineCollectActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static View page(MineCollectActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        assertTrue(fragment instanceof MineCollectFragment);
        // The returned view is the fragment's root, so callers look up its recycler_view or
        // no-data layout by id.
        return fragment.getView();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void collectedArticlesAreListedOpenedAndDeleted() {
        UserDetail me = signIn("mine-collect");
        // The two collects are made in a fixed order, and the row-order assertions below rely on
        // the order the server returns them in.
        for (String id : new String[]{"102", "101"}) {
            call("POST", "/api/sxc/collect/create", "uid", me.getUserid(), "m", me.getSessionID(), "articleId", id);
        }
        MineCollectActivity collect = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        RecyclerView all = page(collect, 0).findViewById(R.id.recycler_view);
        RecyclerView articles = page(collect, 1).findViewById(R.id.recycler_view);
        View noVideos = page(collect, 2).findViewById(R.id.layout_list_no_data);
        // All three pages load on their own, so the wait covers each before any count is read.
        await(() -> all.getAdapter().getItemCount() > 0 && articles.getAdapter().getItemCount() > 0
                && noVideos.getVisibility() == View.VISIBLE);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("article tab", 2, articles.getAdapter().getItemCount());
        assertEquals("途观L深度试驾：2.0T+8AT到底好不好开", title(all, 0));
        assertEquals("no video collected", View.VISIBLE, noVideos.getVisibility());
        tap(all.findViewHolderForAdapterPosition(1).itemView);
        // The article helper builds the detail screen from the Intent the row tap started.
        NewsArticleDetailActivity opened = article(shadowOf(collect).getNextStartedActivity());
        assertEquals("奥迪Q5L穿越库布其沙漠实录", ((TextView) opened.findViewById(R.id.tv_content_title)).getText().toString());

        // Child index 2 of the title bar is the manage toggle. Its label changes while manage mode
        // is on and returns once the delete finishes.
        TextView manage = (TextView) ((ViewGroup) collect.findViewById(R.id.title_bar)).getChildAt(2);
        tapShown(manage);
        assertEquals("取消", manage.getText().toString());
        // The idle lets the rows rebind into selection mode, so the next tap selects row 0 instead
        // of opening it.
        idle(50);
        tapShown(all.findViewHolderForAdapterPosition(0).itemView);
        tapShown(page(collect, 0).findViewById(R.id.tv_delete));
        idle(50);
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // After the delete only the second article remains, manage mode ends, and the bottom
        // delete bar is hidden again.
        await(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("奥迪Q5L穿越库布其沙漠实录", title(all, 0));
        assertEquals("管理", manage.getText().toString());
        assertEquals(View.GONE, page(collect, 0).findViewById(R.id.ll_bottom).getVisibility());
    }
}
