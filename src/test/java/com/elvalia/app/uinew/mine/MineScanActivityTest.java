/*
 * Covers the browsing history screen. One test signs in and opens two articles so their reads are
 * logged. It expects the history to list the later read first, open the earlier read from its row,
 * and, in edit mode, delete every ticked row after a confirm dialog. The other test shows that the
 * history link from the tool data, followed by a visitor, brings up the login dialog and starts
 * nothing. The MineTests helpers sign in and run the main looper until the server's replies
 * arrive.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.mine.MineTests.article;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.FunDataBean;
import com.elvalia.app.ui.activity.NewsArticleDetailActivity;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.utils.JumpPageUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Browsing history of what the user read, opened from the list, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class MineScanActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Reads the title text of the row at position. The row must already be laid out, otherwise
     * findViewHolderForAdapterPosition gives null and this throws.
     */
    private static String title(RecyclerView rows, int position) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void historyListsWhatWasReadLastFirstOpensItAndClearsAllTicked() {
        signIn("mine-history");
        // Article 102 is read before 101. The newest read heads the list, so row 0 is 101 and row
        // 1 is 102.
        article("102");
        article("101");
        MineScanActivity history = Robolectric.buildActivity(MineScanActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("途观L深度试驾：2.0T+8AT到底好不好开", title(rows, 0));
        // Tapping the second row must start the article screen for the earlier read, which is then
        // built from that intent and checked by its title.
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        NewsArticleDetailActivity opened = article(shadowOf(history).getNextStartedActivity());
        assertEquals("奥迪Q5L穿越库布其沙漠实录", ((TextView) opened.findViewById(R.id.tv_content_title)).getText().toString());

        // The title bar's third child switches the list into edit mode, which shows the bottom
        // bar.
        tapShown(((ViewGroup) history.findViewById(R.id.title_bar)).getChildAt(2));
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_bottom).getVisibility());
        // The main looper is run between taps so that each following tap is accepted.
        idle(50);
        // Ticking the check box marks the rows for deletion. Delete then asks for confirmation,
        // and the dialog's positive button commits it.
        tapShown(history.findViewById(R.id.cb_check));
        tapShown(history.findViewById(R.id.tv_delete));
        idle(50);
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        View empty = history.findViewById(R.id.no_data_view);
        // Once the delete reply empties the list, the empty view shows and the edit bar is hidden.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void historyLinkAsksAVisitorToLogInFirst() {
        // With no signed-in user, the app treats the caller as a visitor.
        BaseApplication.getInstance().setUserDetail(null);
        MineScanActivity host = Robolectric.buildActivity(MineScanActivity.class).setup().get();
        // A tool item that points at the native history page, passed to JumpPageUtil.jump3 as the
        // tool grid would pass it.
        FunDataBean tool = new Gson().fromJson("{\"name\":\"浏览历史\",\"page_url\":\"app-native-historyList\"}", FunDataBean.class);
        JumpPageUtil.jump3(host, tool);
        // For a visitor, jump3 shows the CommonDialog instead of opening the history, and starts
        // no activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
