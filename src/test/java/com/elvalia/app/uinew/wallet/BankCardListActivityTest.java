/*
 * Covers the bank card list reached from wallet management for a verified user with a pay
 * password. Adding a card first passes a PasswordCheckActivity, then BankCardAddActivity checks
 * the SMS code: a wrong code toasts, the right one closes the screen and the list shows the card
 * as default. A second card is bound directly through GoldTestSupport and the list reloads on an
 * EventMsg; a row's operation dialog then moves the default or removes the card after another
 * password check. Each screen is built from the intent the previous one started.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.code;
import static com.elvalia.app.AccountTestSupport.register;
import static com.elvalia.app.AccountTestSupport.signIn;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.type;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.GoldTestSupport.ID_CARD;
import static com.elvalia.app.GoldTestSupport.NAME;
import static com.elvalia.app.GoldTestSupport.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.GoldTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.BankCardBean;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.UserDetail;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Bank cards (add after the pay password, set default, remove), from wallet management. */
@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so getChildAt()
     * would return null without this pass; it is repeated on each call because rows change during
     * the test.
     */
    private static RecyclerView cards(BankCardListActivity list) {
        RecyclerView cards = list.findViewById(R.id.recycler_view);
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 2000);
        return cards;
    }

    /**
     * Reads the bean from the adapter's data rather than from the row views, so it does not depend
     * on what each row displays.
     */
    private static BankCardBean card(BankCardListActivity list, int row) {
        return (BankCardBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cards(list).getAdapter()).getItem(row);
    }

    @Test
    public void aCardIsAddedMadeDefaultAndRemoved() {
        // The user is verified with pay password "135790", the same value typed at each password
        // check below.
        UserDetail user = GoldTestSupport.realName(signIn(register("13910010201")), "135790");
        WalletManagerActivity manager = WalletManagerActivityTest.open("13910010201");
        tapShown(manager.findViewById(R.id.rl_bank_card));
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class, nextStarted(manager, 500)).setup().get();

        tapShown(list.findViewById(R.id.tv_add));
        PasswordCheckActivity check = Robolectric.buildActivity(PasswordCheckActivity.class, nextStarted(list, 500)).setup().get();
        typePassword(check.findViewById(R.id.pwd_view), "135790");
        Intent next = nextStarted(check, 3000);
        assertEquals(BankCardAddActivity.class.getName(), next.getComponent().getClassName());
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class, next).setup().get();
        type(add.findViewById(R.id.et_bank_card), "6228480012345678901");
        type(add.findViewById(R.id.et_name), NAME);
        type(add.findViewById(R.id.et_idCard), ID_CARD);
        type(add.findViewById(R.id.et_phone), "13910010201");
        // The last code is noted before sending so the wait below can tell a newly sent code from
        // an older one for the same phone.
        String sent = code("13910010201");
        tapShown(add.findViewById(R.id.tv_send_sms));
        assertTrue(until(() -> code("13910010201") != null && !code("13910010201").equals(sent)));
        // Same choice as in the login test: "111111" if the real code is "000000", otherwise
        // "000000", so the code is always wrong.
        type(add.findViewById(R.id.et_sms_code), "000000".equals(code("13910010201")) ? "111111" : "000000");
        tapShown(add.findViewById(R.id.tv_submit));
        assertTrue(until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(add.findViewById(R.id.et_sms_code), code("13910010201"));
        tapShown(add.findViewById(R.id.tv_submit));
        assertTrue(until(add::isFinishing));
        assertTrue(until(() -> cards(list).getAdapter().getItemCount() == 1));
        assertEquals("农业银行", card(list, 0).getBankName());
        // The only card is marked "1", the default.
        assertEquals("1", card(list, 0).getIsDefaultCard());

        GoldTestSupport.bindCard(user, "6222020011112222333", "13910010201");
        // Posting EventMsg 1001 on the default bus is how the test has the open list reload and
        // show the card bound behind its back.
        EventBus.getDefault().post(new EventMsg(1001L));
        assertTrue(until(() -> cards(list).getAdapter().getItemCount() == 2));
        // Tapping the second row opens its operation dialog; choosing default flips the marks to
        // "1" on row 1 and "0" on row 0.
        tapShown(cards(list).getChildAt(1));
        Dialog operations = ShadowDialog.getLatestDialog();
        tapShown(operations.findViewById(R.id.tv_default));
        assertTrue(until(() -> "1".equals(card(list, 1).getIsDefaultCard())));
        assertEquals("0", card(list, 0).getIsDefaultCard());

        tapShown(cards(list).getChildAt(0));
        operations = ShadowDialog.getLatestDialog();
        // Row 0 is no longer the default, so its dialog offers tv_default again.
        assertEquals(View.VISIBLE, operations.findViewById(R.id.tv_default).getVisibility());
        tapShown(operations.findViewById(R.id.tv_relieve));
        Intent verify = nextStarted(list, 500);
        PasswordCheckActivity check2 = Robolectric.buildActivity(PasswordCheckActivity.class, verify).setup().get();
        typePassword(check2.findViewById(R.id.pwd_view), "135790");
        assertTrue(until(check2::isFinishing));
        // The two screens are built separately, so the check's result never reaches the list by
        // itself; RESULT_OK is handed to the list for the same intent to finish the removal.
        shadowOf(list).receiveResult(verify, Activity.RESULT_OK, null);
        assertTrue(until(() -> cards(list).getAdapter().getItemCount() == 1));
        // Only the second card is left; substring(15) of "6222020011112222333" is "2333", its last
        // four digits.
        assertEquals("6222020011112222333".substring(15), card(list, 0).getCardNumShort());
    }
}
