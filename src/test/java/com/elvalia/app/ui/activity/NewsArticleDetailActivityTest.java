/*
 * Exercises the article detail screen under Robolectric against BackendServer.shared(). The tests
 * cover a guest reading article 101, a user posting and deleting a comment, liking and reporting
 * other users' comments and replies, and toggling like, collect and follow. They also cover the
 * guest login prompt, the share sheet, the more menu, and deleted and unknown articles. Each test
 * signs in or out first, since that changes what the screen offers. Each then opens the screen
 * through open, which waits for the load and fires the page's height callback. Taps go to shown
 * views, and results are awaited with until.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsComment;
import com.donkingliang.labels.LabelsView;
import com.elvalia.app.ui.dialog.CommentDeleteDialog;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.ui.dialog.NewsDanmuDialog;
import com.elvalia.app.ui.dialog.NewsFeedBackDialog;
import com.elvalia.app.ui.dialog.NewsReplyListDialog;
import com.elvalia.app.ui.dialog.NewsReportDialog;
import com.elvalia.app.ui.dialog.ShareDialog;
import com.elvalia.app.ui.dialog.SharePosterDialog;
import com.elvalia.app.ui.dialog.imagescan.ImageScanDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/** What the article screen a feed row opens does. */
@RunWith(RobolectricTestRunner.class)
public class NewsArticleDetailActivityTest {

