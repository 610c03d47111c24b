/*
 * Exercises one-key login. The phone.number and phone.loginPage system properties are set per test
 * and cleared after each. With a number set, UmHelper.initUm stores umVerify true. A screen that
 * needs login then starts the one-key screen, which signs that number in as a new user with a
 * backend session. With phone.loginPage also set, the one-key screen finishes into SMS login.
 * Without a number, initUm stores umVerify false and the gate goes straight to SMS login, and a
 * one-key screen opened anyway neither signs in nor finishes.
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

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import com.elvalia.app.umeng.UmHelper;
import com.elvalia.app.uinew.mine.MineCancelAccountActivity;
import com.elvalia.app.utils.common.MMKVUtils;

/** One-key login with this phone's number where the carrier service answers; else the SMS login opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginOneKeyActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void signOut() {
        BaseApplication.getInstance().setUserDetail(null);
    }

    @After
    public void clearSetting() {
        // System properties outlast a test in the JVM, so both are cleared to keep one test's
        // phone setup out of the next.
        System.clearProperty("phone.number");
        System.clearProperty("phone.loginPage");
    }

    @Test
    public void thisPhonesNumberSignsInWithOneKeyAndRegistersWhenNew() {
        System.setProperty("phone.number", "13910007301");
        UmHelper.initUm(BaseApplication.getInstance());
        // idle gives initUm's work time to run before the flag is read back.
        idle(100);
        // This is the stored flag that the third test checks is written false when no number is
        // set.
        assertTrue(MMKVUtils.getInstance().decodeBool("umVerify", false));

        // This screen is built only for its login check; with nobody signed in, it starts the
        // one-key screen read below.
        MineCancelAccountActivity any = Robolectric.buildActivity(MineCancelAccountActivity.class).setup().get();
        assertFalse(BaseApplication.getInstance().isLogin(false));
        Intent next = shadowOf(any).getNextStartedActivity();
        assertEquals(LoginOneKeyActivity.class.getName(), next.getComponent().getClassName());
        LoginOneKeyActivity oneKey = Robolectric.buildActivity(LoginOneKeyActivity.class, next).setup().get();
        // The one-key screen signs in without any input, so the test only waits for it to finish.
        assertTrue(until(oneKey::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.getInstance().isLogin());
        UserDetail user = BaseApplication.getInstance().getUser_2();
        assertEquals("13910007301", user.getShouji());
        // The session must be valid in the backend store, not only held by the app.
        assertTrue(BackendServer.shared().store().isSessionValid(user.getUserid(), user.getSessionID()));
    }

    @Test
    public void otherNumberOnTheOneKeyPageOpensSmsLogin() {
        System.setProperty("phone.number", "13910007302");
        // With phone.loginPage set, the one-key screen finishes into SMS login instead of signing
        // in.
        System.setProperty("phone.loginPage", "700001");
        LoginOneKeyActivity oneKey = Robolectric.buildActivity(LoginOneKeyActivity.class).setup().get();
        assertTrue(until(oneKey::isFinishing));
        assertEquals(LoginSmsCodeActivity.class.getName(), shadowOf(oneKey).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void withoutTheCarrierServiceTheGateOpensSmsLogin() {
        // The flag is set true first, so the assert below proves initUm wrote false rather than
        // returning the default.
        MMKVUtils.getInstance().encode("umVerify", true);
        UmHelper.initUm(BaseApplication.getInstance());
        assertFalse(MMKVUtils.getInstance().decodeBool("umVerify", true));

        MineCancelAccountActivity any = Robolectric.buildActivity(MineCancelAccountActivity.class).setup().get();
        assertFalse(BaseApplication.getInstance().isLogin(false));
        assertEquals(LoginSmsCodeActivity.class.getName(), shadowOf(any).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneKeyScreenSignsNobodyInWhenTheServiceIsNotAvailable() {
        LoginOneKeyActivity oneKey = Robolectric.buildActivity(LoginOneKeyActivity.class).setup().get();
        // Nothing should happen here, so a fixed idle replaces a wait on a condition.
        idle(1000);
        assertFalse(BaseApplication.getInstance().isLogin());
        assertFalse(oneKey.isFinishing());
    }
}
