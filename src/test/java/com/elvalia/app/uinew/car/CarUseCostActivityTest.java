/*
 * Tests the usage cost calculator and its configuration screen under Robolectric. Models arrive as
 * the model picker delivers them: pickModel saves a CarModelBean with flag 2 and posts it on the
 * EventBus under CAR_MODEL. The calculator then adds one cost card per model to its list. Costs
 * are read from CarCostCalculationAdapter's data rather than from views, and each card's group 1
 * is the one checked. Every activity made through build is recorded in opened and torn down after
 * each test, so screens from one test never receive the next test's city or model posts.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.CarViews.scrollTo;
import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.uinew.car.adapter.CarCostCalculationAdapter;
import com.elvalia.app.uinew.car.adapter.CarCostRecommendAdapter;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.bean.CarModelInfoBean;
import com.elvalia.app.uinew.car.dialog.UseCostDescDialog;
import com.elvalia.app.uinew.car.dialog.UseCostEditDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The usage cost calculator, from its deep link, models handed in by the model picker. */
@RunWith(RobolectricTestRunner.class)
public class CarUseCostActivityTest {

    @BeforeClass
    public static void backend() {
        // Obtains the shared BackendServer once before any test; the recommendation and fuel
        // prices asserted below depend on what it answers.
        BackendServer.shared();
    }