    /**
     * Obtains the shared backend once before any test, so it is in place before the first activity
     * is built.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Builds and sets up the screen for a news id, then waits until the related-articles list has
     * rows or a toast has appeared. That way both an id that loads and one whose load fails
     * return.
     */
    private static NewsArticleDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsArticleDetailActivity.class).putExtra("newsId", id);
        NewsArticleDetailActivity activity = Robolectric.buildActivity(NewsArticleDetailActivity.class, intent).setup().get();
        until(() -> ((BaseQuickAdapter<?, ?>) adapterOf(activity.findViewById(R.id.rv_relative_article))).getData().size() > 0
                || ShadowToast.getLatestToast() != null);
        // The bridge lookup can return null, so the height callback is fired only when a bridge
        // named app is registered.
        Object page = shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("app");
        if (page != null) {
            // the page's script reports its height once drawn, which uncovers the article
            ((NewsArticleDetailActivity.NewsDetailCallback) page).getDocumentHeight(2000);
        }
        // Idles once more so work queued by the height callback runs before the caller reads the
        // screen.
        idle(300);
        return activity;
    }

    /**
     * Reads a view's text as a String; an id naming a view that is not a TextView fails the cast.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guestReadsArticleWithCommentsRelatedItemsAndImages() {
        ContentTestSupport.signOut();
        // Opened signed out, so everything checked below is what a guest sees.
        NewsArticleDetailActivity activity = open("101");

        assertEquals("途观L深度试驾：2.0T+8AT到底好不好开", text(activity, R.id.tv_content_title));
        // the host's web view keeps no frame of its own; the room the layout gives the body is its measure
        View body = activity.findViewById(R.id.web_view);
        assertTrue("the body has room", body.getMeasuredHeight() > 0);
        // The body's grandparent must be scrollView, so the web view scrolls together with the
        // title, author and comments.
        assertTrue("in the scrolling part", body.getParent().getParent() == activity.findViewById(R.id.scrollView));
        assertEquals("车评人老周", text(activity, R.id.tv_author_name));
        // The label reads 3 while the list holds 2 comments, so tv_comment_count is not the number
        // of loaded rows.
        assertEquals("3", text(activity, R.id.tv_comment_count));
        BaseQuickAdapter<NewsComment, ?> comments = adapterOf(activity.findViewById(R.id.commentView));
        assertEquals(2, comments.getData().size());
        assertEquals("后排坐三个人挤吗？", comments.getData().get(0).getMessage());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_relative_series).getVisibility());
        // The related-series strip is visible and holds exactly one series for this article.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.rv_relative_series)).getAdapter().getItemCount());

        // the page's script calls the bridge when a picture is tapped
        Object bridge = shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("app");
        ((NewsArticleDetailActivity.NewsDetailCallback) bridge).goImageView("a101_2.png");
        // The image viewer opens after queued work runs, so the test idles before reading the
        // latest dialog.
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageScanDialog);
    }

    @Test
    public void signedInUserCommentsThenDeletesOwnComment() {
        ContentTestSupport.signIn();
        NewsArticleDetailActivity activity = open("101");

        tap(shown(activity.findViewById(R.id.edit_pen)));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof NewsDanmuDialog);
        ((EditText) input.findViewById(R.id.et_comment)).setText("  周末去试驾了，确实不错  ");
        tap(shown(input.findViewById(R.id.iv_send)));
        View commentView = activity.findViewById(R.id.commentView);
        BaseQuickAdapter<NewsComment, ?> comments = adapterOf(commentView);
        // Two seeded comments plus the new one gives 3, while the count label goes from 3 to 4.
        until(() -> comments.getData().size() == 3);
        assertEquals(3, comments.getData().size());
        assertEquals("周末去试驾了，确实不错", comments.getData().get(0).getMessage());
        assertEquals("4", text(activity, R.id.tv_comment_count));

        // The new comment sits in row 0; since the signed-in user wrote it, its more button opens
        // the delete dialog rather than the report one.
        tap(shown(shownRow(commentView, 0).findViewById(R.id.iv_more)));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("own comment offers delete", menu instanceof CommentDeleteDialog);
        tap(shown(menu.findViewById(R.id.tv_delete)));
        // Delete asks for confirmation in a further dialog. Its positive button removes the
        // comment, bringing the list back to 2 and the label to 3.
        tap(shown(ShadowDialog.getLatestDialog().findViewById(R.id.positive)));
        until(() -> comments.getData().size() == 2);
        assertEquals(2, comments.getData().size());
        assertEquals("3", text(activity, R.id.tv_comment_count));
    }

    @Test
    public void othersCommentsAreLikedOnceAndReportedNotDeleted() {
        ContentTestSupport.signIn();
        // the comment each report names, as the stand-in receives it (it then answers as before)
        List<String> named = new CopyOnWriteArrayList<>();
        // CopyOnWriteArrayList lets the route handler add ids while the test thread reads the list
        // at the end.
        BackendServer.shared().route("/api/report/reportContent", r -> {
            named.add(r.param("pId"));
            return BackendServer.fail(404, "");
        });
        NewsArticleDetailActivity activity = open("101");
        View commentView = activity.findViewById(R.id.commentView);
        BaseQuickAdapter<NewsComment, ?> comments = adapterOf(commentView);
        // Waits for both seeded comments before touching any row.
        until(() -> comments.getData().size() == 2);

        // Row 1 is another user's comment; tapping its like count marks it digg and raises the
        // count from 5 to 6.
        tap(shown(shownRow(commentView, 1).findViewById(R.id.tv_zan_count)));
        until(() -> comments.getData().get(1).isDigg());
        assertTrue(comments.getData().get(1).isDigg());
        assertEquals("6", ((TextView) shownRow(commentView, 1).findViewById(R.id.tv_zan_count)).getText().toString());
        // Idles so the first like is settled before the second tap, which is expected to undo it
        // and leave 5.
        idle(100);
        tap(shown(shownRow(commentView, 1).findViewById(R.id.tv_zan_count)));
        until(() -> !comments.getData().get(1).isDigg());
        assertEquals("a second tap takes the like back", 5, comments.getData().get(1).getDigg());

        // For a comment the user did not write, more opens the report dialog instead of delete.
        tap(shown(shownRow(commentView, 1).findViewById(R.id.iv_more)));
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof NewsReportDialog);
        // Submitting with no reason picked only shows 请选择举报项; the final list of exactly three ids
        // shows this submit reported nothing.
        tap(shown(report.findViewById(R.id.tv_submit)));
        assertEquals("请选择举报项", ShadowToast.getTextOfLatestToast());
        // Picks the reason in row 1 of the dialog's list, then submits.
        tap(shownRow(report.findViewById(R.id.recycler_view), 1));
        tap(shown(report.findViewById(R.id.tv_submit)));
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // from the replies of 后排坐三个人挤吗？: the comment itself, then its reply
        tap(shownRow(commentView, 0));
        Dialog replies = ShadowDialog.getLatestDialog();
        assertTrue(replies instanceof NewsReplyListDialog);
        View more = replies.findViewById(R.id.iv_more); // the sheet's own, found before the replies' rows arrive
        // Lets the reply rows load before using the sheet's own more button.
        idle(500);
        tap(shown(more));
        report = ShadowDialog.getLatestDialog();
        tap(shownRow(report.findViewById(R.id.recycler_view), 1));
        // The toast is reset before each later submit, so until waits for a fresh 举报成功 rather than
        // matching the one left by the previous report.
        ShadowToast.reset();
        tap(shown(report.findViewById(R.id.tv_submit)));
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 of the sheet's list is the first reply, reported through its own more button.
        tap(shown(shownRow(replies.findViewById(R.id.commentView), 0).findViewById(R.id.iv_more)));
        report = ShadowDialog.getLatestDialog();
        tap(shownRow(report.findViewById(R.id.recycler_view), 1));
        ShadowToast.reset();
        tap(shown(report.findViewById(R.id.tv_submit)));
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order of reports fixes the ids. The row 1 comment gives "1", the commented comment
        // from the sheet gives "2", and its first reply gives "3".
        assertEquals(Arrays.asList("1", "2", "3"), named);
    }

    @Test
    public void likeCollectAndFollowTheAuthorTurnOnAndOff() {
        ContentTestSupport.signIn();
        NewsArticleDetailActivity activity = open("102");

        // Each tap waits on its label before the next, so no request overlaps another. Likes go
        // from 30 to 31 here and back to 30 at the end.
        tap(shown(activity.findViewById(R.id.tv_zan)));
        until(() -> text(activity, R.id.tv_zan).equals("31"));
        tap(shown(activity.findViewById(R.id.tv_collect)));
        until(() -> text(activity, R.id.tv_collect).equals("9"));
        tap(shown(activity.findViewById(R.id.tv_follow_author)));
        until(() -> text(activity, R.id.tv_follow_author).equals("已关注"));
        assertEquals("31", text(activity, R.id.tv_zan));
        assertEquals("9", text(activity, R.id.tv_collect));
        assertEquals("已关注", text(activity, R.id.tv_follow_author));

        // the title bar shows the author and a follow button once the author's row scrolls away
        shown(activity.findViewById(R.id.ll_comment));
        // Unfollowing from the title bar also turns the author row's label back to 关注, so both
        // controls reflect one follow state.
        tap(activity.findViewById(R.id.title_follow_status));
        until(() -> text(activity, R.id.tv_follow_author).equals("关注"));
        tap(shown(activity.findViewById(R.id.tv_zan)));
        until(() -> text(activity, R.id.tv_zan).equals("30"));
        assertEquals("关注", text(activity, R.id.tv_follow_author));
        assertEquals("30", text(activity, R.id.tv_zan));
    }

    @Test
    public void guestTappingLikeIsAskedToLogIn() {
        ContentTestSupport.signOut();
        NewsArticleDetailActivity activity = open("102");
        String likes = text(activity, R.id.tv_zan);
        tap(shown(activity.findViewById(R.id.tv_zan)));
        // Idles so the login prompt can appear; the like count must not move, because no like is
        // recorded for a guest.
        idle(300);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CommonDialog);
        assertEquals(likes, text(activity, R.id.tv_zan));
    }

    @Test
    public void shareSheetCopiesTheLinkAndMakesAPoster() {
        ContentTestSupport.signOut();
        // Grants the media read permissions beforehand, so none of the share steps waits on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        NewsArticleDetailActivity activity = open("101");

        tap(shown(activity.findViewById(R.id.tv_share)));
        idle(300);
        // The sheet is a fragment tagged share, looked up afresh after every tap on tv_share
        // rather than reused.
        ShareDialog share = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        // Row 5 of rv1 copies the link, so the clipboard then holds the backend's url followed by
        // /share/101.
        tap(shownRow(share.getView().findViewById(R.id.rv1), 5));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BackendServer.shared().url() + "/share/101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(shown(activity.findViewById(R.id.tv_share)));
        idle(300);
        share = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        // Row 1 of rv1 ends in the 分享成功 toast.
        tap(shownRow(share.getView().findViewById(R.id.rv1), 1));
        idle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        tap(shown(activity.findViewById(R.id.tv_share)));
        idle(300);
        share = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        tap(shownRow(share.getView().findViewById(R.id.rv1), 0));
        // Row 0 makes a poster; the wait is needed because SharePosterDialog only appears after
        // the picture is fetched.
        until(() -> ShadowDialog.getLatestDialog() instanceof SharePosterDialog);
        assertTrue("poster drawn from the served picture", ShadowDialog.getLatestDialog() instanceof SharePosterDialog);
    }

    @Test
    public void moreMenuSendsNotInterestedFeedbackAndReportsTheArticle() {
        ContentTestSupport.signIn();
        NewsArticleDetailActivity activity = open("101");

        tap(shown(activity.findViewById(R.id.title_more)));
        idle(500);
        // title_more opens the same share sheet, this time with its second row list rv2 shown.
        ShareDialog share = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        RecyclerView second = share.getView().findViewById(R.id.rv2);
        assertEquals(View.VISIBLE, second.getVisibility());
        // Row 0 of rv2 opens the not-interested feedback dialog; further down, row 1 opens the
        // report dialog.
        tap(shownRow(second, 0));
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof NewsFeedBackDialog);
        LabelsView reasons = feedback.findViewById(R.id.labelsView);
        assertEquals("reasons for an article, none for videos", 3, reasons.getChildCount());
        // Picks the reason at index 2, the last of the three, before submitting; 反馈成功 arrives
        // after the server replies.
        tap(shown(reasons.getChildAt(2)));
        tap(shown(feedback.findViewById(R.id.tv_submit)));
        until(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        tap(shown(activity.findViewById(R.id.title_more)));
        idle(500);
        share = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
        tap(shownRow(share.getView().findViewById(R.id.rv2), 1));
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report instanceof NewsReportDialog);
        // For the article the first reason, row 0, is picked; either row leads to the same 举报成功
        // toast.
        tap(shownRow(report.findViewById(R.id.recycler_view), 0));
        tap(shown(report.findViewById(R.id.tv_submit)));
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedArticleShowsTheDeletedPageAndUnknownOneOffersRetry() {
        ContentTestSupport.signOut();
        // Article 103 is shown as deleted, with an empty title and no comments.
        NewsArticleDetailActivity deleted = open("103");
        assertEquals("", text(deleted, R.id.tv_content_title));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) adapterOf(deleted.findViewById(R.id.commentView))).getData().size());

        // 999 is unknown, so open's wait ends on the 内容不存在 toast rather than on related items.
        open("999");
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
    }
}
