/*
 * Robolectric tests of the H5 page screen, opened the way a home-module link opens it from the
 * main screen. The first test calls the page's JavaScript bridge, registered under "app", straight
 * from Java: native page links, link handling inside and outside the page's site, share, image
 * save, login and close. The second stores a user's AI-chat dialogs and messages through the
 * bridge, reopens the chat page, and checks the script handed to it. Bridge calls may finish on
 * other threads, so results are polled with waitFor, which both drives the main looper and lets
 * real time pass.
 */
package com.elvalia.app.ui.widget.webview;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.webkit.WebView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.gpt.GPTHelper;
import com.elvalia.app.ui.activity.AuthorHomeActivity;
import com.elvalia.app.ui.activity.MainActivity;
import com.elvalia.app.ui.dialog.CommonDialog;
import com.elvalia.app.uinew.user.LoginSmsCodeActivity;
import com.elvalia.app.uinew.car.CarSeriesDetailActivity;
import com.elvalia.app.utils.JumpPageUtil;
import com.elvalia.app.utils.common.MMKVUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** An H5 page opened by a deep link, its JS bridge, and the AI chat's history. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The chat page's address; it is passed as the u parameter of an app-native-h5 link.
     */
    private static final String CHAT = "https://www.vendor-one.example/h5/chat/index.html";

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void laterStart() {
        // Set before each test so the main screen opens as it does on a later launch, not a first
        // one.
        MMKVUtils.getInstance().encode("firstStart", false);
    }

    /** The page a home module's "-native-h5" link opens from the main screen. */
    private WebActivity openFromHome(String pageUrl) {
        // Builds the main screen, lets JumpPageUtil route the link, checks that it chose
        // WebActivity, and builds that activity from the recorded intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpPageUtil.jump2(main, pageUrl);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Polls for up to 10 seconds, running main-looper tasks for 50 ms and then sleeping 20 ms of
     * real time so background work can finish; the final assert fails the test if the time runs
     * out.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void pageBridgeOpensNativePagesSharesSavesImagesAndAsksToLogIn() throws InterruptedException {
        // Signed out, so appLogin later has a reason to prompt for login.
        BaseApplication.getInstance().setUserDetail(null);
        Application app = RuntimeEnvironment.getApplication();
        // Granted beforehand so no permission prompt stands between saveToLocal and its result
        // toast.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        WebActivity web = openFromHome("app-native-h5?u=https://www.vendor-one.example/h5/activity.html");
        WebView view = web.findViewById(R.id.web_view);
        // The u parameter's address is loaded as given.
        assertEquals("https://www.vendor-one.example/h5/activity.html", shadowOf(view).getLastLoadedUrl());
        WebViewCallback bridge = (WebViewCallback) shadowOf(view).getJavascriptInterface("app");

        bridge.openNativePage("app-native-series?series_id=102");
        assertEquals(CarSeriesDetailActivity.class.getName(), nextStarted(web, 100).getComponent().getClassName());
        // a pair without a value is left out, and an address keeps its own query
        bridge.openNativePage("app-native-series?series_id=102&from=");
        assertEquals(CarSeriesDetailActivity.class.getName(), nextStarted(web, 100).getComponent().getClassName());
        bridge.openNativePage("app-native-h5?u=https://www.vendor-one.example/h5/activity.html?id=3");
        assertEquals("https://www.vendor-one.example/h5/activity.html?id=3", nextStarted(web, 100).getStringExtra("url"));
        // an author link without a product opens the author's page
        bridge.openNativePage("app-native-authorPage?userid=7002");
        assertEquals(AuthorHomeActivity.class.getName(), nextStarted(web, 100).getComponent().getClassName());
        // a link within the page's site stays in the view; one to another site goes to the browser
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.vendor-one.example/h5/rule.html"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/"));
        assertEquals("https://elsewhere.example/", nextStarted(web, 100).getDataString());

        // the page calls the bridge on its own thread
        Thread page = new Thread(() -> bridge.shareTo("{\"shareTo\":\"wx\",\"link\":\"https://www.vendor-one.example/h5/activity.html\",\"title\":\"活动\",\"desc\":\"\",\"imgUrl\":\"\"}"), "JavaBridge");
        // join waits for the call itself, but the toast is still polled, because its result may be
        // posted back to the main thread.
        page.start();
        page.join();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // The path does not exist on the backend, so the download fails and the failure toast is
        // expected.
        bridge.saveToLocal("海报", BackendServer.shared().url() + "/img/missing.jpg");
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));

        // the page calls the bridge on the WebView's own thread
        Thread login = new Thread(bridge::appLogin, "JavaBridge");
        login.start();
        login.join();
        idle(100);
        // Only a CommonDialog gets its positive button tapped; any other dialog that is shown is
        // left alone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonDialog) {
                tap(shown(dialog.findViewById(R.id.positive)));
            }
        }
        assertEquals(LoginSmsCodeActivity.class.getName(), nextStarted(web, 100).getComponent().getClassName());

        bridge.returnPrevPage();
        // returnPrevPage finishes the activity, which isFinishing reports.
        assertTrue(web.isFinishing());
    }

    @Test
    public void chatHistoryIsKeptPerUserAndHandedToThePage() {
        UserDetail user = new UserDetail();
        user.setUserid("u4008");
        user.setStatus(2);
        // A real session is opened in the backend store for u4008 so requests made as this user
        // carry a valid session.
        user.setSessionID(BackendServer.shared().store().openSession("u4008"));
        BaseApplication.getInstance().setUserDetail(user);

        WebActivity web = openFromHome("app-native-h5?u=" + CHAT);
        WebViewCallback bridge = (WebViewCallback) shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("app");
        bridge.createNewDialog("u4008", "{\"dialogId\":\"d1\",\"title\":\"新对话\",\"timestamp\":1}");
        bridge.createDialogHistory("u4008", "d1", "{\"messageId\":\"m1\",\"content\":\"20万买什么SUV\"}");
        bridge.createDialogHistory("u4008", "d1", "{\"messageId\":\"m2\",\"content\":\"推荐星越L\"}");
        bridge.updateDialog("u4008", "{\"dialogId\":\"d1\",\"title\":\"20万SUV推荐\",\"timestamp\":2}");
        // Polled, because the title update is not assumed to be stored by the time updateDialog
        // returns.
        waitFor(() -> "20万SUV推荐".equals(GPTHelper.findList("u4008").get(0).getTitle()));
        // Deleting m2 leaves only m1 in dialog d1.
        bridge.deleteDialogHistory("u4008", "d1", "m2");
        waitFor(() -> GPTHelper.findContentList("u4008", "d1").size() == 1);

        // the page opened again gets the user, the dialog list and each dialog's messages
        web = openFromHome("app-native-h5?u=" + CHAT);
        WebView view = web.findViewById(R.id.web_view);
        // Called by hand so the page-finished path runs; it is what hands the stored history to
        // the page through evaluated JavaScript.
        shadowOf(view).getWebViewClient().onPageFinished(view, CHAT);
        String script = shadowOf(view).getLastEvaluatedJavascript();
        // The script must carry the dialog and the remaining message, but not the deleted m2.
        assertTrue(script, script.contains("dialog_d1") && script.contains("20万买什么SUV") && !script.contains("推荐星越L"));
        // History is kept per user, so another user id finds nothing.
        assertTrue(GPTHelper.findList("other").isEmpty());

        bridge.deleteDialog("u4008", "{\"dialogId\":\"d1\"}");
        // Deleting the dialog clears both its entry in the list and its messages.
        waitFor(() -> GPTHelper.findList("u4008").isEmpty() && GPTHelper.findContentList("u4008", "d1").isEmpty());
    }
}
