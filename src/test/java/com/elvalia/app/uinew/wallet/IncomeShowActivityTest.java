/*
 * Checks that a day's sign-in gold shows on the income screen. SignActivityTest.open registers,
 * signs in and opens the sign screen, which signs the new user in for the day; the success dialog
 * marks that this is done. The income screen is then built directly and its total, read count,
 * single list row and footer are checked, and a footer tap must not add rows.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.uinew.wallet.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.wallet.dialog.SignSuccessDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Today's income (nothing in the code starts the screen: opened as its host would). */
@RunWith(RobolectricTestRunner.class)
public class IncomeShowActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void todaysSignInGoldIsCountedAndListed() {
        SignActivityTest.open("13910009901");
        // Waiting for the success dialog makes sure the sign-in is recorded before the income
        // screen loads.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog));

        IncomeShowActivity income = Robolectric.buildActivity(IncomeShowActivity.class).setup().get();
        assertTrue(until(() -> "10金币".equals(text(income, R.id.tv_total_gold))));
        assertEquals("今日已读0篇", text(income, R.id.tv_article_num));
        RecyclerView list = income.findViewById(R.id.recycler_view);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 1));
        // A layout pass is needed before getChildAt() can return the row's view.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        assertEquals("签到", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+10金币", ((TextView) list.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("没有更多数据", text(income, R.id.tv_more));
        tapShown(income.findViewById(R.id.tv_more));
        // With no more data, tapping the footer leaves the list at its single row.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
