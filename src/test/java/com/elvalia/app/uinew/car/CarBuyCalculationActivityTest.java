/*
 * Robolectric tests of the purchase cost calculator. Each test opens the calculator, taps the
 * model field, and posts the chosen model on EventBus, as the model picker does. The backend's
 * parameters then fill the taxes, insurance and totals. The checks trace the figures for a petrol
 * car, a new-energy car with no taxes, insurance options that depend on each other, and a model
 * with no parameters.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.CarViews.scrollTo;
import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.adapter.CarBusinessInsureAdapter;
import com.elvalia.app.uinew.car.bean.CarInsureBean;
import com.elvalia.app.uinew.car.bean.CarModelBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The purchase cost calculator, opened by its deep link, a model picked in the model picker. */
@RunWith(RobolectricTestRunner.class)
public class CarBuyCalculationActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Builds only the fields the calculator reads from a picked model; price is in units of 10,000
     * yuan, so "11.99" is 119900.
     */
    private static CarModelBean model(String id, String series, String name, String price) {
        CarModelBean bean = new CarModelBean();
        bean.setModel_id(id);
        bean.setSeries_name(series);
        bean.setModel_name(name);
        bean.setPrice(price);
        return bean;
    }

    /**
     * Reads a TextView's current text by id.
     */
    private static String text(CarBuyCalculationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the calculator and hands in a model as the model picker does (event 1007). */
    private static CarBuyCalculationActivity pick(CarModelBean model) {
        CarBuyCalculationActivity activity = Robolectric.buildActivity(CarBuyCalculationActivity.class).setup().get();
        // Tapping the model field must start the brand picker; the test then supplies the model
        // itself instead of going through that screen.
        click(activity.findViewById(R.id.tv_car_model));
        assertEquals(CarCommonBrandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL, model));
        // The wait ends on either a filled purchase tax or any toast, so it returns both when the
        // parameters arrive and when the server answers with a message.
        await(() -> !text(activity, R.id.tv_purchase_tax).isEmpty() || ShadowToast.getTextOfLatestToast() != null, 15000);
        return activity;
    }

    @Test
    public void pickedPetrolModelGivesTaxesInsuranceAndTotal() {
        CarBuyCalculationActivity activity = pick(model("10101", "朗逸", "2024款 1.5L 自动满逸版", "11.99"));

        assertEquals("朗逸 2024款 1.5L 自动满逸版", text(activity, R.id.tv_car_model));
        // "11.99" times 10,000 gives the 119900 shown in the price field.
        assertEquals("119900", text(activity, R.id.et_car_price));
        assertEquals("10611", text(activity, R.id.tv_purchase_tax));   // 119900 / 1.13 * 10 %
        assertEquals("540", text(activity, R.id.tv_ship_tax));         // 1.5 L band
        assertEquals("1.0-1.6L(含)", text(activity, R.id.tv_liter));
        assertEquals("950", text(activity, R.id.tv_force_insure));     // 5 seats
        // The cost in hand is purchase tax + vessel tax + compulsory insurance + licence: 10611 +
        // 540 + 950 + 500 = 12601.
        assertEquals("12601", text(activity, R.id.tv_need_cost));      // + 500 licence
        int business = Integer.parseInt(text(activity, R.id.tv_business_insure));
        // The total adds the car price, the cost in hand and whatever the commercial insurance
        // sums to.
        assertEquals(String.valueOf(119900 + 12601 + business), text(activity, R.id.tv_total_price));

        // a typed price recomputes the tax
        ((TextView) activity.findViewById(R.id.et_car_price)).setText("113000");
        // 113000 / 1.13 = 100000, and 10 % of that gives exactly 10000.
        assertEquals("10000", text(activity, R.id.tv_purchase_tax));

        // a price past the int range still prices the scratch cover, in its top band
        ((TextView) activity.findViewById(R.id.et_car_price)).setText("3000000000");
        // 3000000000 is above Integer.MAX_VALUE (2147483647), yet the scratch cover at index 8
        // still gets its top-band price.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("1100", ((CarBusinessInsureAdapter) list.getAdapter()).getItem(8).getInsurePrice());
    }

    @Test
    public void newEnergyModelIsFreeOfPurchaseAndVehicleTax() {
        CarBuyCalculationActivity activity = pick(model("75201", "汉", "2024款 EV 506KM 前驱尊贵型", "16.98"));

        assertEquals("0", text(activity, R.id.tv_purchase_tax));
        assertEquals("0", text(activity, R.id.tv_ship_tax));
        assertEquals("免征收", text(activity, R.id.tv_liter));
    }

    @Test
    public void insuranceChoicesRepriceAndDependOnEachOther() {
        CarBuyCalculationActivity activity = pick(model("10201", "途观L", "2024款 330TSI 两驱智享版", "21.58"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CarBusinessInsureAdapter adapter = (CarBusinessInsureAdapter) list.getAdapter();
        // Index 0 is third-party cover, priced at the default level.
        assertEquals("674", adapter.getItem(0).getInsurePrice());       // third party 10万, 5 seats

        // third-party cover raised to 20万 in the conditions dialog
        tap(scrollTo(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_insure_price)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        idle(100);
        RecyclerView choices = dialog.findViewById(R.id.recycler_view);
        // Choice index 2 in the dialog, confirmed with tv_submit.
        tap(choices.findViewHolderForAdapterPosition(2).itemView);
        tap(dialog.findViewById(R.id.tv_submit));
        idle(100);
        // Raising the cover reprices it from 674 to 821.
        assertEquals("821", adapter.getItem(0).getInsurePrice());

        // dropping vehicle damage drops scratches; scratches cannot come back without it
        CarInsureBean damage = adapter.getItem(1);
        // Index 8 is the scratch cover, which is tied to vehicle damage at index 1.
        CarInsureBean scratch = adapter.getItem(8);
        // Tapping the row itself toggles the cover; unselecting damage also unselects scratches
        // and sets the damage price to "0".
        tap(scrollTo(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_view)));
        idle(100);
        assertFalse(damage.isSelect());
        assertFalse(scratch.isSelect());
        assertEquals("0", damage.getInsurePrice());
        // With damage off, tapping scratches leaves it unselected and shows a toast instead.
        tap(scrollTo(list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.rl_view)));
        assertFalse(scratch.isSelect());
        assertEquals("请先勾选车辆损失险", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modelWithoutParametersShowsTheServersMessage() {
        // The backend has no parameters for model 99999, so its message is shown as a toast and
        // the tax field stays empty.
        CarBuyCalculationActivity activity = pick(model("99999", "未知", "未知车型", "10"));
        assertEquals("暂无该车型的计算参数", ShadowToast.getTextOfLatestToast());
        assertTrue(text(activity, R.id.tv_purchase_tax).isEmpty());
    }
}
