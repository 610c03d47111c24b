/*
 * Checks the pass account screen reached from account security. A hand-built user with a phone
 * number but no password is signed in, and the security screen shows the pass row. The pass screen
 * first offers to set a password. Three runs of the password editor follow: one sets a password,
 * one is refused for a wrong old password, and one changes it. A final login request to the server
 * then shows that the newest password is the stored one. Each editor is built from the intent the
 * pass screen has just started, so the taps must happen in this order.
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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The pass account from account security — its linked products, set and change its password. */
@RunWith(RobolectricTestRunner.class)
public class MinePassActivityTest {

    /**
     * Gets the shared server once per class, before any screen sends a request.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void passwordIsSetThenChanged() {
        // The session comes from the server's store for the same user id, so requests from the
        // screens are accepted as this account.
        UserDetail user = new UserDetail();
        user.setUserid("10002");
        user.setUsername("13800000002");
        user.setShouji("13800000002");
        user.setSessionID(BackendServer.shared().store().openSession("10002"));
        signIn(user);
        MineAccountSafeActivity safe = Robolectric.buildActivity(MineAccountSafeActivity.class).setup().get();
        // The pass row stays hidden until the account details arrive, which is why the test waits
        // here.
        assertTrue(until(() -> safe.findViewById(R.id.rlt_pass_check).getVisibility() == View.VISIBLE));
        assertEquals("通行证（13800000002）", ((TextView) safe.findViewById(R.id.tv_pass_check)).getText().toString());
        tapShown(safe.findViewById(R.id.rlt_pass_check));

        MinePassActivity pass = Robolectric.buildActivity(MinePassActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        TextView password = pass.findViewById(R.id.tv_password);
        // The label shows the set-password text while the account has no password and changes to
        // the change-password text after the first save.
        assertTrue(until(() -> "设置密码".equals(password.getText().toString())));
        assertEquals("13800000002", ((TextView) pass.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(View.VISIBLE, pass.findViewById(R.id.tv_bind_account).getVisibility());

        // Each step is an old password and a new one. An empty old password sets the first
        // password, the "wrong" prefix marks the step that must be refused, and the last step
        // changes pass0002 to pass0003.
        String[][] steps = {{"", "pass0002"}, {"wrong0002", "pass0003"}, {"pass0002", "pass0003"}};
        for (String[] step : steps) {
            tapShown(pass.findViewById(R.id.rlt_edit_password));
            MinePassPasswordActivity edit = Robolectric.buildActivity(MinePassPasswordActivity.class, shadowOf(pass).getNextStartedActivity()).setup().get();
            // The old-password field is hidden only in the first step, while no password exists
            // yet.
            assertEquals(step[0].isEmpty() ? View.GONE : View.VISIBLE, edit.findViewById(R.id.et_old_password).getVisibility());
            type(edit.findViewById(R.id.et_old_password), step[0]);
            type(edit.findViewById(R.id.et_new_password), step[1]);
            type(edit.findViewById(R.id.et_again_password), step[1]);
            tapShown(edit.findViewById(R.id.tv_commit));
            // A refused change shows the wrong-old-password toast and keeps the editor open;
            // pass0002 stays the current password for the next step.
            if (step[0].startsWith("wrong")) {
                assertTrue(until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
                assertFalse(edit.isFinishing());
            } else {
                // A saved change closes the editor, and the pass screen's label then reads the
                // change-password text.
                assertTrue(until(edit::isFinishing));
                assertTrue(until(() -> "修改密码".equals(password.getText().toString())));
            }
        }
        // A request to the SSO account endpoint with pass0003 and an empty code must answer code
        // 200, which shows the last change reached the server.
        assertEquals(200, call("POST", "/api/sso/account", "account", "13800000002", "code", "", "password", "pass0003", "type", "1",
                "regFrom", "Android", "product", "1").get("code").getAsInt());
    }
}
