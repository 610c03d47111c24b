package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.GoldTestSupport.typePassword;
import static com.elvalia.app.uinew.wallet.WalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvalia.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Withdraw the gold to the default card, for user 10002 of the data set (the only test using it). */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawalActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** The screen once both of its loads have answered: the default card shown and the wallet state kept (a tap before that toasts 接口错误). */
    private static WalletWithdrawalActivity loaded(Intent opened) {
        WalletWithdrawalActivity screen = Robolectric.buildActivity(WalletWithdrawalActivity.class, opened).setup().get();
        assertTrue(until(() -> "建设银行(6543)".equals(text(screen, R.id.tv_bank)) && walletStateOf(screen) != null));
        return screen;
    }

    private static Object walletStateOf(WalletWithdrawalActivity screen) {
        try {
            java.lang.reflect.Field state = WalletWithdrawalActivity.class.getDeclaredField("walletManagerBean");
            state.setAccessible(true);
            return state.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps withdraw on a screen whose rules are agreed, passes the password check and hands its result back; the toast shown. */
    private static String withdraw(WalletWithdrawalActivity screen, String password) {
        tapShown(screen.findViewById(R.id.tv_withdrawal));
        Intent verify = nextStarted(screen, 500);
        PasswordCheckActivity check = Robolectric.buildActivity(PasswordCheckActivity.class, verify).setup().get();
        typePassword(check.findViewById(R.id.pwd_view), password);
        if (!until(check::isFinishing)) {
            return ShadowToast.getTextOfLatestToast();
        }
        ShadowToast.reset();
        shadowOf(screen).receiveResult(verify, Activity.RESULT_OK, null);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theBalanceGoesToTheDefaultCardOnceOnly() {
        WalletActivity wallet = WalletActivityTest.open("13800000002");
        assertEquals("10610", text(wallet, R.id.tv_gold));
        tapShown(wallet.findViewById(R.id.tv_withdrawal));
        Intent opened = nextStarted(wallet, 500);
        WalletWithdrawalActivity screen = loaded(opened);
        assertEquals("106.10元", text(screen, R.id.tv_withdrawal_price));
        tapShown(screen.findViewById(R.id.tv_withdrawal));
        assertEquals("请阅读并同意钱包提现规则", ShadowToast.getTextOfLatestToast());
        tapShown(screen.findViewById(R.id.checkbox));

        assertEquals("支付密码错误", withdraw(screen, "000000"));
        assertEquals("提现成功", withdraw(screen, "135790"));
        assertTrue(until(() -> "0".equals(text(wallet, R.id.tv_gold))));

        // the same screen opened again with the balance read before: the stand-in refuses
        WalletWithdrawalActivity stale = loaded(opened);
        tapShown(stale.findViewById(R.id.checkbox));
        assertEquals("提现金币超过余额", withdraw(stale, "135790"));

        tapShown(wallet.findViewById(R.id.tv_withdrawal));
        WalletWithdrawalActivity empty = loaded(nextStarted(wallet, 500));
        tapShown(empty.findViewById(R.id.checkbox));
        tapShown(empty.findViewById(R.id.tv_withdrawal));
        assertEquals("可提现金额小于100元", ShadowToast.getTextOfLatestToast());
    }
}
