/*
 * Tests of the AI chat screen, and the helpers the other AI screen tests import. types reads each
 * adapter item's template type so a test can assert the chat's shape as a list of numbers. waitFor
 * polls the main looper. start records each ActivityController in OPENED so that closeAll can tear
 * it down. started scans started intents for one screen class, and open and ask drive a fresh chat
 * and a typed question. The tests cover asking and following up, clearing, a refused second
 * question, voice input, reading aloud, the more popup, the chart page bridge and sharing.
 */
package com.elvalia.app.ui.activity;

import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.ContentTestSupport.shown;
import static com.elvalia.app.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventMsg;
import com.elvalia.app.bean.SearchCarInfo;
import com.elvalia.app.ui.adapter.AiAskSearchResultAdapter;
import com.elvalia.app.ui.dialog.Share2Dialog;
import com.elvalia.app.ui.dialog.VoiceSearchDialog;
import com.elvalia.app.ui.fragment.CCarFragment;
import com.elvalia.app.ui.dialog.SharePictureDialog;
import com.elvalia.app.ui.popup.AiMoreOptionPopup;
import com.elvalia.app.utils.common.MMKVUtils;
import com.elvalia.app.utils.lfy.JsonParser;
import com.iflytek.cloud.SpeechSynthesizer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Asking the AI by text or by voice, a follow-up, clearing the chat, answers read aloud. */
@RunWith(RobolectricTestRunner.class)
public class AiSearchActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /**
     * Builds a new list on each call, so the result is a snapshot. Items added later do not show
     * up in it.
     */
    static List<Integer> types(AiSearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<Integer> types = new ArrayList<>();
        for (SearchCarInfo info : ((AiAskSearchResultAdapter) list.getAdapter()).getDatas()) {
            types.add(info.getTemplateType());
        }
        return types;
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds of 100 ms, about 10 s of looper time. If the condition never holds it
        // returns quietly, and the assertion that follows reports the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        // One more idle after the condition holds, so work triggered by the last change can
        // finish.
        idle(100);
    }

    /** The view of the card at position, scrolled into view. */
    static android.view.View card(AiSearchActivity activity, int position) {
        // Delegates to shownRow on the chat list, which scrolls the card into the window before
        // returning it.
        return com.elvalia.app.ContentTestSupport.shownRow(activity.findViewById(R.id.recycler_view), position);
    }

    /** The row at position of a list, scrolled into the window as a user would. */
    static android.view.View row(RecyclerView list, int position) {
        return com.elvalia.app.ContentTestSupport.shownRow(list, position);
    }

    static int last(AiSearchActivity activity) {
        // Index of the last item, or -1 when the list is empty.
        return types(activity).size() - 1;
    }

    /**
     * Static, so it is shared by every test class that uses start. closeAll is what empties it.
     */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts the screen as the host does; closeAll() destroys it, so it leaves the EventBus. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so tests
        // get a screen that is already laid out.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    @After
    public void closeAll() {
        // lets ButterKnife's click guard open again before the looper is reset for the next test
        idle(100);
        // Each controller goes through pause, stop and destroy in that order, the order in which a
        // real screen leaves.
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        // Removes the spoken text a voice test may have set, so a later voice test starts with
        // nobody speaking.
        System.clearProperty("speech.said");
    }

    /** The next screen of that class that activity started, past other intents (permission asks). */
    static Intent started(Activity activity, Class<?> screen) {
        // Each getNextStartedActivity call removes that intent from Robolectric's queue, so
        // intents skipped here are gone for later calls. Implicit intents have no component and
        // are skipped.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        // null when no started intent targets that class.
        return null;
    }

    static AiSearchActivity open() {
        AiSearchActivity ai = start(AiSearchActivity.class, null);
        // A fresh chat is ready once its two default items are present.
        waitFor(() -> types(ai).size() == 2);
        return ai;
    }

    static void ask(AiSearchActivity activity, String question) {
        ((EditText) activity.findViewById(R.id.edt_content)).setText(question);
        // shown scrolls the send button into view first, so the tap reaches it as it would a user.
        tap(shown(activity.findViewById(R.id.tv_send)));
    }

    @Test
    public void askFollowUpAndClear() {
        AiSearchActivity ai = start(AiSearchActivity.class, null);
        waitFor(() -> types(ai).size() == 2);
        // A new chat holds types 0 and 20.
        assertEquals("default questions, then the focus card", Arrays.asList(0, 20), types(ai));

        ask(ai, "25万左右的SUV推荐");
        waitFor(() -> !types(ai).contains(99));
        // The question adds four items: 98, 1, 3 and 18.
        assertEquals(Arrays.asList(0, 20, 98, 1, 3, 18), types(ai));
        RecyclerView list = ai.findViewById(R.id.recycler_view);
        List<SearchCarInfo> datas = ((AiAskSearchResultAdapter) list.getAdapter()).getDatas();
        assertTrue(datas.get(4).getData().toString().contains("途观L"));
        // Exactly one stored row for the question.
        assertEquals(1, DataSupport.where("question = ?", "25万左右的SUV推荐").find(SearchCarInfo.class).size());

        ask(ai, "它的口碑怎么样");
        waitFor(() -> !types(ai).contains(99));
        // datas is the adapter's live list, unlike the copy types() returns, so it already holds
        // the follow-up's items.
        SearchCarInfo last = datas.get(datas.size() - 1);
        assertEquals("the follow-up stays on the series asked before", 16, last.getTemplateType());
        assertTrue(last.getData().toString().contains("途观L"));
        // MMKV's "aiSearchData" keeps the chat. It must contain the follow-up here and lose it
        // once the chat is cleared.
        assertTrue(MMKVUtils.getInstance().decodeString("aiSearchData").contains("它的口碑怎么样"));

        tap(shown(ai.findViewById(R.id.iv_clear)));
        tap(shown(ShadowDialog.getLatestDialog().findViewById(R.id.positive)));
        // Clearing empties the list at once. The default items come back afterwards, so the test
        // waits for them again.
        assertTrue(types(ai).isEmpty());
        waitFor(() -> types(ai).size() == 2);
        assertEquals("the default questions again", Arrays.asList(0, 20), types(ai));
        assertFalse(MMKVUtils.getInstance().decodeString("aiSearchData").contains("它的口碑怎么样"));
    }

    @Test
    public void secondQuestionRefusedWhileOneIsPending() {
        AiSearchActivity ai = start(AiSearchActivity.class, null);
        waitFor(() -> types(ai).size() == 2);
        ask(ai, "秦PLUS销量");
        // a question sent from another screen (AiRecommendActivity posts 1017) before the reply
        EventBus.getDefault().post(new EventMsg(EventKey.AI_RECOMMEND, "汉兰达口碑"));
        // The refusal toast appears at once, before the first answer arrives.
        assertEquals("搜索内容过快，请稍后重试", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !types(ai).contains(99));
        // The second question adds nothing.
        assertEquals("only the first question and its answer", Arrays.asList(0, 20, 98, 1), types(ai));
    }

    @Test
    public void spokenQuestionIsAskedAndAnswered() {
        // Sets the text the voice input will hear.
        System.setProperty("speech.said", "秦PLUS销量");
        // Granting the microphone up front keeps a permission prompt out of the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AiSearchActivity ai = open();
        tap(shown(ai.findViewById(R.id.iv_use_voice_panel)));
        idle(100);
        VoiceSearchDialog dialog = (VoiceSearchDialog) ShadowDialog.getLatestDialog();
        assertEquals("秦PLUS销量", ((TextView) dialog.findViewById(R.id.tv_voice_result)).getText().toString());
        // Waits for the voice question's two items, 98 and 1, after which the dialog must have
        // closed.
        waitFor(() -> types(ai).size() == 4 && !types(ai).contains(99));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(0, 20, 98, 1), types(ai));
        assertEquals(1, DataSupport.where("question = ?", "秦PLUS销量").find(SearchCarInfo.class).size());
    }

    @Test
    public void voiceAskWithNobodySpeakingAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AiSearchActivity ai = open();
        tap(shown(ai.findViewById(R.id.iv_use_voice_panel)));
        // Five seconds with no spoken text set must end in the dialog's error text.
        idle(5000);
        VoiceSearchDialog dialog = (VoiceSearchDialog) ShadowDialog.getLatestDialog();
        assertEquals("语音识别出错", ((TextView) dialog.findViewById(R.id.tv_voice_result)).getText().toString());
        // In the parser check that follows, only the first candidate of each word is kept: "秦PLUS"
        // then "销量", with "效率" dropped.
        assertEquals(Arrays.asList(0, 20), types(ai));
        // what the dictation service returns is read word by word
        assertEquals("秦PLUS销量", JsonParser.parseIatResult(
                "{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"秦PLUS\"}]},{\"cw\":[{\"w\":\"销量\"},{\"w\":\"效率\"}]}]}"));
    }

    @Test
    public void answerIsReadAloudUntilMuted() throws Exception {
        AiSearchActivity ai = open();
        // Reads CCarFragment's private mTts field by reflection from the fragment in the frgLayout
        // container.
        Field tts = CCarFragment.class.getDeclaredField("mTts");
        tts.setAccessible(true);
        SpeechSynthesizer speech = (SpeechSynthesizer) tts.get(ai.getSupportFragmentManager().findFragmentById(R.id.frgLayout));
        assertFalse(speech.isSpeaking());
        ask(ai, "秦PLUS销量");
        waitFor(() -> !types(ai).contains(99));
        assertTrue("the answer is being read aloud", speech.isSpeaking());
        // Tapping the voice icon while the answer is being read stops the speech.
        tap(ai.findViewById(R.id.iv_voice));
        assertFalse(speech.isSpeaking());
    }

    @Test
    public void readAloudSwitchIsKept() {
        AiSearchActivity ai = open();
        tap(shown(ai.findViewById(R.id.iv_voice)));
        // The default passed is true, so reading false means the muted state was stored.
        assertFalse(MMKVUtils.getInstance().decodeBool("isVoice", true));
        idle(100);
        ask(ai, "能做什么");
        waitFor(() -> !types(ai).contains(99));
        // A second screen opened while the first is still alive must start muted and show the same
        // items, restored from what the first one stored.
        AiSearchActivity again = start(AiSearchActivity.class, null);
        assertFalse("a new screen starts muted", MMKVUtils.getInstance().decodeBool("isVoice", true));
        assertEquals(types(ai), types(again));
    }

    @Test
    public void morePanelAsksAFastQuestionOrOpensTheRecommendation() {
        AiSearchActivity ai = open();
        tap(shown(ai.findViewById(R.id.iv_more)));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more instanceof AiMoreOptionPopup);
        RecyclerView fast = more.getContentView().findViewById(R.id.recycler_view1);
        // The first fast question's text is kept so it can be compared after the refresh.
        String first = ((TextView) row(fast, 0).findViewById(R.id.tv_item)).getText().toString();
        tap(shown(more.getContentView().findViewById(R.id.tv_refresh)));
        assertFalse("the next page of fast questions", first.equals(((TextView) row(fast, 0).findViewById(R.id.tv_item)).getText().toString()));
        tap(shown(more.getContentView().findViewById(R.id.iv_close)));
        assertFalse(more.isShowing());

        tap(shown(ai.findViewById(R.id.iv_more)));
        more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        fast = more.getContentView().findViewById(R.id.recycler_view1);
        tap(row(fast, 0));
        assertFalse(more.isShowing());
        waitFor(() -> !types(ai).contains(99));
        // A fast question yields the same item shape as the typed question in askFollowUpAndClear.
        assertEquals(Arrays.asList(0, 20, 98, 1, 3, 18), types(ai));

        tap(shown(ai.findViewById(R.id.iv_more)));
        more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = more.getContentView().findViewById(R.id.recycler_view2);
        // Row 5 of the options list is "全部条件". Tapping it opens the recommendation screen with
        // "isAi" set to true.
        assertEquals("全部条件", ((TextView) row(options, 5).findViewById(R.id.tv_option)).getText().toString());
        tap(row(options, 5));
        Intent recommend = started(ai, AiRecommendActivity.class);
        assertTrue(recommend.getBooleanExtra("isAi", false));
    }

    @Test
    public void chartAnswerIsHandedToThePageAndItsQuestionsAsked() throws Exception {
        AiSearchActivity ai = open();
        ask(ai, "秦PLUS销量");
        waitFor(() -> !types(ai).contains(99));
        // An extra second lets the chart page load into the WebView.
        idle(1000);
        WebView chart = ai.findViewById(R.id.eChartView);
        assertEquals(android.view.View.VISIBLE, chart.getVisibility());
        assertEquals("file:///android_asset/ai.html", shadowOf(chart).getLastLoadedUrl());
        // Reads the asset to confirm that the page defines the JavaScript function the screen
        // calls.
        try (Scanner page = new Scanner(ai.getAssets().open("ai.html"), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("function callbackAIResult(json)"));
        }
        // Robolectric does not finish page loads on its own, so onPageFinished is called by hand.
        // The screen then loads a javascript: URL that passes the answer JSON as a quoted string.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, "file:///android_asset/ai.html");
        String call = shadowOf(chart).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:callbackAIResult(\"{") && call.contains("秦PLUS近三个月销量"));

        // a question button of the page
        Object app = shadowOf(chart).getJavascriptInterface("app");
        // Calls the page bridge's method as a question button would. setAccessible lets the call
        // go through even if the bridge class is not public.
        Method send = app.getClass().getMethod("sendToAISearch", String.class);
        send.setAccessible(true);
        send.invoke(app, "秦PLUS口碑怎么样");
        waitFor(() -> !types(ai).contains(99));
        assertEquals(16, (int) types(ai).get(last(ai)));
    }

    /**
     * Native graphics mode lets the screen be drawn for real, which the long picture share relies
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answerSharedAsLinkAndLongPicture() {
        // The media read permissions are granted in advance so sharing a picture raises no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        AiSearchActivity ai = open();
        ask(ai, "汉兰达口碑");
        waitFor(() -> !types(ai).contains(99));
        tap(shown(ai.findViewById(R.id.drag_view)));
        idle(100);
        Share2Dialog share = (Share2Dialog) ai.getSupportFragmentManager().findFragmentByTag("share");
        RecyclerView targets = share.getView().findViewById(R.id.rv1);
        // Target 6 copies a share link whose query is the question, percent-encoded as UTF-8.
        tap(row(targets, 6));
        ClipboardManager clipboard = (ClipboardManager) ai.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.app-share.example/ai/index.html?q=%E6%B1%89%E5%85%B0%E8%BE%BE%E5%8F%A3%E7%A2%91", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(shown(ai.findViewById(R.id.drag_view)));
        idle(100);
        share = (Share2Dialog) ai.getSupportFragmentManager().findFragmentByTag("share");
        targets = share.getView().findViewById(R.id.rv1);
        // Target 1 leads to the long picture dialog.
        tap(row(targets, 1));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SharePictureDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SharePictureDialog);

        tap(shown(ai.findViewById(R.id.drag_view)));
        idle(100);
        share = (Share2Dialog) ai.getSupportFragmentManager().findFragmentByTag("share");
        // Target 2 ends in the success toast.
        tap(row(share.getView().findViewById(R.id.rv1), 2));
        idle(100);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
