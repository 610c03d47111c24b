/*
 * Resets a password from the password login screen. open follows the find-password link and builds
 * the reset screen from the started intent, checking its class first. For a registered phone, the
 * label must show the masked number, and the issued code plus a new password complete the reset.
 * The screen then finishes signed in as that user, and the backend's login endpoint accepts the
 * new password. An unregistered phone gets a refusal toast and no code.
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
import android.widget.CheckBox;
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

/** Forgot password, from the password login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginFindPasswordActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void signOut() {
        BaseApplication.getInstance().setUserDetail(null);
    }

    private LoginFindPasswordActivity open() {
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        tapShown(login.findViewById(R.id.tv_find_password));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginFindPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Each test gets a fresh reset screen reached through the real link rather than built
        // directly.
        return Robolectric.buildActivity(LoginFindPasswordActivity.class, next).setup().get();
    }

    @Test
    public void newPasswordIsSetAndSignsIn() {
        // The phone is registered first so the reset has a user, whose id is checked after the
        // commit.
        String uid = register("13910007701").getUserid();
        LoginFindPasswordActivity find = open();
        type(find.findViewById(R.id.et_phone), "13910007701");
        tapShown(find.findViewById(R.id.tv_send_sms));
        // The label keeps the first three and last four digits: 13910007701 is shown as
        // 139****7701.
        assertTrue(until(() -> ((TextView) find.findViewById(R.id.tv_label2)).getText().toString().contains("139****7701")));
        type(find.findViewById(R.id.et_verify_code), code("13910007701"));
        type(find.findViewById(R.id.et_password), "new7701pw");
        tapShown(find.findViewById(R.id.tv_commit));
        assertTrue(until(find::isFinishing));
        assertEquals(uid, BaseApplication.getInstance().getUser_2().getUserid());
        // Calling the login endpoint directly checks the stored password itself, apart from the
        // session the app now holds.
        assertEquals("ok", call("GET", "/elvalia/loginM.aspx", "username", "13910007701", "password", "new7701pw", "logintype", "1").get("message").getAsString());
    }

    @Test
    public void unregisteredPhoneGetsNoCode() {
        LoginFindPasswordActivity find = open();
        type(find.findViewById(R.id.et_phone), "13910007702");
        tapShown(find.findViewById(R.id.tv_send_sms));
        assertTrue(until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        // A null code shows the backend issued none for the unregistered phone, not just that a
        // toast appeared.
        assertEquals(null, code("13910007702"));
    }
}
