/*
 * Drives the SMS login screen against the shared backend, with each test starting signed out on a
 * freshly built screen. Tests type into the phone and code fields, tap the send, agreement and
 * commit views, then check the application's login state, the backend's session store and the
 * latest toast. The code sent to a phone is read back through code(), so no test depends on a
 * fixed value. The social sign-in test turns that service on through the "social.weixin" system
 * property, which the @After hook clears so it cannot reach later tests.
 */
package com.elvalia.app.uinew.user;

import static com.elvalia.app.AccountTestSupport.code;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.type;
import static com.elvalia.app.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elvalia.app.AppTestSupport;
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

/** Phone + SMS code, and the start of WeChat/QQ sign-in, on the SMS login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsCodeActivityTest {
    private LoginSmsCodeActivity screen;

    @BeforeClass
    public static void backend() {
        // Obtained once for the class before any screen is built, so every test here talks to the
        // same backend and the same stored data.
        BackendServer.shared();
    }

    @After
    public void clearSetting() {
        System.clearProperty("social.weixin");
    }

    @Before
    public void open() {
        // Clearing the user first makes each isLogin() check reflect only what the current test
        // did, not a login left by an earlier one.
        BaseApplication.getInstance().setUserDetail(null);
        screen = Robolectric.buildActivity(LoginSmsCodeActivity.class).setup().get();
    }

    /**
     * The final tap toggles the agreement box, so on a fresh screen enter() leaves it ticked; a
     * further tap on the checkbox unticks it again.
     */
    private void enter(String phone, String smsCode) {
        type((EditText) screen.findViewById(R.id.et_phone), phone);
        type((EditText) screen.findViewById(R.id.et_verify_code), smsCode);
        tapShown(screen.findViewById(R.id.checkbox));
    }

    @Test
    public void newPhoneSignsInWithTheCodeItWasSent() {
        // the countdown sits with the code field, the agreement box with the agreement
        assertEquals(screen.findViewById(R.id.et_verify_code).getParent(), screen.findViewById(R.id.tv_send_sms).getParent());
        assertEquals(screen.findViewById(R.id.tv_agreement).getParent(), screen.findViewById(R.id.checkbox).getParent());
        type((EditText) screen.findViewById(R.id.et_phone), "13910000001");
        tapShown(screen.findViewById(R.id.tv_send_sms));
        // The send view turning disabled shows the request was handled and the countdown started;
        // only then is a code expected in the backend.
        assertTrue("code sent, countdown runs", until(() -> !screen.findViewById(R.id.tv_send_sms).isEnabled()));
        // code() returns the code the backend stored for this phone, so the test types exactly
        // what was sent.
        enter("13910000001", code("13910000001"));
        assertTrue(screen.findViewById(R.id.tv_commit).isEnabled());
        tapShown(screen.findViewById(R.id.tv_commit));

        // A successful login closes the screen, so the test waits for finishing before reading the
        // stored user.
        assertTrue(until(screen::isFinishing));
        UserDetail user = BaseApplication.getInstance().getUser_2();
        assertTrue(BaseApplication.getInstance().isLogin());
        assertEquals("13910000001", user.getShouji());
        // The session id the app keeps must be valid in the backend store, which shows the login
        // went through the server and was not only set locally.
        assertTrue(BackendServer.shared().store().isSessionValid(user.getUserid(), user.getSessionID()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCodeOrNoAgreementDoesNotSignIn() {
        type((EditText) screen.findViewById(R.id.et_phone), "13910000002");
        tapShown(screen.findViewById(R.id.tv_send_sms));
        until(() -> code("13910000002") != null);
        // Picks a code that cannot match the real one: if the sent code is "000000" it types
        // "111111", otherwise "000000".
        enter("13910000002", "000000".equals(code("13910000002")) ? "111111" : "000000");
        tapShown(screen.findViewById(R.id.tv_commit));
        assertTrue(until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(BaseApplication.getInstance().isLogin());

        // This tap unticks the box that enter() ticked, so the next commit is made with the right
        // code but without the agreement.
        tapShown(screen.findViewById(R.id.checkbox));
        type((EditText) screen.findViewById(R.id.et_verify_code), code("13910000002"));
        tapShown(screen.findViewById(R.id.tv_commit));
        // Without the agreement, commit shows tv_check instead of signing in; idle(500) then gives
        // any late response time before checking the user is still signed out.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_check).getVisibility());
        idle(500);
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void weChatWithoutTheServiceToastsAndANewAccountGoesToBindAPhone() throws InterruptedException {
        tapShown(screen.findViewById(R.id.checkbox));
        tapShown(screen.findViewById(R.id.iv_wx));
        assertEquals("失败：第三方登录服务不可用", ShadowToast.getTextOfLatestToast());

        // a WeChat account nobody has bound yet, whose owner agrees in WeChat
        System.setProperty("social.weixin", "wx-new-7401,新车友,https://img.example/wx-7401.png");
        Thread.sleep(500); // the screen drops a tap that follows the last one within 500 ms
        AppTestSupport.tap(screen.findViewById(R.id.iv_wx));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it finds, since a plain local
        // captured by a lambda must be effectively final.
        assertTrue(until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(LoginBindThirdAccountActivity.class.getName(), next[0].getComponent().getClassName());
        // The property value is an id, a nickname and an image address separated by commas; the id
        // becomes fieldValue, so the bind screen gets the account to attach to a phone.
        assertEquals("weixinhao", next[0].getStringExtra("fieldName"));
        assertEquals("wx-new-7401", next[0].getStringExtra("fieldValue"));
        // An account with no bound phone goes to the bind screen and does not sign the user in.
        assertFalse(BaseApplication.getInstance().isLogin());
    }
}
