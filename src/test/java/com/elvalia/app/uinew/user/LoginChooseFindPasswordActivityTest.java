/*
 * Covers password reset on the unified-account screens. The first test creates a pass account for
 * a phone through direct backend calls and logs it in for product 1. It then follows the password
 * login's find-password link, sends a code and cuts the phone field before the reply, expecting
 * the label to show the masked number. It enters the code and a new password; the screen must
 * finish with that phone's user signed in, and the backend must accept the new password. The
 * second test expects a refusal toast for a phone with no pass account.
 */
package com.elvalia.app.uinew.user;

import static com.elvalia.app.AccountTestSupport.*;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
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

/** Unified-account find password, which also signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginChooseFindPasswordActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void signOut() {
        BaseApplication.getInstance().setUserDetail(null);
    }

    @Test
    public void newPasswordSignsInTheBoundUser() throws InterruptedException {
        // a pass account registered by SMS with its own product account
        String phone = "13910008001";
        // The code is requested before the account call because that call reads code(phone).
        call("POST", "/api/sso/getCode", "mobile", phone, "product", "1", "type", "0");
        // The token is read from data.token in the reply and used to log in the account just made.
        String token = call("POST", "/api/sso/account", "account", phone, "code", code(phone), "password", "", "type", "0",
                "regFrom", "Android", "product", "1").getAsJsonObject("data").get("token").getAsString();
        call("POST", "/api/sso/login", "accountToken", token, "mobile", phone, "bindFrom", "Android", "product", "1");

        LoginChoosePasswordActivity login = Robolectric.buildActivity(LoginChoosePasswordActivity.class).setup().get();
        tapShown(login.findViewById(R.id.tv_find_password));
        // The reset screen is built from the intent the link started, so it gets whatever extras
        // the login screen passes on.
        LoginChooseFindPasswordActivity find = Robolectric.buildActivity(LoginChooseFindPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(find.findViewById(R.id.et_phone), phone);
        Thread.sleep(600); // past the double-tap guard, which reads the wall clock
        tap(find.findViewById(R.id.tv_send_sms));
        // the field is cut before the reply comes: the number the code went to is shown
        type(find.findViewById(R.id.et_phone), "13");
        TextView sentTo = find.findViewById(R.id.tv_label2);
        // The masked form keeps the first three and last four digits: 13910008001 is shown as
        // 139****8001. It is polled because the reply is asynchronous.
        assertTrue(until(() -> "验证码已发送至 +86 139****8001".equals(sentTo.getText().toString())));
        // The full number is typed back in before the commit, since the field was cut above.
        type(find.findViewById(R.id.et_phone), phone);
        type(find.findViewById(R.id.et_verify_code), code(phone));
        type(find.findViewById(R.id.et_password), "pass8001new");
        tapShown(find.findViewById(R.id.tv_commit));
        assertTrue(until(find::isFinishing));
        assertEquals(phone, BaseApplication.getInstance().getUser_2().getShouji());
        // The new password logs in with type 1 and an empty code, and a reply code of 200 shows
        // the backend accepted the change.
        assertEquals(200, call("POST", "/api/sso/account", "account", phone, "code", "", "password", "pass8001new", "type", "1",
                "regFrom", "Android", "product", "1").get("code").getAsInt());
    }

    @Test
    public void phoneWithoutAPassAccountGetsNoCode() {
        // This screen is built without an intent and only has to refuse the send.
        LoginChooseFindPasswordActivity find = Robolectric.buildActivity(LoginChooseFindPasswordActivity.class).setup().get();
        type(find.findViewById(R.id.et_phone), "13910008002");
        tapShown(find.findViewById(R.id.tv_send_sms));
        // The toast follows the backend's reply, so it is polled rather than read at once.
        assertTrue(until(() -> "该手机号未注册通行证".equals(ShadowToast.getTextOfLatestToast())));
    }
}
