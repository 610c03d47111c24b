/*
 * Logs in on the unified-account password screen. Before each test the user is signed out, the
 * screen is built, the checkbox is ticked and phone 13800000001 is typed, so each test only enters
 * a password and commits. The pass password signs in product user 10001. Another password is
 * refused with the server's message and leaves nobody signed in.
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

/** Unified-account login by password. */
@RunWith(RobolectricTestRunner.class)
public class LoginChoosePasswordActivityTest {
    /**
     * Rebuilt by open before each test, so no typed text or state carries between tests.
     */
    private LoginChoosePasswordActivity screen;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void open() {
        BaseApplication.getInstance().setUserDetail(null);
        screen = Robolectric.buildActivity(LoginChoosePasswordActivity.class).setup().get();
        tapShown(screen.findViewById(R.id.checkbox));
        type(screen.findViewById(R.id.et_phone), "13800000001");
    }

    @Test
    public void passAccountWithABoundUserSignsIn() {
        // This pass-account password differs from the one LoginPasswordActivityTest uses for the
        // same phone on the product login.
        type(screen.findViewById(R.id.et_password), "pass123456");
        tapShown(screen.findViewById(R.id.tv_commit));
        assertTrue(until(screen::isFinishing));
        assertEquals("10001", BaseApplication.getInstance().getUser_2().getUserid());
        assertTrue(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        // wang123456 is the password LoginPasswordActivityTest signs this phone in with; here it
        // is refused, so the two accounts keep separate passwords.
        type(screen.findViewById(R.id.et_password), "wang123456");
        tapShown(screen.findViewById(R.id.tv_commit));
        // The refusal arrives with the server's reply, so the toast is polled.
        assertTrue(until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(BaseApplication.getInstance().isLogin());
    }
}
