/*
 * Robolectric tests for writing an article: opening the editor from the main screen's publish
 * sheet, publishing, reopening it by id, the over-long title check, and saving a draft. Its public
 * static helpers are also used by the light-post and video tests. They sign a user in with a real
 * backend session, find the editor among the screens that were started, tap a send button the way
 * a user would until the screen finishes, and push HTML through the editor's JavaScript bridge.
 * What was published is then read back from the backend's stored articles for that user.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.TextView;

import com.elvalia.app.BaseApplication;
import com.elvalia.app.R;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.bean.UserDetail;
import com.elvalia.app.ui.widget.dialog.PublishChooseDialog;
import com.elvalia.rich.editor.view.RichEditor;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.PublishRoutes;

/** Writing an article from the main screen's publish sheet, publishing it and re-editing it. */
@RunWith(RobolectricTestRunner.class)
public class EditNewsActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Opens a backend session for the uid and stores it in the application's user detail, which is
     * where the screens look for a signed-in user. Each test uses its own uid, so stored articles
     * never mix between tests.
     */
    public static UserDetail signIn(String uid) {
        UserDetail user = new UserDetail();
        user.setUserid(uid);
        user.setStatus(2);
        user.setSessionID(BackendServer.shared().store().openSession(uid));
        BaseApplication.getInstance().setUserDetail(user);
        return user;
    }

    /** The next screen of that class the activity starts, passing over others (a permission request). */
    public static Intent started(Activity from, Class<?> screen) {
        // At most ten starts are examined, each waited for up to 500 ms. Starts without a
        // component, or for other screens, are passed over.
        for (int i = 0; i < 10; i++) {
            Intent intent = nextStarted(from, 500);
            if (intent != null && intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    /**
     * Taps the button as a user does until the screen closes: again after a toast (the screen's
     * first requests may not have been answered yet), never while a submission is on its way.
     */
    public static boolean submit(Activity screen, View button) {
        // At most 20 taps, and none once the screen is finishing.
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            // The latest toast is captured before each tap, so only a new toast counts as the
            // screen's answer.
            Toast before = ShadowToast.getLatestToast();
            tap(shown(button));
            // If until times out with neither a finish nor a new toast, the tap was taken as a
            // submission still in progress, so tapping stops rather than sending it twice.
            if (!until(() -> screen.isFinishing() || ShadowToast.getLatestToast() != before)) {
                break;
            }
            // Gives the screen's first requests time to be answered before the next tap.
            idle(250);
        }
        if (!screen.isFinishing()) {
            // The failure message carries the latest toast's text, which is the screen's own
            // reason for not sending.
            throw new AssertionError("not sent: " + ShadowToast.getTextOfLatestToast());
        }
        return true;
    }

    /** The editor page reports what the user typed, as its script does on every input. */
    public static void typeInEditor(RichEditor editor, String html) throws Exception {
        // Robolectric's WebView keeps the objects added with addJavascriptInterface, so the one
        // registered as RichBridge can be found and called as the page script would call it.
        Object bridge = shadowOf((WebView) editor).getJavascriptInterface("RichBridge");
        java.lang.reflect.Method onContent = bridge.getClass().getMethod("onContent", String.class);
        // setAccessible lets the reflective call through even if the bridge class or method is not
        // public.
        onContent.setAccessible(true);
        onContent.invoke(bridge, html);
        // Waits until getHtml returns the typed HTML, so callers can read it straight away.
        until(() -> html.equals(editor.getHtml()));
    }

    @Test
    public void articleWrittenFromThePublishSheetIsPublishedAndReopens() throws Exception {
        signIn("u6601");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting event code 13 brings up the publish sheet, as the next assertion checks.
        EventBus.getDefault().post(new EventObj<>(13, null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof PublishChooseDialog);
        tap(shown(sheet.findViewById(R.id.tv_publish_article)));
        Intent intent = started(main, EditNewsActivity.class);

        EditNewsActivity editor = Robolectric.buildActivity(EditNewsActivity.class, intent).setup().get();
        TextView publish = editor.findViewById(R.id.tv_publish_article);
        ((TextView) editor.findViewById(R.id.tv_content)).setText("第一次提车的感受");
        typeInEditor(editor.findViewById(R.id.richEditor), "<b>空间</b>很大，油耗不高。");
        // The publish button's enabled state may lag behind the input, so it is awaited instead of
        // read once.
        assertTrue(until(publish::isEnabled));
        assertTrue(submit(editor, publish));

        List<JsonObject> mine = PublishRoutes.articles("u6601");
        assertEquals(1, mine.size());
        JsonObject article = mine.get(0);
        assertEquals("第一次提车的感受", article.get("title").getAsString());
        assertEquals("<b>空间</b>很大，油耗不高。", article.get("content").getAsString());
        // Status 5 is what the published article is stored with; the draft in the other test is
        // stored with status 1.
        assertEquals(5, article.get("status").getAsInt());
        assertEquals("图文", article.get("newstype").getAsString());

        // re-editing loads it back into the editor
        EditNewsActivity again = Robolectric.buildActivity(EditNewsActivity.class,
                new Intent().putExtra("articleId", article.get("id").getAsString())).setup().get();
        // The reopened editor loads the article by its id in the background, so the title is
        // awaited before the content is compared.
        assertTrue(until(() -> "第一次提车的感受".equals(((TextView) again.findViewById(R.id.tv_content)).getText().toString())));
        assertEquals("<b>空间</b>很大，油耗不高。", ((RichEditor) again.findViewById(R.id.richEditor)).getHtml());
    }

    @Test
    public void overlongTitleBlocksPublishingAndLeavingOffersADraft() throws Exception {
        signIn("u6602");
        EditNewsActivity editor = Robolectric.buildActivity(EditNewsActivity.class).setup().get();
        TextView title = editor.findViewById(R.id.tv_content);
        typeInEditor(editor.findViewById(R.id.richEditor), "只写了正文");
        // A title this long shows the error text and keeps the publish button disabled, even
        // though content is present.
        title.setText("这是一个超过三十个字的标题，用来检查标题长度的限制是否在发布前生效了吧");
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_error_msg).getVisibility());
        assertTrue(!editor.findViewById(R.id.tv_publish_article).isEnabled());

        // a draft needs no title
        title.setText("");
        // With content typed, pressing back asks about a draft instead of closing the screen.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存为草稿", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        // The positive button goes through submit because saving the draft finishes the screen,
        // just as publishing does.
        assertTrue(submit(editor, ask.findViewById(R.id.positive)));
        JsonObject draft = PublishRoutes.articles("u6602").get(0);
        assertEquals(1, draft.get("status").getAsInt());
        assertEquals("只写了正文", draft.get("content").getAsString());
    }
}
