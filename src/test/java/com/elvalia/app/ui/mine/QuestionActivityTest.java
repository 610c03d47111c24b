package com.elvalia.app.ui.mine;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Job 112: the older version's FAQ, started by the host as its "mine" tab does. */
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
        assertTrue(until(() -> questions.getAdapter() != null && types.getAdapter() != null, 5000));
        assertEquals(3, questions.getAdapter().getItemCount());
        assertEquals(2, types.getAdapter().getItemCount());

        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1080, 1920);
        questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_pre).performClick();
        assertTrue(until(() -> "问题反馈成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
