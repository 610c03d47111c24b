/*
 * Follows a signed-in user from article 102 to its first related item, video 201, and into the
 * landscape video screen that the article starts. The intent the article fires is replayed to
 * build that screen. Its player must list two qualities in order with 1080P current, and its
 * comment count starts at 0. A comment posted from the comment tab then shows in the list and
 * raises the count to 1. Both are awaited with until, since they follow the server's reply.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.ui.fragment.NewsVideoCommentFragment;
import com.elvalia.app.ui.widget.video.LandVideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** A landscape video opened from an article's related list, its related items and comments. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoDetailLandActivityTest {

    /**
     * Obtains the shared backend once before the test, so it is in place before the first activity
     * is built.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void relatedVideoPlaysItsQualitiesAndTakesAComment() {
        ContentTestSupport.signIn();
        Intent article = new Intent(RuntimeEnvironment.getApplication(), NewsArticleDetailActivity.class).putExtra("newsId", "102");
        NewsArticleDetailActivity from = Robolectric.buildActivity(NewsArticleDetailActivity.class, article).setup().get();
        BaseQuickAdapter<NewsBean, ?> related = adapterOf(from.findViewById(R.id.rv_relative_article));
        until(() -> related.getData().size() > 0);
        assertEquals(201, related.getData().get(0).getId());
        tap(shownRow(from.findViewById(R.id.rv_relative_article), 0));
        // nextStarted returns the intent the article started, and buildActivity reuses it so the
        // video screen gets exactly the extras the app passed.
        Intent next = nextStarted(from, 500);
        assertEquals(NewsVideoDetailLandActivity.class.getName(), next.getComponent().getClassName());

        NewsVideoDetailLandActivity video = Robolectric.buildActivity(NewsVideoDetailLandActivity.class, next).setup().get();
        LandVideoPlayer player = video.findViewById(R.id.video_player);
        // urlsMap keeps the qualities in the order they were listed, and the first one, 1080P, is
        // the current url.
        assertEquals("qualities in list order", "[高清1080P, 高清720P]", player.jzDataSource.urlsMap.keySet().toString());
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("/img/v201_1080.mp4"));
        TextView count = video.findViewById(R.id.tv_right_count);
        // The count is filled in after the detail request, so the test waits for any text before
        // expecting "0".
        until(() -> count.getText().length() > 0);
        assertEquals("0", count.getText().toString());

        tap(shown(video.findViewById(R.id.layout_tab_right)));
        idle(100);
        // The comment fragment is taken as the second fragment the manager holds, so this cast
        // depends on the order the screen adds its fragments.
        NewsVideoCommentFragment comments = (NewsVideoCommentFragment) video.getSupportFragmentManager().getFragments().get(1);
        assertTrue(comments.isVisible());
        // tv_comment opens the comment input dialog, taken as the latest dialog shown.
        tap(shown(comments.getView().findViewById(R.id.tv_comment)));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("这个交叉轴太稳了");
        tap(shown(input.findViewById(R.id.iv_send)));
        BaseQuickAdapter<NewsComment, ?> list = adapterOf(comments.getView().findViewById(R.id.commentView));
        // The video starts with no comments, so the posted one is the only row, and the count
        // moves from 0 to 1 once the reply is handled.
        until(() -> list.getData().size() == 1);
        assertEquals("这个交叉轴太稳了", list.getData().get(0).getMessage());
        until(() -> count.getText().toString().equals("1"));
        assertEquals("1", count.getText().toString());
    }
}
