/*
 * Runs the older settings screens: the settings activity's guide entry and logout, a social
 * account binding screen that fetches a profile, and the birthday picker's arrows.
 * enableBoundClicks is called before every test. Logout is checked through the LoginActivity it
 * starts and the application's session afterwards. The binding test feeds the profile through a
 * system property and reads the result from log lines.
 */
package com.elvalia.app.ui.mine;

import static com.elvalia.app.AccountTestSupport.signInUser1001;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.enableBoundClicks;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.ui.LoginActivity;
import com.elvalia.app.ui.view.dialog.UpdateBirthdayDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

import java.util.Calendar;

/** The older version's settings and WeChat binding, started by the host as its "mine" tab does. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void clicks() {
        enableBoundClicks();
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        signInUser1001();
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        idle(100);

        tapShown(settings.findViewById(R.id.rlt_new_user));
        Intent guide = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutMeActivity.class.getName(), guide.getComponent().getClassName());
        // The guide entry opens AboutMeActivity at page index 4; reading with a default of 0 makes
        // a missing extra fail the check.
        assertEquals(4, guide.getIntExtra("pageIndex", 0));
        idle(100);

        tapShown(settings.findViewById(R.id.login_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tapShown(confirm.findViewById(R.id.positive));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout finishes the settings screen and clears the session: isLogin turns false and the
        // stored user's id becomes empty.
        assertTrue(settings.isFinishing());
        assertFalse(BaseApplication.getInstance().isLogin());
        assertEquals("", BaseApplication.getInstance().getUser_2().getUserid());
    }

    @Test
    public void weChatProfileIsFetchedForBinding() {
        // The property provides the profile the sign-in returns, given as id, nickname and avatar
        // URL separated by commas; finally clears it so other tests never see it.
        System.setProperty("social.weixin", "wx-11201,小林,https://img.example/wx-11201.png");
        try {
            BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
            tap(bind.findViewById(R.id.btn_bind_weichat));
            idle(100);
            // The binding screen logs the fetched openid and nickname under two tags, and matching
            // those exact lines is how the test sees the profile arrive.
            assertTrue(ShadowLog.getLogsForTag("----").stream().anyMatch(log -> log.msg.equals("openid: wx-11201")));
            assertTrue(ShadowLog.getLogsForTag("-----").stream().anyMatch(log -> log.msg.equals("昵称: 小林")));
        } finally {
            System.clearProperty("social.weixin");
        }
    }

    @Test
    public void birthdayPickerTurnsAYearWithItsArrows() {
        // The birthday picker is built and set up as an activity here.
        UpdateBirthdayDialog picker = Robolectric.buildActivity(UpdateBirthdayDialog.class).setup().get();
        TextView month = picker.findViewById(R.id.tv_date_ym);
        Calendar now = Calendar.getInstance();
        // The label reads year-month with the month unpadded and moved up by one, because Calendar
        // months start at 0; one forward arrow moves the year up by one and leaves the month
        // unchanged.
        tapShown(picker.findViewById(R.id.iv_next));
        assertEquals((now.get(Calendar.YEAR) + 1) + "-" + (now.get(Calendar.MONTH) + 1), month.getText().toString());
        // Two back arrows from one year ahead land one year before the current year, with the
        // month still unchanged.
        tapShown(picker.findViewById(R.id.iv_pre));
        tapShown(picker.findViewById(R.id.iv_pre));
        assertEquals((now.get(Calendar.YEAR) - 1) + "-" + (now.get(Calendar.MONTH) + 1), month.getText().toString());
    }
}
