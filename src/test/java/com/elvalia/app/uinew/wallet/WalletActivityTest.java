/*
 * Tests the wallet home reached from the my-wallet link, for a user whose data is already in the
 * backend. open() registers and signs in the phone, lets JumpPageUtil.jump2 start WalletActivity,
 * builds it and waits for the gold figure to load; text() reads a TextView.
 * WalletManagerActivityTest and other tests build on both. The test checks the figures, six
 * records, the seven-point chart and its total, the switch to twelve points, and the data carried
 * to the recharge screen.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.register;
import static com.elvalia.app.AccountTestSupport.signIn;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.SignGoldBean;
import com.elvalia.app.utils.JumpPageUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** The wallet home (balance, trend chart, records) from the my-wallet link, for user 10001 of the data set. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** The wallet of the user with the phone, opened through the my-wallet link. */
    static WalletActivity open(String phone) {
        signIn(register(phone));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtil.jump2(host, "app-native-myWallte");
        Intent next = nextStarted(host, 1000);
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, next).setup().get();
        // Waiting for a non-empty gold figure means callers read loaded values, not the layout's
        // empty default.
        assertTrue(until(() -> !text(wallet, R.id.tv_gold).isEmpty()));
        return wallet;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static LineData data(LineChart chart) {
        // Reads the chart's data field by reflection; it is null until the chart has been given
        // data.
        return ReflectionHelpers.getField(chart, "mData");
    }

    @Test
    public void showsBalanceTrendAndRecordsAndSwitchesTheRange() {
        WalletActivity wallet = open("13800000001");
        assertEquals("11030", text(wallet, R.id.tv_gold));
        // 11030 gold is shown as about 110.30: the figure divided by 100.
        assertEquals("约110.30元", text(wallet, R.id.tv_balance));
        // In this data the total equals gold plus cumulative: 11030 + 100 = 11130.
        assertEquals("11130", text(wallet, R.id.tv_total));
        assertEquals("100", text(wallet, R.id.tv_cumulative));
        RecyclerView records = wallet.findViewById(R.id.recycler_view);
        assertTrue(until(() -> records.getAdapter().getItemCount() == 6));
        LineChart chart = wallet.findViewById(R.id.line_chart);
        assertTrue(until(() -> data(chart) != null && data(chart).getEntryCount() == 7));
        // the last three days hold 10 + 30 + 40 gold of income
        float sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += data(chart).getDataSetByIndex(0).getEntryForIndex(i).getY();
        }
        // The seven Y values sum to 80, the 10 + 30 + 40 of the last three days; the other days
        // hold none.
        assertEquals(80f, sum, 0f);

        tapShown(wallet.findViewById(R.id.radio_one_year));
        // Switching to the one-year range replaces the seven points with twelve.
        assertTrue(until(() -> data(chart).getEntryCount() == 12));

        tapShown(wallet.findViewById(R.id.tv_recharge));
        Intent recharge = nextStarted(wallet, 500);
        assertEquals(WalletRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge intent carries the balance bean, whose score matches the gold shown.
        assertEquals("11030", ((SignGoldBean) recharge.getSerializableExtra("signGoldBean")).getScore());
    }
}
