/*
 * Signs in with phone and password on the product login screen. Each test starts signed out, with
 * the screen built and its checkbox ticked. The known phone and password enable the commit and
 * finish the screen with user 10001, its nickname and a session the backend store accepts. A wrong
 * password, and then a second phone with that same password, both get the same refusal toast and
 * leave nobody signed in.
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

/** Phone + password. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordActivityTest {
    /**
     * Rebuilt by open before each test.
     */
    private LoginPasswordActivity screen;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void open() {
        BaseApplication.getInstance().setUserDetail(null);
        screen = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        tapShown(screen.findViewById(R.id.checkbox));
    }

    @Test
    public void knownUserSignsInWithItsPassword() {
        type(screen.findViewById(R.id.et_phone), "13800000001");
        type(screen.findViewById(R.id.et_password), "wang123456");
        // With both fields filled, the commit must be enabled before it is tapped.
        assertTrue(screen.findViewById(R.id.tv_commit).isEnabled());
        tapShown(screen.findViewById(R.id.tv_commit));
        assertTrue(until(screen::isFinishing));
        UserDetail user = BaseApplication.getInstance().getUser_2();
        assertEquals("10001", user.getUserid());
        assertEquals("车友小王", user.getNickname());
        // The session id the app got must be one the backend store holds as valid for user 10001.
        assertTrue(BackendServer.shared().store().isSessionValid("10001", user.getSessionID()));
    }

    @Test
    public void wrongPasswordOrAUserWithoutOneIsRefused() {
        type(screen.findViewById(R.id.et_phone), "13800000001");
        type(screen.findViewById(R.id.et_password), "wang654321");
        tapShown(screen.findViewById(R.id.tv_commit));
        assertTrue(until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The toast is reset so the second wait cannot pass on the first refusal.
        ShadowToast.reset();
        // Only the phone changes; the password field still holds the wrong value typed above.
        type(screen.findViewById(R.id.et_phone), "13800000002");
        tapShown(screen.findViewById(R.id.tv_commit));
        assertTrue(until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(BaseApplication.getInstance().isLogin());
    }
}
