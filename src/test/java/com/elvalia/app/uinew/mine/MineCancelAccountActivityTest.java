/*
 * Cancels a freshly registered phone account and checks the result both in the app and on the
 * backend. A commit without the agreement checkbox ticked only raises a toast. After ticking it,
 * the next started Intent opens the code screen. A wrong code is tried first and must produce the
 * wrong-code toast; the real code then deletes the account and returns to MineActivity signed out.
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

/** Cancel the account with a code sent to the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class MineCancelAccountActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void accountIsDeletedAfterAgreementAndCode() {
        signIn(register("13910008801"));
        MineCancelAccountActivity cancel = Robolectric.buildActivity(MineCancelAccountActivity.class).setup().get();
        tapShown(cancel.findViewById(R.id.tv_commit));
        // Without ck_xieyi ticked, the commit only toasts and starts nothing.
        assertEquals("请先同意注销协议", ShadowToast.getTextOfLatestToast());
        tapShown(cancel.findViewById(R.id.ck_xieyi));
        tapShown(cancel.findViewById(R.id.tv_commit));

        // The code screen is built from the Intent the second commit started, so it gets whatever
        // extras that commit set.
        MineCancelAccountSendActivity send = Robolectric.buildActivity(MineCancelAccountSendActivity.class, shadowOf(cancel).getNextStartedActivity()).setup().get();
        tapShown(send.findViewById(R.id.tv_send_sms));
        assertTrue(until(() -> code("13910008801") != null));
        // Picks a code that always differs from the real one: "000000", or "111111" when the real
        // code happens to be "000000".
        type(send.findViewById(R.id.et_verify_code), code("13910008801").equals("000000") ? "111111" : "000000");
        tapShown(send.findViewById(R.id.tv_commit));
        // Each commit raises a confirm dialog, and only accepting it sends the code.
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertTrue(until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        type(send.findViewById(R.id.et_verify_code), code("13910008801"));
        tapShown(send.findViewById(R.id.tv_commit));
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // A one-element array lets the lambda store the Intent it polls for, so the poll and the
        // later assertion read the same value.
        Intent[] next = new Intent[1];
        assertTrue(until(() -> (next[0] = shadowOf(send).getNextStartedActivity()) != null));
        assertEquals(MineActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(BaseApplication.getInstance().isLogin());
        assertEquals("用户不存在", call("GET", "/testuserfieldsM.aspx", "utype", "", "fieldname", "shouji", "fieldval", "13910008801").get("message").getAsString());
    }
}
