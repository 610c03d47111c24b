/*
 * Seeds two comments for a signed-in account, then exercises MineCommentActivity: listing, liking,
 * opening the article, replying through a dialog, deleting, and searching in
 * MineCommentSearchActivity. Counts are awaited after each step because every action goes through
 * the backend and the list reloads. A second test signs in with an explicit session value for
 * which the list request does not succeed. It expects the empty view shown and the refresh layout
 * gone.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.call;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The comments the user wrote: listed, replied to, liked, opened, searched and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MineCommentActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void myCommentsAreListedRepliedToLikedOpenedSearchedAndDeleted() {
        UserDetail me = signIn("mine-comments");
        // One comment each on topics 1101 and 1102. Row 0 is then expected to be the comment whose
        // article opens with newsId "102".
        for (String[] c : new String[][]{{"1101", "外观很耐看，等一个试驾"}, {"1102", "沙漠里的表现真不错"}}) {
            call("POST", "/api/sxc/comment/create", "uid", me.getUserid(), "m", me.getSessionID(), "tid", c[0], "message", c[1]);
        }
        MineCommentActivity comments = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
        RecyclerView rows = list(comments);
        await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("奥迪Q5L穿越库布其沙漠实录", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        tapShown(first.findViewById(R.id.tv_zan));
        // The holder is looked up again on every poll, because the like reloads the list and can
        // rebind row 0.
        await(() -> "1".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zan)).getText().toString()));
        assertEquals("liked", "1", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zan)).getText().toString());
        tapShown(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_bottom));
        assertEquals("102", shadowOf(comments).getNextStartedActivity().getStringExtra("newsId"));
        tapShown(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_comment)).setText("补充一句：胎压要放低");
        idle(50);
        tapShown(reply.findViewById(R.id.iv_send));
        // The reply is written by the same account, so it joins the list and the count goes from 2
        // to 3.
        await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("the reply is one of my comments too", 3, rows.getAdapter().getItemCount());

        // Deleting row 0 and accepting the dialog brings the count back to 2.
        tapShown(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        idle(50);
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        MineCommentSearchActivity search = Robolectric.buildActivity(MineCommentSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("外观");
        // The search runs on the IME search action, not on typing. Only one stored comment is
        // expected to match the keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list(search).getAdapter().getItemCount() > 0);
        assertEquals(1, list(search).getAdapter().getItemCount());
    }

    @Test
    public void anExpiredSessionShowsTheEmptyView() {
        // The extra argument sets the session value used. The list request fails with it, so the
        // screen swaps the refresh layout for no_data_view.
        signIn("mine-comments-expired", "closed-session");
        MineCommentActivity comments = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
        View empty = comments.findViewById(R.id.no_data_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.refreshLayout).getVisibility());
    }
}
