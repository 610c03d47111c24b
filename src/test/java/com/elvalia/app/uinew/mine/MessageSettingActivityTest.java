/*
 * Checks the push settings screen for a signed-in account and for a visitor. rows() builds a fresh
 * MessageSettingActivity and waits until its rows appear or no user is logged in, so one helper
 * serves both cases. The first test flips the switch in row 3 and expects it to read as checked in
 * a newly built activity. The second clears the user and expects no rows and a CommonDialog.
 */
package com.elvalia.app.uinew.mine;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.uinew.mine.MineTests.await;
import static com.elvalia.app.uinew.mine.MineTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.ui.dialog.CommonDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Push settings, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static LinearLayout rows() {
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        LinearLayout rows = settings.findViewById(R.id.ll_content);
        // The second condition ends the wait for a visitor, whose screen never fills the rows.
        await(() -> rows.getChildCount() > 0 || !BaseApplication.getInstance().isLogin());
        return rows;
    }

    @Test
    public void aSwitchTurnedOnStaysOn() {
        signIn("mine-settings");
        LinearLayout rows = rows();
        // A new account is expected to have four rows. Row index 3 is the system-notification
        // switch, which starts off.
        assertEquals(4, rows.getChildCount());
        assertEquals("系统通知", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
        Switch system = rows.getChildAt(3).findViewById(R.id.switch_button);
        assertFalse(system.isChecked());
        tapShown(system);

        // a new visit reads the settings again from the server
        await(() -> ((Switch) rows().getChildAt(3).findViewById(R.id.switch_button)).isChecked());
        assertTrue(((Switch) rows().getChildAt(3).findViewById(R.id.switch_button)).isChecked());
    }

    @Test
    public void aVisitorIsAskedToLogIn() {
        // Clearing the user detail signs the app out, so the screen should load no rows and show a
        // CommonDialog instead.
        BaseApplication.getInstance().setUserDetail(null);
        LinearLayout rows = rows();
        assertEquals(0, rows.getChildCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }
}
