/*
 * A Robolectric test that opens the FAQ screen with no intent and no signed-in user. It waits for
 * both lists to get their adapters and checks their counts against the shared backend's data. It
 * then rates the first question and follows the feedback link.
 */
package com.elvalia.app.ui.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.mine.MineTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The older version's FAQ, started by the host as its "mine" tab does. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void listsTheQuestionsAndTheirTypesAndTakesARating() {
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        RecyclerView questions = faq.findViewById(R.id.recyclerview);
        RecyclerView types = faq.findViewById(R.id.rvType);
        // Both adapters are set only after the responses arrive, so the wait covers both lists
        // before any counting.
        assertTrue(until(() -> questions.getAdapter() != null && types.getAdapter() != null, 5000));
        // Three questions and two types are what the backend serves to this screen.
        assertEquals(3, questions.getAdapter().getItemCount());
        assertEquals(2, types.getAdapter().getItemCount());

        // The btn_pre button on the first row sends the rating; its success toast comes back
        // asynchronously and is polled for.
        tapShown(MineTests.row(questions, 0).findViewById(R.id.btn_pre));
        assertTrue(until(() -> "问题反馈成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        tapShown(faq.findViewById(R.id.tv_backQuestion));
        Intent next = shadowOf(faq).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
        // isShown confirms the feedback screen, built from the recorded intent, set up its toolbar
        // visibly.
        assertTrue(feedback.findViewById(R.id.toolbar).isShown());
    }
}
