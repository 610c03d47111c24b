/*
 * Tests of the question history screen. The first test asks two questions in the AI chat and
 * reaches history through the more popup. It expects both questions grouped under one date header,
 * then taps the older one so it is asked again in the chat and stored again in the LitePal
 * database. The second test seeds 23 questions with the same date and pages through them with a
 * swipe. The third saves one question and clears everything with the title bar's last child and
 * the dialog's positive button.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.ask;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.open;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.row;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.types;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.ui.adapter.AiAskSearchResultAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

/** The question history, from the AI screen's more panel; asking again, clearing. */
@RunWith(RobolectricTestRunner.class)
public class AiHistoryActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @After
    public void closeAll() {
        new AiSearchActivityTest().closeAll();
    }

    @Test
    public void historyListsTheQuestionsAndAsksOneAgain() {
        AiSearchActivity ai = open();
        ask(ai, "秦PLUS口碑");
        waitFor(() -> !types(ai).contains(99));
        ask(ai, "汉兰达口碑");
        // Each question is awaited before the next one is sent, because the chat refuses a second
        // question while one is pending.
        waitFor(() -> !types(ai).contains(99));

        tap(shown(ai.findViewById(R.id.iv_more)));
        // Robolectric's application shadow returns the popup the more button just showed.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(shown(more.getContentView().findViewById(R.id.tv_all_history)));
        Intent intent = AiSearchActivityTest.started(ai, AiHistoryActivity.class);

        AiHistoryActivity history = AiSearchActivityTest.start(AiHistoryActivity.class, intent);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // 3 rows = 1 date header + 2 questions, newest first, so row 1 holds the later question.
        assertEquals("one day: its header and both questions", 3, list.getAdapter().getItemCount());
        TextView newest = row(list, 1).findViewById(R.id.tv_name);
        assertEquals("汉兰达口碑", newest.getText().toString());
        // Row 2 is the older question. Tapping it finishes the history screen and sends the
        // question back to the chat.
        tap(row(list, 2));
        assertTrue(history.isFinishing());
        waitFor(() -> !types(ai).contains(99));
        List<SearchCarInfo> datas = ((AiAskSearchResultAdapter) ((RecyclerView) ai.findViewById(R.id.recycler_view)).getAdapter()).getDatas();
        // The re-asked question is the second-to-last item, with its answer card after it.
        assertEquals("秦PLUS口碑", datas.get(datas.size() - 2).getQuestion());
        // Two stored rows: one from the first ask and one from asking again.
        assertEquals("asked again and kept again", 2, DataSupport.where("question = ?", "秦PLUS口碑").find(SearchCarInfo.class).size());
    }

    @Test
    public void swipingUpPastTheLastPageLoadsItAndShowsThereIsNoMore() {
        // 23 questions on one date. Page 1 holds 20 questions plus their header, 21 rows. Page 2
        // adds the last 3 under a header of their own, 4 rows, for 25 in total.
        for (int i = 1; i <= 23; i++) {
            SearchCarInfo question = new SearchCarInfo(98, "途观L问题" + i, "", false, false, null);
            question.setDate("2026-12-18");
            question.save();
        }
        AiHistoryActivity history = AiSearchActivityTest.start(AiHistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals("page 1: its day and twenty questions", 21, list.getAdapter().getItemCount());
        // Brings the last loaded row into view so the swipe starts at the end of the list.
        row(list, 20);
        ContentTestSupport.swipeUp(list, 400);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("page 2 added as its own day group", 25, list.getAdapter().getItemCount());
        TextView footer = history.findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        // After page 2 brought only 3 questions, the footer must show the refresh library's
        // "nothing more" string.
        assertEquals(history.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing), footer.getText().toString());
    }

    @Test
    public void clearingEmptiesTheHistory() {
        new SearchCarInfo(98, "途观L配置", "", false, false, null).save();
        AiHistoryActivity history = AiSearchActivityTest.start(AiHistoryActivity.class, null);
        ViewGroup titleBar = history.findViewById(R.id.title_bar);
        // The clear action is the last child of the title bar.
        tap(titleBar.getChildAt(titleBar.getChildCount() - 1));
        tap(shown(ShadowDialog.getLatestDialog().findViewById(R.id.positive)));
        assertTrue(DataSupport.findAll(SearchCarInfo.class).isEmpty());
        // Clearing also finishes the screen.
        assertTrue(history.isFinishing());
    }
}
