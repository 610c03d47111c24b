/*
 * Covers the pay password screens. setPassword() types an entry and its confirmation on
 * PasswordSetActivity; accepted() builds a PasswordCheckActivity with flag 0 and reports whether
 * the typed password led on to PasswordSetActivity. The first test sets a password from wallet
 * management, first with a mismatched confirmation, then checks that only the set password is
 * accepted. The second resets a forgotten password through the identity check, a bound card and an
 * SMS code, each screen built from the intent the previous one started.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.code;
import static com.elvalia.app.AccountTestSupport.register;
import static com.elvalia.app.AccountTestSupport.signIn;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.type;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static com.elvalia.app.GoldTestSupport.ID_CARD;
import static com.elvalia.app.GoldTestSupport.NAME;
import static com.elvalia.app.GoldTestSupport.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.GoldTestSupport;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The pay password: set, verify, and retrieve through the identity and a bound card. */
@RunWith(RobolectricTestRunner.class)
public class PasswordCheckActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** Types the password on a set-password screen, then again to confirm. */
    private static void setPassword(PasswordSetActivity set, String first, String second) {
        typePassword(set.findViewById(R.id.pwd_view), first);
        // idle(300) after each entry lets the screen handle it before the next entry arrives.
        idle(300);
        typePassword(set.findViewById(R.id.pwd_view), second);
        idle(300);
    }

    /** Whether the password opens the set-password screen from a modify-password check. */
    private static boolean accepted(String password) {
        PasswordCheckActivity check = Robolectric.buildActivity(PasswordCheckActivity.class,
                new Intent().putExtra("flag", 0)).setup().get();
        typePassword(check.findViewById(R.id.pwd_view), password);
        Intent next = nextStarted(check, 3000);
        // No started screen within 3000 ms gives null, which counts as not accepted, as does any
        // other screen.
        return next != null && PasswordSetActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void aPasswordIsSetAfterTwoMatchingEntriesThenVerified() {
        // Verified with no pay password, so the modify entry opens the set screen directly.
        GoldTestSupport.realName(signIn(register("13910010301")), null);
        WalletManagerActivity manager = WalletManagerActivityTest.open("13910010301");
        tapShown(manager.findViewById(R.id.tv_modify_password));
        PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class, nextStarted(manager, 500)).setup().get();
        setPassword(set, "112233", "332211");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // After the mismatch a single further matching entry completes the setting, so the screen
        // still holds the first entry at that point.
        typePassword(set.findViewById(R.id.pwd_view), "112233");
        idle(300);
        assertTrue(until(set::isFinishing));
        assertEquals("设置支付密码成功", ShadowToast.getTextOfLatestToast());

        assertTrue(!accepted("332211"));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(accepted("112233"));
    }

    @Test
    public void aForgottenPasswordIsResetThroughIdentityAndCard() {
        UserDetail user = GoldTestSupport.realName(signIn(register("13910010302")), "135790");
        // A bound card gives the retrieval screen one card to choose.
        GoldTestSupport.bindCard(user, "6217000022223333444", "13910010302");
        // Built without an intent, since only its forgotten-password link is used.
        PasswordCheckActivity check = Robolectric.buildActivity(PasswordCheckActivity.class).setup().get();
        tapShown(check.findViewById(R.id.tv_forget_password));
        VerificationIdentityActivity identity = Robolectric.buildActivity(VerificationIdentityActivity.class, nextStarted(check, 500)).setup().get();
        EditText name = identity.findViewById(R.id.et_name);
        // The masked name in the hint shows the screen has loaded the user's identity before
        // anything is typed.
        assertTrue(until(() -> "*明(请输入完整姓名)".equals(String.valueOf(name.getHint()))));
        type(name, NAME);
        // An ID number other than ID_CARD is rejected with a toast and the screen stays open.
        type(identity.findViewById(R.id.et_idCard), "110105199203041238");
        tapShown(identity.findViewById(R.id.tv_submit));
        assertTrue(until(() -> "姓名或身份证号不正确".equals(ShadowToast.getTextOfLatestToast())));
        type(identity.findViewById(R.id.et_idCard), ID_CARD);
        tapShown(identity.findViewById(R.id.tv_submit));

        PasswordRetrieveActivity retrieve = Robolectric.buildActivity(PasswordRetrieveActivity.class, nextStarted(identity, 3000)).setup().get();
        RecyclerView cards = retrieve.findViewById(R.id.recycler_view);
        assertTrue(until(() -> cards.getAdapter().getItemCount() == 1));
        cards.measure(0, 0);
        // Laid out so the card row exists as a view to tap.
        cards.layout(0, 0, 480, 2000);
        tapShown(cards.getChildAt(0));
        VerificationBankCardActivity card = Robolectric.buildActivity(VerificationBankCardActivity.class, nextStarted(retrieve, 500)).setup().get();
        // The hint shows "****" and the last four digits of the bound card "6217000022223333444".
        assertEquals("****3444(请输入完整卡号)", String.valueOf(((EditText) card.findViewById(R.id.et_bank_card)).getHint()));
        type(card.findViewById(R.id.et_bank_card), "6217000022223333444");
        type(card.findViewById(R.id.et_phone), "13910010302");
        // The previous code is noted so the wait below accepts only a newly sent one.
        String sent = code("13910010302");
        tapShown(card.findViewById(R.id.tv_send_sms));
        assertTrue(until(() -> code("13910010302") != null && !code("13910010302").equals(sent)));
        type(card.findViewById(R.id.et_sms_code), code("13910010302"));
        tapShown(card.findViewById(R.id.tv_submit));

        PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class, nextStarted(card, 3000)).setup().get();
        setPassword(set, "246810", "246810");
        assertTrue(until(set::isFinishing));
        // The new password now passes the modify-password check.
        assertTrue(accepted("246810"));
    }
}
