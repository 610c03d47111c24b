/*
 * Drives the car-by-conditions result screen under Robolectric. The screen starts with a list of
 * SelectionBean chips passed in the "selectList" extra. The first test narrows the list with the
 * country popup, then opens the condition picker from the more link, changes conditions there and
 * hands the picker's result back. The other tests cover the picker's reset and the empty state.
 * Picker screens are built by hand from the intent the result screen started, copied through a
 * Parcel, and their results are fed back with receiveResult, since Robolectric does not run that
 * round trip itself.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.CarViews.await;
import static com.elvalia.app.uinew.car.CarViews.parceled;
import static com.elvalia.app.uinew.car.CarViews.settle;
import static com.elvalia.app.uinew.car.CarViews.tapRow;
import static com.elvalia.app.uinew.car.CarViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvalia.app.R;
import com.elvalia.app.bean.SelectionBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.BackendServer;

/** Cars by conditions, from the Car tab's "SUV" chip: the popups and the condition picker. */
@RunWith(RobolectricTestRunner.class)
public class CarSpecificResultActivityTest {

    /**
     * Obtains the shared BackendServer once before any test; the series names and counts asserted
     * below depend on what it answers.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * The varargs are copied into an ArrayList, which goes in as a Serializable extra. setup()
     * then takes the screen through create, start and resume.
     */
    private static CarSpecificResultActivity open(SelectionBean... chips) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSpecificResultActivity.class)
                .putExtra("selectList", new ArrayList<>(java.util.Arrays.asList(chips)));
        return Robolectric.buildActivity(CarSpecificResultActivity.class, intent).setup().get();
    }

    @Test
    public void chipThenCountryPopupThenPickerNarrowTheSeries() {
        // The list must first hold SUV series such as Model Y and 途观L before any filter is
        // applied.
        CarSpecificResultActivity activity = open(new SelectionBean("SUV", "level", "2"));
        View list = activity.findViewById(R.id.recycler_view);
        // Polls for up to five seconds of real time, because the list fills only after the request
        // answers.
        assertNotNull(await(list, "Model Y", 5000));
        assertNotNull(text(list, "途观L"));
        assertNotNull("the chip is shown", text(activity.findViewById(R.id.ll_params), "SUV"));

        tap(activity.findViewById(R.id.cb_country));
        // The country popup is read as the application's latest popup window. The short idle lets
        // its rows lay out before one is tapped.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idle(100);
        tapRow(popup.getContentView(), "德国");
        tap(popup.getContentView().findViewById(R.id.tv_submit));
        // After 德国 is submitted, settle gives the reload a second; 奥迪Q5L must then appear and
        // Model Y must be gone.
        settle(1000);
        assertNotNull(text(list, "奥迪Q5L"));
        assertNull(text(list, "Model Y"));

        tap(activity.findViewById(R.id.tv_more));
        // nextStarted reads the intent the result screen started for the picker, waiting up to 100
        // ms.
        Intent more = nextStarted(activity, 100);
        assertEquals(CarSpecificSelectionActivity.class.getName(), more.getComponent().getClassName());
        // The intent is copied through a Parcel, as a real start would, so the picker does not
        // share extra objects with the result screen.
        CarSpecificSelectionActivity picker = Robolectric.buildActivity(CarSpecificSelectionActivity.class, parceled(more)).setup().get();
        View count = picker.findViewById(R.id.tv_car_series_count);
        assertNotNull(await(count, "已为您找到2款车系", 5000));
        // Tapping 德国 in the chosen-condition row widens the result from 2 to 3 series; adding 纯电动
        // from the content list then narrows it to 1.
        tapRow(picker.findViewById(R.id.ll_params), "德国");
        assertNotNull(await(count, "已为您找到3款车系", 5000));
        tapRow(picker.findViewById(R.id.ll_content), "纯电动");
        assertNotNull(await(count, "已为您找到1款车系", 5000));
        // Tapping the count confirms the picker, which must set RESULT_OK.
        tap(count);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The result intent is parceled too, and it is handed back against the same request intent
        // the screen started.
        shadowOf(activity).receiveResult(more, Activity.RESULT_OK, parceled(shadowOf(picker).getResultIntent()));
        assertNotNull(await(list, "Model Y", 5000));
        // The half-second idle lets the old rows go before 途观L is checked as absent.
        idle(500);
        assertNull(text(list, "途观L"));
        assertNotNull(text(activity.findViewById(R.id.ll_params), "纯电动"));
    }

    /** The picker's 重置 in its title bar drops every condition; the count is of all series again. */
    @Test
    public void resetInThePickerDropsEveryCondition() {
        CarSpecificResultActivity activity = open(new SelectionBean("SUV", "level", "2"));
        assertNotNull(await(activity.findViewById(R.id.recycler_view), "Model Y", 5000));
        tap(activity.findViewById(R.id.tv_more));
        CarSpecificSelectionActivity picker = Robolectric.buildActivity(CarSpecificSelectionActivity.class,
                parceled(nextStarted(activity, 100))).setup().get();
        TextView count = picker.findViewById(R.id.tv_car_series_count);
        // Only the suffix is matched, since the series count before the reset is not asserted
        // here.
        assertTrue(com.elvalia.app.AppTestSupport.until(() -> count.getText().toString().endsWith("款车系"), 5000));
        assertNotNull("the SUV chip", text(picker.findViewById(R.id.ll_params), "SUV"));

        // tapRow climbs from the 重置 text to its nearest clickable ancestor inside the title bar.
        tapRow(picker.findViewById(R.id.title_bar), "重置");
        // With no conditions the count covers all 9 series, the chip row is emptied and the scroll
        // view around it is hidden.
        assertNotNull(await(count, "已为您找到9款车系", 5000));
        assertEquals(0, ((android.view.ViewGroup) picker.findViewById(R.id.ll_params)).getChildCount());
        assertEquals(View.GONE, picker.findViewById(R.id.scroll_view).getVisibility());
    }

    @Test
    public void conditionsNoSeriesMeetsShowNoData() {
        // This chip matches no series; settle waits a second of real time for the empty answer.
        CarSpecificResultActivity activity = open(new SelectionBean("跑车", "level", "4"));
        settle(1000);
        // The no-data view takes the place of the refresh layout rather than showing an empty list
        // inside it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refreshLayout).getVisibility());
    }
}
