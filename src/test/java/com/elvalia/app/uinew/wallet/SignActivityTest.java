/*
 * Tests the daily sign-in screen reached from the task-centre link. open() registers and signs in
 * a phone, lets JumpPageUtil.jump2 on a bare host activity start SignActivity and builds it from
 * that intent; IncomeShowActivityTest reuses it. The first visit signs in, shows the success
 * dialog and day one, lists three tasks whose first opens a web page, and shows the rules dialog.
 * A second screen the same day shows the same state without a new dialog.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.register;
import static com.elvalia.app.AccountTestSupport.signIn;
import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.ui.widget.webview.WebActivity;
import com.elvalia.app.uinew.wallet.dialog.IntegralRuleDialog;
import com.elvalia.app.uinew.wallet.dialog.SignSuccessDialog;
import com.elvalia.app.utils.JumpPageUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Daily sign-in, the seven days, the gold tasks and the rules, from the task-centre link. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    static SignActivity open(String phone) {
        signIn(register(phone));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtil.jump2(host, "app-native-taskCenter");
        // Up to 1000 ms is allowed for the link to start its screen.
        Intent next = nextStarted(host, 1000);
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SignActivity.class, next).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Laid out 4000 pixels tall so the requested row exists as a view before its button is read.
     */
    private static TextView taskButton(SignActivity screen, int list, int row) {
        RecyclerView tasks = screen.findViewById(list);
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 4000);
        return tasks.getChildAt(row).findViewById(R.id.tv_task);
    }

    @Test
    public void firstVisitSignsInAndAPickedTaskOpensItsPage() {
        SignActivity sign = open("13910009601");
        // The new user is signed in on this first visit: day one gives 10 gold and the text names
        // 20 for the next day.
        assertTrue(until(() -> "已连续签到1天，明日签到获得20金币".equals(text(sign, R.id.tv_sign))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignSuccessDialog);
        assertEquals("签到成功，获得10金币", ((TextView) dialog.findViewById(R.id.tv_today)).getText().toString());
        assertEquals("已签", text(sign, R.id.tv_one_sign));
        // Day one is marked signed and day two shows its label.
        assertEquals("第2天", text(sign, R.id.tv_two_sign));
        assertTrue(until(() -> "10".equals(text(sign, R.id.tv_gold))));

        // The first task list loads three tasks.
        assertTrue(until(() -> ((RecyclerView) sign.findViewById(R.id.recycler_view1)).getAdapter().getItemCount() == 3));
        TextView publish = taskButton(sign, R.id.recycler_view1, 0);
        assertEquals("+50金币", publish.getText().toString());
        tapShown(publish);
        Intent page = nextStarted(sign, 3000);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // After the page is opened, the first task's button no longer shows the reward but a
        // different label.
        assertTrue(until(() -> "去完成".equals(taskButton(sign, R.id.recycler_view1, 0).getText().toString())));

        tapShown(sign.findViewById(R.id.tv_right));
        assertTrue(ShadowDialog.getLatestDialog() instanceof IntegralRuleDialog);
    }

    @Test
    public void aSecondVisitTheSameDayDoesNotSignAgain() {
        open("13910009602");
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog));
        // Clearing the dialogs so any dialog found below can only come from the second screen.
        ShadowDialog.reset();
        // Built directly, without an intent and without signing in again, for the same user.
        SignActivity again = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(until(() -> "已连续签到1天，明日签到获得20金币".equals(text(again, R.id.tv_sign))));
        assertTrue(until(() -> "10".equals(text(again, R.id.tv_gold))));
        // Signing is not repeated the same day, so no success dialog appears even though the
        // totals match.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
    }
}
