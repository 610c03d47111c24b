/*
 * Shows one web page in a ProgressWebView and gives its script a native bridge named "app", backed
 * by WebViewCallback. Links to the opening host stay in the view, and links to other hosts go to
 * an ACTION_VIEW intent. After every finished load, the page's localStorage is filled with app
 * info. When the user is present with status 2, it also gets the user's data and their stored
 * conversations. A LOGIN_SUCCESS event reloads the page so these writes run again. All web storage
 * is wiped when the screen is destroyed.
 */
package com.elvalia.app.ui.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.gpt.GPTContent;
import com.elvalia.app.gpt.GPTConversation;
import com.elvalia.app.gpt.GPTHelper;
import com.elvalia.app.gpt.GPTShow;
import com.elvalia.app.gpt.GPTUser;
import com.elvalia.app.ui.widget.ProgressWebView;
import com.elvalia.app.utils.JsonUtils;
import com.elvalia.app.utils.ListUtil;
import com.elvalia.app.utils.common.WebViewKeyboardUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    /**
     * Read from the "url" extra in onCreate; used both as the page to load and as the reference
     * host for the link check.
     */
    private String url;

    protected ProgressWebView webView;

    /**
     * The URL goes under the "url" extra, the key onCreate reads back.
     */
    public static void start(Context context,String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Old-screen entry: this page has no title bar and a single mode, so the title and type are
     * not used.
     */
    public static void start(Context context, String title, String url, int type) {
        start(context, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // deleteAllData clears storage for every origin, so the user and history entries written
        // in onPageFinished are gone once this screen closes.
        WebStorage.getInstance().deleteAllData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        WebViewKeyboardUtils.assistActivity(this);
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.web_view);
        webView.loadUrl(url);
        // The object becomes a global "app" in the page's script, so the page calls methods such
        // as app.returnPrevPage().
        webView.addJavascriptInterface(new WebViewCallback(this), "app");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Only the site this screen was opened on stays in the view with the "app" bridge;
                // a link to another site opens in the browser.
                if (TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost())) {
                    // Returning false lets the WebView load the link itself. Two links without a
                    // host also match here, because TextUtils.equals treats two nulls as equal.
                    return false;
                }
                // Returning true below stops the WebView from loading the link; the intent hands
                // it to whatever app handles it instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                // Inside this callback, "url" is the parameter of the finished page, not the
                // field. The callback runs after each finished load, including the reload in
                // onGetMessage, so localStorage is rewritten every time.
                super.onPageFinished(view, url);
                //传入GPTShow数据
                webView.evaluateJavascript("window.localStorage.setItem('app_info','"
                        + JsonUtils.toJson(new GPTShow(false, 1)) + "');", null);
                //传入用户数据
                if (mUserDetail != null && mUserDetail.getStatus() == 2) {
                    // Only a user whose status is 2 gets user data and history; for anyone else,
                    // the page receives only app_info.
                    GPTUser gpuUser = new GPTUser();
                    gpuUser.setUid(mUserDetail.getUserid());
                    gpuUser.setNickName(mUserDetail.getNickname());
                    gpuUser.setAvatarUrl(mUserDetail.getAvatarurl());
                    gpuUser.setPlatform("1");
                    // 以 JS 字符串字面量传入，避免数据中的引号破坏脚本
                    webView.evaluateJavascript("window.localStorage.setItem('dnt_chat',"
                            + JSONObject.quote(JsonUtils.toJson(gpuUser)) + ");", null);
                    // Called after the user entry is written, so history is only loaded for the
                    // same users.
                    query();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> event) {
        // initUser runs before the reload, so the onPageFinished that follows sees whatever user
        // state it sets.
        if (event.getEventCode() == EventKey.LOGIN_SUCCESS) {
            initUser();
            webView.loadUrl(url);
        }
    }

    //查询历史数据
    private void query() {
        // Reads on the thread that called it, the UI thread from onPageFinished. If the list is
        // null or empty, no key is written. Example: uid 42 with conversations d1 and d2 writes
        // dialog_list_42, then dialog_d1 and dialog_d2, each only if that conversation has
        // content.
        List<GPTConversation> list = GPTHelper.findList(mUserDetail.getUserid());
        if (!ListUtil.isNullOrEmpty(list)) {
            webView.evaluateJavascript("window.localStorage.setItem("
                    + JSONObject.quote("dialog_list_" + mUserDetail.getUserid()) + ","
                    + JSONObject.quote(JsonUtils.toJson(list)) + ");", null);
            for (int i = 0; i < list.size(); i++) {
                GPTConversation conversation = list.get(i);
                List<GPTContent> listDialog = GPTHelper.findContentList(mUserDetail.getUserid(), conversation.getDialogId());
                if (!ListUtil.isNullOrEmpty(listDialog)) {
                    webView.evaluateJavascript("window.localStorage.setItem("
                            + JSONObject.quote("dialog_" + conversation.getDialogId()) + ","
                            + JSONObject.quote(JsonUtils.toJson(listDialog)) + ");", null);
                }
            }
        }
    }
}
