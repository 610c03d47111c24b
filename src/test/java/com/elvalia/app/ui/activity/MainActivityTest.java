/*
 * Robolectric tests of the main screen against the shared backend. They cover the update offer
 * with its download and install steps, ignoring an update of version code 125 or a null one, task
 * and gold reporting for signed-in and signed-out users, and bottom tabs built from a JSON menu
 * stored in MMKV. Before each test, firstStart is set to false and the media permissions are
 * granted. Picked task ids are kept in shared preferences, and reporting a finished task clears
 * its id. waitFor polls a condition for up to ten seconds while running the main looper.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UpdateInfo;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.event.GetGoldEvent;
import com.elvalia.app.ui.dialog.UpdateContentDialog;
import com.elvalia.app.ui.widget.camera.SPUtils;
import com.elvalia.app.uinew.wallet.WalletActivity;
import com.elvalia.app.utils.AppUtil;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.common.MMKVUtils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The update offer on the main screen, and gold for actions reported from it, in the wallet's balance. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Application context, set again before each test.
     */
    private Application app;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void laterStart() {
        app = RuntimeEnvironment.getApplication();
        // Marks the first start as already past before any activity is built.
        MMKVUtils.getInstance().encode("firstStart", false);
        // the user has granted the media permissions the update dialog waits for
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /**
     * Gives the uid a real backend session and stores it in the application's user detail, so the
     * screen reports tasks and gold as that user.
     */
    private UserDetail signIn(String uid) {
        UserDetail user = new UserDetail();
        user.setUserid(uid);
        user.setStatus(2);
        user.setSessionID(BackendServer.shared().store().openSession(uid));
        BaseApplication.getInstance().setUserDetail(user);
        return user;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        // the system binds FileDownloader's download service for the app
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check answers asynchronously, so the dialog is awaited before its text is
        // read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateContentDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString().contains("首页模块可自定义排序"));

        tap(shown(dialog.findViewById(R.id.tv_update)));
        // With installs not yet allowed, the finished download leads to the unknown-sources
        // settings screen; that start is what is awaited.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The APK file already exists with data before installing is attempted.
        assertTrue(new File(AppUtil.getApkPath(main)).length() > 0);
        assertTrue(!dialog.isShowing());

        // Installs are allowed first, then RESULT_OK is delivered for the settings request. The
        // screen answers by starting a view intent for the APK through the app's file provider.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.elvalia.app.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void versionNotAboveOwnIsNotOffered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateContentDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Counts the shown dialogs after the first offer is dismissed; any further dialog would
        // raise this count.
        int shown = ShadowDialog.getShownDialogs().size();
        UpdateInfo same = new UpdateInfo();
        same.setVersionCode(125);
        // Neither the update with version code 125 nor a null update may show another dialog.
        main.onUpdate(same);
        main.onUpdate(null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void actionsOfTheSignedInUserReportTaskProgressAndEarnGold() {
        UserDetail user = signIn("u4001");
        // tasks picked in the task centre: publish one article (301), publish three moments (306)
        SPUtils.put(app, "taskId3", 301);
        // The number in a TASK_UPDATE event selects the key: 3 for taskId3 and 6 for taskId6.
        SPUtils.put(app, "taskId6", 306);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);

        EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 6));
        EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 3));
        // One published article completes task 301, so its key is reset to -1. The moments task
        // needs three and keeps its id.
        waitFor(() -> (int) SPUtils.get(app, "taskId3", -1) == -1);
        assertEquals("1 of 3 done: still reported", 306, SPUtils.get(app, "taskId6", -1));

        EventBus.getDefault().post(new EventObj<>(EventKey.GOLD_UPDATE, new GetGoldEvent("5001", "11")));
        // The gold credit shows nothing on this screen, so the looper simply runs for 1.5 s before
        // the wallet is opened.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle(50);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The wallet is reached through the same jump action the app uses, started from a bare
        // activity.
        JumpPageUtil.jump2(host, "app-native-myWallte");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView gold = wallet.findViewById(R.id.tv_gold);
        waitFor(() -> !gold.getText().toString().isEmpty());
        assertEquals("the task's 50 and the reward's 10 in one balance", "60", gold.getText().toString());
    }

    @Test
    public void signedOutUserReportsNothing() {
        // With no user detail, the task event must leave the stored id as it was, even after a
        // full second of idling.
        BaseApplication.getInstance().setUserDetail(null);
        SPUtils.put(app, "taskId3", 301);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        EventBus.getDefault().post(new EventObj<>(EventKey.TASK_UPDATE, 3));
        idle(1000);
        assertEquals(301, SPUtils.get(app, "taskId3", -1));
    }

    @Test
    public void h5TabShowsItsPageInTheTab() {
        // Each menu entry gives a title, an action, an android list and two colors. The second
        // entry's action carries the H5 page address after u=.
        MMKVUtils.getInstance().encode("homeTab", "{\"menu_config\":["
                + "{\"title\":\"首页\",\"action\":\"app-native-home\",\"android\":[\"125\"],\"def_color\":\"#999999\",\"act_color\":\"#1A73E8\"},"
                + "{\"title\":\"活动\",\"action\":\"app-native-h5?u=https://www.vendor-one.example/h5/activity.html\",\"android\":[\"125\"],\"def_color\":\"#999999\",\"act_color\":\"#1A73E8\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(shown(((android.view.ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(1)));
        idle(100);
        // mFragments follows the tab order, so index 1 is the fragment of the second tab.
        android.webkit.WebView page = main.mFragments.get(1).getView().findViewById(R.id.web_view);
        assertEquals("https://www.vendor-one.example/h5/activity.html", shadowOf(page).getLastLoadedUrl());
        // a link to another site leaves the tab for the browser
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/"));
        assertEquals("https://elsewhere.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void tabWithAnUnknownActionIsLeftOut() {
        MMKVUtils.getInstance().encode("homeTab", "{\"menu_config\":["
                + "{\"title\":\"首页\",\"action\":\"app-native-home\",\"android\":[\"125\"],\"def_color\":\"#999999\",\"act_color\":\"#1A73E8\"},"
                + "{\"title\":\"新功能\",\"action\":\"app-native-later\",\"android\":[\"125\"],\"def_color\":\"#999999\",\"act_color\":\"#1A73E8\"},"
                + "{\"title\":\"我的\",\"action\":\"app-native-usercenter\",\"android\":[\"125\"],\"def_color\":\"#999999\",\"act_color\":\"#1A73E8\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.ViewGroup tabs = main.findViewById(R.id.ll_tab);
        // The entry with the unknown action is dropped, leaving two tabs, so the third entry moves
        // to index 1.
        assertEquals(2, tabs.getChildCount());
        tap(shown(tabs.getChildAt(1)));
        idle(100);
        // The fragments shift the same way: index 1 now holds MineFragment, and it is visible
        // after the tap.
        assertTrue(main.mFragments.get(1) instanceof com.elvalia.app.uinew.mine.fragment.MineFragment);
        assertTrue(main.mFragments.get(1).isVisible());
    }

    private static void waitFor(BooleanSupplier condition) {
        // Each round runs the looper for 50 ms and then sleeps 20 ms. The final assertion fails
        // the test if the condition never held within 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
