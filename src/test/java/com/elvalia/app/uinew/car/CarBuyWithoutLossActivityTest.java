/*
 * Robolectric tests of the price-drop list, built with no intent. The list loads from the backend
 * and is then re-sorted through a popup. City and brand are handed in over EventBus, as their
 * pickers do, and each narrows the list. A second test checks that a price preset in the price
 * popup still applies after the range bar has been dragged. Each popup is taken from the
 * application's latest PopupWindow.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.row;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CarBrandBean;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.adapter.CarBuyWithoutLossAdapter;
import com.google.gson.Gson;
import com.jaygoo.widget.RangeSeekBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

/** The price-drop list, started by the host (nothing in the app starts it), re-sorted and narrowed. */
@RunWith(RobolectricTestRunner.class)
public class CarBuyWithoutLossActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Returns the adapter behind the activity's list, which the assertions read rows from.
     */
    private static CarBuyWithoutLossAdapter list(CarBuyWithoutLossActivity activity) {
        return (CarBuyWithoutLossAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void dropsInTheCitySortedByAmountThenByShare() {
        CarBuyWithoutLossActivity activity = Robolectric.buildActivity(CarBuyWithoutLossActivity.class).setup().get();
        // Up to 15 seconds for the first load; after that, the drop amount decides the order.
        await(() -> list(activity).getItemCount() > 0, 15000);
        assertEquals(9, list(activity).getItemCount());
        assertEquals("途观L 2024款 330TSI 两驱智享版", list(activity).getItem(0).getModel_name());
        // The first row has the largest drop, 3.6, on a transaction price of 17.98.
        assertEquals("3.6", list(activity).getItem(0).getReduction_amount());
        assertEquals("17.98", list(activity).getItem(0).getTransaction_price());

        tap(activity.findViewById(R.id.cb_reduction));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idle(100);
        // The sort row is found by its label and only takes effect on tv_submit.
        tap(row(popup.getContentView().findViewById(R.id.recycler_view), "降价幅度"));
        tap(popup.getContentView().findViewById(R.id.tv_submit));
        await(() -> list(activity).getItem(0).getModel_name().startsWith("朗逸"), 5000);
        // 2.2 / 11.99 = 0.18348…, which rounds to 0.1835 at four places.
        assertEquals("0.1835", list(activity).getItem(0).getReduction_range());   // 2.2 of 11.99
        // The sort checkbox takes the label of the chosen sort.
        assertEquals("降价幅度", ((CheckBox) activity.findViewById(R.id.cb_reduction)).getText().toString());

        // Only the short name is set, as the city picker's bean provides it.
        CityBean city = new CityBean();
        city.setShortname("广州");
        // The city narrows the nine drops to five.
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CITY, city));   // as the city picker hands it in
        await(() -> list(activity).getItemCount() == 5, 5000);
        assertEquals("广州", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());

        // the brand picker hands in the car library's 大众
        CarBrandBean brand = new Gson().fromJson("{\"brand_id\":\"1\",\"brand_name\":\"大众\"}", CarBrandBean.class);
        // The brand narrows the list further, to two rows.
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_BRAND, brand));
        await(() -> list(activity).getItemCount() == 2, 5000);
        // The share sort chosen earlier still holds: 朗逸's 0.1835 comes before 途观L's smaller share.
        assertEquals("朗逸 2024款 1.5L 自动满逸版", list(activity).getItem(0).getModel_name());
        assertEquals("途观L 2024款 330TSI 两驱智享版", list(activity).getItem(1).getModel_name());
    }

    @Test
    public void pricePresetKeepsItsRangeAfterTheBarIsDragged() {
        CarBuyWithoutLossActivity activity = Robolectric.buildActivity(CarBuyWithoutLossActivity.class).setup().get();
        await(() -> list(activity).getItemCount() > 0, 15000);
        tap(activity.findViewById(R.id.cb_price));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle(100);
        RecyclerView presets = popup.findViewById(R.id.recycler_view);
        // The preset first sets the range to 10-15万.
        tap(row(presets, "10-15万"));
        // the right thumb dragged to the bar's end
        RangeSeekBar bar = popup.findViewById(R.id.seek_bar);
        // A down and an up at the bar's last pixel, half-way down, move the right thumb to the
        // end, which leaves the range open-ended.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() - 1, bar.getHeight() / 2f, 0));
        // With the upper end at the bar's limit, the label reads as having no upper bound.
        assertEquals("10万以上", ((TextView) popup.findViewById(R.id.tv_price)).getText().toString());
        idle(100);

        // Tapping the same preset again brings its 10-15万 range back, and submitting shows that
        // range on the price checkbox.
        tap(row(presets, "10-15万"));
        tap(popup.findViewById(R.id.tv_submit));
        assertEquals("10-15万", ((CheckBox) activity.findViewById(R.id.cb_price)).getText().toString());
    }
}
