/*
 * Checks where wallet management sends each entry, by user state. open() reaches the screen
 * through WalletActivityTest.open and the wallet's manage entry, then waits for the real-name
 * status to load. started() taps an entry and returns the class of the screen it starts. A
 * verified user with a password reaches cards, the password check, the verification result and
 * records; a new user is sent to verification, and once verified, to setting a password.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.register;
import static com.elvalia.app.AccountTestSupport.signIn;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.uinew.wallet.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elvalia.app.GoldTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Wallet management routes the card, real-name and password entries by the user's state. */
@RunWith(RobolectricTestRunner.class)
public class WalletManagerActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** The management screen, opened from the wallet's manage entry. */
    static WalletManagerActivity open(String phone) {
        WalletActivity wallet = WalletActivityTest.open(phone);
        tapShown(wallet.findViewById(R.id.iv_right));
        Intent next = nextStarted(wallet, 500);
        assertEquals(WalletManagerActivity.class.getName(), next.getComponent().getClassName());
        WalletManagerActivity manager = Robolectric.buildActivity(WalletManagerActivity.class, next).setup().get();
        // Waiting for the status text ensures the user's state is loaded before any entry is
        // tapped, since the routes depend on it.
        assertTrue(until(() -> !text(manager, R.id.tv_auth_statue).isEmpty()));
        return manager;
    }

    private static String started(WalletManagerActivity manager, int entry) {
        tapShown(manager.findViewById(entry));
        // A tap that starts nothing within 500 ms makes nextStarted() give null, and this line
        // then throws.
        return nextStarted(manager, 500).getComponent().getClassName();
    }

    @Test
    public void aVerifiedUserWithPasswordReachesCardsPasswordAndIdentity() {
        // This user already exists in the data, verified and with one card.
        WalletManagerActivity manager = open("13800000001");
        assertEquals("已实名", text(manager, R.id.tv_auth_statue));
        assertEquals("1张", text(manager, R.id.tv_bank_card_num));
        assertEquals(BankCardListActivity.class.getName(), started(manager, R.id.rl_bank_card));
        assertEquals(PasswordCheckActivity.class.getName(), started(manager, R.id.tv_modify_password));
        assertEquals(AuthResultActivity.class.getName(), started(manager, R.id.rl_auth));
        assertEquals(WalletRecordActivity.class.getName(), started(manager, R.id.tv_bill));
    }

    @Test
    public void aNewUserIsSentToVerifyThenToSetAPassword() {
        WalletManagerActivity manager = open("13910010001");
        assertEquals("未实名", text(manager, R.id.tv_auth_statue));
        assertEquals("0张", text(manager, R.id.tv_bank_card_num));
        // Without verification both the card and the password entries lead to AuthActivity.
        assertEquals(AuthActivity.class.getName(), started(manager, R.id.rl_bank_card));
        assertEquals(AuthActivity.class.getName(), started(manager, R.id.tv_modify_password));

        UserDetail user = com.elvalia.app.BaseApplication.getInstance().getUser_2();
        // Verified without a pay password, so the same two entries now lead to
        // PasswordSetActivity.
        GoldTestSupport.realName(user, null);
        // The success screen is built and the manager is then polled until its status reads
        // verified.
        Robolectric.buildActivity(AuthSuccessActivity.class).setup();
        assertTrue(until(() -> "已实名".equals(text(manager, R.id.tv_auth_statue))));
        assertEquals(PasswordSetActivity.class.getName(), started(manager, R.id.rl_bank_card));
        assertEquals(PasswordSetActivity.class.getName(), started(manager, R.id.tv_modify_password));
    }
}
