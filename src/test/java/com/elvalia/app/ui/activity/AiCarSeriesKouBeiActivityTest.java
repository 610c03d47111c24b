/*
 * Asks the AI about a series' reputation and waits for the answer. It checks that the last card is
 * of template type 16, taps that card's reason text, and starts the reputation sheet with the
 * intent the tap produced. The sheet's sales, score and ranking fields must then show the
 * backend's values with their unit suffixes.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.ask;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.card;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.last;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.open;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.types;
import static com.elvalia.app.ui.activity.AiSearchActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.elvalia.app.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The reputation and sales sheet of a series, from the AI's reputation card. */
@RunWith(RobolectricTestRunner.class)
public class AiCarSeriesKouBeiActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @After
    public void closeAll() {
        new AiSearchActivityTest().closeAll();
    }

    @Test
    public void reputationCardOpensTheSeriesSheet() {
        AiSearchActivity ai = open();
        ask(ai, "汉口碑怎么样");
        // waitFor keeps running the main looper until no item of type 99 is left.
        waitFor(() -> !types(ai).contains(99));
        assertEquals(16, (int) types(ai).get(last(ai)));
        // shown scrolls the reason text into view before the tap, as a user would see it.
        tap(shown(card(ai, last(ai)).findViewById(R.id.tv_recommend_reason)));
        Intent intent = AiSearchActivityTest.started(ai, AiCarSeriesKouBeiActivity.class);

        AiCarSeriesKouBeiActivity sheet = AiSearchActivityTest.start(AiCarSeriesKouBeiActivity.class, intent);
        // The sheet is built from the intent captured above, so these fields reflect what that
        // intent and the sheet's own loading supply.
        assertEquals("16300辆", ((TextView) sheet.findViewById(R.id.tv_car_sales)).getText().toString());
        assertEquals("4.5分", ((TextView) sheet.findViewById(R.id.tv_car_kou_bei)).getText().toString());
        assertEquals("第5", ((TextView) sheet.findViewById(R.id.tv_car_sales_ranking)).getText().toString());
    }
}
