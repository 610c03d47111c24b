/*
 * Follows a portrait video from a feed row to its detail screen against the shared backend.
 * DataUtil.clickDetail must choose the portrait activity for this row, and the captured intent
 * then starts it. The test checks which quality URL the player receives, waits for the server's
 * detail to fill the like counter and the follow icon, and then likes, follows and posts a comment
 * through the comment dialog and its input dialog. Each effect is awaited by polling, because the
 * requests complete asynchronously.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.bean.NewsComment;
import com.elvalia.app.ui.dialog.NewsVideoCommentDialog;
import com.elvalia.app.ui.widget.video.PorVideoPlayer;
import com.elvalia.app.utils.DataUtil;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** A portrait video opened from a feed row: play, like, follow the author, comment. */
@RunWith(RobolectricTestRunner.class)
public class NewsVideoDetailPorActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void rowOpensPortraitVideoWhereUserLikesFollowsAndComments() {
        ContentTestSupport.signIn();
        String url = BackendServer.shared().url();
        // The row lists two qualities, both pointing at clips on the local server; the player must
        // take the last entry, the 720 one, not the first.
        NewsBean row = new Gson().fromJson("{\"id\":301,\"newsType\":4,\"title\":\"途观L夜间灯光秀\",\"videoList\":[{\"videoUrl\":\""
                + url + "/img/v301_1080.mp4\",\"newsType\":3},{\"videoUrl\":\"" + url + "/img/v301_720.mp4\",\"newsType\":2}]}", NewsBean.class);
        // clickDetail only records an intent under Robolectric, so the test reads it back and
        // starts the activity itself.
        DataUtil.clickDetail(RuntimeEnvironment.getApplication(), row);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsVideoDetailPorActivity.class.getName(), next.getComponent().getClassName());

        NewsVideoDetailPorActivity video = Robolectric.buildActivity(NewsVideoDetailPorActivity.class, next).setup().get();
        PorVideoPlayer player = video.findViewById(R.id.video_player);
        assertTrue("the last quality plays", player.jzDataSource.getCurrentUrl().toString().endsWith("/img/v301_720.mp4"));
        TextView title = video.findViewById(R.id.tv_title);
        TextView zan = video.findViewById(R.id.tv_zan);
        // The like count and the follow icon both depend on the server's detail, so the test waits
        // for both before it reads the title, the author or the count.
        until(() -> zan.getText().length() > 0 && video.findViewById(R.id.iv_add_follow).getVisibility() == View.VISIBLE);
        assertEquals("途观L夜间灯光秀", title.getText().toString());
        assertEquals("@车评人老周", ((TextView) video.findViewById(R.id.tv_author)).getText().toString());
        // The starting count is parsed from the screen, so a like must add exactly one to whatever
        // figure the server returned.
        int likes = Integer.parseInt(zan.getText().toString());

        tap(shown(zan));
        // The test waits for any change rather than for likes + 1, so a wrong value fails the
        // assertion below instead of timing out.
        until(() -> !zan.getText().toString().equals(String.valueOf(likes)));
        assertEquals(String.valueOf(likes + 1), zan.getText().toString());
        idle(100);
        tap(shown(video.findViewById(R.id.iv_add_follow)));
        // Following is confirmed by the follow icon turning GONE once the request succeeds.
        until(() -> video.findViewById(R.id.iv_add_follow).getVisibility() == View.GONE);
        assertEquals(View.GONE, video.findViewById(R.id.iv_add_follow).getVisibility());

        idle(100);
        tap(shown(video.findViewById(R.id.tv_comment)));
        // The tap opens the comment list dialog; tapping that dialog's own tv_comment then opens a
        // second dialog for typing, which becomes the latest one.
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments instanceof NewsVideoCommentDialog);
        tap(shown(comments.findViewById(R.id.tv_comment)));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText("灯光很漂亮");
        tap(shown(input.findViewById(R.id.iv_send)));
        // The list belongs to the comment list dialog, not to the input dialog that was just used.
        BaseQuickAdapter<NewsComment, ?> list = adapterOf(comments.findViewById(R.id.commentView));
        // The test waits for both the new comment in the list and the video screen's comment
        // counter, because each must reflect the sent comment.
        until(() -> list.getData().size() > 0 && "1".equals(((TextView) video.findViewById(R.id.tv_comment)).getText().toString()));
        assertEquals("灯光很漂亮", list.getData().get(0).getMessage());
        // The dialog's title shows the count followed by a suffix, so one comment yields the title
        // asserted here.
        assertEquals("1条评论", ((TextView) comments.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("1", ((TextView) video.findViewById(R.id.tv_comment)).getText().toString());
    }
}
