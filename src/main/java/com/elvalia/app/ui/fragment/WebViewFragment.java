/*
 * Shows one web page, whose address comes in as the "url" argument, inside a WebView that exposes
 * a WebViewCallback to the page as its "app" script object. newInstance stores the address in the
 * fragment's arguments. initData reads it back twice: once to load the page, and again inside the
 * WebViewClient on every followed link, to compare hosts. initRootView inflates fragment_web_view
 * into mRootView, which is where the @BindView WebView comes from. onDestroy destroys that WebView
 * before the base class runs its own teardown.
 */
package com.elvalia.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elvalia.app.R;
import com.elvalia.app.base.BaseFragment;
import com.elvalia.app.ui.widget.webview.WebViewCallback;

/**
 * Tab or page that shows one H5 url in a WebView, with the same "app" script bridge as WebActivity.
 */
public class WebViewFragment extends BaseFragment {

    private static final String KEY_URL = "url";

    @BindView(R.id.web_view)
    WebView mWebView;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    protected void initData(boolean firstInit) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // Links within the page's own site open inside this view, which carries the "app" bridge;
        // a link to another site opens in the browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(getArguments().getString(KEY_URL)).getHost())) {
                    return false;
                }
                // Any other host goes to whatever app handles ACTION_VIEW, and returning true
                // stops this WebView from loading it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return true;
            }
        });
        // The bridge is added only while mContext still yields a context; without one the page
        // still loads, but without the "app" object.
        if (mContext != null && mContext.get() != null) {
            mWebView.addJavascriptInterface(new WebViewCallback(mContext.get()), "app");
        }
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The null check covers the case where the view was never bound, so there is no
            // WebView to destroy.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
