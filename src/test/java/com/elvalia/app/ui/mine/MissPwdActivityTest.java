/*
 * Robolectric tests that drive password recovery through the screens: the forgotten-password path
 * from the login screen, and the change-password path from the settings of a signed-in user. Each
 * step builds the next activity from the intent the previous one recorded as started, so any
 * extras it carries reach the next screen. Answers from the backend arrive asynchronously, so the
 * tests poll with until before they check anything. The verification code is never shown on
 * screen; the tests read it from the backend with AccountRoutes.lastCode. In the first test the
 * new password is then used to sign in, so the reset must have reached the backend.
 */
package com.elvalia.app.ui.mine;

import static com.elvalia.app.AccountTestSupport.signInUser1001;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.enableBoundClicks;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.MainActivity;
import com.elvalia.app.R;
import com.elvalia.app.ui.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountRoutes;
import backend.BackendServer;

/** The older version's forgotten password, from its login screen's "忘记密码". */
@RunWith(RobolectricTestRunner.class)
public class MissPwdActivityTest {

    @BeforeClass
    public static void backend() {
        // Obtained in @BeforeClass, before any screen in this class is built or sends a request.
        BackendServer.shared();
    }

    @Before
    public void clicks() {
        enableBoundClicks();
    }

    @Test
    public void codeLoginThenNewPasswordWhichSignsInAfterwards() {
        // Clears the current user so the login screen opens signed out, whatever an earlier test
        // in the same process left behind.
        BaseApplication.getInstance().setUserDetail(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(100);
        tapShown(login.findViewById(R.id.tv_ps_pwd));
        // Robolectric records the started intent but does not launch it; the next line checks its
        // target, and the test builds MissPwdActivity from that same intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MissPwdActivity.class.getName(), next.getComponent().getClassName());

        MissPwdActivity miss = Robolectric.buildActivity(MissPwdActivity.class, next).setup().get();
        idle(100);
        ((EditText) miss.findViewById(R.id.et_input_phone_no)).setText("13900139000");
        tapShown(miss.findViewById(R.id.buttom_send_code));
        // A disabled send button is the only visible sign that the code request went through;
        // until polls for up to 5000 ms.
        assertTrue("code sent", until(() -> !miss.findViewById(R.id.buttom_send_code).isEnabled(), 5000));
        // Because the condition is always false, until always runs its full 2000 ms here, so this
        // line is a fixed wait and nothing is asserted.
        until(() -> false, 2000); // the code and the code login that follows, which the screen does not show
        // In this screen v_code is a container, and the code field is its second child, at index
        // 1.
        EditText codeBox = (EditText) ((ViewGroup) miss.findViewById(R.id.v_code)).getChildAt(1);
        String issued = AccountRoutes.lastCode(BackendServer.shared(), "13900139000");
        // Builds a wrong code by changing only the first digit, so it always differs from the
        // issued one: "4821" becomes "0821", and "0821" becomes "1821".
        codeBox.setText((issued.charAt(0) == '0' ? "1" : "0") + issued.substring(1));
        tapShown(miss.findViewById(R.id.button_next));
        // Checked straight after the tap, with no polling, so the mismatch toast must already be
        // up.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        codeBox.setText(issued);
        tapShown(miss.findViewById(R.id.button_next));
        idle(100);
        ((EditText) miss.findViewById(R.id.et_input_pwd)).setText("newpass88");
        ((EditText) miss.findViewById(R.id.et_input_repwd)).setText("newpass88");
        tapShown(miss.findViewById(R.id.commit));

        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog done = ShadowDialog.getLatestDialog();
        // This is an exact match, so the space before "\r\n" and the full-width question mark must
        // be kept.
        assertEquals("您的新密码是:newpass88 \r\n是否跳转登录？", ((TextView) done.findViewById(R.id.message)).getText().toString());
        tapShown(done.findViewById(R.id.positive));
        Intent back = shadowOf(miss).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        idle(100);
        ((EditText) again.findViewById(R.id.et_input_phone_no)).setText("13900139000");
        ((EditText) again.findViewById(R.id.et_input_pwd)).setText("newpass88");
        tapShown(again.findViewById(R.id.btn_login));
        assertTrue(until(() -> shadowOf(again).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The test expects the account behind 13900139000 to load with user id 1002 once the new
        // password signs in.
        assertEquals("1002", BaseApplication.getInstance().getUser_2().getUserid());
    }

    @Test
    public void signedInUserChangesThePasswordFromTheSettings() {
        // No phone number is typed later in this test; the code is looked up under 13800138000, so
        // the send request is expected to use that number.
        signInUser1001();
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        tapShown(settings.findViewById(R.id.rlt_edit_password));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        tapShown(reset.findViewById(R.id.buttom_send_code));
        assertTrue("code sent", until(() -> !reset.findViewById(R.id.buttom_send_code).isEnabled(), 5000));
        // Always false, so this is a fixed 2000 ms wait, as in the first test.
        until(() -> false, 2000); // the code and the code login that follows, which the screen does not show
        ((EditText) reset.findViewById(R.id.v_code)).setText(AccountRoutes.lastCode(BackendServer.shared(), "13800138000"));
        // Unlike in MissPwdActivity, v_code here is the EditText itself, and the code was set on
        // it directly just above.
        tapShown(reset.findViewById(R.id.button_next));
        ((EditText) reset.findViewById(R.id.et_input_pwd)).setText("newpass99");
        ((EditText) reset.findViewById(R.id.et_input_repwd)).setText("newpass99");
        tapShown(reset.findViewById(R.id.commit));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null, 5000));
        assertEquals("您的新密码是:newpass99 \r\n是否跳转登录？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }
}
