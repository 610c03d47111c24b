/*
 * Tests the account security screen, each test using a freshly registered phone account. open
 * registers and signs in, builds the activity, then polls until the first bind label shows its
 * unbound text, which marks the account data as loaded. The social binding is driven by the JVM
 * property social.weixin. Without it, binding fails with a toast. With it, the property supplies a
 * comma-separated id, nickname and image. confirm taps a row, accepts the dialog it raises and
 * returns the Intent that starts. Verification codes are read back from the backend with
 * code(phone).
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.*;
import static com.elvalia.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Binding and unbinding WeChat and QQ, changing the bound phone and the login password. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountSafeActivityTest {
    /**
     * Set by open and read by text and confirm, so each test calls open first.
     */
    private MineAccountSafeActivity safe;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @After
    public void clearSetting() {
        // The property is JVM-wide. It is cleared after every test so the next one starts with
        // binding unavailable.
        System.clearProperty("social.weixin");
    }

    private void open(String phone) {
        signIn(register(phone));
        safe = Robolectric.buildActivity(MineAccountSafeActivity.class).setup().get();
        // until returns whether the condition came true in time. Wrapping it in assertTrue makes a
        // timeout fail here, not at a later lookup.
        assertTrue(until(() -> "绑定".equals(text(R.id.tv_bind_wx))));
    }

    private String text(int id) {
        return ((TextView) safe.findViewById(id)).getText().toString();
    }

    private Intent confirm(int row) {
        tapShown(safe.findViewById(row));
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        return shadowOf(safe).getNextStartedActivity();
    }

    @Test
    public void weChatIsBoundAndUnbound() {
        open("13910008401");
        // each button sits in the row of the account it binds
        assertEquals(safe.findViewById(R.id.tv_wx).getParent(), safe.findViewById(R.id.tv_bind_wx).getParent());
        assertEquals(safe.findViewById(R.id.tv_qq).getParent(), safe.findViewById(R.id.tv_bind_qq).getParent());
        tapShown(safe.findViewById(R.id.tv_bind_wx));
        // With no property set, binding fails and only a toast appears.
        assertEquals("失败：第三方登录服务不可用", ShadowToast.getTextOfLatestToast());

        System.setProperty("social.weixin", "wx-8401,小周,https://img.example/wx-8401.png");
        tapShown(safe.findViewById(R.id.tv_bind_wx));
        assertTrue(until(() -> "取消绑定".equals(text(R.id.tv_bind_wx))));
        // The nickname from the property is shown in brackets after the account label.
        assertEquals("微信(小周)", text(R.id.tv_wx));
        // The other account row stays unbound.
        assertEquals("绑定", text(R.id.tv_bind_qq));

        // Tapping the button while bound unbinds at once. No dialog is handled here.
        tapShown(safe.findViewById(R.id.tv_bind_wx));
        assertTrue(until(() -> "绑定".equals(text(R.id.tv_bind_wx))));
        assertEquals("微信", text(R.id.tv_wx));
    }

    @Test
    public void boundPhoneIsChangedAfterTheOldOneIsVerified() {
        open("13910008501");
        assertEquals("139****8501", text(R.id.tv_phone));
        Intent next = confirm(R.id.rlt_bind_account);
        MineRebindMobileActivity rebind = Robolectric.buildActivity(MineRebindMobileActivity.class, next).setup().get();
        // The old number is verified first, then the new one. Each pass sends a code, polls until
        // the backend holds one for that number, types it and commits. After the first pass the
        // label must switch to the new-number prompt.
        String[] phones = {"13910008501", "13910008502"};
        for (String phone : phones) {
            type(rebind.findViewById(R.id.et_phone), phone);
            tapShown(rebind.findViewById(R.id.tv_send_sms));
            assertTrue(until(() -> code(phone) != null));
            type(rebind.findViewById(R.id.et_verify_code), code(phone));
            tapShown(rebind.findViewById(R.id.tv_commit));
            if (phone.equals(phones[0])) {
                assertTrue(until(() -> "请输入新手机号".equals(((TextView) rebind.findViewById(R.id.tv_label1)).getText().toString())));
            }
        }
        // The screen finishes once the new number is accepted. Both the app's stored user and the
        // backend's field check then carry the new number.
        assertTrue(until(rebind::isFinishing));
        assertEquals("13910008502", BaseApplication.getInstance().getUser_2().getShouji());
        assertEquals("ok", call("GET", "/testuserfieldsM.aspx", "utype", "", "fieldname", "shouji", "fieldval", "13910008502").get("message").getAsString());
    }

    @Test
    public void loginPasswordIsChangedWithACodeToTheBoundPhone() {
        open("13910008701");
        MineResetPwdActivity reset = Robolectric.buildActivity(MineResetPwdActivity.class, confirm(R.id.rlt_edit_password)).setup().get();
        tapShown(reset.findViewById(R.id.tv_send_sms));
        assertTrue(until(() -> code("13910008701") != null));
        type(reset.findViewById(R.id.et_verify_code), code("13910008701"));
        type(reset.findViewById(R.id.et_password), "road8701");
        // A mismatched confirmation only raises the mismatch toast. The screen stays open, so the
        // second commit below can reuse the code already typed.
        type(reset.findViewById(R.id.et_again_password), "road8702");
        tapShown(reset.findViewById(R.id.tv_commit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset.findViewById(R.id.et_again_password), "road8701");
        tapShown(reset.findViewById(R.id.tv_commit));
        assertTrue(until(reset::isFinishing));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // A login with the new password returning "ok" shows the server stored it.
        assertEquals("ok", call("GET", "/elvalia/loginM.aspx", "username", "13910008701", "password", "road8701", "logintype", "1").get("message").getAsString());
    }
}
