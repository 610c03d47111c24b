package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Job 89: my comments, their search and deleting one. */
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
    public void listsSearchesAndDeletesMyComments() {
        signIn("mine-comments");
        MineCommentActivity comments = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
        RecyclerView rows = list(comments);
        await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新款紧凑型SUV到店实拍", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        tapShown(first.findViewById(R.id.iv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        MineCommentSearchActivity search = Robolectric.buildActivity(MineCommentSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("混动");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list(search).getAdapter().getItemCount() > 0);
        assertEquals(1, list(search).getAdapter().getItemCount());
        keyword.setText("外观");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = search.findViewById(R.id.no_data_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("the deleted comment is gone from the server", View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void anExpiredSessionShowsTheEmptyView() {
        signIn("mine-comments-expired", "closed-session");
        MineCommentActivity comments = Robolectric.buildActivity(MineCommentActivity.class).setup().get();
        View empty = comments.findViewById(R.id.no_data_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.refreshLayout).getVisibility());
    }
}
