/*
 * Robolectric tests of the series comparison screen. The first test asks the AI chat a question,
 * waits for the PK card, ticks two series rows and checks that the compare button counts them. It
 * then checks the ids carried in the "list" extra and starts the comparison screen with that same
 * intent. On that screen it opens the add card and feeds a picked series back through EventBus.
 * The second test starts the screen directly with two ids, checks the expand toggle of the
 * standard items, and checks that removing a series is refused while only two remain.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.ask;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.card;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.last;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.open;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.row;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.types;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CarSeriesBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.CarCommonBrandActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

/** Series picked on the AI's PK card compared side by side; adding and removing series. */
@RunWith(RobolectricTestRunner.class)
public class AiCarSeriesContrastActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test in the class, ahead of the first screen being built.
        BackendServer.shared();
    }

    @After
    public void closeAll() {
        // Reuses AiSearchActivityTest's teardown. Every screen built through its start helper is
        // paused, stopped and destroyed, and the shared list of opened screens is emptied before
        // the next test.
        new AiSearchActivityTest().closeAll();
    }

    /** A view under root showing exactly text, or null. */
    static View withText(View root, String text) {
        // Depth-first search: the node itself is checked first, against its whole text, so "汉"
        // does not match a view showing "汉兰达". Children are then searched in index order, and the
        // first hit in that order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Also reached when root is a plain View, or a group with no matching descendant.
        return null;
    }

    @Test
    public void pickedSeriesAreComparedAndOneAdded() {
        AiSearchActivity ai = open();
        ask(ai, "帮我对比几款车");
        // The last item must be of template type 19 once no item of type 99 is left in the list.
        waitFor(() -> !types(ai).contains(99));
        assertEquals(19, (int) types(ai).get(last(ai)));
        View pk = card(ai, last(ai));
        RecyclerView cars = pk.findViewById(R.id.recycler_view);
        // Rows 1 and 3 are ticked, so the button label below carries the count 2.
        tap(row(cars, 1));
        tap(row(cars, 3));
        TextView compare = pk.findViewById(R.id.tv_car_contrast);
        assertEquals("查看对比(2)", compare.getText().toString());
        tap(shown(compare));
        Intent intent = AiSearchActivityTest.started(ai, AiCarSeriesContrastActivity.class);
        // The ids come in the order the rows were tapped: row 1's id first, then row 3's.
        assertEquals(new ArrayList<>(java.util.Arrays.asList("102", "331")), intent.getStringArrayListExtra("list"));

        AiCarSeriesContrastActivity contrast = AiSearchActivityTest.start(AiCarSeriesContrastActivity.class, intent);
        View root = contrast.getWindow().getDecorView();
        // The names appear only after the screen's own loading, so the test polls until the first
        // one is found.
        waitFor(() -> withText(root, "奥迪A4L") != null);
        assertNotNull(withText(root, "途观L"));

        // the add card is on the grid's second page: swiped to as a user would
        ((androidx.viewpager.widget.ViewPager) ((ViewGroup) contrast.findViewById(R.id.vp_grid_view)).getChildAt(0)).setCurrentItem(1, false);
        // Lets the page change settle before the add label is searched for.
        idle(500);
        // The tap goes to the label's grandparent, two levels above the text view, not to the
        // label itself.
        tap(shown((View) withText(root, "+ 添加车系").getParent().getParent()));
        assertNotNull(AiSearchActivityTest.started(contrast, CarCommonBrandActivity.class));
        CarSeriesBean picked = new CarSeriesBean();
        picked.setSeries_id("752");
        picked.setSeries_name("汉");
        // what the series picker sends back: a series of the car library
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_SERIES, picked));
        // The posted series must turn up as a new name on the screen.
        waitFor(() -> withText(root, "汉") != null);
        assertNotNull(withText(root, "汉"));
    }

    @Test
    public void twoSeriesAreKeptAtLeast() {
        // Builds the intent by hand with two ids and skips the AI screen. setClass makes it an
        // explicit intent for the given screen.
        Intent intent = new Intent().putStringArrayListExtra("list", new ArrayList<>(java.util.Arrays.asList("751", "102")));
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AiCarSeriesContrastActivity.class);
        AiCarSeriesContrastActivity contrast = AiSearchActivityTest.start(AiCarSeriesContrastActivity.class, intent);
        View root = contrast.getWindow().getDecorView();
        waitFor(() -> withText(root, "途观L") != null);
        RecyclerView standard = contrast.findViewById(R.id.recycler_view1);
        int shown = standard.getAdapter().getItemCount();
        // Collapsed, the standard list shows between one and four items.
        assertTrue("the first standard items show", shown > 0 && shown <= 4);
        TextView all = contrast.findViewById(R.id.tv_all);
        tap(shown(all));
        assertEquals("收起全部", all.getText().toString());
        // ">=" also passes when there were no more than four items to begin with.
        assertTrue(standard.getAdapter().getItemCount() >= shown);
        // withText returns the first "×" in tree order. With two series left, the removal must be
        // refused with a toast and the other series must stay on screen.
        tap(shown(withText(root, "×")));
        assertEquals("请至少保留两个车系", ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(root, "秦PLUS"));
    }
}
