/*
 * Drives the question screen against the shared backend. A row with id 401 and newsType 8 goes
 * through DataUtil.clickDetail, and the intent that call starts builds the question activity. The
 * test waits for two answers to load, checks that 403 comes before 402 and checks the first shown
 * row's title. It then taps a row and expects the answer detail screen to open with that answer's
 * id as a string extra.
 */
package com.elvalia.app.uinew.question;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.ContentTestSupport.adapterOf;
import static com.elvalia.app.ContentTestSupport.shownRow;
import static com.elvalia.app.ContentTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.NewsBean;
import com.elvalia.app.ui.activity.NewsAnswerDetailActivity;
import com.elvalia.app.utils.DataUtil;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** A question row opens the question with its answers; an answer opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NewsQuestionListActivityTest {

    @BeforeClass
    public static void backend() {
        // Called before any test so the backend exists before the activity makes its requests.
        BackendServer.shared();
    }

    @Test
    public void questionShowsItsAnswersNewestFirstAndOpensOne() {
        // The whole flow runs signed out, so nothing here depends on a session.
        ContentTestSupport.signOut();
        NewsBean row = new Gson().fromJson("{\"id\":401,\"newsType\":8}", NewsBean.class);
        DataUtil.clickDetail(RuntimeEnvironment.getApplication(), row);
        // The intent is read back from what clickDetail started rather than built by hand, so the
        // test also covers which screen and extras a newsType 8 row leads to.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsQuestionListActivity question = Robolectric.buildActivity(NewsQuestionListActivity.class, intent).setup().get();

        BaseQuickAdapter<NewsBean, ?> answers = adapterOf(question.findViewById(R.id.recycler_view));
        // Answers load asynchronously; until polls until both are in the adapter, and the order
        // asserts below only hold once both are there.
        until(() -> answers.getData().size() == 2);
        assertEquals(403, answers.getData().get(0).getId());
        assertEquals(402, answers.getData().get(1).getId());
        TextView title = shownRow(question.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_title);
        assertEquals("20万预算，途观L和奥迪Q5L怎么选？", title.getText().toString());

        // Shown row 2 opens answer 402, which is data index 1, so shown rows run one ahead of the
        // adapter data.
        tap(shownRow(question.findViewById(R.id.recycler_view), 2));
        // The tap may start the next activity after a delay, so nextStarted waits for it within a
        // bound.
        Intent next = nextStarted(question, 300);
        assertEquals(NewsAnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", next.getStringExtra("newsId"));
    }
}
