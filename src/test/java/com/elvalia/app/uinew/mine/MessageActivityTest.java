/*
 * Seeds two accounts' activity through the backend API, then checks the message centre's pages and
 * the reply-thread screen they lead to. "me" writes a comment on topic 1101 and reads its pid back
 * from the comment list. "other" replies to that pid and likes it, which should leave one reply
 * and one like notification for "me". The activities are built only after all seeding, and "me" is
 * signed in after "other", so the screens are expected to show that account's messages.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.call;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The message centre by kind (the replies and likes others gave the user's comments), and the reply thread a notification opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Asks the ViewPager's adapter to instantiate the fragment at the given index, so its view
     * exists without swiping. As the assertions use them, page 0 holds every kind, page 2 replies
     * and page 3 likes.
     */
    private static RecyclerView page(MessageActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void repliesAndLikesOthersGaveMyCommentAndTheReplyThread() {
        UserDetail other = signIn("7002");
        UserDetail me = signIn("mine-messages");
        call("POST", "/api/sxc/comment/create", "uid", me.getUserid(), "m", me.getSessionID(), "tid", "1101", "message", "外观很耐看，等一个试驾");
        // Takes the pid of the first entry in the list, which the test treats as the comment just
        // created. That pid is both the posttid the reply targets and the pid the like targets.
        String mine = call("GET", "/api/sxc/comment/getCommentList", "tid", "1101", "orderType", "1")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("pid").getAsString();
        call("POST", "/api/sxc/comment/create", "uid", other.getUserid(), "m", other.getSessionID(), "tid", "1101",
                "posttid", mine, "message", "试驾过了，底盘挺稳");
        call("POST", "/api/sxc/comment/updateCommentDigg", "uid", other.getUserid(), "m", other.getSessionID(), "pid", mine);

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView all = page(messages, 0);
        RecyclerView replies = page(messages, 2);
        RecyclerView likes = page(messages, 3);
        // The three pages fetch independently, so the wait lasts until all of them have rows.
        await(() -> all.getAdapter().getItemCount() > 0 && replies.getAdapter().getItemCount() > 0 && likes.getAdapter().getItemCount() > 0);
        // Two rows on the combined page: the reply and the like.
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("replies only", 1, replies.getAdapter().getItemCount());
        assertEquals("likes only", 1, likes.getAdapter().getItemCount());
        // The test does not fix the order of the two rows on the combined page. It checks row 0's
        // notify text and falls back to row 1 if that row is not the reply.
        View reply = all.findViewHolderForAdapterPosition(0).itemView;
        if (!"回复了你的评论".equals(text(reply, R.id.tv_notify))) {
            reply = all.findViewHolderForAdapterPosition(1).itemView;
        }
        assertEquals("越野小王", text(reply, R.id.tv_author_name));
        assertEquals("途观L深度试驾：2.0T+8AT到底好不好开", text(reply, R.id.tv_title));

        tapShown(reply);
        Intent thread = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageReplyActivity.class.getName(), thread.getComponent().getClassName());
        // The started Intent is handed to the reply screen, so it receives the extras the
        // notification row put in it.
        MessageReplyActivity detail = Robolectric.buildActivity(MessageReplyActivity.class, thread).setup().get();
        View root = detail.getWindow().getDecorView();
        // Waits for the reply's text to be bound before reading the other fields.
        await(() -> text(root, R.id.tv_comment_content1).length() > 0);
        assertEquals("外观很耐看，等一个试驾", detail.tv_comment_content.getText().toString());
        assertEquals("试驾过了，底盘挺稳", detail.tv_comment_content1.getText().toString());
        assertEquals("外观很耐看，等一个试驾", detail.tv_quote_comment.getText().toString());
        // The count shows 1, from the like "other" gave the comment.
        assertEquals("liked by the other user", "1", detail.tv_zan_count.getText().toString());
        // The reply thread's comment list loads after the header, so it gets its own wait.
        await(() -> ContentTestSupport.recycler(detail.commentView).getAdapter().getItemCount() > 0);
        assertEquals("the thread's replies", 1, ContentTestSupport.recycler(detail.commentView).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_article).getVisibility());

        // Child index 2 of the title bar is the action that opens MessageSettingActivity.
        tapShown(((ViewGroup) messages.findViewById(R.id.title_bar)).getChildAt(2));
        assertEquals(MessageSettingActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }
}
