/*
 * Drives the answer detail screen under Robolectric against BackendServer.shared(). A signed-in
 * user opens answer 402, and the test waits for its comment and collect count, then fires the web
 * page's height callback so the answer is shown. It then posts a comment, collects the answer and
 * follows its author. Each step taps a shown view and polls with until for the server-driven
 * change. The steps build on one another: the comment list and collect count each step leaves are
 * what the next step checks.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsComment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** An answer opened from its question: read, comment, collect, follow the author. */
@RunWith(RobolectricTestRunner.class)
public class NewsAnswerDetailActivityTest {

    /**
     * Obtains the shared backend once before the test, so it is in place before the first activity
     * is built.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Reads a view's text as a String; an id naming a view that is not a TextView fails the cast
     * with ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void answerIsReadCommentedCollectedAndItsAuthorFollowed() {
        ContentTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsAnswerDetailActivity.class).putExtra("newsId", "402");
        NewsAnswerDetailActivity answer = Robolectric.buildActivity(NewsAnswerDetailActivity.class, intent).setup().get();
        BaseQuickAdapter<NewsComment, ?> comments = adapterOf(answer.findViewById(R.id.commentView));
        // Waits for both the single seeded comment and a non-empty collect count, because the
        // asserts below and the collect step read them.
        until(() -> comments.getData().size() == 1 && text(answer, R.id.tv_collect).length() > 0);
        // the page's script reports its height once drawn, which uncovers the answer
        ((NewsAnswerDetailActivity.NewsDetailCallback) org.robolectric.Shadows.shadowOf((android.webkit.WebView) answer.findViewById(R.id.web_view))
                .getJavascriptInterface("app")).getDocumentHeight(2000);
        assertEquals("20万预算，途观L和奥迪Q5L怎么选？", text(answer, R.id.tv_content_title));
        assertEquals("2回答", text(answer, R.id.tv_count));
        assertEquals("车评人老周", text(answer, R.id.tv_author_name));
        assertEquals("说得很详细，谢谢！", comments.getData().get(0).getMessage());

        // The pen opens the comment input, which is then taken as the latest dialog shown.
        tap(shown(answer.findViewById(R.id.edit_pen)));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("同意，城市用车途观L更合适");
        tap(shown(input.findViewById(R.id.iv_send)));
        // The posted comment is expected at index 0, so the newest comment comes first: one seeded
        // plus one posted gives 2.
        until(() -> comments.getData().size() == 2);
        assertEquals("同意，城市用车途观L更合适", comments.getData().get(0).getMessage());

        // The count is read before the tap so the check can be relative, e.g. "7" must become "8".
        String collects = text(answer, R.id.tv_collect);
        tap(shown(answer.findViewById(R.id.tv_collect)));
        until(() -> !text(answer, R.id.tv_collect).equals(collects));
        assertEquals(String.valueOf(Integer.parseInt(collects) + 1), text(answer, R.id.tv_collect));
        // Drains the main looper so work queued by the collect step runs before the follow tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(shown(answer.findViewById(R.id.tv_follow_author)));
        // The label only changes after the follow request is answered, hence the wait.
        until(() -> text(answer, R.id.tv_follow_author).equals("已关注"));
        assertEquals("已关注", text(answer, R.id.tv_follow_author));
    }
}
