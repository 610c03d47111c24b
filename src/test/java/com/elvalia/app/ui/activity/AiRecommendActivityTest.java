/*
 * Tests of the guided recommendation screen. openFromLink routes the "app-native-AIMoreOption"
 * link through JumpPageUtil from a bare FragmentActivity and waits for four criteria rows. pick
 * taps the labels in a row whose text matches exactly. Picked labels are joined with spaces into
 * the "question" extra of the AI screen intent, the recommendation screen finishes, and the AI
 * screen answers with matching cars. Submitting with nothing picked is refused with a toast, and a
 * brand posted through EventBus fills row 3 and comes after the price label in the question.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.utils.JumpPageUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The guided recommendation, opened by the AIMoreOption link, asks the AI screen. */
@RunWith(RobolectricTestRunner.class)
public class AiRecommendActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @After
    public void closeAll() {
        new AiSearchActivityTest().closeAll();
    }

    static AiRecommendActivity openFromLink() {
        FragmentActivity from = AiSearchActivityTest.start(FragmentActivity.class, null);
        JumpPageUtil.jump2(from, "app-native-AIMoreOption");
        // The link's target is read from the started intents of the bare activity and then built
        // as a screen of its own.
        Intent intent = shadowOf(from).getNextStartedActivity();
        AiRecommendActivity recommend = AiSearchActivityTest.start(AiRecommendActivity.class, intent);
        RecyclerView list = recommend.findViewById(R.id.recycler_view);
        // Ready once all four criteria rows are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        return recommend;
    }

    static void pick(AiRecommendActivity recommend, int row, String label) {
        RecyclerView list = recommend.findViewById(R.id.recycler_view);
        ViewGroup labels = com.elvalia.app.ContentTestSupport.shownRow(list, row).findViewById(R.id.labelsView);
        for (int i = 0; i < labels.getChildCount(); i++) {
            // Labels are compared on their whole text, and every match in the row is tapped.
            if (label.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
                tap(shown(labels.getChildAt(i)));
            }
        }
    }

    @Test
    public void pickedCriteriaAreAskedInTheAiScreen() {
        AiRecommendActivity recommend = openFromLink();
        pick(recommend, 1, "SUV");
        pick(recommend, 2, "汽油");
        tap(shown(recommend.findViewById(R.id.tv_submit)));
        Intent next = AiSearchActivityTest.started(recommend, AiSearchActivity.class);
        // Rows 1 and 2 give "SUV" and "汽油", joined in row order with a single space.
        assertEquals("SUV 汽油", next.getStringExtra("question"));
        assertTrue(recommend.isFinishing());

        AiSearchActivity ai = AiSearchActivityTest.start(AiSearchActivity.class, next);
        // The answer is in place once an item of template type 3 is in the list. The item at index
        // 2 is the one whose text is checked.
        waitFor(() -> AiSearchActivityTest.types(ai).contains(3));
        String cars = ((com.elvalia.app.ui.adapter.AiAskSearchResultAdapter) ((RecyclerView) ai.findViewById(R.id.recycler_view))
                .getAdapter()).getDatas().get(2).getData().toString();
        assertTrue(cars, cars.contains("奥迪Q5L") && cars.contains("途观L") && !cars.contains("Model Y"));
    }

    @Test
    public void nothingPickedIsRefusedAndAPickedBrandLeadsTheQuestion() {
        AiRecommendActivity recommend = openFromLink();
        tap(shown(recommend.findViewById(R.id.tv_submit)));
        // With nothing picked, the screen stays open and shows this toast.
        assertEquals("请选择参数", ShadowToast.getTextOfLatestToast());
        assertFalse(recommend.isFinishing());

        CarBrandBean brand = new CarBrandBean();
        brand.setBrand_name("丰田");
        // what the brand picker sends back
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_BRAND, brand));
        // The condition is already true, so this only idles the looper once, about 100 ms, letting
        // the posted event be handled.
        waitFor(() -> true);
        RecyclerView list = recommend.findViewById(R.id.recycler_view);
        // The brand shows in row 3's add field.
        assertEquals("丰田", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_add)).getText().toString());
        pick(recommend, 0, "20-30万");
        tap(shown(recommend.findViewById(R.id.tv_submit)));
        // Row 0's price comes first and the brand after it: "20-30万" + " " + "丰田".
        assertEquals("20-30万 丰田", AiSearchActivityTest.started(recommend, AiSearchActivity.class).getStringExtra("question"));
    }
}
