/*
 * Builds a car shoot record on the make-money page under Robolectric against the shared backend,
 * then opens it again for editing. The choices other pages would return, the model and the city,
 * are posted on the default EventBus with their EventKey. The model brings two shot groups and its
 * colours, a colour is picked in the colour dialog, and a price is typed. Submitting through the
 * title bar's right button stores the record, which is read back through PublishRoutes, and a page
 * started with that record's id shows the same price, model and groups.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.ContentTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.CityBean;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.ui.activity.EditNewsActivityTest;
import com.elvalia.app.uinew.car.bean.CarModelBean;
import com.elvalia.app.uinew.car.dialog.CarModelColorDialog;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.PublishRoutes;

/** A car shoot: model, colour, city and price, saved, then reopened for editing. */
@RunWith(RobolectricTestRunner.class)
public class CarShootMakeMoneyActivityTest {

    @BeforeClass
    public static void backend() {
        // Called once before the test, only for what obtaining the shared backend does; the
        // instance is not kept.
        BackendServer.shared();
    }

    @Test
    public void shootSavedWithModelAndColourReopensForEditing() {
        // The user id here is the one under which the saved shoot is later looked up.
        EditNewsActivityTest.signIn("u7101");
        CarShootMakeMoneyActivity shoot = Robolectric.buildActivity(CarShootMakeMoneyActivity.class).setup().get();
        CarModelBean model = new CarModelBean();
        model.setModel_id("10101");   // 朗逸 of the car library
        model.setModel_name("2024款 1.5L 自动满逸版");
        // The model picker's result is imitated by posting the model with the CAR_MODEL key; model
        // id 10101 is the library model whose shots and colours the backend serves.
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_MODEL, model));
        // The two groups arrive after a request, so until polls the adapter count instead of
        // reading it once.
        RecyclerView groups = shoot.findViewById(R.id.recycler_view);
        // the shots to take: 外观 and 内饰
        assertTrue(until(() -> groups.getAdapter().getItemCount() == 2));

        // the colours of the model arrive with its shots
        assertTrue(until(() -> {
            // The colour button is tapped again on each poll until the colour dialog opens,
            // because the colours are only there once the shots have loaded.
            tapShown(shoot.findViewById(R.id.tv_car_color));
            return ShadowDialog.getLatestDialog() instanceof CarModelColorDialog;
        }));
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView colourList = colours.findViewById(R.id.recycler_view);
        // Row index 1 is the second colour row, and the chosen name is written back to the colour
        // button.
        tapShown(ContentTestSupport.shownRow(colourList, 1));
        assertEquals("曜石黑", ((TextView) shoot.findViewById(R.id.tv_car_color)).getText().toString());
        // The city picker's result is imitated the same way with CAR_CITY; the CityBean's third
        // value is what the record later holds as city_name.
        EventBus.getDefault().post(new EventObj<>(EventKey.CAR_CITY, new CityBean("310100", "上海市", "上海")));
        ((TextView) shoot.findViewById(R.id.et_car_price)).setText("12.5");

        // submit must return true for the title bar's right button; the record is then read as the
        // first shoot stored for this user.
        assertTrue(EditNewsActivityTest.submit(shoot, OwnerHelpBaseInfoActivityTest.rightOfTitleBar(shoot)));
        JsonObject saved = PublishRoutes.shoots("u7101").get(0);
        // The stored record keeps state 0, the colour as its hex value under CSYS, and the city's
        // short name.
        assertEquals(0, saved.get("state").getAsInt());
        assertEquals("#1C1C1C", saved.get("CSYS").getAsString());
        assertEquals("上海", saved.get("city_name").getAsString());

        // Started with the saved record's id in the articleId extra, so the page loads an existing
        // shoot instead of a new one.
        CarShootMakeMoneyActivity again = Robolectric.buildActivity(CarShootMakeMoneyActivity.class,
                new Intent().putExtra("articleId", saved.get("id").getAsString())).setup().get();
        // The fields fill in after the page loads the record, so the price is polled until it
        // equals what was typed; the model name and the two groups must come back with it.
        assertTrue(until(() -> "12.5".equals(((TextView) again.findViewById(R.id.et_car_price)).getText().toString())));
        assertEquals("2024款 1.5L 自动满逸版", ((TextView) again.findViewById(R.id.tv_car_model)).getText().toString());
        assertTrue(until(() -> ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2));
    }
}
