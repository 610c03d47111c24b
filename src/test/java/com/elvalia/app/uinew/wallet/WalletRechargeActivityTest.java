/*
 * Drives a recharge end to end with Robolectric and the shared BackendServer: the wallet opens the
 * recharge screen, a package is picked and submitted, and the cashier screen, opened from the
 * Intent the recharge screen started, is paid by WeChat. Each screen is built from the Intent its
 * predecessor started, because Robolectric records a started activity without creating it. The
 * balance read at the start must still show on both earlier screens at the end.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.uinew.wallet.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.WalletRechargeBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Recharge from the wallet; the billing stand-in leaves the order unpaid, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class WalletRechargeActivityTest {

    @BeforeClass
    public static void backend() {
        // Gets the shared server once, before any screen is built, so the screens' requests have
        // something to answer them.
        BackendServer.shared();
    }

    @Test
    public void aChosenPackageBecomesAnUnpaidOrder() {
        WalletActivity wallet = WalletActivityTest.open("13800000001");
        String balance = text(wallet, R.id.tv_gold);
        tapShown(wallet.findViewById(R.id.tv_recharge));
        WalletRechargeActivity recharge = Robolectric.buildActivity(WalletRechargeActivity.class, nextStarted(wallet, 500)).setup().get();
        assertEquals(balance, text(recharge, R.id.tv_gold));
        RecyclerView packages = recharge.findViewById(R.id.recycler_view);
        // The packages load asynchronously, so until polls until the adapter holds all six.
        assertTrue(until(() -> packages.getAdapter().getItemCount() == 6));
        // The RecyclerView has no window to size it, so it is measured and laid out by hand (480
        // by 2000); without this it has no child views and getChildAt gives null.
        packages.measure(0, 0);
        packages.layout(0, 0, 480, 2000);
        // Child 1 is the second package, the one whose price is checked as 30 below.
        tapShown(packages.getChildAt(1));

        tapShown(recharge.findViewById(R.id.tv_submit));
        Intent next = nextStarted(recharge, 500);
        // The chosen package reaches the cashier as a Serializable extra, so its price can be read
        // straight from the Intent.
        assertEquals("30", ((WalletRechargeBean) next.getSerializableExtra("walletRechargeBean")).getPrice());
        WalletCashierActivity cashier = Robolectric.buildActivity(WalletCashierActivity.class, next).setup().get();
        assertEquals("￥30", text(cashier, R.id.tv_price));
        assertEquals("3000金币", text(cashier, R.id.tv_gold));
        tapShown(cashier.findViewById(R.id.rb_wechat));
        idle(200);
        tapShown(cashier.findViewById(R.id.tv_submit));
        // The order is created but stays unpaid, so the cashier finishes with a toast and no
        // change of gold.
        assertTrue(until(cashier::isFinishing));
        assertEquals("订单已创建", ShadowToast.getTextOfLatestToast());
        // After 500 of idling, any refresh has had time to arrive, yet both screens still show the
        // starting balance.
        idle(500);
        assertEquals(balance, text(recharge, R.id.tv_gold));
        assertEquals(balance, text(wallet, R.id.tv_gold));
    }
}
