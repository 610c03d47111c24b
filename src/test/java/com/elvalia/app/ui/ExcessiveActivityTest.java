/*
 * Covers the sign-in paths reached from ExcessiveActivity: password login through LoginActivity,
 * SMS-code login through its VerfiLoginFragment, and WeChat sign-in driven by the social.weixin
 * property. Each test starts signed out and follows started activities by their recorded intents.
 * Success is judged by a start of MainActivity, the 登录成功 toast and the user BaseApplication then
 * holds. The refusal test instead checks the toasts and that no screen starts. The tests rely on
 * 13800138000 with password abc12345 signing in as user 1001.
 */
package com.elvalia.app.ui;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.enableBoundClicks;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.MainActivity;
import com.elvalia.app.R;
import com.elvalia.app.ui.mine.fragment.VerfiLoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The older version's sign-in (password, SMS code, WeChat), from its "log in now" screen (the host starts it). */
@RunWith(RobolectricTestRunner.class)
public class ExcessiveActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @After
    public void clearSetting() {
        // Cleared so the WeChat identity set in one test cannot reach another test's sign-in.
        System.clearProperty("social.weixin");
    }

    @Before
    public void signedOut() {
        enableBoundClicks();
        // Bound clicks are re-enabled in case the previous test's last tap left them off, and
        // clearing the user makes isLogin start false, which the refusal test relies on.
        BaseApplication.getInstance().setUserDetail(null);
    }

    /**
     * Goes through ExcessiveActivity's log-in button instead of building LoginActivity directly,
     * so the login screen gets exactly the intent that button sends.
     */
    private static LoginActivity openLogin() {
        ExcessiveActivity excessive = Robolectric.buildActivity(ExcessiveActivity.class).setup().get();
        tapShown(excessive.findViewById(R.id.btn_login));
        Intent next = shadowOf(excessive).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        idle(100);
        return login;
    }

    /**
     * Fills both fields and taps login; the reply arrives later, so callers poll for its effect.
     */
    private static void submit(LoginActivity login, String mobile, String pwd) {
        ((EditText) login.findViewById(R.id.et_input_phone_no)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_input_pwd)).setText(pwd);
        tapShown(login.findViewById(R.id.btn_login));
    }

    @Test
    public void passwordLoginSignsInAndOpensTheMainScreen() {
        LoginActivity login = openLogin();
        submit(login, "13800138000", "abc12345");

        // peek leaves the intent queued for the get below, and until gives the request up to 5000
        // ms.
        assertTrue(until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The signed-in user must be account 1001, the one behind 13800138000.
        assertEquals("1001", BaseApplication.getInstance().getUser_2().getUserid());
        assertTrue(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void weChatSignInRegistersTheAccountAndOpensTheMainScreen() {
        System.setProperty("social.weixin", "wx-11001,老车友,https://img.example/wx-11001.png");
        ExcessiveActivity excessive = Robolectric.buildActivity(ExcessiveActivity.class).setup().get();
        tap(excessive.findViewById(R.id.tv_wechat));
        // the screen has finished itself and all others on its way to the main screen
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polling the application-wide queue catches the start whichever context made it.
        assertTrue(until(() -> app.peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The WeChat id from the property becomes the stored user's username.
        assertEquals("wx-11001", BaseApplication.getInstance().getUser_2().getUsername());
        assertTrue(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void unknownNumberAndWrongPasswordAreRefused() {
        LoginActivity login = openLogin();
        submit(login, "13700000000", "abc12345");
        // Each refusal is recognized by its exact toast text, polled because the reply is
        // asynchronous.
        assertTrue(until(() -> "该手机号不存在，是否前往注册".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The idle between the two attempts lets the first reply settle, so the second toast is
        // the one the poll sees.
        idle(100);
        submit(login, "13800138000", "wrong-pass");
        assertTrue(until(() -> "登录错误:用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(login).getNextStartedActivity());
        // After both refusals no screen may have started and the user must still be signed out.
        assertTrue(!BaseApplication.getInstance().isLogin());
    }

    @Test
    public void smsCodeLoginUsesTheCodeSentToTheNumber() {
        LoginActivity login = openLogin();
        tapShown(login.findViewById(R.id.quick_login));
        idle(100);
        View sms = null;
        // The loop keeps the view of the last VerfiLoginFragment among the login screen's
        // fragments; if there is none, sms stays null and the next line throws.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            sms = f instanceof VerfiLoginFragment ? f.getView() : sms;
        }
        ((EditText) sms.findViewById(R.id.et_input_phone_no)).setText("13800138000");
        tapShown(sms.findViewById(R.id.buttom_send_code));
        // the countdown on the button shows the code was sent
        View send = sms.findViewById(R.id.buttom_send_code);
        // The send button going disabled is the only visible sign that the code request succeeded.
        assertTrue(until(() -> !send.isEnabled(), 5000));
        // The condition is never true, so until just keeps the looper running for the whole 2000
        // ms, and its result is ignored.
        until(() -> false, 2000); // the code's arrival, which the screen does not show
        tapShown(sms.findViewById(R.id.btn_login));

        assertTrue(until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", BaseApplication.getInstance().getUser_2().getUserid());
    }
}