    /** What the model picker does for this screen (flag 2): store the model, then post event 1007. */
    private static void pickModel(String id, String series, String name) {
        // The bean is saved before it is posted, in the picker's order. Its insert date is the
        // current time, so a later pick is the newer one, and the config screen lists newest
        // first.
        CarModelBean bean = new CarModelBean();
        bean.setModel_id(id);
        bean.setSeries_name(series);
        bean.setModel_name(name);
        bean.setFlag(2);
        bean.setSelect(true);
        bean.setInsertDate(System.currentTimeMillis());
        bean.save();
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL, bean));
    }

    /**
     * Returns item group of the card at position model straight from the adapter's list, so no
     * layout or scrolling is needed. Values come back as shown, e.g. "45201元".
     */
    private static CarModelInfoBean.ModelItems group(CarUseCostActivity activity, int model, int group) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((CarCostCalculationAdapter) list.getAdapter()).getData().get(model).getItems().get(group);
    }

    /** Screens of a test, closed after it so they leave the event bus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Each controller's lifecycle is run to its end so the screens stop listening on the bus.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() runs create, start and resume. The controller is kept for close(). A null intent
     * starts the screen with no extras.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private CarUseCostActivity open() {
        CarUseCostActivity activity = build(CarUseCostActivity.class, null);
        // Waits up to 15 seconds of app time for the recommendation block, the signal that the
        // screen's first load is done.
        await(() -> activity.findViewById(R.id.ll_recommend).getVisibility() == View.VISIBLE, 15000);
        return activity;
    }

    @Test
    public void modelsPickedThenConfigChangedGiveTheCostOverTheMileage() {
        CarUseCostActivity activity = open();
        RecyclerView recommend = activity.findViewById(R.id.recycler_view1);
        assertEquals("秦PLUS", ((CarCostRecommendAdapter) recommend.getAdapter()).getItem(0).getSeries_name());

        // click is used rather than tap because this listener is bound through ButterKnife. The
        // brand list it opens is not driven; pickModel stands for it.
        click(activity.findViewById(R.id.tv_car_model));
        assertEquals(CarCommonBrandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        pickModel("10101", "朗逸", "2024款 1.5L 自动满逸版");
        // Over the default 100000 km, 1000 × 5.7 L is 5700 L, and 5700 × 7.93 gives 45201 yuan.
        await(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE, 5000);
        // 100000 km at 5.7 L/100km and Beijing's 7.93 yuan/L
        assertEquals("45201元", group(activity, 0, 1).getValue());

        // with the results shown the add button is hidden; a second model as the picker hands it in
        assertEquals(View.GONE, activity.findViewById(R.id.tv_car_model).getVisibility());
        // The second card arrives asynchronously, so the wait is on the adapter count reaching 2
        // rather than on a view.
        pickModel("75201", "汉", "2024款 EV 506KM 前驱尊贵型");
        await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2, 15000);
        // 1000 × 13.9 kWh is 13900 kWh, and 13900 × 0.62 gives 8618 yuan.
        assertEquals("8618元", group(activity, 1, 1).getValue());   // 13.9 kWh/100km at 0.62 yuan/kWh

        // change the configuration: Shanghai, 50000 km, only the first model
        click(activity.findViewById(R.id.tv_update_config));
        // The config screen is started for a result; its intent is reused below as the request key
        // for receiveResult.
        Intent config = shadowOf(activity).getNextStartedActivityForResult().intent;
        CarUseCostConfigActivity configActivity = build(CarUseCostConfigActivity.class, config);
        RecyclerView models = configActivity.findViewById(R.id.recycler_view);
        idle(100);
        assertEquals(2, models.getAdapter().getItemCount());
        // The first row is 汉, the newer pick; tapping it turns it off and leaves only 朗逸.
        tap(models.findViewHolderForAdapterPosition(0).itemView);   // newest first: 汉, off
        CityBean city = new CityBean();
        city.setName("上海市");   // as the city screen names it
        // The city choice arrives by event rather than by a result, so it reaches the config
        // screen while that screen is still open.
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CITY, city));
        tap(configActivity.findViewById(R.id.tv_mileage));
        Intent mileage = shadowOf(configActivity).getNextStartedActivity();
        CarMileageSelectActivity mileageActivity = build(CarMileageSelectActivity.class, mileage);
        idle(100);
        // Row 2 of the mileage list is 50000 km. Picking it finishes the mileage screen and writes
        // 50000公里 back to the config screen.
        tap(((RecyclerView) mileageActivity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView);
        assertTrue(mileageActivity.isFinishing());
        assertEquals("50000公里", ((TextView) configActivity.findViewById(R.id.tv_mileage)).getText().toString());
        tap(configActivity.findViewById(R.id.tv_submit));
        assertTrue(configActivity.isFinishing());
        // The config result is delivered by hand; the calculator must then rebuild with a single
        // card.
        shadowOf(activity).receiveResult(config, Activity.RESULT_OK, shadowOf(configActivity).getResultIntent());
        await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1, 5000);
        // 500 × 5.7 L is 2850 L, and 2850 × 7.89 is 22486.5, shown rounded as 22487 yuan.
        assertEquals("22487元", group(activity, 0, 1).getValue());  // 50000 km at 5.7 L/100km and Shanghai's 7.89 yuan/L
    }

    @Test
    public void editedFuelConsumptionIsSentBackAndRepriced() {
        CarUseCostActivity activity = open();
        // The info icon opens the description dialog, which its cancel button must dismiss.
        click(activity.findViewById(R.id.iv_use_cost));
        Dialog desc = ShadowDialog.getLatestDialog();
        assertTrue(desc instanceof UseCostDescDialog);
        idle(100);
        tap(desc.findViewById(R.id.tv_cancel));
        assertTrue(!desc.isShowing());

        pickModel("10201", "途观L", "2024款 330TSI 两驱智享版");
        await(() -> activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE, 5000);
        // 1000 × 7.6 L is 7600 L, and 7600 × 7.93 gives 60268 yuan.
        assertEquals("60268元", group(activity, 0, 1).getValue());   // 7.6 L/100km

        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        // The path goes from card 0 to its group 1 to the first energy row, each list nested in
        // the one before. The value is scrolled into view before the tap so the edit dialog opens.
        RecyclerView groups = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        RecyclerView energy = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        tap(scrollTo(energy.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value1)));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit instanceof UseCostEditDialog);
        idle(100);
        // Sending with an empty field only shows 请输入内容, so 6.5 is typed before the second send.
        tap(edit.findViewById(R.id.iv_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_comment)).setText("6.5");
        tap(edit.findViewById(R.id.iv_send));
        // The new figure comes after a round trip; 6500 L × 7.93 gives 51545 yuan.
        await(() -> "51545元".equals(group(activity, 0, 1).getValue()), 5000);
        assertEquals("51545元", group(activity, 0, 1).getValue());
    }

    @Test
    public void configWithoutAModelIsNotSubmitted() {
        // Without an intent the config screen holds no model, so submitting must toast 请选择车型 and
        // leave the screen open.
        CarUseCostConfigActivity configActivity = build(CarUseCostConfigActivity.class, null);
        tap(configActivity.findViewById(R.id.tv_submit));
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        assertNotNull(configActivity);
        assertTrue(!configActivity.isFinishing());
    }
}
