/*
 * Binds a WeChat identity to a phone, then logs in with it. The bind screen gets the field name,
 * value and nickname as extras. The test types a phone, requests an SMS code, enters the code the
 * backend issued, ticks the checkbox and commits, expecting a success toast and a finished screen.
 * After signing out, the social.weixin property supplies the same WeChat value to the password
 * login's WeChat button, and that login must restore the user id the bind produced.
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

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A new WeChat account binds a phone, after which WeChat login signs that user in. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindThirdAccountActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void signOut() {
        // Each test starts signed out, so a session left by an earlier test cannot satisfy the
        // login asserts.
        BaseApplication.getInstance().setUserDetail(null);
    }

    @After
    public void clearSetting() {
        // System properties live for the whole JVM, so clearing this one keeps the WeChat value
        // from reaching later tests.
        System.clearProperty("social.weixin");
    }

    @Test
    public void boundWeChatAccountSignsInAfterwards() {
        Intent intent = new Intent(BaseApplication.getInstance(), LoginBindThirdAccountActivity.class)
                .putExtra("fieldName", "weixinhao").putExtra("fieldValue", "wx-new-7601").putExtra("nickName", "阿杰");
        LoginBindThirdAccountActivity bind = Robolectric.buildActivity(LoginBindThirdAccountActivity.class, intent).setup().get();
        type(bind.findViewById(R.id.et_phone), "13910007601");
        tapShown(bind.findViewById(R.id.tv_send_sms));
        // code(phone) stays null until the send request has reached the backend, so the test polls
        // before reading it.
        assertTrue(until(() -> code("13910007601") != null));
        type(bind.findViewById(R.id.et_verify_code), code("13910007601"));
        tapShown(bind.findViewById(R.id.checkbox));
        tapShown(bind.findViewById(R.id.tv_commit));
        assertTrue(until(bind::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound user's id is kept so the WeChat login below can be checked to restore the same
        // user rather than make a new one.
        String uid = BaseApplication.getInstance().getUser_2().getUserid();

        BaseApplication.getInstance().setUserDetail(null);
        // The first comma-separated part matches the fieldValue bound above; that shared value is
        // what ties the login to the bound account.
        System.setProperty("social.weixin", "wx-new-7601,阿杰,https://img.example/wx-7601.png");
        LoginPasswordActivity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        tapShown(login.findViewById(R.id.checkbox));
        tapShown(login.findViewById(R.id.iv_wx));
        assertTrue(until(login::isFinishing));
        assertTrue(BaseApplication.getInstance().isLogin());
        assertEquals(uid, BaseApplication.getInstance().getUser_2().getUserid());
    }
}
