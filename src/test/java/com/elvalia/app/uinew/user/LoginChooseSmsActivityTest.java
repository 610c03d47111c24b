/*
 * Walks the unified-account SMS login and what comes after it. passLogin goes from the SMS login's
 * choose icon to the choose screen, requests and enters the issued code, ticks the checkbox and
 * commits. It returns whatever activity that screen started next, or null if it started none.
 * confirm builds the bind screen from that intent and commits it. A new phone reaches the bind
 * screen with register false and ends signed in; logging that phone in again starts no bind screen
 * and restores the same user. A phone that already has a product account reaches the bind screen
 * with that user.
 */
package com.elvalia.app.uinew.user;

import static com.elvalia.app.AccountTestSupport.*;
import static com.elvalia.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Unified-account login by SMS, then registering or picking the product account. */
@RunWith(RobolectricTestRunner.class)
public class LoginChooseSmsActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void signOut() {
        BaseApplication.getInstance().setUserDetail(null);
    }

    /** From the SMS login's "choose" icon: the code is sent and entered; returns the next screen. */
    private Intent passLogin(String phone) {
        LoginSmsCodeActivity sms = Robolectric.buildActivity(LoginSmsCodeActivity.class).setup().get();
        tapShown(sms.findViewById(R.id.iv_choose));
        // The choose screen is built from the intent the icon started, as the app would open it.
        LoginChooseSmsActivity choose = Robolectric.buildActivity(LoginChooseSmsActivity.class, shadowOf(sms).getNextStartedActivity()).setup().get();
        type(choose.findViewById(R.id.et_phone), phone);
        tapShown(choose.findViewById(R.id.tv_send_sms));
        assertTrue(until(() -> code(phone) != null));
        type(choose.findViewById(R.id.et_verify_code), code(phone));
        tapShown(choose.findViewById(R.id.checkbox));
        tapShown(choose.findViewById(R.id.tv_commit));
        assertTrue(until(choose::isFinishing));
        // This is null when the choose screen finished without starting another; the second login
        // in the first test relies on that.
        return shadowOf(choose).getNextStartedActivity();
    }

    private void confirm(Intent chooseBind) {
        LoginChooseBindActivity bind = Robolectric.buildActivity(LoginChooseBindActivity.class, chooseBind).setup().get();
        tapShown(bind.findViewById(R.id.tv_commit));
        assertTrue(until(bind::isFinishing));
    }

    @Test
    public void newPhoneRegistersAProductAccountAndIsSignedInNextTime() {
        // The first call for this phone also registers the product account that the second login
        // at the end finds.
        Intent next = passLogin("13910007801");
        assertEquals(LoginChooseBindActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing; the check for an existing
        // account uses a default of false for the same reason.
        assertFalse("no product account yet: register", next.getBooleanExtra("register", true));
        confirm(next);
        UserDetail user = BaseApplication.getInstance().getUser_2();
        assertTrue(BaseApplication.getInstance().isLogin());
        assertEquals("13910007801", user.getShouji());

        BaseApplication.getInstance().setUserDetail(null);
        // Null means the choose screen signed the user in itself and started no bind screen.
        assertEquals("bound: signed in at once", null, passLogin("13910007801"));
        // The same user id as at registration shows no second product account was made.
        assertEquals(user.getUserid(), BaseApplication.getInstance().getUser_2().getUserid());
    }

    @Test
    public void existingProductAccountOfThePhoneIsPicked() {
        // register creates the product account before the SMS login, so the bind screen has an
        // existing user to offer.
        String uid = register("13910008101").getUserid();
        Intent next = passLogin("13910008101");
        assertTrue(next.getBooleanExtra("register", false));
        // The userBean extra must carry the account registered above, and confirming it signs that
        // user in.
        assertEquals(uid, ((UserDetail) next.getSerializableExtra("userBean")).getUserid());
        confirm(next);
        assertEquals(uid, BaseApplication.getInstance().getUser_2().getUserid());
        assertTrue(BaseApplication.getInstance().isLogin());
    }
}
