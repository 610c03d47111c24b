/*
 * Opens the common questions screen and waits for the first kind's questions. It marks the first
 * question as useful and expects the success toast, then switches to the second kind's tab and
 * expects its single question. On each tab the count label matches the number of rows.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Common problems by kind, and marking an answer useful. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void questionsOfEachKindAndAUsefulMark() {
        QuestionListActivity faq = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        RecyclerView rows = faq.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("（共2条）", ((TextView) faq.findViewById(R.id.tv_num)).getText().toString());

        // row scrolls the first question into view and lays it out before its useful button is
        // tapped; the reply shows the success toast.
        tapShown(MineTests.row(rows, 0).findViewById(R.id.btn_pre));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("问题反馈成功", ShadowToast.getTextOfLatestToast());

        // The sliding tab layout's first child holds one view per kind, so its child count is the
        // number of kinds and child 1 is the second kind.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) faq.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        tapShown(tabs.getChildAt(1));
        // Switching tabs reloads the list from the server, so the test waits until only the second
        // kind's question remains.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The count label follows the new list: one question gives a count of one.
        assertEquals("（共1条）", ((TextView) faq.findViewById(R.id.tv_num)).getText().toString());
    }
}
